/*
 * Sends one encoded config over Volley: a connectivity check, then the interceptor, then an
 * anonymous Request that reads headers and body from the config when it is sent. The reply's
 * status and headers are stored in fields before onAsyncSuccess parses the bytes, so a parse
 * failure still reports the real HTTP status. cancel acts on the request field, which holds only
 * the latest call.
 */
package org.veltarel.net.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.HashMap;
import java.util.Map;

import org.veltarel.net.GClientRequest;
import org.veltarel.net.GRequestConfig;
import org.veltarel.net.protocol.OriginResponseListener;

/**
 * Sends an encoded GRequestConfig through the app's Volley queue: the reply bytes go to
 * onAsyncSuccess on Volley's worker, the parsed result to onOriginSuccess on the main thread, and
 * any failure (no network, HTTP error, decode or parse error) to onOriginError with the HTTP status.
 */
public class VolleyRequest<T> extends GClientRequest<T> {
    private final Context context;
    private Request<T> request;
    private Map<String, String> responseHeader = new HashMap<>();
    /**
     * Stays -1 until a reply arrives; parseNetworkResponse sets it and the error listener reads
     * it.
     */
    private int statusCode = -1;

    public VolleyRequest(Context context) {
        this.context = context;
    }

    @Override
    public Map<String, String> getResponseHeader() {
        return responseHeader;
    }

    @Override
    public void requestNet(final GRequestConfig requestConfig, final OriginResponseListener<T> listener) {
        // Fails before the interceptor runs or a Request is built, so the request field keeps any
        // earlier value and cancel does not reach this call.
        if (!isNetworkConnected(context)) {
            listener.onOriginError(new Exception("网络连接不可用"), -1);
            return;
        }
        if (interceptor != null) {
            interceptor.onIntercept(requestConfig);
        }
        request = new Request<T>(requestConfig.getMethod(), requestConfig.getUrl(), new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A parse failure's VolleyError carries no networkResponse, so the status recorded
                // in parseNetworkResponse is used, e.g. 200 for a reply whose body failed to
                // parse; with no reply at all it is -1.
                int status = error.networkResponse != null ? error.networkResponse.statusCode : statusCode;
                // Unwraps the VolleyError so the listener gets the original exception, such as the
                // one thrown by onAsyncSuccess.
                listener.onOriginError(error.getCause() != null ? error.getCause() : error, status);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return requestConfig.getHeaders();
            }

            @Override
            public byte[] getBody() throws AuthFailureError {
                return requestConfig.getBody();
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                statusCode = response.statusCode;
                if (response.headers != null) {
                    // Volley's map replaces the field only when present; otherwise the previous
                    // map stays.
                    responseHeader = response.headers;
                }
                try {
                    return Response.success(listener.onAsyncSuccess(response.data), HttpHeaderParser.parseCacheHeaders(response));
                } catch (Exception e) {
                    return Response.error(new VolleyError(e));
                }
            }

            @Override
            protected void deliverResponse(T response) {
                listener.onOriginSuccess(response);
            }
        };
        // timeOut in milliseconds with zero retries, so a timeout is reported once rather than
        // resent.
        request.setRetryPolicy(new DefaultRetryPolicy(timeOut, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        if (tag != null) {
            request.setTag(tag);
        }
        // Handed on last, once the retry policy and tag are set.
        com.android.volley.a.a_2.a(context).a().a(request);
    }

    @Override
    public void cancel() {
        if (request != null) {
            request.cancel();
        }
    }
}
