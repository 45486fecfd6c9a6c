package org.ellalix.log;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. debug and info are written only while LogConfig.enabled is
 * on; errors are always written. Calls without a tag use TAG.
 */
public class Logger {
    public static final String TAG = "ellalix";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        if (LogConfig.enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
