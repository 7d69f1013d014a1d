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
import com.ixnolio.oxymoney.model.upi.UPITransactionHistory
import java.util.Locale

/**
 * Each row embeds a nested RecyclerView, driven by TransactionHistoryAdapter for one transaction,
 * plus a status bar coloured by txn_status.
 */
class TransactionHistoryListAdapter : RecyclerView.Adapter<TransactionHistoryListAdapter.ItemViewHolder>, Filterable {

    private lateinit var data: ArrayList<UPITransactionHistory>
    private lateinit var context: Context
    private lateinit var filterableData: ArrayList<UPITransactionHistory>

    /**
     * Only the two-argument constructor sets the lateinit fields. Binding, counting or filtering
     * before they are set throws UninitializedPropertyAccessException.
     */
    constructor()

    constructor(context: Context, data: ArrayList<UPITransactionHistory>) : this() {
        this.context = context
        this.data = data
        // filterableData starts as the same list instance as data. Rows are drawn from
        // filterableData, while data stays the full source for filtering.
        this.filterableData = data
    }

    /**
     * ViewHolder holding the views of a transaction row
     */
    inner class ItemViewHolder : RecyclerView.ViewHolder {
        var rvAdapter: RecyclerView
        var viewStart: View
        var viewEnd: View

        constructor(itemView: View) : super(itemView) {
            rvAdapter = itemView.findViewById(R.id.rvAdapter)
            viewStart = itemView.findViewById(R.id.viewStartir)
            viewEnd = itemView.findViewById(R.id.viewEnd)
        }

    }

    /**
     * Method to bind data to the corresponding views by getting position
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val txnNode = filterableData[position]
        // A new child adapter and layout manager are made on every bind, so a recycled row shows
        // only the current transaction.
        val adapter = TransactionHistoryAdapter(context, txnNode)
        viewHolder.rvAdapter.layoutManager = LinearLayoutManager(context)
        viewHolder.rvAdapter.adapter = adapter
        viewHolder.viewStart.visibility = View.VISIBLE
        // Matching is a case-insensitive substring check, tried in the order completed, failed,
        // pending. For example, "Txn Completed" gets layout_success. A status matching none of the
        // three leaves the background unchanged.
        val status = filterableData[position].txn_status.toString()
        if (status.lowercase(Locale.getDefault()).contains("completed")) {
            viewHolder.viewStart.background = ContextCompat.getDrawable(context, R.drawable.layout_success)
        } else if (status.lowercase(Locale.getDefault()).contains("failed")) {
            viewHolder.viewStart.background = ContextCompat.getDrawable(context, R.drawable.layout_failed)
        } else if (status.lowercase(Locale.getDefault()).contains("pending")) {
            viewHolder.viewStart.background = ContextCompat.getDrawable(context, R.drawable.layout_pending)
        }
    }

    /**
     * Getting view using Layout Inflater to hold the UI
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_row, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * Get Count of current List
     */
    override fun getItemCount(): Int {
        return filterableData.size
    }


    /**
     * Filter method to perform search functionality
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charSequenceString = constraint.toString()
                // An empty query restores the full data list. Otherwise a transaction is kept if
                // its lowercased toString() text contains the lowercased query, so "upi" and "UPI"
                // match the same records. This runs on a worker thread, so the shown list is only
                // swapped in publishResults, on the main thread.
                val filtered: ArrayList<UPITransactionHistory>
                if (charSequenceString.isEmpty()) {
                    filtered = data
                } else {
                    val filteredList = ArrayList<UPITransactionHistory>()
                    for (transaction in data) {
                        if (transaction.toString().lowercase(Locale.getDefault())
                                .contains(charSequenceString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(transaction)
                        }
                    }
                    filtered = filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
                // Rows are redrawn from the list returned in FilterResults. notifyDataSetChanged
                // rebinds every row because no per-item difference is computed.
                filterableData = filterResults.values as ArrayList<UPITransactionHistory>
                notifyDataSetChanged()
            }
        }
    }
}
