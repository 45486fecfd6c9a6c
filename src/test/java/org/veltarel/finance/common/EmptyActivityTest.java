/*
 * Exercises EmptyActivity, which loads the fragment class named by the fragmentName extra into
 * fl_parent, covering layout mode, back handling, result forwarding, delayed hooks, page-hit
 * reporting and swipe-back. intent and start build the launch intent and take the activity through
 * setup. The nested classes record side effects: HidingFragment counts page hides, HookActivity
 * measures the delay of each post-execute hook from its lifecycle mark, and ResultSubscriber
 * collects events from the default EventBus. Page-hit data is read back from lists on
 * MANServiceProvider's helpers, and swipe builds a touch drag from the left edge.
 */
package org.veltarel.finance.common;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.privovex.basearchiteture.EmptyFragment;
import com.privovex.basearchiteture.R;
import com.talrivia.kdarchitecture.swipelayout.SwipeBackLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.veltarel.resource.dialog.result.ActivityResultEvent;

/** EmptyActivity hosting, back, result 1111, delayed hooks, page hit, swipe-back. */
@RunWith(RobolectricTestRunner.class)
public class EmptyActivityTest {

  /**
   * The count tells a back press that only hides the page apart from one that finishes.
   */
  public static class HidingFragment extends EmptyFragment {
    int hidden;
    @Override public void onPageHide() { hidden++; }
  }

  /** Notes how long after onPostCreate / onPostResume each delayed hook ran. */
  public static class HookActivity extends EmptyActivity {
    /**
     * uptimeMillis marks that the hooks subtract from; under Robolectric's looper clock the
     * differences are exact, such as 500 and 200.
     */
    long postCreateAt;
    long postResumeAt;
    /**
     * One entry is added per hook call, so the list sizes count how often each hook ran.
     */
    final List<Long> created = new ArrayList<>();
    final List<Long> resumed = new ArrayList<>();

    @Override protected void onPostCreate(Bundle state) {
      // The mark is taken before super, so the measured delay counts from the start of
      // onPostCreate.
      postCreateAt = SystemClock.uptimeMillis();
      super.onPostCreate(state);
    }
    @Override protected void onPostResume() {
      postResumeAt = SystemClock.uptimeMillis();
      super.onPostResume();
    }
    @Override protected void onPostExeCreate() { created.add(SystemClock.uptimeMillis() - postCreateAt); }
    @Override protected void onPostExeResume() { resumed.add(SystemClock.uptimeMillis() - postResumeAt); }
  }

  /**
   * EventBus finds the handler by its public onEvent name, so renaming or hiding it stops
   * delivery.
   */
  public static class ResultSubscriber {
    final List<ActivityResultEvent> events = new ArrayList<>();
    public void onEvent(ActivityResultEvent event) { events.add(event); }
  }

  static Intent intent(Class<? extends Activity> activity, String fragmentName) {
    // EmptyActivity reads the fragment class name from the fragmentName extra.
    return new Intent(RuntimeEnvironment.getApplication(), activity).putExtra("fragmentName", fragmentName);
  }

  static ActivityController<EmptyActivity> start(Intent intent) {
    return Robolectric.buildActivity(EmptyActivity.class, intent).setup();
  }

  @Test
  public void showsNamedFragmentInFlParentAndFullScreenTakesNoActionBarPath() {
    EmptyActivity activity = start(intent(EmptyActivity.class, EmptyFragment.class.getName())).get();
    ViewGroup parent = activity.findViewById(R.id.fl_parent);
    // By default the parent fits system windows and a status_view is added.
    assertTrue(activity.getFragment() instanceof EmptyFragment);
    assertSame(parent, activity.getFragment().getView().getParent());
    assertTrue(parent.getFitsSystemWindows());
    assertNotNull(activity.findViewById(R.id.status_view));
    // The last property update records the hosted fragment's class name.
    List<Map<String, String>> props = MANServiceProvider.getService().getMANPageHitHelper().updates;
    assertEquals(EmptyFragment.class.getName(), props.get(props.size() - 1).get("fragmentName"));

    // With IS_FULL_SCREEN_ACTIVITY true, the status view is left out and the parent does not fit
    // system windows.
    EmptyActivity full = start(intent(EmptyActivity.class, EmptyFragment.class.getName())
        .putExtra(EmptyActivity.IS_FULL_SCREEN_ACTIVITY, true)).get();
    ViewGroup fullParent = full.findViewById(R.id.fl_parent);
    assertSame(fullParent, full.getFragment().getView().getParent());
    assertFalse(fullParent.getFitsSystemWindows());
    assertNull(full.findViewById(R.id.status_view));
  }

  @Test
  public void backWithShouldCloseFalseOnlyHidesThePage() {
    // With shouldClose false, back hides the page once without finishing; the later finish hides
    // it a second time, which gives 2.
    EmptyActivity open = start(intent(EmptyActivity.class, HidingFragment.class.getName())
        .putExtra("shouldClose", false)).get();
    open.onBackPressed();
    assertFalse(open.isFinishing());
    assertEquals(1, ((HidingFragment) open.getFragment()).hidden);
    open.finish();
    assertEquals(2, ((HidingFragment) open.getFragment()).hidden);

    // Without the extra, back finishes the activity.
    EmptyActivity closing = start(intent(EmptyActivity.class, HidingFragment.class.getName())).get();
    closing.onBackPressed();
    assertTrue(closing.isFinishing());
  }

