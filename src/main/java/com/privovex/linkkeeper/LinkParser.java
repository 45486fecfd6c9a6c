/*
 * Resolves link strings to activity classes and splits their query strings into decoded key/value
 * maps. The class name goes through ActivityRedirect first and then through the RouteMapping
 * table.
 */
package com.privovex.linkkeeper;

import android.text.TextUtils;

import java.util.HashMap;

import org.ellalix.util.ActivityRedirect;
import org.ellalix.util.UrlUtil;

public class LinkParser {

    /**
     * Example: 'a=1&b=x=y&c' gives {a=1, b=x=y, c=''}, because only the first '=' splits a pair.
     * An empty string gives an empty map.
     */
    public static HashMap<String, Object> parseParams(String paramString) {
        HashMap<String, Object> params = new HashMap<>();
        String[] result = TextUtils.split(paramString, "&");
        for (String item : result) {
            String[] kv = item.split("=", 2);
            params.put(UrlUtil.decode(kv[0], "UTF-8"), kv.length > 1 ? UrlUtil.decode(kv[1], "UTF-8") : "");
        }

        return params;
    }


    /**
     * @param params    出参
     */
    public static Class resolveClass(String commonUrl, HashMap<String, String> params) throws Exception {

        String[] strings = commonUrl.split("[?]");
        // Routes are looked up after this mapping, so RouteMapping keys must match the mapped
        // name. For example, 'a.B?x=1' with a route from a.B to c.D loads c.D and puts x=1 into
        // params. An unknown name makes Class.forName throw.
        strings[0] = ActivityRedirect.mapActivity(strings[0]);
        Class clazz;

        if (strings.length > 1) {
            String destRealUrl = strings[0];

            // 路由转发
            if (RouteMapping.routes.containsKey(destRealUrl)) {
                destRealUrl = RouteMapping.routes.get(destRealUrl);
                strings[0] = destRealUrl;
            }
            clazz = Class.forName(strings[0]);
            String[] kvs = TextUtils.split(strings[1], "&");
            for (String kv : kvs) {
                String[] map = kv.split("=", 2);
                params.put(UrlUtil.decode(map[0], "UTF-8"), map.length > 1 ? UrlUtil.decode(map[1], "UTF-8") : "");
            }
        } else {
            clazz = Class.forName(RouteMapping.routes.containsKey(strings[0]) ? RouteMapping.routes.get(strings[0]) : strings[0]);
        }
        return clazz;
    }
}
