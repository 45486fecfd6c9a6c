// Stand-in for the modified Volley's queue holder `a.a_2` (obfuscated names kept): one request queue per app.
package com.android.volley.a;

import android.content.Context;

import com.android.volley.RequestQueue;

public class a_2 {
    private static volatile a_2 instance;

    private final RequestQueue queue = new RequestQueue();

    private a_2() {
    }

    /** The app's queue holder; made on the first call (the context is not kept). */
    public static a_2 a(Context context) {
        if (instance == null) {
            synchronized (a_2.class) {
                if (instance == null) {
                    instance = new a_2();
                }
            }
        }
        return instance;
    }

    public RequestQueue a() {
        return queue;
    }
}
