/*
 * Builds a Volley request whose body and response handling depend on an api code and an encrypted
 * flag, with the response parsed by Gson into a caller-supplied class. getBody either passes the
 * whole request to GatewayRequestHelper for its route codes or builds and caches a body through
 * HttpRequestManager.buildParams, and getCacheKey appends that body for POST. parseNetworkResponse
 * decodes the bytes with the given charset, decrypts them by api code when encrypted is set, reads
 * the status field, parses with Gson and runs the optional ResponseCallback. Volley then delivers
 * the parsed object to the listener, and release drops listeners, clears both maps and nulls the
 * cached state.
 */
package com.talrivia.kdnet;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.ellalix.log.LogConfig;
import org.ellalix.log.Logger;
import org.ellalix.util.GsonHolder;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley adapter for JSON requests that will be parsed into Java objects by
 * Gson.
 */
public class GsonRequest<T> extends Request<T> {
    private Gson gson = GsonHolder.getGson();
    /**
     * Target type for both the real response and the synthesized status-only bodies built when
     * decryption fails.
     */
    private Class<T> responseClass;
    /**
     * Optional hook run inside parseNetworkResponse before delivery; any exception it throws turns
     * the response into an error.
     */
    private ResponseCallback<T> callback;
    private Map<String, String> headers;
    /**
     * Stored by reference, so release() clears the caller's own map as well.
     */
    private Map<String, String> params;
    private Response.Listener<T> responseListener;
    /**
     * Used only for api codes 364–369; when null, those responses are parsed as received.
     */
    public com.veltarel.soencryption.GatewayCipher decryptor;
    /**
     * Gates the whole decryption block in parseNetworkResponse and is also passed to buildParams.
     */
    private boolean encrypted;


    /**
     * Only compared against "DealWithOriginal" in the finally block of parseNetworkResponse, where
     * that value skips collecting failure details.
     */
    public String dealMode = "";

    /**
     * Passed to buildParams for the body and to the keyed ResponseCipher for codes 357 and 360 to
     * 363.
     */
    public String key = "";

    /**
     * Selects both the request-body route in getBody and the decryption scheme in
     * parseNetworkResponse.
     */
    private int apiCode;
    /**
     * Caches the body built by buildParams; an empty result is rebuilt on every getBody call.
     */
    private String encodedBody = "";
    /**
     * Charset name used only to turn the response bytes into a String.
     */
    private String charset;

    /**
     * Make a request and return a parsed object from JSON.
     *
     * @param url           URL of the request to make
     * @param responseClass class the response is parsed into
     * @param headers       Map of request headers
     */

    public GsonRequest(int method, String url, Class<T> responseClass, Map<String, String> headers, Map<String, String> params,
                       Response.Listener<T> responseListener, Response.ErrorListener errorListener, ResponseCallback<T> callback, int retryCount, boolean encrypted, int apiCode,
                       String keyStr, String charset) {

        super(method, url, errorListener);
        this.responseClass = responseClass;
        this.headers = headers;
        this.params = params;
        this.responseListener = responseListener;
        this.callback = callback;
        this.encrypted = encrypted;
        this.apiCode = apiCode;
        this.key = keyStr;
        this.charset = charset;

        // With a positive count, Volley retries up to retryCount times using its default timeout
        // and backoff; zero or less keeps Volley's default policy.
        if (retryCount > 0) {
            setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS, retryCount, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }
    }

    public void setApiCode(int apiCode) {
        this.apiCode = apiCode;
    }

    public int getApiCode() {
        return apiCode;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null map falls back to Volley's default headers.
        if (headers == null) {
            return super.getHeaders();
        }
        return headers;
    }

    @Override
    protected Map<String, String> getParams()
            throws AuthFailureError {
        // GET requests carry no body, so params are withheld; this also makes the status and
        // failure branches of parseNetworkResponse find no params for GET.
        if (getMethod() == Request.Method.GET) {
            return null;
        }
        return params;
    }

    @Override
    public void release() {
        // After this, deliverResponse has no listener left to call.
        super.release();
        responseListener = null;
        callback = null;
        if (headers != null) {
            headers.clear();
        }
        if (params != null) {
            params.clear();
        }
        headers = null;
        params = null;
        responseClass = null;
        gson = null;
        dealMode = null;
        key = null;
        encodedBody = null;
        charset = null;
    }


