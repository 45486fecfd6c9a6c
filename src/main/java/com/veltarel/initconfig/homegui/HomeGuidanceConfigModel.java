/*
 * Plain data model grouping an id and an int type with three HomeGuidanceModel entries: future, td
 * and normal.
 */
package com.veltarel.initconfig.homegui;

import com.privovex.kdcoremodel.BaseModel;

public class HomeGuidanceConfigModel extends BaseModel {

    public String id;

    public int type;

    public HomeGuidanceModel future;

    public HomeGuidanceModel td;

    public HomeGuidanceModel normal;
}
