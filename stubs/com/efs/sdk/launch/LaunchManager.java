// Stand-in for the efs SDK's launch tracer (com.efs.sdk.launch.LaunchManager): records each traced
// page mark instead of reporting it.
package com.efs.sdk.launch;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LaunchManager {

    /** Each onTracePage call: the page's class, the mark and the flag. */
    public static final List<String> TRACES = Collections.synchronizedList(new ArrayList<String>());

    public static void onTracePage(Context context, String mark, boolean start) {
        TRACES.add(context.getClass().getName() + " " + mark + " " + start);
    }
}
