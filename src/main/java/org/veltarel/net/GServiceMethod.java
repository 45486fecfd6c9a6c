package org.veltarel.net;

import android.text.TextUtils;

import java.lang.reflect.Method;

import org.veltarel.net.annotation.GET;
import org.veltarel.net.annotation.POST;

/**
 * One service interface method: @GET or @POST (value = rtp) parsed once into a GDataFactory
 * template; each call fills a new GHttpCallRequest from it.
 */
final class GServiceMethod<T> {
    private final GDataFactory dataFactory;

    private GServiceMethod(GDataFactory dataFactory) {
        this.dataFactory = dataFactory;
    }

    static GServiceMethod<?> parserAnnotation(Method method) {
        String httpMethod;
        String rtp;
        GET get = method.getAnnotation(GET.class);
        POST post = method.getAnnotation(POST.class);
        if (get != null) {
            httpMethod = "GET";
            rtp = get.value();
        } else if (post != null) {
            httpMethod = "POST";
            rtp = post.value();
        } else {
            throw new IllegalStateException(method.getDeclaringClass().getName() + "." + method.getName() + " needs @GET or @POST");
        }
        GDataFactory dataFactory = new GDataFactory();
        // rtp leads the params, as in RequestParams; parserArgs gives it no argument slot.
        if (!TextUtils.isEmpty(rtp)) {
            dataFactory.params.put("rtp", rtp);
        }
        dataFactory.parserHttpPathAndParameter(httpMethod, rtp, method);
        return new GServiceMethod<>(dataFactory);
    }

    /**
     * parserArgs writes into the shared template before cloning it, so calls are taken one at a time.
     */
    synchronized Object invoke(Object[] args) {
        return dataFactory.parserArgs(args, new GHttpCallRequest<T>());
    }
}
