/*
 * Outer list of complaints, one card per record. Each card hosts its own nested RecyclerView,
 * driven by a ComplaintHistoryAdapter for that record, and a start strip coloured by status. Two
 * lists are kept: data, the full list shared with the activity, and filterableData, the one shown.
 * Both start as the same object, so appends to data appear until a filter swaps in a new list.
 * getFilter matches records on their toString text and publishes the result by replacing
 * filterableData and redrawing.
 */
package com.ixnolio.oxymoney.view.upi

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
import com.ixnolio.oxymoney.model.upi.UPIComplaintList
import java.util.Locale

/**
 * Only the secondary constructor sets the lateinit fields. An instance built with the empty
 * primary constructor throws UninitializedPropertyAccessException on its first bind or count.
 */
class ComplaintHistoryListAdapter() :
    RecyclerView.Adapter<ComplaintHistoryListAdapter.ItemViewHolder>(), Filterable {

    private lateinit var context: Context
    private lateinit var data: ArrayList<UPIComplaintList>
    private lateinit var filterableData: ArrayList<UPIComplaintList>

    constructor(context: Context, data: ArrayList<UPIComplaintList>) : this() {
        this.context = context
        this.data = data
        // This is the same list object, not a copy, so filterableData tracks data until
        // publishResults replaces it.
        filterableData = data
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        // A new inner adapter and layout manager are made on every bind, so a recycled card always
        // shows the record at the current position.
        val adapter = ComplaintHistoryAdapter(context = context, list = filterableData[position])
        with(viewHolder.rvAdapter) {
            layoutManager = LinearLayoutManager(this@ComplaintHistoryListAdapter.context)
            viewHolder.rvAdapter.adapter = adapter
        }
        viewHolder.viewStart.visibility = View.VISIBLE
        // The string template turns a null status into "null", which matches none of the branches
        // below.
        val status = "${filterableData[position].status}"
        // Checks run in order and the first substring match wins. For example, "Completed"
        // lowercases to "completed" and gets the success drawable. With no match, no branch sets
        // the background, so the strip keeps whatever background the view already had.
        when {
            status.lowercase(Locale.getDefault()).contains("completed") -> {
                viewHolder.viewStart.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_success)
            }
            status.lowercase(Locale.getDefault()).contains("failed") -> {
                viewHolder.viewStart.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_failed)
            }
            status.lowercase(Locale.getDefault()).contains("pending") -> {
                viewHolder.viewStart.background =
                    ContextCompat.getDrawable(context, R.drawable.layout_pending)
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)
        )
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full list. Otherwise a row is kept when its
                // toString() contains the query, compared case-insensitively in the default
                // locale. This runs on a worker thread, so the shown list is only swapped in
                // publishResults, on the main thread.
                val filtered = if (charString.isEmpty()) {
                    // Returning data itself makes filterableData the shared list again, so rows
                    // the activity appends later show up.
                    data
                } else {
                    val filteredList = ArrayList<UPIComplaintList>()
                    for (row in data) {
                        // For example, the query "PEN" lowercases to "pen" and keeps a row whose
                        // toString text contains "Pending".
                        if (row.toString()
                                .lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // performFiltering always stores an ArrayList, so this cast holds for results this
                // filter produced.
                filterableData = filterResults.values as ArrayList<UPIComplaintList>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        // The count follows the filtered list, not the full data list.
        return filterableData.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rvAdapter: RecyclerView = itemView.findViewById(R.id.rvAdapter)
        var viewStart: View = itemView.findViewById(R.id.viewStartir)
        var viewEnd: View = itemView.findViewById(R.id.viewEnd)
    }
}
