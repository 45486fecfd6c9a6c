/*
 * Prepares GsonRequest objects for the API gateway and reads gateway response headers.
 * prepareRequest first matches the URL path against fixed prefixes to set an API code and force
 * POST. Only on a match does it create a fresh AesUtils, attach it as request.decryptor and write
 * two headers: the key+IV seed encrypted by the code-specific routine in encryptPayload, and the
 * AES-encrypted app signature. encryptRequestParams then encrypts the JSON params with that same
 * decryptor, so it must run after prepareRequest. On responses, isCompressedResponse and
 * checkSignError inspect the compress flag and gateway_code headers.
 */
package com.talrivia.kdnet;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.LegacyCrypto;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.talrivia.kdnet.event.SignErrorEvent;
import com.veltarel.soencryption.AesUtils;

import de.greenrobot.event.EventBus;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

import org.ellalix.log.Logger;
import org.ellalix.util.GsonHolder;
import org.ellalix.util.SignatureUtil;

import app.security.SecurityUtils;

public class GatewayRequestHelper {
    /**
     * Used both as the first routing prefix in applyGatewayRoute and as the sole entry of
     * serverPathPrefixes.
     */
    private static final String BASE_SERVER_PATH = "/BaseServer";
    /**
     * addSignHeaders writes gateway_enc and gateway_android_val_key on requests; the compress flag
     * and gateway_code are read from responses.
     */
    private static final String GATEWAY_ENC_HEADER = "gateway_enc";
    private static final String GATEWAY_COMPRESS_HEADER = "gateway_response_body_compress_flag";
    private static final String GATEWAY_ANDROID_VAL_KEY_HEADER = "gateway_android_val_key";
    private static final String GATEWAY_CODE_KEY = "gateway_code";

    // 配置的白名单服务
    public static final String[] serverPathPrefixes = {
            BASE_SERVER_PATH
    };

