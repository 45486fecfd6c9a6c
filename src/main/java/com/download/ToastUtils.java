/*
 * Shows short toasts, adding the caller's file, method and line in debug builds. On Android 7.1 it
 * wraps the toast's internal handler through reflection, so a WindowManager.BadTokenException
 * while showing is caught instead of crashing.
 */
package com.download;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast 显示文字
 */
public class ToastUtils {

    public static void showToast(Context context, String content) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }

        int duration = Toast.LENGTH_SHORT;

        if (DebugConfig.debug) {
            // Index 1 is the frame that called showToast, since index 0 is this method.
            StackTraceElement stackTrace = new Throwable().getStackTrace()[1];

            String tips = String.format("[%s][%s][%s]%s", stackTrace.getFileName(),
                    stackTrace.getMethodName(), stackTrace.getLineNumber(), content);
            tips = "信息:" + content + ";\n 位置:" + tips;
            duration = Toast.LENGTH_LONG;
            content = tips;
        }

        //去空格
        final Toast toast = Toast.makeText(context, content.trim(), duration);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hookToast(toast);//android 7.1版本特殊处理
        }
        toast.show();
    }

    public static void hookToast(Toast toast) {
        try {
            // Reads the private mTN field and its mHandler, then replaces that handler with a
            // ToastHandler that delegates to the original. If any field is missing, the exception
            // is printed and the toast shows unwrapped.
            Field mTNField = Toast.class.getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTN = mTNField.get(toast);

            Field mHandler = mTN.getClass().getDeclaredField("mHandler");
            mHandler.setAccessible(true);
            mHandler.set(mTN, new ToastHandler((Handler) mHandler.get(mTN)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Built with Handler's no-argument constructor, so it binds to the Looper of the thread
     * calling showToast, which therefore needs one.
     */
    private static class ToastHandler extends Handler {
        private Handler delegate;

        public ToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                delegate.handleMessage(msg);
            } catch (WindowManager.BadTokenException e) {

            }
        }
    }

}
