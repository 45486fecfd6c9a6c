/*
 * ConstraintLayout that hands size limits, corner clipping and border drawing to a RoundDelegate
 * built from its XML attributes. Measuring either fixes the width to a fraction of the screen or
 * caps it at a max width, then caps the height and measures. A second measure runs only when the
 * result falls short of a min size. The border is drawn after the children, so it lies on top of
 * them.
 */
package org.veltarel.resource.button.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.veltarel.resource.button.round.delegate.RoundDelegate;

public class RoundConstraintLayout extends ConstraintLayout {
    private final RoundDelegate delegate;

    public RoundConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        delegate = new RoundDelegate(context, attrs, this);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A width ratio replaces the max-width limit; -1 means no ratio applies. Min sizes are
        // checked after the max limits, against the size this measure gives.
        int widthSpec = delegate.getWidthRatioSpec();

        if (widthSpec == -1) {
            widthSpec = delegate.limitWidth(widthMeasureSpec);
        }

        int heightSpec = delegate.limitHeight(heightMeasureSpec);
        super.onMeasure(widthSpec, heightSpec);

        int minWidthS = delegate.enforceMinWidth(widthSpec, getMeasuredWidth());
        int minHeightS = delegate.enforceMinHeight(heightSpec, getMeasuredHeight());

        // The enforce methods return the same spec when they change nothing, so a second pass runs
        // only when a min forced an EXACTLY spec. Example: minWidth 100 with an AT_MOST spec that
        // measured 60 gives a second pass at EXACTLY 100.
        if (widthSpec != minWidthS || heightSpec != minHeightS) {
            super.onMeasure(minWidthS, minHeightS);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        delegate.drawBorder(canvas);
    }

    /**
     * Also resets the corner side to 0, so every corner is rounded again.
     */
    public void setRadius(int radius){
        delegate.setRadius(radius);
    }

    /**
     * The value is used directly as a color int for the normal, pressed and disabled states, and
     * it makes the view clickable and focusable.
     */
    public void setStaticColor(int colorRes){
        delegate.setStaticColor(colorRes);
    }

    /**
     * The delegate only stores the value, which drawBorder passes through b.b().a at each draw;
     * invalidate makes the change show. A value of 0 turns the border off.
     */
    public void setBorderColor(int color) {
        delegate.setBorderColor(color);
        invalidate();
    }

    /**
     * The value goes unconverted into Paint.setStrokeWidth, and 0 turns the border off; invalidate
     * is needed because the delegate only stores it.
     */
    public void setBorderWidth(int borderWidthDp) {
        delegate.setBorderWidth(borderWidthDp);
        invalidate();
    }
}
