/*
 * Router service contract for opening a Flutter route by name, with an argument map.
 */
package com.veltarel.flutterrouter;

import android.content.Context;

import java.util.HashMap;

import org.ellalix.arouter.BaseIProvider;

public interface FlutterIProvider extends BaseIProvider {
    void navigate(Context context, String routeName, HashMap<String, Object> args);
}
