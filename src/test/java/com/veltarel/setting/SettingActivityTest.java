/*
 * Drives SettingActivity under Robolectric: opening it from MainActivity's JavaScript bridge,
 * per-item highlighting and page loading, text shrinking on a narrow screen, and the update flow
 * from BackendServer's config reply through UpdateDialog to download, signature check and install.
 * launchWithBackend restarts BackendServer, clears the cached update module, starts MainActivity
 * and returns the dialog its config reply opened, or null. clickUpdate builds on it by setting the
 * installed app's and the downloaded archive's signatures before tapping update. await and poll
 * wait on worker threads in 20 ms steps for up to 5 s.
 */
package com.veltarel.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.veltarel.initconfig.InitConfigCache;
import com.veltarel.storage.CacheDirs;

import java.io.File;
import java.nio.file.Files;
import java.security.cert.CertificateFactory;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipFile;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.veltarel.backend.BackendServer;
import org.veltarel.car.MainActivity;
import org.veltarel.finance.WebViewActivity;

/** The bridge opens settings, its items, the update button, the update dialog's buttons. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
  /**
   * The APK BackendServer serves as the update; downloads are compared with its bytes, and the
   * getTabAndExp.json beside it is the config reply one test copies and edits.
   */
  private static final File SERVED_APK = new File("stubs/org/veltarel/backend/app-update.apk");
  /**
   * Signature clickUpdate gives the installed app; the install test gives the archive the same one
   * so both match.
   */
  private static final Signature OWN_KEY = new Signature("3082010a0282010100c0ffee");
  private final Application app = RuntimeEnvironment.getApplication();

  @After
  public void stopBackend() {
    BackendServer.stop();
  }

  @Test
  @Config(qualifiers = "w1280dp-h720dp-land")
  public void bridgeOpensSettingsWhereEachItemLoadsItsPageAndHighlightsAlone() {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    shadowOf(main).getNextStartedActivity(); // the splash
    // goView starts SettingActivity, and since Robolectric does not launch started intents, that
    // intent is built into an activity by hand.
    new WebViewActivity.JsBridge(main).goView("");
    Intent next = shadowOf(main).getNextStartedActivity();
    assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
    RecyclerView list = settings.findViewById(R.id.rv_setting);
    WebView web = settings.findViewById(R.id.web_view);
    View panel = settings.findViewById(R.id.cons_update);
    TextView title = settings.findViewById(R.id.tv_title);
    // Four rows: three that load pages and one update item.
    assertEquals(4, list.getAdapter().getItemCount());
    String[] pages = {"https://www.tradeapp.example/p/law.html",
        "https://c.tradeapp.example/trade/tradeapp_reg_agreement.html",
        "https://activity.tradeapp.example/m/agreements/privacy.html", null};
    // Rows are clicked out of order so each click must move the highlight, not just add one; pages
    // is indexed by row, and row 3 has no page but shows the update panel.
    for (int i : new int[] {1, 2, 0, 3}) {
      list.getChildAt(i).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      if (pages[i] != null) {
        assertEquals(pages[i], shadowOf(web).getLastLoadedUrl());
      }
      assertEquals(pages[i] == null ? View.VISIBLE : View.GONE, panel.getVisibility());
      // Every row is checked after each click: only the clicked row gets text color c on
      // background a, all others b on blue, and the title reads 星图 plus the clicked row's text.
      for (int row = 0; row < 4; row++) {
        TextView rowTitle = list.getChildAt(row).findViewById(R.id.tv_title);
        int background = ((ColorDrawable) list.getChildAt(row).getBackground()).getColor();
        assertEquals(app.getColor(row == i ? R.color.c : R.color.b), rowTitle.getCurrentTextColor());
        assertEquals(app.getColor(row == i ? R.color.a : R.color.blue), background);
        if (row == i) {
          assertEquals("星图" + rowTitle.getText(), title.getText().toString());
        }
      }
    }
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void narrowScreenShrinksTextsByAFactorOf1Point2() {
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    // 22sp at xhdpi, density 2, is 44 px; divided by 1.2 that is about 36.7 px, with 0.5 px
    // leeway.
    assertEquals(22 * 2 / 1.2f, ((TextView) settings.findViewById(R.id.tv_title)).getTextSize(), 0.5f);
    RecyclerView list = settings.findViewById(R.id.rv_setting);
    // the rows take the first text's size (the 28sp back arrow) once it has shrunk, shrunk once more
    assertEquals(28 * 2 / 1.2f / 1.2f, ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getTextSize(), 0.5f);
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void updateButtonShowsDialogWhenBackendOffersNewerVersion() throws Exception {
    // The backend's default config offers a newer version, so launching MainActivity already shows
    // an UpdateDialog.
    Dialog first = launchWithBackend(null);
    assertTrue(first instanceof UpdateDialog && first.isShowing());
    // With a newer version known, a fresh SettingActivity labels the update status 更新最新版本.
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    assertEquals("更新最新版本", ((TextView) settings.findViewById(R.id.tv_update_status)).getText());
    tapUpdateButton(settings);
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The update button opens a new dialog rather than reshowing the launch one, and shows no
    // toast.
    assertNotSame(first, dialog);
    assertTrue(dialog instanceof UpdateDialog && dialog.isShowing());
    assertNull(ShadowToast.getLatestToast());
    dialog.findViewById(R.id.update_shadow).performClick(); // a tap outside only dismisses
    assertFalse(dialog.isShowing());
    // -1 is the default given to getInt, so dismissing by the outside tap stores no update entry,
    // unlike cancel.
    assertEquals(-1, app.getSharedPreferences("mySharedPreferences", 0).getInt("update", -1));
  }

  @Test
  @Config(qualifiers = "w1280dp-h720dp-land")
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void updateButtonToastsWhenBackendOffersNoNewerVersion() throws Exception {
    // Copies the config reply into a temp dir with versionCode 2 changed to 1, so the backend
    // offers no newer version; replace needs the exact text "versionCode": 2 and otherwise changes
    // nothing.
    File data = Files.createTempDirectory("backend").toFile();
    String conf = new String(Files.readAllBytes(new File(SERVED_APK.getParentFile(), "getTabAndExp.json").toPath()), "UTF-8");
    Files.write(new File(data, "getTabAndExp.json").toPath(), conf.replace("\"versionCode\": 2", "\"versionCode\": 1").getBytes("UTF-8"));
    // No dialog at launch is the first sign that version 1 is not offered as newer.
    assertNull(launchWithBackend(data));
    SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    tapUpdateButton(settings);
    assertNull(ShadowDialog.getLatestDialog());
    View toast = ShadowToast.getLatestToast().getView();
    assertEquals("当前已是最新版本", ((TextView) toast.findViewById(R.id.custom_toast_text)).getText().toString());
  }

  @Test
  public void updateDownloadsAndDeletesApkSignedWithAnotherKey() throws Exception {
    Signature foreign;
    // Reads the certificate in the served APK's META-INF/UPD.RSA to make a Signature other than
    // OWN_KEY, so the downloaded archive reports a foreign signer.
    try (ZipFile zip = new ZipFile(SERVED_APK)) {
      foreign = new Signature(CertificateFactory.getInstance("X.509")
          .generateCertificates(zip.getInputStream(zip.getEntry("META-INF/UPD.RSA"))).iterator().next().getEncoded());
    }
    File apk = clickUpdate(foreign);
    // Waits without running the main looper until the file has full size and its .position file is
    // gone, so the bytes are compared before the await below runs the looper and expects the file
    // deleted.
    poll(() -> apk.length() == SERVED_APK.length() && !new File(apk.getPath() + ".position").exists(), false);
    assertArrayEquals(Files.readAllBytes(SERVED_APK.toPath()), Files.readAllBytes(apk.toPath()));
    await(() -> !apk.exists());
    // Nothing was started, so no install is offered for an archive with a foreign signature.
    assertNull(shadowOf(app).getNextStartedActivity());
  }

  @Test
  public void updateInstallsApkWithTheAppsOwnPackageAndSignature() throws Exception {
    File apk = clickUpdate(OWN_KEY);
    // The install intent is started from the main looper after the download, so await runs the
    // looper until it appears.
    await(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, install.getAction());
    assertEquals("application/vnd.android.package-archive", install.getType());
    // The APK is handed over as a content URI under this authority, its last segment the file
    // name.
    assertTrue(install.getData().toString().startsWith("content://org.veltarel.car.file.path.share/"));
    assertTrue(install.getData().toString().endsWith("/" + apk.getName()));
    assertArrayEquals(Files.readAllBytes(SERVED_APK.toPath()), Files.readAllBytes(apk.toPath()));
  }

  @Test
  public void cancelRemembersVersionAndWebViewActivityStopsOffering() throws Exception {
    Dialog dialog = launchWithBackend(null);
    // R.id.k dismisses the dialog and stores 1 under update, after which a new launch opens no
    // dialog.
    dialog.findViewById(R.id.k).performClick();
    assertFalse(dialog.isShowing());
    assertEquals(1, app.getSharedPreferences("mySharedPreferences", 0).getInt("update", -1));
    assertNull(launchWithBackend(null));
  }

  /** Taps item 4 and then the update button, which with the version text must show whole on the screen. */
  private static void tapUpdateButton(SettingActivity settings) {
    // The fourth row may be off screen, and findViewHolderForAdapterPosition finds only laid-out
    // rows, so the list is scrolled and the looper idled first.
    RecyclerView list = settings.findViewById(R.id.rv_setting);
    list.scrollToPosition(3);
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewHolderForAdapterPosition(3).itemView.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // getGlobalVisibleRect returning true with full width and height means neither the version
    // text nor the button is clipped.
    for (int id : new int[] {R.id.tv_version, R.id.rcl_update}) {
      View view = settings.findViewById(id);
      Rect shown = new Rect();
      assertTrue(view.getGlobalVisibleRect(shown));
      assertTrue(view.getHeight() > 0 && shown.height() == view.getHeight() && shown.width() == view.getWidth());
    }
    settings.findViewById(R.id.rcl_update).performClick();
  }

  /** Starts MainActivity against the stand-in backend; returns the dialog its config reply opened. */
  private static Dialog launchWithBackend(File data) throws Exception {
    // Any earlier server is stopped so each launch gets a fresh one, reading config from data when
    // given.
    BackendServer.stop();
    String url = data == null ? BackendServer.start() : BackendServer.start(data);
    // Clearing the saved module makes the await below wait for this launch's config reply rather
    // than pass on an older module with the same url.
    InitConfigCache.saveUpdateModule(null);
    // Remembered so a dialog left from an earlier launch is not returned as new.
    Dialog before = ShadowDialog.getLatestDialog();
    Robolectric.buildActivity(MainActivity.class).setup();
    await(() -> InitConfigCache.getUpdateModule().apkUrl.startsWith(url));
    // the dialog is posted to the main looper after the module is saved: give it a second to come
    for (long end = System.currentTimeMillis() + 1000; ShadowDialog.getLatestDialog() == before
        && System.currentTimeMillis() < end; Thread.sleep(20)) {
      shadowOf(Looper.getMainLooper()).idle();
    }
    Dialog latest = ShadowDialog.getLatestDialog();
    // null when no new dialog came within the second.
    return latest == before ? null : latest;
  }

  /**
   * Signs the installed app with OWN_KEY, lets the APK the backend serves read as this package signed
   * with signature, and taps update in the dialog the backend's newer version opened.
   */
  private File clickUpdate(Signature signature) throws Exception {
    PackageManager pm = app.getPackageManager();
    // Gives the installed package the OWN_KEY signature to compare with the archive's.
    shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {OWN_KEY};
    Dialog dialog = launchWithBackend(null);
    // Path the update downloads the version 2 APK to; setPackageArchiveInfo makes the package
    // manager report archive for it, with this package's name and the given signature.
    File apk = new File(CacheDirs.downloadsPath, "tradeapp_v2.data");
    PackageInfo archive = new PackageInfo();
    archive.packageName = app.getPackageName();
    archive.signatures = new Signature[] {signature};
    shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
    // Drains every started activity so later getNextStartedActivity and peekNextStartedActivity
    // calls see only what the update starts.
    while (shadowOf(app).getNextStartedActivity() != null) { } // the splash
    dialog.findViewById(R.id.l).performClick();
    // The toast confirms the tap started the download.
    assertEquals("正在下载", ShadowToast.getTextOfLatestToast());
    return apk;
  }

  /**
   * Waits as poll does, running main looper messages between checks.
   */
  static void await(BooleanSupplier done) throws InterruptedException {
    poll(done, true);
  }

  /** Waits up to 5 s for done, running the main looper's messages if idle. */
  static void poll(BooleanSupplier done, boolean idle) throws InterruptedException {
    // Checks done before each 20 ms sleep and fails with timed out once 5000 ms have passed; a
    // done already true returns at once without idling.
    for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
      assertTrue("timed out", System.currentTimeMillis() < end);
      if (idle) {
        shadowOf(Looper.getMainLooper()).idle();
      }
    }
  }
}
