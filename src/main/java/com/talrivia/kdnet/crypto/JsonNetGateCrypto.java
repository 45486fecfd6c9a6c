/*
 * Sends parameters unencrypted as a JSON object and returns response bodies as plain text in the
 * request's encoding. Both encode methods build the JSON through the overridden
 * getParamByteArrayByEncoding, which ignores urlEncodeKeys.
 */
package com.talrivia.kdnet.crypto;

import com.android.volley.w;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;
import org.veltarel.net.GRequestConfig;
import org.veltarel.net.protocol.CryptoProtocol;

public class JsonNetGateCrypto extends CryptoProtocol {

    @Override
    public String decodeResponse(byte[] response, GRequestConfig request, Map<String, String> headers) {
        String result = null;
        try {
            // An unsupported encoding leaves result null, and null is returned.
            result = new String(response, request.getEncoding());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        w.a("decodeResponse >>  :" + result);
        return result;
    }

    @Override
    public String encodeParams(GRequestConfig requestConfig) {
        byte[] paramByteArray = this.getParamByteArrayByEncoding(requestConfig.getParams(), false, "UTF-8");
        String result = new String(paramByteArray);
        w.a("encodeParams >>  :" + result);
        return result;
    }

    @Override
    public byte[] encodeBodyParams(GRequestConfig requestConfig) {
        // The body form returns the same JSON bytes that encodeParams turns into a String.
        byte[] paramByteArray = this.getParamByteArrayByEncoding(requestConfig.getParams(), false, "UTF-8");
        if(null != paramByteArray) {
            return paramByteArray;
        } else {
            return new byte[0];
        }
    }

    @Override
    public byte[] getParamByteArrayByEncoding(Map<String, Object> params, boolean urlEncodeKeys, String charsetName) {
        StringBuilder encodedParams = new StringBuilder();
        // org.json's JSONObject converts the map, e.g. a=1 becomes {"a":1}; an unsupported charset
        // throws RuntimeException, while any other failure yields an empty array.
        JSONObject jsonObject = new JSONObject(params);
        try {
            String data = jsonObject.toString();
            encodedParams.append(data);
            return encodedParams.toString().getBytes(charsetName);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Encoding not supported: " + charsetName, e);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
