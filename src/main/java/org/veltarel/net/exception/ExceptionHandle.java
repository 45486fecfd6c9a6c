/*
 * Turns any throwable into a ServerException: existing ones pass through unchanged, Gson and
 * org.json parse failures get PARSE_ERROR, and everything else gets UNKNOWN.
 */
package org.veltarel.net.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

/**
 * Maps any failure to the ServerException handed to onError.
 */
public class ExceptionHandle {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;

    public static ServerException handleException(Throwable e) {
        if (e instanceof ServerException) {
            return (ServerException) e;
        }
        ServerException ex;
        if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ServerException("解析错误", PARSE_ERROR);
        } else {
            // Falls back to toString when the message is null, so an exception thrown without a
            // message is still reported by its class name.
            ex = new ServerException(e.getMessage() != null ? e.getMessage() : e.toString(), UNKNOWN);
        }
        // Keeps the original failure reachable through getCause.
        ex.initCause(e);
        return ex;
    }
}
