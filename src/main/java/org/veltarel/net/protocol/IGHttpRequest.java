package org.veltarel.net.protocol;

import org.veltarel.net.GRequestConfig;

/**
 * A transport that sends one encoded config and reports to the listener.
 */
public interface IGHttpRequest<T> {
    void requestNet(GRequestConfig requestConfig, OriginResponseListener<T> listener);

    void cancel();
}
