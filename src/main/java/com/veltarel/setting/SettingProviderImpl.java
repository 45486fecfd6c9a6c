/*
 * Exposes the settings screen to other modules through ARouter at "/setting/SettingIProvider".
 * Each call forwards to a static SettingActivity method, either to open the screen or to show an
 * update dialog for a given UpdateModule. Its init hook performs no work.
 */
package com.veltarel.setting;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.veltarel.initconfig.UpdateModule;
import com.veltarel.settingrouter.SettingIProvider;

@Route(path = "/setting/SettingIProvider")
public class SettingProviderImpl implements SettingIProvider {
    @Override
    public void startSetting(Context context) {
        SettingActivity.start(context);
    }

    @Override
    public void popUpdateDialog(Context context, UpdateModule update) {
        SettingActivity.popUpdateDialog(context, update);
    }

    @Override
    public void init(Context context) {
    }
}
