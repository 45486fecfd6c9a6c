// Stand-in for Alibaba MAN analytics' page-hit builder (not served here): builds the hit sent to the
// tracker as a map of the page name, the time spent on the page and the page's properties.
package com.alibaba.sdk.android.man;

import java.util.HashMap;
import java.util.Map;

public class MANPageHitBuilder {

    private final String pageName;

    private long durationOnPage;

    private Map<String, String> properties;

    public MANPageHitBuilder(String pageName) {
        this.pageName = pageName;
    }

    public MANPageHitBuilder setDurationOnPage(long durationMillis) {
        this.durationOnPage = durationMillis;
        return this;
    }

    public MANPageHitBuilder setProperties(Map<String, String> properties) {
        this.properties = properties;
        return this;
    }

    public Map<String, String> build() {
        Map<String, String> hit = new HashMap<>();
        if (properties != null) {
            hit.putAll(properties);
        }
        hit.put("pageName", pageName);
        hit.put("duration", String.valueOf(durationOnPage));
        return hit;
    }
}
