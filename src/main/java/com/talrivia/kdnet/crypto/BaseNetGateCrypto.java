/*
 * Runs the gateway exchange: each encode builds a seed from the AES key and IV of this instance's
 * AesUtils, passes it through the subclass's encryptVector, and sends it with the encrypted app
 * signature as headers before AES-encrypting the JSON params. Responses are decrypted with the
 * same AesUtils, so the key sent with a request is the one used to read the reply. A gateway_code
 * of "13" posts a SignErrorEvent before decryption. Subclasses differ only in encryptVector.
 */
package com.talrivia.kdnet.crypto;

import android.text.TextUtils;

import com.talrivia.kdnet.NetLogger;
import com.talrivia.kdnet.event.SignErrorEvent;
import com.veltarel.soencryption.AesUtils;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ellalix.log.Logger;
import org.ellalix.util.GsonHolder;
import org.veltarel.net.GRequestConfig;
import org.veltarel.net.protocol.CryptoProtocol;

public abstract class BaseNetGateCrypto extends CryptoProtocol {
    protected AesUtils aesUtils = new AesUtils();

    @Override
    public String decodeResponse(byte[] response, GRequestConfig request, Map<String, String> headers) throws Exception {
        // 检查Android安全 签失败
        checkAndroidSignError(headers);

        Logger.debug("NetTag", "----decodeResponse--before: " + response);

        // The second argument is true when the response carries the compress flag "1".
        String result = aesUtils.decrypt(response, GatewayCryptoHeaders.isCompressedHeader(headers));

        NetLogger.logResponse("NetTag", request.getUrl(), result, request.getParams());

        return result;
    }

    // 检查Android安全 签失败
    private void checkAndroidSignError(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            String code = headers.get("gateway_code");
            if (TextUtils.equals("13", code)) {
                EventBus.getDefault().post(new SignErrorEvent());
            }
        }
    }

    @Override
    public String encodeParams(GRequestConfig requestConfig) {
        // The seed and the body both come from the same aesUtils, so the key and IV sent in the
        // header are the ones that encrypt the params.
        byte[] key = GatewayCryptoHeaders.getSignSeed(aesUtils);
        // 加密密钥
        byte[] enWholeKey = encryptVector(key);
        GatewayCryptoHeaders.attachSignHeaders(requestConfig, aesUtils, enWholeKey);

        LinkedHashMap<String, Object> params = requestConfig.getParams();

        // 参数 gson
        String gsonParams = GsonHolder.getGson().toJson(params);

        byte[] enBiz = aesUtils.encrypt(gsonParams.getBytes());

        // byte[] 转 String
        String result = null;
        try {
            // ISO-8859-1 maps each byte to one char, so the cipher bytes keep their values in the
            // returned String; it is a standard charset, so the catch does not run.
            result = new String(enBiz, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Logger.debug("NetTag", "----encodeParams: " + result);

        return result;
    }

    @Override
    public byte[] encodeBodyParams(GRequestConfig requestConfig) {
        byte[] key = GatewayCryptoHeaders.getSignSeed(aesUtils);
        // 加密密钥
        byte[] enWholeKey = encryptVector(key);
        GatewayCryptoHeaders.attachSignHeaders(requestConfig, aesUtils, enWholeKey);

        LinkedHashMap<String, Object> params = requestConfig.getParams();
        // 参数 gson
        String gsonParams = GsonHolder.getGson().toJson(params);
        Logger.debug("NetTag", "--gsonParams: " + gsonParams);

        // The body form returns the raw cipher bytes instead of a String.
        return aesUtils.encrypt(gsonParams.getBytes());
    }

    abstract byte[] encryptVector(byte[] wholeKey);
}
