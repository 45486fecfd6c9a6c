// Stand-in for the sign-in module's ILoginIProvider (hosted elsewhere): opens the login page's
// intent (action ACTION_LOGIN, extras "name" and "requestCode"); the password is not passed on.
package com.veltarel.loginrouter;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;

import org.ellalix.arouter.StandInPages;

@Route(path = "/login/ILoginIProvider")
public class LoginProviderStandIn implements ILoginIProvider {

    public static final String ACTION_LOGIN = "com.veltarel.loginrouter.LOGIN";

    @Override
    public void login(Context context, String name, String password, Integer requestCode) {
        int code = requestCode == null ? -1 : requestCode;
        Intent intent = new Intent(ACTION_LOGIN).putExtra("name", name).putExtra("requestCode", code);
        StandInPages.open(context, intent, code);
    }

    @Override
    public void init(Context context) {
    }
}
