/*
 * Static helpers shared by the crypto classes. BaseNetGateCrypto calls getSignSeed, passes the
 * seed to encryptVector and hands the result to attachSignHeaders. BaseNetGateCrypto and
 * GATECrypto check the compress flag on responses, and isEncryptedPath sets BaseNetCrypto's
 * decrypt flag.
 */
package com.talrivia.kdnet.crypto;

import android.text.TextUtils;
import android.util.Base64;

import com.veltarel.soencryption.AesUtils;

import java.util.Map;

import org.ellalix.log.Logger;
import org.ellalix.util.AppContext;
import org.ellalix.util.GsonHolder;
import org.ellalix.util.SignatureUtil;
import org.veltarel.net.GRequestConfig;

public class GatewayCryptoHeaders {
    public static boolean isCompressedHeader(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            String responseHeaders = GsonHolder.getGson().toJson(headers);
            Logger.error("NetTag-->Response-Header", responseHeaders);
            if (TextUtils.equals(headers.get("gateway_response_body_compress_flag"), "1")) {
                return true;
            }
        }

        return false;
    }

    public static boolean isEncryptedPath(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return url.contains("/BaseServer/FinanceBaseApi/") || url.contains("/KLineAPI/api/");
    }

    public static void attachSignHeaders(GRequestConfig requestConfig, AesUtils aesUtils, byte[] encryptedSeed) {
        Map<String, String> headers = requestConfig.getHeaders();
        String signStr = SignatureUtil.getAppSignature(AppContext.getContext(), AppContext.getContext().getPackageName(), "MD5");
        Logger.error("devusersign", signStr);

        String gatewayEnc = null;
        try {
            // On an exception here gatewayEnc stays null and signStr keeps the plain signature,
            // and those values are written into the config's header map.
            gatewayEnc = Base64.encodeToString(encryptedSeed, Base64.NO_WRAP);
            signStr = Base64.encodeToString(aesUtils.encrypt(signStr.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }

        headers.put("gateway_enc", gatewayEnc);
        headers.put("gateway_android_val_key", signStr);
    }

    public static byte[] getSignSeed(AesUtils aesUtils) {
        String key = aesUtils.getKey();
        String wholeKey = key + aesUtils.getIv();
        // Same key+IV seed that GatewayRequestHelper.addSignHeaders builds, encoded with the
        // default charset.
        return wholeKey.getBytes();
    }
}
