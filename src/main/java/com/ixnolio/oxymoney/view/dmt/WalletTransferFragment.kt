/*
 * Sends money from the user's wallet to another wallet number in two server round trips. A tap on
 * Send validates the number and the amount locally, asks the server which security scheme applies,
 * may request an OTP, and then opens securitySchemeDialog with this fragment as its callback. When
 * the dialog calls onCallback, the fields are read again and sent along with the bundle's "result"
 * value through ApiHelper.callSendMoney. The host must be an OxyServicesActivity, because of the
 * cast in init.
 */
package com.ixnolio.oxymoney.view.dmt

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants.ApiTags
import com.ixnolio.oxymoney.retrofit.ApiConstants.SUCCESS
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.DialogCallback
import com.ixnolio.oxymoney.utility.ValidationUtils.REGEX_AMOUNT
import com.ixnolio.oxymoney.utility.ValidationUtils.REGEX_PHONE
import com.ixnolio.oxymoney.utility.ValidationUtils.isFieldValid
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.securitySchemeDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys.PREF_USER_NUMBER
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_wallet_transfer.view.*

class WalletTransferFragment : BaseFragment<BaseViewModel>(), DialogCallback {

    companion object{
        fun newInstance() = WalletTransferFragment()
    }

    override fun getLayoutId() = R.layout.fragment_wallet_transfer

    override fun getVMClass() = BaseViewModel::class.java

    override fun init() {
        (mContext as OxyServicesActivity).setToolbarTitle("Wallet Transfer")
    }

    override fun setListeners() {
        view!!.btnSend.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btnSend -> {
                if(isFieldValid(mContext, view!!.inputWalletNumber, REGEX_PHONE)
                    && isFieldValid(mContext, view!!.inputWalletAmount, REGEX_AMOUNT)){

                    // Blocks a transfer to the number stored as the user's own before any server
                    // call is made.
                    if(TextUtils.equals(view!!.inputWalletNumber.text.toString(), OxyPref.get().getString(PREF_USER_NUMBER, ""))){
                        showAlert(mContext, "Not allowed! Cannot transfer amount to your own wallet")
                        return
                    }

                    // Compares against the balance cached on the application object, not a fresh
                    // server value; for example, 500.00 entered against a cached walletBal of
                    // 499.5 stops here.
                    if(getStringAsDouble(view!!.inputWalletAmount.text.toString()) > Factory.get().oxyApplication.walletBal){
                        showAlert(mContext, "Insufficient wallet balance")
                        return
                    }

                    val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<String>>{
                        override fun onResponse(response: GenericResponse<String>, requestApiTags: ApiTags) {
                            if(response.status.code == SUCCESS){
                                // The comparison ignores case, so "otp" or "Otp" both trigger the
                                // OTP request.
                                if(response.result?.toUpperCase(Locale.getDefault()) == "OTP") {
                                    val otpObserver = ApiObserver(mContext, object : ServiceCallback<GenericResponse<String>>{
                                        override fun onResponse(response: GenericResponse<String>, requestApiTags: ApiTags) {
                                            showToast(mContext, "OTP send successfully!")
                                        }
                                    })
                                    // The OTP call is fired without waiting; the dialog opens
                                    // right after, and the OTP response only produces a toast.
                                    ApiHelper.callSendMoneyOTP(otpObserver)
                                }
                                // Runs for every successful scheme response, OTP or not, and hands
                                // the server's result to the dialog.
                                securitySchemeDialog(mContext, response.result, this@WalletTransferFragment)
                            }else
                                showAlert(mContext, response.status.message)
                        }

                    })
                    ApiHelper.callSendMoneySecurityScheme(observer)
                }
            }
        }
    }

    // The fields are read at confirm time, so any edits made while the dialog was open are what
    // gets sent.
    override fun onCallback(bundle: Bundle) {

        val jsonObject = JsonObject().apply {
            addProperty("mobile", view!!.inputWalletNumber.text.toString())
            addProperty("transferAmount", view!!.inputWalletAmount.text.toString())
            addProperty("remark", view!!.inputWalletRemark.text.toString())
            addProperty("isODAmount", false)
        }

        val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<String>>{
            override fun onResponse(response: GenericResponse<String>, requestApiTags: ApiTags) {
                if(response.status.code == SUCCESS){
                    // The fields are cleared only when the alert's button is pressed; the number
                    // shown in the message was already captured when the string was built.
                    showAlert(mContext,
                        "Money successfully transferred to ${view!!.inputWalletNumber.text}.\nInvoice Id: ${response.result}",
                        DialogInterface.OnClickListener { _, _ ->
                            view!!.inputWalletNumber.text = null
                            view!!.inputWalletAmount.text = null
                            view!!.inputWalletRemark.text = null
                        }
                    )
                }else
                    showAlert(mContext, response.status.message)
            }

        })
        // A bundle without a "result" key passes null here.
        ApiHelper.callSendMoney(jsonObject, bundle.getString("result"), observer)
    }

}
