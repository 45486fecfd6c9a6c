/*
 * Each test writes a zip to a temporary file, points the application's sourceDir at it and calls
 * initChannel, then reads getChannel. The saved channel lives in the "ChannelPrefs" prefs under
 * "app_channel". An ordinary saved channel wins over the APK's channel. "welnolin", "official" and
 * a missing entry ("unKnown") replace the saved value.
 */
package com.talrivia.channel;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The channel comes from the installed APK (META-INF/channel) and a saved one is kept. */
@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();
  private final Application app = RuntimeEnvironment.getApplication();

  /** Installs an APK carrying the given channel (null: no channel entry) and runs initChannel. */
  private String init(String channel) throws Exception {
    File apk = tmp.newFile();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
      // A null channel writes only classes.dex, so the APK has no channel entry. Otherwise
      // META-INF/channel holds the name plus a newline, which does not appear in the result.
      zip.putNextEntry(new ZipEntry(channel == null ? "classes.dex" : "META-INF/channel"));
      zip.write((channel == null ? "" : channel + "\n").getBytes(StandardCharsets.UTF_8));
    }
    // initChannel reads the APK at this path, so each call sees the zip just written.
    app.getApplicationInfo().sourceDir = apk.getPath();
    ChannelUtil.initChannel(app);
    return ChannelUtil.getChannel();
  }

  @Test
  public void savedChannelWinsOverAnotherChannel() throws Exception {
    // Cleared so "a" becomes the saved channel, which the later "b" APK then cannot replace.
    app.getSharedPreferences("ChannelPrefs", 0).edit().clear().commit();
    assertEquals("a", init("a"));
    assertEquals("a", init("b"));
  }

  @Test
  public void unKnownWelnolinAndOfficialReplaceTheSavedChannel() throws Exception {
    app.getSharedPreferences("ChannelPrefs", 0).edit().putString("app_channel", "a").commit();
    assertEquals("welnolin", init("welnolin"));
    assertEquals("official", init("official"));
    assertEquals("unKnown", init(null));
    // "unKnown" is not just returned: it is also written over the saved "a".
    assertEquals("unKnown", app.getSharedPreferences("ChannelPrefs", 0).getString("app_channel", ""));
  }
}
