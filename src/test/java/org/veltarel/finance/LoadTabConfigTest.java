/*
 * Drives MainActivity's startup under Robolectric against BackendServer and checks what the
 * getTabAndExp reply leaves behind: the cached init config, the UpdateModule fields, whether an
 * update dialog shows, and the parameters of the last request. Before each test a listener is
 * registered with EventDispatcher, and startMain waits for that listener's first tag before
 * asserting. Two tests use serve to copy the JSON stub into a temporary folder with one edit, so
 * the backend answers with a changed versionCode or null tips. tearDown unregisters the listener
 * and stops the server that the test started.
 */
package org.veltarel.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.LegacyCrypto;
import com.veltarel.initconfig.InitConfigCache;
import com.veltarel.initconfig.UpdateModule;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.ellalix.event.EventDispatcher;
import org.ellalix.event.EventListener;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.veltarel.backend.BackendServer;
import org.veltarel.car.MainActivity;

/** MainActivity's getTabAndExp round trip through the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class LoadTabConfigTest {
  /**
   * Gives each test its own directory for the edited stub; JUnit deletes it after the test.
   */
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  /**
   * Tags in the order they arrive; startMain reads only the first.
   */
  private final List<Object> tags = new ArrayList<>();
  private final EventListener listener = new EventListener() {
    @Override public void handle(int id, Object... args) {
      // Only this event id is recorded, and its second argument is the tag string.
      if (id == 822083600) {
        tags.add(args[1]);
      }
    }

    // Returns null, so this listener answers no request-style message.
    @Override public Object handleResponseMessage(int id, Object... args) {
      return null;
    }
  };

  @Before public void setUp() {
    // Registered before the activity is built, so the first tag event cannot be missed.
    EventDispatcher.getInstance().register(listener);
  }

  @After public void tearDown() {
    EventDispatcher.getInstance().unregister(listener);
    BackendServer.stop();
  }

  private void startMain() throws InterruptedException {
    // setup() takes the activity through create, start and resume, which starts the config
    // request.
    Robolectric.buildActivity(MainActivity.class).setup();
    // Polls at most 100 times with 50 ms sleeps, about 5 s in all, and stops as soon as a tag
    // arrives; idling the main looper runs callbacks posted from the network thread.
    for (int i = 0; i < 100 && tags.isEmpty(); i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
    // If no tag came within the time limit, get(0) throws and the test fails here.
    assertEquals("quotes,news,tools", tags.get(0));
  }

  @Test public void newerVersionIsSavedAndOpensUpdateDialog() throws Exception {
    // The returned base URL is needed to build the expected apk URL below.
    String base = BackendServer.start();
    startMain();
    assertTrue(InitConfigCache.getInitCache().getString("initConfig", "").contains("\"tags\":\"quotes,news,tools\""));
    UpdateModule update = InitConfigCache.getUpdateModule();
    // The stub's versionCode 2 leads to a dialog, while equalVersionOpensNoDialog rewrites it to 1
    // and expects none.
    assertEquals(2, update.versionCode);
    assertEquals(base + "/download/app-update.apk", update.apkUrl);
    assertEquals("1. 修复已知问题\n2. 提升页面加载速度", update.tips);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog != null && dialog.isShowing());
    List<Map<String, String>> asked = BackendServer.requests();
    Map<String, String> last = asked.get(asked.size() - 1);
    assertEquals("/Advertising/api/getTabAndExp", last.get("path"));
    assertEquals(LegacyCrypto.getEncryptKey(), last.get("encript_key"));
    assertEquals("Android", last.get("platform"));
  }

  /** Starts the backend with the shipped config where the first match of regex is replaced. */
  private void serve(String regex, String replacement) throws Exception {
    // A path relative to the test run's working directory.
    File shipped = new File("stubs/org/veltarel/backend/getTabAndExp.json");
    String json = new String(Files.readAllBytes(shipped.toPath()), StandardCharsets.UTF_8);
    // The copy keeps the file name, so the server rooted at tmp serves it at the same path;
    // replaceFirst treats the first argument as a regular expression.
    Files.write(new File(tmp.getRoot(), shipped.getName()).toPath(),
        json.replaceFirst(regex, replacement).getBytes(StandardCharsets.UTF_8));
    BackendServer.start(tmp.getRoot());
  }

  @Test public void equalVersionOpensNoDialog() throws Exception {
    // Matches the exact text with one space after the colon; if the stub is formatted another way,
    // nothing is replaced and the versionCode assertion fails.
    serve("\"versionCode\": 2", "\"versionCode\": 1");
    startMain();
    assertEquals(1, InitConfigCache.getUpdateModule().versionCode);
    assertNull(ShadowDialog.getLatestDialog());
  }

  @Test public void updateWithNullTipsStillOpensUpdateDialog() throws Exception {
    // The greedy .* does not cross a line break, so the whole quoted value up to the last quote on
    // its line becomes null.
    serve("\"tips\": \".*\"", "\"tips\": null");
    startMain();
    // A null tips value is read back as an empty string, and the dialog still opens.
    assertEquals("", InitConfigCache.getUpdateModule().tips);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }
}
