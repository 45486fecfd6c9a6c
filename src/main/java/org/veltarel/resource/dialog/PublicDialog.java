/*
 * Builds a dialog body from XML attributes: a generated title or a custom top layout, then
 * optional middle and bottom layouts, each added to this view as children in that order. The
 * two-argument constructor reads the attributes and resolves the title color and background before
 * setupViews, so the title is built with them in place. The one-argument constructor leaves title
 * empty and every layout id 0, so it adds no children. While attached, the view is subscribed on
 * the default EventBus, so a ThemeChangeEvent can repaint the title and background.
 */
package org.veltarel.resource.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.feng.skin.manager.d.b;

import com.example.common.R;

import de.greenrobot.event.EventBus;

import org.ellalix.event.ThemeChangeEvent;
import org.ellalix.util.DensityUtils;

/**
 * 通用弹框布局：标题、中间和底部布局可通过属性配置
 */
public class PublicDialog extends LinearLayout {

    private Context context;

    private TitleScalingTextView titleView;


    /**
     * 弹框标题文本
     */
    private String title = "";
    /**
     * When false, theme change events leave the title color and background untouched.
     */
    private boolean supportNightMode = true;

    /**
     * The three layout ids hold 0 when no layout is configured, and then nothing is inflated for
     * that slot.
     */
    private int middleLayoutId;

    private int topLayoutId;

    private int bottomLayoutId;

    private int centerWidth;

    private int titleHeight;

    private float density;
    private int cornerRadius;
    private int titleColor;

    public PublicDialog(Context context) {
        super(context);
        this.context = context;
        setupViews();
    }

    public PublicDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.densityDpi / 160f;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.public_dialog);
        title = typedArray.getString(R.styleable.public_dialog_dl_title);
        supportNightMode = typedArray.getBoolean(R.styleable.public_dialog_dl_supprot_night, true);
        // An absent or empty dl_title falls back to a default title. The two-argument path
        // therefore shows a title unless a top layout is set or the value is the literal "null".
        if (TextUtils.isEmpty(title)) {
            title = "示例应用";
        }

        // The literal string "null" is how a title is turned off: title becomes null, so
        // addTitleView adds nothing.
        if ("null".equals(title)) {
            title = null;
        }

        topLayoutId = typedArray.getResourceId(R.styleable.public_dialog_dl_topLayout, 0);
        middleLayoutId = typedArray.getResourceId(R.styleable.public_dialog_dl_middleLayout, 0);
        bottomLayoutId = typedArray.getResourceId(R.styleable.public_dialog_dl_bottomLayout, 0);
        // The array is recycled only after every attribute has been read, and it must not be
        // touched afterwards.
        typedArray.recycle();


        centerWidth = (int) (getResources().getDimension(R.dimen.public_dialog_center_width));
        titleHeight = (int) (getResources().getDimension(R.dimen.public_dialog_center_title_height));

        titleColor = b.b().a(R.color.sk_main_text);

        cornerRadius = DensityUtils.dpToPx(context, 2);
        setBackground(b.b().c(R.drawable.public_dialog_center_corner_bg));


        // setupViews runs last because addTitleView needs title and titleColor, and the inflate
        // helpers need the layout ids read above.
        setupViews();
    }


    private void setupViews() {
        setId(R.id.public_dl_ll_root);

        // A custom top layout fully replaces the generated title, so getTopTextView then returns
        // null.
        if (topLayoutId == 0) {
            addTitleView();
        } else {
            //适配定製佈局
            inflateTopLayout();

        }

        inflateMiddleLayout();

        inflateBottomLayout();


    }


    private void inflateTopLayout() {
        // Inflating with this as the root attaches the layout's views as children of this dialog,
        // after any already added.
        inflate(context, topLayoutId, this);
    }

    private void addTitleView() {
        //显示标题
        if (!TextUtils.isEmpty(title)) {
            // The scaling view shrinks the font so the single-line title fits its width instead of
            // being cut.
            titleView = new TitleScalingTextView(context);
            titleView.getPaint().setFakeBoldText(true);
            // This fixed id lets onEvent find the title again to recolor it.
            titleView.setId(R.id.public_dl_tv_title);
            titleView.setText(title);
            titleView.setSingleLine(true);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            titleView.setTextColor(titleColor);
            titleView.setGravity(Gravity.CENTER);
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 16);
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), 16);
            layoutParams.topMargin = DensityUtils.dpToPx(getContext(), 20);
            layoutParams.bottomMargin = DensityUtils.dpToPx(getContext(), 12);
            titleView.setLayoutParams(layoutParams);
            addView(titleView);
        }
    }


    /**
     * Returns null when no title was generated: a custom top layout, a title turned off, or the
     * one-argument constructor.
     */
    public TextView getTopTextView() {
        return titleView;
    }

    private void inflateMiddleLayout() {
        if (middleLayoutId != 0)
            inflate(context, middleLayoutId, this);
    }

    private void inflateBottomLayout() {
        if (bottomLayoutId != 0)
            inflate(context, bottomLayoutId, this);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The guard keeps repeated attaches from registering the same view twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Unregistering on detach stops the bus from delivering events to a view that has left the
        // window.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * Runs for each ThemeChangeEvent posted while attached. The title lookup by id is null when no
     * generated title exists, hence the check before recoloring.
     */
    public void onEvent(ThemeChangeEvent event) {
        if (supportNightMode) {
            titleColor = b.b().a(R.color.public_dialog_center_title_text_color);

            if (findViewById(R.id.public_dl_tv_title) != null)
                ((TextView) findViewById(R.id.public_dl_tv_title)).setTextColor(titleColor);

            setBackgroundDrawable(b.b().c(R.drawable.public_dialog_center_corner_bg));
        }
    }
}
