/*
 * Keeps one loading dialog per helper and drives it through Activity extensions. showDialog builds
 * a new dialog whenever the stored one is not showing, then sets the tips and shows it;
 * dismissDialog closes it only if it is showing.
 */
package com.privovex.basearchiteture

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import org.veltarel.resource.dialog.LoadingDialogFactory

class DialogHelper {

    private var dialog: AlertDialog? = null

    private fun createDialog(context: Context, tips: String?): AlertDialog {
        return LoadingDialogFactory.create(context).showLoading(tips)
            .also { dlg ->
                dlg.setCanceledOnTouchOutside(false)
                // Together with the line above, back presses and outside touches can't close the
                // dialog.
                dlg.setCancelable(false)
            }
    }

    /**
     * 显示加载进度框
     *
     * @param tips 提示文字
     */
    fun Activity.showDialog(tips: String?) {
        // Showing a dialog on a finishing or destroyed activity can fail with a window token
        // error.
        if (this.isFinishing || this.isDestroyed) return

        if (dialog?.isShowing != true) dialog = createDialog(this, tips)
        if (dialog?.isShowing == true) return
        LoadingDialogFactory.setTips(dialog, tips)
        dialog?.show()
    }

    fun Activity.dismissDialog() {
        if (this.isDestroyed) return

        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
