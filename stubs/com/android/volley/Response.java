// Stand-in for the app's modified Volley Response (com.android.volley): result or error of a parsed reply.
package com.android.volley;

public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);

        /** Parses the raw reply off the main thread; null leaves parsing to the request. */
        T onAsyncResponse(byte[] data) throws Exception;
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }
}