  @Test
  public void unknownFragmentNameFinishes() {
    // A class name that cannot be loaded makes the activity finish, with no fragment and an empty
    // parent.
    EmptyActivity activity = start(intent(EmptyActivity.class, "com.example.NoSuchFragment")).get();
    assertTrue(activity.isFinishing());
    assertNull(activity.getFragment());
    assertEquals(0, ((ViewGroup) activity.findViewById(R.id.fl_parent)).getChildCount());
  }

  @Test
  public void okResultForRequest1111PostsActivityResultEvent() {
    EmptyActivity activity = start(intent(EmptyActivity.class, EmptyFragment.class.getName())).get();
    ResultSubscriber subscriber = new ResultSubscriber();
    EventBus.getDefault().register(subscriber);
    try {
      // A cancelled 1111 and an OK 1112 post nothing; only RESULT_OK for request 1111 posts, and
      // it posts exactly one event.
      Intent pick = new Intent("pick");
      activity.startActivityForResult(pick, 1111);
      shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
      activity.startActivityForResult(pick, 1112);
      shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
      assertEquals(0, subscriber.events.size());
      activity.startActivityForResult(pick, 1111);
      shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
      assertEquals(1, subscriber.events.size());
    } finally {
      // The default bus is shared by the whole process, so the subscriber is removed even when an
      // assertion fails.
      EventBus.getDefault().unregister(subscriber);
    }
  }

  @Test
  public void postExeHooksFireAfterTheirDelaysOnlyWhileAlive() {
    ActivityController<HookActivity> controller = Robolectric.buildActivity(HookActivity.class,
        intent(HookActivity.class, EmptyFragment.class.getName())).setup();
    HookActivity activity = controller.get();
    // Idling one second of looper time runs every task due by then: one create hook after 500 ms
    // and one resume hook after 200 ms.
    ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    assertEquals(Arrays.asList(500L), activity.created);
    assertEquals(Arrays.asList(200L), activity.resumed);

    // A second resume schedules another resume hook, but create does not run again.
    controller.pause().resume();
    ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    assertEquals(Arrays.asList(200L, 200L), activity.resumed);
    controller.pause().resume();
    // Finishing before the looper runs leaves the pending resume hook unrun, so the counts stay at
    // 2 and 1.
    activity.finish();
    ShadowLooper.idleMainLooper(1000, MILLISECONDS);
    assertEquals(2, activity.resumed.size());
    assertEquals(1, activity.created.size());
  }

  @Test
  public void pauseSendsPageHitWithResumeToPauseTime() throws InterruptedException {
    List<Map<String, String>> sent = MANServiceProvider.getService().getMANAnalytics().getDefaultTracker().sent;
    // Cleared so that indexes 0 and 1 below refer only to this test's hits.
    sent.clear();
    // The helper reads the wall clock, so the durations are checked against the test's own readings.
    long started = System.currentTimeMillis();
    ActivityController<EmptyActivity> controller = start(intent(EmptyActivity.class, EmptyFragment.class.getName()));
    // A real 60 ms sleep, so the reported resume-to-pause time must be at least 60.
    Thread.sleep(60);
    assertTrue(sent.isEmpty());
    controller.pause();
    // A hit is sent on pause, and exactly one per pause.
    assertEquals(1, sent.size());
    assertEquals("EmptyFragment", sent.get(0).get("pageName"));
    long first = Long.parseLong(sent.get(0).get("duration"));
    assertTrue(first >= 60 && first <= System.currentTimeMillis() - started);

    long resumed = System.currentTimeMillis();
    controller.resume().pause();
    long second = Long.parseLong(sent.get(1).get("duration"));
    // The second duration is measured from the new resume, so it is bounded by the time since
    // resumed.
    assertTrue(second >= 0 && second <= System.currentTimeMillis() - resumed);
  }

  @Test
  public void edgeSwipePastThresholdFinishesUnlessGestureDisabled() {
    EmptyActivity disabled = start(intent(EmptyActivity.class, EmptyFragment.class.getName())).get();
    // With the gesture disabled, the same drag leaves the activity open.
    disabled.setSwipeBackEnable(false);
    swipe(disabled.getSwipeBackLayout());
    assertFalse(disabled.isFinishing());

    EmptyActivity activity = start(intent(EmptyActivity.class, EmptyFragment.class.getName())).get();
    SwipeBackLayout layout = activity.getSwipeBackLayout();
    // The swipe layout is attached directly under the decor view.
    assertSame(activity.getWindow().getDecorView(), layout.getParent());
    swipe(layout);
    assertTrue(activity.isFinishing());
  }

  /** Drags from the left edge to 60% of the width, then lets the settle animation run. */
  private static void swipe(SwipeBackLayout layout) {
    int width = layout.getWidth();
    // A zero width would put every move at x 0, so the layout must already be laid out.
    assertTrue(width > 0);
    long down = SystemClock.uptimeMillis();
    float y = layout.getHeight() / 2f;
    // DOWN at x 1, just inside the left edge, in the vertical middle.
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, y, 0));
    // Six moves 16 ms apart reach 10% to 60% of the width; a 320 px width gives x 32, 64 and so on
    // up to 192.
    for (int i = 1; i <= 6; i++) {
      layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 16, MotionEvent.ACTION_MOVE, width * i / 10f, y, 0));
    }
    // UP at 112 ms at 60% of the width, past the threshold the test expects to finish the
    // activity.
    layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 112, MotionEvent.ACTION_UP, width * 0.6f, y, 0));
    ShadowLooper.idleMainLooper(1000, MILLISECONDS);
  }
}
