/*
 * Works out the app's channel once at startup and holds it in a static field for getChannel.
 * initChannel reads the last saved channel from private preferences, then takes the current one
 * from g.a. It publishes and saves the current value only when the saved one may be replaced.
 */
package com.talrivia.channel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.b.a.a.g;

public class ChannelUtil {
    /**
     * Stays empty until initChannel runs, and getChannel returns whatever it holds.
     */
    private static String appChannel = "";

    public static void initChannel(Application application) {
        ChannelPrefs channelPrefs = new ChannelPrefs(application);
        String savedChannel = channelPrefs.getSavedChannel();
        // The saved value is published first, so it stays in effect when the check below keeps it.
        appChannel = savedChannel;
        String channel = "";
        // A null result and an empty a() value both fall through to "unKnown" below.
        com.b.a.a.b channelInfo = g.a(application);
        if (channelInfo != null) {
            channel = channelInfo.a();
        }
        if (TextUtils.isEmpty(channel)) {
            channel = "unKnown";
        }
        // A saved channel wins unless none was saved or the current value is "unKnown", "welnolin"
        // or "official"; saved "a" and current "b" keeps "a".
        if (TextUtils.isEmpty(savedChannel)
                || TextUtils.equals("unKnown", channel)
                || TextUtils.equals("welnolin", channel)
                || TextUtils.equals("official", channel)) {
            appChannel = channel;
            channelPrefs.saveChannel(channel);
        }

    }

    public static String getChannel() {
        return appChannel;
    }

    static class ChannelPrefs extends PrefsBase {
        public ChannelPrefs(Context context) {
            super(context);
        }

        public String getSavedChannel() {
            return prefs.getString("app_channel", "");
        }

        public void saveChannel(String channel) {
            editor.putString("app_channel", channel);
            editor.commit();
        }
    }
}
