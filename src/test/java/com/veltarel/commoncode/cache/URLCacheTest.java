/*
 * Writes a string, an int and a boolean through three PrefsDelegate subclasses, then reads them
 * through fresh instances; each class's raw SharedPreferences file, named after its simple name,
 * must hold the string in another form while the delegate returns the original.
 */
package com.veltarel.commoncode.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.veltarel.account.trade.TDUserCache;

import org.ellalix.prefs.wrapper.PrefsDelegate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.veltarel.finance.common.data.UserData;

/**
 * URLCache, UserData and TDUserCache store values in their own files, strings through the
 * codec BaseApplication installs (not stored as given), and a new instance reads them back.
 */
@RunWith(RobolectricTestRunner.class)
public class URLCacheTest {

  @Test
  public void cachesStoreAndReadValuesThroughTheCodec() {
    Application app = RuntimeEnvironment.getApplication();
    // Separate instances for writing and reading make the values come back from storage, not from
    // object state.
    PrefsDelegate[] written = {new URLCache(), new UserData(), new TDUserCache()};
    for (PrefsDelegate prefs : written) {
      prefs.putString("k", "value-中文");
      prefs.putInt("n", 7);
      prefs.putBoolean("b", true);
    }
    PrefsDelegate[] read = {new URLCache(), new UserData(), new TDUserCache()};
    for (PrefsDelegate prefs : read) {
      String file = prefs.getClass().getSimpleName();
      String stored = app.getSharedPreferences(file, 0).getString("k", null);
      assertNotNull(file, stored);
      // The raw text must differ from the input, and the Chinese characters check the codec
      // round-trips non-ASCII text.
      assertNotEquals(file, "value-中文", stored);
      assertEquals(file, "value-中文", prefs.getString("k", ""));
      assertEquals(file, 7, prefs.getInt("n", 0));
      assertEquals(file, true, prefs.getBoolean("b", false));
      assertEquals(file, "none", prefs.getString("missing", "none"));
    }
  }
}
