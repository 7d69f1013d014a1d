/*
 * Handles one bill payment for a provider passed in the fragment arguments, either by paying an
 * amount the user enters or by fetching the bill first and paying its due amount. init reads the
 * arguments, picks the mode and shows the provider's extra input fields. onClick checks those
 * fields and the account and amount inputs, then builds a JSON request. callBillPaymentRequest
 * turns the request into receipt text and asks the user to confirm. The status observer set up in
 * setObservers then drives a step dialog and the final receipt. receiptBuilder is shared between
 * the confirmation and the observer, and stepView and stepDialog exist only after a LOADING status
 * with message "0" has arrived.
 */
package com.ixnolio.oxymoney.view.bbps

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.model.responseModel.BillResponseData
import com.ixnolio.oxymoney.model.responseModel.DesignInput
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.receiptDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.viewmodel.bbps.BBPSViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.StepView
import com.google.gson.JsonObject

import java.util.Locale
import java.util.regex.Pattern

class BBPSFragment : BaseFragment<BBPSViewModel>() {
    companion object {
        fun newInstance(bundle: Bundle?): BBPSFragment = BBPSFragment().apply { arguments = bundle }
    }

    override fun getVMClass(): Class<BBPSViewModel> =
        BBPSViewModel::class.java
    override fun getLayoutId(): Int =
        R.layout.fragment_bbps

