/*
 * Scales text down in one step, in proportion to how far it overflows the view's width. The first
 * onDraw records the current text size as the base. Each later setText or setCustomTypeFace raises
 * mShouldDraw, so the next draw resets to that base and shrinks it by available width over
 * measured width, never below mMinSize.
 */
package com.component.autoscaltext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * Description : 自动缩放字体
 */
public class AutomaticScalingTextView extends TextView {

    protected boolean mShouldDraw;
    private Typeface mTypeFace;
    //当前字体大小
    private float mCurrentSize;
    //最小填充字体
    private int mMinSize;

    public AutomaticScalingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutomaticScaling);
        String font = a.getString(R.styleable.AutomaticScaling_as_font_name);
        if (!TextUtils.isEmpty(font)) {
            mTypeFace = Typeface.createFromAsset(getContext().getAssets(), font);
            setTypeface(mTypeFace);
        }
        // The minimum defaults to 4; as_zoom picks getSpSize over dip2px to turn it into pixels.
        float minSize = a.getFloat(R.styleable.AutomaticScaling_as_minSize, 4f);
        boolean isZoom = a.getBoolean(R.styleable.AutomaticScaling_as_zoom, false);
        if (!isZoom) {
            mMinSize = AutoTextUtils.dip2px(context, minSize);
        } else {
            mMinSize = (int) AutoTextUtils.getSpSize(minSize);
        }

        a.recycle();
    }

    /**
     * This constructor reads no attributes, so mMinSize stays 0 and nothing limits the shrink.
     */
    public AutomaticScalingTextView(Context context) {
        super(context);
    }

    /**
     * 设置自定义字库
     */
    public void setCustomTypeFace(Typeface typeFace) {
        mShouldDraw = true;
        mTypeFace = typeFace;
        setTypeface(mTypeFace);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        mShouldDraw = true;
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A value of 0 means no base yet. The size at first draw becomes the base that every later
        // fit starts from, so shrinking never compounds across texts.
        if(mCurrentSize==0){
            mCurrentSize=this.getTextSize();
        }
        if (mShouldDraw) {
            refitText(getText().toString(), getWidth());
        }
        super.onDraw(canvas);
    }

    private void refitText(String text, int textViewWidth) {
        if (textViewWidth > 0) {
            // Cleared before setTextSize, which redraws the view, so the fit is not repeated on
            // that draw.
            mShouldDraw = false;
            //step 1:设置当前字体
            setTextSize(TypedValue.COMPLEX_UNIT_PX, mCurrentSize);
            int availableWidth = textViewWidth - this.getPaddingLeft() - this.getPaddingRight();
            float currentTextWidth = this.getPaint().measureText(text);
            // Example: base 40 px, available width 300 and text 400 wide give ratio 0.75 and size
            // 30 px; with mMinSize 34 it would be 34. Empty text measures 0, so the ratio is
            // infinite and the base size stays.
            float ratio = (float) availableWidth / currentTextWidth;
            //step2:判断最小字体
            if (ratio < 1) {
                float newSize = mCurrentSize * ratio;
                setTextSize(TypedValue.COMPLEX_UNIT_PX, newSize < mMinSize ? mMinSize : newSize);
            }
        }
    }
}
