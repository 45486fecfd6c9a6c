/*
 * Parcelable banner or carousel item holding display text, image strings, action fields and
 * integer flags. The Parcel constructor, writeToParcel and readFromParcel handle the same
 * seventeen fields in the same order. Parcel data carries no field names, so adding, removing or
 * reordering a field means changing all three together, or values land in the wrong fields.
 */
package com.privovex.kdcoremodel;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerImgModule implements Parcelable {
    public String typeGroup = "";
    public String icon = "";
    public String action = "";
    public String action_detail = "";
    public String text = "";
    public String desc = "";
    public int isPhone;
    public int isLogin;
    public String remind = "";
    public int alert;
    public String img = "";
    public String community_banner_img = "";
    public String id = "";
    public int index;
    // 活动id
    public String activity_id = "";

    public String mark = "";

    // 轮播图类型,0:图片，1:直播
    public int carouselType = 0;

    /**
     * Named values for carouselType; new instances start as IMG_MODULE_IMG (0).
     */
    public static final int IMG_MODULE_IMG = 0;
    public static final int IMG_MODULE_LIVE = 1;

    /**
     * Leaves every field at its initialiser value.
     */
    public BannerImgModule() {
    }

    /**
     * readString returns null if null was written, so string fields can come back null even though
     * they start non-null here.
     */
    protected BannerImgModule(Parcel in) {
        typeGroup = in.readString();
        icon = in.readString();
        action = in.readString();
        action_detail = in.readString();
        text = in.readString();
        desc = in.readString();
        isPhone = in.readInt();
        isLogin = in.readInt();
        remind = in.readString();
        alert = in.readInt();
        img = in.readString();
        community_banner_img = in.readString();
        id = in.readString();
        index = in.readInt();
        activity_id = in.readString();
        mark = in.readString();
        carouselType = in.readInt();
    }

    /**
     * Required by Parcelable; Android finds this static field by name to rebuild single instances
     * and arrays.
     */
    public static final Creator<BannerImgModule> CREATOR = new Creator<BannerImgModule>() {
        @Override
        public BannerImgModule createFromParcel(Parcel in) {
            return new BannerImgModule(in);
        }

        @Override
        public BannerImgModule[] newArray(int size) {
            return new BannerImgModule[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeGroup);
        dest.writeString(icon);
        dest.writeString(action);
        dest.writeString(action_detail);
        dest.writeString(text);
        dest.writeString(desc);
        dest.writeInt(isPhone);
        dest.writeInt(isLogin);
        dest.writeString(remind);
        dest.writeInt(alert);
        dest.writeString(img);
        dest.writeString(community_banner_img);
        dest.writeString(id);
        dest.writeInt(index);
        dest.writeString(activity_id);
        dest.writeString(mark);
        dest.writeInt(carouselType);
    }

    /**
     * Refills this existing object from a Parcel written by writeToParcel, in the same field order
     * as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        typeGroup = in.readString();
        icon = in.readString();
        action = in.readString();
        action_detail = in.readString();
        text = in.readString();
        desc = in.readString();
        isPhone = in.readInt();
        isLogin = in.readInt();
        remind = in.readString();
        alert = in.readInt();
        img = in.readString();
        community_banner_img = in.readString();
        id = in.readString();
        index = in.readInt();
        activity_id = in.readString();
        mark = in.readString();
        carouselType = in.readInt();
    }

}
