package org.ellalix.prefs;

import android.content.Context;

import org.ellalix.prefs.wrapper.PrefsDelegate;
import org.ellalix.util.AppContext;

/**
 * Prefs for classes made without a context: a private file named after the subclass
 * (e.g. "UserData"), opened through AppContext.
 */
public class PrefsStub extends PrefsDelegate {

    public PrefsStub() {
        prefs = AppContext.getContext().getSharedPreferences(getClass().getSimpleName(), Context.MODE_PRIVATE);
    }
}
