package org.veltarel.net;

import java.lang.reflect.Type;

import org.veltarel.net.protocol.CryptoProtocol;
import org.veltarel.net.protocol.OnResponseHandlerListener;
import org.veltarel.net.protocol.ResponseSerializeProtocol;

/**
 * What a service method returns: one filled request, sent by
 * VeltarelHttpManager.invokeHttpRequest(call, listener) and cancelled with cancel().
 */
public interface CallRequest<T> {
    void setRequestConfig(GRequestConfig config);

    void setSerializeProtocol(ResponseSerializeProtocol serializeProtocol);

    void setResponseType(Type type);

    void setCrypto(CryptoProtocol crypto);

    GRequestConfig getRequestConfig();

    void enqueueRequest(GClientRequest<T> request, OnResponseHandlerListener<T> listener);

    void cancel();
}
