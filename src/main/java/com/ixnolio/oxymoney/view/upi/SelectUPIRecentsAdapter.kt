/*
 * Shows recent UPI entries as rows, each pairing an entry's vpa with its time, and passes taps on
 * the vpa text back to the caller through the supplied ItemClickListener. Both values of type bind
 * the same fields in the same way.
 */
package com.ixnolio.oxymoney.view.upi

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.UPIRecentsList
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.widgets.OxyTextView

class SelectUPIRecentsAdapter(
    private val mContext: Context,
    private val type: String,
    private val recents: ArrayList<UPIRecentsList>,
    private val listener: ItemClickListener
) :
    RecyclerView.Adapter<SelectUPIRecentsAdapter.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (type == "MOBILE") {
            holder.tvRecentSend.text = recents[position].vpa
            holder.tvUpiSend.text = recents[position].time
            holder.tvRecentSend.setOnClickListener {
                // adapterPosition is read when the tap happens rather than taken from the
                // bind-time position, so the caller gets the row's current index even after items
                // shift.
                listener.onItemClickListener(
                    holder.tvRecentSend,
                    holder.adapterPosition
                )
            }

        } else {

            holder.tvRecentSend.text = recents[position].vpa
            holder.tvUpiSend.text = recents[position].time
            holder.tvRecentSend.setOnClickListener {
                listener.onItemClickListener(
                    holder.tvRecentSend,
                    holder.adapterPosition
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The parent is given so its layout params apply, but attachToRoot is false because
        // RecyclerView attaches the row itself.
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.adapter_select_upi_recents, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // The row count follows the list's size, so an empty list shows no rows.
        return recents.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Both views are looked up once per holder, so rebinding a recycled row skips the
         * view-tree search.
         */
        val tvRecentSend: OxyTextView = itemView.findViewById(R.id.tvRecentSend)
        val tvUpiSend: OxyTextView = itemView.findViewById(R.id.tv_upi_send)
    }
}
