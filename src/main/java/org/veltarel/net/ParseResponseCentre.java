/*
 * Links a client request to the caller's listener. When raw bytes arrive, the crypto decodes them
 * using the request config and the response headers. The serializer then parses the result into
 * the response type. The parsed object goes to the listener's onAsyncSuccess and is returned to
 * the client request, which delivers it later through onOriginSuccess. Errors from onSuccess and
 * network failures both reach the listener's onError after conversion by ExceptionHandle.
 */
package org.veltarel.net;

import com.android.volley.w;

import java.lang.reflect.Type;
import java.util.Map;

import org.veltarel.net.exception.ExceptionHandle;
import org.veltarel.net.exception.ServerException;
import org.veltarel.net.protocol.CryptoProtocol;
import org.veltarel.net.protocol.OnResponseHandlerListener;
import org.veltarel.net.protocol.OriginResponseListener;
import org.veltarel.net.protocol.ResponseSerializeProtocol;

public class ParseResponseCentre {
    public static <T> void scheduleRequest(final GClientRequest<T> clientRequest, final GRequestConfig requestConfig, final Type responseType
            , final CryptoProtocol cryptoProtocol, final ResponseSerializeProtocol serializeProtocol, final OnResponseHandlerListener<T> respHandlerListener) {
        clientRequest.requestNet(requestConfig, new OriginResponseListener<T>() {
            @Override
            public void onOriginSuccess(T response) {
                try {
                    respHandlerListener.onSuccess(response);
                } catch (Exception e) {
                    // The stack trace prints only when the debug flag w.b is on, as set by
                    // VeltarelHttpManager.init.
                    if(w.b){
                        e.printStackTrace();
                    }
                    respHandlerListener.onError(ExceptionHandle.handleException(e));
                }
            }

            @Override
            public T onAsyncSuccess(byte[] originResponse) throws Exception {
                Map<String, String> originResponseHeader = clientRequest.getResponseHeader();
                String jsonResponse = cryptoProtocol.decodeResponse(originResponse, requestConfig, originResponseHeader);
                T t = serializeProtocol.fromJson(responseType, jsonResponse);
                respHandlerListener.onAsyncSuccess(t);
                return t;
            }

            @Override
            public void onOriginError(Throwable e, int statusCode) {
                // This fixed message is used when the throwable carries no message of its own.
                String msg = "连接网络失败";
                if(e.getMessage()!=null){
                    msg = e.getMessage();
                }
                ServerException serverException = new ServerException(msg, statusCode);
                respHandlerListener.onError(ExceptionHandle.handleException(serverException));
            }
        });
    }
}
