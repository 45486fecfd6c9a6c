/*
 * Response wrapper whose data field carries the startup payload. Its parcel constructor passes the
 * parcel only to the base class.
 */
package com.veltarel.initconfig;

import android.os.Parcel;

import com.talrivia.kdnet.BaseRespModel;

/**
 * 初始化接口返回值
 */
public class InitModuleInfo extends BaseRespModel {
    public InitModule data;

    protected InitModuleInfo(Parcel in) {
        super(in);
    }

}
