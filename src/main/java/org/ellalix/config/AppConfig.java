package org.ellalix.config;

/**
 * App-wide values for request headers: the installed version name (set by AppHolder.init) and the
 * channel name (set by AnalyticsHelper.init). Both are "" until then.
 */
public class AppConfig {
    public static String versionName = "";

    public static String channelName = "";
}
