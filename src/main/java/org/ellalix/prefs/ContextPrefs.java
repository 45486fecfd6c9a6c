package org.ellalix.prefs;

import android.content.Context;

import org.ellalix.prefs.wrapper.PrefsDelegate;
import org.ellalix.util.AppContext;

/**
 * Prefs in a private file named after the subclass (e.g. "URLCache"). A null context falls back
 * to AppContext's.
 */
public class ContextPrefs extends PrefsDelegate {

    public ContextPrefs(Context context) {
        Context ctx = context != null ? context : AppContext.getContext();
        prefs = ctx.getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }
}
