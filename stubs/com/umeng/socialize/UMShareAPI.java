// Stand-in for Umeng's UMShareAPI share SDK (not served here): no share platform is present, so it
// only records the activity results it is handed.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UMShareAPI {

    public static final List<String> CALLS = Collections.synchronizedList(new ArrayList<String>());

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        CALLS.add("onActivityResult " + requestCode + " " + resultCode);
    }
}
