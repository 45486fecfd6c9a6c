/*
 * Builds custom views from the resource module inside a plain AppCompatActivity and checks
 * drawing, measuring, animation, status text, dialogs and click routing. setUp gives each test a
 * fresh activity whose content is a vertical LinearLayout root; views that must be laid out or
 * drawn are added to root, and the looper is then idled. attrs supplies XML-style attributes
 * through Robolectric's AttributeSetBuilder. NATIVE graphics mode makes Canvas drawing produce
 * real pixels, so bitmap colours can be read back.
 */
package org.veltarel.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privovex.basearchiteture.DialogHelper;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.veltarel.car.R;
import org.veltarel.resource.button.round.RoundConstraintLayout;
import org.veltarel.resource.dialog.PublicDialog;
import org.veltarel.resource.loading.LoadingView;
import org.veltarel.resource.statelayout.NetWorkStatusContainerView;
import org.veltarel.resource.statelayout.NetworkFailureLayout;

/** Round layout, loading and state views, dialogs, check box and comment text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResourceViewsTest {

  private AppCompatActivity activity;
  private LinearLayout root;

  @Before
  public void setUp() {
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    root = new LinearLayout(activity);
    root.setOrientation(LinearLayout.VERTICAL);
    activity.setContentView(root);
  }

  private static AttributeSetBuilder attrs() {
    return Robolectric.buildAttributeSet();
  }

  @Test
  public void roundLayoutDrawsRadiusBorderAndStateColours() {
    // The settings are a 12 px radius, a 4 px blue border, and a background with green normal, red
    // pressed and blue disabled colours.
    RoundConstraintLayout round = new RoundConstraintLayout(activity, attrs()
        .addAttribute(R.attr.round_radius, "12px").addAttribute(R.attr.round_borderColor, "@color/public_blue_color")
        .addAttribute(R.attr.round_borderWidth, "4px").addAttribute(R.attr.round_setBackground, "true")
        .addAttribute(R.attr.round_normalColor, "#FF00FF00").addAttribute(R.attr.round_pressedColor, "#FFFF0000")
        .addAttribute(R.attr.round_disabledColor, "#FF0000FF").build());
    // 200 by 60 px, the size the pixel offsets below depend on.
    root.addView(round, new LinearLayout.LayoutParams(200, 60));
    ShadowLooper.idleMainLooper();
    // drawn as part of the whole window, the border stays on the view's own edges
    View decor = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(bitmap));
    int[] at = new int[2];
    round.getLocationInWindow(at);
    int blue = activity.getColor(R.color.public_blue_color);
    // x 2 lies inside the 4 px left border, x 197 inside the right border (196 to 199) and y 57
    // inside the bottom one (56 to 59).
    assertEquals(blue, bitmap.getPixel(at[0] + 2, at[1] + 30));
    assertEquals(blue, bitmap.getPixel(at[0] + 197, at[1] + 30));
    assertEquals(blue, bitmap.getPixel(at[0] + 100, at[1] + 57));
    // (2,2) lies outside the 12 px corner curve, so it is not border blue; the centre (100,30)
    // shows the normal fill.
    assertNotEquals(blue, bitmap.getPixel(at[0] + 2, at[1] + 2));
    assertEquals(0xFF00FF00, bitmap.getPixel(at[0] + 100, at[1] + 30));

    Outline outline = new Outline();
    // The outline carries the same 12 px radius, and clipping to it is on.
    round.getOutlineProvider().getOutline(round, outline);
    assertEquals(12f, outline.getRadius(), 0f);
    assertTrue(round.getClipToOutline());

    round.setPressed(true);
    // getCurrent returns the drawable picked for the current state: red while pressed, blue when
    // disabled.
    assertEquals(0xFFFF0000, ((ColorDrawable) round.getBackground().getCurrent()).getColor());
    round.setPressed(false);
    round.setEnabled(false);
    assertEquals(0xFF0000FF, ((ColorDrawable) round.getBackground().getCurrent()).getColor());
  }

  @Test
  public void roundLayoutHonoursMaxMinSizeAndWidthRatio() {
    RoundConstraintLayout limited = new RoundConstraintLayout(activity, attrs()
        .addAttribute(R.attr.round_maxWidth, "100px").addAttribute(R.attr.round_minHeight, "80px").build());
    // A 250 px child exceeds the 100 px maxWidth, and a 10 px height is below the 80 px minHeight,
    // so both limits take effect.
    limited.addView(new View(activity), new ConstraintLayout.LayoutParams(250, 10));
    for (int pass = 0; pass < 2; pass++) { // the minimum holds on every measure pass
      limited.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(500, MeasureSpec.AT_MOST));
      assertEquals(100, limited.getMeasuredWidth());
      assertEquals(80, limited.getMeasuredHeight());
    }

    RoundConstraintLayout ratio = new RoundConstraintLayout(activity, attrs().addAttribute(R.attr.round_widthRatio, "0.5").build());
    ratio.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    // The width is half the display width, so a 1080 px display would give 540.
    assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, ratio.getMeasuredWidth());
  }

  @Test
  public void loadingViewAnimatesWhileVisibleAndStopsWhenGone() {
    int[] frames = {0};
    // Each postInvalidate is counted as one animation frame.
    LoadingView loading = new LoadingView(activity) {
      @Override
      public void postInvalidate() {
        frames[0]++;
        super.postInvalidate();
      }
    };
    root.addView(loading, new LinearLayout.LayoutParams(60, 60));
    loading.setVisibility(View.VISIBLE);
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // At least 10 frames in one second of looper time means a frame about every 100 ms or more
    // often.
    assertTrue("frames in 1 s: " + frames[0], frames[0] >= 10);
    loading.setVisibility(View.GONE);
    int stopped = frames[0];
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    // Once the view is GONE, no more frames are posted.
    assertEquals(stopped, frames[0]);
  }

  @Test
  public void statusContainerSetsLoadingTextAndFailureLayoutRetries() {
    NetWorkStatusContainerView status = new NetWorkStatusContainerView(activity);
    status.setLoadingText("正在加载数据");
    assertEquals("正在加载数据", ((TextView) status.findViewById(R.id.tv_tips)).getText().toString());
    // Setting loading text leaves the status_work view hidden.
    assertEquals(View.GONE, status.findViewById(R.id.status_work).getVisibility());

    NetworkFailureLayout failure = new NetworkFailureLayout(activity, attrs().addAttribute(R.attr.errorText, "出错了").build());
    // Starts at -1, so reading 0 proves the callback ran and received status 0.
    int[] retried = {-1};
    failure.setErrorClick(s -> retried[0] = s);
    TextView message = failure.findViewById(R.id.tv_network_failure);
    Button retry = failure.findViewById(R.id.btn_network_failure);
    // Status 0 shows the errorText attribute with the retry button; 1 shows fixed empty-data text
    // without the button; 2 hides the whole layout.
    failure.setStatus(0);
    assertEquals("出错了", message.getText().toString());
    assertEquals(View.VISIBLE, retry.getVisibility());
    retry.performClick();
    assertEquals(0, retried[0]);
    failure.setStatus(1);
    assertEquals("暂无数据", message.getText().toString());
    assertEquals(View.GONE, retry.getVisibility());
    failure.setStatus(2);
    assertEquals(View.GONE, failure.getVisibility());
  }

  @Test
  public void publicDialogAndLoadingDialogShowTheirTexts() {
    PublicDialog dialog = new PublicDialog(activity, attrs().addAttribute(R.attr.dl_title, "提示标题")
        .addAttribute(R.attr.dl_middleLayout, "@layout/public_layout_loading_dialog").build());
    assertEquals("提示标题", dialog.getTopTextView().getText().toString());
    // The dl_middleLayout attribute adds the loading layout, which gives two children.
    assertEquals(2, dialog.getChildCount());
    // The literal title "null" makes the dialog create no top TextView.
    assertNull(new PublicDialog(activity, attrs().addAttribute(R.attr.dl_title, "null").build()).getTopTextView());

    DialogHelper helper = new DialogHelper();
    helper.showDialog(activity, "请稍候");
    // Taken after the first call, so shown is the first dialog, and the final assertion checks
    // that it was closed.
    Dialog shown = ShadowDialog.getLatestDialog();
    assertTrue(shown.isShowing());
    assertEquals("请稍候", ((TextView) shown.findViewById(R.id.tv_tips)).getText().toString());
    helper.showDialog(activity, "请稍候"); // the dialog already showing is the one dismissed
    helper.dismissDialog(activity);
    assertFalse(shown.isShowing());
  }

  @Test
  public void checkBoxTogglesTickGlyphAndColour() {
    GkdCheckBox box = new GkdCheckBox(activity, attrs().addAttribute(R.attr.checkedColor, "@color/sk_main_text").build());
    // The text is a glyph string from resources: the untick glyph when unchecked, the tick glyph
    // when checked.
    assertEquals(activity.getString(R.string.ic_overall_untick), box.getText().toString());
    box.performClick();
    assertTrue(box.isChecked());
    assertEquals(activity.getString(R.string.ic_overall_tick), box.getText().toString());
    // When checked, the colour comes from the checkedColor attribute; when unchecked, it is
    // sk_dim_text_color35.
    assertEquals(activity.getColor(R.color.sk_main_text), box.getCurrentTextColor());
    box.performClick();
    assertEquals(activity.getString(R.string.ic_overall_untick), box.getText().toString());
    assertEquals(activity.getColor(R.color.sk_dim_text_color35), box.getCurrentTextColor());
  }

  @Test
  public void commentTextSwallowsAConsumedClick() {
    CommentTextView comment = new CommentTextView(activity);
    // clicks[0] counts the view's own click listener, and clicks[1] counts the span.
    int[] clicks = {0, 0};
    SpannableString text = new SpannableString("回复评论");
    // The span covers the first two characters and sets consumeClick, which keeps the view
    // listener from running for that tap.
    text.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        clicks[1]++;
        comment.consumeClick = true;
      }
    }, 0, 2, 0);
    comment.setText(text);
    comment.setMovementMethod(LinkMovementMethod.getInstance());
    comment.setOnClickListener(v -> clicks[0]++);
    root.addView(comment, new LinearLayout.LayoutParams(200, 60));
    ShadowLooper.idleMainLooper();
    tap(comment, 5);
    assertEquals(1, clicks[1]);
    assertEquals(0, clicks[0]);
    // At x 150 the tap falls past the short text and hits no span, so the view listener runs.
    tap(comment, 150);
    assertEquals(1, clicks[0]);
  }

  private static void tap(View view, float x) {
    // DOWN and UP 50 ms apart at one point form a tap; View posts the click on UP, so idling the
    // looper is needed for it to run.
    long now = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 8, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 8, 0));
    shadowOf(Looper.getMainLooper()).idle();
  }
}
