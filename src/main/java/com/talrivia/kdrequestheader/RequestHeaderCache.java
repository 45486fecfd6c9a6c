/*
 * Preference store based on ContextPrefs; it adds nothing beyond a constructor that takes the
 * context.
 */
package com.talrivia.kdrequestheader;

import android.content.Context;

import org.ellalix.prefs.ContextPrefs;

/**
 * describe: 请求header缓存类。
 */
public class RequestHeaderCache extends ContextPrefs {

    public RequestHeaderCache(Context context) {
        super(context);
    }


}
