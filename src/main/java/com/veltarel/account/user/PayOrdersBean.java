/*
 * Parcelable paid item with a code, an end-time string and an int source type. No field has a
 * default, so the strings start as null.
 */
package com.veltarel.account.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *   当前有效的付费项
 */

public class PayOrdersBean implements Parcelable {

    //code值
    public String code;
    // 到期时间
    public String endTime;
    public int sourceType;



    public static final Creator<PayOrdersBean> CREATOR = new Creator<PayOrdersBean>() {
        @Override
        public PayOrdersBean createFromParcel(Parcel source) {
            return new PayOrdersBean(source);
        }

        @Override
        public PayOrdersBean[] newArray(int size) {
            return new PayOrdersBean[size];
        }
    };

    /**
     * Reads code, endTime and sourceType in the order writeToParcel writes them, and a null string
     * comes back as null. Code outside the package and subclasses gets instances only through
     * CREATOR.
     */
    protected PayOrdersBean(Parcel in) {
        this.code = in.readString();
        this.endTime = in.readString();
        this.sourceType = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.endTime);
        dest.writeInt(this.sourceType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
