/*
 * Linear container that inflates a layout holding a LoadingView and ties that view's animation to
 * its own visibility. Every constructor ends in the three-argument one, which calls the
 * overridable initView, so subclasses can choose another layout.
 */
package org.veltarel.resource.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import org.ellalix.log.Logger;
import org.veltarel.resourcefile.R;

public class LoadingLayout extends LinearLayout {


    /**
     * Assigned by initView; setVisibility dereferences it on every call.
     */
    protected LoadingView loadingView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Called during construction, so an override in a subclass runs before that subclass's
        // field initializers.
        initView(context);

    }

    protected void initView(Context context) {
        View content = LayoutInflater.from(context).inflate(R.layout.public_layout_loading, this);
        loadingView = (LoadingView) content.findViewById(R.id.ldv_loading);
    }


    @Override
    public void setVisibility(int visibility) {
        // GONE stops the animation, while VISIBLE and INVISIBLE both restart it. Restarting is
        // harmless because start first clears any pending frame.
        switch (visibility) {
            case View.GONE:
                loadingView.stop();
                break;
            case View.INVISIBLE:
                loadingView.start();
                break;
            case View.VISIBLE:
                loadingView.start();
                break;
        }

        super.setVisibility(visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        Logger.debug("zhangsan:Detached--LoadingLayout");
        super.onDetachedFromWindow();
    }
}
