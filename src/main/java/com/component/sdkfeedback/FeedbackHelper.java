/*
 * A static wrapper over FeedbackAPI. init passes the Application with the app key and secret. The
 * two open methods set the back icon, an opaque title bar and its height before launching the
 * feedback screen, and openFeedBackByUser also sets the nickname when one is given. getUtdId
 * returns the device id from UTDevice.
 */
package com.component.sdkfeedback;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.ta.utdid2.device.UTDevice;

/**
 * describe：阿里巴巴反馈 帮助类
 */
public class FeedbackHelper {

    public static void init(Application application) {
        FeedbackAPI.init(application, "YOUR_APP_KEY", "YOUR_APP_SECRET");
    }

    /**
     * 打开意见反馈
     *
     * @param titleBarHeight 反馈界面标题栏高度
     */
    public static void openFeedBack(int titleBarHeight) {
        FeedbackAPI.setBackIcon(R.drawable.ic_arrow_left_back_24dp);
        FeedbackAPI.setTranslucent(false);
        FeedbackAPI.setTitleBarHeight(titleBarHeight);
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * 打开意见反馈并设置反馈的用户昵称
     *
     * @param titleBarHeight 反馈界面标题栏高度
     */
    public static void openFeedBackByUser(int titleBarHeight, String username) {
        FeedbackAPI.setBackIcon(R.drawable.ic_arrow_left_back_24dp);
        FeedbackAPI.setTranslucent(false);
        FeedbackAPI.setTitleBarHeight(titleBarHeight);
        if (!TextUtils.isEmpty(username)) {
            FeedbackAPI.setUserNick(username);
        }
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * 获取utdid
     */
    public static String getUtdId(Context context) {
        return UTDevice.getUtdid(context);
    }
}