    /**
     * Comes from the service-type argument split on "|". Index 0 is the toolbar title and the
     * request type, and index 1 is the customer type, so the argument needs at least two parts or
     * onClick throws.
     */
    private lateinit var serviceType: List<String>
    private lateinit var provider: BBPSResponse
    private val billerDesignInput = ArrayList<DesignInput>()
    /**
     * True only when the provider flag is "1". It selects the fetch-then-pay path and hides the
     * amount field.
     */
    private var isBillFetch = false
    private lateinit var stepView: StepView
    private lateinit var stepDialog: Dialog
    /**
     * Reset for each confirmation in callBillPaymentRequest and appended to by the status
     * observer, so the final receipt shows the confirmed lines plus the invoice id or failure
     * reason.
     */
    private var receiptBuilder : StringBuilder = StringBuilder()

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnPay).setOnClickListener(this)
    }

    override fun init() {
        // The "!!" throws if the argument is absent, and a value such as "A|B" gives ["A", "B"].
        serviceType = arguments?.getString("EXTRA_OXY_SERVICE_TYPE")!!.split("|")
        (mContext as OxyServicesActivity).setToolbarTitle(serviceType[0])
        provider = arguments?.getSerializable("operator") as BBPSResponse
        // When the flag is null neither branch runs, so the button keeps its layout text and
        // isBillFetch stays false.
        provider.isBillFetch?.let {
            isBillFetch = it == "1"
            if (it == "1") {
                requireView().findViewById<OxyButton>(R.id.btnPay).text = "Fetch Bill"
                requireView().findViewById<OxyEditText>(R.id.inputBBPSAmount).visibility = View.GONE
            } else {
                requireView().findViewById<OxyButton>(R.id.btnPay).text = "Make Payment"
                requireView().findViewById<OxyEditText>(R.id.inputBBPSAmount).visibility = View.VISIBLE
            }
        }
        if (provider.uiDesignConfig?.billerDesignInput?.isNotEmpty() == true) {
            billerDesignInput.addAll(provider.uiDesignConfig?.billerDesignInput!!)
        }
        // The adapter gets the same list instance, so onClick reads whatever fieldValue each item
        // holds at the moment of the tap.
        val bbpsViewAdapter = BBPSViewAdapter(mContext, billerDesignInput)
        requireView().findViewById<RecyclerView>(R.id.rvBBPSOptions).adapter = bbpsViewAdapter
    }

    /**
     * Observers are registered here, once, so the payment status and validation streams are
     * watched before any payment can start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setObservers()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnPay -> {
                var isFilled = true
                val contextObject = JsonObject()
                if (billerDesignInput.isNotEmpty()) {
                    billerDesignInput.forEach {
                        // An optional field passes when empty and otherwise must fully match its
                        // regex. A required field with a null value is matched as "". For example,
                        // regex "\d{4}" with "12a4" fails, shows the field's label and stops the
                        // tap.
                        isFilled = if (it.optional) {
                            if (TextUtils.isEmpty(it.fieldValue)) true else Pattern.compile(it.regex).matcher(it.fieldValue).matches()
                        } else Pattern.compile(it.regex).matcher(it.fieldValue ?: "").matches()
                        if (!isFilled) {
                            showAlert(mContext, it.label)
                            return
                        } else {
                            // The value stays in the field, so a later failed check or a cancel
                            // leaves it there for the next tap.
                            contextObject.addProperty(it.fieldKey, it.fieldValue)
                        }
                    }
                }
                // isFilled is true here whenever the loop finishes, including when there are no
                // extra fields. The view model check covers the account and amount inputs and
                // reports failures through observeValidation.
                if (viewModel.checkBBPSValidation(requireView().findViewById(R.id.inputProviderNumber), requireView().findViewById(R.id.inputBBPSAmount), isBillFetch) && isFilled) {
                    // Only the direct-payment path checks the entered amount against the wallet
                    // balance here. The fetch path checks the fetched due amount instead.
                    if (!isBillFetch && requireView().findViewById<OxyEditText>(R.id.inputBBPSAmount).text.toString()
                            .getStringAsDouble() > Factory.get().oxyApplication.walletBal
                    ) {
                        showAlert(mContext, message = "Insufficient wallet balance")
                        return
                    }
                    // The fixed "0" values and the empty requestData are defaults. In fetch mode
                    // requestData is replaced by the fetched response data and amount is added
                    // before payment.
                    val jsonObject = JsonObject()
                    jsonObject.addProperty(
                        "accountNumber",
                        requireView().findViewById<OxyEditText>(R.id.inputProviderNumber).text.toString()
                    )
                    jsonObject.addProperty("billPaymentCustomerType", serviceType[1])
                    jsonObject.addProperty("billPaymentRequestType", serviceType[0].uppercase(Locale.getDefault()))
                    jsonObject.addProperty("billProvider", provider.id)
                    jsonObject.addProperty("circle", "0")
                    jsonObject.addProperty("landlineNumber", "0")
                    jsonObject.addProperty("mobile", "0")
                    jsonObject.addProperty("requestData", "")
                    jsonObject.add("context", contextObject)
                    if (isBillFetch) {
                        // After a successful fetch, the due amount is checked against the wallet,
                        // the same request object is filled in, and the bill details are passed on
                        // so the receipt shows the fetched values.
                        viewModel.getBillDetails(mContext, jsonObject).observe(viewLifecycleOwner) {
                            when (it.status) {
                                Resource.Status.SUCCESS -> {
                                    if (it.data?.billResponseData?.dueAmount.getStringAsDouble() > Factory.get().oxyApplication.walletBal) {
                                        showAlert(mContext, message = "Insufficient wallet balance")
                                        return@observe
                                    }
                                    val requestData =
                                        it.data?.billResponseData?.billContext?.responseData
                                    jsonObject.addProperty("requestData", requestData)
                                    val dueAmount = it.data?.billResponseData?.dueAmount
                                    jsonObject.addProperty("amount", dueAmount)
                                    val billDetails = it.data?.billResponseData
                                    callBillPaymentRequest(jsonObject, billDetails)
                                }
                                Resource.Status.FAILED -> {
                                    showAlert(mContext, it.message, null)
                                }
                                else -> {}
                            }
                        }
                    } else {
                        // The amount is sent as the raw text of the field, already checked against
                        // the balance above.
                        jsonObject.addProperty("amount",requireView().findViewById<OxyEditText>(R.id.inputBBPSAmount).text.toString())
                        callBillPaymentRequest(jsonObject, null)
                    }
                }
            }
        }
    }

    /**
     * Builds the confirmation text from the entered values when there is no fetched bill, or else
     * from each non-null fetched field. Then it shows a dialog whose positive button starts the
     * payment and whose negative button only shows a toast.
     */
    private fun callBillPaymentRequest(jsonObject: JsonObject, billResponseData: BillResponseData?) {
        // A fresh builder keeps lines from an earlier confirmation or receipt from piling up.
        receiptBuilder = StringBuilder()
                if (billResponseData == null) {
                    receiptBuilder.append("Account Number: " + requireView().findViewById<OxyEditText>(R.id.inputProviderNumber).text)
                    receiptBuilder.appendln()
                    receiptBuilder.append("Service Type: " + serviceType)
                    receiptBuilder.appendln()
                    receiptBuilder.append("Service Provider: " + provider.name)
                    receiptBuilder.appendln()
                    receiptBuilder.append("Amount: ₹" + requireView().findViewById<OxyEditText>(R.id.inputBBPSAmount).text)
                    receiptBuilder.appendln()
                } else {
                    billResponseData.accountNumber?.let {
                        receiptBuilder.append("Account Number: $it")
                        receiptBuilder.appendln()
                    }
                    billResponseData.billNumber?.let {
                        // A bill number of "NA" in any case is left out of the receipt.
                        if (!it.equals("NA", true)) {
                            receiptBuilder.append("Bill Number: $it")
                            receiptBuilder.appendln()
                        }
                    }
                    billResponseData.dueAmount?.let {
                        receiptBuilder.append("Due Amount: ₹$it")
                        receiptBuilder.appendln()
                    }
                    billResponseData.billDate?.let {
                        receiptBuilder.append("Bill Date: $it")
                        receiptBuilder.appendln()
                    }
                    billResponseData.dueDate?.let {
                        receiptBuilder.append("Due Date: $it")
                        receiptBuilder.appendln()
                    }
                    billResponseData.customerName?.let {
                        receiptBuilder.append("Customer Name: $it")
                        receiptBuilder.appendln()
                    }
                    billResponseData.billProvider?.let {
                        receiptBuilder.append("Service Provider: $it")
                        receiptBuilder.appendln()
                    }
                }
                // Confirming only starts the payment; progress and the result come back through
                // billPaymentStatus.
                showAlert(mContext, receiptBuilder.toString(), { _, _ ->
                    viewModel.callBillPaymentRequest(mContext, jsonObject)
                }, { _, _ ->
                    showToast(mContext, message = "Bill payment cancelled")
                })
    }

    private fun setObservers() {
        // A LOADING message of "0" creates and shows the step dialog, "1" and "2" move it to that
        // step, and any other message is ignored. SUCCESS and FAILED use stepView and stepDialog,
        // so they rely on that "0" having come first.
        viewModel.billPaymentStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    when (it.message) {
                        "0" -> showProgress()
                        "1" -> stepView.go(it.message.toInt(), true)
                        "2" -> stepView.go(it.message.toInt(), true)
                    }
                }
                // The server's status text picks the receipt state, and the invoice id is added
                // when present.
                Resource.Status.SUCCESS -> {
                    stepView.done(true)
                    stepDialog.dismiss()
                    it.data?.requestId?.let {
                        receiptBuilder.append("Invoice Id: $it")
                        receiptBuilder.appendln()
                    }
                    receiptDialog(mContext, it.data?.status, receiptBuilder.toString(), null)
                }
                // The receipt is forced to "FAILED" and ends with the error message as the reason.
                Resource.Status.FAILED -> {
                    stepView.done(false)
                    stepDialog.dismiss()
                    it.data?.requestId?.let {
                        receiptBuilder.append("Invoice Id: $it")
                        receiptBuilder.appendln()
                    }
                    receiptBuilder.append("Reason: ${it.message}")
                    receiptBuilder.appendln()
                    receiptDialog(mContext, "FAILED", receiptBuilder.toString(), null)
                }
            }
        }
        // Each validation error carries the view that failed, and pressing OK moves focus to it.
        viewModel.observeValidation().observe(viewLifecycleOwner) {
            showAlert(mContext, it.message, { _, _ ->
                it.view.requestFocus()
            }, null)
        }
    }

    /**
     * A non-cancelable dialog keeps the user from closing it mid-payment. Each call replaces
     * stepView and stepDialog, so later status updates act on the newest dialog.
     */
    private fun showProgress() {
        val alertDialogBuilder = android.app.AlertDialog.Builder(mContext)
        alertDialogBuilder.setCancelable(false)
        val layoutInflater = LayoutInflater.from(mContext)
        val dialogView = layoutInflater.inflate(R.layout.dialog_step_view, null)
        stepView = dialogView.findViewById(R.id.step_view)
        alertDialogBuilder.setView(dialogView)
        stepDialog = alertDialogBuilder.create()
        stepDialog.show()
    }
}
