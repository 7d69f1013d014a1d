/*
 * Lets a user set a new mobile PIN under one of two hosts. Under AuthActivity no "mobileNumber"
 * argument is given; under HomeActivity the number is prefilled and hidden. The reset button
 * validates the number, PIN and confirmation. It then either fetches and stores an access token
 * first, when there is no number, or goes straight to resetMPIN. resetMPIN asks the server for a
 * reset, and on success a non-cancelable dialog collects the OTP, which callConfirmResetCredential
 * sends with the new PIN. Each call uses its own anonymous ServiceCallback, so request tags are
 * never checked.
 */
package com.ixnolio.oxymoney.view.auth

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject

class ResetMPinFragment : BaseFragment<BaseViewModel>() {

    /**
     * Set from arguments in init. Whether it is empty decides the host cast, the token step and
     * where the success alert navigates.
     */
    private var mobileNumber: String? = null


    companion object {
        fun newInstance(bundle: Bundle?): ResetMPinFragment {
            val fragment =
                ResetMPinFragment()
            if (null != bundle) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Reads the PIN from inputMPin at call time, so the field must still hold the value that
     * passed validation in onClick. The mobile number goes to ApiHelper separately from the body.
     */
    private fun callConfirmResetCredential(otp: String?){

        val body = JsonObject().apply {
            addProperty("credential", requireView().findViewById<OxyEditText>(R.id.inputMPin).text.toString())
            addProperty("otp", otp)
        }

        val callback: ApiObserver<GenericResponse<String>> =
            ApiObserver(mContext, object: ServiceCallback<GenericResponse<String>> {
                override fun onResponse(
                    response: GenericResponse<String>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    if(response.status?.code == ApiConstants.SUCCESS){
                        // The destination is chosen only when the alert is clicked: login when no
                        // mobile number was passed, back otherwise.
                        showAlert(mContext, "Mobile PIN updated successfully", DialogInterface.OnClickListener { _, _ ->
                            if(TextUtils.isEmpty(mobileNumber)){
                                this@ResetMPinFragment.callback?.fragmentCallback(AuthActivity.FRAGMENT_LOGIN, null)
                            } else {
                                this@ResetMPinFragment.callback?.fragmentCallback(HomeActivity.ON_BACK_PRESSED, null)
                            }
                        })
                    }
                    else{
                        showAlert(mContext, response.status?.message)
                    }
                }
            })

        // inputMobileNumber holds the typed number, or in the HomeActivity flow the one that init
        // copied in.
        ApiHelper.callConfirmResetCredential(requireView().findViewById<OxyEditText>(R.id.inputMobileNumber).text.toString(),body, callback)

    }

    /**
     * Sends the mobile number as "object". Only a success status opens the OTP dialog; any other
     * status shows the server message and the flow stops there.
     */
    private fun resetMPIN() {
        val body = JsonObject().apply {
            addProperty("object", requireView().findViewById<OxyEditText>(R.id.inputMobileNumber).text.toString())
        }

        val callback: ApiObserver<GenericResponse<String>> =
            ApiObserver(mContext, object: ServiceCallback<GenericResponse<String>> {
                override fun onResponse(
                    response: GenericResponse<String>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    if (response.status?.code == ApiConstants.SUCCESS) {
                       showOTPDialog()
                    } else {
                        showAlert(mContext, response.status?.message)
                    }
                }
            })

        ApiHelper.callRequestResetCredential(body, callback)
    }

    /**
     * Inflates the layout with a null parent, which the lint suppression covers. Verify dismisses
     * the dialog only after the code passes REGEX_OTP and then confirms the reset; Back just
     * dismisses it, leaving the reset unconfirmed.
     */
    @SuppressLint("InflateParams")
    private fun showOTPDialog(){
        AlertDialog.Builder(mContext).apply {
            val view = LayoutInflater.from(this@ResetMPinFragment.context).inflate(R.layout.dialog_otp_back, null)
            this.setView(view)
            // Non-cancelable, so only the Verify or Back buttons close it.
            this.setCancelable(false)

            // Declared before the listeners so they can capture it. It is assigned by create()
            // before show(), so it is non-null whenever a button can be tapped.
            var dialog: AlertDialog? = null

            view.findViewById<OxyButton>(R.id.btnVerifyOTP)
                .setOnClickListener {
                    if (ValidationUtils.isFieldValid(
                            mContext,
                            view.findViewById(R.id.inputOTP),
                            ValidationUtils.REGEX_OTP
                        )
                    ) {
                        dialog?.dismiss()

                        callConfirmResetCredential(view.findViewById<OxyEditText>(R.id.inputOTP).text.toString())

                    }
                }
            view.findViewById<OxyTextView>(R.id.backbn).setOnClickListener {
                dialog?.dismiss()
            }

            dialog = create()
            dialog.show()
        }
    }

    override fun init() {
        // Null when the argument is missing, which selects the AuthActivity flow.
        mobileNumber = arguments?.getString("mobileNumber", null)
        if(!TextUtils.isEmpty(mobileNumber)){
            (mContext as HomeActivity).toggleBackButton(true)
            requireView().findViewById<OxyEditText>(R.id.inputMobileNumber).setText(mobileNumber)
            // Hidden but still filled, since resetMPIN and callConfirmResetCredential read the
            // number from this field in both flows.
            requireView().findViewById<OxyEditText>(R.id.inputMobileNumber).visibility = View.GONE
        } else {
            (mContext as AuthActivity).toolbarVisibility(View.VISIBLE, "Reset MPIN")
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnResetMPin -> {
                // Checks run in order: phone format, PIN format, then a matching confirmation. The
                // first failure stops the chain, and no request is made.
                if (ValidationUtils.isFieldValid(
                        mContext,
                        requireView().findViewById(R.id.inputMobileNumber),
                        ValidationUtils.REGEX_PHONE
                    )
                ) {
                    if (ValidationUtils.isFieldValid(
                            mContext,
                            requireView().findViewById(R.id.inputMPin),
                            ValidationUtils.REGEX_MOBILE_PIN
                        )
                    ) {
                        if (ValidationUtils.isConfirmFieldValid(
                                mContext,
                                requireView().findViewById(R.id.inputMPin),
                                requireView().findViewById(R.id.inputConfirmMPin)
                            )
                        ) {
                            if(TextUtils.isEmpty(mobileNumber)){
                                (mContext as AuthActivity).toolbarVisibility(View.VISIBLE, "Reset Mobile Pin")
                                val callback: ApiObserver<GenericResponse<Boolean>> = ApiObserver(mContext, object: ServiceCallback<GenericResponse<Boolean>>{
                                    override fun onResponse(
                                        response: GenericResponse<Boolean>,
                                        requestApiTags: ApiConstants.ApiTags
                                    ) {
                                        // The token is saved only when the response carries one.
                                        // resetMPIN follows in either case, with no status check.
                                        response.accessToken?.let {
                                            OxyPref.get().putString(OxyPrefKeys.PREF_KEY_TOKEN, it)
                                        }
                                        resetMPIN()
                                    }
                                })



                                // Used only in the flow without a mobile number; there the reset
                                // request starts from this callback rather than directly.
                                ApiHelper.callGetToken(callback, "YOUR_CLIENT_ID")
                            } else {
                                resetMPIN()
                            }
                        }
                    }

                }

            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Undoes the toggleBackButton(true) made in init for the HomeActivity flow.
        if(!TextUtils.isEmpty(mobileNumber)){
            (mContext as HomeActivity).toggleBackButton(false)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_reset_mpin

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun setListeners() {
        // Only the reset button is wired here; the dialog buttons get their listeners in
        // showOTPDialog.
        requireView().findViewById<OxyButton>(R.id.btnResetMPin).setOnClickListener(this)
    }

}
