/*
 * Decrypts responses with its own AesUtils and posts SignErrorEvent on gateway_code "13", like
 * BaseNetGateCrypto, but attaches no seed or signature headers. encodeParams returns text built
 * from AES-encrypted JSON params, and encodeBodyParams returns an empty body. The constructor is
 * private, so instances can only be created from inside this class.
 */
package com.talrivia.kdnet.crypto;

import android.text.TextUtils;

import com.talrivia.kdnet.event.SignErrorEvent;
import com.veltarel.soencryption.AesUtils;

import de.greenrobot.event.EventBus;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.ellalix.log.Logger;
import org.ellalix.util.GsonHolder;
import org.veltarel.net.GRequestConfig;
import org.veltarel.net.protocol.CryptoProtocol;

public class GATECrypto extends CryptoProtocol {
    private AesUtils aesUtils = new AesUtils();

    private GATECrypto() {
    }

    @Override
    public String decodeResponse(byte[] response, GRequestConfig request, Map<String, String> headers) throws Exception {
        // 检查Android安全 签失败
        checkAndroidSignError(headers);

        String result = aesUtils.decrypt(response, GatewayCryptoHeaders.isCompressedHeader(headers));

        Logger.info("----decodeResponse: " + result);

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
        LinkedHashMap<String, Object> params = requestConfig.getParams();
        // 参数 gson
        String gsonParams = GsonHolder.getGson().toJson(params);
        byte[] encryptParams = aesUtils.encrypt(gsonParams.getBytes());

        // The already encrypted params are passed through encrypt again, and Arrays.toString
        // renders the result as signed byte values such as [12, -3, 88].
        String result = Arrays.toString(aesUtils.encrypt(encryptParams));

        Logger.info("----encodeParams: " + result);

        return result;
    }

    @Override
    public byte[] encodeBodyParams(GRequestConfig requestConfig) {
        // Always empty, whatever params the config holds.
        return new byte[0];
    }
}
