package org.veltarel.net;

/**
 * Set on a transport request; sees the encoded config just before it is sent (e.g. to add headers).
 */
public interface OnRequestInterceptor {
    void onIntercept(GRequestConfig requestConfig);
}
