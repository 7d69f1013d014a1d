/*
 * Runs a mobile recharge screen. It reads a service type and an operator from its arguments, loads
 * circles into a spinner and then plans for the chosen circle, and submits a recharge request
 * whose progress and result come back through the view model's LiveData. Clicking the check-plan
 * text fetches circles. Picking a real circle fetches plans into the recycler, and tapping a plan
 * fills the amount field. The recharge button validates input, checks the amount against the
 * wallet balance, starts the receipt text and sends the JSON request. Loading steps then drive a
 * step dialog, and success or failure finishes the receipt, shows it and clears both inputs.
 */
package com.ixnolio.oxymoney.view.bbps

import android.app.AlertDialog
import android.app.Dialog
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.recyclerview.widget.LinearLayoutManager

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.RechargeCircleResponse
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.retrofit.response.RechargePlanRes
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.getStringAsDouble
import com.ixnolio.oxymoney.utility.receiptDialog
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.viewmodel.bbps.RechargeViewModel
import com.ixnolio.oxymoney.widgets.StepView
import com.google.gson.JsonObject

import java.util.Locale

import android.os.Bundle

import kotlinx.android.synthetic.main.fragment_recharge.view.*

class RechargeFragment : BaseFragment<RechargeViewModel>() {

    // onClick replaces this builder for each attempt, writing the number, service, operator and
    // amount lines. The result handlers then append the invoice id and, on failure, the reason
    // before showing it.
    private var receiptBuilder: StringBuilder = StringBuilder()
    // Assigned only in showProgress, together with stepDialog, so a "0" loading emission must come
    // before any step, success or failure emission touches either.
    private lateinit var stepView: StepView
    private lateinit var stepDialog: Dialog
    // The argument split on "|". Index 0 is the service name used in the title, the receipt and
    // the request type, and index 1 picks prepaid or postpaid, so init needs at least two parts.
    private lateinit var serviceType: List<String>
    lateinit var rechargePlanAdapter: RechargePlanAdapter
    private lateinit var operator: BBPSResponse

    // The same list backs the plan adapter, and the click handler indexes it with the clicked
    // position, so it must match what the recycler shows.
    var plans: ArrayList<RechargePlanRes> = arrayListOf()
    // Backs the circle spinner with a placeholder at position 0, so a spinner position is used
    // directly as an index into this list.
    private var circle = arrayListOf<RechargeCircleResponse>()


    companion object {
        // Arguments are set only when a bundle is given, but init still requires
        // "EXTRA_OXY_SERVICE_TYPE" and "operator" to be present.
        fun newInstance(bundle: Bundle?): RechargeFragment {
            val fragment = RechargeFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    private fun setObservers() {
        // For "1" and "2" the message is parsed back to that number and the step view moves to
        // that step. Any other loading message is ignored.
        viewModel.rechargeStatus.observe(viewLifecycleOwner) {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // The loading message carries the step index; "0" opens the step dialog
                    when (it.message) {
                        "0" -> showProgress()
                        "1" -> stepView.go(it.message.toInt(), true)
                        "2" -> stepView.go(it.message.toInt(), true)
                    }
                }
                Resource.Status.SUCCESS -> {
                    // The receipt title on success comes from the response's own status, while the
                    // failure branch always uses "FAILED".
                    stepView.done(true)
                    stepDialog.dismiss()
                    it.data?.requestId?.let { invoiceId ->
                        receiptBuilder.append("Invoice Id: $invoiceId")
                        receiptBuilder.appendln()
                    }
                    receiptDialog(
                        mContext,
                        it.data?.status,
                        receiptBuilder.toString(), null
                    )
                    // The inputs are cleared only after the receipt is built, because the receipt
                    // reads nothing from them at this point.
                    requireView().inputRechargeNumber.setText(null)
                    requireView().inputRechargeAmount.setText(null)
                }
                Resource.Status.FAILED -> {
                    stepView.done(false)
                    stepDialog.dismiss()
                    it.data?.requestId?.let { invoiceId ->
                        receiptBuilder.append("Invoice Id: $invoiceId")
                        receiptBuilder.appendln()
                    }
                    // On failure the reason is always appended, taken from the resource message.
                    receiptBuilder.append("Reason: ${it.message}")
                    receiptBuilder.appendln()
                    receiptDialog(mContext, "FAILED", receiptBuilder.toString(), null)
                    requireView().inputRechargeNumber.setText(null)
                    requireView().inputRechargeAmount.setText(null)
                }
            }
        }
        // Each validation error shows an alert, and its button moves focus back to the view that
        // failed.
        viewModel.observeValidation().observe(viewLifecycleOwner) {
            showAlert(mContext, it.message, { _, _ ->
                it.view.requestFocus()
            }, null)
        }
    }

