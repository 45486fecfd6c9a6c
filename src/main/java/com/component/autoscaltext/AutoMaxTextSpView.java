/*
 * A TextView that picks its text size so the text fits a fixed width set through setMax, not the
 * view's laid-out width. setText runs the fit before handing the text to TextView. The fit starts
 * at MAX_SIZE and lowers the size one pixel at a time, measuring with a separate Paint, until the
 * text fits or MIN_SIZE is reached. Both limits come from the tr_maxSize and tr_minSize
 * attributes, converted by AutoTextUtils.getSpSize, and can be changed later through the setters.
 */
package com.component.autoscaltext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * 最大宽度固定,且大小可以自适应的TextView.
 *
 */
public class AutoMaxTextSpView extends TextView {

    private boolean shouldDraw;

    /**
     * Both sizes are pixel values passed to setTextSize(COMPLEX_UNIT_PX). The one-argument
     * constructor gives them the defaults of tr_maxSize and tr_minSize.
     */
    private int MAX_SIZE;
    private int MIN_SIZE;

    /**
     * max设定
     */
    private int maxWidth;

    CharSequence text;

    private Typeface typeFace;

    public int getMAX_SIZE() {
        return MAX_SIZE;
    }

    public void setMAX_SIZE(int mAX_SIZE) {
        MAX_SIZE = mAX_SIZE;
    }

    public int getMIN_SIZE() {
        return MIN_SIZE;
    }

    public void setMIN_SIZE(int mIN_SIZE) {
        MIN_SIZE = mIN_SIZE;
    }

    public AutoMaxTextSpView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomView);
        float maxSize = ta.getFloat(R.styleable.CustomView_tr_maxSize, 16);
        float minSize = ta.getFloat(R.styleable.CustomView_tr_minSize, 6);
        MAX_SIZE = (int) AutoTextUtils.getSpSize(maxSize);
        MIN_SIZE = (int) AutoTextUtils.getSpSize(minSize);
        ta.recycle();
    }

    /**
     * 设置字体格式
     *
     * @param typeFace
     */
    public void setCustomTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
    }

    public AutoMaxTextSpView(Context context) {
        this(context, null);
    }

    /**
     * Worked case: with MAX_SIZE 40, MIN_SIZE 6 and text 250 px wide at size 40 against 200 px
     * available, the loop tries 39, 38 and so on. From the second measurement on it adds 2 px of
     * slack. It stops at the first size that fits, or clamps to MIN_SIZE once the size has dropped
     * that far. Text that already fits keeps MAX_SIZE.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            Paint textPaint = new Paint();
            if (typeFace != null) {
                textPaint.setTypeface(typeFace);
            }
            // If the padding is larger than textWidth this goes negative, so the loop always ends
            // at MIN_SIZE.
            int availableWidth = textWidth - getPaddingLeft() - getPaddingRight();

            float trySize = MAX_SIZE;
            textPaint.setTextSize(trySize);

            float tempSize = textPaint.measureText(text);
            while (tempSize > availableWidth) {
                if (trySize <= MIN_SIZE) {
                    trySize = MIN_SIZE;
                    break;
                }
                trySize -= 1;
                textPaint.setTextSize(trySize);
                tempSize = textPaint.measureText(text) + 2;
            }
            this.shouldDraw = false;
            // The pixel unit makes the applied size exactly the value that was measured.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    public void setText(CharSequence newText, BufferType type) {
        shouldDraw = true;
        this.text = newText;
        // maxWidth stays 0 until setMax is called, so no fitting happens before that; null text is
        // passed straight through.
        if (maxWidth != 0 && newText != null) {
            refitText(newText.toString() , maxWidth);
        }
        super.setText(newText, type);
    }

    public void setMax(int max) {
        this.maxWidth = max;
    }

    public int getMax() {
        return this.maxWidth;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


}
