package com.component.autoscaltext;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Size conversions for the auto-scaling text views.
 */
public class AutoTextUtils {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp to pixels with the system's metrics, so the user's font scale applies.
     */
    public static float getSpSize(float spValue) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, Resources.getSystem().getDisplayMetrics());
    }
}
