/*
 * Wraps each screen in a swipe-to-go-back layout. onCreate has SwipeBackHelper inflate the layout
 * and routes its scroll-state events to onSwipeBackStateChange. onPostCreate then attaches the
 * layout, so setup must come before attach. swipeBackEnable tracks the gesture and decides whether
 * onDestroy suppresses the closing animation. An optional listener hears about pause and destroy.
 */
package com.talrivia.kdarchitecture.swipelayout;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import cn.feng.skin.manager.base.BaseSkinFragmentActivity;

public class SwipeBackActivity extends BaseSkinFragmentActivity {

    private ActivityLifeListener activityLifeListener;

    /**
     * Mirrors the last value given to the gesture, and false makes onDestroy cancel the exit
     * transition.
     */
    protected boolean swipeBackEnable = true;

    private SwipeBackHelper swipeBackHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before anything calls getSwipeBackLayout, because the helper's layout is
        // null until setupSwipeBackLayout runs.
        swipeBackHelper = new SwipeBackHelper(this);
        swipeBackHelper.setupSwipeBackLayout();
        initSwipeBackLayout();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Swipe-back is always disabled on Android 8.0 (API 26)
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            setSwipeBackEnable(false);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs after onCreate, which matches the helper's note that attaching belongs in
        // onPostCreate.
        swipeBackHelper.attachToActivity();
    }

    private void initSwipeBackLayout() {
        getSwipeBackLayout().addSwipeListener(new SwipeBackLayout.SwipeListener() {

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {
                // Only the state is forwarded, and the scroll percent is dropped.
                SwipeBackActivity.this.onSwipeBackStateChange(state);
            }

            @Override
            public void onScrollOverThreshold() {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        if (activityLifeListener != null) {
            activityLifeListener.onActivityDestroy();
        }
        if (!swipeBackEnable) {
            // Zero resources ask for no transition animation when the gesture was disabled.
            overridePendingTransition(0, 0);
        }
        super.onDestroy();
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackHelper.getSwipeBackLayout();
    }

    public void setSwipeBackEnable(boolean enable) {
        // On Android 8.0 (API 26) the gesture stays disabled whatever is requested
        if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.O) {
            getSwipeBackLayout().setEnableGesture(false);
            swipeBackEnable = false;
        } else {
            getSwipeBackLayout().setEnableGesture(enable);
            swipeBackEnable = enable;
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        // When the normal lookup finds nothing, the swipe layout is searched too, and the helper
        // check covers calls made before onCreate assigns it.
        if (view == null && swipeBackHelper != null) {
            return (T) swipeBackHelper.findViewById(id);
        }
        return view;
    }

    public void scrollToFinishActivity() {
        // The window is made translucent first, so the screen below can show while the page slides
        // away.
        TranslucentUtil.setActivityTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (activityLifeListener != null) {
            activityLifeListener.onActivityPause();
        }
    }

    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
    }

    public void setActivityLifeListener(ActivityLifeListener activityLifeListener) {
        this.activityLifeListener = activityLifeListener;
    }

    protected void onSwipeBackStateChange(int state) {
    }

    /**
     * Callbacks for activity pause and destroy.
     */
    public interface ActivityLifeListener {

        /**
         * On Activity Destroy
         */
        void onActivityDestroy();

        /**
         * On Activity Pause
         */
        void onActivityPause();
    }
}
