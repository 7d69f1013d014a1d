/*
 * Displays one prepaid-card transaction as a single list row. onBindViewHolder ignores the
 * position and builds an HTML string of bold label and value pairs from the transaction. It then
 * renders that string into the row's text view.
 */
package com.ixnolio.oxymoney.view.cards

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.PrepaidCardTransactionsResult
import com.ixnolio.oxymoney.widgets.OxyTextView

class PrepaidCardTransactionHistoryAdapter(
    private val context: Context,
    private val transaction: PrepaidCardTransactionsResult
) : RecyclerView.Adapter<PrepaidCardTransactionHistoryAdapter.ItemViewHolder>() {

    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val details = StringBuilder()

        // Visibility, colour and drawables are set on every bind so that a recycled row always
        // shows plain black text with no icons.
        viewHolder.textTxnDetails.visibility = View.VISIBLE
        viewHolder.textTxnDetails.setTextColor(ContextCompat.getColor(context,R.color.color_black_text))
        viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
            // Line breaks on screen come from the <br> tags; Html.fromHtml treats the appendln
            // newlines as whitespace. For example, an amount of 250 renders as a bold "Amount:"
            // followed by ₹250.
            details.append(String.format("<b>%s:</b> %s", "Transaction ID", transaction.referenceId)).appendln().append("<br>").appendLine()
                .append(String.format("<b>%s:</b> %s", "Date", transaction.transactionDate)).appendln()
                .append("<br>").appendLine()
                .append(String.format("<b>%s:</b> %s", "Reference ID", transaction.referenceId)).appendln()
                .append("<br>").appendLine()
                .append(String.format("<b>%s:</b> \u20b9%s", "Amount", transaction.amount)).appendln()
                .append("<br>").appendLine()
                .append(String.format("<b>%s:</b> %s", "Status", transaction.transactionStatus)).appendln()
                .append("<br>").appendLine()
                .append(String.format("<b>%s:</b> %s", "Type", transaction.typeOfTransaction)).appendln()

        // The flag-taking overload exists only from API 24. Older devices use the single-argument
        // form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.textTxnDetails.text =
                Html.fromHtml(details.toString(), Html.FROM_HTML_MODE_COMPACT)

        } else {
            viewHolder.textTxnDetails.text = Html.fromHtml(details.toString())
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val root = LayoutInflater.from(context)
            .inflate(R.layout.upi_item_adapter_row, parent, false)
        return ItemViewHolder(root)
    }

    override fun getItemCount(): Int {
        // Fixed at one row, which is why onBindViewHolder never reads position.
        return 1
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up as OxyTextView but stored under the plain TextView type.
         */
        var textTxnDetails: TextView = itemView.findViewById<OxyTextView>(R.id.text_txn_details)
    }
}
