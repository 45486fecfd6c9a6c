/*
 * Gives a host view rounded-corner clipping, an optional stroke border, measure-spec limits and
 * state-list backgrounds, all set from the R.styleable.o attributes. The constructor binds the
 * view, reads sizes, radius, corner side and border, and builds a background if asked. It then
 * calls applyRadius, which installs an outline provider that clips to a full or one-sided rounded
 * rect. The host calls getWidthRatioSpec, limitWidth or limitHeight and then enforceMinWidth or
 * enforceMinHeight from onMeasure, and calls drawBorder after drawing its children. A radius of -1
 * means half the height and -2 means half the width.
 */
package org.veltarel.resource.button.round.delegate;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import cn.feng.skin.manager.d.b;

import org.ellalix.util.ScreenUtil;
import org.veltarel.resource.button.round.GradientFactory;
import org.veltarel.resource.button.round.orientation.OrientationMapper;
import org.veltarel.resourcefile.R;

public class RoundDelegate {

    /**
     * The view is held weakly, so readers must handle a null get(); the methods that draw or set
     * backgrounds return early in that case.
     */
    private WeakReference<View> viewRef;

    /**
     * Reused by every drawBorder call and reset with set each time.
     */
    private RectF borderRect;

    /**
     * A value of 0 means no cap, because limitWidth and limitHeight act only on values above 0.
     */
    private int maxWidth = 0;
    private int maxHeight = 0;

    /**
     * A value of 0 is never enforced, since a measured size cannot be below 0.
     */
    private int minWidth = 0;
    private int minHeight = 0;

    /**
     * A fraction of the screen width; only values strictly between 0 and 1 take effect. Example:
     * 0.8 on a 1080 px screen gives EXACTLY 864.
     */
    private float widthRatio = 0F;

    /**
     * Created on the first partial-border draw and then reused; it holds 8 floats, an x,y pair for
     * each corner.
     */
    private float[] cornerRadii;
    /**
     * Radius in pixels, -1 for half the height, -2 for half the width, or 0 for no rounding.
     */
    private int radius;
    private int cornerSide = 0;//0表示全部圆角 1 仅下方圆角 2 仅左侧圆角 3 仅上方圆角 4 仅右侧圆角
    /**
     * Recomputed by hasRoundedCorners on each applyRadius, and read by both the outline provider
     * and drawBorder.
     */
    private boolean partialRound;//是否部分切圆角
    /**
     * Reused for each partial-rounded border path and reset before each use.
     */
    private Path clipPath = new Path();
    private Paint borderPaint;
    /**
     * Holds a resource id, resolved through b.b().a at draw time; 0 means no border.
     */
    private int borderColor = 0;
    private int borderWidth = 0;

