/*
 * Encodes request parameters as a single "x=" field whose value is the output of a subclass's
 * encryptBody, after adding a per-call key under "encript_key". Responses are decoded with
 * StringDecryptor using that key. Both encode methods follow the same steps, one returning the
 * string and one its bytes. The key is stored on the request config so decodeResponse can read it
 * back later; the encryptionKey field only holds the value from the most recent encode call.
 */
package com.talrivia.kdnet.crypto;

import com.talrivia.kdnet.DebugConfig;
import com.talrivia.kdnet.NetLogger;
import com.veltarel.soencryption.StringDecryptor;

import java.util.LinkedHashMap;
import java.util.Map;

import org.ellalix.log.Logger;
import org.veltarel.net.GRequestConfig;
import org.veltarel.net.protocol.CryptoProtocol;

public abstract class BaseNetCrypto extends CryptoProtocol {
    protected String encryptionKey = "";

    @Override
    public String decodeResponse(byte[] response, GRequestConfig request, Map<String, String> headers) throws Exception {
        boolean isEncrypt = false;

        // The decrypt flag comes from the URL and is true only for paths matching
        // GatewayCryptoHeaders.isEncryptedPath.
        isEncrypt = GatewayCryptoHeaders.isEncryptedPath(request.getUrl());

        String result = new String(response, request.getEncoding());

        StringDecryptor decryptor = new StringDecryptor(request.getEncryptionKey());

        result = decryptor.decrypt(result, isEncrypt);

        NetLogger.logResponse("NetTag", request.getUrl(), result, request.getParams());

        return result;
    }

    @Override
    public final String encodeParams(GRequestConfig requestConfig) {
        // Debug builds send an empty key; otherwise a new key is generated on every call.
        if (DebugConfig.enabled) {
            encryptionKey = "";
        } else {
            encryptionKey = com.LegacyCrypto.generateEncryptionKey();
        }

        byte[] paramValue = null;

        LinkedHashMap<String, Object> params = requestConfig.getParams();

        requestConfig.setEncryptionKey(encryptionKey);

        // The key is added into the config's own param map, so it is encrypted together with the
        // other params.
        params.put("encript_key", encryptionKey);

        if (params.size() > 0) {
            paramValue = this.getParamByteArrayByEncoding(params, false, "UTF-8");
        } else {
            paramValue = new byte[0];
        }
        String paramStr = "x=" + encryptBody(paramValue);

        Logger.debug("NetTag", "==encodeParams==" + paramStr);

        return paramStr;
    }

    @Override
    public final byte[] encodeBodyParams(GRequestConfig requestConfig) {
        if (DebugConfig.enabled) {
            encryptionKey = "";
        } else {
            encryptionKey = com.LegacyCrypto.generateEncryptionKey();
        }

        byte[] paramValue = null;

        LinkedHashMap<String, Object> params = requestConfig.getParams();

        requestConfig.setEncryptionKey(encryptionKey);

        params.put("encript_key", encryptionKey);

        if (params.size() > 0) {
            paramValue = this.getParamByteArrayByEncoding(params, false, "UTF-8");
        } else {
            paramValue = new byte[0];
        }

        String paramStr = "x=" + encryptBody(paramValue);

        Logger.debug("NetTag", "==encodeBodyParams==" + paramStr);

        return paramStr.getBytes();
    }

    protected abstract String encryptBody(byte[] params);

}