    // The dialog is not cancelable, so it only closes through the dismiss calls in the success and
    // failure branches.
    private fun showProgress() {
        val dialogView =
            LayoutInflater.from(mContext).inflate(R.layout.dialog_step_view, null)
        val alert = AlertDialog.Builder(mContext)
        alert.setCancelable(false)
        stepView = dialogView.findViewById(R.id.step_view)
        alert.setView(dialogView)
        stepDialog = alert.create()
        stepDialog.show()
    }

    override fun init() {
        // For example, "MOBILE|PREPAID" splits into ["MOBILE", "PREPAID"]. A missing argument
        // makes the !! throw.
        arguments?.getString("EXTRA_OXY_SERVICE_TYPE").let { it ->
            serviceType = it?.split("|")!!
        }
        // The cast throws when the "operator" argument is missing.
        operator = arguments?.getSerializable("operator") as BBPSResponse
        (mContext as OxyServicesActivity).setToolbarTitle("${serviceType[0]} (${operator.name})")
        // Only the exact value "POSTPAID" selects postpaid, and anything else falls to prepaid.
        // getOperatorType later reads the radio chosen here.
        if (!TextUtils.isEmpty(serviceType[1]) && serviceType[1] == "POSTPAID") {
            requireView().rgRechargeType.check(R.id.rbPostpaid)
            requireView().checkPlanText.text = "Bill fetch"
        } else {
            requireView().rgRechargeType.check(R.id.rbPrepaid)
            requireView().checkPlanText.text = "Check plan"
        }

        requireView().spnCircle.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // A new observer is built on every selection, even when no request follows.
                val receiver = ApiObserver(mContext, object : ServiceCallback<GenericResponse<List<RechargePlanRes>>> {
                    override fun onResponse(
                        response: GenericResponse<List<RechargePlanRes>>,
                        requestTags: ApiConstants.ApiTags
                    ) {
                        // The cast requires the result to be an ArrayList.
                        val planList = response.result as ArrayList<RechargePlanRes>
                        requireView().rechargeRecyclerView.visibility = View.VISIBLE
                        plans.clear()
                        plans.addAll(planList)
                        // A new adapter is created for each response, but it always wraps the
                        // shared plans list.
                        rechargePlanAdapter =
                            RechargePlanAdapter(mContext, plans, object : ItemClickListener {
                                override fun onItemClickListener(v: View, pos: Int) {
                                    // Fills the amount with the plan amount's string form and
                                    // hides the list until plans are fetched again.
                                    requireView().inputRechargeAmount.setText(plans[pos].amount.toString())
                                    requireView().rechargeRecyclerView.visibility = View.GONE
                                }
                            })
                        val layoutManager = LinearLayoutManager(mContext)
                        requireView().rechargeRecyclerView.layoutManager = layoutManager
                        requireView().rechargeRecyclerView.adapter = rechargePlanAdapter
                        rechargePlanAdapter.notifyDataSetChanged()
                    }
                })
                // Position 0 is the placeholder, so selecting it sends no plan request.
                if (requireView().spnCircle.selectedItemPosition != 0) {
                    // Both ids are converted to Int through their string form, so each must print
                    // as a plain integer.
                    ApiHelper.callRechargePlans(
                        operator.id.toString().toInt(),
                        circle[requireView().spnCircle.selectedItemPosition].id.toString().toInt(),
                        receiver
                    )
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    // setObservers needs viewLifecycleOwner, which is available at this point.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setObservers()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnRecharge -> {
                // When validation returns false, nothing more happens in this branch.
                if (viewModel.checkRechargeValidation(
                        requireView().inputRechargeNumber,
                        requireView().inputRechargeAmount
                    )
                )
                    // The comparison is strict. With a balance of 200.0, an amount of "200" goes
                    // ahead, but "250" raises the alert.
                    if (requireView().inputRechargeAmount.text.toString()
                            .getStringAsDouble() > Factory.get().oxyApplication.walletBal
                    ) {
                        showAlert(mContext, "Insufficient wallet balance")
                    } else {
                        // A fresh builder keeps an earlier attempt's invoice id or reason out of
                        // this receipt.
                        receiptBuilder = StringBuilder()
                        receiptBuilder.append("Mobile Number: ${requireView().inputRechargeNumber.text}")
                        receiptBuilder.appendln()
                        receiptBuilder.append("Service Type: ${serviceType[0].toUpperCase(Locale.getDefault())}")
                        receiptBuilder.appendln()
                        receiptBuilder.append("Service Operator: ${operator.name}")
                        receiptBuilder.appendln()
                        receiptBuilder.append("Amount: ₹${requireView().inputRechargeAmount.text}")
                        receiptBuilder.appendln()
                        // The request body sends the mobile number and amount as typed, the
                        // operator id, and the service name in upper case as the request type.
                        val param = JsonObject().apply {
                            addProperty("accountNumber", "")
                            addProperty(
                                "mobile",
                                requireView().inputRechargeNumber.text.toString()
                            )
                            addProperty(
                                "amount",
                                requireView().inputRechargeAmount.text.toString()
                            )
                            addProperty("operator", operator.id)
                            // Reflects the radio group at the moment of the click, not
                            // serviceType[1].
                            addProperty("rechargeCustomerType", getOperatorType())
                            addProperty(
                                "rechargeRequestType",
                                serviceType[0].toUpperCase(Locale.getDefault())
                            )
                        }
                        // The view model reports back through rechargeStatus, which setObservers
                        // handles.
                        viewModel.callRechargeRequest(mContext, param)
                    }
            }
            R.id.checkPlanText -> {
                val receiver = ApiObserver(mContext, object : ServiceCallback<GenericResponse<List<RechargeCircleResponse>>> {
                    override fun onResponse(
                        response: GenericResponse<List<RechargeCircleResponse>>,
                        requestTags: ApiConstants.ApiTags
                    ) {
                        // The adapter wraps this same circle list, so the clear below removes the
                        // entry added here.
                        val circlePlaceholder = RechargeCircleResponse()
                        circlePlaceholder.name = "Select Circle"
                        circle.add(circlePlaceholder)
                        val adapter = ArrayAdapter(
                            mContext,
                            R.layout.select_item_adapter,
                            circle
                        )

                        adapter.setDropDownViewResource(R.layout.select_item_adapter)
                        requireView().spnCircle.adapter = adapter
                        requireView().spnCircle.visibility = View.VISIBLE

                        val circles = response.result as ArrayList<RechargeCircleResponse>
                        // After the refill, the spinner shows "Select Operator" at position 0
                        // followed by the circles. Because the list is cleared first, repeated
                        // clicks do not pile up entries.
                        circle.clear()
                        val operatorPlaceholder = RechargeCircleResponse()
                        operatorPlaceholder.name = "Select Operator"
                        circle.add(operatorPlaceholder)
                        circle.addAll(circles)
                        adapter.notifyDataSetChanged()
                    }
                })
                // Circles are fetched again on every click of the check-plan text.
                ApiHelper.callRechargeCircle(receiver)
            }
        }
    }

    // Both views route their clicks to onClick.
    override fun setListeners() {
        requireView().btnRecharge.setOnClickListener(this)
        requireView().checkPlanText.setOnClickListener(this)
    }

    // Returns an empty string when neither radio button is checked.
    private fun getOperatorType(): String {
        return when (requireView().rgRechargeType.checkedRadioButtonId) {
            R.id.rbPrepaid -> {
                "PREPAID"
            }
            R.id.rbPostpaid -> {
                "POSTPAID"
            }
            else -> ""
        }
    }

    // Supplies the layout whose views are reached through requireView().
    override fun getLayoutId(): Int {
        return R.layout.fragment_recharge
    }

    // Supplies the view model class for the base fragment.
    override fun getVMClass(): Class<RechargeViewModel> {
        return RechargeViewModel::class.java
    }
}