    private static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public RoundDelegate(Context context, AttributeSet attrs, View view) {
        // Must run first, because readBackground and applyRadius both read viewRef.
        bindView(view);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.o);
            readAttributes(array);
            readBackground(array);
            array.recycle();
        }
        // Runs even without attributes, so an outline provider is always installed; with the
        // default radius of 0, clipping stays off.
        applyRadius(radius, cornerSide);
    }

    private void bindView(View view) {
        viewRef = new WeakReference<>(view);

        borderRect = new RectF();
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
    }

    /**
     * Visits only the attributes actually set. If both t and F are present they both write radius,
     * and whichever comes later in index order wins.
     */
    private void readAttributes(TypedArray array) {
        int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);

            if (attr == R.styleable.y) {
                maxWidth = array.getDimensionPixelSize(attr, maxWidth);
            } else if (attr == R.styleable.x) {
                maxHeight = array.getDimensionPixelSize(attr, maxHeight);
            } else if (attr == R.styleable.A) {
                minWidth = array.getDimensionPixelSize(attr, minWidth);
            } else if (attr == R.styleable.z) {
                minHeight = array.getDimensionPixelSize(attr, minHeight);
            } else if (attr == R.styleable.D) {
                widthRatio = array.getFloat(attr, 0);
            } else if (attr == R.styleable.t) {
                // Only the special values -1 and -2 change radius; any other value leaves it as it
                // was.
                int radiusInt = array.getInt(R.styleable.t, 0);
                switch (radiusInt) {
                    case -1:
                        radius = -1;
                        break;
                    case -2:
                        radius = -2;
                        break;
                }
            } else if (attr == R.styleable.F) {
                radius = array.getDimensionPixelSize(attr, radius);
            }else if (attr == R.styleable.B) {
                int cornerType = array.getInt(attr, cornerSide);

                // Any value outside 1 to 4 falls back to 0, which rounds all corners.
                switch (cornerType){
                    case 1://仅下方圆角
                        cornerSide = 1;
                        break;
                    case 2://仅左侧圆角
                        cornerSide = 2;
                        break;
                    case 3://仅上方圆角
                        cornerSide = 3;
                        break;
                    case 4://仅右侧圆角
                        cornerSide = 4;
                        break;
                    default://全切圆角
                        cornerSide = 0;
                        break;
                }
            } else if (attr == R.styleable.q) {
                // Stored as a resource id and resolved only when the border is drawn.
                borderColor = array.getResourceId(R.styleable.q, 0);
            } else if (attr == R.styleable.r) {
                // A size in pixels, later used directly as the stroke width.
                borderWidth = array.getDimensionPixelSize(R.styleable.r, 0);
            }
        }
    }

    /**
     * StateListDrawable picks the first entry that matches. Pressed is therefore checked before
     * disabled, and the empty state set comes last as the catch-all. The view is made focusable
     * and clickable so that it can reach the pressed state.
     */
    public void applyStateBackground(int normalBg, int pressedBg, int disabledBg) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        ColorDrawable pressedDrawable = new ColorDrawable(pressedBg);
        // An overlay color filter tints the pressed color so a press is visible even when it
        // equals the normal color.
        pressedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#0D000000"), PorterDuff.Mode.OVERLAY));

        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, new ColorDrawable(disabledBg));
        stateListDrawable.addState(new int[]{}, new ColorDrawable(normalBg));

        view.setBackground(stateListDrawable);
        view.setFocusable(true);
        view.setClickable(true);
    }

    /**
     * Null drawables are skipped. With a null normal drawable there is no catch-all entry, so
     * nothing is drawn when no state matches. The color filter is set on the pressed drawable
     * passed in, which changes that instance.
     */
    public void applyStateDrawables(GradientDrawable normalDrawable, GradientDrawable pressedDrawable, GradientDrawable disabledDrawable) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();

        if (pressedDrawable != null) {
            pressedDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor("#0D000000"), PorterDuff.Mode.OVERLAY));
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        }

        if (disabledDrawable != null) {
            stateListDrawable.addState(new int[]{-android.R.attr.state_enabled}, disabledDrawable);
        }

        if (normalDrawable != null) {
            stateListDrawable.addState(new int[]{}, normalDrawable);
        }

        view.setBackground(stateListDrawable);
        // Clickability is turned on only when a pressed or disabled look was given; otherwise the
        // view's current settings stay as they are.
        if(pressedDrawable != null || disabledDrawable != null) {
            view.setFocusable(true);
            view.setClickable(true);
        }
    }

    /**
     * Uses the same color for all three states, but still makes the view clickable and focusable.
     */
    public void setStaticColor(int color){
        applyStateBackground(color,color,color);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }

    /**
     * Also resets cornerSide to 0, so every corner is rounded.
     */
    public void setRadius(int radius) {
        applyRadius(radius, 0);
    }

    /**
     * Stores the radius and side, recomputes partialRound, and installs a new outline provider on
     * each call; only API 21 and later get outline clipping.
     */
    public void applyRadius(int radius,int cornerSide) {
        View view = viewRef.get();
        if (view == null) {
            return;
        }
        this.radius = radius;
        this.cornerSide = cornerSide;
        partialRound = hasRoundedCorners();

        if (isLollipopOrLater()) {
            // The one-sided outline is stretched past the view, so elevation is set to 0 and, on P
            // and later, the shadow colors are cleared so no shadow follows that enlarged shape.
            if (partialRound) {
                view.setElevation(0.0f);
                setShadowColor(0);
            }

            view.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Runs whenever the framework needs the outline, and reads the radius live
                    // through getCornerRadius, so -1 and -2 follow the current size.
                    final int viewWidth = view.getWidth();
                    int viewHeight = view.getHeight();
                    // With a zero-size view the outline is left unset.
                    if (viewWidth == 0 || viewHeight == 0) {
                        return;
                    }
                    float cornerRadius = getCornerRadius();
                    // The radius is capped at half the shorter side. Example: a 40x100 view with
                    // radius 30 gets 20.
                    float maxRadius = Math.min(viewWidth, viewHeight);
                    if (cornerRadius * 2.f > maxRadius) {
                        cornerRadius = maxRadius * 0.5f;
                    }
                    if (partialRound) {
                        // The rect is extended past the side that should stay square by one
                        // radius, so those corners fall outside the view and are clipped square.
                        // Example: right-only, radius 20, width 200 gives left = -20.
                        int left = 0,top = 0,right = viewWidth,bottom = viewHeight;

                        if (RoundDelegate.this.cornerSide == 4) {//仅右侧圆角
                            left = (int) (left - cornerRadius);
                        }else if(RoundDelegate.this.cornerSide == 1) {//仅下方圆角
                            top = (int) (top - cornerRadius);
                        }else if(RoundDelegate.this.cornerSide == 2) {//仅左侧圆角
                            right = (int) (right + cornerRadius);
                        }else if(RoundDelegate.this.cornerSide == 3) {//仅上方圆角
                            bottom = (int) (bottom + cornerRadius);
                        }

                        outline.setRoundRect(left, top, right, bottom, cornerRadius);
                        return;
                    }

                    final int lineW = 1;
                    viewHeight = Math.max(lineW, viewHeight);

                    // A zero or negative radius gives a plain rectangular outline.
                    if (cornerRadius <= 0.f) {
                        outline.setRect(0, 0, viewWidth, viewHeight);
                    } else {
                        outline.setRoundRect(0, 0, viewWidth, viewHeight, cornerRadius);
                    }
                }
            });

            // Clipping is turned on only for -1, -2 or a positive radius; 0 leaves children
            // unclipped.
            boolean needClipToOutline = radius == -2 || radius == -1 || radius > 0;
            view.setClipToOutline(needClipToOutline);
        }
        view.invalidate();
    }

    /**
     * Returns -1 as a "no ratio" sign when the ratio is outside (0,1), the view is gone, or the
     * screen width is not positive. The product is truncated to an int.
     */
    public int getWidthRatioSpec() {
        if (widthRatio <= 0 || widthRatio >= 1) {
            return -1;
        } else {
            View view = viewRef.get();
            if (view == null) {
                return -1;
            }
            int screenWidth = ScreenUtil.getScreenWidth(view.getContext());
            if (screenWidth <= 0) {
                return -1;
            }
            return View.MeasureSpec.makeMeasureSpec((int) (screenWidth * widthRatio), View.MeasureSpec.EXACTLY);
        }
    }


    /**
     * Shrinks the spec only when its size exceeds maxWidth. AT_MOST stays AT_MOST, and any other
     * mode becomes EXACTLY maxWidth. Example: maxWidth 300 with AT_MOST 500 gives AT_MOST 300,
     * while AT_MOST 200 is returned as is.
     */
    public int limitWidth(int widthMeasureSpec) {
        if (maxWidth > 0) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            if (width > maxWidth) {
                if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.AT_MOST) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST);
                } else {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
                }
            }
        }

        return widthMeasureSpec;
    }

    /**
     * The same rule as limitWidth, applied with maxHeight.
     */
    public int limitHeight(int heightMeasureSpec) {
        if (maxHeight > 0) {
            int height = View.MeasureSpec.getSize(heightMeasureSpec);
            if (height > maxHeight) {
                if (View.MeasureSpec.getMode(heightMeasureSpec) == View.MeasureSpec.AT_MOST) {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
                } else {
                    heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.EXACTLY);
                }
            }
        }

        return heightMeasureSpec;
    }

    /**
     * An EXACTLY spec is never changed. Otherwise a measured width below minWidth yields EXACTLY
     * minWidth. The input int is returned unchanged when nothing applies, so the caller can
     * compare with !=.
     */
    public int enforceMinWidth(int widthSpec, int measureWidth) {
        if (View.MeasureSpec.getMode(widthSpec) != View.MeasureSpec.EXACTLY) {
            if (measureWidth < minWidth) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(minWidth, View.MeasureSpec.EXACTLY);
            }
        }
        return widthSpec;
    }

    /**
     * The same rule as enforceMinWidth, applied with minHeight.
     */
    public int enforceMinHeight(int heightSpec, int measuredHeight) {
        if (View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.EXACTLY) {
            if (measuredHeight < minHeight) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(minHeight, View.MeasureSpec.EXACTLY);
            }
        }
        return heightSpec;
    }

    /**
     * Draws only when both the width and the color are nonzero. Unlike the outline, the radius
     * here is not capped at half the shorter side.
     */
    public void drawBorder(Canvas canvas) {
        final View view = viewRef.get();
        if (view == null) {
            return;
        }
        float cornerRadius = getCornerRadius();

        if (borderWidth > 0 && borderColor != 0) {
            int width = view.getWidth();
            int height = view.getHeight();

            canvas.save();
            // Cancels the view's scroll offset, so the border stays on the view's edges instead of
            // moving with the scrolled content.
            canvas.translate(view.getScrollX(), view.getScrollY());

            // The rect is inset by half the stroke so the whole stroke lies inside the view.
            // Example: width 4 on a 100x50 view gives the rect 2,2,98,48.
            float halfStrokeWidth = borderWidth / 2f;
            borderRect.set(halfStrokeWidth, halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth);

            if (partialRound) {//部分切圆角,边框需要特殊计算
                // Radii are x,y pairs in the order top-left, top-right, bottom-right, bottom-left,
                // as Path.addRoundRect reads them. All are cleared, then the pairs for the rounded
                // side are written.
                if(cornerRadii == null){
                    cornerRadii = new float[8];
                }
                Arrays.fill(cornerRadii, 0f);

                if (cornerSide == 4) {//仅右侧圆角
                    cornerRadii[2] = cornerRadius;
                    cornerRadii[3] = cornerRadius;
                    cornerRadii[4] = cornerRadius;
                    cornerRadii[5] = cornerRadius;
                }else if(cornerSide == 1) {//仅下方圆角
                    cornerRadii[4] = cornerRadius;
                    cornerRadii[5] = cornerRadius;
                    cornerRadii[6] = cornerRadius;
                    cornerRadii[7] = cornerRadius;
                }else if(cornerSide == 2) {//仅左侧圆角
                    cornerRadii[0] = cornerRadius;
                    cornerRadii[1] = cornerRadius;
                    cornerRadii[6] = cornerRadius;
                    cornerRadii[7] = cornerRadius;
                }else if(cornerSide == 3) {//仅上方圆角
                    cornerRadii[0] = cornerRadius;
                    cornerRadii[1] = cornerRadius;
                    cornerRadii[2] = cornerRadius;
                    cornerRadii[3] = cornerRadius;
                }
            }

            // Resolved on every draw, so a change in what b.b().a returns for the id shows on the
            // next redraw.
            int borderColor = b.b().a(this.borderColor);
            borderPaint.setColor(borderColor);

            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setStyle(Paint.Style.STROKE);
            // One-sided rounding uses the per-corner path; otherwise a plain or evenly rounded
            // rect is drawn.
            if (partialRound) {//部分切圆角
                drawRoundPath(canvas, borderRect, cornerRadii, borderPaint);
            } else {
                if (cornerRadius <= 0) {
                    canvas.drawRect(borderRect, borderPaint);
                } else {
                    canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
                }
            }
            canvas.restore();
        }
    }

    /**
     * Acts only when H is true and the view has no background yet, so a background set in XML
     * wins. p chooses a fixed color (-1), a gradient (-2), or per-state colors (any other value).
     */
    private void readBackground(TypedArray array) {
        boolean isSetBackground = array.getBoolean(R.styleable.H, false);

        if (isSetBackground) {
            View view = viewRef.get();
            Context context = view.getContext();
            Drawable background = view.getBackground();
            if (background != null) {
                return;
            }
            int mode = array.getInt(R.styleable.p, 0);
            int gradientStartColor;
            int gradientEndColor;

            switch (mode) {
                case -1://固定颜色
                    int defColor = context.getResources().getColor(R.color.public_blue_color);
                    int normalC = array.getColor(R.styleable.G, defColor);
                    applyStateBackground(normalC, normalC, normalC);
                    break;
                case -2: //渐变模式
                    // Both ends must be set; if either is missing, both fall back to the colors
                    // resolved through b.b().a.
                    if (array.hasValue(R.styleable.w) && array.hasValue(R.styleable.v)) {
                        gradientStartColor = array.getColor(R.styleable.w, 0);
                        gradientEndColor = array.getColor(R.styleable.v, 0);
                    } else {
                        gradientStartColor = b.b().a(R.color.blue_gradient_start);
                        gradientEndColor = b.b().a(R.color.blue_gradient_end);
                    }
                    GradientDrawable.Orientation orientation = readOrientation(array);
                    // Three separate instances are needed because applyStateDrawables sets a color
                    // filter on the pressed one, which would otherwise tint every state. A corner
                    // radius of 0 is used, since rounding comes from outline clipping.
                    GradientDrawable normalDrawable = GradientFactory.createGradient(orientation, gradientStartColor, gradientEndColor, 0.0F);
                    GradientDrawable pressedDrawable = GradientFactory.createGradient(orientation, gradientStartColor, gradientEndColor, 0.0F);
                    GradientDrawable disabledDrawable = GradientFactory.createGradient(orientation, gradientStartColor, gradientEndColor, 0.0F);

                    // Defaults to true. When false, only the normal drawable is set and the view's
                    // clickability is not changed.
                    boolean isPressedBg = array.getBoolean(R.styleable.I, true);
                    if (isPressedBg) {
                        applyStateDrawables(normalDrawable, pressedDrawable, disabledDrawable);
                    } else {
                        applyStateDrawables(normalDrawable, null, null);
                    }
                    break;
                default://状态颜色
                    // If none of the three colors is set, no background is applied.
                    if (array.hasValue(R.styleable.C)
                            || array.hasValue(R.styleable.E)
                            || array.hasValue(R.styleable.s)) {
                        int defaultColor = context.getResources().getColor(R.color.public_blue_color);
                        int normColor = array.getColor(R.styleable.C, defaultColor);
                        // The pressed and disabled colors default to the normal color when unset.
                        int pressColor = array.getColor(R.styleable.E, normColor);
                        int disableColor = array.getColor(R.styleable.s, normColor);
                        applyStateBackground(normColor, pressColor, disableColor);
                    }
                    break;
            }
        }
    }

    private GradientDrawable.Orientation readOrientation(TypedArray typedArray) {
        // Unset means 0; the mapping from that int to an orientation lives in OrientationMapper.
        int mode = typedArray.getInt(R.styleable.u, 0);
        return OrientationMapper.toOrientation(mode);
    }

    /**
     * 用Path绘制部分圆角的边框
     */
    private void drawRoundPath(Canvas canvas, RectF pathRect, float[] radii, Paint paint) {
        // The path is reset before each use, so earlier contours do not pile up across draws.
        clipPath.reset();
        clipPath.addRoundRect(pathRect, radii, Path.Direction.CW);
        canvas.drawPath(clipPath, paint);
    }

    private void setShadowColor(int color) {
        // The shadow color setters exist only from API 28, so older versions are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View view = viewRef.get();
            if (view == null) {
                return;
            }
            view.setOutlineAmbientShadowColor(color);
            view.setOutlineSpotShadowColor(color);
        }
    }


    /**
     * -1 gives half the height and -2 half the width, via a right shift. Example: height 45 gives
     * 22. When the view is gone the raw value, possibly -1 or -2, is returned.
     */
    private int getCornerRadius() {
        View view = viewRef.get();
        if (view != null) {
            int r = radius;
            if (r == -1) {
                return view.getHeight() >> 1;
            } else if (r == -2) {
                return view.getWidth() >> 1;
            } else {
                return r;
            }
        } else {
            return radius;
        }
    }

    /**
     * 是否需要裁剪部分圆角
     */
    private boolean hasRoundedCorners() {
        // Partial rounding needs both a radius that rounds (-1, -2 or positive) and a side other
        // than 0.
        return (radius == -1 || radius == -2 || radius > 0) && cornerSide!=0;
    }
}
