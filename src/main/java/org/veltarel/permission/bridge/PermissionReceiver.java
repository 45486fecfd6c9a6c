/*
 * Sends and receives a broadcast with a fixed action string: any intent that reaches onReceive is
 * passed on as a bare onResult call on the Callback, and the intent's contents are not read.
 */
package org.veltarel.permission.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PermissionReceiver extends BroadcastReceiver {
    public interface Callback {
        void onResult();
    }
    private Callback callback;

    PermissionReceiver(Callback callback) {
        this.callback = callback;
    }

    public static void sendBridgeBroadcast(Context context) {
        Intent intent = new Intent("org.veltarel.permission.bridge");
        context.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        callback.onResult();
    }
}
