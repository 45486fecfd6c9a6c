// Stand-in for the Flutter module's FlutterIProvider (hosted elsewhere): opens the Flutter page's
// intent (action ACTION_FLUTTER, extra "route" = the route name, the arguments as String extras).
package com.veltarel.flutterrouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;

import org.ellalix.arouter.StandInPages;

@Route(path = "/flutter/FlutterIProvider")
public class FlutterProviderStandIn implements FlutterIProvider {

    public static final String ACTION_FLUTTER = "com.veltarel.flutterrouter.OPEN";

    @Override
    public void navigate(Context context, String routeName, HashMap<String, Object> args) {
        Intent intent = StandInPages.putExtras(new Intent(ACTION_FLUTTER), args).putExtra("route", routeName);
        StandInPages.open(context, intent, -1);
    }

    @Override
    public void init(Context context) {
    }
}
