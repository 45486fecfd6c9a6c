/*
 * Holds the fields of an app update prompt (title, tips, download address, version code and
 * several int flags) and makes the model Parcelable so it can travel between Android components.
 * Fields cross the Parcel in one fixed sequence: three strings, five ints, then one byte for
 * isclickOk.
 */
package com.veltarel.initconfig;

import android.os.Parcel;
import android.os.Parcelable;

import com.privovex.kdcoremodel.BaseModel;

public class UpdateModule extends BaseModel {

    public String title = "";//版本更新框标题

    public String tips = "";//版本更新提示

    public int clickedUpdate = 0;//立即更新按钮

    public String apkUrl = "";//apk地址

    public int versionCode;//版本code校验

    public int useServer;//下载源

    public int isAutoDownload;//是否自动下载apk

    public int forced_upgrade;//是否强制更新

    public boolean isclickOk;

    /**
     * Leaves every field at its declared default: empty strings, zero ints and false.
     */
    public UpdateModule() {

    }

    /**
     * The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.tips);
        dest.writeString(this.apkUrl);
        dest.writeInt(this.versionCode);
        dest.writeInt(this.isAutoDownload);
        dest.writeInt(this.clickedUpdate);
        dest.writeInt(this.useServer);
        dest.writeInt(this.forced_upgrade);
        // The boolean is written as a byte, 1 for true and 0 for false. The reading constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.isclickOk ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the writeToParcel sequence, not the field declaration sequence. Swapping
     * two reads of the same type, such as isAutoDownload and clickedUpdate, would silently put
     * values into the wrong fields.
     */
    protected UpdateModule(Parcel in) {
        this.title = in.readString();
        this.tips = in.readString();
        this.apkUrl = in.readString();
        this.versionCode = in.readInt();
        this.isAutoDownload = in.readInt();
        this.clickedUpdate = in.readInt();
        this.useServer = in.readInt();
        this.forced_upgrade = in.readInt();
        this.isclickOk = in.readByte() != 0;
    }

    /**
     * Creator required by the Parcelable contract. It delegates single objects to the protected
     * Parcel constructor and returns unfilled arrays of the requested size.
     */
    public static final Parcelable.Creator<UpdateModule> CREATOR = new Parcelable.Creator<UpdateModule>() {
        @Override
        public UpdateModule createFromParcel(Parcel source) {
            return new UpdateModule(source);
        }

        @Override
        public UpdateModule[] newArray(int size) {
            return new UpdateModule[size];
        }
    };
}
