/*
 * Single-line text view that shrinks its font so the whole text fits the view width. Setting text
 * marks it for rescaling. The next draw, once a width is known, restores the reference size and
 * scales it down in proportion when the text is too wide.
 */
package org.veltarel.resource.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.widget.TextView;

public class TitleScalingTextView extends TextView {

    protected boolean needsScale;

    private int minTextSize;

    private float baseTextSize;

    public TitleScalingTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        needsScale = true;
        super.setText(text, type);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // baseTextSize captures the size in effect at the first draw and stays the reference for
        // every later rescale.
        if (baseTextSize == 0) baseTextSize = getTextSize();
        if (needsScale) {
            scaleText(getText().toString(), getWidth());
        }
        super.onDraw(canvas);
    }

    /**
     * 根据准备显示的文本，计算得到能正常显示、且不像省略号形式裁剪的最大字号大小。
     */
    private void scaleText(String text, int width) {
        // With no width yet, needsScale stays true, so a later draw retries.
        if (width <= 0) return;
        needsScale = false;
        // 恢复默认字号大小
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);

        // 缩放因子
        float scale = (width - getPaddingLeft() - getPaddingRight()) / getPaint().measureText(text);
        // Example: 300px of space and 400px of text give scale 0.75, so a 24px base becomes 18px.
        // Text that already fits keeps the base size.
        if (scale < 1.0f) {
            float textSize = baseTextSize * scale;
            setTextSize(TypedValue.COMPLEX_UNIT_PX, (textSize < minTextSize) ? minTextSize : textSize);
        }
    }
}
