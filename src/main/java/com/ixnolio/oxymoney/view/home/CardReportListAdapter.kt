/*
 * Shows report rows as a filterable RecyclerView list, where each row is a list of strings read
 * against a shared list of ReportHeader entries. The secondary constructor must be used, since it
 * fills the lateinit fields that binding, item count and clicks all read; the no-argument
 * constructor leaves them unset. On bind, each row gets its own nested CardRecyclerViewAdapter,
 * which is handed the row's summary views to fill. Filtering builds a new row list from data and
 * swaps it into filterableData, which every position lookup reads, so both binding and clicks
 * follow the filtered order.
 */
package com.ixnolio.oxymoney.view.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.ReportHeader
import com.ixnolio.oxymoney.utility.AlertUtils
import java.util.Locale

class CardReportListAdapter() : RecyclerView.Adapter<CardReportListAdapter.ItemViewHolder>(),
    Filterable {
    /**
     * Full, unfiltered rows; the filter always searches this list, never the filtered one.
     */
    private lateinit var data: ArrayList<List<String>>
    /**
     * Rows currently shown. It starts as the same list object as data and is replaced by each
     * filter result, so every adapter position indexes into it.
     */
    private lateinit var filterableData: ArrayList<List<String>>
    private lateinit var context: Context
    /**
     * Column headers, passed unchanged to both nested adapters for every row.
     */
    private lateinit var header: ArrayList<ReportHeader>

    /**
     * Holds the row's summary views and nested list; clicks are listened for on the txnItem
     * container only.
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener {
        var viewStart: ImageView
        var textTxnDetails: TextView
        var textTxnDate: TextView
        var textTxnAmount: TextView
        var rvAdapter: RecyclerView

        init {
            viewStart = itemView.findViewById(R.id.viewStart)
            textTxnDetails = itemView.findViewById(R.id.text_txn_details)
            textTxnDate = itemView.findViewById(R.id.text_txn_date)
            textTxnAmount = itemView.findViewById(R.id.text_txn_amount)
            rvAdapter = itemView.findViewById(R.id.rvAdapter)

            val txnItem = itemView.findViewById<ConstraintLayout>(R.id.txnItem)

            txnItem.setOnClickListener(this)

        }

        // Reads the holder's position at click time, so the row taken from filterableData matches
        // what is shown even after a filter changed the list; NO_POSITION, which RecyclerView
        // reports while the holder is detached from a position, is ignored.
        override fun onClick(view: View?) {
            val position: Int = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                if (view?.id == R.id.txnItem) {
                    context.let{
                        val dialog =
                            AlertUtils.createDialogFullScreen(it, R.layout.dialog_card_transaction)

                        // The dialog's adapter receives the tapped row plus the dialog's detail
                        // text views to fill, in the same way that onBindViewHolder passes the
                        // row's own views.
                        val adapter = CardDialogRecyclerViewAdapter(
                            context,
                            header,
                            filterableData[position],
                            dialog.findViewById(R.id.tvTime),
                            dialog.findViewById(R.id.tvStatus),
                            dialog.findViewById(R.id.tvAmount),
                            dialog.findViewById(R.id.tvTransactionId),
                            dialog.findViewById(R.id.tvMessage),
                            dialog.findViewById(R.id.tvTotalAmount),
                            dialog.findViewById(R.id.tvTransactionDateTime),
                            dialog.findViewById(R.id.tvChannel)
                        )
                        dialog.findViewById<RecyclerView>(R.id.rvAdaptert).layoutManager =
                            LinearLayoutManager(context)
                        dialog.findViewById<RecyclerView>(R.id.rvAdaptert).adapter = adapter

                        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.WHITE))
                        // With outside touches ignored, the ivClose button below is the only close
                        // action set here.
                        dialog.setCanceledOnTouchOutside(false)

                        dialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
                            dialog.dismiss()
                        }
                    }

                }
            }
        }

    }

    /**
     * Sets every lateinit field; data and filterableData start as the same list reference, so no
     * copy is made.
     */
    constructor(
        context: Context,
        header: ArrayList<ReportHeader>,
        data: ArrayList<List<String>>
    ) : this() {
        this.context = context
        this.header = header
        this.data = data
        this.filterableData = data
    }

    /**
     * A new nested adapter and layout manager are built on every bind, including each rebind after
     * notifyDataSetChanged; the nested adapter writes into the holder's viewStart, date, amount
     * and details views. viewStart is made visible on each bind, whatever state a recycled holder
     * left it in.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val adapter = CardRecyclerViewAdapter(
            context,
            header,
            filterableData[position],
            holder.viewStart,
            holder.textTxnDate,
            holder.textTxnAmount,
            holder.textTxnDetails
        )
        holder.rvAdapter.layoutManager = LinearLayoutManager(context)
        holder.rvAdapter.adapter = adapter
        holder.viewStart.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Inflates with the constructor's context rather than the parent's.
        val inflater = LayoutInflater.from(context)
        val itemView = inflater.inflate(R.layout.item_card_report_adapter_row, parent, false)
        return ItemViewHolder(itemView)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Matching is a case-insensitive substring test on the row's toString, which joins a
             * List's elements as "[a, b]", so a query can match across adjacent columns. For
             * example, the row ["Pay", "120"] becomes "[pay, 120]", which contains "y, 1".
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                val charString = constraint.toString()
                val filterResults = FilterResults()
                // This runs on a worker thread, so the list shown is left alone here and swapped in
                // publishResults. An empty query restores the full list by reference, not as a copy.
                if (charString.isEmpty()) {
                    filterResults.values = data
                } else {
                    val filteredList = ArrayList<List<String>>()
                    for (row in data) {
                        //if the row matches then add it to our filtered list
                        if (row.toString().toLowerCase(Locale.getDefault())
                                .contains(charString.toLowerCase(Locale.getDefault()))
                        ) {
                            filteredList.add(row)
                        }
                    }

                    //hand the filtered list to publishResults
                    filterResults.values = filteredList

                }

                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                // Replaces the shown list with the result; notifyDataSetChanged then rebinds all
                // rows, which rebuilds every nested adapter.
                filterableData = filterResults.values as ArrayList<List<String>>
                //refresh the list with filtered data
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Counts the filtered list, so it drops to zero when no row matches.
     */
    override fun getItemCount(): Int {
        return filterableData.size
    }
}
