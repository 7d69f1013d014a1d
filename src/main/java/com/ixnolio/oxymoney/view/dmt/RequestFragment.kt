/*
 * Runs a fund transfer from the main wallet to one beneficiary, passed in through the fragment's
 * arguments. Pressing Proceed checks the amount and transfer type, then the 25000 limit and the
 * wallet balance. It then fetches a service fee and shows it in an alert, and accepting that alert
 * submits the transfer through the view model. The observer registered in init turns a successful
 * request into a confirmation dialog. Confirming opens a security dialog, whose bundle goes to the
 * host activity as a transaction confirmation.
 */
package com.ixnolio.oxymoney.view.dmt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.ServiceFee
import com.ixnolio.oxymoney.model.responseModel.Beneficiary
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.DialogCallback
import com.ixnolio.oxymoney.utility.ValidationUtils
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.securitySchemeDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.transaction.TransactionViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.OxyRadioButton
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject
import java.util.Locale

class RequestFragment : BaseFragment<TransactionViewModel>() {

    private var beneficiary = Beneficiary()

    override fun getLayoutId(): Int {
        return R.layout.fragment_request
    }

    override fun getVMClass(): Class<TransactionViewModel> {
        return TransactionViewModel::class.java
    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnProceed).setOnClickListener(this)
    }

    override fun init() {
        // The arguments must hold a Serializable under "beneficiary". If the key is missing, the
        // `!!` throws a NullPointerException.
        beneficiary = (arguments?.getSerializable("beneficiary") as Beneficiary?)!!
        (mContext as TransactionActivity).setToolbarTitle("Fund Transfer")

        requireView().findViewById<OxyTextView>(R.id.textTransfer).text =
            "Fund Transfer to " + beneficiary.name
        requireView().findViewById<OxyRadioButton>(R.id.rbVerifyYes).text =
            "Verify " + beneficiary.name + " (Recommended)"

        requireView().findViewById<OxyTextView>(R.id.textLimits).text =
            "Main Wallet\n₹" + Factory.get().oxyApplication.walletBal.getDoubleAsString()

        // The verification choice is hidden, but callTransaction still reads its checked button
        // when the transfer type is IMPS.
        requireView().findViewById<RadioGroup>(R.id.rgVerification).visibility = View.GONE
        requireView().findViewById<OxyTextView>(R.id.textVerification).visibility = View.GONE

        // Each validation event carries a message and a view. Dismissing the alert moves focus to
        // that view so the user lands on the field to correct.
        viewModel.observeValidation().observe(viewLifecycleOwner) {
            showAlert(mContext, it.message, { _, _ ->
                it.view.requestFocus()
            }, null)
        }

        // Only SUCCESS and FAILED are handled. Any other status falls through to the empty else
        // branch and changes nothing on screen.
        viewModel.observeTransferRequest().observe(viewLifecycleOwner) { result ->
            when (result.status) {
                Resource.Status.SUCCESS -> {
                    // The dialog is declared before the button listeners so their lambdas can
                    // capture it. It is assigned only at the create call further down, and clicks
                    // can happen only after show.
                    var dialog: AlertDialog? = null
                    val inflater = LayoutInflater.from(mContext)
                    val layout: View = inflater.inflate(R.layout.dialog_transaction_confirm, null)
                    val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
                    builder.setCancelable(false)
                    builder.setView(layout)

                    layout.findViewById<OxyTextView>(R.id.textSenderMobile).text =
                        result.data?.senderMobile
                    layout.findViewById<OxyTextView>(R.id.textBeneName).text =
                        result.data?.beneficiaryInfo?.beneficiaryName

                    layout.findViewById<OxyTextView>(R.id.textBeneAC).text =
                        result.data?.beneficiaryInfo?.beneficiaryAccountNumber
                    layout.findViewById<OxyTextView>(R.id.textBeneIFSC).text =
                        result.data?.beneficiaryInfo?.beneficiaryIfscCode
                    layout.findViewById<OxyTextView>(R.id.textTxnMode).text =
                        result.data?.transferType?.uppercase(Locale.getDefault())
                    // The text is built by string concatenation, and String.format receives no
                    // arguments. A null amount or charge shows as "₹null".
                    layout.findViewById<OxyTextView>(R.id.textTransferAmt).text =
                        String.format("₹" + result.data?.amount)
                    layout.findViewById<OxyTextView>(R.id.textCharges).text =
                        String.format("₹" + result.data?.chargesInfo?.serviceCharges)

                    // This needs data present, since `!!` throws when it is missing.
                    val totalAmt = result.data!!.amount + result.data.chargesInfo.serviceCharges
                    layout.findViewById<OxyTextView>(R.id.textTotalAmt).text =
                        String.format("₹" + totalAmt)

                    layout.findViewById<OxyButton>(R.id.btnConfirm).setOnClickListener {
                        dialog?.dismiss()

                        // The scheme is uppercased so that any casing of "otp" triggers the OTP
                        // request, which is sent before the security dialog opens.
                        val securityScheme = result.data.securityScheme?.uppercase(Locale.getDefault())
                        if (securityScheme == "OTP") callMoneyTransferRequestOTP()

                        // The security dialog opens for every scheme, OTP or not. The raw scheme
                        // value is passed so the dialog can pick its own input.
                        securitySchemeDialog(mContext,
                            result.data.securityScheme,
                            object : DialogCallback {
                                override fun onCallback(bundle: Bundle) {
                                    // The requestId from the transfer response ties the
                                    // confirmation to this particular request.
                                    bundle.putString("requestId", result.data.requestId)
                                    // The dialog's input arrives under "result" and is copied to
                                    // "mpin" in the same bundle.
                                    bundle.putString("mpin", bundle.getString("result", null))
                                    // Because callback is nullable, nothing is forwarded when no
                                    // host callback is set.
                                    callback?.fragmentCallback(TransactionActivity.TRANSACTION_CONFIRMATION, bundle)
                                }
                            })
                    }
                    // Cancel only closes the dialog. No request is made, and the transfer request
                    // that was already created is left as it is.
                    layout.findViewById<OxyTextView>(R.id.btnCan).setOnClickListener { dialog?.dismiss() }

                    dialog = builder.create()
                    dialog.show()
                }

                Resource.Status.FAILED -> {
                    showAlert(mContext, result.message, null)
                }

                else -> {}
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.btnProceed -> {
                if (viewModel.checkTransactionValidation(
                        requireView().findViewById<OxyEditText>(R.id.inputAmount),
                        requireView().findViewById<RadioGroup>(R.id.rgTransferType)
                    )
                ) {
                    // An amount failing the 25000 check stops on its alert. The balance alert fires
                    // only when the amount is strictly above the wallet balance. An amount equal to
                    // the balance goes on to the fee lookup.
                    if (!ValidationUtils.isAmountValid(
                            mContext,
                            requireView().findViewById<OxyEditText>(R.id.inputAmount),
                            25000
                        )
                    ) return
                    // The typed text is parsed with getStringAsDouble and compared against the
                    // balance cached in the application object.
                    if (requireView().findViewById<OxyEditText>(R.id.inputAmount).text.toString()
                            .getStringAsDouble() > Factory.get().oxyApplication.walletBal
                    ) {
                        showAlert(mContext, "Insufficient wallet balance")
                        return
                    }
                    callServiceFeePlan()
                }
            }
        }
    }

    /**
     * The fee lookup always uses the "neft" plan, whichever transfer type is selected.
     */
    private fun callServiceFeePlan() {
        val apiName = "neft"
        val amount = requireView().findViewById<OxyEditText>(R.id.inputAmount).text.toString()
        val observer: ApiObserver<GenericResponse<ServiceFee>> = ApiObserver(
            mContext, object : ServiceCallback<GenericResponse<ServiceFee>> {
                override fun onResponse(
                    response: GenericResponse<ServiceFee>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    // When the response has no result, no alert is shown and the transfer is never
                    // submitted.
                    response.result?.also {
                        // The alert shows the fee object's toString, and its button handler
                        // decides whether the transfer goes ahead.
                        showAlert(mContext, it.toString(), { dialog, which ->
                            if (it.amount != null && it.amount.getStringAsDouble() < 25000) {
                                callTransaction()
                            } else {
                                showToast(mContext, "Amount should not exceed Rs 25,000")
                            }
                        })
                    }
                }
            })

        ApiHelper.callServiceFeePlan(amount, apiName, observer)
    }

    private fun callTransaction() {
        // The body sends the amount as the raw typed string. "from" is the stored user number, or
        // an empty string if none is saved.
        val json = JsonObject()
        json.addProperty("amount", requireView().findViewById<OxyEditText>(R.id.inputAmount).text.toString())
        json.addProperty("from", OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
        json.addProperty("source", "wallet")
        json.addProperty("to", beneficiary.id)

        // If neither rbIMPS nor rbNEFT is checked, no request is sent.
        when (requireView().findViewById<RadioGroup>(R.id.rgTransferType).checkedRadioButtonId) {
            R.id.rbIMPS -> {
                json.addProperty("type", "imps")
                val verification =
                    requireView().findViewById<RadioGroup>(R.id.rgVerification).checkedRadioButtonId
                // An IMPS request goes out only when one of the two verification buttons is
                // checked. The checked button picks the verify flag passed to the view model.
                when (verification) {
                    R.id.rbVerifyYes -> {
                        viewModel.callTransferRequest(mContext, true, json)
                    }
                    R.id.rbVerifyNo -> {
                        viewModel.callTransferRequest(mContext, false, json)
                    }
                }
            }
            R.id.rbNEFT -> {
                json.addProperty("type", "neft")
                // An NEFT transfer always passes false for verification.
                viewModel.callTransferRequest(mContext, false, json)
            }
        }
    }

    private fun callMoneyTransferRequestOTP() {
        val json = JsonObject()
        // The OTP request carries the user's stored number under the key "object".
        json.addProperty("object", OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
        val observer = ApiObserver(
            mContext,
            object : ServiceCallback<GenericResponse<String>> {
                override fun onResponse(
                    response: GenericResponse<String>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    // The success toast is the only handling here. The OTP itself is entered later
                    // in the security dialog.
                    showToast(mContext, "OTP send successfully!")
                }
            })

        ApiHelper.callMoneyTransferRequestOTP(json, observer)
    }

    companion object {
        /**
         * A null bundle leaves arguments unset, so init's beneficiary lookup would throw. Callers
         * must pass a bundle that holds "beneficiary".
         */
        fun newInstance(bundle: Bundle?): RequestFragment {
            val fragment = RequestFragment()
            if (bundle != null) fragment.arguments = bundle
            return fragment
        }
    }
}
