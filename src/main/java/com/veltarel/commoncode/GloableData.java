/*
 * Holds a single mutable static flag that stays false until code sets it.
 */
package com.veltarel.commoncode;

public class GloableData {
    public static boolean enabled = false;
}
