/*
 * Lets implementing classes post and cancel Runnables on a single Handler bound to the main
 * Looper. Interface fields are implicitly static, so every implementer shares it.
 */
package com.privovex.basearchiteture.thread;

import android.os.Handler;
import android.os.Looper;

public interface MainThreadScheduler {
    Handler handler = new Handler(Looper.getMainLooper());

    default boolean postDelayed(Runnable action, long delayMillis) {
        return handler.postDelayed(action, delayMillis);
    }

    default void cancelCallbacks(Runnable action) {
        // A null action is ignored.
        if (action == null) {
            return;
        }
        handler.removeCallbacks(action);
    }

}
