/*
 * Adapts an Activity to ActivityHost by forwarding each call to the wrapped Activity, which also
 * serves as the Context.
 */
package org.veltarel.permission.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class ActivityWrapper extends ActivityHost {
    /**
     * Held strongly for the wrapper's lifetime; a result for startActivityForResult comes back
     * through this Activity's onActivityResult with the same request code.
     */
    private Activity activity;

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Context getContext() {
        return activity;
    }

    @Override
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent,requestCode);
    }
}
