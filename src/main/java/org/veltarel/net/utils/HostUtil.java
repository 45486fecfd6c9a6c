package org.veltarel.net.utils;

import android.text.TextUtils;

import java.net.URI;
import java.util.Map;

/**
 * Resolves the host a request goes to. The system property veltarel.backend (for example
 * "http://127.0.0.1:8080") points every backend host (*.backend.example) at that server; the path and
 * query stay. Without the property, or for other hosts, the URL is returned unchanged. The headers are
 * left as they are.
 */
public class HostUtil {

    public static final String BACKEND_PROPERTY = "veltarel.backend";
    private static final String BACKEND_DOMAIN = ".backend.example";

    public static String transferHost(String url, Map<String, String> headers) {
        String backend = System.getProperty(BACKEND_PROPERTY);
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(backend)) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int hostEnd = hostStart + 3;
        while (hostEnd < url.length() && "/?#".indexOf(url.charAt(hostEnd)) < 0) {
            hostEnd++;
        }
        String host;
        try {
            host = URI.create(url.substring(0, hostEnd)).getHost();
        } catch (IllegalArgumentException e) {
            return url;
        }
        if (host == null || !host.endsWith(BACKEND_DOMAIN)) {
            return url;
        }
        return (backend.endsWith("/") ? backend.substring(0, backend.length() - 1) : backend) + url.substring(hostEnd);
    }
}
