/*
 * Runs a three-step Aadhaar e-KYC flow from one screen. A submit click checks both consent boxes
 * and a non-blank Aadhaar number, then calls callEkycKhoslaAadhaar. On success an OTP dialog
 * opens, and its verify button passes the OTP and the returned uuid to submitAadharOtp. That
 * call's Long result goes to doApprove, whose success closes the dialog held in otpDialog and
 * leaves the screen. A failure at any step shows the server's status message, and that alert's
 * button reports RESULT_OK through the fragment callback.
 */
package com.ixnolio.oxymoney.view.profile

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.os.bundleOf
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.EkycCaptchModel
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.hideSoftKeyboard
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import kotlinx.android.synthetic.main.dialog_otp_back.view.*
import kotlinx.android.synthetic.main.fragment_upload_online_kyc.*

class UploadOnlineKYCFragment : BaseFragment<BaseViewModel>() {
    private var captchData: EkycCaptchModel? = null
    private var userResult: UserResult? = null
    // The OTP dialog on screen, closed once the approval succeeds.
    private var otpDialog: AlertDialog? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_upload_online_kyc
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    // Reads the saved user result from preferences and fills both consent labels from string
    // resources.
    override fun init() {
        userResult = OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        tvKycConsent1.text = getString(R.string.kyc_consent_1)
        tvKycConsent2.text = getString(R.string.kyc_consent_2)
    }

    override fun setListeners() {
        btKycSubmit.setOnClickListener(this)
    }

    // Handles only the submit button; any other id, or a null view, falls through the when and
    // does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btKycSubmit -> {
                // The Aadhaar number is not checked until both consent boxes are ticked; otherwise
                // only the consent toast is shown.
                if (ckKycConsent.isChecked && ckKycConsent2.isChecked) {
                    // Only blank input is rejected here, so any non-blank text of any length is
                    // sent on after trimming.
                    if (edKycaadhaar.text.toString().isBlank()) {
                        showToast(requireContext(), "Please enter valid aadhaar number")
                        return
                    }
                    val observer = ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<EkycCaptchModel>> {
                        override fun onResponse(response: GenericResponse<EkycCaptchModel>, requestApiTags: ApiConstants.ApiTags) {
                            if (response.status.code == ApiConstants.SUCCESS) {
                                // Show the OTP dialog; verifying submits the OTP with the returned uuid
                                var dialog: AlertDialog? = null
                                // dialog is declared before the listeners so the back listener's
                                // closure can reach it; it gets a value only at the create call
                                // below.
                                val builder = AlertDialog.Builder(context)
                                val view = LayoutInflater.from(context).inflate(R.layout.dialog_otp_back, null)
                                builder.setView(view)
                                // Not cancelable, so the dialog closes only through the back text
                                // or through doApprove's success path.
                                builder.setCancelable(false)
                                view.findViewById<OxyButton>(R.id.btnVerifyOTP).setOnClickListener {
                                    // The OTP needs at least 6 characters after leading and
                                    // trailing whitespace is trimmed, so "12345" and " 1234 " are
                                    // rejected. "123456 " passes and is bundled with its trailing
                                    // space, because the untrimmed text is what gets sent.
                                    if (TextUtils.isEmpty(view.inputOTP.text.toString()) || TextUtils.getTrimmedLength(view.inputOTP.text.toString()) < 6) {
                                        showToast(mContext, "Please enter valid one time password")
                                    } else {
                                        hideSoftKeyboard(mContext)
                                        // If the response carries no uuid, the click just returns:
                                        // nothing is sent and the dialog stays open.
                                        submitAadharOtp(bundleOf(Pair("otp", view.inputOTP.text.toString())), response.result?.uuid ?: return@setOnClickListener)
                                    }
                                }

                                view.findViewById<OxyTextView>(R.id.backbn).setOnClickListener {
                                    dialog?.dismiss()
                                    hideSoftKeyboard(mContext)
                                }

                                dialog = builder.create()
                                // Kept in the field so doApprove, which runs from a later
                                // callback, can dismiss it.
                                otpDialog = dialog
                                dialog.show()
                                showToast(requireContext(), response.result?.message)
                            }
                            else {
                                // On failure, the alert's button reports RESULT_OK to the host
                                // callback, the same as the two later failure branches.
                                showAlert(mContext, response.status.message, { _, _ ->
                                    callback?.fragmentCallback(Activity.RESULT_OK, null)
                                })
                            }
                        }
                    })
                    observer.showProgress = true
                    // Sends the trimmed number. submitAadharOtp does not reuse this value; it
                    // reads the same field again.
                    ApiHelper.callEkycKhoslaAadhaar(edKycaadhaar.text.toString().trim(), observer)

                } else {
                    showToast(requireContext(), "Please select consent message.")
                }
            }
        }
    }

    // Sends the Aadhaar number, the OTP from the bundle, the uuid and the stored mobile number. On
    // success it hands the returned Long to doApprove.
    private fun submitAadharOtp(bundle: Bundle, uuid: String) {
        val otp = bundle.getString("otp")
        // Falls back to an empty string when no number is stored.
        val mobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        val observer = ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<Long>> {
            override fun onResponse(response: GenericResponse<Long>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // The result is the request id to approve
                    doApprove(response.result!!)
                }
                else {
                    showAlert(mContext, response.status.message, { _, _ ->
                        callback?.fragmentCallback(Activity.RESULT_OK, null)
                    })
                }
            }
        })
        observer.showProgress = true
        // The Aadhaar number is taken from the field's current text, trimmed, looked up through
        // requireView.
        ApiHelper.callEkycEnterAadhaarOtp(requireView().findViewById<OxyEditText>(R.id.edKycaadhaar).text.toString().trim(), otp!!, uuid, mobileNo, observer)
    }

    // Only this call's success ends the flow. On failure the OTP dialog is not dismissed, so it
    // stays open beneath the alert.
    private fun doApprove(requestId: Long) {
        val observer = ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<Long>> {
            override fun onResponse(response: GenericResponse<Long>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // Closes the OTP dialog and leaves this screen before showing the success toast.
                    otpDialog?.dismiss()
                    requireActivity().onBackPressed()
                    showToast(requireContext(), "Your aadhaar verification successfully done.")
                }
                else {
                    showAlert(mContext, response.status.message, { _, _ ->
                        callback?.fragmentCallback(Activity.RESULT_OK, null)
                    })
                }
            }
        })
        observer.showProgress = true
        ApiHelper.callEkycDoApprove(requestId, observer)
    }

    companion object {
        const val UI_INTENT_CAPTCH = "captch_extra_data"
        /**
         * Returns a fragment with no arguments when bundle is null; otherwise the bundle is
         * attached as given.
         */
        fun newInstance(bundle: Bundle?): UploadOnlineKYCFragment {
            val fragment = UploadOnlineKYCFragment()
            bundle ?: return fragment
            fragment.arguments = bundle
            return fragment
        }
    }
}
