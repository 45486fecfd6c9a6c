/*
 * Registers a PermissionReceiver for the bridge action and checks that sendBridgeBroadcast makes
 * its callback run exactly once.
 */
package org.veltarel.permission.bridge;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PermissionReceiverTest {

  @Test
  public void bridgeBroadcastReachesTheReceiversCallback() {
    Context context = RuntimeEnvironment.getApplication();
    // A one-element array lets the lambda change a count even though lambdas capture only
    // effectively final locals.
    int[] results = new int[1];
    context.registerReceiver(new PermissionReceiver(() -> results[0]++),
        new IntentFilter("org.veltarel.permission.bridge"), Context.RECEIVER_NOT_EXPORTED);
    PermissionReceiver.sendBridgeBroadcast(context);
    // The broadcast is delivered through the main looper, so the count changes only after idling.
    ShadowLooper.idleMainLooper();
    assertEquals(1, results[0]);
  }
}
