/*
 * Login screen of the auth flow: it validates the phone number and mobile PIN, requests a token
 * through ApiHelper and, on success, routes onward through the host's fragmentCallback. The
 * returned token and number are saved to OxyPref. A still-valid OTP session saved for the same
 * number sends the user straight home; otherwise the user goes to the OTP screen with the number.
 * The terms line is built in init as a spannable whose linked part opens the terms page. Every
 * tappable view registered in setListeners funnels into onClick.
 */
package com.ixnolio.oxymoney.view.auth

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.hideSoftKeyboard
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.StaticActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragment_login.*
import kotlinx.android.synthetic.main.fragment_login.view.*

class LoginFragment : BaseFragment<BaseViewModel>() {
    companion object {
        fun newInstance(): LoginFragment {

            return LoginFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_login
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    // Offsets 32 to 69 (end exclusive) cover exactly "Terms & Conditions and Privacy Policy",
    // leaving the 32-character lead-in and the final full stop plain. Changing the sentence means
    // recounting both numbers in both setSpan calls.
    override fun init() {

        var ss = SpannableString("By logging in, you agree to our Terms & Conditions and Privacy Policy.")
        ss.setSpan(UnderlineSpan(),32,69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Tapping the linked part hides the keyboard and opens the same "tnc" page as the tvTnC
        // case in onClick.
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                hideSoftKeyboard(mContext)
                widget.invalidate()
                // The same tap would also reach the view's own click listener, which opens it too.
                widget.cancelPendingInputEvents()
                StaticActivity.startActivity(mContext, "tnc")

            }

            // Not calling super keeps the view's normal text colour instead of the link colour, so
            // only the underline is drawn.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
            }
        }
        ss.setSpan(clickableSpan, 32, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        requireView().tvTnC.text = ss
        // LinkMovementMethod is what delivers taps to the ClickableSpan; without it the span does
        // nothing.
        requireView().tvTnC.movementMethod = LinkMovementMethod.getInstance()
    }

    // The fragment itself is the listener, so all four views are handled by onClick below.
    override fun setListeners() {
        requireView().btnLogin.setOnClickListener(this)
        requireView().tvForgotPass.setOnClickListener(this)
        requireView().tvTnC.setOnClickListener(this)
        requireView().tvSignUp.setOnClickListener(this)
    }

    // Runs on every return to this fragment, such as after popping back from sign-up, so the
    // toolbar is hidden each time. mContext must be the AuthActivity host for the cast to work.
    override fun onResume() {
        super.onResume()
        (mContext as AuthActivity).toolbarVisibility(View.GONE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnLogin -> {
                // The && short-circuits, so the PIN field is checked only after the number passes
                // REGEX_PHONE.
                if (ValidationUtils.isFieldValid(
                        mContext,
                        inputLoginNumber,
                        ValidationUtils.REGEX_PHONE
                    ) && ValidationUtils.isFieldValid(
                        mContext,
                        inputLoginPassword,
                        ValidationUtils.REGEX_MOBILE_PIN
                    )
                ) {
                    val observer =
                        ApiObserver(
                            mContext,
                            object : ServiceCallback<GenericResponse<Boolean>> {
                                override fun onError(
                                    e: ResourceError,
                                    requestApiTags: ApiConstants.ApiTags
                                ) {
                                    // Server or network failures are only shown to the user, and
                                    // nothing is saved.
                                    showAlert(mContext, e.message)
                                }

                                override fun onResponse(
                                    response: GenericResponse<Boolean>,
                                    requestApiTags: ApiConstants.ApiTags
                                ) {
                                    // A response without accessToken counts as a failed login and
                                    // falls through to the run block, which stores nothing.
                                    response.accessToken?.let {
                                        OxyPref.get().putString(
                                            OxyPrefKeys.PREF_USER_NUMBER,
                                            inputLoginNumber.text.toString().trim()
                                        )
                                        OxyPref.get()
                                            .putString(OxyPrefKeys.PREF_KEY_TOKEN, it)
                                        // The timer preference holds "number|expiryMillis". The
                                        // "0|0" default has an expiry of 0, which is always in the
                                        // past, so a missing session forces OTP.
                                        val mOtpSession: List<String> = OxyPref.get()
                                            .getString(OxyPrefKeys.PREF_OTP_TIMER, "0|0").split("|")
                                        // Both conditions must hold: the typed number equals the
                                        // saved session's number, and the current time is not past
                                        // its expiry. Otherwise OTP is required again.
                                        if (mOtpSession[0].trim() == inputLoginNumber.text.toString()
                                                .trim() && System.currentTimeMillis() <= mOtpSession[1].trim()
                                                .toLong()
                                        ) {
                                            callback?.fragmentCallback(
                                                AuthActivity.ACTIVITY_HOME,
                                                null
                                            )
                                        } else {
                                            val bundle = Bundle()
                                            // OTPFragment receives the typed number under the key
                                            // "object".
                                            bundle.putString("object", inputLoginNumber.text.toString())
                                            callback?.fragmentCallback(
                                                AuthActivity.FRAGMENT_OTP,
                                                bundle
                                            )
                                        }
                                    } ?: run {
                                        showAlert(
                                            mContext,
                                            "Error occurred while logging in. Try again!"
                                        )
                                    }
                                }
                            })
                    // Sends the fixed client name with the untrimmed number and PIN, while the
                    // stored number above is trimmed. The result arrives on the observer.
                    ApiHelper.callGetToken(
                        observer,
                        "oxymoney",
                        inputLoginNumber.text.toString(),
                        inputLoginPassword.text.toString()
                    )
                }
            }
            R.id.tvForgotPass -> {
                callback?.fragmentCallback(AuthActivity.FRAGMENT_RESET_MPIN, null)
            }
            R.id.tvSignUp -> {
                hideSoftKeyboard(mContext)
                callback?.fragmentCallback(AuthActivity.FRAGMENT_SIGN_UP, null)
            }
            // A plain tap on the terms line lands here, as does a tap on the linked part.
            R.id.tvTnC -> {
                hideSoftKeyboard(mContext)
                StaticActivity.startActivity(mContext, "tnc")
            }
        }
    }
}
