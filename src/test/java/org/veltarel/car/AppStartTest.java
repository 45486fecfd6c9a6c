/*
 * Checks app start under Robolectric: BaseApplication creates the app_play_id notification
 * channel, MainActivity loads its default page in a WebView with JavaScript and the js_operation
 * bridge, a url extra replaces that page, and the SplashActivity started by MainActivity finishes
 * after exactly one second.
 */
package org.veltarel.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The application starts, MainActivity shows its web page, the splash closes after 1 s. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

  @Test
  public void applicationCreatesNotificationChannel() {
    Context app = RuntimeEnvironment.getApplication();
    // Robolectric builds the manifest's application class, so this confirms it is BaseApplication
    // and that its start ran.
    assertTrue(app instanceof BaseApplication);
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    assertNotNull(manager.getNotificationChannel("app_play_id"));
  }

  @Test
  public void mainShowsWebPageAndSplashClosesAfterOneSecond() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    WebView webView = main.findViewById(org.veltarel.finance.moduleh5.R.id.webview);
    ShadowWebView web = shadowOf(webView);
    assertEquals("https://web.app.example/", web.getLastLoadedUrl());
    assertTrue(webView.getSettings().getJavaScriptEnabled());
    assertNotNull(web.getJavascriptInterface("js_operation"));

    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    // Only create is run; the next lines advance the looper clock by hand.
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, next).create().get();
    // 999 ms leave the splash open and one more millisecond closes it, pinning the delay to
    // exactly 1000 ms.
    ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
    assertFalse(splash.isFinishing());
    ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
    assertTrue(splash.isFinishing());
  }

  @Test
  public void intentUrlWins() {
    // A url extra in the start intent is loaded instead of the default page.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("url", "https://web.app.example/page");
    MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    WebView webView = main.findViewById(org.veltarel.finance.moduleh5.R.id.webview);
    assertEquals("https://web.app.example/page", shadowOf(webView).getLastLoadedUrl());
  }
}
