/*
 * Checks that ActivityHelper.getResources passes on the system font scale by default and resets it
 * to 1 once the FontPrefs file stores set_font_by_sys as false.
 */
package com.talrivia.prefs;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talrivia.helper.ActivityHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Text follows the system font scale until the user turns the system font off. */
@RunWith(RobolectricTestRunner.class)
public class FontPrefsTest {

  @Test
  public void systemFontIsTheDefault() {
    Application app = RuntimeEnvironment.getApplication();
    ReflectionHelpers.setStaticField(FontPrefs.class, "instance", null); // drop a former test's app
    RuntimeEnvironment.setFontScale(1.3f);
    assertEquals(1.3f, ActivityHelper.getResources(app, app.getResources()).getConfiguration().fontScale, 0f);

    // commit writes synchronously, so the very next getResources call sees false and reports 1
    // instead of 1.3.
    app.getSharedPreferences("FontPrefs", 0).edit().putBoolean("set_font_by_sys", false).commit();
    assertEquals(1f, ActivityHelper.getResources(app, app.getResources()).getConfiguration().fontScale, 0f);
  }
}
