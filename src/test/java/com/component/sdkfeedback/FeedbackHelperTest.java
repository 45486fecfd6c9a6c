/*
 * Initialises FeedbackHelper with the test application, opens feedback once and reads back
 * FeedbackAPI's static fields to check the title bar height, nick and back icon passed on. It then
 * checks that getUtdId returns a 24-character id and returns the same one twice.
 */
package com.component.sdkfeedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Feedback opens with the caller's title bar height and nick; the utdid stays the same. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackHelperTest {

  @Test
  public void feedbackOpensForTheUserAndUtdidIsStable() {
    Application app = RuntimeEnvironment.getApplication();
    FeedbackHelper.init(app);
    assertSame(app, FeedbackAPI.application);
    // Counted relative to the value before the call, since the static count may already be
    // non-zero.
    int opened = FeedbackAPI.openCount;
    FeedbackHelper.openFeedBackByUser(88, "nick");
    assertEquals(opened + 1, FeedbackAPI.openCount);
    assertEquals(88, FeedbackAPI.titleBarHeight);
    assertEquals("nick", FeedbackAPI.userNick);
    assertEquals(R.drawable.ic_arrow_left_back_24dp, FeedbackAPI.backIcon);

    String utdid = FeedbackHelper.getUtdId(app);
    assertEquals(24, utdid.length());
    assertEquals(utdid, FeedbackHelper.getUtdId(app));
  }
}
