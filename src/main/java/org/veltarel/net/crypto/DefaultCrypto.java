package org.veltarel.net.crypto;

import java.util.Map;

import org.veltarel.net.GRequestConfig;
import org.veltarel.net.protocol.CryptoProtocol;

/**
 * Used when a service has no @CRYPTO: params sent as a URL-encoded form, reply read as plain text
 * in the config's encoding.
 */
public class DefaultCrypto extends CryptoProtocol {

    @Override
    public String decodeResponse(byte[] response, GRequestConfig request, Map<String, String> headers) throws Exception {
        return new String(response, request.getEncoding());
    }

    @Override
    public String encodeParams(GRequestConfig requestConfig) {
        return new String(encodeBodyParams(requestConfig));
    }

    @Override
    public byte[] encodeBodyParams(GRequestConfig requestConfig) {
        return getParamByteArrayByEncoding(requestConfig.getParams(), true, requestConfig.getEncoding());
    }
}
