/*
 * Lets the user pick one of two SIM slots, then binds the device to that SIM for UPI and registers
 * it. Continue calls callDeviceBinding, which posts device and SIM details. While the server
 * answers PENDING with a code, the fragment texts that code from the chosen SIM to the returned
 * number and asks again every three seconds. On VERIFIED it stores a pipe-joined device string and
 * the binding id in OxyPref, then checks registration status; NOT_FOUND leads to
 * callUPIRegistration, whose success checks status again. Results reach the host through callback,
 * with -1 after a failure alert and FRAGMENT_UPI_REGISTRATION on success.
 */
package com.ixnolio.oxymoney.view.upi

import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.telephony.SmsManager
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RelativeLayout
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.upi.SIMInfo
import com.ixnolio.oxymoney.model.upi.UPIDeviceBinding
import com.ixnolio.oxymoney.model.upi.UPIRegestration
import com.ixnolio.oxymoney.model.upi.UPIRegestrationStatus
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject

class SIMSelectionFragment : BaseFragment<BaseViewModel>() {
    private val TAG = this::class.java.simpleName
    /**
     * Filled in init from UPISupport and read later to label the rows, to pick simName for the
     * binding request and to choose the SMS subscription, so init must run before any click.
     */
    private lateinit var simList: Set<SIMInfo>
    /**
     * Holds the latest binding response, set on PENDING and on VERIFIED. Its verificationCode
     * decides whether the SMS is sent again, and its id goes into the registration request.
     */
    private lateinit var deviceBindDetails: UPIDeviceBinding
    /**
     * Request code of the PendingIntent attached to the outgoing verification SMS.
     */
    private val REQUEST_CODE_SMS_SENT = 1001
    /**
     * Stays 0 until a row is tapped, then becomes 1 for rl_sim1 or 2 for rl_sim2. It is sent as
     * simId and slotId and, minus one, matched against simSlotIndex.
     */
    private var simSubId: Int = 0

    companion object {
        /**
         * Arguments are set only when a bundle is given; a null bundle leaves them unset.
         */
        fun newInstance(bundle: Bundle?) = SIMSelectionFragment().apply {
            bundle?.let {
                arguments = it
            }
        }
    }

    override fun init() {
        simList = UPISupport.getSimAvailable(requireActivity())
        // Only slot indexes 0 and 1 have rows, so a SIM in any other slot is not shown.
        if (simList.isNotEmpty()) {
            simList.forEach {
                if (it.simSlotIndex == 0) {
                    requireView().findViewById<OxyTextView>(R.id.tv_sim_name).text = it.simName
                    // The SIM name also selects the logo through UPISupport.getSimLogoResId.
                    requireView().findViewById<ImageView>(R.id.iv_sim1).setImageResource(UPISupport.getSimLogoResId(it.simName!!))
                } else if (it.simSlotIndex == 1) {
                    requireView().findViewById<OxyTextView>(R.id.tv_sim_name2).text = it.simName
                    requireView().findViewById<ImageView>(R.id.iv_sim2)
                        .setImageResource(UPISupport.getSimLogoResId(it.simName!!))
                }
            }
        } else {
            // With no SIM found, the alert's button leaves the screen through onBackPressed.
            showAlert(
                mContext, "No active subscriptions.", DialogInterface.OnClickListener { dialog, which ->
                    requireActivity().onBackPressed()
                })
        }
    }

