/*
 * A TextView that fits its text to its own laid-out width at draw time. setText raises shouldDraw,
 * and onDraw runs refitText when both shouldDraw and supportAutoSize are true. refitText steps the
 * pixel size down from MAX_SIZE until the measured text fits or MIN_SIZE is reached. It then
 * clears the flag so only one refit happens per text change, and notifies any
 * OnChangeSizedListener. Two helpers measure text, one at MAX_SIZE and one at the current size.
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

public class AutoTextSpView extends TextView {

    /**
     * Set by setText, cleared by refitText and read in onDraw; it is protected, so subclasses can
     * also read or set it.
     */
    protected boolean shouldDraw;

    /**
     * When false, onDraw never refits, so the text keeps whatever size it was given.
     */
    private boolean supportAutoSize = true;

    private Typeface typeFace;

    private int MAX_SIZE;
    private int MIN_SIZE;

    private OnChangeSizedListener onChangeSizedListener;


    public AutoTextSpView(Context context) {
        this(context, null);
    }

    public int getMAX_SIZE() {
        return MAX_SIZE;
    }

    public void setMAX_SIZE(int max_size) {
        this.MAX_SIZE = max_size;
    }

    public int getMIN_SIZE() {
        return MIN_SIZE;
    }

    public void setMIN_SIZE(int min_size) {
        this.MIN_SIZE = min_size;
    }

    public AutoTextSpView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.CustomView);
        float maxSize = ta.getFloat(R.styleable.CustomView_tr_maxSize, 16);
        float minSize = ta.getFloat(R.styleable.CustomView_tr_minSize, 6);
        this.supportAutoSize = ta.getBoolean(R.styleable.CustomView_tr_supportAutoSize, true);
        MAX_SIZE = (int) (AutoTextUtils.getSpSize(maxSize));
        MIN_SIZE = (int) (AutoTextUtils.getSpSize(minSize));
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

    /**
     * 自适应后的回调
     *
     * @param onChangeSizedListener
     */
    public void setOnChangeSizedListener(OnChangeSizedListener onChangeSizedListener) {
        this.onChangeSizedListener = onChangeSizedListener;
    }

    private void refitText(String text, int textWidth) {
        if (textWidth > 0) {
            Paint textPaint = new Paint();
            if (typeFace != null) {
                textPaint.setTypeface(typeFace);
            }
            int availableWidth = textWidth - this.getPaddingLeft()
                    - this.getPaddingRight();

            float trySize = MAX_SIZE;
            textPaint.setTextSize(trySize);

            // The first check adds 3 px of slack and each later check adds 2 px. Text must
            // therefore be a few pixels narrower than availableWidth to keep a size.
            float tempSize = textPaint.measureText(text) + 3;
            while (tempSize > availableWidth) {
                if (trySize <= MIN_SIZE) {
                    trySize = MIN_SIZE;
                    break;
                }
                trySize -= 1;
                textPaint.setTextSize(trySize);
                tempSize = textPaint.measureText(text) + 2;
            }
            // This is cleared before setTextSize, because changing the size leads to another draw,
            // and that draw must not refit again.
            this.shouldDraw = false;
            this.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    trySize);
            // The listener is called after every refit, even when the size did not change.
            if (onChangeSizedListener != null) {
                onChangeSizedListener.onChangeSized();
            }
        }
    }

    /**
     * This measures at MAX_SIZE with the custom typeface, ignoring the current size and padding,
     * so it gives the width before any shrinking.
     */
    public float getWidthByText(String text) {
        Paint textPaint = new Paint();
        if (typeFace != null) {
            textPaint.setTypeface(typeFace);
        }
        textPaint.setTextSize(MAX_SIZE);
        return textPaint.measureText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        shouldDraw = true;
        super.setText(text, type);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // Before layout getWidth() is 0, so refitText does nothing and shouldDraw stays true; the
        // next draw with a real width does the fit.
        if (shouldDraw && this.supportAutoSize) {
            refitText(this.getText().toString(), this.getWidth());
        }
        super.onDraw(canvas);
    }

    /**
     * Unlike getWidthByText, this uses the view's own paint at its current size.
     */
    public float getRealWidth() {
        return getPaint().measureText(getText().toString());
    }

    public interface OnChangeSizedListener {
        void onChangeSized();
    }
}
