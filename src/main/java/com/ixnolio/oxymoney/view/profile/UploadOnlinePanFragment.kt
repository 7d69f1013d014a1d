/*
 * Verifies a PAN number with one request. A submit click needs both consent boxes ticked and the
 * PAN field to pass ValidationUtils. verifyPan then sends the stored mobile number and the
 * trimmed, upper-cased PAN to calleVerifyPan. Success leaves the screen and shows a toast. Any
 * other status shows the server message, and that alert's button reports RESULT_OK through the
 * fragment callback.
 */
package com.ixnolio.oxymoney.view.profile

import android.app.Activity
import android.os.Bundle
import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragment_upload_online_pan.*
import java.util.Locale

class UploadOnlinePanFragment : BaseFragment<BaseViewModel>() {
    private var userResult: UserResult? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_upload_online_pan
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Loads the saved user result and sets both consent labels from the same string resources the
     * Aadhaar screen uses.
     */
    override fun init() {
        userResult = OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        tvPanConsent1.text = getString(R.string.kyc_consent_1)
        tvPanConsent2.text = getString(R.string.kyc_consent_2)
    }

    override fun setListeners() {
        btPanSubmit.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btPanSubmit -> {
                if (ckPanConsent.isChecked && ckPanConsent2.isChecked) {
                    // Passes the field, the PAN pattern and 10 to isFieldValid. verifyPan runs
                    // only when it returns true; otherwise nothing more happens here.
                    if (ValidationUtils.isFieldValid(requireContext(), edPanNumber, ValidationUtils.REGEX_PAN, 10))
                        verifyPan()
                } else {
                    showToast(requireContext(), "Please select consent message.")
                }
            }
        }
    }

    private fun verifyPan() {
        val observer = ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<Long>> {
            override fun onResponse(response: GenericResponse<Long>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    requireActivity().onBackPressed()
                    showToast(requireContext(), "Your pan verification successfully done.")
                }
                else {
                    showAlert(mContext, response.status.message, { _, _ ->
                        callback?.fragmentCallback(Activity.RESULT_OK, null)
                    })
                }
            }
        })

        // Gives an empty string when no number is stored; the value is converted with toLong when
        // the request is built.
        val mobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        observer.showProgress = true
        // Locale.ROOT keeps the upper-casing independent of the device language, so "abcde1234f"
        // becomes "ABCDE1234F" everywhere.
        ApiHelper.calleVerifyPan(mobileNo.toLong(), edPanNumber.text.toString().trim().toUpperCase(Locale.ROOT), observer)
    }

    companion object {
        const val UI_INTENT_EKYC_PAN = "ekyc_pan"
        /**
         * A null bundle yields a fragment with no arguments.
         */
        fun newInstance(bundle: Bundle?): UploadOnlinePanFragment {
            val fragment = UploadOnlinePanFragment()
            bundle ?: return fragment
            fragment.arguments = bundle
            return fragment
        }
    }
}
