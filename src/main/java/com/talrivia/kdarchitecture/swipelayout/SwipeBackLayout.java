/*
 * Wraps an activity's decor content so a ViewDragHelper can drag it right from the left edge.
 * attachToActivity must run first, since it sets the activity and content view every callback
 * checks. The drag callback records the content's offset and fraction of width moved, tells
 * listeners once per gesture when a live drag reaches 0.3, and finishes the activity when the
 * content reaches its full width. On release a rightward fling or a drag past the threshold
 * settles to full width, anything else back to 0, with settleRunnable advancing the settle each
 * animation frame.
 */
package com.talrivia.kdarchitecture.swipelayout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Takes over an activity's decor content; a drag from the left edge slides the content away and
 * past the threshold (or with a fling) finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;

    /**
     * Fraction of the content width; on a 1080-pixel content, 324 pixels of drag reach it.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    private static final int MIN_FLING_VELOCITY = 400; // dp per second

    private final ViewDragHelper dragHelper;

    private final List<SwipeListener> listeners = new ArrayList<>();

    private Activity activity;

    private View contentView;

    private boolean enableGesture = true;

    /**
     * Last left position from the drag callback, updated on settle frames too; 0 while the content
     * sits in place.
     */
    private int contentLeft;

    /**
     * contentLeft over the content width, kept between 0 and 1 by the horizontal clamp.
     */
    private float scrollPercent;

    /**
     * Set once listeners have heard onScrollOverThreshold, or by scrollToFinishActivity; cleared
     * on each new edge touch.
     */
    private boolean overThreshold;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only left-edge touches can start a drag; tryCaptureView checks the edge again per
        // pointer.
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
        // Converted to pixels per second: at density 3 the minimum is 1200 px/s, and slower
        // releases reach onViewReleased as velocity 0, which then decides by distance.
        dragHelper.setMinVelocity(MIN_FLING_VELOCITY * getResources().getDisplayMetrics().density);
    }

    /**
     * Moves the decor's content into this layout and puts this layout into the decor. The content
     * gets the window background, since the window itself is made transparent.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        TypedArray array = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // 0 when the attribute yields no resource id, and then no background is set.
        int background = array.getResourceId(0, 0);
        array.recycle();

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Precondition: the decor already has a child at index 0.
        View decorChild = decor.getChildAt(0);
        if (decorChild.getBackground() == null && background != 0) {
            decorChild.setBackgroundResource(background);
        }
        // Removed from the decor first, since a view can have only one parent.
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        // This layout becomes the decor's child, so touches reach the content through its
        // intercept first.
        decor.addView(this);
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    /**
     * Slides the content fully away and finishes the activity, as a completed swipe does.
     */
    public void scrollToFinishActivity() {
        // With no measured content there is nothing to slide, so the activity finishes at once.
        if (contentView == null || contentView.getWidth() == 0) {
            finishActivity();
            return;
        }
        // Marked beforehand so listeners do not hear onScrollOverThreshold for this slide.
        overThreshold = true;
        // Returns true while motion remains; settleRunnable then drives it until
        // onViewPositionChanged sees full width and finishes.
        if (dragHelper.smoothSlideViewTo(contentView, contentView.getWidth(), 0)) {
            ViewCompat.postOnAnimation(this, settleRunnable);
        }
    }

    private void finishActivity() {
        // Reachable from both a finished slide and scrollToFinishActivity, so an activity already
        // finishing is skipped.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // No exit animation, since the content has already slid off screen.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returns true to keep receiving the rest of the gesture, which the helper needs to track
        // it.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A layout pass during a drag keeps the content where the drag has put it.
        if (contentView != null && contentLeft != 0) {
            contentView.offsetLeftAndRight(contentLeft);
        }
    }

    /**
     * Moves the content one animation frame on while the drag helper settles it.
     */
    private final Runnable settleRunnable = new Runnable() {
        @Override
        public void run() {
            // Passing true posts the final idle-state callback instead of making it here; false
            // means the view has arrived and ends the chain.
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, this);
            }
        }
    };

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            // The pointer must have started on the left edge and be over the content; other
            // children are never dragged.
            return enableGesture && child == contentView && dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            if (!enableGesture) {
                return;
            }
            // A new gesture may tell listeners about the threshold once again.
            overThreshold = false;
            for (SwipeListener listener : listeners) {
                listener.onEdgeTouch(edgeFlags);
            }
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // A non-zero range lets the helper treat the content as horizontally draggable when
            // deciding to intercept.
            return child == contentView ? child.getWidth() : 0;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Keeps the content between 0 and its width: on a 1080 view, -50 becomes 0 and 1200
            // becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            contentLeft = left;
            // Zero width gives 0 instead of dividing by zero; left 540 of 1080 gives 0.5.
            scrollPercent = changedView.getWidth() == 0 ? 0 : (float) left / changedView.getWidth();
            invalidate();
            // Only a live drag counts; a settle after release or scrollToFinishActivity does not
            // notify.
            if (!overThreshold && scrollPercent >= SCROLL_THRESHOLD
                    && dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                overThreshold = true;
                for (SwipeListener listener : listeners) {
                    listener.onScrollOverThreshold();
                }
            }
            // Full width means the content is off screen, so the activity finishes whether a drag,
            // a settle or scrollToFinishActivity got it there.
            if (scrollPercent >= 1) {
                finishActivity();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            int width = releasedChild.getWidth();
            // Any rightward velocity above the minimum closes and leftward reopens; a slow release
            // closes only past 0.3, so 0.35 closes while exactly 0.3 does not, although it did
            // notify.
            boolean close = xvel > 0 || (xvel == 0 && scrollPercent > SCROLL_THRESHOLD);
            if (dragHelper.settleCapturedViewAt(close ? width : 0, 0)) {
                ViewCompat.postOnAnimation(SwipeBackLayout.this, settleRunnable);
            }
        }

        @Override
        public void onViewDragStateChanged(int state) {
            for (SwipeListener listener : listeners) {
                // Each state switch reports the fraction from the latest position change.
                listener.onScrollStateChange(state, scrollPercent);
            }
        }
    }

    public interface SwipeListener {

        /**
         * @param state         a ViewDragHelper state (idle, dragging, settling)
         * @param scrollPercent how far the content has moved, 0 to 1 of its width
         */
        void onScrollStateChange(int state, float scrollPercent);

        void onScrollOverThreshold();

        void onEdgeTouch(int edgeFlag);
    }
}
