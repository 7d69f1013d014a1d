package com.ixnolio.oxymoney.widgets

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * The app's auto-complete input. With setShowAlways(true) the suggestions need no typed
 * threshold: they are filtered and shown when the field gains focus or is tapped.
 */
class OxyAutoComplete @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    private var showAlways = false

    fun setShowAlways(showAlways: Boolean) {
        this.showAlways = showAlways
    }

    override fun enoughToFilter(): Boolean = showAlways || super.enoughToFilter()

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (focused) showSuggestions()
    }

    override fun performClick(): Boolean {
        showSuggestions()
        return super.performClick()
    }

    /**
     * Filters on the current text; the dropdown opens when the filter completes.
     */
    private fun showSuggestions() {
        if (showAlways && adapter != null && !isPopupShowing) {
            performFiltering(text, 0)
        }
    }
}
