/*
 * Binds a list of Statement records to rows in a RecyclerView. Each row gets a text block with the
 * transaction number, upper-cased type and any credit or debit amount. The status text has its
 * spaces turned into line breaks. An icon and text color are chosen from the remark, compared
 * case-insensitively. The list is the one passed to the constructor and is never replaced.
 */
package com.ixnolio.oxymoney.view.dmt

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Statement
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.widgets.OxyTextView

class TransactionStatusAdapter(
    private var mContext: Context, private var statements: List<Statement>
) : RecyclerView.Adapter<TransactionStatusAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.adapter_transaction_status, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The lint warning is suppressed because String.format and toUpperCase here use the default
     * locale.
     */
    @SuppressLint("DefaultLocale")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val statement = statements[position]

        // Each amount line is added only when the amount is above zero, so a statement with zero
        // credit and zero debit shows just the ID and type lines.
        val details = StringBuilder()
        details.append(String.format("ID: %s", statement.transactionNumber)).appendln()
        details.append(String.format("Type: %s", statement.transactionTag?.toUpperCase())).appendln()
        if (statement.creditAmount > 0)
        details.append(String.format("Credit: \u20B9%s", statement.creditAmount.getDoubleAsString()))
        if (statement.debitAmount > 0)
        details.append(String.format("Debit: \u20B9%s", statement.debitAmount.getDoubleAsString()))

        holder.textTxnId.text = details

        // For example, "neft initiated" is shown as "NEFT" over "INITIATED". A null status sets
        // null text.
        holder.textTxnStatus.text = statement.status?.toUpperCase()?.replace(" ", "\n")

        // Branches are tried in order. The PENDING with NEFT INITIATED case must come before plain
        // PENDING so that it gets the success icon and color. A null remark matches no branch and
        // gets the unknown icon with hint color.
        when {
            // COMPLETED, SUCCESS and VERIFICATION_MATCH all count as success.
            statement.remark?.toUpperCase() == "COMPLETED" || statement.remark?.toUpperCase() == "SUCCESS" || statement.remark?.toUpperCase() == "VERIFICATION_MATCH" -> {
                holder.viewStart.setImageResource(R.drawable.ic_txn_success)
                holder.textTxnStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_completed))
            }
            statement.remark?.toUpperCase() == "FAILED" || statement.remark?.toUpperCase() == "VERIFICATION_MISMATCH" -> {
                holder.viewStart.setImageResource(R.drawable.ic_txn_failed)
                holder.textTxnStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_failed))
            }
            statement.remark?.toUpperCase() == "PENDING" && statement.status?.toUpperCase() == "NEFT INITIATED" -> {
                holder.viewStart.setImageResource(R.drawable.ic_txn_success)
                holder.textTxnStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_completed))
            }
            statement.remark?.toUpperCase() == "PENDING" -> {
                holder.viewStart.setImageResource(R.drawable.ic_txn_pending)
                holder.textTxnStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_pending))
            }
            else -> {
                holder.viewStart.setImageResource(R.drawable.ic_txn_unknown)
                holder.textTxnStatus.setTextColor(ContextCompat.getColor(mContext, R.color.color_black_text_hint))
            }
        }
    }

    /**
     * The row count follows the list passed in, so an empty list shows no rows.
     */
    override fun getItemCount(): Int = statements.size

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val viewStart: ImageView = itemView.findViewById(R.id.viewStart)
        val viewEnd: ImageView = itemView.findViewById(R.id.viewEnd)
        val textTxnId: OxyTextView = itemView.findViewById(R.id.text_txn_id)
        val textTxnStatus: OxyTextView = itemView.findViewById(R.id.text_txn_status)
    }
}
