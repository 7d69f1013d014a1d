/*
 * Shows each BBPSResponse's name as one text row and reports taps to the supplied
 * ItemClickListener along with the row's position. The adapter reads the caller's list directly,
 * so the caller fills that list and then calls a notify method to refresh the rows.
 */
package com.ixnolio.oxymoney.view.bbps

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.widgets.OxyTextView

/**
 * The operator list is the caller's own ArrayList, not a copy, so items the caller adds show up
 * after it calls notifyDataSetChanged.
 */
class SelectProviderAdapter(private val mContext: Context, private val operator: ArrayList<BBPSResponse>,
                            private val listener: ItemClickListener): RecyclerView.Adapter<SelectProviderAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        var view = LayoutInflater.from(mContext).inflate(R.layout.adapter_select_provider, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return operator.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val provider = operator[position]
        holder.tvOperatorItem.text = provider.name
        // The position is read from holder.adapterPosition when the tap happens, not captured at
        // bind time, so it reflects where the row is at that moment.
        holder.tvOperatorItem.setOnClickListener {
            listener.onItemClickListener(holder.tvOperatorItem, holder.adapterPosition)
        }
    }

    class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val tvOperatorItem: OxyTextView

        init {
            // The adapter_select_provider layout must contain tvOperatorItem; the !! throws as
            // soon as a row is created without it.
            tvOperatorItem = itemView.findViewById(R.id.tvOperatorItem)!!
        }
    }
}
