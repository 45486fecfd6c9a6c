// Stand-in for the efs SDK's launch tracer (com.efs.sdk.launch.LaunchManager): records each traced
// page mark with its time instead of reporting it.
package com.efs.sdk.launch;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LaunchManager {

    /**
     * One onTracePage call: the context's class, the mark, the flag and the wall-clock time.
     */
    public static class Trace {
        public final String page;
        public final String mark;
        public final boolean start;
        public final long timeMillis;

        Trace(String page, String mark, boolean start, long timeMillis) {
            this.page = page;
            this.mark = mark;
            this.start = start;
            this.timeMillis = timeMillis;
        }
    }

    private static final List<Trace> TRACES = Collections.synchronizedList(new ArrayList<Trace>());

    public static void onTracePage(Context context, String mark, boolean start) {
        TRACES.add(new Trace(context == null ? "" : context.getClass().getName(), mark, start, System.currentTimeMillis()));
    }

    public static List<Trace> getTraces() {
        synchronized (TRACES) {
            return new ArrayList<>(TRACES);
        }
    }
}
