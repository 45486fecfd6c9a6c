/*
 * Holds desc, status and dialog for subclasses to inherit. writeToParcel is empty, so parceling
 * writes none of these fields.
 */
package com.privovex.kdcoremodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础数据对象
 * 注意点:使用的时候，继承即可使用
 */
public class BaseResponse implements Parcelable {

    public String desc = "";
    public int status;
    public BaseResp1014 dialog;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }
}
