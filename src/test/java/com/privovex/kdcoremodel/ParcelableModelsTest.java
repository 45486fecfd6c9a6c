/*
 * Runs each MODELS row through four steps: parse the JSON with the app's Gson, write the object
 * with writeParcelable, rewind, and read it back with the class's loader. It then checks the
 * copy's class and that each key in the source JSON appears in the copy's Gson tree with an equal
 * value. assertContains walks only the expected keys and recurses into nested objects, so extra
 * keys in the copy are ignored.
 */
package com.privovex.kdcoremodel;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivia.kdnet.BaseRespModel;
import com.veltarel.account.user.AuthenticationBean;
import com.veltarel.account.user.LiveRoom;
import com.veltarel.account.user.Orders;
import com.veltarel.account.user.PayOrdersBean;
import com.veltarel.initconfig.ConfigListModule;
import com.veltarel.initconfig.UpdateModule;

import java.util.Map;

import org.ellalix.util.GsonHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.veltarel.finance.bean.UserBean;

/**
 * Each model with a CREATOR parses from JSON with the app's Gson, and every field its
 * writeToParcel writes (the JSON below holds exactly those, none at its default) survives a parcel
 * round trip through its CREATOR.
 */
@RunWith(RobolectricTestRunner.class)
public class ParcelableModelsTest {
  /**
   * Used as UserBean's nested secretary_info object, so a nested model also makes the round trip.
   */
  private static final String KF = "{'avatar':'av','color':'#123456','easemob':'em','id':'k1','introduce':'in',"
      + "'is_vip':1,'name':'nm','slogan':'sl','sort':3,'tencent':'tc','interaction':'ia','phone':'138','im':'im1','vxAccount':'vx'}";
  /**
   * Each row pairs a class with its JSON. The single quotes are accepted because
   * JsonParser.parseString reads leniently.
   */
  private static final Object[][] MODELS = {
    {UpdateModule.class, "{'title':'t','tips':'a;b','apkUrl':'http://h/a.apk','versionCode':2,'isAutoDownload':1,'clickedUpdate':1,"
        + "'useServer':1,'forced_upgrade':1,'isclickOk':true}"},
    {ConfigListModule.class, "{'imgUrl':'i','updateTime':1700000000000,'description':'de','name':'n','action':'ac',"
        + "'switch':1,'code':'c','url':'u','appletPath':'ap','appletId':'ai'}"},
    {BannerImgModule.class, "{'typeGroup':'g','icon':'ic','action':'a','action_detail':'ad','text':'tx','desc':'de',"
        + "'isPhone':1,'isLogin':1,'remind':'r','alert':2,'img':'im','community_banner_img':'cb','id':'i',"
        + "'index':4,'activity_id':'aid','mark':'m','carouselType':1}"},
    {BaseResp1014.class, "{'dialog_title':'dt','dialog_text':'dx','cancel_btn_text':'no',"
        + "'dialog_button':{'btn_text':'ok','btn_action':'link','btn_action_detail':'http://h/'}}"},
    {UserBean.class, "{'uid':'u1','imei':'im','accessToken':'at','authenticate':1,'user':'us','desc':'de',"
        + "'balance':1.5,'freeze':2.25,'isFreeze':1,'bullions':3.5,'phone':'p','email':'e','device':'dv','client':'iOS',"
        + "'role':2,'avatar':'av','qq':'q','nick':'nk','vip_level':3,'phoneValide':true,'joinBao':true,"
        + "'tradePwdSetted':true,'qrcode':'qr','has_secretary':1,'fansNum':5,'focusNum':6,'messageNum':7,"
        + "'secretary_info':" + KF + ",'authOpenid':'ao','authAccessToken':'aat','authLoginType':'wx',"
        + "'registerFlag':1,'policyPermission':2,'videoPermission':1,'purchaseNum':'9','register_timestamp':1700000000001}"},
    {PayOrdersBean.class, "{'code':'vip','endTime':'2030-01-01','sourceType':2}"},
    {LiveRoom.class, "{'hasOrder':1,'orders':[{'id':'o1','photo':'ph','type':2}]}"},
    {Orders.class, "{'id':'o1','photo':'ph','type':2}"},
    {AuthenticationBean.class, "{'type':5,'authenticationStatus':1}"},
    {BaseRespModel.class, "{'status':1014,'desc':'d','dialog':{'dialog_title':'dt','dialog_text':'dx','cancel_btn_text':'no',"
        + "'dialog_button':{'btn_text':'ok','btn_action':'link','btn_action_detail':'http://h/'}}}"},
  };

  @Test
  public void modelsParseFromJsonAndSurviveAParcelRoundTrip() throws Exception {
    for (Object[] model : MODELS) {
      Class<?> type = (Class<?>) model[0];
      JsonObject json = JsonParser.parseString((String) model[1]).getAsJsonObject();
      Parcelable parsed = (Parcelable) GsonHolder.getGson().fromJson(json, type);
      Parcel parcel = Parcel.obtain();
      // writeParcelable stores the class name before the fields, which is how readParcelable finds
      // the CREATOR.
      parcel.writeParcelable(parsed, 0);
      // Rewinding is needed because reading would otherwise start at the end of the written data.
      parcel.setDataPosition(0);
      Object copy = parcel.readParcelable(type.getClassLoader());
      parcel.recycle();
      // The class name is the assertion message, so a failure names its row.
      assertEquals(type.getName(), type, copy.getClass());
      // The copy is serialized with the same Gson, so keys compare by their JSON names, such as
      // 'forced_upgrade' or 'switch'.
      assertContains(type.getSimpleName(), json, GsonHolder.getGson().toJsonTree(copy).getAsJsonObject());
    }
  }

  private static void assertContains(String where, JsonObject expected, JsonObject actual) {
    for (Map.Entry<String, JsonElement> e : expected.entrySet()) {
      // got is null when the copy lacks the key. The object branch asserts it is present before
      // recursing, so a missing nested object fails with its path instead of a
      // NullPointerException.
      JsonElement got = actual.get(e.getKey());
      if (e.getValue().isJsonObject()) {
        assertEquals(where + "." + e.getKey(), true, got != null && got.isJsonObject());
        assertContains(where + "." + e.getKey(), e.getValue().getAsJsonObject(), got.getAsJsonObject());
      } else {
        // Primitives and arrays are compared whole with JsonElement equality. The 'orders' array
        // of LiveRoom must therefore match element by element. The path message reads, for
        // example, "UserBean.secretary_info.name".
        assertEquals(where + "." + e.getKey(), e.getValue(), got);
      }
    }
  }
}
