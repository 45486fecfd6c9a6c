/*
 * Sizes and draws the text by its tight glyph bounds from Paint.getTextBounds rather than
 * TextView's line metrics, which drops the space above and below the glyphs. onMeasure and onDraw
 * both refill the shared textBounds through measureText.
 */
package org.ellalix.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

/**
 * 按文字实际边界测量和绘制的TextView，去掉字体上下的留白
 */
class NoSpaceTextView : TextView {
    /**
     * The paint is bold and takes the view's text size once, when the view is created. Its colour
     * is refreshed on every draw.
     */
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.DEFAULT_BOLD;textSize = this@NoSpaceTextView.textSize }
    private val textBounds by lazy { Rect() }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onDraw(canvas: Canvas?) {
        val text = measureText()
        val left = textBounds.left  //用于补偿drawText
        val bottom = textBounds.bottom  //用于补偿drawText
        textBounds.offset(-textBounds.left, -textBounds.top);  //用于补偿drawText
        textPaint.color = currentTextColor
        // The bounds are relative to the baseline origin. With left 2, top -30 and bottom 8, the
        // text is drawn at x -2 and y 30, so the glyphs sit flush in the top-left corner.
        canvas?.drawText(text, -left.toFloat(), (textBounds.bottom - bottom).toFloat(), textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measureText()
        setMeasuredDimension(
            textBounds.right - textBounds.left,
            textBounds.bottom - textBounds.top
        )
    }

    private fun measureText(): String {
        val text = text.toString()
        val length = text.length
        textPaint.getTextBounds(text, 0, length, textBounds)
        // For empty text, the right edge is pinned to the left edge, so the measured width is
        // zero.
        if (length == 0) {
            textBounds.right = textBounds.left
        }
        return text
    }
}
