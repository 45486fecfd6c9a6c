package org.veltarel.net.utils;

import com.google.gson.Gson;

/**
 * Shared Gson of the request layer.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson getGsonIns() {
        return GSON;
    }
}
