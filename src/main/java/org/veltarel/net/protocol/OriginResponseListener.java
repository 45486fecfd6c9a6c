package org.veltarel.net.protocol;

/**
 * Transport's callbacks: onAsyncSuccess turns the raw reply into T on the worker thread, then
 * onOriginSuccess delivers it on the main thread; onOriginError gets the failure and the HTTP
 * status (-1 when there was no reply).
 */
public interface OriginResponseListener<T> {
    void onOriginSuccess(T response);

    T onAsyncSuccess(byte[] originResponse) throws Exception;

    void onOriginError(Throwable e, int statusCode);
}
