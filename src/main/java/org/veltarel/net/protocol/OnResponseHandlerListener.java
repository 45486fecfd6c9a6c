package org.veltarel.net.protocol;

import org.veltarel.net.exception.ServerException;

/**
 * Caller's callbacks: onAsyncSuccess on the transport's worker thread right after parsing,
 * onSuccess and onError on the main thread.
 */
public interface OnResponseHandlerListener<T> {
    void onSuccess(T response);

    void onAsyncSuccess(T response);

    void onError(ServerException e);
}
