/*
 * A TextView that shrinks its text to fit a width set through setMax, minus horizontal padding.
 * Each setText call measures the text with its own Paint, stepping down one pixel at a time from
 * MAX_SIZE toward MIN_SIZE, then applies the chosen size and the text. Its limits come from
 * tr_maxSize and tr_minSize as dp values turned into pixels by AutoTextUtils.dip2px.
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
 * 最大宽度固定,且大小可以自适应的TextView
 *
 */
public class AutoMaxTextView extends TextView {

    private boolean shouldDraw;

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

    public AutoMaxTextView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomView);
        float maxSize = ta.getFloat(R.styleable.CustomView_tr_maxSize, 16);
        float minSize = ta.getFloat(R.styleable.CustomView_tr_minSize, 6);
        // The result is an int pixel count, and both limits are compared against pixel text sizes
        // in refitText.
        MAX_SIZE = AutoTextUtils.dip2px(ctx, maxSize);
        MIN_SIZE = AutoTextUtils.dip2px(ctx, minSize);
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

    public AutoMaxTextView(Context context) {
        this(context, null);
    }

    /**
     * The first measurement compares the bare width; each later one adds 2 px. For example, with
     * 100 px available, a text 104 px wide at MAX_SIZE goes down one step, and that size is kept
     * if it measures 98 px or less. The loop exits at MIN_SIZE even if the text still overflows.
     */
    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            Paint textPaint = new Paint();
            if (typeFace != null) {
                textPaint.setTypeface(typeFace);
            }
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();

            float trySize = MAX_SIZE;
            textPaint.setTextSize(trySize);

            float tempSize = textPaint.measureText(text);
            // The size check comes before the decrement, so the final size is never below
            // MIN_SIZE.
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
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    @Override
    public void setText(CharSequence newText, BufferType type) {
        shouldDraw = true;
        this.text = newText;
        // Fitting happens before super.setText, so the new size is already set when the text is
        // shown.
        if (maxWidth != 0 && newText != null) {
            refitText(newText.toString(), maxWidth);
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
