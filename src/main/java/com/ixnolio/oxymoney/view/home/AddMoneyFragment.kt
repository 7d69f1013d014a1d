/*
 * Lets the user top up the wallet in three ways: a gateway checkout, a VPA collect request, or a
 * UPI app link. For the gateway route, the entered amount is posted to callAddMoney, PGActivity is
 * opened for a result, and onActivityResult passes the returned refId to callStatusApi. For the
 * VPA route, a dialog collects the VPA, AddMoneyVpaObserver receives the request's clientRefId,
 * and callStatusVPAApi polls until the payment settles. Both routes store the outcome in res and
 * then ask HomeActivity to refresh the balance, with this fragment as the callback. onResponse
 * then builds the receipt from res and the new balance. While the screen is visible, onResume and
 * onPause keep HomeActivity's back button shown.
 */
package com.ixnolio.oxymoney.view.home

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.PgResult
import com.ixnolio.oxymoney.model.responseModel.AddMoneyVpaStatusRes
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.AlertUtils
import com.ixnolio.oxymoney.utility.DialogCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.utility.getValueFromTS
import com.ixnolio.oxymoney.utility.hideSoftKeyboard
import com.ixnolio.oxymoney.utility.receiptDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject
import java.util.Random

/**
 * Acts as the callback for HomeActivity's balance refresh, so the wallet reply lands in onResponse
 * below.
 */
