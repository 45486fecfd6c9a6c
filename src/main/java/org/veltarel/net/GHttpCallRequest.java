/*
 * A CallRequest filled in by GDataFactory with a config, crypto, serializer and response type.
 * enqueueRequest first rewrites the config's URL, then encodes the parameters, and hands
 * everything to ParseResponseCentre for sending. The URL rewrite maps the host, applies any rtp
 * suffix and ensures a '?'. Encoding goes into the URL for GET or into the body for POST. cancel
 * forwards to the most recently enqueued client request.
 */
package org.veltarel.net;

import android.text.TextUtils;

import com.android.volley.w;

import java.lang.reflect.Type;
import java.util.Map;

import org.veltarel.net.protocol.CryptoProtocol;
import org.veltarel.net.protocol.OnResponseHandlerListener;
import org.veltarel.net.protocol.ResponseSerializeProtocol;
import org.veltarel.net.utils.HostUtil;

public class GHttpCallRequest<T> implements CallRequest<T> {
    private GClientRequest<T> mRequest;
    private CryptoProtocol mCrypto;
    private ResponseSerializeProtocol mSerializeProtocol;
    private GRequestConfig mRequestConfig;
    private Type mResponseType;

    public void setRequest(GClientRequest<T> request) {
        mRequest = request;
    }

    @Override
    public void setRequestConfig(GRequestConfig config) {
        mRequestConfig = config;
    }

    @Override
    public void setSerializeProtocol(ResponseSerializeProtocol serializeProtocol) {
        mSerializeProtocol = serializeProtocol;
    }

    @Override
    public void setResponseType(Type type) {
        mResponseType = type;
    }

    @Override
    public void setCrypto(CryptoProtocol crypto) {
        mCrypto = crypto;
    }

    @Override
    public GRequestConfig getRequestConfig() {
        return mRequestConfig;
    }

    @Override
    public void enqueueRequest(GClientRequest<T> request, OnResponseHandlerListener<T> listener) {
        // Kept so that cancel can reach the request that is in flight.
        mRequest = request;
        retrofitConfigByRequestMethod(mRequestConfig);
        ParseResponseCentre.scheduleRequest(request, mRequestConfig, mResponseType, mCrypto, mSerializeProtocol, listener);
    }

    @Override
    public void cancel() {
        if(mRequest != null){
            mRequest.cancel();
        }
    }

    private void retrofitConfigByRequestMethod(GRequestConfig config){
        handlerUrl(config);
        // Without a crypto, no query string or body is built; only the URL is adjusted.
        if (mCrypto != null) {
            int method = config.getMethod();
            // 0 and 1 are the GET and POST codes set by GDataFactory; other values add no
            // parameters.
            switch (method) {
                case 0:
                    handlerGetConfig(config);
                    break;
                case 1:
                    handlerPostConfig(config);
                    break;
            }
        }
    }

    private void handlerUrl(GRequestConfig config) {
        String url = transferUrl(config.getUrl(), config.getHeaders());
        String rtp = config.getRtp();
        if(TextUtils.isEmpty(rtp)){
            if(!url.contains("?")){
                url = url+"?";
            }
        }else{
            url = url.replace("?", "/")+rtp+"?";
        }
        config.setUrl(url);
    }

    private String transferUrl(String url, Map<String, String> headers){
        // An empty URL stays empty rather than being passed to HostUtil.
        if(TextUtils.isEmpty(url)){
            return "";
        }
        w.a("request","=transferUrl=before="+url);
        url = HostUtil.transferHost(url, headers);
        w.a("request","=transferUrl=after="+url);
        return url;
    }

    private void handlerGetConfig(GRequestConfig config) {
        String encodeParams = mCrypto.encodeParams(config);
        String baseUrl = config.getUrl();
        // The encoded parameters are concatenated directly onto the URL produced by handlerUrl.
        baseUrl+=encodeParams;
        config.setUrl(baseUrl);
    }

    private void handlerPostConfig(GRequestConfig config) {
        config.setBody(mCrypto.encodeBodyParams(config));
    }

}
