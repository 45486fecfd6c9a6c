package com.talrivia.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;

import com.talrivia.prefs.FontPrefs;

import java.lang.reflect.Field;

/**
 * Fault tolerance and resources shared by every activity.
 */
public class ActivityHelper {

    /**
     * 容错: Android 8.0 throws when a translucent or floating activity (swipe-back pages become
     * translucent) requests a fixed orientation, so before super.onCreate such an activity's
     * orientation is set back to unspecified.
     */
    public static void init(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        // Attributes in ascending id order, as obtainStyledAttributes expects.
        TypedArray array = activity.obtainStyledAttributes(
                new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        boolean result = array.getBoolean(0, false) || array.getBoolean(1, false);
        array.recycle();
        return result;
    }

    /**
     * When the user has turned the system font size off (FontPrefs), text keeps its default size
     * whatever font scale the system sets.
     */
    public static Resources getResources(Context context, Resources resources) {
        if (resources.getConfiguration().fontScale != 1f
                && !FontPrefs.getInstance(context).isSystemFontEnabled()) {
            Configuration config = new Configuration(resources.getConfiguration());
            config.fontScale = 1f;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
        return resources;
    }
}
