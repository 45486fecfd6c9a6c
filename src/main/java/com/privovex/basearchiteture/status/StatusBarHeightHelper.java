/*
 * Reads the platform status_bar_height dimension and caches it, both in a static field and in
 * SharedPreferences. Once a non-zero height is stored there, later calls return it whatever the
 * current reading is.
 */
package com.privovex.basearchiteture.status;

import android.content.Context;
import android.content.SharedPreferences;

public class StatusBarHeightHelper {

  private static int statusBarHeight = 0;
  private static final String prefsName = "a";

  /**
   * A stored non-zero value wins over the passed height. A zero reading is written too, leaving
   * both at zero so the next call tries again. For example, a first call with 72 stores 72, and a
   * later call with 84 still returns 72.
   */
  private static int cacheStatusBarHeight(Context context, int statusBarHeight) {
    if (StatusBarHeightHelper.statusBarHeight == 0) {
      SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
      StatusBarHeightHelper.statusBarHeight = sharedPreferences.getInt("status_bar_height_key", 0);
      if (StatusBarHeightHelper.statusBarHeight == 0) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("status_bar_height_key", statusBarHeight);
        editor.apply();
        StatusBarHeightHelper.statusBarHeight = statusBarHeight;
      }
    }
    return StatusBarHeightHelper.statusBarHeight;
  }

  /**
   * 获取状态栏高度
   */
  public static int getStatusBarHeight(Context context) {
    // 获得状态栏高度
    int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
    // getIdentifier returns 0 when the dimension is missing, giving a height of 0.
    int statusBarHeight = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    return cacheStatusBarHeight(context,statusBarHeight);
  }

}
