/*
 * Handles ARouter lookups that find no matching route: instead of failing, onLost builds a message
 * naming the unmatched postcard path and logs it as an error. init does nothing.
 */
package com.privovex.basearchiteture.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

import org.ellalix.log.Logger;

/**
 * 路径降级服务
 *
 */
@Route(path = "/base/RouteLostDegradeService")
public class RouteLostDegradeService implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {

        String msg = "路径：" + postcard.getPath() + "有误";

        Logger.error("DevUser:----------------->" + msg);

    }

    @Override
    public void init(Context context) {

    }

}
