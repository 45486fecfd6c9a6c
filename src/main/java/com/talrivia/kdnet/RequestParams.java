/*
 * Holds request parameters as an ordered string map and renders them as a query string in
 * insertion order.
 */
package com.talrivia.kdnet;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestParams implements Cloneable {

    protected LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    protected String tag = "";

    public RequestParams() {
    }

    /**
     * Seeds the map with "rtp" so it is the first pair in the query string.
     */
    public RequestParams(String rtp) {
        this.params.put("rtp",rtp);
    }

    public void putParam(String key, String value) {
        params.put(key, value);
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public LinkedHashMap<String, String> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return toQueryString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        RequestParams requestParams = (RequestParams) super.clone();
        // Copies the map so puts on the clone do not reach the original.
        requestParams.params = (LinkedHashMap)params.clone();
        return requestParams;
    }

    public String toQueryString()
    {
        StringBuilder query = new StringBuilder();
        if (this.params != null && this.params.size() > 0)
        {
            for(Map.Entry<String,String> entry: this.params.entrySet()){
                query.append(entry.getKey()+"="+entry.getValue()+"&");
            }
            // Drops the trailing "&"; e.g. rtp=a and id=7 give "rtp=a&id=7", and values are not
            // URL-encoded.
            query.deleteCharAt(query.length()-1);
        }
        return query.toString();
    }

}
