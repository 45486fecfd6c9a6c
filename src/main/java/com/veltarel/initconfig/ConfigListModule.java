/*
 * One jump-config entry from the startup config. Gson fills it from JSON, and Android can pass it
 * between components as a Parcelable. The parcel constructor, readFromParcel and writeToParcel
 * handle the same ten fields in the same order, and that shared order is what lets a written
 * parcel be read back. CREATOR rebuilds instances through the parcel constructor.
 */
package com.veltarel.initconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privovex.kdcoremodel.BaseModel;

/**
 * 配置列表类
 */
public class ConfigListModule extends BaseModel  {
    public String imgUrl = "";
    public long updateTime;
    public String description = "";
    public String name = "";
    public String action = "";
    /**
     * Maps the JSON key "switch", a reserved word in Java, onto sw.
     */
    @SerializedName("switch")
    public int sw;
    public String code = "";
    public String url = "";

    public String appletPath = "";
    public String appletId = "";


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this: Android uses CREATOR to rebuild single instances and arrays from a
     * parcel.
     */
    public static final Parcelable.Creator<ConfigListModule> CREATOR = new Parcelable.Creator<ConfigListModule>() {
        public ConfigListModule createFromParcel(Parcel source) {
            return new ConfigListModule(source);
        }

        public ConfigListModule[] newArray(int size) {
            return new ConfigListModule[size];
        }
    };

    public ConfigListModule() {
    }

    /**
     * Reads fields in writeToParcel's order. A new field must be added at the same position here,
     * in writeToParcel and in readFromParcel.
     */
    protected ConfigListModule(Parcel in) {
        super(in);
        this.imgUrl = in.readString();
        this.updateTime = in.readLong();
        this.description = in.readString();
        this.name = in.readString();
        this.action = in.readString();
        this.sw = in.readInt();
        this.code = in.readString();
        this.url = in.readString();
        this.appletPath = in.readString();
        this.appletId = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.imgUrl);
        dest.writeLong(this.updateTime);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeString(this.action);
        dest.writeInt(this.sw);
        dest.writeString(this.code);
        dest.writeString(this.url);
        dest.writeString(this.appletPath);
        dest.writeString(this.appletId);
    }

    /**
     * Refills this existing instance in place, using the same field order as writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.imgUrl = source.readString();
        this.updateTime = source.readLong();
        this.description = source.readString();
        this.name = source.readString();
        this.action = source.readString();
        this.sw = source.readInt();
        this.code = source.readString();
        this.url = source.readString();
        this.appletPath = source.readString();
        this.appletId = source.readString();
    }

}
