package org.ellalix.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

/**
 * URL query helpers.
 */
public class UrlUtil {

    /**
     * URL-decodes value with charset; a value that can't be decoded is returned as it is.
     */
    public static String decode(String value, String charset) {
        if (value == null) {
            return null;
        }
        try {
            return URLDecoder.decode(value, charset);
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return value;
        }
    }

    /**
     * Splits a query "k1=v1&k2=v2" into its URL-decoded pairs; a key without "=" gets "".
     */
    public static HashMap<String, Object> parseParams(String query) {
        HashMap<String, Object> params = new HashMap<>();
        if (TextUtils.isEmpty(query)) {
            return params;
        }
        for (String pair : TextUtils.split(query, "&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            params.put(decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : decode(pair.substring(eq + 1), "UTF-8"));
        }
        return params;
    }
}
