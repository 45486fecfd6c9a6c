/*
 * Registers an InitConfigProvider implementation with ARouter at "/initconfig/InitConfigProvider".
 * Its init hook performs no work, so resolving this provider has no side effects.
 */
package com.veltarel.initconfig.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.veltarel.initconfigroute.InitConfigProvider;

@Route(path = "/initconfig/InitConfigProvider")
public class InitConfigProviderImpl implements InitConfigProvider {


    @Override
    public void init(Context context) {
    }
}
