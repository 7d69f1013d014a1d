/*
 * Binds beneficiaries to RecyclerView rows showing name, a verified icon, account details and an
 * avatar, and filters them by a typed query. Two lists back it: the full list, and the displayed
 * list that filtering replaces; positions from the UI index the displayed one. Row and options
 * taps report the view and position through the listener. An options tap also records the position
 * that deleteBeneficiary and updateBeneficiaryStatus then act on, so those calls must follow such
 * a tap.
 */
package com.ixnolio.oxymoney.view.dmt

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Beneficiary
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.settingAvatar
import com.ixnolio.oxymoney.widgets.OxyTextView

import java.util.Locale

class BeneficiaryAdapter() : RecyclerView.Adapter<BeneficiaryAdapter.ViewHolder>(), Filterable {

    private lateinit var context: Context
    private lateinit var beneficiaryList: ArrayList<Beneficiary>
    /**
     * Starts as the same object as beneficiaryList and is replaced by each filter result; an empty
     * query makes it that same object again.
     */
    private lateinit var filterableBeneficiary: ArrayList<Beneficiary>
    private lateinit var listener: ItemClickListener
    // position of the row whose options button was last tapped
    private var selectedPos=-1

    /**
     * With the no-argument constructor the lateinit fields stay unset, and the first bind or
     * inflate throws UninitializedPropertyAccessException.
     */
    constructor(
        context: Context,
        beneficiaryList: ArrayList<Beneficiary>,
        listener: ItemClickListener
    ) : this() {
        this.context = context
        this.beneficiaryList = beneficiaryList
        this.filterableBeneficiary = beneficiaryList
        this.listener = listener
    }

    /** The beneficiary shown at [position], a position in the displayed (filtered) list. */
    fun getItem(position: Int) = filterableBeneficiary[position]

    fun deleteBeneficiary(){
        // Needs selectedPos set by an options tap first; at -1 removeAt throws
        // IndexOutOfBoundsException. The row leaves the displayed list and the full list.
        beneficiaryList.remove(filterableBeneficiary.removeAt(selectedPos))
        notifyDataSetChanged()
    }
    fun updateBeneficiaryStatus(status: Boolean){
        // Filtering copies references, not elements, so this change also shows in the full list
        // and survives later filtering.
        filterableBeneficiary.get(selectedPos).status=status
        notifyDataSetChanged()
    }
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each lookup ends in !!, so the inflated layout must contain all five ids or holder
         * creation throws NullPointerException.
         */
        val ivUser = itemView.findViewById<OxyTextView>(R.id.tvCustomerAvatar)!!
        val textBeneName = itemView.findViewById<OxyTextView>(R.id.tvCustomerNumber)!!
        val textBeneDetails = itemView.findViewById<OxyTextView>(R.id.tvCustomerDetails)!!
        val rowBeneficiary = itemView.findViewById<RelativeLayout>(R.id.row_beneficiary)!!
        val ivOptions = itemView.findViewById<ImageView>(R.id.iv_options)!!
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val beneficiary = filterableBeneficiary[position]
        val bankDetails = beneficiary.bankDetails
        holder.textBeneName.text = beneficiary.name
        if (beneficiary.verified) {
            holder.textBeneName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.ic_verified_user,
                0
            )
        } else {
            // Cleared explicitly because holders are recycled: without this, an unverified row
            // could keep the icon from an earlier bind.
            holder.textBeneName.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                0,
                0
            )
        }
        val stringBuilder = StringBuilder()
        // Builds three lines, e.g. "A/C Number: 1234", "IFSC Code: X", "Bank Name: Y", joined by
        // the system line separator.
        stringBuilder.append(String.format("A/C Number: %s", bankDetails.accountNo)).appendln()
        stringBuilder.append(String.format("IFSC Code: %s", bankDetails.ifsc)).appendln()
        stringBuilder.append(String.format("Bank Name: %s", bankDetails.bankName))
        holder.textBeneDetails.text = stringBuilder
        settingAvatar(holder.ivUser, beneficiary.name)
        holder.rowBeneficiary.setOnClickListener {
            // adapterPosition is read at click time, not captured at bind, so the reported index
            // follows the row if the list changed since binding.
            listener.onItemClickListener(holder.rowBeneficiary, holder.adapterPosition)
        }
        holder.ivOptions.setOnClickListener {
            selectedPos=holder.adapterPosition
            listener.onItemClickListener(holder.ivOptions, holder.adapterPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val beneficiaryView =
            LayoutInflater.from(context).inflate(R.layout.adapter_beneficiary, parent, false)
        return ViewHolder(beneficiaryView)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val charString = charSequence.toString()
                // The displayed list is left alone on this thread; publishResults swaps it in.
                val found: ArrayList<Beneficiary>
                if (charString.isEmpty()) {
                    found = beneficiaryList
                } else {
                    val filteredList = ArrayList<Beneficiary>()
                    beneficiaryList.forEach {
                        // Case-insensitive substring match on name or account number: the query
                        // "45" keeps account 0012345 whatever the name.
                        if (it.name.lowercase(Locale.getDefault())
                                .contains(charString.lowercase(Locale.getDefault())) || it.bankDetails.accountNo.lowercase(
                                Locale.getDefault()
                            ).contains(charString.lowercase(Locale.getDefault()))
                        )
                            filteredList.add(it)
                    }
                    found = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = found
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Runs on the main thread, so the displayed list changes only here; getItemCount
                // then reports the filtered size.
                filterableBeneficiary = filterResults.values as ArrayList<Beneficiary>
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int {
        return filterableBeneficiary.size
    }
}
