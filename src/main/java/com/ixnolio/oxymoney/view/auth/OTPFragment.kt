/*
 * Drives the one-time-password screen. It requests a code as soon as it initialises, runs a
 * countdown that keeps the Resend control disabled, and submits the typed code for verification.
 * Both requests carry the same per-instance state value and report back through onResponse or
 * onError, which tell them apart by request tag. A successful generate starts the countdown, whose
 * ticks and finish rewrite the Resend label. A verified code stores an expiry timestamp in
 * preferences and hands off to home through the fragment callback.
 */
package com.ixnolio.oxymoney.view.auth

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.OTPTimer
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject
import java.util.UUID

class OTPFragment : BaseFragment<BaseViewModel>(), OTPTimer.TimerCallBack,
    ServiceCallback<GenericResponse<Boolean>> {
    private val LOG_TAG = OTPFragment::class.java.simpleName
    /**
     * Random per instance and sent as "object" when generating and as "state" when verifying, so
     * the two requests share one value; a newly constructed fragment gets a new one.
     */
    private val state: String = UUID.randomUUID().toString()
    private var millisInFuture: Long = 59000
    private val countDownInterval: Long = 1000
    /**
     * Built at construction with this fragment as the callback. It must stay below the two
     * interval fields, since Kotlin initialises properties in declaration order and would
     * otherwise pass zeros.
     */
    private var otpTimer: OTPTimer = OTPTimer(millisInFuture, countDownInterval, this)

    companion object {
        // A null bundle leaves arguments unset.
        fun newInstance(bundle: Bundle?): OTPFragment {
            val fragment =
                OTPFragment()
            if (null != bundle) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    private fun callOTPGenerate() {
        val body = JsonObject().apply {
            addProperty("object", state)
        }

        val callback: ApiObserver<GenericResponse<Boolean>> =
            ApiObserver(mContext, this).apply {
                this.setRequestTag(ApiConstants.ApiTags.CALL_OTP_GENERATE)
            }

        ApiHelper.callOTPGenerate(body, callback)
    }

    /**
     * Requires an AuthActivity host, since mContext is cast to it, and sends the first OTP request
     * without any user action.
     */
    override fun init() {
        (mContext as AuthActivity).toolbarVisibility(View.VISIBLE, "One Time Password")
        callOTPGenerate()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnResendOTP -> {
                callOTPGenerate()
                // Disabled right after the request so repeated taps don't stack calls. onFinish
                // re-enables it, or a failed request.
                requireView().findViewById<OxyTextView>(R.id.btnResendOTP).isEnabled = false
            }
            R.id.btnVerifyOTP -> {
                // Nothing is sent unless the typed code passes the REGEX_OTP check.
                if (ValidationUtils.isFieldValid(
                        mContext,
                        requireView().findViewById(R.id.inputOTP),
                        ValidationUtils.REGEX_OTP
                    )
                ) {
                    val body = JsonObject().apply {
                        addProperty("otp", requireView().findViewById<OxyEditText>(R.id.inputOTP).text.toString())
                        addProperty("state", state)
                    }

                    val callback: ApiObserver<GenericResponse<Boolean>> =
                        ApiObserver(mContext, this).apply {
                            this.setRequestTag(ApiConstants.ApiTags.CALL_OTP_VERIFY)
                        }

                    ApiHelper.callOTPVerify(body, callback)
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops the countdown so no further onTick or onFinish calls arrive once the fragment is
        // gone.
        otpTimer.cancel()
        super.onDestroy()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are truncated and padded to two digits, so 42500 ms left gives "RESEND in
        // 00:42". The 59000 ms start keeps the value below 60, so the fixed 00 minutes holds.
        requireView().findViewById<TextView>(R.id.btnResendOTP).text = String.format(
            "RESEND in 00:%02d",
            millisUntilFinished / 1000
        )
    }

    override fun onFinish() {
        requireView().findViewById<OxyTextView>(R.id.btnResendOTP).text = "RESEND"
        requireView().findViewById<OxyTextView>(R.id.btnResendOTP).isEnabled = true
    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnVerifyOTP).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.btnResendOTP).setOnClickListener(this)
    }

    override fun onResponse(
        response: GenericResponse<Boolean>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        when (requestApiTags) {
            ApiConstants.ApiTags.CALL_OTP_GENERATE -> {
                if (response.status?.code == ApiConstants.SUCCESS) {

                    // A successful generate, including the first one from init, starts a fresh
                    // countdown, so Resend stays off until onFinish.
                    requireView().findViewById<OxyTextView>(R.id.btnResendOTP).isEnabled = false
                    otpTimer.start()

                } else {
                    requireView().findViewById<OxyTextView>(R.id.btnResendOTP).isEnabled = true
                    showAlert(mContext, response.status?.message)
                }
            }
            ApiConstants.ApiTags.CALL_OTP_VERIFY -> {
                if (response.status?.code == ApiConstants.SUCCESS) {
                    // A success status with a false or null result is treated as a wrong code.
                    if (response.result == true) {
                        // Stores the "object" argument and an expiry 28 days ahead, joined by a
                        // pipe. The product 1000*60*60*24*28 is 2,419,200,000 ms, which exceeds
                        // Int range, so the leading 1L keeps it in Long.
                        OxyPref.get().putString(
                            OxyPrefKeys.PREF_OTP_TIMER,
                            "${arguments?.getString("object")}|${System.currentTimeMillis() + (1L * 1000 * 60 * 60 * 24 * 28)}"
                        )

                        callback?.fragmentCallback(AuthActivity.ACTIVITY_HOME, null)
                    } else {
                        showAlert(mContext, "Otp Verification Failed.")
                    }
                } else {
                    showAlert(mContext, response.status?.message)
                }
            }
            else -> LogUtils.i(LOG_TAG, "$requestApiTags : $response")
        }
    }

    override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {
        // The countdown never starts for a failed OTP request, so Resend is offered again.
        if (requestApiTags == ApiConstants.ApiTags.CALL_OTP_GENERATE)
            requireView().findViewById<OxyTextView>(R.id.btnResendOTP).isEnabled = true
        // All other error handling, for either tag, is left to the base class.
        super.onError(e, requestApiTags)
    }

    override fun getLayoutId(): Int = R.layout.fragment_otp

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
