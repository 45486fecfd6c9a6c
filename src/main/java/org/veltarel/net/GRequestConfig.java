package org.veltarel.net;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One request's settings: url, rtp, method (0 GET, 1 POST), params in declaration order, headers,
 * body, encoding and the key a crypto stored while encoding. clone() copies params and headers, so
 * each call's crypto writes into its own maps, never into the service method's template.
 */
public class GRequestConfig implements Cloneable {
    private String url = "";
    private String rtp = "";
    private int method = 0;
    private LinkedHashMap<String, Object> params = new LinkedHashMap<>();
    private Map<String, String> headers = new HashMap<>();
    private byte[] body;
    private String encoding = "UTF-8";
    private String encryptionKey = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRtp() {
        return rtp;
    }

    public void setRtp(String rtp) {
        this.rtp = rtp;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public LinkedHashMap<String, Object> getParams() {
        return params;
    }

    /**
     * Keeps the caller's map itself when it is a LinkedHashMap, so later puts into it show here.
     */
    public void setParams(Map<String, Object> params) {
        this.params = params instanceof LinkedHashMap ? (LinkedHashMap<String, Object>) params : new LinkedHashMap<>(params);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }

    public String getEncoding() {
        return encoding;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        GRequestConfig config = (GRequestConfig) super.clone();
        config.params = new LinkedHashMap<>(params);
        config.headers = new HashMap<>(headers);
        return config;
    }
}
