/*
 * Runs the last step of a UPI payment: it asks for an MPIN, sends the pay request, polls the
 * transaction status and records the payee in a recent-payees list kept in preferences. Control
 * passes from the proceed button in onClick to an MPIN dialog, then to callPayTransaction, then to
 * callPayTransactionStatus, which calls itself while the status stays PENDING. Every step reads
 * the payee from the same fragment arguments: payeeType, vpa, name and, for ACCOUNT payees, ifsc.
 * An alert whose dismissal calls fragmentCallback(-1, null) tells the host the flow has ended.
 */
package com.ixnolio.oxymoney.view.upi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.upi.UPITransactionPay
import com.ixnolio.oxymoney.model.upi.UPITransactionStatus
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.getLocalIpAddress
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.dialog_security_mpin.view.*
import kotlinx.android.synthetic.main.fragment_u_p_i_final_pay.*
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedList

class UPIFinalPayFragment : BaseFragment<BaseViewModel>() {

    private var apiCallCount = 0

    private var json: JsonObject? = null


    companion object {

        /**
         * A null bundle leaves arguments unset, so every arguments?.getString read in this class
         * then yields null.
         */
        fun newInstance(bundle: Bundle?): UPIFinalPayFragment {
            val upiFinalPayFragment = UPIFinalPayFragment()
            bundle?.let {
                upiFinalPayFragment.arguments = it
            }
            return upiFinalPayFragment
        }
    }

    override fun init() {
        // MOBILE payees are labelled by the vpa argument, and every other type by the name
        // argument.
        if (arguments?.getString("payeeType") == "MOBILE") {
            sendingMoneyTo.text = "Sending money to " + arguments?.getString("vpa")
        } else {
            sendingMoneyTo.text = "Sending money to " + arguments?.getString("name")
        }
    }

    /**
     * Builds the pay request from preferences, the amount and remarks on screen, and the payee
     * arguments. On SUCCESS it hands the returned transaction_id to status polling; if result is
     * null, the id passed on is the text "null". Any other code shows the server message and
     * signals -1 when the alert is dismissed.
     */
    private fun callPayTransaction(mPin: String) {

        requireContext().let { context ->
            val serviceCallback = object : ServiceCallback<GenericResponse<UPITransactionPay>> {
                override fun onResponse(response: GenericResponse<UPITransactionPay>,
                                        requestApiTags: ApiConstants.ApiTags) {
                    if (response.status.code == ApiConstants.SUCCESS) {
                        callPayTransactionStatus(response.result?.transaction_id.toString())
                    } else {
                        showAlert(mContext, response.status.message, { dialog, _ ->
                            callback?.fragmentCallback(-1, null)
                        })
                    }
                }
            }
            val observer = ApiObserver(context, serviceCallback)
            // Preference values that are missing are sent as empty strings.
            val mobileNumber = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
            val deviceDetails = OxyPref.get().getString(OxyPrefKeys.PREF_DEVICE_DETAILS, "")
            val localIpAddress = getLocalIpAddress()
            val json = JsonObject()
            // The amount is sent as the displayed text, without being parsed.
            json.addProperty("amount", tvAmount.text.toString())
            json.addProperty("deviceDetails", deviceDetails)
            json.addProperty("deviceIp", localIpAddress)
            json.addProperty("deviceId", OxyPref.get().getString(OxyPrefKeys.PREF_DEVICE_DETAIL_ID, ""))
            json.addProperty("geoCode", "0.0")
            json.addProperty("location", "Noida")
            json.addProperty("mobileNo", mobileNumber)
            json.addProperty("note", tvRemarks.text.toString())
            json.addProperty("mpin", mPin)
            json.addProperty("payeeName", arguments?.getString("name"))
            json.addProperty("payeeType", arguments?.getString("payeeType"))
            json.addProperty("payeeValue1", arguments?.getString("vpa"))
            // The key payeeValue2 is always present: it holds the IFSC only for ACCOUNT payees and
            // is an empty string for every other type.
            if (arguments?.getString("payeeType") == "ACCOUNT") {
                json.addProperty("payeeValue2", arguments?.getString("ifsc"))
            } else {
                json.addProperty("payeeValue2", "")
            }
            observer.showProgress = true
            ApiHelper.callUPITransactionPay(observer, json)
        }
    }

