// Stand-in for Alibaba MAN analytics' service (not served here): its page-hit helper records the
// page properties it is given and its default tracker records the hits it is sent.
package com.alibaba.sdk.android.man;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MANService {

    private final PageHitHelper pageHitHelper = new PageHitHelper();

    private final Analytics analytics = new Analytics();

    public PageHitHelper getMANPageHitHelper() {
        return pageHitHelper;
    }

    public Analytics getMANAnalytics() {
        return analytics;
    }

    public static class PageHitHelper {

        public final List<Map<String, String>> updates = Collections.synchronizedList(new ArrayList<Map<String, String>>());

        public void updatePageProperties(Map<String, String> properties) {
            updates.add(new HashMap<>(properties));
        }
    }

    public static class Analytics {

        private final Tracker defaultTracker = new Tracker();

        public Tracker getDefaultTracker() {
            return defaultTracker;
        }
    }

    public static class Tracker {

        public final List<Map<String, String>> sent = Collections.synchronizedList(new ArrayList<Map<String, String>>());

        public void send(Map<String, String> hit) {
            sent.add(hit);
        }
    }
}
