/*
 * Turns a successful result for request code 1111 into an ActivityResultEvent posted on the
 * default EventBus. Any other code or result is ignored.
 */
package org.veltarel.resource.dialog.result;

import android.app.Activity;
import android.content.Intent;

import de.greenrobot.event.EventBus;

public class ActivityResultHandler {
    public static void onResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            EventBus.getDefault().post(new ActivityResultEvent());
        }
    }
}
