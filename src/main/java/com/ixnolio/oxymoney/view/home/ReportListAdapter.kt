/*
 * Shows report rows in a list, one item per row, and each item draws that row's cells in its own
 * nested RecyclerView with the shared column headers. All rows stay in data while filterableData
 * holds the rows on screen. The filter builds a new list from data and publishResults swaps it
 * into filterableData, then redraws. Each item's status view is tinted by searching the row's text
 * for status words.
 */
package com.ixnolio.oxymoney.view.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.ReportHeader
import java.util.Locale

/**
 * The empty primary constructor leaves every lateinit field unset, so the adapter is usable only
 * through the secondary constructor; reading a field before then throws
 * UninitializedPropertyAccessException.
 */
class ReportListAdapter() :
    RecyclerView.Adapter<ReportListAdapter.ItemViewHolder>(),
    Filterable {
    private lateinit var context: Context
    /**
     * Column headers shared by every row and handed unchanged to each nested adapter.
     */
    private lateinit var header: ArrayList<ReportHeader>
    private lateinit var data: ArrayList<List<String>>
    /**
     * Rows on screen now; getItemCount and onBindViewHolder read only this list, never data.
     */
    private lateinit var filterableData: ArrayList<List<String>>

    constructor(
        context: Context,
        header: ArrayList<ReportHeader>,
        data: ArrayList<List<String>>
    ) : this() {
        this.context = context
        this.header = header
        this.data = data
        // Starts as the same list object as data, so every row shows until a filter is published.
        filterableData = data
    }

    override fun getFilter(): android.widget.Filter {
        return object : android.widget.Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                val filterResults = FilterResults()
                // This runs on a worker thread, so the rows shown are left alone here and swapped
                // in publishResults. An empty query puts back the full, unfiltered rows.
                if (charString.isEmpty()) {
                    filterResults.values = data
                } else {
                    val filteredList: ArrayList<List<String>> =
                        ArrayList<List<String>>()
                    // Each query scans all of data, not the current filtered rows, so a shorter
                    // query can bring rows back.
                    for (row in data) {

                        // keep rows whose text contains the query, ignoring case
                        if (row.toString().lowercase(Locale.getDefault()).contains(
                                charString.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        ) {
                            filteredList.add(row)
                        }
                    }

                    filterResults.values = filteredList
                }
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Only the reference to the shown list changes; data keeps all rows for the next
                // query.
                filterableData = filterResults.values as java.util.ArrayList<List<String>>
                notifyDataSetChanged()
            }
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rvAdapter: RecyclerView = itemView.findViewById(R.id.rvAdapter)
        var viewStart: View = itemView.findViewById(R.id.viewStartir)
        var viewEnd: View = itemView.findViewById(R.id.viewEnd)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val list = filterableData[position]
        // The inner layout manager and adapter are rebuilt on every bind because a recycled holder
        // still holds the previous row's inner adapter.
        viewHolder.rvAdapter.layoutManager = LinearLayoutManager(context)
        viewHolder.rvAdapter.adapter =
            RecyclerViewAdapter(context, header, list, viewHolder.viewStart)
        viewHolder.viewStart.visibility = View.VISIBLE
        // Branches are tried in order and the first match wins; a row holding both "accepted" and
        // "pending" gets the success background.
        when {
            filterableData[position].toString().lowercase(Locale.getDefault())
                .contains("completed") || filterableData[position].toString()
                .lowercase(Locale.getDefault())
                .contains("accepted") -> {
                viewHolder.viewStart.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_success)
            }
            filterableData[position].toString().lowercase(Locale.getDefault())
                .contains("failed") || filterableData[position].toString()
                .lowercase(Locale.getDefault())
                .contains("rejected") -> {
                viewHolder.viewStart.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_failed)
            }
            filterableData[position].toString().lowercase(Locale.getDefault())
                .contains("pending") -> {
                viewHolder.viewStart.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_pending)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passing parent with attachToRoot false gives the item its layout params while leaving
        // the attach step to RecyclerView.
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.item_row, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return filterableData.size
    }
}
