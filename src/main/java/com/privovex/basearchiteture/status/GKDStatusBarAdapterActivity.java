/*
 * Lays the activity's window out under a transparent status bar, then puts back a coloured strip
 * the height of the status bar so the content starts below it. onCreate sets the window flags
 * before super.onCreate, and setContentView marks the root view to fit system windows. Once the
 * content exists, onPostCreate adds the strip and pads the first content child by the status bar
 * height plus the action bar height. The strip is kept in statusBarView so setStatusBarColor and
 * onSkinChange can recolour it later. Further helpers handle display cutouts, full screen and the
 * navigation bar colour.
 */
package com.privovex.basearchiteture.status;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import cn.feng.skin.manager.d.b;

import com.talrivia.kdarchitecture.swipelayout.SwipeBackActivity;
import com.privovex.basearchiteture.R;

import org.ellalix.event.SkinChangeEvent;
import org.ellalix.util.DensityUtils;

public class GKDStatusBarAdapterActivity extends SwipeBackActivity {

    // 是否给予内容内边距
    protected boolean hasContentPadding = true;

    // 是否沉浸式
    protected boolean translucentStatusBar = true;


    /**
     * The strip added over the content in hackStatusBarTransparent. It stays null until
     * onPostCreate creates it, so setStatusBarColor does nothing before then.
     */
    private View statusBarView;

    /**
     * Set once a caller gives setStatusBarColor a colour other than the cardColorRes one; from
     * then on onSkinChange keeps the caller's colour and only updates the icon mode. It is not
     * reset in this class.
     */
    private boolean colorChanged;

