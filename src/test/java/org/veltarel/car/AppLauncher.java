/*
 * Runs the app start under Robolectric for inspection rather than assertions: builds MainActivity,
 * replays the intent it starts into SplashActivity, lets one looper second and then three real
 * seconds pass so the backend reply can arrive, and then plays the comma-separated steps from the
 * steps system property. After each stage write draws a view tree to a numbered PNG and lists its
 * visible texts in a matching text file, numbered by the screen counter.
 */
package org.veltarel.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.veltarel.setting.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.veltarel.backend.BackendServer;
import org.veltarel.finance.WebViewActivity;

/**
 * The README's start command: runs the app in Robolectric (Application, MainActivity, the
 * SplashActivity it starts, the update dialog when the backend offers a newer version, then the
 * user's steps from -Dsteps=... ("settings": the page's js_operation.goView; "update": a tap on the settings
 * screen's 4th item) against the stand-in backend,
 * and writes what each screen shows to target/screens (a PNG and the visible texts per screen).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
  private static final File OUT = new File("target/screens");
  /**
   * Screens written so far; write increments it first, so names start at 01.
   */
  private int screen;

  @Test
  public void start() throws Exception {
    OUT.mkdirs();
    // start returns the server's URL, which is printed.
    System.out.println("stand-in backend at " + BackendServer.start());
    Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    Intent next = shadowOf(main).getNextStartedActivity();
    // Robolectric does not launch the started intent, so SplashActivity is built from it directly.
    Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
    write("main", main);
    write("splash", splash);
    // Advances the main looper clock by one second, after which the splash's finishing state is
    // printed.
    ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    System.out.println("splash finishing after 1 s: " + splash.isFinishing());
    write("main-after-splash", main);
    // Three seconds of real time with the looper running lets the config reply arrive and possibly
    // open the update dialog.
    settle(Duration.ofSeconds(3));
    Dialog dialog = ShadowDialog.getLatestDialog();
    // A dialog draws in its own window, so its decor view is written with main as the owning
    // activity.
    if (dialog != null && dialog.isShowing()) {
      write("dialog", main, dialog.getWindow().getDecorView());
    }
    Activity settings = null;
    // An unset property gives one empty step that matches neither branch; update is ignored unless
    // a settings step came before it.
    for (String step : System.getProperty("steps", "").split(",")) {
      if (step.equals("settings")) {
        new WebViewActivity.JsBridge(main).goView("");
        Intent intent = shadowOf(main).getNextStartedActivity();
        settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        write("settings", settings);
      } else if (step.equals("update") && settings != null) {
        RecyclerView list = settings.findViewById(com.veltarel.setting.R.id.rv_setting);
        // The fourth row may be off screen; scrolling and idling lays it out so its holder can be
        // found.
        list.scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        write("settings-update", settings);
      }
    }
  }

  /** Lets the main looper run until the time is up, so replies from worker threads arrive. */
  static void settle(Duration time) throws InterruptedException {
    long end = System.currentTimeMillis() + time.toMillis();
    while (System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }

  private void write(String name, Activity activity) throws Exception {
    write(name, activity, activity.getWindow().getDecorView());
  }

  private void write(String name, Activity activity, View root) throws Exception {
    // Two-digit counter then name, e.g. 03-main-after-splash.
    String base = String.format("%02d-%s", ++screen, name);
    // Sizes are at least 1 because createBitmap throws on zero, which a view not yet laid out
    // would report.
    Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
        Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    try (FileOutputStream png = new FileOutputStream(new File(OUT, base + ".png"))) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
    }
    try (PrintWriter txt = new PrintWriter(new File(OUT, base + ".txt"), "UTF-8")) {
      // First line names the activity's class, marked when it is finishing.
      txt.println(activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
      texts(root, txt);
    }
    System.out.println("screen " + base + ": " + activity.getClass().getSimpleName());
  }

  /**
   * Walks the tree depth first, skipping any view that is not VISIBLE along with its children;
   * prints each non-empty TextView text and, for a WebView, its last loaded URL.
   */
  private static void texts(View view, PrintWriter out) {
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      out.println(((TextView) view).getText());
    } else if (view instanceof WebView) {
      out.println("WebView " + shadowOf((WebView) view).getLastLoadedUrl());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        texts(((ViewGroup) view).getChildAt(i), out);
      }
    }
  }
}
