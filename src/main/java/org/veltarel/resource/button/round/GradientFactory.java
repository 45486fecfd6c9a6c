/*
 * Builds a two-color gradient drawable with one corner radius for all corners. Each call returns a
 * new instance, so different states never share one drawable.
 */
package org.veltarel.resource.button.round;

import android.graphics.drawable.GradientDrawable;

public class GradientFactory {

    /**
     * 创建渐变背景
     */
    public static GradientDrawable createGradient(GradientDrawable.Orientation orientation, int startColor, int endColor, float cornerRadius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(orientation);
        gradientDrawable.setCornerRadius(cornerRadius);
        // The first color sits at the start of the orientation and the second at its end.
        int[] colors = new int[]{startColor, endColor};
        gradientDrawable.setColors(colors);
        return gradientDrawable;
    }
}
