package org.ellalix.prefs.mmkv;

import android.content.Context;

import org.ellalix.prefs.wrapper.PrefsDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Named key-value stores ("mmkv_" + id files in the app's data dir), one instance per id.
 * initialize must run first (in Application.onCreate).
 */
public class MmkvPrefs extends PrefsDelegate {
    private static Context appContext;
    private static final Map<String, MmkvPrefs> INSTANCES = new HashMap<>();

    private MmkvPrefs(Context context, String id) {
        super(context.getSharedPreferences("mmkv_" + id, Context.MODE_PRIVATE));
    }

    public static synchronized void initialize(Context context) {
        appContext = context.getApplicationContext();
        // Stores opened for an earlier application are not reused.
        INSTANCES.clear();
    }

    public static synchronized MmkvPrefs getInstance(String id) {
        if (appContext == null) {
            throw new IllegalStateException("MmkvPrefs.initialize has not run");
        }
        MmkvPrefs instance = INSTANCES.get(id);
        if (instance == null) {
            instance = new MmkvPrefs(appContext, id);
            INSTANCES.put(id, instance);
        }
        return instance;
    }
}
