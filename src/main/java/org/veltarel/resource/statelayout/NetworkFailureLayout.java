/*
 * Custom LinearLayout that shows a load-failure, no-data or no-data-with-add-button placeholder,
 * built from an image, a message, a retry button and an add button inside a content layout. The
 * constructor reads XML attributes, including an option for a smaller image, and falls back to
 * default texts before initView inflates the layout and sizes two spacers. Setters change the
 * stored image resource and text, which take effect on the next setStatus call, or set view
 * visibility at once. setStatus shows or hides the whole layout as well as its content. Only the
 * retry button reports clicks, passing the stored status.
 */
package org.veltarel.resource.statelayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.ellalix.util.DensityUtils;
import org.veltarel.resourcefile.R;

public class NetworkFailureLayout extends LinearLayout implements View.OnClickListener{

    private NetworkImageView imageView;
    private TextView messageText;
    private LinearLayout contentLayout;
    private Button retryButton;
    private Button addButton;

    private ErrorClickListener errorClickListener;

    private int status;// 0 加载失败 1 加载无数据 2、3 隐藏 4 无数据并显示添加按钮
    private int centerType;
    private float adjustHeightTop, adjustHeightBottom;
    private int errorSrc;
    private String errorText;
    private int emptySrc;
    private String emptyText;
    private boolean smallImage;

    /**
     * Spacer heights in dp, indexed by centerType minus one: types 1 to 3 size the bottom spacer
     * and type 4 sizes the top spacer.
     */
    private static final float[] defaultHeights = {44, 95, 80, 14};

    public NetworkFailureLayout(Context context) {
        this(context, null);
    }

