/*
 * Plain data model carrying the sl_future_open flag (0 by default), a c_level value and a channel
 * string.
 */
package com.veltarel.initconfig.future;

import com.privovex.kdcoremodel.BaseModel;

public class FutureConfigModule extends BaseModel {

    public int sl_future_open = 0;
    //等级
    public int c_level;
    public String channel;
}
