// Stand-in for Volley's RequestQueue (com.android.volley): runs requests with HttpURLConnection on a
// worker thread and delivers the parsed result or the error on the main looper.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Volley's RequestQueue, this one needs no start() and has no cache. It runs every request
 * in order on one daemon thread, so a slow request holds up the ones behind it.
 */
public class RequestQueue {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "volley-network");
        t.setDaemon(true);
        return t;
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public <T> Request<T> add(final Request<T> request) {
        worker.execute(() -> process(request));
        return request;
    }

    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }

    private <T> void process(final Request<T> request) {
        if (request.isCanceled()) {
            return;
        }
        final Response<T> response;
        try {
            response = request.parseNetworkResponse(perform(request));
        } catch (VolleyError e) {
            deliver(request, null, e);
            return;
        } catch (RuntimeException e) {
            deliver(request, null, new VolleyError(e));
            return;
        }
        if (response == null) {
            deliver(request, null, new VolleyError("no response parsed"));
        } else {
            deliver(request, response.result, response.error);
        }
    }

    private <T> void deliver(final Request<T> request, final T result, final VolleyError error) {
        mainHandler.post(() -> {
            if (!request.isCanceled()) {
                if (error == null) {
                    request.deliverResponse(result);
                } else {
                    request.deliverError(error);
                }
            }
            request.release();
        });
    }

    /** Sends the request, retrying on timeouts as its retry policy allows; non-2xx replies are errors. */
    private NetworkResponse perform(Request<?> request) throws VolleyError {
        while (true) {
            try {
                NetworkResponse response = execute(request);
                // Volley passes 401 and 403 through the retry policy, but here they fail at once
                // without a retry.
                if (response.statusCode == 401 || response.statusCode == 403) {
                    throw new AuthFailureError(response);
                }
                if (response.statusCode < 200 || response.statusCode > 299) {
                    throw new VolleyError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new VolleyError(e));
            } catch (IOException e) {
                throw new VolleyError(e);
            }
        }
    }

    private NetworkResponse execute(Request<?> request) throws IOException, AuthFailureError {
        HttpURLConnection conn = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            int timeout = request.getRetryPolicy().getCurrentTimeout();
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setUseCaches(false);
            conn.setRequestMethod(methodName(request.getMethod()));
            for (Map.Entry<String, String> h : request.getHeaders().entrySet()) {
                if (h.getKey() != null && h.getValue() != null) {
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            int method = request.getMethod();
            // Only POST and PUT carry a body here, while Volley's HurlStack also sends one for
            // PATCH.
            if (method == Request.Method.POST || method == Request.Method.PUT) {
                byte[] body = request.getBody();
                if (body != null) {
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = conn.getOutputStream()) {
                        out.write(body);
                    }
                }
            }
            int status = conn.getResponseCode();
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> h : conn.getHeaderFields().entrySet()) {
                if (h.getKey() != null && !h.getValue().isEmpty()) {
                    headers.put(h.getKey(), h.getValue().get(0));
                }
            }
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = is.read(buf)) != -1) {
                        data.write(buf, 0, n);
                    }
                }
            }
            return new NetworkResponse(status, data.toByteArray(), headers);
        } finally {
            conn.disconnect();
        }
    }

    /**
     * HEAD, OPTIONS, TRACE, PATCH and DEPRECATED_GET_OR_POST all go out as GET here, where
     * Volley's HurlStack sends each with its own method.
     */
    private static String methodName(int method) {
        switch (method) {
            case Request.Method.POST:
                return "POST";
            case Request.Method.PUT:
                return "PUT";
            case Request.Method.DELETE:
                return "DELETE";
            default:
                return "GET";
        }
    }
}
