package org.veltarel.resource.button.round.orientation;

import android.graphics.drawable.GradientDrawable;

/**
 * Maps the gradient orientation attribute to a GradientDrawable orientation. The value counts
 * 45-degree steps like a gradient's android:angle: 0 left to right, 1 bottom-left to top-right,
 * 2 bottom to top, 3 bottom-right to top-left, 4 right to left, 5 top-right to bottom-left,
 * 6 top to bottom, 7 top-left to bottom-right. Other values give left to right.
 */
public class OrientationMapper {

    public static GradientDrawable.Orientation toOrientation(int mode) {
        switch (mode) {
            case 1:
                return GradientDrawable.Orientation.BL_TR;
            case 2:
                return GradientDrawable.Orientation.BOTTOM_TOP;
            case 3:
                return GradientDrawable.Orientation.BR_TL;
            case 4:
                return GradientDrawable.Orientation.RIGHT_LEFT;
            case 5:
                return GradientDrawable.Orientation.TR_BL;
            case 6:
                return GradientDrawable.Orientation.TOP_BOTTOM;
            case 7:
                return GradientDrawable.Orientation.TL_BR;
            default:
                return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
