package com.veltarel.initconfig.homegui;

import com.privovex.kdcoremodel.BaseModel;

/**
 * desc   : 首页引流
 */
public class HomeGuidanceModel extends BaseModel {

    // 引流标题
    public String title = "";

    // 引流按钮title
    public String btn_text = "";

    // 引流类型
    public String action = "";

    // 引流跳转地址
    public String action_url_android = "";

    // 是否需要登录
    public boolean isLogin = true;
}
