package org.veltarel.net.protocol;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.veltarel.net.GRequestConfig;

/**
 * How a service's params are written into the request (GET query or POST body) and how the raw
 * reply becomes the JSON text handed to the serializer.
 */
public abstract class CryptoProtocol {

    public abstract String decodeResponse(byte[] response, GRequestConfig request, Map<String, String> headers) throws Exception;

    /**
     * Text appended to the URL after its "?" for GET.
     */
    public abstract String encodeParams(GRequestConfig requestConfig);

    /**
     * Request body for POST.
     */
    public abstract byte[] encodeBodyParams(GRequestConfig requestConfig);

    /**
     * Form text "k1=v1&k2=v2" in map order; with urlEncodeKeys, keys and values are URL-encoded in
     * the charset. An unsupported charset throws.
     */
    public byte[] getParamByteArrayByEncoding(Map<String, Object> params, boolean urlEncodeKeys, String charsetName) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (encodedParams.length() > 0) {
                    encodedParams.append('&');
                }
                String value = String.valueOf(entry.getValue());
                encodedParams.append(urlEncodeKeys ? URLEncoder.encode(entry.getKey(), charsetName) : entry.getKey());
                encodedParams.append('=');
                encodedParams.append(urlEncodeKeys ? URLEncoder.encode(value, charsetName) : value);
            }
            return encodedParams.toString().getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + charsetName, e);
        }
    }
}
