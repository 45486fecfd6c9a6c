/*
 * Builds the request description for one annotated service-interface method by reflection.
 * parserHttpPathAndParameter runs once per method. It records the rtp, the base URL, crypto and
 * serializer from the declaring interface's annotations, the generic response type, the HTTP verb
 * and the @Param keys. The keys go into params, the same map the config holds. parserArgs runs per
 * call: it fills those keys from the call's arguments, clones the config, and drops keys whose
 * argument was null from the clone. It then hands crypto, serializer, type and config to the
 * CallRequest. Parsing must happen before parserArgs.
 */
package org.veltarel.net;

import com.android.volley.w;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.veltarel.net.annotation.BaseURL;
import org.veltarel.net.annotation.CRYPTO;
import org.veltarel.net.annotation.Param;
import org.veltarel.net.annotation.SERIALIZE;
import org.veltarel.net.crypto.DefaultCrypto;
import org.veltarel.net.protocol.CryptoProtocol;
import org.veltarel.net.protocol.ResponseSerializeProtocol;

class GDataFactory {
    /**
     * Keys whose argument was null during the current parserArgs call; emptied at the end of each
     * call.
     */
    private List<String> nullKeyList = new ArrayList<>();
    private GRequestConfig mRequestConfig;
    /**
     * Insertion order keeps keys in parameter declaration order, which parserArgs relies on to
     * pair keys with arguments by position.
     */
    protected Map<String, Object> params = new LinkedHashMap<>();
    private Type mResponseType;
    private CryptoProtocol mCrypto;
    private ResponseSerializeProtocol mSerializeProtocol;
    public GDataFactory() {
        mRequestConfig = new GRequestConfig();
        // The config shares this map, so parameter keys written here appear in the config.
        mRequestConfig.setParams(params);
    }

    public void parserHttpPathAndParameter(String method, String rtp, Method httpMethod) {
        //获取接口的返回值类型
        try {
            mRequestConfig.setRtp(rtp);
            handlerRequestBaseUrl(httpMethod);
            // An IllegalStateException from a non-parameterized return type is not caught below
            // and reaches the caller.
            handlerResponseType(httpMethod);

            handlerRequestMethod(method);

            handlerRequestParams(httpMethod);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
    private void handlerResponseType(Method httpMethod) throws IllegalStateException {
        Type returnType = httpMethod.getGenericReturnType();
        if (returnType instanceof ParameterizedType) {
            //解析某某接口的返回对象类型
            ParameterizedType returnObj = (ParameterizedType) httpMethod.getGenericReturnType();
            Type[] types = returnObj.getActualTypeArguments();
            // Only the first type argument is kept, e.g. a return type Response<Foo> gives Foo.
            mResponseType = types[0];
        }else{
            throw new IllegalStateException("Response must be parameterized as Response<Foo>");
        }
    }
    /**
     * 处理请求方法对应的Url
     *
     * @param httpMethod
     */
    private void handlerRequestBaseUrl(Method httpMethod) throws InstantiationException, IllegalAccessException, ClassNotFoundException {
        //类
        Class c = httpMethod.getDeclaringClass();
        Annotation[] annotations = c.getAnnotations();
        // Only annotations on the declaring interface are read; if the same kind appeared twice,
        // the later one would win.
        for (Annotation annotation : annotations) {
            if (annotation instanceof BaseURL) {
                BaseURL baseURL = (BaseURL) annotation;
                mRequestConfig.setUrl(baseURL.value());
            }else if(annotation instanceof CRYPTO){
                mCrypto = CryptoFactory.createCrypto(((CRYPTO) annotation).value());
            }else if(annotation instanceof SERIALIZE){
                mSerializeProtocol = SerializeFactory.createSerialize(((SERIALIZE) annotation).value());
            }
        }
        //mCrypto和mSerializeProtocol为null时使用默认的实现
        if(mCrypto == null){
            mCrypto = CryptoFactory.createCrypto(DefaultCrypto.class);
        }

        if(mSerializeProtocol == null){
            mSerializeProtocol = SerializeFactory.createSerialize(GsonSerializeImpl.class);
        }

    }

    private void handlerRequestMethod(String method) {
        // Only "GET" maps to 0 and "POST" to 1; any other string leaves the config's method
        // unchanged.
        switch (method) {
            case "GET":
                mRequestConfig.setMethod(0);
                break;
            case "POST":
                mRequestConfig.setMethod(1);
                break;
            default:
                break;
        }
    }

    /**
     * 处理参数
     *
     * @param method
     */

    private void handlerRequestParams(Method method) {
        Annotation[][] aas = method.getParameterAnnotations();
        for (Annotation[] as : aas) {
            for (Annotation a : as) {
                if (a instanceof Param) {
                    Param param = (Param) a;
                    w.a("ParamsCallRequest", "==handlerRequestParams==key: " + param.value());
                    // Each key starts with an empty-string placeholder. A repeated key name keeps
                    // a single entry at its first position.
                    mRequestConfig.getParams().put(param.value(), "");
                }
            }
        }
    }

    /**
     * Pairs argument i with the i-th non-"rtp" key. The "rtp" key is skipped without consuming an
     * argument. Example: keys [a, rtp, b] with args [1, null] give a=1, and b goes to nullKeyList.
     * args must hold at least as many entries as there are non-rtp keys.
     */
    CallRequest parserArgs(Object[] args, CallRequest request) {
        GRequestConfig clonedRequestConfig = null;
        try {
            Iterator<String> iterator = mRequestConfig.getParams().keySet().iterator();
            int pos = 0;
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (!key.equals("rtp")) {
                    if (args[pos] != null) {
                        // Non-null values are written into the shared params map, so they remain
                        // there after this call returns.
                        mRequestConfig.getParams().put(key, args[pos]);
                        w.a("ParamsCallRequest", "====key: " + key + "==value: " + args[pos]);
                    } else {
                        w.a("ParamsCallRequest", "===null=key: " + key);
                        nullKeyList.add(key);
                    }
                    pos++;
                }
            }
            clonedRequestConfig = (GRequestConfig) mRequestConfig.clone();
            // Keys that received null are removed from the cloned config only, and the list is
            // reset for the next call.
            for (String nullKey : nullKeyList) {
                clonedRequestConfig.getParams().remove(nullKey);
            }
            nullKeyList.clear();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        request.setCrypto(mCrypto);
        request.setSerializeProtocol(mSerializeProtocol);
        request.setResponseType(mResponseType);
        request.setRequestConfig(clonedRequestConfig);
        return request;
    }
}
