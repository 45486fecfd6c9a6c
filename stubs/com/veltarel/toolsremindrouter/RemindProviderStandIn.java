// Stand-in for the remind module's RemindIProvider (hosted elsewhere): opens the remind page's
// intent (the page class named by the app's remind link).
package com.veltarel.toolsremindrouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.ellalix.arouter.StandInPages;

@Route(path = "/remind/RemindIProvider")
public class RemindProviderStandIn implements RemindIProvider {

    public static final String REMIND_PAGE = "org.veltarel.finance.active.me.remind.RemindActivity";

    @Override
    public void openRemindPage(Context context) {
        StandInPages.open(context, new Intent().setClassName(context, REMIND_PAGE), -1);
    }

    @Override
    public void init(Context context) {
    }
}
