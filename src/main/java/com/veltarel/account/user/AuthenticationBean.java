/*
 * Parcelable holding two int values, type and authenticationStatus, which are written and read in
 * that order.
 */
package com.veltarel.account.user;

import android.os.Parcel;
import android.os.Parcelable;

public class AuthenticationBean implements Parcelable {


    public static final Creator<AuthenticationBean> CREATOR = new Creator<AuthenticationBean>() {
        @Override
        public AuthenticationBean createFromParcel(Parcel source) {
            return new AuthenticationBean(source);
        }

        @Override
        public AuthenticationBean[] newArray(int size) {
            return new AuthenticationBean[size];
        }
    };

    /**
     * 认证的类型
     */
    public int type;

    /**
     * 认证的状态
     */
    public int authenticationStatus;

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one order without
     * the other swaps the two values. Code outside the package and subclasses gets instances
     * through CREATOR.
     */
    protected AuthenticationBean(Parcel in) {
        this.type = in.readInt();
        this.authenticationStatus = in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeInt(this.authenticationStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
