/*
 * Shows the signed-in customer's profile inside HomeActivity: name, avatar, number, KYC status and
 * main wallet balance, with rows for static pages, MPIN reset, PAN and KYC upload, and sign-out.
 * The page is always drawn from the UserResult stored in OxyPref, not straight from a network
 * reply: onResume fetches the profile, stores it, then calls refreshPage to redraw from storage.
 * Each refreshPage and each tap on the reload icon asks HomeActivity for the balance with this
 * fragment as the callback, so balance replies arrive in onResponse. The code casts mContext to
 * HomeActivity in several places, so the fragment only works when hosted there.
 */
package com.ixnolio.oxymoney.view.profile

import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.EkycCaptchModel
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.utility.settingAvatar
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.StaticActivity
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyTextView

/**
 * Implementing ServiceCallback for UserWallet lets the fragment pass itself directly to
 * HomeActivity.callCustomerBalance as the receiver of balance replies.
 */
class ProfileFragment : BaseFragment<BaseViewModel>(), ServiceCallback<GenericResponse<UserWallet>> {
    /**
     * Copy of the stored profile, re-read from preferences by each refreshPage; while it is null,
     * refreshPage leaves the profile views untouched.
     */
    private var userResult: UserResult? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_profile
    }

    /**
     * Draws from the stored profile straight away. onResume then fetches a fresh copy and draws
     * again, so refreshPage runs twice on first display.
     */
    override fun init() {
        refreshPage()
        (mContext as HomeActivity).toggleBackButton(true)
    }

    override fun getVMClass() = BaseViewModel::class.java

    /**
     * Every view here shares the one onClick, which dispatches on the view id; a new row needs
     * both a line here and a branch there.
     */
    override fun setListeners() {
        requireView().findViewById<ImageView>(R.id.ivReloadWallet).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvChangeMPIN).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvUploadPAN).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvUploadKYC).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvPrivacy).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvfaq).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvTnC).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvHelp).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvAboutUs).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.btnSignOut).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvfaq -> {
                // The string key picks which static page StaticActivity opens; "faq", "tnc" and
                // "pp" are the three keys used in this file.
                StaticActivity.startActivity(mContext, "faq")
            }

            R.id.tvTnC -> {
                StaticActivity.startActivity(mContext, "tnc")
            }

            R.id.tvPrivacy -> {
                StaticActivity.startActivity(mContext, "pp")
            }

            R.id.tvUploadPAN -> {
                val bundle = Bundle()
                // The position constant under "EXTRA_OXY_FRAGMENT_POS" tells OxyServicesActivity
                // which service screen to open, here the PAN upload.
                bundle.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPLOAD_ONLINE_PAN)
                UIIntents.get().launchOxyServicesActivity(mContext, bundle)
            }

            R.id.tvUploadKYC -> {
                val bundle = Bundle()
                // The same position is used by callEKycModule, which also passes captcha data
                // in the bundle.
                bundle.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPLOAD_ONLINE_KYC)
                UIIntents.get().launchOxyServicesActivity(mContext, bundle)
            }

            R.id.tvHelp -> {
                showToast(mContext, "Coming soon!")
            }

            R.id.tvAboutUs -> {
                // The dialog is not cancelable, so only the OK button closes it.
                val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogPositiveBtnColorBlue)
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setTitle(R.string.app_name)
                builder.setMessage("App Version: 1.0.510058")
                // Html.fromHtml turns the markup into the line breaks, coloured text and bold
                // italics shown in the dialog.
                builder.setMessage(Html.fromHtml("App Version: 1.0.510058  <br> &#169; <font color=\"#F36E24\"> 2024 Oxymoney | All rights reserved</font>. <br> <em><b>Brand owned and operated by Northwind Labs Ltd</em></b>"))
                builder.setCancelable(false)
                builder.setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                }
                builder.show()
            }

            R.id.btnSignOut -> {
                // Sign-out asks for confirmation first; the dialog is cancelable, so back or an
                // outside tap closes it without logging out.
                val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialogPositiveBtnColorBlue)
                builder.setIcon(R.mipmap.ic_launcher)
                builder.setTitle(R.string.app_name)
                builder.setMessage("Do you really want to signout?")
                builder.setCancelable(true)
                builder.setNegativeButton("No") { dialog, which -> // Take no action
                    dialog.dismiss()
                }
                builder.setPositiveButton("Yes"
                ) { dialog, which ->
                    val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<Boolean>> {
                        override fun onResponse(response: GenericResponse<Boolean>, requestApiTags: ApiConstants.ApiTags) {
                            if (response.status.code == ApiConstants.SUCCESS) {
                                // Token, login flag, device details and id, device binding, cached
                                // profile and user number are all removed before the auth screen
                                // is launched.
                                OxyPref.get().remove(OxyPrefKeys.PREF_KEY_TOKEN)
                                OxyPref.get().remove(OxyPrefKeys.PREF_KEY_LOGGED_IN)
                                OxyPref.get().remove(OxyPrefKeys.PREF_DEVICE_DETAILS)
                                OxyPref.get().remove(OxyPrefKeys.PREF_DEVICE_DETAIL_ID)
                                OxyPref.get().remove(OxyPrefKeys.PREF_DEVICE_BIND)
                                OxyPref.get().remove(OxyPrefKeys.PREF_KEY_USER_RESULT)
                                OxyPref.get().remove(OxyPrefKeys.PREF_USER_NUMBER)
                                showToast(mContext, "Logout Successfully!")
                                UIIntents.get().launchAuthActivity(mContext)
                            } else {
                                showAlert(mContext, response.status.message)
                            }
                        }
                    })
                    ApiHelper.callLogoutApi(observer)
                    // The dialog closes as soon as the request is sent, without waiting for the
                    // reply.
                    dialog.dismiss()
                }
                builder.show()
            }

            R.id.tvChangeMPIN -> {
                val bundle = Bundle()
                // The number comes from preferences, or an empty string if none is stored, and is
                // handed to the host under "mobileNumber".
                bundle.putString("mobileNumber", OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
                // The host switches to the MPIN reset screen through this callback; if callback is
                // null the tap does nothing.
                callback?.fragmentCallback(HomeActivity.FRAGMENT_RESET_MPIN, bundle)
            }

            R.id.ivReloadWallet -> {
                // One full turn over 1000 ms as feedback; the animation runs on its own and does
                // not track whether the balance request finishes.
                val animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.ivReloadWallet), "rotation", 0f, 360f)
                animator.duration = 1000L
                animator.start()
                (mContext as HomeActivity).callCustomerBalance(this)
            }
        }
    }

    /**
     * Fetches the eKYC captcha without a progress display; on success it opens the KYC upload
     * service with the captcha result under "captch_extra_data", and on failure it shows the
     * message and calls fragmentCallback(-1, null) once the alert is dismissed.
     */
    private fun callEKycModule() {
        val observer = ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<EkycCaptchModel>> {
            override fun onResponse(response: GenericResponse<EkycCaptchModel>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    val bundle = Bundle()
                    bundle.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPLOAD_ONLINE_KYC)
                    bundle.putSerializable("captch_extra_data", response.result)
                    UIIntents.get().launchOxyServicesActivity(mContext, bundle)
                } else
                    showAlert(mContext, response.status.message, { dialog, which ->
                        callback?.fragmentCallback(-1, null)
                    })
            }
        })
        observer.setShowProgress(false)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_ONLINE_KYC_CAPTCHA)
        ApiHelper.callEkycGetCaptcha(observer)
    }

    /**
     * Turns the back button off on leaving; init and a successful profile reply in onResume turn
     * it back on.
     */
    override fun onPause() {
        super.onPause()
        (mContext as HomeActivity).toggleBackButton(false)
    }

    override fun onResume() {
        super.onResume()
        val observer: ApiObserver<GenericResponse<UserResult>> =
            ApiObserver(mContext, object : ServiceCallback<GenericResponse<UserResult>> {
                override fun onResponse(response: GenericResponse<UserResult>, requestApiTags: ApiConstants.ApiTags) {
                    // A reply after the screen paused or left is dropped; the next resume asks again.
                    if (!isResumed) return
                    if (response.status.code == ApiConstants.SUCCESS) {
                        // Must be stored before refreshPage, which reads the profile from
                        // preferences, not from this response.
                        OxyPref.get().putObject(OxyPrefKeys.PREF_KEY_USER_RESULT, response.result)
                        (mContext as HomeActivity).toggleBackButton(true)
                        userResult = OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
                        refreshPage()
                    } else showAlert(mContext, response.status.message)
                }
            })

        // With progress display turned off, the screen stays usable while the profile loads.
        observer.setShowProgress(false)
        ApiHelper.callCustomerProfile(observer)
    }

    /**
     * Each call also sends a balance request, so every redraw updates the wallet too. requireView
     * throws IllegalStateException if the fragment has no view, so this must only run between view
     * creation and destruction.
     */
    fun refreshPage() {
        (mContext as HomeActivity).callCustomerBalance(this)
        userResult = OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        // With no stored profile, only the balance request goes out and the views keep their
        // current content.
        if (userResult != null) {
            val name = userResult!!.name
            // A null name leaves the avatar and name text as they were.
            if (name != null) {
                val avatar = requireView().findViewById<OxyTextView>(R.id.tvCustomerAvatar)
                settingAvatar(avatar, name)
                requireView().findViewById<OxyTextView>(R.id.tvCustomerDetails).text = name
            }
            // The shown number comes from PREF_USER_NUMBER, not from the profile, and is blank if
            // it is not stored.
            requireView().findViewById<OxyTextView>(R.id.tvCustomerNumber).text =
                OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
            // Three states, checked in order, so kycRequired wins. For example, kycRequired true
            // and taxationDocumentUploaded true gives the unverified icon and kycType text with
            // the KYC upload rows shown; this branch does not touch the PAN rows, so they keep
            // their previous visibility.
            if (userResult!!.kycRequired) {
                requireView().findViewById<OxyTextView>(R.id.tvCustomerKycStatus).text =
                    "KYC Status : " + userResult!!.kycType
                requireView().findViewById<OxyTextView>(R.id.tvCustomerKycStatus)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unverified_user, 0)
                requireView().findViewById<OxyTextView>(R.id.tvUploadKYC).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lnUploadKYC).visibility = View.VISIBLE
            } else if (userResult!!.taxationDocumentUploaded) {
                requireView().findViewById<OxyTextView>(R.id.tvCustomerKycStatus)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_verified_user, 0)
                requireView().findViewById<OxyTextView>(R.id.tvUploadKYC).visibility = View.GONE
                requireView().findViewById<View>(R.id.lnUploadKYC).visibility = View.GONE
                requireView().findViewById<OxyTextView>(R.id.tvCustomerKycStatus).text =
                    "KYC Status : " + userResult!!.kycType
                requireView().findViewById<OxyTextView>(R.id.tvUploadPAN).visibility = View.GONE
                requireView().findViewById<View>(R.id.lnUploadPAN).visibility = View.GONE
            } else {
                requireView().findViewById<OxyTextView>(R.id.tvCustomerKycStatus)
                    .setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_unverified_user, 0)
                requireView().findViewById<OxyTextView>(R.id.tvCustomerKycStatus).text = "KYC Status : Min KYC"
                requireView().findViewById<OxyTextView>(R.id.tvUploadPAN).visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.lnUploadPAN).visibility = View.VISIBLE
                requireView().findViewById<OxyTextView>(R.id.tvUploadKYC).visibility = View.GONE
                requireView().findViewById<View>(R.id.lnUploadKYC).visibility = View.GONE
            }
        }
    }


    companion object {
        /**
         * Takes no arguments; the fragment reads all it needs from preferences and its host.
         */
        fun newInstance(): ProfileFragment {
            return ProfileFragment()
        }
    }

    /**
     * Handles balance replies from both refreshPage and the reload icon. If a success reply has no
     * result or no main account, !! throws a NullPointerException.
     */
    override fun onResponse(response: GenericResponse<UserWallet>, requestApiTags: ApiConstants.ApiTags) {
        // Only a SUCCESS status updates the balance; anything else shows the server message and
        // leaves the wallet text unchanged.
        if (response.status.code == ApiConstants.SUCCESS) {
            val accountBal =
                response.result?.mainAccount!!
            // The balance is kept on the application object as well as shown here.
            Factory.get().oxyApplication.walletBal = accountBal
            requireView().findViewById<OxyTextView>(R.id.tvCustomerWallet).text =
                "Main Wallet\n₹" + getDoubleAsString(accountBal)
        } else {
            showAlert(mContext, response.status.message)
        }
    }

}
