/*
 * Reads the font setting from its own preferences file, and getInstance keeps one lazily created
 * copy bound to the application context.
 */
package com.talrivia.prefs;

import android.content.Context;

public class FontPrefs extends SharedPrefsBase {
    private static FontPrefs instance;

    public FontPrefs(Context context) {
        super(context);
    }

    public static FontPrefs getInstance(Context context) {
        if (instance == null) {
            instance = new FontPrefs(context.getApplicationContext());
        }
        return instance;
    }

    public boolean isSystemFontEnabled() {
        // Defaults to true when nothing was saved.
        return prefs.getBoolean("set_font_by_sys", true);
    }
}
