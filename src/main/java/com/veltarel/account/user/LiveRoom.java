/*
 * Parcelable pairing an int order flag with a list of Orders, which is parceled through
 * Orders.CREATOR.
 */
package com.veltarel.account.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 房间数据
 */

public class LiveRoom implements Parcelable {

    /**
     * 是否有订单
     */
    public int hasOrder = 0;

    public ArrayList<Orders> orders;

    public static final Creator<LiveRoom> CREATOR = new Creator<LiveRoom>() {
        @Override
        public LiveRoom createFromParcel(Parcel source) {
            return new LiveRoom(source);
        }

        @Override
        public LiveRoom[] newArray(int size) {
            return new LiveRoom[size];
        }
    };

    protected LiveRoom(Parcel in) {
        this.hasOrder = in.readInt();
        // writeTypedList and createTypedArrayList work as a pair. A null list is written as a
        // negative count and read back as null, and each element is rebuilt by Orders.CREATOR.
        this.orders = in.createTypedArrayList(Orders.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.hasOrder);
        dest.writeTypedList(this.orders);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
