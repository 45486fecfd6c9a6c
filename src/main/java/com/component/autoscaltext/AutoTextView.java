/*
 * Shrinks a TextView's font so its measured text fits the view width, between MIN_SIZE and
 * MAX_SIZE pixels. setText raises shouldDraw, and the next onDraw calls refitText with the current
 * width. refitText measures with a separate Paint, steps the size down and applies it, then clears
 * shouldDraw so the fit runs once per text change. setDrawText with true suppresses fitting so
 * list rows keep their current size, and OnChangeSizedListener is told after each fit.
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
 * Desc： 根据TextView的宽度自动调整字体大小
 * 注意：最好设置指定的宽度，而不是wrap_content和match_parent
 */
public class AutoTextView extends TextView {

    private boolean supportAutoSize = true;//是否支持自动缩放字体
    /**
     * Pixel sizes, not dp: the constructor converts the dp attributes, but the setters store the
     * value as given, so callers pass pixels.
     */
    private int MAX_SIZE;
    private int MIN_SIZE;
    /**
     * Applied only to the measuring Paint in refitText and getWidthByText, not to the view's own
     * text.
     */
    private Typeface typeFace;//字体
    /**
     * Set by every setText and cleared by refitText; onDraw refits only while it is true.
     */
    protected boolean shouldDraw;

    public int getMAX_SIZE() {
        return MAX_SIZE;
    }

    public void setMAX_SIZE(int MAX_SIZE) {
        this.MAX_SIZE = MAX_SIZE;
    }

    public int getMIN_SIZE() {
        return MIN_SIZE;
    }

    public void setMIN_SIZE(int MIN_SIZE) {
        this.MIN_SIZE = MIN_SIZE;
    }

    public AutoTextView(Context context) {
        this(context, null);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomView);
        // Defaults are 16 and 6, read as floats and passed through dip2px before they are stored.
        float maxSize = a.getFloat(R.styleable.CustomView_tr_maxSize, 16f);
        float minSize = a.getFloat(R.styleable.CustomView_tr_minSize, 6f);
        supportAutoSize = a.getBoolean(R.styleable.CustomView_tr_supportAutoSize, true);
        MAX_SIZE = AutoTextUtils.dip2px(context, maxSize);
        MIN_SIZE = AutoTextUtils.dip2px(context, minSize); //转成对应的像素大小
        a.recycle();
    }

    public void setCustomTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
    }

    private OnChangeSizedListener onChangeSizedListener;

    public void setOnChangeSizedListener(OnChangeSizedListener onChangeSizedListener) {
        this.onChangeSizedListener = onChangeSizedListener;
    }

    /**
     * Re size the font so the specified text fits in the text box
     * assuming the text box is the specified width.
     */
    private void refitText(String text, int textViewWidth) {
        // A view not yet laid out has width 0; returning here leaves shouldDraw true, so the next
        // draw tries again.
        if (textViewWidth <= 0) {
            return;
        }

        //用于计算字体
        Paint p = new Paint();
        if (typeFace != null) {
            p.setTypeface(typeFace);
        }
        p.setTextSize(MAX_SIZE);
        int targetWidth = textViewWidth - getPaddingLeft() - getPaddingRight();

        float wordTrueLength = p.measureText(text); //得到的直接宽度
        // The fit starts at MAX_SIZE with a 3 pixel margin and drops 1 pixel per pass,
        // re-measuring with a 2 pixel margin, until the text fits. Example: target 200 and text
        // measuring 250 at 40 px; if width scales with size, 32 px gives about 200 + 2, still
        // over, and 31 px gives about 194 + 2, which fits.
        wordTrueLength += 3;//调整预留宽度
        float currentTextSize = MAX_SIZE;//当前字体大小
        while (wordTrueLength > targetWidth) {//长度超过的时候开始循环修正
            // If the text still overflows at MIN_SIZE, the loop stops and MIN_SIZE is applied
            // anyway.
            if (currentTextSize <= MIN_SIZE) {
                currentTextSize = MIN_SIZE;
                break;
            }
            currentTextSize -= 1;
            p.setTextSize(currentTextSize);//设置新的字体
            wordTrueLength = p.measureText(text) + 2;//重新计算字体
        }
        // Cleared before setTextSize, which redraws the view, so the coming onDraw does not run
        // the fit again.
        shouldDraw = false;
        setTextSize(TypedValue.COMPLEX_UNIT_PX, currentTextSize);//设置实际大小
        this.cTextSize = currentTextSize;//缓存字体调整大小

        if (null != onChangeSizedListener) {
            onChangeSizedListener.onChangeSized();
        }
    }

    /**
     * Gives the text width at MAX_SIZE with the custom typeface, whatever size is shown now;
     * getRealWidth measures at the current size instead.
     */
    public float getWidthByText(String text) {
        //用于计算字体
        Paint p = new Paint();
        if (typeFace != null) {
            p.setTypeface(typeFace);
        }
        p.setTextSize(MAX_SIZE);

        return p.measureText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        shouldDraw = true;//只有在重新设置数据的时候才调整字体
        super.setText(text, type);
    }

    private float cTextSize;//缓存调整后的字体大小
    private boolean isListDraw;//是否自己绘制文字（用于刷新列表，不让其修改字体）

    /**
     * With isDraw true, no text is refit, this one or later ones, until this is called again with
     * false.
     */
    public void setDrawText(CharSequence text, boolean isDraw) {
        isListDraw = isDraw;
        setText(text);
    }

    public float getcTextSize() {
        return cTextSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //TextView在Draw的时候，才去调整字体
        if (shouldDraw && supportAutoSize && !isListDraw) {
            refitText(this.getText().toString(), this.getWidth());
        }

        super.onDraw(canvas);
    }

    /**
     * 获取实际的宽度
     */
    public float getRealWidth() {
        return getPaint().measureText(getText().toString());
    }

    public interface OnChangeSizedListener {
        void onChangeSized();
    }
}
