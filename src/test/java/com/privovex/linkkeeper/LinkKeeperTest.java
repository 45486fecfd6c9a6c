/*
 * Builds MainActivity under Robolectric and sends each link through EventDispatcher under event
 * 50331648, with the activity and the link as arguments. It then reads the next started activity
 * from the shadow to see which page, action and extras the link produced. Class links, unknown
 * classes and provider links are checked first. For gated links, a token in UserAccount's prefs
 * opens the target at once. Without a token, the login action opens and the target follows only a
 * LoginEvent with status 0 or 1, and only if no LogoutEvent came in between. Each test starts
 * logged out, and routes added in setup are cleared afterward.
 */
package com.privovex.linkkeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.veltarel.account.LoginManager;
import com.veltarel.account.UserAccount;
import com.veltarel.account.event.LoginEvent;
import com.veltarel.account.event.LogoutEvent;
import com.veltarel.flutterrouter.FlutterProviderStandIn;
import com.veltarel.loginrouter.LoginProviderStandIn;
import com.veltarel.quantitativetradingrouter.QuantitativeTradingProviderStandIn;
import com.veltarel.toolsremindrouter.RemindProviderStandIn;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import org.ellalix.event.EventDispatcher;
import org.ellalix.prefs.wrapper.PrefsDelegate;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.veltarel.car.MainActivity;
import org.veltarel.car.SplashActivity;

/** Links dispatched as event 50331648 from the running main page reach their page or provider. */
@RunWith(RobolectricTestRunner.class)
public class LinkKeeperTest {
  /**
   * A gated link; setup routes the mine module's page to SplashActivity, so this link arrives
   * there.
   */
  private static final String MODIFY_INFO = "org.veltarel.finance.active.me.ModifyInfoActivity?from=me";
  /**
   * A gated mall link with a trailing '&'. assertMall checks the plugin page it resolves to and
   * its extras.
   */
  private static final String MALL = "org.veltarel.finance.WmWebViewActivity?id=5&sig=YWI=&";
  private MainActivity main;
  private ShadowActivity shadow;

  @Before
  public void startMain() {
    main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadow = shadowOf(main);
    shadow.getNextStartedActivity(); // the splash MainActivity starts itself
    // An empty token makes every test start logged out.
    setToken("");
    // The singleton is created before the LogoutEvent is posted, so that event can reach it.
    LoginManager.getInstance();
    EventBus.getDefault().post(new LogoutEvent()); // no callback left from another test
    // the mine module is hosted elsewhere: forward its page to one this app holds
    RouteMapping.routes.put("com.veltarel.mine.ui.ModifyInfoActivity", SplashActivity.class.getName());
  }

  @After
  public void clear() {
    // routes is static, so clearing it keeps one test's mapping out of the next.
    RouteMapping.routes.clear();
  }

  private Intent open(String link) {
    // Returns null when the link started nothing.
    EventDispatcher.getInstance().dispatch(50331648, main, link);
    return shadow.getNextStartedActivity();
  }

  /** What the sign-in module does: the token in UserAccount's "user" prefs (the singleton outlives a test's app). */
  private static void setToken(String token) {
    try {
      Field settings = UserAccount.class.getDeclaredField("settings");
      settings.setAccessible(true);
      ((PrefsDelegate) settings.get(UserAccount.getInstance())).putString("user_token", token);
    } catch (ReflectiveOperationException e) {
      // Reflection failures end the test at once rather than leaving the token unset.
      throw new AssertionError(e);
    }
  }

  @Test
  public void classLinkStartsActivityWithDecodedExtras() {
    // Traced: "a=1" gives "1", "b=x%20y" is decoded to "x y", "c=k=v" splits at the first '=' only
    // and gives "k=v", and the bare "flag" gives "".
    Intent intent = open("org.veltarel.car.SplashActivity?a=1&b=x%20y&c=k=v&flag");
    assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals("1", intent.getStringExtra("a"));
    assertEquals("x y", intent.getStringExtra("b"));
    assertEquals("k=v", intent.getStringExtra("c"));
    assertEquals("", intent.getStringExtra("flag"));
  }

  @Test
  public void unknownClassIsCaughtAndLogged() {
    PrintStream err = System.err;
    ByteArrayOutputStream log = new ByteArrayOutputStream();
    // The stream flushes on every write so the log is complete before it is checked, and the
    // finally block restores System.err even when the assertion fails.
    System.setErr(new PrintStream(log, true));
    try {
      assertNull(open("org.veltarel.car.NoSuchActivity?a=1"));
    } finally {
      System.setErr(err);
    }
    // The missing class is caught and printed to System.err, and no activity is started.
    assertTrue(log.toString().contains("ClassNotFoundException: org.veltarel.car.NoSuchActivity"));
  }

