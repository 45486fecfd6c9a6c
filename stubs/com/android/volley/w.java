// Stand-in for the modified Volley's log class `w` (obfuscated name kept): debug lines when flag b is on.
package com.android.volley;

import android.util.Log;

public class w {
    private static final String TAG = "Volley";

    public static boolean b;

    public static void a(String msg) {
        a(TAG, msg);
    }

    public static void a(String tag, String msg) {
        if (b) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
