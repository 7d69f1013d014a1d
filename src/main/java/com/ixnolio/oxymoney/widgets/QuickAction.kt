package com.ixnolio.oxymoney.widgets

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

/**
 * A popup holding contentView, shown below its anchor with the given animation style. A touch
 * outside it or dismiss() closes it. A null context falls back to the content view's.
 */
class QuickAction(context: Context?, animationStyle: Int, contentView: View) {

    private val popupWindow = PopupWindow(context ?: contentView.context).also {
        it.contentView = contentView
        it.width = ViewGroup.LayoutParams.WRAP_CONTENT
        it.height = ViewGroup.LayoutParams.WRAP_CONTENT
        it.isFocusable = true
        // A background is what lets the window see and react to outside touches.
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        it.isOutsideTouchable = true
        it.animationStyle = animationStyle
    }

    fun show(anchor: View) {
        if (!popupWindow.isShowing) {
            popupWindow.showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        popupWindow.dismiss()
    }
}
