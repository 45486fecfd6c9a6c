package org.ellalix.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps class names of pages that moved to another module onto their current names, so old links
 * and intents still reach them. A name without a redirect is returned as it is.
 */
public class ActivityRedirect {

    private static final Map<String, String> ACTIVITIES = new HashMap<>();
    private static final Map<String, String> FRAGMENTS = new HashMap<>();

    static {
        ACTIVITIES.put("org.veltarel.finance.active.me.setting.SettingQuoteNotifyActivity",
                "com.veltarel.setting.ui.activity.SettingQuoteNotifyActivity");
        ACTIVITIES.put("org.veltarel.finance.active.me.ModifyInfoActivity", "com.veltarel.mine.ui.ModifyInfoActivity");
    }

    public static String mapActivity(String className) {
        return redirect(ACTIVITIES, className);
    }

    public static String mapFragment(String className) {
        return redirect(FRAGMENTS, className);
    }

    private static String redirect(Map<String, String> table, String className) {
        if (className == null) {
            return null;
        }
        String name = className.trim();
        String target = table.get(name);
        return target != null ? target : name;
    }
}
