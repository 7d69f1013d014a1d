/*
 * Runs the DTH recharge screen: it reads the service type and chosen operator from the fragment
 * arguments, checks the subscriber number and amount, and sends a recharge request through
 * RechargeViewModel. On a valid button press it starts a receipt text with the request details.
 * The rechargeStatus observer then drives a progress dialog with a step view through the LOADING
 * messages, adds the invoice id or failure reason, and shows a receipt dialog. operator and
 * serviceType are lateinit and set in init, and stepView and stepDialog only exist once
 * showProgress has run.
 */
package com.ixnolio.oxymoney.view.bbps

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.receiptDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.viewmodel.bbps.RechargeViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.ixnolio.oxymoney.widgets.StepView
import com.google.gson.JsonObject
import java.util.Locale

class DTHFragment : BaseFragment<RechargeViewModel>() {

    private lateinit var stepDialog: Dialog
    private lateinit var stepView: StepView
    /**
     * Replaced by a fresh builder on each accepted press; the observer appends the outcome to it,
     * so each receipt holds that request's details plus its result.
     */
    private var receiptBuilder: StringBuilder = StringBuilder()
    private lateinit var operator: BBPSResponse
    private lateinit var serviceType: List<String>

    private fun setObservers() {
        // Message "0" creates and shows the dialog, while "1" and "2" move the step view to that
        // step; the step, done and dismiss calls therefore rely on "0" arriving first.
        viewModel.rechargeStatus.observe(viewLifecycleOwner, {
            when (it.status) {
                Resource.Status.LOADING -> {
                    it.message?.let { message ->
                        when (message) {
                            "0" -> showProgress()
                            "1" -> stepView.go(message.toInt(), true)
                            "2" -> stepView.go(message.toInt(), true)
                        }
                    }
                }
                Resource.Status.SUCCESS -> {
                    stepView.done(true)
                    stepDialog.dismiss()
                    // The invoice line is added only when both data and its requestId are
                    // non-null.
                    it.data.let { bbpsResponse ->
                        bbpsResponse?.requestId?.let { invoiceId ->
                            receiptBuilder.append("Invoice Id: $invoiceId").appendln()
                        }
                    }
                    // Status is null when there is no data.
                    receiptDialog(
                        mContext, it.data?.status,
                        receiptBuilder.toString(), null
                    )
                    // Both inputs are cleared after either outcome, so the next recharge starts
                    // from empty fields.
                    requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).text = null
                    requireView().findViewById<OxyEditText>(R.id.inputRechargeAmount).text = null
                }
                Resource.Status.FAILED -> {
                    stepView.done(false)
                    stepDialog.dismiss()
                    it.data?.let { bbpsResponse ->
                        bbpsResponse.requestId?.let { invoiceId ->
                            receiptBuilder.append("Invoice Id: $invoiceId").appendln()
                        }
                    }
                    receiptBuilder.append("Reason: ${it.message}").appendln()
                    // The receipt status is always "FAILED" here, whatever status the response
                    // data carries.
                    receiptDialog(mContext, "FAILED", receiptBuilder.toString(), null)
                    requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).text = null
                    requireView().findViewById<OxyEditText>(R.id.inputRechargeAmount).text = null
                }
            }

        })

        // The click handler given to showAlert moves focus to the field named in the validation
        // result.
        viewModel.observeValidation().observe(viewLifecycleOwner, {
            showAlert(mContext, it.message, { _, _ ->
                it.view.requestFocus()
            }, null)
        })
    }

    /**
     * Each "0" message builds a new dialog that cannot be cancelled, so it stays open until the
     * observer dismisses it.
     */
    @SuppressLint("InflateParams")
    private fun showProgress() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(mContext)
        builder.setCancelable(false)
        val inflater: LayoutInflater = LayoutInflater.from(mContext)
        val dialogView = inflater.inflate(R.layout.dialog_step_view, null)
        stepView = dialogView.findViewById(R.id.step_view)
        builder.setView(dialogView)
        stepDialog = builder.create()
        stepDialog.show()
    }

    override fun init() {
        // For example, "Dth|Prepaid" splits into ["Dth", "Prepaid"]: part 0 becomes the title and
        // the upper-cased request type "DTH", and part 1 becomes rechargeCustomerType. The !!
        // throws if the argument is missing.
        serviceType = arguments?.getString("EXTRA_OXY_SERVICE_TYPE")!!.split("|")
        (mContext as OxyServicesActivity).setToolbarTitle(serviceType[0])
        // If the "operator" argument is absent, the cast of null to BBPSResponse throws.
        operator = arguments?.getSerializable("operator") as BBPSResponse

        // The hint is picked by a case-insensitive substring match, tested in order, and the first
        // match wins; for example, "Tata Play" gets "Registered Mobile/Subscriber ID". A null name
        // leaves the layout's hint.
        operator.name?.let { name ->
            if (name.contains("Dish", true))
                requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).hint = "Viewing Card Number"
            else if (name.contains("Reliance", true))
                requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).hint = "Smart Card Number"
            else if (name.contains("SUN", true))
                requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).hint = "SMC Number/CR-ID"
            else if (name.contains("Tata", true))
                requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).hint = "Registered Mobile/Subscriber ID"
            else
                requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).hint = "Customer ID"
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observers are bound to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        setObservers()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_dth
    }

    override fun getVMClass(): Class<RechargeViewModel> {
        return RechargeViewModel::class.java
    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnRecharge).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnRecharge -> {
                // The balance check and the request only run once the view model accepts both
                // fields.
                if (viewModel.checkDTHRechargeValidation(requireView().findViewById(R.id.inputRechargeNumber),
                    requireView().findViewById(R.id.inputRechargeAmount))) {
                    // An amount equal to the balance is allowed; with a balance of 500.0, "500"
                    // passes and "500.5" shows the alert.
                    if (requireView().findViewById<OxyEditText>(R.id.inputRechargeAmount).text
                            .toString().getStringAsDouble() >
                        Factory.get().oxyApplication.walletBal
                    ) {
                        showAlert(mContext, "Insufficient wallet balance")
                    } else {
                        // A new builder drops the lines left from the previous recharge's receipt.
                        receiptBuilder = StringBuilder()
                        receiptBuilder.append("Account Number: ${
                            requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).text}")
                            .appendln()
                        receiptBuilder.append("Service Type: ${serviceType[0].uppercase(Locale.getDefault())}")
                            .appendln()
                        receiptBuilder.append("Service Operator: ${operator.name}")
                            .appendln()
                        receiptBuilder.append("Amount: ₹${requireView().findViewById<OxyEditText>(R.id.inputRechargeAmount).text}")
                            .appendln()
                        val requestJson = JsonObject()
                        requestJson.addProperty("accountNumber",
                            requireView().findViewById<OxyEditText>(R.id.inputRechargeNumber).text.toString())
                        requestJson.addProperty("mobile", "")
                        requestJson.addProperty("amount",
                            requireView().findViewById<OxyEditText>(R.id.inputRechargeAmount).text.toString())
                        requestJson.addProperty("operator", operator.id)
                        requestJson.addProperty("rechargeCustomerType", serviceType[1])
                        requestJson.addProperty("rechargeRequestType",
                            serviceType[0].uppercase(Locale.getDefault()))

                        // The outcome of this call comes back through the rechargeStatus observer
                        // set up in setObservers.
                        viewModel.callRechargeRequest(mContext, requestJson)
                    }
                }
            }
        }
    }

    companion object {

        fun newInstance(bundle: Bundle?): DTHFragment {
            val fragment = DTHFragment()
            // Arguments are set only for a non-null bundle, yet init reads them unconditionally.
            bundle?.let {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

}
