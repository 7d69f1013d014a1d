/*
 * Renders one UPITransactionHistory record as a single row of HTML-formatted text.
 * onBindViewHolder builds bold labels for the id, date, reference, amount, status and type, then
 * parses the markup into styled text. TransactionHistoryListAdapter creates one of these adapters
 * for each outer row, so every nested list shows exactly one record.
 */
package com.ixnolio.oxymoney.view.upi

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Html.FROM_HTML_MODE_COMPACT
import android.text.Html.FROM_HTML_SEPARATOR_LINE_BREAK_DIV
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.upi.UPITransactionHistory
import com.ixnolio.oxymoney.widgets.OxyTextView

/**
 * Transaction history Adapter Class to show on recycler view
 */
class TransactionHistoryAdapter(
    private var context: Context,
    private var list: UPITransactionHistory,
) : RecyclerView.Adapter<TransactionHistoryAdapter.ItemViewHolder>() {

    /**
     * ViewHolder holding the transaction details view
     */
    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var textTxnDetails: TextView

        init {
            textTxnDetails = itemView.findViewById<OxyTextView>(R.id.text_txn_details)
        }
    }

    /**
     * Method to bind data to the corresponding views by getting position
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val details = StringBuilder()
        // Visibility, text colour and compound drawables are set on every bind, so the row always
        // shows visible black text with no icons, whatever the layout declares.
        viewHolder.textTxnDetails.visibility = View.VISIBLE
        viewHolder.textTxnDetails.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_black_text
            )
        )
        viewHolder.textTxnDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)

        // Line breaks come only from the "<br>" tags, because HTML parsing folds the appended
        // newlines into spaces. For example, a txn_amount of 250 shows as "Amount: ₹250" with the
        // label in bold. The Type line has no trailing "<br>", so no blank line follows the last
        // field.
        details.append(String.format("<b>Transaction ID:</b> %s", list.txn_id)).appendln()
            .append("<br>").append("\n")
        details.append(String.format("<b>Date:</b> %s", list.txn_date)).appendln().append("<br>")
            .append("\n")
        details.append(String.format("<b>Reference ID:</b> %s", list.reference_id)).appendln()
            .append("<br>").append("\n")
        details.append(String.format("<b>Amount:</b> ₹%s", list.txn_amount)).appendln()
            .append("<br>").append("\n")
        details.append(String.format("<b>Status:</b> %s", list.txn_status)).appendln()
            .append("<br>").append("\n")
        details.append(String.format("<b>Type:</b> %s", list.txn_type)).appendln()
        // The two-argument fromHtml with flags exists only from API 24. Older devices fall back to
        // the single-argument form with default parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.textTxnDetails.text =
                Html.fromHtml(
                    details.toString(),
                    FROM_HTML_MODE_COMPACT or FROM_HTML_SEPARATOR_LINE_BREAK_DIV
                )
        } else {
            viewHolder.textTxnDetails.text = Html.fromHtml(details.toString())
        }
    }

    /**
     * Getting view using Layout Inflater to hold the UI
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // The row is inflated without attaching it, because RecyclerView adds it to the parent
        // itself.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.upi_item_adapter_row, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * A single row shows all details of the transaction
     */
    override fun getItemCount(): Int {
        // The count is fixed at 1 and the bind ignores position, so the adapter always shows the
        // single record given to its constructor.
        return 1
    }

}
