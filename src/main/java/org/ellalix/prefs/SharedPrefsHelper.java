package org.ellalix.prefs;

import android.content.Context;

import org.ellalix.prefs.wrapper.PrefsDelegate;

/**
 * Prefs in the named file, opened like Context.getSharedPreferences(name, mode).
 */
public class SharedPrefsHelper extends PrefsDelegate {

    public SharedPrefsHelper(Context context, String name, int mode) {
        super(context.getSharedPreferences(name, mode));
    }
}
