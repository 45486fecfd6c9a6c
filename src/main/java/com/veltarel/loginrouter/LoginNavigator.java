/*
 * Forwards login calls to whatever ILoginIProvider ARouter resolves, and does nothing when none is
 * registered.
 */
package com.veltarel.loginrouter;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

public class LoginNavigator {
    /**
     * Resolved once at class initialization and never retried, so a null result stays null for the
     * life of the class.
     */
    private final static ILoginIProvider navigator = ARouter.getInstance().navigation(ILoginIProvider.class);

    public static void login(Context context, String name, String password, Integer requestCode) {
        if (navigator != null) {
            navigator.login(context, name, password, requestCode);
        }
    }
}
