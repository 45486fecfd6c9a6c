/*
 * Parcelable order entry with a string id, a string photo and an int type that defaults to 1.
 */
package com.veltarel.account.user;

import android.os.Parcel;
import android.os.Parcelable;

public class Orders implements Parcelable {

  
    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel source) {
            return new Orders(source);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };
    public String id = "";

    public String photo = "";

    public   int type=1;


    /**
     * Reads id, photo and type in the order writeToParcel writes them. The type default of 1 holds
     * only for instances that are not built from a Parcel.
     */
    protected Orders(Parcel in) {
        this.id = in.readString();
        this.photo = in.readString();
        this.type=in.readInt();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.photo);
        dest.writeInt(this.type);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