    /**
     * Colour resource for the strip. It is 0 until onCreate assigns it after super.onCreate, which
     * is still before onPostCreate reads it.
     */
    private int cardColorRes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read only here, so a subclass must set translucentStatusBar in a field initialiser or
        // constructor for it to have any effect.
        if (translucentStatusBar) {
            Window window = getWindow();
            // After LOLLIPOP not translucent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Then call setStatusBarColor.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The window draws the system bar background and that colour is transparent, so the
            // content shows through behind the status bar.
            window.setStatusBarColor(Color.TRANSPARENT);
            // Passes b.b().a() as isLightMode; setStatusBarMode describes the flags each value
            // sets.
            setStatusBarMode(b.b().a());
        }
        setFictitiousColor();
        super.onCreate(savedInstanceState);
        cardColorRes = R.color.sk_card_color;
    }

    /**
     * Checked only in onPostCreate, so setHasStatusBar must be called before then, for example in
     * a subclass onCreate, to skip both the strip and the padding.
     */
    private boolean statusBarEnabled = true;

    public void setHasStatusBar(boolean enabled) {
        statusBarEnabled = enabled;
    }


    /**
     * Same as setContentView(int) but without setFitsSystemWindows. When getIsImmerse is true the
     * root must be a ViewGroup, or the cast throws ClassCastException.
     */
    public void setContentView_No_ActionBar(int layoutResID) {
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        if (getIsImmerse()) {
            ((ViewGroup) view).setClipToPadding(true);
        }
        super.setContentView(view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent drops the root's layout_width and layout_height attributes.
        View view = LayoutInflater.from(this).inflate(layoutResID, null);
        if (getIsImmerse()) {
            // fitsSystemWindows makes the root take system-window insets as padding, and
            // clipToPadding keeps children from drawing into that padding.
            view.setFitsSystemWindows(true);
            ((ViewGroup) view).setClipToPadding(true);
        }
        super.setContentView(view);
    }


    @Override
    public void setContentView(View view) {
        // Same handling for a ready-made view, which must be a ViewGroup.
        if (getIsImmerse()) {
            view.setFitsSystemWindows(true);
            ((ViewGroup) view).setClipToPadding(true);
        }
        super.setContentView(view);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Skipped when DensityUtils.isFullScreen reports full screen or setHasStatusBar(false) was
        // called. It runs after super.onPostCreate, so the content view set in onCreate is already
        // in place.
        if (!DensityUtils.isFullScreen(this) && statusBarEnabled) {
            setSystemBarTransparent(this);
        }

    }


    @Override
    public void onThemeUpdate() {
        super.onThemeUpdate();
        // Re-applies the navigation bar colour after a theme update.
        setFictitiousColor();
    }

    public void setFictitiousColor() {
        // setNavigationBarColor exists only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(b.b().a(R.color.sk_card_color));
        }
    }


    public void setSystemBarTransparent(Activity activity) {
        // The strip is appended after the root view, so the root stays child 0 for
        // applyStatusBarPadding.
        hackStatusBarTransparent(activity);
        if (hasContentPadding) {
            applyStatusBarPadding(activity);
        }
    }


    public void hackStatusBarTransparent(Activity activity) {
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Each call creates a new strip and adds it to the content container.
        statusBarView = new View(activity);
        statusBarView.setId(R.id.status_view);
        statusBarView.setBackgroundColor(b.b().a(cardColorRes));
        contentView.addView(statusBarView, ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarHeightHelper.getStatusBarHeight(activity));
        // Below API 23 a second strip, black at alpha 0x33 (51 of 255, about 20%), is added over
        // the first.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            //6.0以上不需要填充
            View mTintView = new View(activity);
            mTintView.setBackgroundColor(0x33000000);
            contentView.addView(mTintView, ViewGroup.LayoutParams.MATCH_PARENT,
                    StatusBarHeightHelper.getStatusBarHeight(activity));
        }
    }

    public int getActionBarHeight(Context context) {
        int actionbarHeight = 0;
        final TypedValue tv = new TypedValue();
        // Resolves android:actionBarSize from the theme and keeps 0 if the attribute is not found.
        // For example, 56dp at density 3.0 gives 168 px.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionbarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        return actionbarHeight;
    }

    public void notchScreenAdapt(Activity activity) {
        // Returns at once unless Build.MANUFACTURER equals the hard-coded name, ignoring case.
        if (!"oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return;
        }
        // layoutInDisplayCutoutMode exists only from Android P on. Before P, a device reporting
        // the vendor feature gets left padding of status-bar height on the content container; from
        // P on, the window is set never to lay out into the cutout.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean hasNotch = hasNotch(activity);
            if (hasNotch) {
                try {
                    ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
                    parent.setPadding(StatusBarHeightHelper.getStatusBarHeight(activity), 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Queries a vendor system feature. Any Throwable is swallowed and reported as false.
     */
    public boolean hasNotch(Activity activity) {
        boolean ret = false;
        try {
            PackageManager packageManager = activity.getPackageManager();
            String FEATURE_OPPO = "com.oppo.feature.screen.heteromorphism";
            ret = packageManager.hasSystemFeature(FEATURE_OPPO);
        } catch (Throwable e) {

        }
        return ret;
    }

    /**
     * Undoes notchScreenAdapt behind the same manufacturer check: zero padding before P, and the
     * default cutout mode from P on.
     */
    public void resetNotchScreenAdapter(Activity activity) {
        if (!"oppo".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return;
        }
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            boolean hasNotch = hasNotch(activity);
            if (hasNotch) {
                try {
                    ViewGroup parent = getWindow().getDecorView().findViewById(android.R.id.content);
                    parent.setPadding(0, 0, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openFullScreenModel() {
        // FLAG_FULLSCREEN hides the status bar. On P and later, SHORT_EDGES lets the window extend
        // into a cutout on the short edges.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                getWindow().setAttributes(lp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setStatusBarMode(boolean isLightMode) {
        // Each call replaces all system UI visibility flags. From API 23, false adds
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR (dark icons) while true leaves it off. Below API 23 the
        // same flags are set whatever the argument.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            //android6.0以后可以对状态栏文字颜色和图标进行修改
            if (isLightMode) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            //其他，如android4.4以上6.0以下的状态栏文字颜色不变
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }


    private void applyStatusBarPadding(Activity activity) {
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        // Child 0 is the root set by setContentView, so a content view must exist before
        // onPostCreate or getChildAt returns null. For example, a 72 px status bar and a 168 px
        // action bar give 240 px of top padding.
        View rootView = contentView.getChildAt(0);
        rootView.setPadding(0, StatusBarHeightHelper.getStatusBarHeight(activity) + getActionBarHeight(activity), 0, 0);
    }

    /**
     * Always true here, so the fitsSystemWindows handling in setContentView always runs unless a
     * subclass overrides this.
     */
    public boolean getIsImmerse() {
        return true;
    }

    /**
     * Forwards the negation of b.b().a() as isDarkTheme, and onSkinChange negates it back.
     * setStatusBarMode therefore receives b.b().a(), the same argument onCreate uses.
     */
    public void onEvent(SkinChangeEvent message) {
        // 皮肤切换事件
        onSkinChange(!b.b().a());
    }

    public void setStatusBarColor(int color) {
        if (statusBarView != null) {
            statusBarView.setBackgroundColor(color);
            // Only a colour that differs from the cardColorRes colour sets colorChanged; setting
            // it back to that colour does not clear the flag.
            if (color != b.b().a(cardColorRes)) {
                colorChanged = true;
            }
        }
    }



    protected void onSkinChange(boolean isDarkTheme) {
        // The strip is recoloured to the cardColorRes colour only if no caller colour was set,
        // while the icon mode is updated either way.
        if (!colorChanged) {
            setStatusBarColor(b.b().a(cardColorRes));
        }
        setStatusBarMode(!isDarkTheme);
    }

}
