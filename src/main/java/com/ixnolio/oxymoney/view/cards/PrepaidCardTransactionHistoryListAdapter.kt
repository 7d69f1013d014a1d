/*
 * Shows one row per PrepaidCardTransactionsResult, and each row hosts its own nested list driven
 * by a PrepaidCardTransactionHistoryAdapter built for that item. Two list references are kept.
 * data is the full list the filter searches, and filterableData is the list that is bound and
 * counted. Both start as the same instance the caller passes in. A filter run builds a new list
 * off the main thread, and publishResults then swaps it into filterableData and redraws every row.
 */
package com.ixnolio.oxymoney.view.cards

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardTransactionsResult
import java.util.Locale

class PrepaidCardTransactionHistoryListAdapter: RecyclerView.Adapter<PrepaidCardTransactionHistoryListAdapter.ItemViewHolder>, Filterable{

    private lateinit var context:Context

    /**
     * This is the caller's own list instance, so items the caller appends here appear once the
     * caller notifies the adapter.
     */
    private lateinit var data: ArrayList<PrepaidCardTransactionsResult>
    /**
     * The list that getItemCount and onBindViewHolder read. It starts as the same instance as data
     * and is replaced by each published filter result.
     */
    private lateinit var filterableData:ArrayList<PrepaidCardTransactionsResult>

    /**
     * Only the two-argument constructor sets context and the lists. An adapter built this way
     * throws UninitializedPropertyAccessException when it counts, creates or binds rows.
     */
    constructor()

    constructor(context: Context, data: ArrayList<PrepaidCardTransactionsResult>) {
        this.context = context
        this.data=data
        this.filterableData = data
    }


    /**
     * Each bind creates a new inner adapter and layout manager, so a recycled row never shows the
     * previous item's transactions.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val item=filterableData[position]

        val transactionAdapter=PrepaidCardTransactionHistoryAdapter(context,item)
        viewHolder.rvAdapter.layoutManager=LinearLayoutManager(context)
        viewHolder.rvAdapter.adapter=transactionAdapter
        viewHolder.viewStart.visibility=View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view=LayoutInflater.from(context).inflate(R.layout.item_row,parent,false)
        return ItemViewHolder(
            view
        )
    }

    /**
     * Looks up the row's child views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    inner class ItemViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        var rvAdapter:RecyclerView
        var viewStart:View
        var viewEnd:View
        init {
            rvAdapter=itemView.findViewById(R.id.rvAdapter)
            viewStart=itemView.findViewById(R.id.viewStartir)
            viewEnd=itemView.findViewById(R.id.viewEnd)
        }
    }
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // An empty query restores the full, unfiltered list instance. This runs on a worker
                // thread, so the shown list is left alone until publishResults.
                val filtered = if (charString.isEmpty()) {
                    data
                } else {
                    val filteredList =
                        ArrayList<PrepaidCardTransactionsResult>()
                    for (prepaidCardHistoryTransactionResult in data) {
                        // Matching is a case-insensitive substring test on the item's toString
                        // text in the default locale. For example, the query "Atm" matches any
                        // item whose text contains "atm", so which fields can be searched depends
                        // on that toString.
                        if (prepaidCardHistoryTransactionResult.toString().lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault()))
                        ) {
                            filteredList.add(prepaidCardHistoryTransactionResult)
                        }
                    }
                    filteredList
                }
                val filterResults = FilterResults()
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // The unchecked cast holds because performFiltering always stores an ArrayList of
                // these items in values.
                filterableData = filterResults.values as ArrayList<PrepaidCardTransactionsResult>
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Counts the filtered list, so the row count shrinks while a query is active.
     */
    override fun getItemCount()=filterableData.size
}
