/*
 * One overlapping-app entry: a package name plus a mark string.
 */
package com.veltarel.initconfig;

import com.privovex.kdcoremodel.BaseModel;

public class OverlapAppBean extends BaseModel {
    public String pkg = "";
    public String mark = "";
}
