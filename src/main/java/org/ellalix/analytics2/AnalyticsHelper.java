package org.ellalix.analytics2;

import android.content.Context;
import android.content.SharedPreferences;

import org.ellalix.config.AppConfig;

import java.util.UUID;

/**
 * Analytics set-up: takes the app's channel (kept in AppConfig.channelName for the request
 * headers) and the device's analytics id (umid), made once and kept in the "analytics" prefs.
 */
public class AnalyticsHelper {
    private static final String PREFS = "analytics";
    private static final String KEY_UMID = "umid";

    public static void init(Context context, String channel) {
        AppConfig.channelName = channel == null ? "" : channel;
        getUmId(context);
    }

    /**
     * The same 32-hex-digit id on every call for this install.
     */
    public static synchronized String getUmId(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String umid = prefs.getString(KEY_UMID, "");
        if (umid.isEmpty()) {
            umid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_UMID, umid).apply();
        }
        return umid;
    }
}
