// Stand-in for the plugin loader's IShadowService (hosted elsewhere): opens the plugin page named
// by the "className" extra (ShadowTransitionActivity when there is none) with the extras as
// String extras.
package org.veltarel.pmrouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import org.ellalix.arouter.StandInPages;

@Route(path = "/shadow/IShadowService")
public class ShadowServiceStandIn implements IShadowService {

    public static final String TRANSITION_PAGE = "org.veltarel.pluginmiddle.ShadowTransitionActivity";

    @Override
    public void open(Context context, HashMap<String, Object> extras) {
        Object className = extras == null ? null : extras.get("className");
        Intent intent = new Intent().setClassName(context, className != null ? String.valueOf(className) : TRANSITION_PAGE);
        StandInPages.open(context, StandInPages.putExtras(intent, extras), -1);
    }

    @Override
    public void init(Context context) {
    }
}
