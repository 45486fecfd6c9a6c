package org.ellalix.log;

/**
 * Switches for the app's logging: enabled turns Logger's debug and info output on, debug turns on
 * the verbose request dumps. Both are off in a release run.
 */
public class LogConfig {
    public static boolean enabled = false;

    public static boolean debug = false;
}
