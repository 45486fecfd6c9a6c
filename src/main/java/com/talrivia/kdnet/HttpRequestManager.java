/*
 * Builds and sends HTTP requests whose JSON replies map to BaseRespModel subclasses, through one
 * lazily created instance bound to the application context. executeRequest rewrites the host,
 * checks that an rtp parameter matches the rtp header, moves it into the URL path, and appends
 * plain or encrypted query text for GET. It then wraps the caller's ResponseCallback in
 * GsonRequest listeners and submits the request. The static flags disableRtp and
 * hostTransferEnabled are shared by every call and change how URLs are built.
 */
package com.talrivia.kdnet;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.LegacyCrypto;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.ellalix.util.AppContext;
import org.ellalix.log.LogConfig;
import org.ellalix.log.Logger;
import org.veltarel.net.utils.HostUtil;

/**
 * Http请求共用管理类
 */
public class HttpRequestManager {

	/**
	 * volatile so the double-checked lock in getInstance never publishes a half-built instance.
	 */
	private static volatile HttpRequestManager instance = null;

	private Context appContext;

	/**
	 * Accepts only an Application, so the stored context can safely be held for the life of the
	 * process.
	 */
	private HttpRequestManager(Context context) {
		if (context instanceof Application) {
			appContext = context;
		} else {
			throw new IllegalArgumentException(
					"Context must be ApplicationContext!");
		}
	}

	/**
	 * The unlocked null test keeps later calls lock-free; the second test inside the lock stops
	 * two threads that both saw null from creating two instances.
	 */
	public static HttpRequestManager getInstance() {
		if (instance == null) {
			synchronized (HttpRequestManager.class) {
				if (instance == null) {
					instance = new HttpRequestManager(AppContext.getContext());
					com.android.volley.a.a_2.a(AppContext.getContext());
				}
			}
		}
		return instance;
	}


	public static boolean disableRtp = false; // 是否禁用rtp

	public <T extends BaseRespModel> Request<T> requestAsync(final int method, String url, final Map<String, String> headers, RequestParams params, final Class<T> clazz, final ResponseCallback<T> callback) {
		// No request tag, no retries, encryption on unless rtp is disabled, code 357 and UTF-8.
		return executeRequest(null, method, url, headers, params, clazz, callback, 0, !disableRtp, 357, "UTF-8");
	}


	public static String replaceHost(String url, Map<String, String> headers) {
		// Null or empty gives ""; with logging enabled and hostTransferEnabled false the URL is
		// kept, otherwise HostUtil rewrites it using the headers.
		return TextUtils.isEmpty(url) ? "" : LogConfig.enabled && !hostTransferEnabled ? url : HostUtil.transferHost(url, headers);
	}

	public static boolean hostTransferEnabled = true;

	/**
	 * With useEncrypt, a key entry is put straight into the caller's map (358 adds none), the map
	 * is encoded, and "x=" plus the cipher text for the code is returned, or "" when SdkConfig is
	 * enabled. Codes without a case and any exception yield "". Without encryption the plain text
	 * is returned; a null map gives "".
	 */
	public static String buildParams(boolean useEncrypt, int gitsCode, Map<String, String> paramsMap, String encryptKey) {
		String result = "";
		try {
			if (useEncrypt) {
				if (paramsMap != null) {
					Map<String, String> keyParam = paramsMap;
					switch (gitsCode) {
						case 357:
						case 360:
						case 361:
						case 362:
						case 363:
							keyParam.put("encript_key", encryptKey);
							break;
						case 359:
							keyParam.put("key", com.android.volley.b.a);
							break;
					}
				}

				byte[] arr;
				if (paramsMap != null && paramsMap.size() > 0) {
					arr = encodeParams(paramsMap, "UTF-8");
				} else {
					arr = new byte[0];
				}

				switch (gitsCode) {
					case 357:
					case 359: {
						return SdkConfig.enabled ? "" : "x=" + LegacyCrypto.encrypt357(arr);
					}
					case 358: {
						return SdkConfig.enabled ? "" : "x=" + LegacyCrypto.encrypt358(arr);
					}
					case 360: {
						return SdkConfig.enabled ? "" : "x=" + LegacyCrypto.encrypt360(arr);
					}
					case 361: {
						return SdkConfig.enabled ? "" : "x=" + LegacyCrypto.encrypt361(arr);
					}
					case 362: {
						return SdkConfig.enabled ? "" : "x=" + LegacyCrypto.encrypt362(arr);
					}
					case 363: {
						return SdkConfig.enabled ? "" : "x=" + LegacyCrypto.encrypt363(arr);
					}
				}
			} else {
				return new String(encodeParams(paramsMap, "UTF-8"));
			}
		} catch (Exception e) {
		}
		return result;
	}

