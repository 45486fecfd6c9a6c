/*
 * Static entry point that returns the headers built by the RequestHeaderManager singleton for the
 * given request parameters.
 */
package com.talrivia.kdrequestheader;

import com.talrivia.kdnet.RequestParams;

import java.util.Map;

/**
 * describe: 获取网络请求header
 */
public class RequestHeaderHelper {

    public static Map<String, String> getHeaders(RequestParams requestParams) {
        return RequestHeaderManager.getInstance().buildHeaders(requestParams);
    }

}
