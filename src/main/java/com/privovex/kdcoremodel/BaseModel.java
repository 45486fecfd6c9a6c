package com.privovex.kdcoremodel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础数据对象，继承即可使用
 * Holds no fields itself, so a subclass parcels only its own fields; super(in) reads nothing.
 */
public class BaseModel implements Parcelable {

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
