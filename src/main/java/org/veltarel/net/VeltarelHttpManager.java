/*
 * Process-wide entry point to the HTTP layer. init must run first: it creates the proxy factory,
 * stores the context and sets the debug flag w.b. Afterwards, createService returns service
 * proxies, and invokeHttpRequest sends a CallRequest through a new VolleyRequest bound to the
 * stored context.
 */
package org.veltarel.net;

import android.content.Context;

import com.android.volley.w;

import org.veltarel.net.protocol.OnResponseHandlerListener;
import org.veltarel.net.volley.VolleyRequest;

public class VeltarelHttpManager {
    private ServiceProxyFactory proxyFactory;
    private Context context;

    private static VeltarelHttpManager instance;

    private VeltarelHttpManager() {
    }

    public static VeltarelHttpManager getInstance() {
        // Double-checked creation so that concurrent first calls build a single instance.
        if (instance == null) {
            synchronized (VeltarelHttpManager.class) {
                if (instance == null) {
                    instance = new VeltarelHttpManager();
                    return instance;
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean httpDebug){
        proxyFactory = new ServiceProxyFactory();
        this.context = context;
        w.b = httpDebug;
    }

    /**
     * Throws NullPointerException if init has not been called, since proxyFactory is still null.
     */
    public <T> T createService(final Class<T> service) {
        return proxyFactory.createServiceProxy(service);
    }


    public <T> void invokeHttpRequest(CallRequest<T> callRequest, OnResponseHandlerListener<T> listener){
        // A new VolleyRequest is created for every call, so each CallRequest has its own request
        // to cancel.
        callRequest.enqueueRequest(new VolleyRequest<T>(context), listener);
    }
}
