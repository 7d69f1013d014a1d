/*
 * Lists recharge plans in a RecyclerView, with each row being a single TextView holding an HTML
 * block of the plan's amount, talktime, validity, description, data benefit and validity in days.
 * The secondary constructor supplies the list, the click listener and the context. Rows are
 * inflated from recharge_plan_adapter, and each ViewHolder forwards taps to the listener with its
 * adapter position.
 */
package com.ixnolio.oxymoney.view.bbps

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.retrofit.response.RechargePlanRes
import com.ixnolio.oxymoney.utility.ItemClickListener

/**
 * The no-argument primary constructor leaves every lateinit field unset, so an adapter built with
 * it throws UninitializedPropertyAccessException as soon as getItemCount runs.
 */
class RechargePlanAdapter() : RecyclerView.Adapter<RechargePlanAdapter.ViewHolder>() {
    private lateinit var content: ArrayList<RechargePlanRes>
    private lateinit var filterableContent: ArrayList<RechargePlanRes>
    private lateinit var listener: ItemClickListener
    private lateinit var context: Context
    constructor(context: Context, content: ArrayList<RechargePlanRes>, listener: ItemClickListener) : this() {
        this.context = context
        this.content = content
        // Stores the same list reference, not a copy, so changes made through content also show up
        // in filterableContent and in the item count.
        this.filterableContent = content
        this.listener = listener
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // position indexes filterableContent, the same list getItemCount measures.
        val plan = filterableContent.get(position)
        val sb = StringBuilder()
        // Each value goes into the markup as-is through %s, so a null field prints as "null". For
        // example, amount 199 renders as a bold "Amount:" followed by the rupee sign and 199.
        sb.append(String.format("<b>Amount:</b> \u20B9%s", plan.amount.toString()))
        sb.append("<br>")
        sb.append(String.format("<b>Talktime:</b> %s", plan.talktime))
        sb.append("<br>")
        sb.append(String.format("<b>Validity:</b> %s", plan.validity))
        sb.append("<br>")
        sb.append(String.format("<b>Plan:</b> %s", plan.planDescription))
        sb.append("<br>")
        sb.append(String.format("<b>Data Benefit:</b> %s", plan.dataBenefit))
        sb.append("<br>")
        sb.append(String.format("<b>Validity in Days:</b> %s", plan.validityInDays))
        sb.append("<br>")
        // FROM_HTML_MODE_COMPACT exists only from API 24, so older devices fall back to the
        // single-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            viewHolder.description.setText(Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_COMPACT))
        } else {
            viewHolder.description.setText(Html.fromHtml(sb.toString()))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.recharge_plan_adapter, viewGroup, false)
        return ViewHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return filterableContent.size
    }

    class ViewHolder(itemView: View, listener: ItemClickListener) : RecyclerView.ViewHolder(itemView) {
        var description: TextView = itemView.findViewById(R.id.description)
        init {
            // adapterPosition is RecyclerView.NO_POSITION (-1) while the row's position is
            // pending, so the listener can receive -1.
            itemView.setOnClickListener { view -> listener.onItemClickListener(view, adapterPosition) }
        }
    }
}
