/*
 * Owns the SwipeBackLayout for one activity. setupSwipeBackLayout clears the window and decor
 * backgrounds, inflates the layout and adds a listener that makes the activity translucent on an
 * edge touch. attachToActivity then hands the activity to the layout. Before setup the layout is
 * null, so findViewById returns null and attachToActivity throws a NullPointerException.
 */
package com.talrivia.kdarchitecture.swipelayout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.talrivia.kdarchitecture.R;

public class SwipeBackHelper {

    private Activity activity;

    private SwipeBackLayout swipeBackLayout;

    public SwipeBackHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes the window background transparent and inflates the swipe-back layout.
     */
    public void setupSwipeBackLayout() {
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        activity.getWindow().getDecorView().setBackgroundDrawable(null);

        // It is inflated with a null root, so it has no parent at this point.
        swipeBackLayout = (SwipeBackLayout) LayoutInflater.from(activity).inflate(R.layout.public_swipeback_layout, null);
        swipeBackLayout.addSwipeListener(new SwipeBackLayout.SwipeListener() {

            @Override
            public void onScrollStateChange(int state, float scrollPercent) {

            }

            @Override
            public void onScrollOverThreshold() {

            }

            @Override
            public void onEdgeTouch(int edgeFlag) {
                // Every edge touch calls this again, not just the first.
                TranslucentUtil.setActivityTranslucent(activity);
            }
        });
    }

    /**
     * Attaches the page to the window.
     * Calling should be placed in onPostCreate() generally.
     */
    public void attachToActivity() {
        swipeBackLayout.attachToActivity(activity);
    }

    public View findViewById(int id) {
        return swipeBackLayout != null ? swipeBackLayout.findViewById(id) : null;
    }

    /**
     * Returns the swipe-back layout, or null before setup.
     */
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }
}
