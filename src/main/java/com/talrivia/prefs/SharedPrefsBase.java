/*
 * Gives each subclass a private preferences file named after its runtime class, such as
 * "FontPrefs", and one editor created with it.
 */
package com.talrivia.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsBase {

    protected Context context;

    protected SharedPreferences.Editor editor;

    protected SharedPreferences prefs;

    public SharedPrefsBase(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences(this.getClass().getSimpleName(), Context.MODE_PRIVATE);
        this.editor = prefs.edit();
    }
}
