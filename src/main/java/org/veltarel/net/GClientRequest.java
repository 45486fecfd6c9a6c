/*
 * Base type for concrete HTTP request implementations. It holds per-request settings: a timeout, a
 * tag and an interceptor, all set through setters before the request is sent. Subclasses must
 * expose the headers of the received response. They also get a connectivity check to use before
 * going to the network.
 */
package org.veltarel.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Map;

import org.veltarel.net.protocol.IGHttpRequest;

public abstract class GClientRequest<T> implements IGHttpRequest<T> {
    /**
     * Starts at 20000 until setTimeOut replaces it; subclasses read it directly.
     */
    protected int timeOut = 20000;
    protected String tag;
    protected OnRequestInterceptor interceptor;

    protected GClientRequest() {
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setInterceptor(OnRequestInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public abstract Map<String, String> getResponseHeader();

    /**
     * Returns false for a null context, a missing connectivity service or no active network.
     * Otherwise it reports whether the active network is available.
     */
    protected boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }
}
