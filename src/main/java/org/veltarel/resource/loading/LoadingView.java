/*
 * Draws a ring of count bars or dots whose alpha steps around the ring, and animates it by
 * redrawing from a main-looper Handler. start queues a frame message. Each handled message
 * invalidates the view and requeues itself every 1000/count ms while state is 1, and stop clears
 * state and any pending message. Each onDraw advances frame by one, so the brightest element moves
 * one slot per tick and a full turn takes about one second. The ring geometry is computed in
 * onSizeChanged and reused by every draw.
 */
package org.veltarel.resource.loading;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.feng.skin.manager.d.b;

import java.lang.ref.WeakReference;

import org.ellalix.event.ThemeChangeEvent;
import org.veltarel.resourcefile.R;

/**
 * 条带环形排列、透明度依次变化的加载动画
 */
public class LoadingView extends View {


    private float barSize;
    private float width;
    private float height;
    private RectF barRect;
    private Paint paint;
    /**
     * Current animation step, from 0 to count-1, advanced only in onDraw.
     */
    private int frame;
    private int color;
    /**
     * loadingType 0 draws rounded bars and 1 draws dots; any other value draws nothing. count is
     * both the number of elements and the divisor of the frame delay, so it must be positive.
     */
    private int loadingType, count;
    private int state;//0 停止  1 动画中
    /**
     * Alpha floor for the dimmest element; the others rise linearly toward 255.
     */
    private int minAlpha;
    private float widthRatio;
    /**
     * True from init until the first draw or a stop. onAttachedToWindow restarts the animation
     * only once it is false.
     */
    private boolean ready;
    /**
     * Share of the smaller side that the ring's radial band occupies.
     */
    private float sizeRatio;
    private FrameHandler handler;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        color = typedArray.getColor(R.styleable.LoadingView_loadingColor, b.b().a(R.color.sk_main_text));
        loadingType = typedArray.getInteger(R.styleable.LoadingView_loadingtype, 0);

        count = typedArray.getInteger(R.styleable.LoadingView_loadingCount, 12);

        typedArray.recycle();

        init();
    }

    private void init() {
        ready = true;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        minAlpha = 50;
        widthRatio = 1f / 3f;
        sizeRatio = 1 / 2f;
        // Frame delay in integer milliseconds: 12 elements give 1000/12 = 83 ms per frame.
        handler = new FrameHandler(this, 1000L / count);
    }

    /**
     * Unlike applyColor, this does not invalidate, so the new color appears on the next frame or
     * redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public void applyColor(int color) {
        this.color = color;
        invalidate();
    }

    public void applyDefaultColor() {
        applyColor(b.b().a(R.color.sk_main_text));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onSizeChanged has set the size and the bar rectangle.
        if (width == 0 || height == 0 || barRect == null) {
            return;
        }

        // 移动画布（置圆心于屏幕中央）
        canvas.translate(width / 2f, height / 2f);

        // The frame advances on every draw, including redraws not triggered by the handler.
        paint.setColor(color);

        // 更新帧号
        frame = (frame + 1) % count;

        // 画各条条带
        for (int i = 0; i < count; i ++) {
            // 旋转画布：
            canvas.rotate(360f / count);

            // Rotations add up, so element i is drawn at (i+1)*360/count degrees. step is its
            // distance behind the current frame, wrapped into 0..count-1. With count 12 and frame
            // 3: i=2 gives step 11 and alpha (int)(11*205/12+50) = 237, while i=3 gives step 0 and
            // alpha 50.
            final float step = (i - frame + count) % count;
            paint.setAlpha((int) (step * (255f - minAlpha) / count + minAlpha));

                // 画条带
            if (loadingType == 0) {
                // A corner radius of half the bar width fully rounds both ends.
                float r = barSize / 2f;
                canvas.drawRoundRect(barRect, r, r, paint);
            } else if (loadingType == 1) {
                // Dots sit at the bar's midpoint, with a radius of 2/3 of barSize.
                float cx = (barRect.left + barRect.right) / 2f;
                float cy = (barRect.top + barRect.bottom) / 2f;
                canvas.drawCircle(cx, cy, barSize * 2f / 3f, paint);
            }
        }

        // Clearing ready after the first draw lets later attaches restart the animation.
        if (ready) {
            ready = false;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 更新宽、高：onDraw中不要再调用getWidth, getHeight了
        width = w;
        height = h;

        calculateBounds();
    }


    /**
     * 计算元素位置尺寸
     */
    private void calculateBounds() {
        // Example with width 120 and height 100: minSize 100, availableRadius 25, barSize 8.33,
        // dst 37.5, top 50, bottom 25. Each bar spans radii 25 to 50, so its outer end touches the
        // edge of the smaller side.
        float minSize = Math.min(width, height);

        float availableRadius = minSize * sizeRatio / 2;
        barSize = availableRadius * widthRatio;

        float dst = minSize * (1 - sizeRatio / 2) / 2;
        float top = dst + availableRadius / 2;
        float bottom = dst - availableRadius / 2;
        // Negative y places the bar above the translated origin, so each rotation swings it around
        // the center.
        barRect = new RectF(-barSize / 2, -top, barSize / 2, -bottom);
    }


    @Override
    public void setVisibility(int visibility) {
        // Same rule as the container: GONE stops the animation, and VISIBLE or INVISIBLE restarts
        // it.
        switch (visibility) {
            case View.GONE:
                stop();
                break;
            case View.INVISIBLE:
                start();
                break;
            case View.VISIBLE:
                start();
                break;
        }

        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        // Skipped on the first attach before any draw; a later attach after a draw or a stop
        // restarts the animation.
        if (!ready) {
            start();
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach ends the message chain, so no frames are requested for a view that
        // has left the window.
        stop();
        super.onDetachedFromWindow();
    }


    public void start() {
        // stop first removes any queued frame, so repeated starts never run two message chains at
        // once.
        stop();
        state = 1;
        // The first frame is requested at once; each later frame is queued by the handler itself.
        handler.sendEmptyMessage(0);
    }

    //主题切换,
    public void onEvent(ThemeChangeEvent event) {
        // Resets to the default color and redraws on a theme change.
        if (null != event && getContext() != null) {
            applyDefaultColor();
        }
    }

    public void stop() {
        // Clearing ready here also lets the next attach restart the animation.
        ready = false;
        state = 0;
        handler.removeMessages(0);
    }


    /**
     * Because the class is static and holds the view weakly, pending messages do not keep the view
     * reachable.
     */
    public static class FrameHandler extends Handler {

        private long frameDelay;
        WeakReference<LoadingView> viewRef;

        public FrameHandler(LoadingView view, long frameDelay) {
            // Bound to the main looper, so frames are handled on the UI thread whichever thread
            // builds the view.
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
            this.frameDelay = frameDelay;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                LoadingView view = viewRef.get();
                if (view == null) {
                    return;
                }
                // The chain ends as soon as state is 0 or the view has been collected, and only
                // start begins it again.
                if (view.state == 1) {
                    view.postInvalidate();
                    sendEmptyMessageDelayed(0, frameDelay);
                }
            }
        }
    }

}
