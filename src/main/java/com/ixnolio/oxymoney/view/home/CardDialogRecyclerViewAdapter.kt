/*
 * Fills a transaction detail dialog from two parallel lists: header gives a column name and list
 * gives the value at the same index. getItemCount follows header. Each onBindViewHolder call reads
 * one pair and writes straight into the dialog TextViews passed to the constructor, not into the
 * row it binds, so the dialog fills in only as the RecyclerView binds rows. Column names that
 * match no branch change nothing.
 */
package com.ixnolio.oxymoney.view.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.ReportHeader
import com.ixnolio.oxymoney.widgets.OxyTextView

class CardDialogRecyclerViewAdapter(
    private var context: Context,
    private var header: ArrayList<ReportHeader>,
    private var list: List<String>,
    private var tvTime: TextView,
    private var tvStatus: TextView,
    private var tvAmount: TextView,
    private var tvTransactionId: TextView,
    private var tvMessage: TextView,
    private var tvTotalAmount: TextView,
    private var tvTransactionDateTime: TextView,
    private var tvChannel: TextView
) :
    RecyclerView.Adapter<CardDialogRecyclerViewAdapter.ItemViewHolder>() {
    /**
     * list must hold at least as many entries as header, because position indexes both; a shorter
     * list throws IndexOutOfBoundsException. Header names must match exactly, including case and
     * spaces.
     */
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        when (header[position].name) {
            "REFERENCE NUMBER" -> {
                tvTransactionId.text = "Reference Id : ${list[position]}"
            }
            "TXN TYPE" -> {
                // This comparison is case sensitive. "Credit" gets the completed colour and a plus
                // icon, while "credit" or any other value gets the failed colour and a minus icon.
                if (list[position] == "Credit") {
                    tvAmount.setTextColor(ContextCompat.getColor(context, R.color.color_completed))
                    tvAmount.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.drawable.baseline_add_24,
                        0,
                        0,
                        0
                    )

                } else {
                    tvAmount.setTextColor(ContextCompat.getColor(context, R.color.color_failed))
                    tvAmount.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.baseline_minus_24,
                        0,
                        0,
                        0
                    )
                }
            }
            "REQUEST DATE" -> {
                tvTime.text = list[position]
                tvTransactionDateTime.text = "Date : ${list[position]}"
            }

            "TXN AMOUNT" -> {
                // The value is shown as given after the rupee sign. For example, "250.00" becomes
                // ₹250.00 on tvAmount and Total Amount : ₹250.00 on tvTotalAmount.
                tvAmount.text =
                    "₹" + list[position]
                tvTotalAmount.text =
                    "Total Amount : ₹" + list[position]
            }
            "TXN STATUS" -> {
                // Matching uses the lowercased value, so "SUCCESS" and "Completed" both count as
                // success. Any other value, including an empty one, falls to pending.
                when (list[position].lowercase()) {
                    "success", "completed" -> {
                        tvStatus.text = "Transaction Successful"
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_completed))
                        // tvTime also takes the status colour, so the REQUEST DATE row sets its
                        // text and this row sets its colour.
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_completed))
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_success, 0, 0)
                    }
                    "failed" -> {
                        tvStatus.text = "Transaction Failed"
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_failed))
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_failed))
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_failed, 0, 0)
                    }
                    else -> {
                        tvStatus.text = "Transaction Pending"
                        tvStatus.setTextColor(ContextCompat.getColor(context, R.color.color_pending))
                        tvTime.setTextColor(ContextCompat.getColor(context, R.color.color_pending))
                        tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_pending, 0, 0)
                    }
                }
            }
            "DESCRIPTION" -> {
                tvMessage.text = "To : ${list[position]}"
            }
            "CHANNEL" -> {
                // Underscores become spaces but case is kept. "PAYMENT_GATEWAY" matches the first
                // branch, while "upi" or "payment_gateway" in lower case fall through to Wallet.
                when (list[position].replace("_", " ")) {
                    "PAYMENT GATEWAY" -> {
                        tvChannel.text = "Payment Method : Payment Gateway"
                    }
                    "UPI" -> {
                        tvChannel.text = "Payment Method : UPI"
                    }
                    else -> {
                        tvChannel.text = "Payment Method : Wallet"
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_card_adapter_row, parent, false)
        return ItemViewHolder(view)
    }

    override fun getItemCount(): Int
    {
        return header.size
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val textTxnDetails: OxyTextView = itemView.findViewById(R.id.text_txn_details)
    }
}
