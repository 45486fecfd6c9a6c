/*
 * Describes one explore-page entry from the startup response. It carries separate day and night
 * icons, login and phone flags, a float group value and a red-point state. copy overwrites this
 * instance with values taken from another entry.
 */
package com.veltarel.initconfig;

import com.privovex.kdcoremodel.BaseModel;

public class ExplorerItemModule extends BaseModel  {
    public int isPhone;
    public String icon = "";  //日间模式icon
    public String icon_night = "";   //夜间模式icon
    public String action = "";
    public String action_detail = "";
    public String text = "";
    public String desc = "";
    public int isLogin;
    public float group;
    public int type;
    public String mark = "";
    public String activity_id = "";

    public boolean isCircle;
    public boolean isKnown;
    public boolean isStratege;

    public String remind = "";
    public String count = "";

    //是否需要显示分组内分割线
    public boolean isNeedShowLine = true;

    public boolean isRedPointShow;

    public String smallIconUrlDay = ""; //日间模式icon
    public String smallIconUrlNight = "";   //夜间模式icon

    /**
     * Assigns each listed field from em one at a time, so string values are shared rather than
     * duplicated. em must not be null, or the first read throws NullPointerException.
     */
    public void copy(ExplorerItemModule em) {
        this.isPhone = em.isPhone;
        this.icon = em.icon;
        this.action = em.action;
        this.action_detail = em.action_detail;
        this.text = em.text;
        this.desc = em.desc;
        this.isLogin = em.isLogin;
        this.group = em.group;
        this.type = em.type;
        this.mark = em.mark;
        this.activity_id = em.activity_id;
        this.isCircle = em.isCircle;
        this.isKnown = em.isKnown;
        this.isStratege = em.isStratege;
        this.isRedPointShow = em.isRedPointShow;
        this.count = em.count;
        this.isNeedShowLine = em.isNeedShowLine;
    }
}
