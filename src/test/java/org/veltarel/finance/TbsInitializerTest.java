package org.veltarel.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.smtt.sdk.QbSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** initX5 hands its settings to the X5 engine; the host has no X5 core, so the flag stays off. */
@RunWith(RobolectricTestRunner.class)
public class TbsInitializerTest {

  @Test
  public void initX5Runs() {
    TbsInitializer.x5Initialized = true;
    TbsInitializer.initX5(RuntimeEnvironment.getApplication());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(true, QbSdk.settings.get("use_speedy_classloader"));
    assertEquals(true, QbSdk.settings.get("use_dexloader_service"));
    assertTrue(QbSdk.downloadWithoutWifi);
    assertFalse(TbsInitializer.x5Initialized);
  }
}
