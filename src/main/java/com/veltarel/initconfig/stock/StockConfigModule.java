/*
 * Plain data model carrying a single int c_level value, which is zero by default.
 */
package com.veltarel.initconfig.stock;

import com.privovex.kdcoremodel.BaseModel;

public class StockConfigModule extends BaseModel {

    //等级
    public int c_level;
}
