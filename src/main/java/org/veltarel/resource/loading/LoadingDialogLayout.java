/*
 * LoadingLayout variant that inflates the dialog loading layout instead of the default one. It
 * keeps the inherited visibility handling that starts and stops the animation.
 */
package org.veltarel.resource.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import org.veltarel.resourcefile.R;

public class LoadingDialogLayout extends LoadingLayout{

    public LoadingDialogLayout(Context context) {
        super(context);
    }

    public LoadingDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingDialogLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context) {
        // Runs from the superclass constructor. The layout must hold a LoadingView with id
        // ldv_loading, because the inherited setVisibility calls it.
        View content = LayoutInflater.from(context).inflate(R.layout.public_layout_loading_dialog , this);
        loadingView = (LoadingView)content.findViewById(R.id.ldv_loading);
    }
}
