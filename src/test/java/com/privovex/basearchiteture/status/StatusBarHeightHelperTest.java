/*
 * Checks that StatusBarHeightHelper keeps the first non-zero height it reads. A later density
 * change does not alter the result. Once the static cache is reset to 0, the value comes back from
 * the "a" prefs under "status_bar_height_key" rather than from resources.
 */
package com.privovex.basearchiteture.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The first non-zero status bar height is kept, in memory and in prefs. */
@RunWith(RobolectricTestRunner.class)
public class StatusBarHeightHelperTest {

  @Test
  public void firstNonZeroHeightIsCached() {
    Application app = RuntimeEnvironment.getApplication();
    // Resets the static cache so a value from an earlier test cannot answer the first call.
    ReflectionHelpers.setStaticField(StatusBarHeightHelper.class, "statusBarHeight", 0);
    RuntimeEnvironment.setQualifiers("mdpi");
    int first = StatusBarHeightHelper.getStatusBarHeight(app);
    assertTrue(first > 0);

    RuntimeEnvironment.setQualifiers("xxhdpi");
    int id = app.getResources().getIdentifier("status_bar_height", "dimen", "android");
    // At xxhdpi the system dimen is three times its mdpi size, so the resource really changed
    // while the helper still returns the first value.
    assertEquals(3 * first, app.getResources().getDimensionPixelSize(id));
    assertEquals(first, StatusBarHeightHelper.getStatusBarHeight(app));

    ReflectionHelpers.setStaticField(StatusBarHeightHelper.class, "statusBarHeight", 0); // a new process
    // Resources would now give 3 × first, so getting first back means it was read from prefs.
    assertEquals(first, StatusBarHeightHelper.getStatusBarHeight(app));
    assertEquals(first, app.getSharedPreferences("a", 0).getInt("status_bar_height_key", 0));
  }
}
