/*
 * Fills one transaction card from parallel header and list entries. Each bound position reads the
 * column name at that index and writes its value into the card views passed to the constructor,
 * not into the bound row. getItemCount follows header, so list needs at least as many entries.
 * Names that match no branch change nothing.
 */
package com.ixnolio.oxymoney.view.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.ReportHeader

class CardRecyclerViewAdapter(
    private var context: Context,
    private var header: ArrayList<ReportHeader>,
    private var list: List<String>,
    private var viewStart: ImageView,
    private var textTxnDate: TextView,
    private var textTxnAmount: TextView,
    private var textTxnDetails: TextView
) :
    RecyclerView.Adapter<CardRecyclerViewAdapter.ItemViewHolder>() {
    override fun onBindViewHolder(viewHolder: ItemViewHolder, position: Int) {
        when (header[position].name) {
            "TXN TYPE" -> {
                // Lowercasing means "Credit" and "CREDIT" both take the completed colour; every
                // other value takes the failed colour.
                if (list[position].lowercase() == "credit") {
                    textTxnAmount.setTextColor(ContextCompat.getColor(context, R.color.color_completed))
                } else {
                    textTxnAmount.setTextColor(ContextCompat.getColor(context, R.color.color_failed))
                }
            }
            "REQUEST DATE" -> {
                textTxnDate.text = list[position]
            }

            "TXN AMOUNT" -> {
                // A space follows the rupee sign here, so "99" shows as ₹ 99.
                textTxnAmount.text =
                    "₹ " + list[position]
            }

            "DESCRIPTION" -> {
                textTxnDetails.text =  list[position]
            }
            "CHANNEL" -> {
                // Channel values are matched in lower case, so "UPI" and "upi" pick the same icon.
                // payment_gateway and upi share the wallet icon, and any channel not listed shows
                // ic_about_us.
                when (list[position].lowercase()) {
                    "card_transaction" -> viewStart.setImageResource(R.drawable.ic_credit_card_24)
                    "recharge" -> viewStart.setImageResource(R.drawable.ic_recharge)
                    "bill_payment" -> viewStart.setImageResource(R.drawable.ic_tnc)
                    "payment_gateway" -> viewStart.setImageResource(R.drawable.ic_wallet_24)
                    "upi" -> viewStart.setImageResource(R.drawable.ic_wallet_24)
                    else -> viewStart.setImageResource(R.drawable.ic_about_us)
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
}
