/*
 * Holds a user's profile, account and authentication data, and implements Parcelable so it can be
 * passed between components. Only the scalar fields, the strings and secretary_info go through the
 * parcel. tags, bind and bindChannels come back as new empty sets or maps from their initialisers.
 * payOrders, identificationDetail, liveRoomOrders, authenticationDetail and binding come back
 * null. The constructor and writeToParcel must keep the same field order, because a Parcel is read
 * strictly in sequence.
 */
package org.veltarel.finance.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.veltarel.account.user.AuthenticationBean;
import com.veltarel.account.user.KfBean;
import com.veltarel.account.user.LiveRoom;
import com.veltarel.account.user.PayOrdersBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 用户信息
 */
public class UserBean implements Parcelable {

  public String uid = "";
  public String imei = "";
  public String accessToken = "";
  public int authenticate;
  public String user = "";
  public String desc = "";
  public double balance = 0;
  public double freeze = 0;
  public int isFreeze = 0;
  public double bullions = 0;
  public String phone = "";
  public String email = "";
  public String device = "";
  public String client = "Android";
  /**
   * Defaults to -9 until a role is assigned.
   */
  public int role = -9;
  public String avatar = "";
  public String qq = "";
  public String nick = "";
  public int vip_level = 0;
  public boolean phoneValide = false;//是否验证手机号
  public boolean joinBao = false;//是否加入方案
  public boolean tradePwdSetted = false;//是否设置了交易密码
  public String qrcode = "";//投顾二维码
  public int has_secretary = 0;//是否有投顾
  public KfBean secretary_info = new KfBean();//我的投资顾问
  public int fansNum;//粉丝数
  public int focusNum;//关注数
  public int messageNum;//消息数
  public HashSet<String> tags = new HashSet<>();//用户标签id
  public List<PayOrdersBean> payOrders;//订单信息
  public String authOpenid = "";//open授权
  public String authAccessToken = "";//授权票据
  public String authLoginType = "";//第三方授权登录类型
  public HashMap<String, String> bind = new HashMap<>();
  public int registerFlag;
  public int policyPermission;//隐私设置
  /**
   * Private, so it is read only through hasVideoPermission, but it is still carried in the parcel.
   */
  private int videoPermission;//直播授权
  public String purchaseNum;
  public ArrayList<Integer> identificationDetail;
  public LiveRoom liveRoomOrders;//直播间购买信息
  public long register_timestamp = 0;//用户注册时间
  public ArrayList<AuthenticationBean> authenticationDetail;//用户身份详细信息
  public ArrayList<BindType> binding;
  public HashSet<String> bindChannels = new HashSet<>();//已绑定的渠道

  public UserBean() {
  }

  /**
   * Each read takes the next value written by writeToParcel. Adding, removing or swapping one line
   * shifts every later field, so both methods must change together.
   */
  protected UserBean(Parcel in) {
    uid = in.readString();
    imei = in.readString();
    accessToken = in.readString();
    authenticate = in.readInt();
    user = in.readString();
    desc = in.readString();
    balance = in.readDouble();
    freeze = in.readDouble();
    isFreeze = in.readInt();
    bullions = in.readDouble();
    phone = in.readString();
    email = in.readString();
    device = in.readString();
    client = in.readString();
    role = in.readInt();
    avatar = in.readString();
    qq = in.readString();
    nick = in.readString();
    vip_level = in.readInt();
    // Booleans travel as one byte; any nonzero byte reads as true.
    phoneValide = in.readByte() != 0;
    joinBao = in.readByte() != 0;
    tradePwdSetted = in.readByte() != 0;
    qrcode = in.readString();
    has_secretary = in.readInt();
    fansNum = in.readInt();
    focusNum = in.readInt();
    messageNum = in.readInt();
    // Read with KfBean's class loader so the nested Parcelable can be rebuilt; its position after
    // messageNum matches the write side.
    secretary_info = in.readParcelable(KfBean.class.getClassLoader());
    authOpenid = in.readString();
    authAccessToken = in.readString();
    authLoginType = in.readString();
    registerFlag = in.readInt();
    policyPermission = in.readInt();
    videoPermission = in.readInt();
    purchaseNum = in.readString();
    register_timestamp = in.readLong();
  }

  public boolean hasPermission() {
    // Only the value 2 counts; 0, the default, and every other value give false.
    return policyPermission == 2;
  }

  public boolean hasVideoPermission() {
    // Only the value 1 grants video permission.
    return videoPermission == 1;
  }

  /**
   * The Parcelable machinery uses this static CREATOR to rebuild instances and arrays from a
   * Parcel.
   */
  public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
    @Override
    public UserBean createFromParcel(Parcel in) {
      return new UserBean(in);
    }

    @Override
    public UserBean[] newArray(int size) {
      return new UserBean[size];
    }
  };

  @Override
  public int describeContents() {
    // 0 means the parcel holds no special objects such as file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here defines the read order in the Parcel constructor.
    dest.writeString(uid);
    dest.writeString(imei);
    dest.writeString(accessToken);
    dest.writeInt(authenticate);
    dest.writeString(user);
    dest.writeString(desc);
    dest.writeDouble(balance);
    dest.writeDouble(freeze);
    dest.writeInt(isFreeze);
    dest.writeDouble(bullions);
    dest.writeString(phone);
    dest.writeString(email);
    dest.writeString(device);
    dest.writeString(client);
    dest.writeInt(role);
    dest.writeString(avatar);
    dest.writeString(qq);
    dest.writeString(nick);
    dest.writeInt(vip_level);
    // True is written as 1 and false as 0, matching the != 0 test on read.
    dest.writeByte((byte) (phoneValide ? 1 : 0));
    dest.writeByte((byte) (joinBao ? 1 : 0));
    dest.writeByte((byte) (tradePwdSetted ? 1 : 0));
    dest.writeString(qrcode);
    dest.writeInt(has_secretary);
    dest.writeInt(fansNum);
    dest.writeInt(focusNum);
    dest.writeInt(messageNum);
    dest.writeParcelable(secretary_info, flags);
    dest.writeString(authOpenid);
    dest.writeString(authAccessToken);
    dest.writeString(authLoginType);
    dest.writeInt(registerFlag);
    dest.writeInt(policyPermission);
    dest.writeInt(videoPermission);
    dest.writeString(purchaseNum);
    dest.writeLong(register_timestamp);
  }

  //判断是否通过实名认证
  public boolean hasNamedAuth(){
    // A null or empty list means not authenticated.
    if(authenticationDetail == null || authenticationDetail.size() == 0){
      return false;
    }
    // Returns on the first entry of type 0 or 5 whose status is 1. For [type 3 status 1, type 5
    // status 1], the second entry returns true.
    for(AuthenticationBean authDetail:authenticationDetail){
      if(authDetail.type == 0 && authDetail.authenticationStatus == 1){
        return true;
      }else if(authDetail.type == 5 && authDetail.authenticationStatus == 1){
        return true;
      }
    }
    return false;
  }

  //绑定类型
  public class BindType{
    /**
     * A non-static inner class, so each instance needs an enclosing UserBean.
     */
    public String isBinding = "";
    public String type = "";
  }

}