    public NetworkFailureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkFailureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NetworkFailureLayout);
        centerType = a.getInteger(R.styleable.NetworkFailureLayout_ceterType, 0);
        adjustHeightTop = a.getDimension(R.styleable.NetworkFailureLayout_adjustHeightT, 0);
        adjustHeightBottom = a.getDimension(R.styleable.NetworkFailureLayout_adjustHeightB, 0);

        errorSrc = a.getResourceId(R.styleable.NetworkFailureLayout_errorSrc, R.drawable.public_empty_ic_wifi);
        errorText = a.getString(R.styleable.NetworkFailureLayout_errorText);
        emptySrc = a.getResourceId(R.styleable.NetworkFailureLayout_emptySrc, R.drawable.public_empty_ic_query);
        emptyText = a.getString(R.styleable.NetworkFailureLayout_emptyText);
        // When false, the image keeps the size given in the layout file.
        smallImage = a.getBoolean(R.styleable.NetworkFailureLayout_smallImage,false);

        // getString returns null for a missing attribute, so this is what makes both texts
        // non-empty.
        if (TextUtils.isEmpty(errorText)) errorText = context.getResources().getString(R.string.public_network_fail);
        if (TextUtils.isEmpty(emptyText)) emptyText = "暂无数据";
        a.recycle();

        initView(context);
    }

    protected void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.public_network_load_failure, this);

        imageView = (NetworkImageView) contentView.findViewById(R.id.iv_network_failure);
        // Sets a 93dp square image. The params object belongs to the view and is changed before
        // the first layout pass, so no setLayoutParams call follows. The cast assumes the image
        // sits directly in a LinearLayout.
        if(smallImage){
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = DensityUtils.dp2px(context,93);
            layoutParams.height = DensityUtils.dp2px(context,93);
        }
        messageText = (TextView) contentView.findViewById(R.id.tv_network_failure);
        retryButton = (Button) contentView.findViewById(R.id.btn_network_failure);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.lly_network_failure);
        addButton = (Button) contentView.findViewById(R.id.btn_empty_add);
        retryButton.setOnClickListener(this);

        View vTop = contentView.findViewById(R.id.v_network_failure_t);
        View vBottom = contentView.findViewById(R.id.v_network_failure_b);
        ViewGroup.LayoutParams toplayoutParams = vTop.getLayoutParams();
        ViewGroup.LayoutParams bottomlayoutParams = vBottom.getLayoutParams();
        // Example: centerType 1 sets the bottom spacer to dp2px(44). Values outside 1 to 4 keep
        // the heights from the layout file.
        switch (centerType) {
            case 1:
                bottomlayoutParams.height = DensityUtils.dp2px(context, defaultHeights[0]);
                break;
            case 2:
                bottomlayoutParams.height = DensityUtils.dp2px(context, defaultHeights[1]);
                break;
            case 3:
                bottomlayoutParams.height = DensityUtils.dp2px(context, defaultHeights[2]);
                break;
            case 4:
                toplayoutParams.height = DensityUtils.dp2px(context, defaultHeights[3]);
                break;
        }
        // If either explicit height is non-zero, both replace the switch result, so one that was
        // left unset becomes 0 px.
        if (adjustHeightTop != 0 || adjustHeightBottom != 0) {
            toplayoutParams.height = (int) adjustHeightTop;
            bottomlayoutParams.height = (int) adjustHeightBottom;
        }
        vTop.setLayoutParams(toplayoutParams);
        vBottom.setLayoutParams(bottomlayoutParams);
    }

    /**
     * Stored only; shown on the next setStatus(1) or setStatus(4).
     */
    public void setEmtpyText(String text) {
        this.emptyText = text;
    }

    /**
     * Stored only; used by statuses 1 and 4 on their next setStatus call.
     */
    public void setEmptySrc(int resource) {
        this.emptySrc = resource;
    }

    /**
     * Applies at once, and setStatus never resets the image's visibility, so a hidden image stays
     * hidden across status changes.
     */
    public void setEmtpySrcVisible(int visible) {
        this.imageView.setVisibility(visible);
    }

    /**
     * Stored only; shown on the next setStatus(0).
     */
    public void setErrorSrc(int resource) {
        this.errorSrc = resource;
    }

    /**
     * Applies at once, but setStatus 0, 1 and 4 set the retry button's visibility again and
     * overwrite it.
     */
    public void setErrorBtnVisible(int visible) {
        this.retryButton.setVisibility(visible);
    }

    /**
     * Unlike the nested variant, this also toggles the layout itself, so statuses 2 and 3 remove
     * it from layout entirely.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 0) {
            this.setVisibility(VISIBLE);
            this.contentLayout.setVisibility(VISIBLE);
            imageView.setImageResource(errorSrc);
            messageText.setText(errorText);
            messageText.setVisibility(VISIBLE);
            retryButton.setVisibility(VISIBLE);
            // The label is set again each time, replacing any text set elsewhere.
            retryButton.setText("重试");
            addButton.setVisibility(GONE);
        } else if (status == 1) {
            this.setVisibility(VISIBLE);
            this.contentLayout.setVisibility(VISIBLE);
            imageView.setImageResource(emptySrc);
            messageText.setText(emptyText);
            messageText.setVisibility(VISIBLE);
            retryButton.setVisibility(GONE);
            addButton.setVisibility(GONE);
        } else if (status == 2) {
            this.setVisibility(GONE);
            this.contentLayout.setVisibility(GONE);
        } else if (status == 3) {
            this.setVisibility(GONE);
            this.contentLayout.setVisibility(GONE);
        }else if(status == 4){
            this.setVisibility(VISIBLE);
            this.contentLayout.setVisibility(VISIBLE);
            imageView.setImageResource(emptySrc);
            messageText.setText(emptyText);
            messageText.setVisibility(VISIBLE);
            retryButton.setVisibility(GONE);
            addButton.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_network_failure) {
            if (errorClickListener != null) errorClickListener.onRetry(status);
        }
    }

    public void setErrorClick(ErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    /**
     * Height is in pixels and replaces whatever initView chose; the spacer is looked up by id on
     * every call.
     */
    public void setBottomPadding(int height){
        View vBottom = findViewById(R.id.v_network_failure_b);
        ViewGroup.LayoutParams bottomlayoutParams = vBottom.getLayoutParams();
        bottomlayoutParams.height = height;
        vBottom.setLayoutParams(bottomlayoutParams);
    }

    public interface ErrorClickListener {
        void onRetry(int status);
    }

}
