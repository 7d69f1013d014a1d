/*
 * Renders one complaint record as a single HTML-formatted text block inside a nested list. The
 * item count is fixed at one, so RecyclerView creates and binds a single holder, and
 * onBindViewHolder ignores position and reads only the UPIComplaintList passed to the constructor.
 * The holder's text view shows labelled lines for transaction ID, date, reason and status.
 */
package com.ixnolio.oxymoney.view.upi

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
import com.ixnolio.oxymoney.model.upi.UPIComplaintList
import com.ixnolio.oxymoney.widgets.OxyTextView

class ComplaintHistoryAdapter(
    private var context: Context,
    private var list: UPIComplaintList
) :
    RecyclerView.Adapter<ComplaintHistoryAdapter.ItemViewHolder>() {


    /**
     * Visibility, text colour and compound drawables are reset on every bind, so the text view
     * never keeps settings from an earlier use of the same view.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        val htmlText = StringBuilder()
        with(viewHolder.textTxnDetails) {
            visibility = View.VISIBLE
            setTextColor(ContextCompat.getColor(this@ComplaintHistoryAdapter.context, R.color.color_black_text))
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // Each field becomes "<b>label:</b> value". The visible line breaks come from <br>,
        // because HTML parsing treats the raw newlines from appendln and '\n' as whitespace. A
        // null field would print as the text null through String.format.
        htmlText.append(String.format("<b>%s:</b> %s", "Transaction ID", list.txnId))
            .appendln()
            .append("<br>")
            .append('\n')
            .append(String.format("<b>%s:</b> %s", "Date", list.requestDate))
            .appendln()
            .append("<br>")
            .append('\n')
            .append(String.format("<b>%s:</b> %s", "Reason", list.reason))
            .appendln()
            .append("<br>")
            .append('\n')
            .append(String.format("<b>%s:</b> %s", "Status", list.status))
            .appendln()
        // Html.fromHtml(String, Int) exists only from API 24 (N), so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.textTxnDetails.text = Html.fromHtml(
                htmlText.toString(),
                Html.FROM_HTML_MODE_COMPACT
            )
        } else {
            viewHolder.textTxnDetails.text = Html.fromHtml(htmlText.toString())
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.upi_item_adapter_row, parent, false)
        )
    }

    /**
     * The adapter holds one record rather than a list, so it always has exactly one row.
     */
    override fun getItemCount(): Int {
        return 1
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The layout must contain text_txn_details as an OxyTextView. The field is typed as a
         * plain TextView.
         */
        var textTxnDetails: TextView = itemView.findViewById<OxyTextView>(R.id.text_txn_details)
    }
}
