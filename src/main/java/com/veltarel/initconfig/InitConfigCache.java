/*
 * Stores init-time configuration as JSON strings in an MMKV-backed store named "initCache",
 * converting models with the shared Gson instance. Every method reaches that store through
 * getInitCache, so all keys share it. The update entry can be read back as an UpdateModule.
 */
package com.veltarel.initconfig;

import android.text.TextUtils;

import org.ellalix.util.GsonHolder;
import org.ellalix.prefs.mmkv.MmkvCache;
import org.ellalix.prefs.mmkv.MmkvPrefs;
import org.ellalix.prefs.wrapper.PrefsDelegate;

public class InitConfigCache extends MmkvCache {


    public static void saveInitConfig(ConfModule confModule){
        String data = GsonHolder.getGson().toJson(confModule);
        getInitCache().putString("initConfig", data);
    }

    /**
     * 初始化配置缓存
     */
    public static PrefsDelegate getInitCache() {
        return MmkvPrefs.getInstance("initCache");
    }

    public static UpdateModule getUpdateModule() {
        String data = getInitCache().getString("update_data", "");
        if (!TextUtils.isEmpty(data)) {
            return GsonHolder.getGson().fromJson(data, UpdateModule.class);
        }
        // An empty or missing entry yields a default UpdateModule instead of null, so callers need
        // no null check.
        return new UpdateModule();
    }

    public static void saveUpdateModule(UpdateModule data) {
        if (data == null) {
            // A null module is stored as an empty string, which getUpdateModule treats as absent
            // and turns into a default instance.
            getInitCache().putString("update_data", "");
        } else {
            getInitCache().putString("update_data", GsonHolder.getGson().toJson(data));
        }
    }
}
