/*
 * Registers one data observer on whichever adapter is set. Each change, insert or remove reruns
 * checkIfEmpty, which toggles visibility between the list and the empty view.
 */
package com.ixnolio.oxymoney.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows the view given to setEmptyView, instead of itself, while its adapter
 * has no items.
 */
class EmptyRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var emptyView: View? = null

    private val observer = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = checkIfEmpty()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = checkIfEmpty()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = checkIfEmpty()
    }

    override fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        // Unregisters from the old adapter before replacing it; otherwise the old adapter's
        // changes would still flip the views.
        this.adapter?.unregisterAdapterDataObserver(observer)
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(observer)
        checkIfEmpty()
    }

    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
        checkIfEmpty()
    }

    private fun checkIfEmpty() {
        // With no empty view set, the list's own visibility is left alone.
        val view = emptyView ?: return
        // A null adapter counts as empty.
        val empty = (adapter?.itemCount ?: 0) == 0
        view.visibility = if (empty) View.VISIBLE else View.GONE
        visibility = if (empty) View.GONE else View.VISIBLE
    }
}
