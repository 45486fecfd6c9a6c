/*
 * Custom LinearLayout that shows a load-failure or no-data placeholder inside a NestedScrollView,
 * with an image, a message and a retry button. The constructor reads XML attributes and falls back
 * to default texts before calling initView, which inflates the layout and sizes two spacer views
 * by centerType or explicit heights. setStatus switches between the error look and the empty look,
 * or hides the scroll view. The retry button passes the last stored status to the listener set
 * with setErrorClick.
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

import androidx.core.widget.NestedScrollView;

import org.ellalix.util.DensityUtils;
import org.veltarel.resourcefile.R;

public class NestedNetworkFailureLayout extends LinearLayout implements View.OnClickListener{

    private NetworkImageView imageView;
    private TextView messageText;
    private Button retryButton;
    private NestedScrollView scrollView;

    private NestedErrorClickListener errorClickListener;

    private int status;// 0 加载失败 1 加载无数据 2、3 隐藏
    private int centerType;
    private float adjustHeightTop, adjustHeightBottom;
    private int errorSrc;
    private String errorText;
    private int emptySrc;
    private String emptyText;

    /**
     * Spacer heights in dp, indexed by centerType minus one: types 1 to 3 size the bottom spacer
     * and type 4 sizes the top spacer.
     */
    private static final float[] defaultHeights = {44, 95, 80, 14};

    public NestedNetworkFailureLayout(Context context) {
        this(context, null);
    }

    public NestedNetworkFailureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NestedNetworkFailureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Attributes have to be read before initView, because it uses centerType and the adjust
        // heights.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NestedNetworkFailureLayout);
        centerType = a.getInteger(R.styleable.NestedNetworkFailureLayout_nested_ceterType, 0);
        // getDimension returns pixels already scaled from the XML unit, so these values are used
        // later without dp2px.
        adjustHeightTop = a.getDimension(R.styleable.NestedNetworkFailureLayout_nested_adjustHeightT, 0);
        adjustHeightBottom = a.getDimension(R.styleable.NestedNetworkFailureLayout_nested_adjustHeightB, 0);

        errorSrc = a.getResourceId(R.styleable.NestedNetworkFailureLayout_nested_errorSrc, R.drawable.public_empty_ic_wifi);
        errorText = a.getString(R.styleable.NestedNetworkFailureLayout_nested_errorText);
        emptySrc = a.getResourceId(R.styleable.NestedNetworkFailureLayout_nested_emptySrc, R.drawable.public_empty_ic_query);
        emptyText = a.getString(R.styleable.NestedNetworkFailureLayout_nested_emptyText);

        // getString returns null when an attribute is missing, and isEmpty covers both null and
        // "", so both texts always end up non-empty.
        if (TextUtils.isEmpty(errorText)) errorText = context.getResources().getString(R.string.public_network_fail);
        if (TextUtils.isEmpty(emptyText)) emptyText = "暂无数据";
        // The TypedArray is recycled only after every attribute has been read from it.
        a.recycle();

        initView(context);
    }

    protected void initView(Context context) {
        // Inflating with this as the root attaches the layout's children to this view and returns
        // this, so the lookups below search this view.
        View contentView = LayoutInflater.from(context).inflate(R.layout.public_nested_network_load_failure, this);

        imageView = (NetworkImageView) contentView.findViewById(R.id.iv_network_failure);
        messageText = (TextView) contentView.findViewById(R.id.tv_network_failure);
        retryButton = (Button) contentView.findViewById(R.id.btn_network_failure);
        scrollView = (NestedScrollView) contentView.findViewById(R.id.nested_network_failure);
        retryButton.setOnClickListener(this);

        View vTop = contentView.findViewById(R.id.v_network_failure_t);
        View vBottom = contentView.findViewById(R.id.v_network_failure_b);
        ViewGroup.LayoutParams toplayoutParams = vTop.getLayoutParams();
        ViewGroup.LayoutParams bottomlayoutParams = vBottom.getLayoutParams();
        // Example: centerType 2 sets the bottom spacer to dp2px(95). Type 0 or any value above 4
        // keeps the heights from the layout file.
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
        // Explicit heights override the switch. If either one is non-zero, both are applied, so
        // with top 20px and bottom unset the bottom spacer becomes 0 px.
        if (adjustHeightTop != 0 || adjustHeightBottom != 0) {
            toplayoutParams.height = (int) adjustHeightTop;
            bottomlayoutParams.height = (int) adjustHeightBottom;
        }
        vTop.setLayoutParams(toplayoutParams);
        vBottom.setLayoutParams(bottomlayoutParams);
    }

    /**
     * Only stores the text; it appears on the next setStatus(1).
     */
    public void setEmptyText(String text) {
        this.emptyText = text;
    }

    /**
     * Statuses 2 and 3 only hide the scroll view and leave the image and text as they were. Any
     * other value is stored but changes nothing on screen.
     */
    public void setStatus(int status) {
        this.status = status;
        if (status == 0) {
            scrollView.setVisibility(VISIBLE);
            imageView.setImageResource(errorSrc);
            messageText.setText(errorText);
            messageText.setVisibility(VISIBLE);
            retryButton.setVisibility(VISIBLE);
        } else if (status == 1) {
            scrollView.setVisibility(VISIBLE);
            imageView.setImageResource(emptySrc);
            messageText.setText(emptyText);
            messageText.setVisibility(VISIBLE);
            retryButton.setVisibility(GONE);
        } else if (status == 2) {
            this.scrollView.setVisibility(GONE);
        } else if (status == 3) {
            this.scrollView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_network_failure) {
            // The listener gets the stored status, so it can tell which state the retry came from.
            if (errorClickListener != null) errorClickListener.onRetry(status);
        }
    }

    public void setErrorClick(NestedErrorClickListener errorClickListener) {
        this.errorClickListener = errorClickListener;
    }

    /**
     * The colour goes on the scroll view, not on this layout, so it disappears when status 2 or 3
     * hides it.
     */
    public void setBgColor(int bgColor) {
        this.scrollView.setBackgroundColor(bgColor);
    }

    public interface NestedErrorClickListener {
        void onRetry(int status);
    }

}
