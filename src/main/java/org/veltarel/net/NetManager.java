/*
 * Lazily created singleton whose init only forwards the context and debug flag to
 * VeltarelHttpManager; it holds no other state.
 */
package org.veltarel.net;

import android.content.Context;

/**
 * Entry the application starts the request layer with; hands on to VeltarelHttpManager.
 */
public class NetManager {
    private static volatile NetManager instance;

    private NetManager() {
    }

    public static NetManager getInstance() {
        // Double-checked locking: volatile on the field lets the unlocked first check see a fully
        // built instance.
        if (instance == null) {
            synchronized (NetManager.class) {
                if (instance == null) {
                    instance = new NetManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context, boolean debug) {
        VeltarelHttpManager.getInstance().init(context, debug);
    }
}
