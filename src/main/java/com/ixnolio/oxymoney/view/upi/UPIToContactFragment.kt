/*
 * Lets the user enter a mobile number to pay and lists recent mobile payees read from a preference
 * string. The proceed button packs the typed number, the payee type MOBILE and the stored user
 * number into a bundle and hands it to the host with SERVICE_UPI_FINAL_PAY. The recents list is
 * rebuilt on every resume, and tapping an entry only toasts its position.
 */
package com.ixnolio.oxymoney.view.upi

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.UPIRecentsList
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText

class UPIToContactFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    companion object {

        fun newInstance(arguments: Bundle?): UPIToContactFragment {
            val fragment = UPIToContactFragment()
            arguments?.let { fragment.arguments = it }
            return fragment

        }

    }

    /**
     * Backing list for the recents adapter, holding the entries parsed in onResume.
     */
    private var recentsMobile = arrayListOf<UPIRecentsList>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_u_p_i_to_contact
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun init() {

    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btn_proceed_to_contact).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_proceed_to_contact -> {
                val bundle = Bundle()
                // Falls back to an empty string when no user number is stored.
                val mobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
                bundle.putString(
                    "",
                    requireView().findViewById<OxyEditText>(R.id.mobileInput).text.toString()
                )
                bundle.putString("payeeType", "MOBILE")
                bundle.putString("mobile", mobileNo)
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_FINAL_PAY, bundle)
            }
        }
    }

    override fun onItemClickListener(v: View, position: Int) {
        mContext.showToast(position.toString())
    }

    override fun onResume() {
        super.onResume()
        // A fresh list on each resume keeps entries from piling up when the fragment comes back
        // into view.
        recentsMobile = arrayListOf<UPIRecentsList>()
        val preference = OxyPref.get().getString("PREF_RECENTS_MOBILE", "")
        // Entries are separated by ~; empty pieces, such as those from a doubled or trailing
        // separator or an unset preference, are skipped below.
        val rInput = preference.split("~")
        val adapter = SelectUPIRecentsAdapter(mContext, "MOBILE", recentsMobile, this)
        requireView().findViewById<RecyclerView>(R.id.rvMobileRecents).adapter = adapter
        rInput.forEach { input ->
            if (input.isNotEmpty()) {
                val remarkWithTime = input.split(*charArrayOf())
                // Index 0 of each entry is taken as the time and index 1 as the VPA; the last two
                // fields are left blank.
                val item = UPIRecentsList(
                    vpa = remarkWithTime[1],
                    time = remarkWithTime[0],
                    "",
                    ""
                )
                recentsMobile.add(item)
            }
        }
        // The adapter is attached before the list is filled, so this call is what makes it draw
        // the parsed entries.
        adapter.notifyDataSetChanged()
    }

}
