// Stand-in for the Alibaba feedback SDK (com.alibaba.sdk.android.feedback.impl.FeedbackAPI): keeps
// the settings it is given and records each request to open the feedback page.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

public class FeedbackAPI {
    public static Application application;
    public static String appKey;
    public static String appSecret;
    public static int backIcon;
    public static boolean translucent;
    public static int titleBarHeight;
    public static String userNick;
    /**
     * How many times openFeedbackActivity was asked for.
     */
    public static int openCount;

    public static void init(Application app, String key, String secret) {
        application = app;
        appKey = key;
        appSecret = secret;
    }

    public static void setBackIcon(int resId) {
        backIcon = resId;
    }

    public static void setTranslucent(boolean value) {
        translucent = value;
    }

    public static void setTitleBarHeight(int height) {
        titleBarHeight = height;
    }

    public static void setUserNick(String nick) {
        userNick = nick;
    }

    /**
     * Refused before init, like the SDK.
     */
    public static void openFeedbackActivity() {
        if (application == null) {
            throw new IllegalStateException("FeedbackAPI.init has not run");
        }
        openCount++;
    }
}