    /**
     * Each PENDING reply at once sends another status request with the id from that reply. Polling
     * therefore continues until some other status or a non-success code comes back.
     */
    private fun callPayTransactionStatus(mTxnId: String) {

        requireContext().let { context ->
            val serviceCallback = object : ServiceCallback<GenericResponse<UPITransactionStatus>> {
                override fun onResponse(response: GenericResponse<UPITransactionStatus>,
                                        requestApiTags: ApiConstants.ApiTags) {
                    if (response.status.code == ApiConstants.SUCCESS) {
                        if (response.result?.transaction_status == "PENDING") {
                            // Query the status again while the transaction is still pending
                            callPayTransactionStatus(response.result?.transaction_id.toString())
                        } else if (response.result?.transaction_status == "COMPLETED") {
                            // The success alert does not block, so the recent-payees update below
                            // runs immediately rather than after the alert is dismissed.
                            showAlert(mContext, "Transaction Successful", { dialog, _ ->
                                callback?.fragmentCallback(-1, null)
                            })
                            // Recent payees are kept per payee type as "~"-separated entries
                            var recentsString = OxyPref.get().getString("PREF_RECENTS_${arguments?.getString("payeeType")}", "")
                            // If nothing is saved yet, split returns one empty entry, and that
                            // entry is carried into the joined string.
                            val recentsList = LinkedList(recentsString.split("~"))
                            val calendar: Calendar = Calendar.getInstance()
                            val date = calendar.time
                            // The timestamp uses the default locale and shows weekday, day, month,
                            // four-digit year and 24-hour time.
                            val recentsTime = SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss").format(date)
                            // An entry is found by its first field, the vpa.
                            val recentIndex = recentsList.indexOfFirst { it.substringBefore("|") == arguments?.getString("vpa") }
                            // A payee already in the list is moved to the front as just
                            // "vpa|time", so any name or ifsc fields it had are dropped; for
                            // example "x@y|old|N" becomes "x@y|new". New VPA entries add the name,
                            // and new entries of other non-MOBILE types add the name and ifsc.
                            if (arguments?.getString("payeeType") == "MOBILE") {
                                if (recentIndex >= 0) {
                                    recentsList.removeAt(recentIndex)
                                    recentsList.addFirst(arguments?.getString("vpa") + "|" + recentsTime)
                                } else {
                                    recentsList.addFirst(arguments?.getString("vpa") + "|" + recentsTime)
                                }
                                sendingMoneyTo.text = "Sending money to " + arguments?.getString("vpa")
                            } else if (arguments?.getString("payeeType") == "VPA") {
                                if (recentIndex >= 0) {
                                    recentsList.removeAt(recentIndex)
                                    recentsList.addFirst(arguments?.getString("vpa") + "|" + recentsTime)
                                } else {
                                    recentsList.addFirst(arguments?.getString("vpa") + "|" + recentsTime + "|" + arguments?.getString("name"))
                                }
                                sendingMoneyTo.text = "Sending money to " + arguments?.getString("name")
                            } else {
                                // ACCOUNT payees, and any payeeType other than MOBILE or VPA, take
                                // this branch.
                                if (recentIndex >= 0) {
                                    recentsList.removeAt(recentIndex)
                                    recentsList.addFirst(arguments?.getString("vpa") + "|" + recentsTime)
                                } else {
                                    recentsList.addFirst(arguments?.getString("vpa") + "|" + recentsTime + "|" + arguments?.getString("name") + "|" + arguments?.getString("ifsc"))
                                }
                                sendingMoneyTo.text = "Sending money to " + arguments?.getString("name")
                            }
                            // Newest entries are first; only the first 15 are kept.
                            recentsString = recentsList.take(15).joinToString("~")
                            // Each payee type has its own key, for example PREF_RECENTS_VPA, so
                            // the lists never mix.
                            OxyPref.get().putString("PREF_RECENTS_${arguments?.getString("payeeType")}", recentsString)
                        } else {
                            // These alerts have no dismissal callback, so the host is not
                            // signalled. Any status other than FAILED is reported as pending.
                            if (response.result?.transaction_status == "FAILED") {
                                showAlert(mContext, "Transaction Failed")
                            } else {
                                showAlert(mContext, "Transaction Pending")
                            }
                        }
                    } else {
                        // A non-success code ends the flow the same way as a failed pay request.
                        showAlert(mContext, response.status.message, { dialog, _ ->
                            callback?.fragmentCallback(-1, null)
                        })
                    }
                }
            }
            val observer = ApiObserver(context, serviceCallback)
            observer.showProgress = true
            ApiHelper.callUPITransactionStatus(observer, mTxnId)
        }
    }

    /**
     * Only the proceed button is handled. It opens the MPIN dialog, and payment starts only from
     * inside that dialog.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_proceed_final_pay -> {

                // The dialog is declared before the listener so that the click lambda can dismiss
                // the instance assigned after create().
                var dialog: AlertDialog? = null

                val builder = AlertDialog.Builder(mContext)
                val inflater = LayoutInflater.from(context)
                val layout = inflater.inflate(R.layout.dialog_security_mpin, null)

                builder.setView(layout)
                // With cancel disabled, back presses and outside taps do not close the dialog; it
                // closes only when a PIN is accepted.
                builder.setCancelable(false)

                layout.btnVerifyMPIN.setOnClickListener {
                    val etPin = layout.inputMobilePin
                    // An invalid PIN leaves the dialog open and sends nothing.
                    if (ValidationUtils.isFieldValid(mContext, etPin, ValidationUtils.REGEX_MOBILE_PIN)) {
                        dialog?.dismiss()
                        callPayTransaction(layout.inputMobilePin.text.toString())
                    }
                }

                dialog = builder.create()
                dialog.show()
            }
        }
    }

    override fun setListeners() {
        btn_proceed_final_pay.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_u_p_i_final_pay
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