    override fun setListeners() {
        requireView().findViewById<RelativeLayout>(R.id.rl_sim1).setOnClickListener(this)
        requireView().findViewById<RelativeLayout>(R.id.rl_sim2).setOnClickListener(this)
        requireView().findViewById<OxyButton>(R.id.btn_continue).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_upi_select_sim
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * The two rows act as one radio group: tapping a row checks its button, clears the other and
     * sets simSubId to match.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rl_sim1 -> {
                requireView().findViewById<RadioButton>(R.id.rb_selection).isChecked = true
                requireView().findViewById<RadioButton>(R.id.rb_selection1).isChecked = false
                simSubId = 1
            }

            R.id.rl_sim2 -> {
                requireView().findViewById<RadioButton>(R.id.rb_selection).isChecked = false
                requireView().findViewById<RadioButton>(R.id.rb_selection1).isChecked = true
                simSubId = 2
            }

            R.id.btn_continue -> {
                // Continue checks the radio buttons, not simSubId. With neither checked it only
                // shows a toast and sends no request.
                if (!requireView().findViewById<RadioButton>(R.id.rb_selection).isChecked && !requireView().findViewById<RadioButton>(
                        R.id.rb_selection1
                    ).isChecked
                ) {
                    showToast(requireContext(), "Please select SIM slot.")
                } else {
                    callDeviceBinding()
                }
            }
        }
    }

    private fun callDeviceBinding() {
        // Read once with "" as default; the VERIFIED branch below reuses it to build the device
        // string.
        var mobile = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        // The observer is built first; the request itself is sent at the end of this method, and
        // its response drives every later step.
        var mApiObserver = ApiObserver<GenericResponse<UPIDeviceBinding>>(requireContext(), object : ServiceCallback<GenericResponse<UPIDeviceBinding>>{
            override fun onResponse(
                response: GenericResponse<UPIDeviceBinding>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // Keeps requesting the binding, a pause apart, until the server reports it as
                    // verified. The SMS goes once for each verification code.
                    if (response.result?.verificationCode != null && response.result?.verificationStatus.equals("PENDING") ) {
                        // True only when an earlier response with the same code is stored. For
                        // example, a first PENDING with code A gives false and sends the SMS; a
                        // later poll still carrying A gives true and sends nothing; a new code B
                        // sends again.
                        val smsSent = ::deviceBindDetails.isInitialized && deviceBindDetails.verificationCode == response.result?.verificationCode
                        deviceBindDetails = response.result!!
                        if (!smsSent) sendSMS(simSubId, response.result?.verificationCode, deviceBindDetails.vmnNumber.toString())
                        // The isAdded check stops polling once the fragment is detached; otherwise
                        // polling continues as long as responses stay PENDING.
                        Handler(Looper.getMainLooper()).postDelayed({ if (isAdded) callDeviceBinding() }, 3000)
                    } else if (response.result?.verificationStatus.equals("VERIFIED")) {
                        // callUPIRegistration, reached through the status check, reads
                        // deviceBindDetails and PREF_DEVICE_DETAILS, which are set just below.
                        callStatusUPI()

                        deviceBindDetails = response.result!!
                        // Fields are mobile, ANDROID_ID, model, then simSubId twice. With simSubId
                        // 2 the string ends in "|2|2".
                        val deviceDetails = "${mobile}" + "|" + "${Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)}" + "|" + "${Build.MODEL}" + "|" + "${simSubId}" + "|" + "${simSubId}"
                        OxyPref.get().putString(OxyPrefKeys.PREF_DEVICE_DETAILS, deviceDetails)
                        // The binding id is kept as text under PREF_DEVICE_DETAIL_ID.
                        OxyPref.get()
                            .putString(OxyPrefKeys.PREF_DEVICE_DETAIL_ID, deviceBindDetails.id!!.toString())
                    } else {
                        // Any other status ends the binding; the user may continue again.
                        showAlert(mContext, "SIM verification failed, please try again.", msgBtnFirstListener = DialogInterface.OnClickListener { dialog, which ->
                            callback?.fragmentCallback(-1, null)
                        })
                    }
                } else {
                    // A non-success code shows the server's message, and its button reports -1 to
                    // the host.
                    showAlert(mContext, response.status.message, msgBtnFirstListener = DialogInterface.OnClickListener { dialog, which ->
                        callback?.fragmentCallback(-1, null)
                    })
                }
            }
        })

        // Pixel size of the default display, sent as screenHeight and screenWidth.
        var displayMetrics = DisplayMetrics()
        (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        var simName = ""
        if (simList.isNotEmpty()) {
            for (sim in simList) {
                // simSlotIndex counts from 0 and simSubId from 1, so simSubId 2 matches slot
                // index 1. With no match, simName stays empty.
                if (sim.simSlotIndex == (simSubId - 1)) {
                    simName = sim.simName.toString()
                }
            }
        }
        // Request body for the binding call. simId and slotId both carry simSubId, and simName is
        // the name matched in the loop above.
        var jsonObject = JsonObject().apply {
            addProperty("appVersion", "1.0.510058")
            addProperty("customerMobile", mobile)
            addProperty("deviceId", Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID))
            addProperty("deviceMake", Build.BRAND)
            addProperty("deviceModel", Build.MODEL)
            addProperty("osVersion", Build.VERSION.RELEASE)
            addProperty("platform", "android")
            addProperty("screenHeight", displayMetrics.heightPixels)
            addProperty("screenWidth", displayMetrics.widthPixels)
            addProperty("simId", simSubId)
            addProperty("simName", simName)
            addProperty("slotId", simSubId)
        }

        // Progress display is turned on before the request is sent.
        mApiObserver.showProgress = true
        ApiHelper.callUPIDeviceBinding(mApiObserver, jsonObject)
    }

    /** Sends through the subscription of the SIM in the chosen row (subId 1 or 2, as simSubId). */
    fun sendSMS(subId: Int, message: String?, vmnNumber: String) {
        // Picks the SIM whose slot index equals subId minus one, so subId 1 uses slot 0. If no SIM
        // matches, it falls back to the default SMS subscription.
        val smsManager = SmsManager.getSmsManagerForSubscriptionId(
            simList.firstOrNull { it.simSlotIndex == subId - 1 }?.subscriptionId ?: SmsManager.getDefaultSmsSubscriptionId())
        smsManager.sendTextMessage(
            vmnNumber,
            null,
            message,
            PendingIntent.getBroadcast(
                mContext,
                REQUEST_CODE_SMS_SENT,
                Intent("SMS_SENT"),
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            ),
            null
        )
    }

    /**
     * Posts the mobile, the binding id from deviceBindDetails and the stored device string. On
     * success it checks status again; on failure it shows the server message and reports -1.
     */
    private fun callUPIRegistration(){
        var mApiObserver = ApiObserver<GenericResponse<UPIRegestration>>(requireContext(), object : ServiceCallback<GenericResponse<UPIRegestration>>{
            override fun onResponse(
                response: GenericResponse<UPIRegestration>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    callStatusUPI()
                } else {
                    showAlert(mContext, response.status.message, msgBtnFirstListener = DialogInterface.OnClickListener { dialog, which ->
                        callback?.fragmentCallback(-1, null)
                    })
                }
            }
        })

        var mobile = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        var jsonObject = JsonObject().apply {
            addProperty("customerMobile", mobile)
            addProperty("deviceBindingId", deviceBindDetails.id)
            addProperty("deviceDetails", OxyPref.get().getString(OxyPrefKeys.PREF_DEVICE_DETAILS, ""))
            // The VPA is the stored mobile followed by "@oxymoney".
            addProperty("vpa", "${mobile}@oxymoney")
        }

        mApiObserver.showProgress = true
        ApiHelper.callUPIRegistration(mApiObserver, jsonObject)
    }

    /**
     * Looks up the registration for the stored mobile. It runs both after verification and after a
     * successful registration, so either path can finish the flow.
     */
    private fun callStatusUPI(){
        var mApiObserver = ApiObserver<GenericResponse<UPIRegestrationStatus>>(requireContext(), object : ServiceCallback<GenericResponse<UPIRegestrationStatus>>{
            override fun onResponse(
                response: GenericResponse<UPIRegestrationStatus>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // A non-null vpa is the only sign of completion. It marks the device as bound
                    // and reports FRAGMENT_UPI_REGISTRATION to the host.
                    if (response.result?.vpa != null) {
                        OxyPref.get().putBoolean(OxyPrefKeys.PREF_DEVICE_BIND, true)
                        callback?.fragmentCallback(HomeActivity.FRAGMENT_UPI_REGISTRATION, null)
                    } else {
                        showAlert(mContext, "Your UPI Regestration is in Progess, Check after some time", msgBtnFirstListener = DialogInterface.OnClickListener { dialog, which ->
                            callback?.fragmentCallback(-1, null)
                        })

                    }
                } else if (response.status.code == ApiConstants.NOT_FOUND_ERROR) {
                    // NOT_FOUND means no registration exists yet, so the fragment registers and
                    // then checks again. Other non-success codes get no handling in this method.
                    callUPIRegistration()
                }
            }

            // Errors are passed unchanged to the default ServiceCallback handling.
            override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {
                super.onError(e, requestApiTags)
            }
        })

        var mobile = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        mApiObserver.showProgress = true
        ApiHelper.callStatusUPIRegistered(mApiObserver, mobile)
    }
}
