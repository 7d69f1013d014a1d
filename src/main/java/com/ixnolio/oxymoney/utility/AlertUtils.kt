/*
 * Builds untitled dialogs from layout resources that fill the width and dim the screen behind
 * them, and runs one shared progress dialog. showProgress creates that dialog and stores it in a
 * single field, and hideProgress dismisses whatever is stored there. Each showProgress call
 * replaces the stored dialog, so hideProgress only reaches the most recent one.
 */
package com.ixnolio.oxymoney.utility

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.ixnolio.oxymoney.R
import com.bumptech.glide.Glide

object AlertUtils {


    /**
     * Shared by showProgress, its close button and hideProgress. It stays unset until the first
     * showProgress; reading it before then throws, which hideProgress catches and prints.
     */
    private lateinit var progressDialog: Dialog

    fun hideProgress() {
        try {
            if (progressDialog.isShowing) {
                progressDialog.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showProgress(
        context: Context,
        msg: String,
        resourceId: Int,
        isGif: Boolean = false
    ) {
        // With cancelable false, neither the back key nor an outside touch closes this dialog.
        // Only the close button or hideProgress can.
        progressDialog = createDialog(context, R.layout.dialog_waiting, false)
        progressDialog.setCanceledOnTouchOutside(false)
        progressDialog.setCancelable(false)

        val waiting = progressDialog.findViewById(R.id.waiting) as ImageView
        val tvMsg = progressDialog.findViewById(R.id.tvMsg) as TextView
        val btnClose = progressDialog.findViewById(R.id.btn_Close) as TextView

        tvMsg.text = msg

        // A GIF is loaded through Glide's asGif and the close button is hidden, so only
        // hideProgress can end that dialog. A still image leaves the button visible.
        if (isGif) {
            Glide.with(context).asGif().load(resourceId).into(waiting)
            btnClose.visibility = View.GONE
        } else {
            Glide.with(context).load(resourceId).into(waiting)
            btnClose.visibility = View.VISIBLE
        }

        // The listener reads the shared field when clicked, so it dismisses whichever dialog is
        // stored at that moment.
        btnClose.setOnClickListener {
            try {
                if (progressDialog.isShowing) {
                    progressDialog.dismiss()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates and shows a dialog that is full width, as tall as its content and dims the screen
     * behind it to 0.7. Outside touches never close it; cancelable only decides the back key.
     */
    fun createDialog(context: Context, dialogLayout: Int, cancelable: Boolean = true): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(cancelable)
        dialog.setContentView(dialogLayout)

        val lp = dialog.window!!.attributes
        lp.dimAmount = 0.7f
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        // FLAG_DIM_BEHIND is what makes dimAmount take effect.
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.attributes = lp
        dialog.show()

        return dialog
    }

    /**
     * Same as createDialog, except the dialog fills the screen height as well as its width.
     */
    fun createDialogFullScreen(
        context: Context,
        dialogLayout: Int,
        cancelable: Boolean = true
    ): Dialog {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(cancelable)
        dialog.setContentView(dialogLayout)

        val lp = dialog.window!!.attributes
        lp.dimAmount = 0.7f
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog.window!!.attributes = lp
        dialog.show()

        return dialog
    }
}
