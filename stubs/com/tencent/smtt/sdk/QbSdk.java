// Stand-in for the X5 web engine's QbSdk (com.tencent.smtt.sdk): X5 is a renderer that loads its core
// from the vendor's servers, which the host can't reach, so it is not rebuilt. It keeps what it is told
// and reports that no X5 core is there, so the app stays on the system WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class QbSdk {

    public static Map<String, Object> settings;
    public static boolean downloadWithoutWifi;
    public static TbsListener listener;
    public static boolean sysWebViewForced;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean x5Core);
    }

    public static void initTbsSettings(Map<String, Object> map) {
        settings = map;
    }

    public static void setDownloadWithoutWifi(boolean allowed) {
        downloadWithoutWifi = allowed;
    }

    public static void setTbsListener(TbsListener tbsListener) {
        listener = tbsListener;
    }

    /** Reports on the main looper, as the engine does once it has looked for its core: none here. */
    public static void initX5Environment(Context context, PreInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        });
    }

    public static void forceSysWebView() {
        sysWebViewForced = true;
    }

    public static void unForceSysWebView() {
        sysWebViewForced = false;
    }
}
