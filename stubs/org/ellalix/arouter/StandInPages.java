// Stand-in helper for the modules hosted elsewhere (sign-in, Flutter pages, plugin loader, remind,
// quantitative trading): their providers open the asked page's intent through here, and every
// intent is recorded in OPENED.
package org.ellalix.arouter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class StandInPages {

    public static final List<Intent> OPENED = Collections.synchronizedList(new ArrayList<Intent>());

    /** Copies each entry as a String extra; null values are left out. */
    public static Intent putExtras(Intent intent, Map<String, ?> extras) {
        if (extras != null) {
            for (Map.Entry<String, ?> e : extras.entrySet()) {
                if (e.getValue() != null) {
                    intent.putExtra(e.getKey(), String.valueOf(e.getValue()));
                }
            }
        }
        return intent;
    }

    /** Starts intent from context, for a result when requestCode >= 0 and context is an Activity. */
    public static void open(Context context, Intent intent, int requestCode) {
        OPENED.add(intent);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            if (requestCode >= 0 && context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, requestCode);
            } else {
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Log.w("StandInPages", "no page for " + intent, e);
        }
    }
}
