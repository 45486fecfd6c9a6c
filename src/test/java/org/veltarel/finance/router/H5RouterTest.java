/*
 * Checks the wiring that is already in place in the Robolectric application, with no setup of its
 * own. Events are sent to EventDispatcher by numeric id: a ConfModule sent as an event switches
 * QbSdk.sysWebViewForced according to browser_engine, and requests return WebViewActivity or an
 * Intent for it. ARouter and RouterHelper must resolve the H5IProvider route to NoopH5Provider; an
 * unknown path gives null and a log line.
 */
package org.veltarel.finance.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.smtt.sdk.QbSdk;
import com.veltarel.h5router.H5IProvider;
import com.veltarel.initconfig.ConfModule;

import org.ellalix.arouter.RouterHelper;
import org.ellalix.event.EventDispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.veltarel.finance.NoopH5Provider;
import org.veltarel.finance.WebViewActivity;

/** The web module's events (registered by the app's start) and ARouter's routes. */
@RunWith(RobolectricTestRunner.class)
public class H5RouterTest {

  @Test
  public void confSwitchesX5OnAndOff() {
    ConfModule conf = new ConfModule();
    conf.browser_engine = "sys";
    // browser_engine "sys" forces the system WebView, and "x5" clears the flag.
    EventDispatcher.getInstance().dispatch(50331659, conf);
    assertTrue(QbSdk.sysWebViewForced);
    conf.browser_engine = "x5";
    EventDispatcher.getInstance().dispatch(50331659, conf);
    assertFalse(QbSdk.sysWebViewForced);
  }

  @Test
  public void requestsAnswerTheWebActivity() {
    Context app = RuntimeEnvironment.getApplication();
    assertEquals(WebViewActivity.class, EventDispatcher.getInstance().request(50331649));
    // Given a Context, the request returns an Intent aimed at WebViewActivity; without one, the
    // answer is null.
    Intent intent = (Intent) EventDispatcher.getInstance().request(50331660, app);
    assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
    assertNull(EventDispatcher.getInstance().request(50331660));
  }

  @Test
  public void providersAreFoundAndLostPathsDegrade() {
    assertTrue(ARouter.getInstance().navigation(H5IProvider.class) instanceof NoopH5Provider);
    assertTrue(RouterHelper.getProvider("/h5/H5IProvider") instanceof NoopH5Provider);
    // An unknown route gives null instead of throwing, and its path is logged under the ellalix
    // tag.
    assertNull(RouterHelper.getProvider("/nowhere/Lost"));
    assertTrue(ShadowLog.getLogsForTag("ellalix").stream().anyMatch(l -> l.msg.contains("/nowhere/Lost")));
  }
}
