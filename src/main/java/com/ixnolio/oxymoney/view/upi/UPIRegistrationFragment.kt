/*
 * Shows the UPI ID built from the stored mobile number and publishes it in the companion's upiId,
 * where UPIMyQrFragment reads it; the Continue button only navigates back.
 */
package com.ixnolio.oxymoney.view.upi

import android.os.Bundle
import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragment_upi_registration.*

class UPIRegistrationFragment : BaseFragment<BaseViewModel>() {

    private var userResult: UserResult? = null

    companion object {
        fun newInstance(bundle: Bundle?): UPIRegistrationFragment {
            val upiRegistrationFragment = UPIRegistrationFragment()
            if (bundle != null)
                upiRegistrationFragment.arguments = bundle
            return upiRegistrationFragment
        }

        /**
         * Process-wide value, null until init here runs once; it is not persisted, so a new
         * process starts with null again.
         */
        var upiId : String? = null
    }

    override fun getLayoutId() = R.layout.fragment_upi_registration

    override fun getVMClass() = BaseViewModel::class.java

    override fun init() {
        userResult = OxyPref.get()
            .getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        // With no stored number the default is an empty string, giving just "@oxymoney".
        OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "").also { number ->
            tv_upi_id.text = "$number@oxymoney"
            upiId = "$number@oxymoney"
        }

    }

    override fun onClick(v: View?) {
        // Continue makes no request; it only triggers the activity's back handling.
        requireActivity().onBackPressed()
    }

    override fun setListeners() {
        btn_continue.setOnClickListener(this)
    }

}
