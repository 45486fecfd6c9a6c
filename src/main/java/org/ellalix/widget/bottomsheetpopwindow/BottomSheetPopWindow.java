/*
 * Abstract popup window base that also serves as touch listener, dismiss listener and lifecycle
 * owner, holding a Context for subclasses to read.
 */
package org.ellalix.widget.bottomsheetpopwindow;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.lifecycle.LifecycleOwner;

/**
 * 底部弹窗
 */
public abstract class BottomSheetPopWindow
        extends PopupWindow
        implements View.OnTouchListener,
        PopupWindow.OnDismissListener,
        LifecycleOwner {
    protected Context context;

    public Context getContext() {return context;}
}
