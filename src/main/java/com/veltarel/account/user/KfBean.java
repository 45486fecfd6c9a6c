/*
 * Parcelable record of a customer-service contact: display fields, contact ids, an int VIP flag
 * and a sort order. Fields start as empty strings, with color starting as '#000000', so an
 * instance from the no-arg constructor has no null strings.
 */
package com.veltarel.account.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 跟客服的聊天
 */

public class KfBean implements Parcelable {

    // 头像
    public String avatar = "";

    // 颜色值
    public String color = "#000000";

    // 环信Id
    public String easemob = "";

    public String id = "";

    // 简介
    public String introduce = "";

    public int is_vip = 0;

    // 客服名

    public String name = "";

    public String slogan = "";

    public int sort;

    // 腾讯Id
    public String tencent = "";

    // 是否可以交互
    public String interaction = "";

    //客户电话
    public String phone = "";

    //新im信息
    public String im = "";

    // 微信配置
    public String vxAccount = "";

    /**
     * Keeps every field default, whereas the Parcel constructor overwrites each one.
     */
    public KfBean() {

    }

    /**
     * Reads the fourteen values in exactly the order writeToParcel writes them, with ints at
     * positions six and nine. A new field must go at the same position in both methods, or later
     * values shift into the wrong fields.
     */
    protected KfBean(Parcel in) {
        this.avatar = in.readString();
        this.color = in.readString();
        this.easemob = in.readString();
        this.id = in.readString();
        this.introduce = in.readString();
        this.is_vip = in.readInt();
        this.name = in.readString();
        this.slogan = in.readString();
        this.sort = in.readInt();
        this.tencent = in.readString();
        this.interaction = in.readString();
        this.phone = in.readString();
        this.im = in.readString();
        this.vxAccount = in.readString();
    }

    public static final Creator<KfBean> CREATOR = new Creator<KfBean>() {
        @Override
        public KfBean createFromParcel(Parcel source) {
            return new KfBean(source);
        }

        @Override
        public KfBean[] newArray(int size) {
            return new KfBean[size];
        }
    };

    /**
     * A field set to null is written as null and comes back as null, not as its empty-string
     * default.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.color);
        dest.writeString(this.easemob);
        dest.writeString(this.id);
        dest.writeString(this.introduce);
        dest.writeInt(this.is_vip);
        dest.writeString(this.name);
        dest.writeString(this.slogan);
        dest.writeInt(this.sort);
        dest.writeString(this.tencent);
        dest.writeString(this.interaction);
        dest.writeString(this.phone);
        dest.writeString(this.im);
        dest.writeString(this.vxAccount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
