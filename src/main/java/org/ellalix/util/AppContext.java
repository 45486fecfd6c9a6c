package org.ellalix.util;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for code that has none at hand. Set by AppHolder.init.
 */
public class AppContext {
    private static Context context;

    public static void init(Application app) {
        context = app.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