    private static boolean applyGatewayRoute(GsonRequest<?> request) {
        final String url = request.getUrl();
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String path = "";
        try {
            URI uri = new URI(url);
            path = uri.getPath();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        // 匹配服务编码
        if (path.startsWith(BASE_SERVER_PATH)) {
            // Each code set here also needs a branch in encryptPayload and an entry in
            // isEncryptedRouteCode; without the branch the request is routed but its gateway_enc
            // header is an empty string.
            request.setApiCode(364);
            request.setmMethod(Request.Method.POST);
            return true;
        } else if (path.startsWith("/MockTradeServer")) {
            request.setApiCode(365);
            request.setmMethod(Request.Method.POST);
            return true;
        } else if (path.startsWith("/dataCollectionIndex")) {
            request.setApiCode(366);
            request.setmMethod(Request.Method.POST);
            return true;
        } else if (path.startsWith("/PaymentApi")) {
            request.setApiCode(367);
            request.setmMethod(Request.Method.POST);
            return true;
        } else if (path.startsWith("/TransactionDataApi")) {
            request.setApiCode(368);
            request.setmMethod(Request.Method.POST);
            return true;
        } else if (path.startsWith("/TradeTalentServer")) {
            request.setApiCode(369);
            request.setmMethod(Request.Method.POST);
            return true;
        } else {
            return false;
        }
    }

    // 添加Android安全 Header
    private static void addSignHeaders(GsonRequest<?> request, Context context) {
        // A new AesUtils per request; storing it on the request lets encryptRequestParams encrypt
        // the body with the same key and IV that the seed header carries.
        final AesUtils aesUtils = new AesUtils();
        request.decryptor = aesUtils;
        // Android 签名
        String signStr = SignatureUtil.getAppSignature(
                context,
                context.getPackageName(), "MD5");
        Logger.error("devusersign", signStr);

        Map<String, String> headers = null;
        String gateway_enc = null;
        try {
            headers = request.getHeaders();
            // 密钥
            String key = aesUtils.getKey();
            // 拼接密钥
            String wholeKey = key + aesUtils.getIv();
            // The key+IV string goes through the code-specific routine, then Base64 NO_WRAP keeps
            // the header value on one line.
            byte[] enWholeKey = encryptPayload(request, wholeKey);
            gateway_enc = Base64.encodeToString(enWholeKey, Base64.NO_WRAP);
            // 验签key：签名字符串aes加密后再base64
            signStr = Base64.encodeToString(aesUtils.encrypt(signStr.getBytes()), Base64.NO_WRAP);
        } catch (Exception e) {
            // On any exception gateway_enc stays null and signStr keeps the unencrypted value from
            // getAppSignature; those are the values the puts below receive.
            e.printStackTrace();
        }
        headers.put(GATEWAY_ENC_HEADER, gateway_enc);
        headers.put(GATEWAY_ANDROID_VAL_KEY_HEADER, signStr);
    }

    /**
     * Picks the seed encryption by API code. Any code without a branch here gets an empty array.
     */
    private static byte[] encryptPayload(GsonRequest<?> request, String wholeKey) {
        // These branches mirror the encryptVector choices of BaseServerNetGateCrypto,
        // MockServerNetGateCrypto, DataServerNetGateCrypto, PayServerNetGateCrypto,
        // TransactionNetGateCrypto and TalentNetGateCrypto, so keep a route code and its crypto
        // class in step.
        if (request.getApiCode() == 364) {
            return LegacyCrypto.encryptBaseServerKey(wholeKey.getBytes());
        }
        if (request.getApiCode() == 365) {
            return LegacyCrypto.encryptMockServerKey(wholeKey.getBytes());
        }
        if (request.getApiCode() == 366) {
            return LegacyCrypto.encryptDataServerKey(wholeKey.getBytes());
        }
        if (request.getApiCode() == 367) {
            return LegacyCrypto.encryptPayServerKey(wholeKey.getBytes());
        }
        if (request.getApiCode() == 368) {
            return SecurityUtils.rsaEncryptP(wholeKey.getBytes());
        }
        if (request.getApiCode() == 369) {
            return SecurityUtils.rsaEncryptS(wholeKey.getBytes());
        }

        return new byte[0];
    }

    // 加密参数
    public static byte[] encryptRequestParams(GsonRequest<?> request) {
        try {
            // If request.decryptor is null, the resulting NullPointerException is caught below and
            // the method returns null.
            String gsonParams = GsonHolder.getGson().toJson(request.getParams());
            Logger.error("param", request.getUrl() + gsonParams);
            // 注意：这里是aes加密的参数
            byte[] ret = request.decryptor.encrypt(gsonParams.getBytes());
            // A null cipher result falls back to sending the plain JSON bytes.
            if (ret == null) {
                ret = gsonParams.getBytes();
            }

            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void prepareRequest(GsonRequest<?> request, Context context) {
        // Unrouted requests keep their own method and API code and get no gateway headers.
        if (applyGatewayRoute(request)) {
            addSignHeaders(request, context);
        }
    }

    public static boolean isCompressedResponse(NetworkResponse response) {
        if (response != null && response.headers != null && response.headers.size() > 0) {
            Logger.error("parseNetworkResponse-->Header", GsonHolder.getGson().toJson(response.headers));
            // Only the exact string "1" counts; a missing header or any other value returns false.
            if (TextUtils.equals(response.headers.get(GATEWAY_COMPRESS_HEADER), "1")) {
                return true;
            }
        }

        return false;
    }

    public static void checkSignError(NetworkResponse response) {
        if (response != null && response.headers != null && response.headers.size() > 0) {
            // Posts on the default EventBus so a subscriber elsewhere can react; any other code or
            // a missing header does nothing.
            if (TextUtils.equals("13", response.headers.get(GATEWAY_CODE_KEY))) {
                EventBus.getDefault().post(new SignErrorEvent());
            }
        }
    }

    /**
     * The codes applyGatewayRoute assigns, whose bodies are AES-encrypted with the gateway key.
     */
    public static boolean isEncryptedRouteCode(int apiCode) {
        // Example: 366 returns true and 370 returns false; keep this list in step with
        // applyGatewayRoute.
        return apiCode == 364 || apiCode == 365 || apiCode == 366 || apiCode == 367 || apiCode == 368 || apiCode == 369;
    }
}
