/*
 * One bottom tab with a position (default 3), two icon fields and label text.
 */
package com.veltarel.initconfig;

import com.privovex.kdcoremodel.BaseModel;

/**
 * 首页底部tab
 */
public class TabModule extends BaseModel  {
    public int pos = 3;
    public String icon = "";
    public String s_icon = "";
    public String text = "";
}
