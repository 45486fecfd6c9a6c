/*
 * Contract for opening the settings screen and showing a dialog for a given UpdateModule, both
 * from a Context.
 */
package com.veltarel.settingrouter;

import android.content.Context;

import com.veltarel.initconfig.UpdateModule;

import org.ellalix.arouter.BaseIProvider;

/**
 * 设置组件路由接口
 */
public interface SettingIProvider extends BaseIProvider {

    void startSetting(Context context);

    void popUpdateDialog(Context context, UpdateModule update);
}
