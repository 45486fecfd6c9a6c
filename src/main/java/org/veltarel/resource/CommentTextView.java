/*
 * TextView whose click can be suppressed: while consumeClick is true, performClick reports the
 * click as handled without running the normal click handling.
 */
package org.veltarel.resource;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 评论消息TextView
 */
public class CommentTextView extends TextView {
    public boolean consumeClick;

    public CommentTextView(Context context) {
        super(context);
    }

    public CommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommentTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 如果存在consumeClick标签 ，不执行click方法
     */
    @Override
    public boolean performClick() {
        if (consumeClick) {
            //设置为true，表示拦截CommentTextView响应的click事件，流程终止
            return true;
        }
        return super.performClick();
    }

    /**
     * 每次touch重置consumeClick跳转状态
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The flag is cleared at the start of every touch event, so it only blocks a click if it
        // is set again while the touch that triggers that click is being handled.
        consumeClick = false;
        return super.onTouchEvent(event);
    }
}
