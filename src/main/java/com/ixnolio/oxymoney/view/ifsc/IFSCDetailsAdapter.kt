/*
 * Shows BankResult branches as rows with two formatted lines: branch name and IFSC code on one,
 * address, city and state on the other. A tapped row is reported to the supplied ItemClickListener
 * with its position, which the listener can use to index the same list.
 */
package com.ixnolio.oxymoney.view.ifsc

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BankResult
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.widgets.OxyTextView

class IFSCDetailsAdapter(
    private val context: Context,
    private val result: List<BankResult>,
    private val listener: ItemClickListener
) : RecyclerView.Adapter<IFSCDetailsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // position indexes result directly, so it stays below result.size, which getItemCount
        // reports.
        val details: BankResult = result[position]
        holder.textBankDetails.text = String.format(
            "Branch Name: %s\nISFC Code: %s",
            details.branchName, details.ifscCode
        )
        holder.textBankAddr.text = String.format(
            "Bank Address: %s, %s, %s",
            details.address, details.city, details.state
        )
        // adapterPosition is read when the click happens rather than capturing position, so a row
        // that moved after binding reports where it is now; a removed row gives
        // RecyclerView.NO_POSITION (-1).
        holder.rowIFSCDetails.setOnClickListener {
            listener.onItemClickListener(
                it,
                holder.adapterPosition
            )
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.adapter_ifsc_details, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return result.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions require adapter_ifsc_details to contain all three ids, or
         * creating a holder throws.
         */
        val rowIFSCDetails = itemView.findViewById<LinearLayout>(R.id.row_ifsc_details)!!
        val textBankDetails = itemView.findViewById<OxyTextView>(R.id.text_bank_details)!!
        val textBankAddr = itemView.findViewById<OxyTextView>(R.id.text_bank_addr)!!

    }
}