    /**
     * POST 请求把请求体加入 cacheKey
     */
    @Override
    public String getCacheKey() {
        if (getMethod() == Method.POST) {
            try {
                // The body bytes are decoded with the platform default charset, so two POSTs to
                // one URL share a cache entry only when their bodies match exactly.
                return super.getCacheKey() + new String(this.getBody()); // 缓存key
            } catch (AuthFailureError e) {
                e.printStackTrace();
            }
        }
        return super.getCacheKey();
    }

    /**
     * Volley 框架使用
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // Gateway route codes bypass the cached body entirely, and the helper builds the encrypted
        // bytes from this request.
        if (GatewayRequestHelper.isEncryptedRouteCode(apiCode)) {
            return GatewayRequestHelper.encryptRequestParams(this);
        }

        if (TextUtils.isEmpty(encodedBody)) {
            // Built only once while it stays non-empty; later calls, including the one from
            // getCacheKey, reuse the same string.
            encodedBody = HttpRequestManager.buildParams(encrypted, apiCode, params, key);
        }
        if (TextUtils.isEmpty(encodedBody)) {
            return new byte[0];
        }
        if (LogConfig.debug) {
            Logger.info("url--->POST", getUrl() + encodedBody);
            if (null != params) {
                // Debug-only log of the unencrypted form, built with the same encoding used for
                // error reports.
                Logger.info("url--->Origin Params", getUrl() + new String(encodeParams(params, "UTF-8")));
            }
        }
        return encodedBody.getBytes();
    }

    /**
     * Produces key=value& pairs with a trailing ampersand, e.g. {a=1, b=x y} gives "a=1&b=x+y&",
     * in the map's iteration order.
     */
    private byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
        StringBuilder encodedParams = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                encodedParams.append(entry.getKey());
                encodedParams.append('=');
                encodedParams.append(URLEncoder.encode(entry.getValue()));
                encodedParams.append('&');
            }
            return encodedParams.toString().getBytes(paramsEncoding);
        } catch (UnsupportedEncodingException uee) {
            // The charset name is fixed by the caller, so a bad one surfaces as an unchecked
            // exception rather than an empty result.
            throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
        } catch (Exception e) {
            // Any other failure, such as a null map or a null value reaching URLEncoder, yields an
            // empty array.
            return new byte[0];
        }
    }

    @Override
    public String getBodyContentType() {
        return super.getBodyContentType();
    }

    public interface ResponseCallback<T> {
        /**
         * Called on the thread that parses the response, before the listener receives the same
         * object.
         */
        void onResult(T response);
    }

    @Override
    protected void deliverResponse(T response) {
        // The listener gets the object that parseNetworkResponse produced, either a real parse or
        // a synthesized status body.
        responseListener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Exception ex = null;
        try {
            // An unknown or null charset throws here and ends in an error response through the
            // outer catches.
            String responseStr = new String(response.data, charset);
            Logger.info("parseNetworkResponse >> before :" + getUrl() + "\n\n\n" + responseStr);
            //解密部分
            if (encrypted) {
                try {
                    switch (apiCode) {
                        case 357:
                        case 360:
                        case 361:
                        case 362:
                        case 363:
                            boolean isUnGzip = false;
                            // Only these two URL path fragments make the keyed cipher decompress
                            // after decrypting.
                            if (!TextUtils.isEmpty(getUrl()) && (getUrl().contains("/BaseServer/FinanceBaseApi/") || getUrl().contains("/KLineAPI/api/"))) {
                                isUnGzip = true;
                            }
                            Logger.info("parseNetworkResponse::", "is un GZip:\t" + isUnGzip);
                            responseStr = new com.veltarel.soencryption.ResponseCipher(key).decrypt(responseStr, isUnGzip);
                            break;
                        case 358:
                        case 359:
                            // These two codes use the cipher without the request key.
                            responseStr = new com.veltarel.soencryption.ResponseCipher().decrypt(responseStr);
                            break;
                        case 364:
                        case 365:
                        case 366:
                        case 367:
                        case 368:
                        case 369:
                            // The signature check runs before decryption, so a sign error it
                            // throws is handled by the surrounding catch.
                            GatewayRequestHelper.checkSignError(response);

                            if (null != decryptor) {
                                // Decrypts the raw bytes rather than the charset-decoded string,
                                // with compression taken from the response itself.
                                responseStr = decryptor.decrypt(response.data, GatewayRequestHelper.isCompressedResponse(response));
                            }
                            break;
                        default:
                            break;
                    }
                    Logger.info("parseNetworkResponse >> after decrypt :" + responseStr);
                } catch (Exception e) {
                    if (LogConfig.debug) {
                        e.printStackTrace();
                    }
                    // 解密失败且内容中没有 status 时，按接口返回未登录状态
                    if (!responseStr.contains("status") && (apiCode == 359 || apiCode == 358)) {
                        ex = e;
                        String stateCode = "{\"status\":1005,\"desc\":\"NOT Login\"}";
                        // Gson maps only the status and desc fields, so the other fields of
                        // responseClass keep their defaults.
                        T responseEntity = gson.fromJson(stateCode, responseClass);
                        return Response.success(responseEntity, HttpHeaderParser.parseCacheHeaders(
                                response));
                    } else if (!responseStr.contains("status")
                            && (apiCode == 360
                            || apiCode == 361
                            || apiCode == 362
                            || apiCode == 363
                            || apiCode == 364
                            || apiCode == 365
                            || apiCode == 366
                            || apiCode == 367
                            || apiCode == 368
                            || apiCode == 369)) {
                        ex = e;
                        String stateCode = "{\"status\":1006,\"desc\":\"NOT Login\"}";
                        T responseEntity = gson.fromJson(stateCode, responseClass);
                        return Response.success(responseEntity, HttpHeaderParser.parseCacheHeaders(
                                response));
                    }
                }
            }
            // A body that is not a JSON object throws here and becomes an error response, while a
            // missing status reads as 0 and takes the default branch.
            int code = new JSONObject(responseStr).optInt("status");
            switch (code) {
                case 1000:
                    break;
                case 1001:
                case 1002:
                case 1003:
                case 1004:
                case 1008:
                    // These codes only collect the encoded params into a local object, and parsing
                    // continues the same way for every status.
                    JSONObject ex_request = new JSONObject();
                    Map<String, String> params_ex = params;
                    if (null != params_ex) {
                        params_ex = getParams();
                        if (null != params_ex && params_ex.size() > 0) {
                            ex_request.put("params", new String(
                                    encodeParams(params_ex, getParamsEncoding())));
                        }
                    }
                    break;

                case 1006:
                case 1005:
                default:
                    break;
            }
            // Gson returns null for an empty body, for example, which the next check turns into a
            // "Net Error" failure.
            T responseEntity = gson.fromJson(responseStr, responseClass);
            if (null == responseEntity) {
                return Response.error(new VolleyError(new Exception("Net Error"))); // 数据解析为空
            }
            try {
                if (null != callback) {
                    // Runs before Response.success is built, so a callback that throws turns a
                    // valid parse into an error.
                    callback.onResult(responseEntity);
                }
            } catch (IllegalArgumentException e) {
                if (LogConfig.debug) {
                    e.printStackTrace();
                }
                return Response.error(new VolleyError(e));
            } catch (Exception e) {
                if (LogConfig.debug) {
                    e.printStackTrace();
                }
                return Response.error(new VolleyError(e));
            }
            return Response.success(
                    responseEntity, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            ex = e;
            if (LogConfig.debug) {
                e.printStackTrace();
            }
            return Response.error(new VolleyError(e));
        } catch (JsonSyntaxException e) {
            ex = e;
            if (LogConfig.debug) {
                e.printStackTrace();
            }
            return Response.error(new VolleyError(e));
        } catch (Exception e) {
            ex = e;
            if (LogConfig.debug) {
                e.printStackTrace();
            }
            return Response.error(new VolleyError(e));
        } finally {
            // ex is also set on the synthesized 1005 and 1006 success paths, so those are logged
            // here too.
            if (null != ex) {
                Logger.error("GsonRequest网络异常手机内容：" + ex.toString());
                // Unless dealMode is "DealWithOriginal", this gathers the encoded params and the
                // exception text into a JSONObject.
                if (!TextUtils.equals("DealWithOriginal", dealMode)) {
                    JSONObject ex_request = new JSONObject();
                    try {
                        Map<String, String> params_ex = params;
                        if (null != params_ex) {
                            params_ex = getParams();
                            if (null != params_ex && params_ex.size() > 0) {
                                ex_request.put("params", new String(
                                        encodeParams(params_ex, getParamsEncoding())));
                            }
                        }
                        ex_request.put("excp", ex.toString());
                    } catch (AuthFailureError e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
