// Stand-in for Alibaba MAN analytics (com.alibaba.sdk.android.man, not served here): gives out the
// one MANService that records page properties and page hits.
package com.alibaba.sdk.android.man;

public class MANServiceProvider {

    private static final MANService SERVICE = new MANService();

    public static MANService getService() {
        return SERVICE;
    }
}