	public static byte[] encodeParams(Map<String, String> params, String paramsEncoding) {
		StringBuilder encodedParams = new StringBuilder();
		try {
			// Values are appended as is and a trailing '&' remains: {a=1, b=2} gives "a=1&b=2&" in
			// the map's iteration order.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				encodedParams.append(entry.getKey());
				encodedParams.append('=');
				encodedParams.append(entry.getValue());
				encodedParams.append('&');
			}
			return encodedParams.toString().getBytes(paramsEncoding);
		} catch (UnsupportedEncodingException uee) {
			throw new RuntimeException("Encoding not supported: " + paramsEncoding, uee);
		} catch (Exception e) {
			return new byte[0];
		}
	}

	public interface ResponseCallback<T> {
		void onSuccess(T response);
		void onCacheHit(T response);
		void onError(VolleyError error);
	}

	public static abstract class BaseCallback<T> implements ResponseCallback<T> {

		private String tag;

		public void setTag(String tag) {
			this.tag = tag;
		}
	}

	/**
	 * Synchronized, so URL building and the in-place edits to params run one call at a time.
	 */
	public synchronized <T extends BaseRespModel> Request<T> executeRequest(final String requestTag, final int method, String url, final Map<String, String> headers, RequestParams params, final Class<T> clazz, final ResponseCallback<T> callback, int tryAgainMax, boolean useEncrypt, int gitsCode, String paramsEncoding) {

		Logger.debug("foxlee+++++++++++origin_url ", url);

		// 替换domain
		String domainReplacedUrl = replaceHost(url, headers);
		Logger.debug("foxlee+++++++++++replace_url ", domainReplacedUrl);


		String request_url = domainReplacedUrl;
		String rtp = "";
		if (headers == null) {
			throw new RuntimeException("Http headers must be not null!");
		}

		String encryptKey = SdkConfig.enabled ? "" : LegacyCrypto.getEncryptKey();
		//设置rtp
		if (params != null) {
			// An rtp parameter and an rtp header must come together with equal values; either one
			// alone throws.
			if (!disableRtp) { // rtp未禁止
				rtp = params.getParam("rtp");
				if (!TextUtils.isEmpty(rtp)) {
					if (headers.containsKey("rtp")) {
						if (!TextUtils.equals(rtp, headers.get("rtp"))) {
							throw new RuntimeException("Http param's rtp not equals header's rtp!");
						}
					} else {
						throw new RuntimeException("Http headers must need rtp!");
					}

					//需要添加rtp
					request_url = request_url.replace("?", "/") + rtp + "?";

					//同时删除param的rtp
					params.getParams().remove("rtp");
				} else {
					if (headers.containsKey("rtp")) {
						throw new RuntimeException("Http headers do not need rtp!");
					}
				}
			}
			// method 0: GET
			if (method == Request.Method.GET) {
				request_url += buildParams(useEncrypt, gitsCode, params.getParams(), encryptKey);
			}
		} else {
			if (headers.containsKey("rtp")) {
				throw new RuntimeException("Http headers do not need rtp!");
			} else {
				// Without params, an encrypted GET still sends an x= value built from an empty map
				// plus the key entry, adding '?' first if missing.
				if (useEncrypt && method == Request.Method.GET) {
					if (!request_url.contains("?")) {
						request_url += "?";
					}
					request_url += buildParams(useEncrypt, gitsCode, new HashMap<String, String>(), encryptKey);
				}
			}
		}

		if (LogConfig.enabled) {
			StringBuilder builder = new StringBuilder();
			if (method == Request.Method.GET) {
				builder.append("GET ").append(request_url);
				if (params != null) {
					String paramsString = params.toQueryString();
					// Logs the unencrypted parameters in place of whatever follows the first '?'.
					String[] strings = request_url.split("\\?");
					if (strings.length > 0) {
						String urlWithoutQuery = strings[0];
						Logger.info("url--->Origin Params ", urlWithoutQuery + "?" + paramsString);
					} else {
						Logger.info("url--->Origin Params ", request_url + "?" + paramsString);
					}
				}
			}

		}

		if (params != null) {
			// When rtp is disabled, rtp stays empty, so the tag falls back to the rtp still held
			// in params.
			String param_rtp = TextUtils.isEmpty(rtp) ? params.getParam("rtp") : rtp;
			if (callback instanceof BaseCallback) {
				if (!TextUtils.isEmpty(param_rtp)) {
					((BaseCallback<T>) callback).setTag(param_rtp);
				}
			}
		}

		final GsonRequest<T> gsonRequest = new GsonRequest<T>(method,
				request_url,
				clazz,
				headers,
				params != null ? params.getParams() : new HashMap<String, String>(),
				new Response.Listener<T>() {
					@Override
					public void onResponse(T response) {
						if (response != null) {
							// desc is cleared and the event dispatched before onSuccess, which
							// still runs; a null response reaches onSuccess unchanged.
							if (response.status == 1014) {
								response.desc = "";
								org.ellalix.event.EventDispatcher.getInstance().dispatch(620757056, appContext, response);
							}
						}
						if (callback != null) {
							callback.onSuccess(response);
						}
					}

					@Override
					public T onAsyncResponse(byte[] data) throws Exception {
						return null;
					}
				},
				new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						if (callback != null) {
							callback.onError(error);
						}
					}
				},
				new GsonRequest.ResponseCallback<T>() {
					@Override
					public void onResult(T data) {
						if (callback != null) {
							callback.onCacheHit(data);
						}
					}
				},
				tryAgainMax,
				useEncrypt,
				gitsCode,
				encryptKey,
				paramsEncoding
		);

		if (!TextUtils.isEmpty(requestTag)) {
			gsonRequest.setTag(requestTag);
		}

		// Empty when no rtp was moved into the path.
		gsonRequest.rtp = rtp;

		// Runs after the tag and rtp are set, just before submission.
		GatewayRequestHelper.prepareRequest(gsonRequest, appContext);

		com.android.volley.a.a_2.a(appContext).a().a(gsonRequest);
		return gsonRequest;
	}


}