  @Test
  public void providerLinksReachTheirProviders() {
    // The page= value becomes the "route" extra, and query pairs become extras, with %26 decoded
    // to '&'.
    Intent flutter = open("flutter://page=my_page?uid=7&t=a%26b");
    assertEquals(FlutterProviderStandIn.ACTION_FLUTTER, flutter.getAction());
    assertEquals("my_page", flutter.getStringExtra("route"));
    assertEquals("7", flutter.getStringExtra("uid"));
    assertEquals("a&b", flutter.getStringExtra("t"));

    // This page goes to the trading provider, and its uid is passed on as "contractCode".
    Intent trading = open("flutter://page=quantitative_combination_page?uid=42");
    assertEquals(QuantitativeTradingProviderStandIn.ACTION_TRADING, trading.getAction());
    assertEquals("42", trading.getStringExtra("contractCode"));

    Intent remind = open("org.veltarel.finance.active.me.remind.RemindActivity");
    assertEquals(RemindProviderStandIn.REMIND_PAGE, remind.getComponent().getClassName());

    // className names the component to start, and the other pairs become extras, so "a%26b%3D" is
    // decoded to "a&b=".
    Intent plugin = open("org.veltarel.pluginmiddle.ShadowTransitionActivity?className=org.veltarel.mall.Goods&id=9&t=a%26b%3D");
    assertEquals("org.veltarel.mall.Goods", plugin.getComponent().getClassName());
    assertEquals("9", plugin.getStringExtra("id"));
    assertEquals("a&b=", plugin.getStringExtra("t"));
    // Without className, the transition activity itself is started.
    Intent transition = open("org.veltarel.pluginmiddle.ShadowTransitionActivity");
    assertEquals("org.veltarel.pluginmiddle.ShadowTransitionActivity", transition.getComponent().getClassName());
  }

  @Test
  public void loggedInGatedLinksOpenAtOnce() {
    // A non-empty token counts as logged in, so gated links skip the login page.
    setToken("token-1");
    Intent info = open(MODIFY_INFO);
    assertEquals(SplashActivity.class.getName(), info.getComponent().getClassName());
    assertEquals("me", info.getStringExtra("from"));
    Intent plain = open("org.veltarel.finance.active.me.ModifyInfoActivity"); // no query: forwarded all the same
    assertEquals(SplashActivity.class.getName(), plain.getComponent().getClassName());
    assertMall(open(MALL));
  }

  @Test
  public void loggedOutGatedLinksWaitForLogin() {
    // The gated link first opens the login action. A status 1 login then starts the waiting page.
    assertLoginOpened(open(MODIFY_INFO));
    login(1);
    assertEquals(SplashActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

    assertLoginOpened(open(MALL));
    // A logout between the login page and the login drops the waiting link, so the following
    // status 1 login starts nothing.
    EventBus.getDefault().post(new LogoutEvent());
    login(1);
    assertNull("logout drops the callback", shadow.getNextStartedActivity());
    for (int failed : new int[] {2, 3}) {
      assertLoginOpened(open(MALL));
      login(failed);
      assertNull("status " + failed + " is no login", shadow.getNextStartedActivity());
    }
    // A status 0 login does open the waiting mall link.
    assertLoginOpened(open(MALL));
    login(0);
    assertMall(shadow.getNextStartedActivity());
  }

  /**
   * Posts on the default EventBus, where the pending gated link waits for it.
   */
  private static void login(int status) {
    LoginEvent event = new LoginEvent();
    event.status = status;
    EventBus.getDefault().post(event);
  }

  private void assertLoginOpened(Intent intent) {
    assertEquals(LoginProviderStandIn.ACTION_LOGIN, intent.getAction());
    // Only the login action may start; the target must not open alongside it.
    assertNull(shadow.getNextStartedActivity());
  }

  private static void assertMall(Intent plugin) {
    assertEquals("org.veltarel.mall.MainActivity", plugin.getComponent().getClassName());
    // The plugin group is added as an extra, and "id" and "sig" keep their query values.
    assertEquals("plugin-mall", plugin.getStringExtra("plugin_group"));
    assertEquals("5", plugin.getStringExtra("id"));
    assertEquals("YWI=", plugin.getStringExtra("sig"));
  }
}
