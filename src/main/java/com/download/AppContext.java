/*
 * Keeps the Application and its context in static fields. init must run before DownloadUtils
 * loads, because its static fields read getContext.
 */
package com.download;

import android.app.Application;
import android.content.Context;

/**
 * Description : 只是为了获取context
 */
public class AppContext {
    private static Context context;
    private static Application application;

    public static void init(Application app) {
        AppContext.context = app.getApplicationContext();
        application = app;
    }

    public static Context getContext() {
        return context;
    }
}