class AddMoneyFragment : BaseFragment<BaseViewModel>(),
    ServiceCallback<GenericResponse<UserWallet>> {

    private var mobileNumber: String? = null
    /**
     * Latest payment status, set by callStatusApi (card) or a VPA success and read by onResponse
     * to build the receipt.
     */
    private var res: PgResult? = null


    /**
     * Checks the gateway payment once the gateway screen returns. The request waits one second,
     * and its reply feeds the receipt through the balance refresh.
     */
    private fun callStatusApi(refId: String) {
        val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<PgResult>> {
            override fun onResponse(
                response: GenericResponse<PgResult>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                LogUtils.i("AddMoney>>", response.result?.status.toString())
                // res must be set before the balance refresh starts, because onResponse reads it
                // when the refreshed balance arrives.
                res = response.result
                (mContext as HomeActivity).callCustomerBalance(this@AddMoneyFragment)
            }
        })
        // The status API expects the reference id without its gateway prefix
        Handler().postDelayed(
            {
                // replace removes every occurrence, not just a leading one, so a refId of
                // OMXCF_123 is sent as 123.
                ApiHelper.callAddMoneyStatus(refId.replace("OMXCF_",""), observer)
            }, 1000
        )
    }

    /**
     * Each call schedules exactly one status request. A pending reply calls this method again, so
     * polling ends only on FAILED, SUCCESS or an unlisted status.
     */
    fun callStatusVPAApi(clientRefId: String) {
        val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<AddMoneyVpaStatusRes>> {
            override fun onResponse(
                response: GenericResponse<AddMoneyVpaStatusRes>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                // A reply without a result makes the status null, which matches no listed value
                // and falls to the else branch.
                when(response.result?.status)
                {
                    "FAILED"-> {
                       // Closes the waiting progress that AddMoneyVpaObserver opened before
                       // polling began.
                       AlertUtils.hideProgress()
                       mContext.showAlert("Wallet Loading Failed")
                    }
                    // Not settled yet, keep polling
                    "PROGRESS","PENDING","SUBMITTED"-> {
                        callStatusVPAApi(clientRefId)
                    }
                    "SUCCESS"-> {
                        // The alert's button pops this screen; the balance refresh then shows the
                        // receipt through onResponse, built from this payment's reply.
                        res = PgResult().apply {
                            id = response.result?.clientRefId
                            referenceId = response.result?.rrn
                            status = response.result?.status
                            // The amount is whatever the field holds when success arrives, not the
                            // value sent. If the view is already gone, the amount is null.
                            amount = view?.findViewById<OxyEditText>(R.id.inputAmount)?.text?.toString()
                            transactionDate = getValueFromTS()
                        }
                        mContext.showAlert("Wallet Loaded Successfully", { _, _ -> activity?.onBackPressed() })
                        AlertUtils.hideProgress()
                        (mContext as HomeActivity).callCustomerBalance(this@AddMoneyFragment)
                    }
                    else-> {
                        // Any unlisted status stops polling. Once the alert is dismissed, -1 is
                        // reported through the base fragment's callback.
                        AlertUtils.hideProgress()
                      mContext.showAlert("Something Went Wrong , Try after sometime", { _, _ -> callback?.fragmentCallback(-1,null) })
                    }
                }
            }
        })
        // Every poll waits 30 seconds. After three pending replies, the fourth request goes out
        // about 120 seconds after polling began, plus network time.
        Handler().postDelayed(
            {
                ApiHelper.callAddMoneyStatusVPA(clientRefId, observer)
            }, 30000
        )
    }

    /**
     * Builds the string from 12 independent digits from 0 to 9. Leading zeros survive because the
     * digits are appended as text, so 000000000417 is a possible result.
     */
    fun generateRandom12DigitNumber(): String {
        val sb = StringBuilder()
        val random = Random()

        for (i in 0 until 12) {
            val digit = random.nextInt(10)
            sb.append(digit)
        }

        return sb.toString()
    }



    companion object {
        fun newInstance(): AddMoneyFragment {
            return AddMoneyFragment()
        }
    }


    /**
     * Any request code is accepted. Only RESULT_OK with a refId extra starts the status check. A
     * cancelled or failed return leaves both inputs as typed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        LogUtils.i("AddMoney", "$requestCode :: $resultCode :: ${data?.getStringExtra("url")}")
        if (resultCode == Activity.RESULT_OK) {
            // The inputs are cleared before polling, so a later press starts from empty fields.
            requireView().findViewById<OxyEditText>(R.id.inputAmount).setText(null)
            requireView().findViewById<OxyEditText>(R.id.inputRemark).setText(null)
            data?.getStringExtra("refId")?.let {
                callStatusApi(it)
            }
        }
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_add_money
    override fun getVMClass(): Class<BaseViewModel> =
        BaseViewModel::class.java

    /**
     * Shows the activity's back button. onPause hides it again and onResume restores it.
     */
    override fun init() {
      (mContext as HomeActivity).toggleBackButton(true)
    }

    /**
     * The fragment itself is the listener for all three buttons, so each press reaches onClick
     * keyed by view id.
     */
    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnAddMoney).setOnClickListener(this)
        requireView().findViewById<OxyButton>(R.id.btnAddMoneyVPA).setOnClickListener(this)
        requireView().findViewById<OxyButton>(R.id.btnAddMoneyUPI).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnAddMoney -> {
                // The checks are nested, so each one runs only after the previous one passes. The
                // first failing check ends the press.
                if (ValidationUtils.isFieldValid(
                        mContext,
                        requireView().findViewById(R.id.inputAmount),
                        ValidationUtils.REGEX_AMOUNT
                    )
                ) {
                    if (ValidationUtils.isFieldValid(
                            mContext,
                            requireView().findViewById(R.id.inputRemark),
                            null,
                            2
                        )
                    ) {
                            if(ValidationUtils.isAmountValid(mContext,requireView().findViewById(R.id.inputAmount),20000)){
                                val obj = JsonObject()
                                obj.addProperty(
                                    "amount",
                                    requireView().findViewById<OxyEditText>(R.id.inputAmount).text.toString()
                                )
                                obj.addProperty(
                                    "reason",
                                    requireView().findViewById<OxyEditText>(R.id.inputRemark).text.toString()
                                )
                                // addProperty with a String writes the JSON string "true", not a
                                // boolean.
                                obj.addProperty("encrypted", "true")
                                obj.addProperty("redirectUrl", "https://pay.example")
                                val observer = ApiObserver(mContext,
                                    object : ServiceCallback<GenericResponse<String>> {
                                        override fun onResponse(
                                            response: GenericResponse<String>,
                                            requestApiTags: ApiConstants.ApiTags
                                        ) {
                                            // On success, the gateway payload in result is handed
                                            // as-is to PGActivity under the "result" extra.
                                            if (response.status.code == ApiConstants.SUCCESS) {
                                                val intent =
                                                    Intent(mContext, PGActivity::class.java)
                                                intent.putExtra(
                                                    "result",
                                                    response.result
                                                )
                                                // The return comes back through onActivityResult,
                                                // which reads the refId extra.
                                                startActivityForResult(intent, 101)
                                            } else {
                                                mContext.showAlert(response.status.message)
                                            }
                                        }

                                    })
                                ApiHelper.callAddMoney(obj, observer)
                            }
                    }
                }
            }

            // Uses the same amount, remark and amount-limit checks as the gateway route before the
            // VPA dialog opens.
            R.id.btnAddMoneyVPA -> {
                if (ValidationUtils.isFieldValid(
                        mContext,
                        requireView().findViewById(R.id.inputAmount),
                        ValidationUtils.REGEX_AMOUNT
                    )
                ) {
                    if (ValidationUtils.isFieldValid(
                            mContext,
                            requireView().findViewById(R.id.inputRemark),
                            null,
                            2

                        )
                    ) {

                        if(ValidationUtils.isAmountValid(mContext,requireView().findViewById(R.id.inputAmount),20000)) {
                            // The click listeners below need the dialog before it exists. They
                            // capture this holder, which is filled at creation, before any click
                            // can happen.
                            var dialogRef: Dialog? = null
                            val builder = AlertDialog.Builder(mContext)
                            val view = LayoutInflater.from(context).inflate(R.layout.dialog_vpa, null)
                            builder.setView(view)
                            // Non-cancelable, so the dialog closes only through the back text or a
                            // VPA that passes both checks.
                            builder.setCancelable(false)
                            view.findViewById<OxyTextView>(R.id.backbn).setOnClickListener {
                                dialogRef?.dismiss()
                            }
                            view.findViewById<OxyButton>(R.id.btnVerifyVPA).setOnClickListener {
                                // The empty check comes first, so a blank field gets the toast
                                // without running the regex.
                                if (!TextUtils.isEmpty(view.findViewById<OxyEditText>(R.id.inputVpa).text.toString()) &&
                                    ValidationUtils.isFieldValidWithRegex(
                                            mContext,
                                            view.findViewById<OxyEditText>(R.id.inputVpa).text.toString(),
                                            ValidationUtils.REGEX_VPA
                                        )
                                ) {
                                        dialogRef?.dismiss()
                                        hideSoftKeyboard(mContext)
                                        // AddMoneyVpaObserver starts polling with the clientRefId
                                        // from this request's reply.
                                        val observer = ApiObserver(mContext, AddMoneyVpaObserver(this))
                                        ApiHelper.callAddMoneyVPA(
                                            requireView().findViewById<OxyEditText>(R.id.inputAmount).text.toString(),
                                            view.findViewById<OxyEditText>(R.id.inputVpa).text.toString(),
                                            observer
                                        )
                                } else {
                                    mContext.showToast("Please enter valid VPA")
                                }
                            }
                            builder.create().apply {
                                dialogRef = this
                            }.show()
                        }
                    }
                }
            }

            R.id.btnAddMoneyUPI->{
                // The link carries the amount typed, checked as for the other two ways, and a
                // fresh 12-digit reference; with no UPI app to open it, a toast says so.
                if (ValidationUtils.isFieldValid(mContext, requireView().findViewById(R.id.inputAmount), ValidationUtils.REGEX_AMOUNT) &&
                    ValidationUtils.isAmountValid(mContext, requireView().findViewById(R.id.inputAmount), 20000)) {
                    val amount = requireView().findViewById<OxyEditText>(R.id.inputAmount).text.toString()
                    // ACTION_VIEW on a upi: URI lets the system choose an installed app. Because
                    // startActivity is used rather than a result call, no outcome returns here.
                    val intent = Intent(Intent.ACTION_VIEW)
                    // Only the tr reference and the am amount change between presses. The rest of
                    // the link is fixed.
                    intent.data = Uri.parse("upi://pay?ver=01&mode=22&pa=merchantapi@examplebank&pn=Example%20Merchant&mc=4900&tr=${generateRandom12DigitNumber()}&url=https://merchant.example/&tn=Paying%20Amount&am=$amount&mam=1.00&mid=YOUR_MERCHANT_ID&qrMedium=01&tid=ANP4ADC3D27F4514551B5222E7F635ABCAB&QRts=2024-08-30T12:26:13+05:30&QRexpire=2024-08-30T22:26:13+05:30")
                    try {
                        mContext.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        mContext.showToast("No App Available")
                    }
                }
            }
        }
    }

    /**
     * Hides the back button while another screen is on top. onResume shows it again.
     */
    override fun onPause() {
        super.onPause()
        (mContext as HomeActivity).toggleBackButton(false)
    }
    /**
     * Receives the wallet refresh that both payment routes trigger after storing res. On success
     * it updates the app-wide balance before showing the receipt.
     */
    override fun onResponse(
        response: GenericResponse<UserWallet>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        if (response.status.code == ApiConstants.SUCCESS) {
            val mainBal = response.result?.mainAccount!!
            Factory.get().oxyApplication.walletBal = mainBal
            // The receipt text is res followed by the formatted main balance. Closing the receipt
            // pops this screen.
            mContext.receiptDialog(res?.status,
                res.toString() + "\nMain Wallet:₹" + getDoubleAsString(mainBal), object : DialogCallback {
                    override fun onCallback(bundle: Bundle) {
                        activity?.onBackPressed()
                    }
                })
        }else{
            // If the refresh fails, no receipt appears, even though res already holds the payment
            // status.
            mContext.showAlert(response.status.message)
        }
    }

    override fun onResume() {
        super.onResume()
        (mContext as HomeActivity).toggleBackButton(true)
    }
}
