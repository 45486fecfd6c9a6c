/*
 * Checks five auto-sizing text views inside a 200 px wide vertical layout. A medium text must
 * shrink below the 30 px maximum while still fitting, and a long one must stop at exactly the 10
 * px minimum. Views made without attributes must keep a usable size. Native graphics mode gives
 * real text measurement.
 */
package com.component.autoscaltext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.veltarel.car.R;

/** The auto-sizing text views shrink a long text to their width, never below the minimum. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoTextViewTest {

  /**
   * 12 glyphs, 12/20 of LONG's width. Since LONG overflows 200 px at 10 px but fits at 9, this
   * text is wider than 360 px at 30 px and under about 134 px at 10 px, so its fitted size lies
   * strictly between.
   */
  private static final String TEXT = "沪深三百指数今日收盘上涨";
  /** 20 glyphs: too wide for 200 px at the 10 px minimum, though it would fit at 9 px. */
  private static final String LONG = "沪深三百指数今日收盘上涨百分之二点五个点";

  @Test
  public void longTextShrinksToWidthButNotBelowMinimum() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // One attribute set serves every view: maximum 30 and minimum 10, the minimum given under both
    // the tr_ and as_ names.
    AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.tr_maxSize, "30")
        .addAttribute(R.attr.tr_minSize, "10").addAttribute(R.attr.as_minSize, "10").build();
    AutomaticScalingTextView scaling = new AutomaticScalingTextView(activity, attrs);
    // Starts this view at 30 px, the size TEXT must drop from.
    scaling.setTextSize(TypedValue.COMPLEX_UNIT_PX, 30);
    AutoMaxTextView max = new AutoMaxTextView(activity, attrs);
    AutoMaxTextSpView maxSp = new AutoMaxTextSpView(activity, attrs);
    // Given the same 200 as the layout width.
    max.setMax(200);
    maxSp.setMax(200);
    TextView[] views = {new AutoTextView(activity, attrs), new AutoTextSpView(activity, attrs), scaling, max, maxSp};
    LinearLayout root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    for (TextView view : views) {
      root.addView(view, new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
    activity.setContentView(root);

    for (String text : new String[] {TEXT, LONG}) {
      for (TextView view : views) {
        view.setText(text);
      }
      ShadowLooper.idleMainLooper();
      // Drawing into a bitmap of the laid-out root runs a full draw pass after the looper has run
      // layout, so sizes applied in either pass are in place before the checks.
      root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
      for (TextView view : views) {
        String name = view.getClass().getSimpleName() + " " + text;
        float size = view.getTextSize();
        if (text.equals(TEXT)) {
          assertTrue(name + " shrank: " + size, size > 10 && size < 30);
          // Half a pixel of slack for measurement rounding.
          assertTrue(name + " fits", view.getPaint().measureText(text) <= 200.5f);
        } else {
          assertEquals(name, 10f, size, 0f);
        }
      }
    }
  }

  @Test
  public void viewsBuiltInCodeKeepDefaultSizes() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    AutoMaxTextView max = new AutoMaxTextView(activity);
    AutoMaxTextSpView maxSp = new AutoMaxTextSpView(activity);
    max.setMax(200);
    maxSp.setMax(200);
    TextView[] views = {new AutoTextView(activity), new AutoTextSpView(activity), max, maxSp};
    LinearLayout root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    for (TextView view : views) {
      root.addView(view, new LinearLayout.LayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
      view.setText(TEXT);
    }
    activity.setContentView(root);
    ShadowLooper.idleMainLooper();
    root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    for (TextView view : views) {
      // Just a lower bound, since no minimum was set through attributes here.
      assertTrue(view.getClass().getSimpleName(), view.getTextSize() >= 6);
    }
  }
}
