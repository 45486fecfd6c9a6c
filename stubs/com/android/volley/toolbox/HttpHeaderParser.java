// Stand-in for Volley's toolbox.HttpHeaderParser (com.android.volley.toolbox): cache entry of a reply.
package com.android.volley.toolbox;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

public class HttpHeaderParser {

    /**
     * Unlike Volley's, this never returns null and sets no expiry times.
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        if (response.headers != null) {
            entry.etag = response.headers.get("ETag");
        }
        return entry;
    }
}
