/*
 * ARouter service contract for starting a login with a name, a password and a boxed Integer
 * request code, which may therefore be null.
 */
package com.veltarel.loginrouter;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ILoginIProvider extends IProvider{
    void login(Context context, String name, String password, Integer requestCode);
}
