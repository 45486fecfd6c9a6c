/*
 * Builds a loading AlertDialog for one Context. showLoading creates the dialog, dims its window,
 * shows it only when the context is an Activity that is not finishing, then puts in the loading
 * layout and fills its tip text. setTips later changes that text on a dialog built this way,
 * because it looks up the same tv_tips view.
 */
package org.veltarel.resource.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.example.common.R;

public class LoadingDialogFactory {
    private Context context;

    private LoadingDialogFactory(Context context) {
        this.context = context;
    }

    public static LoadingDialogFactory create(Context context) {
        return new LoadingDialogFactory(context);
    }


    public static void setTips(AlertDialog dialog, String text) {
        if (dialog != null) {
            TextView tips = (TextView) dialog.findViewById(R.id.tv_tips);
            if (text != null) {
                tips.setText(text);
            }
        }
    }

    /**
     * Dims whatever sits behind the dialog by 0.6. A null dialog or a null window is ignored.
     */
    public void applyDim(AlertDialog ad) {
        if (ad != null && ad.getWindow() != null) {
            ad.getWindow().setDimAmount(0.6f);
        }
    }

    public AlertDialog showLoading(String text) {
        AlertDialog.Builder adBuilder = new AlertDialog.Builder(context, R.style.public_dialog_style);
        AlertDialog ad = adBuilder.create();

        applyDim(ad);

        // Dialog.create() only exists from API 21, hence the version check. It builds the dialog's
        // content before show or setContentView.
        if (Build.VERSION.SDK_INT >= 21) {
            ad.create();
        }
        // For a non-Activity context, or an Activity that is finishing, the dialog is still filled
        // in and returned, but not shown.
        if (context instanceof Activity) {
            if (!((Activity) context).isFinishing()) {
                ad.show();
            }
        }


        // setContentView runs after show and replaces the builder's content with the loading
        // layout. The ldv_loading and tv_tips lookups below depend on that layout.
        ad.setContentView(R.layout.public_dialog_loading);

        ad.findViewById(R.id.ldv_loading).setVisibility(View.VISIBLE);
        TextView tips = (TextView) ad.findViewById(R.id.tv_tips);
        if (text != null) {
            tips.setText(text);
        }
        return ad;
    }
}
