/*
 * Collects a bank-account payee and forwards it to the UPI final-pay step, and lists recent bank
 * accounts kept in preferences. A click on proceed checks that the two account-number fields
 * match. It then packs the payee details and the stored mobile number into a Bundle sent through
 * the host callback with SERVICE_UPI_FINAL_PAY. onResume rebuilds the recents list from the
 * preference string every time the fragment comes back into view.
 */
package com.ixnolio.oxymoney.view.upi

import android.os.Bundle
import android.view.View

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.UPIRecentsList
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragment_u_p_i_add_beneficiary.*

class UPIAddBeneficiaryFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    // Replaced with a fresh list on every onResume, so entries never pile up across resumes.
    private var recentsBanks = ArrayList<UPIRecentsList>()

    companion object {
        // Arguments are set only when a bundle is given; null leaves the fragment without
        // arguments.
        fun newInstance(bundle: Bundle?): UPIAddBeneficiaryFragment {
            return UPIAddBeneficiaryFragment()
                .apply { bundle?.let { setArguments(it) } }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_proceed_add_beneficiary -> {
                // Plain text comparison: "0123" and "123" do not match, while two empty fields do.
                if (reAccountNumber.text.toString() == accountNumber.text.toString()) {
                    val bundle = Bundle()
                    val mobile_number = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
                    // The re-entered account number travels under the "vpa" key, with payeeType
                    // marking it as an account.
                    bundle.putString("vpa", reAccountNumber.text.toString())
                    bundle.putString("name", accountHolderName.text.toString())
                    bundle.putString("payeeType", "ACCOUNT")
                    bundle.putString("ifsc", ifscCode.text.toString())
                    bundle.putString("mobile", mobile_number)

                    // The safe call means nothing happens if no host callback is attached.
                    callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_FINAL_PAY, bundle)

                } else {
                    showAlert(
                        mContext, "Account number and Re-enter account number " +
                                "should be same"
                    )
                }
            }

        }
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_u_p_i_add_beneficiary
    }

    override fun init() {

    }

    override fun setListeners() {
        btn_proceed_add_beneficiary.setOnClickListener(this)
    }

    override fun onItemClickListener(v: View, position: Int) {
        showToast(mContext, "")
    }

    override fun onResume() {
        super.onResume()

        recentsBanks = ArrayList()
        // Stored as "~"-separated entries, each entry "|"-separated
        val recentsBankArray = OxyPref.get().getString("PREF_RECENTS_ACCOUNT", "").trim().split("~")
        // The adapter wraps the new list before it is filled and is notified once after the loop.
        val upiRecentsAdapter = SelectUPIRecentsAdapter(mContext, "BANK", recentsBanks, this)
        rvBankRecents.adapter = upiRecentsAdapter
        for (bankRecent in recentsBankArray) {
            // An empty preference splits into a single empty entry, which this check skips,
            // leaving the list empty.
            if (bankRecent.isNotEmpty()) {
                val bank = bankRecent.split('|')
                // An entry "x|y" becomes UPIRecentsList("x", "y", "", ""); anything after a second
                // '|' is ignored.
                val recentsListItem = UPIRecentsList(bank[0], bank[1], "", "")
                recentsBanks.add(recentsListItem)
            }
        }
        upiRecentsAdapter.notifyDataSetChanged()
    }

}
