// Stand-in for Volley's Cache (com.android.volley): only the entry type that parsed replies carry.
package com.android.volley;

import java.util.Map;

public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public Map<String, String> responseHeaders;
    }
}
