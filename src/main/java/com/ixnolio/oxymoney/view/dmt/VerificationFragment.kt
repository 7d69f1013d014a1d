/*
 * Shows the outcome of a money transfer verification and decides where the user goes next. init
 * reads requestId and mpin from the arguments, sends the confirm call through TransactionViewModel
 * unless its status LiveData already holds a value, and then observes that LiveData. LOADING
 * updates the activity's progress, SUCCESS fills the invoice views through settingResult, and
 * FAILED shows an alert. The label put on the button by the success branch decides what onClick
 * does: "EXIT" ends the flow, and any other label passes the next request id and the mpin on to
 * the confirmation step. The host must be a TransactionActivity, because each progress call casts
 * mContext to it.
 */
package com.ixnolio.oxymoney.view.dmt

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Result
import com.ixnolio.oxymoney.model.responseModel.Statement
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.viewmodel.transaction.TransactionViewModel
import com.google.gson.JsonObject

import kotlinx.android.synthetic.main.fragment_verification.view.*

class VerificationFragment : BaseFragment<TransactionViewModel>(){

    private var mpin: String? = null

    private lateinit var statusAdapter : TransactionStatusAdapter
    private val statements = arrayListOf<Statement>()
    // Starts as "-1", is replaced by the argument in init, and on a verification result is
    // replaced again by the next request's id, which is the value onClick forwards.
    private var requestId: String? = "-1"

    companion object{
        fun newInstance(bundle: Bundle?) : VerificationFragment{
            val fragment = VerificationFragment()
            bundle?.let { fragment.arguments = it }
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.fragment_verification

    override fun getVMClass() = TransactionViewModel::class.java

    override fun setListeners() {
        view!!.btnProceed.setOnClickListener(this)
    }

    override fun init() {
        (mContext as TransactionActivity).showProgress()
        // A missing "requestId" key gives "-1", but with no arguments at all the safe call leaves
        // requestId null, and the heading then reads "INVOICE NO. null".
        requestId = arguments?.getString("requestId", "-1")
        mpin = arguments?.getString("mpin", null)


        // Stays disabled until a SUCCESS result arrives, so onClick cannot forward the id that
        // came in the arguments before it is swapped for the next request's id.
        view!!.btnProceed.isEnabled = false
        view!!.textInvoiceNo.text = "INVOICE NO. $requestId"

        statusAdapter = TransactionStatusAdapter(mContext, statements)
        view!!.rvStatus.apply { adapter = statusAdapter }

        val jsonObj = JsonObject().apply {
            addProperty("object", requestId)
        }
        // A view model kept through a recreation already follows this request, so the confirm is
        // sent only once.
        if (viewModel.observeTransferStatus().value == null) viewModel.callTransferConfirm(mContext, mpin, jsonObj)
        viewModel.observeTransferStatus().observe(viewLifecycleOwner, Observer {
            when (it.status) {
                Resource.Status.LOADING -> {
                    // The LOADING message must hold the progress as a decimal integer string; a
                    // null or non-numeric message throws here.
                    val progress = Integer.parseInt(it.message!!)
                    (mContext as TransactionActivity).updateProgress(progress)
                }
                Resource.Status.SUCCESS -> {
                    val res = it.data!!
                    val state = res.moneyTransferState
                    // Only these two states lead on to the confirmation step; any other successful
                    // state is treated as final and the button becomes EXIT.
                    if(state == "VERIFICATION_MATCH" || state == "VERIFICATION_MISMATCH") {
                        (mContext as TransactionActivity).hideProgress(true)
                        // The heading keeps the original id, while the id kept here for forwarding
                        // belongs to the follow-up request.
                        requestId = res.nextRequest.requestId
                        settingResult(res)
                        view!!.btnProceed.isEnabled = true
                        view!!.btnProceed.text = "PROCEED"
                        // A mismatch still enables PROCEED; the alert only warns, and the user
                        // decides whether to go on.
                        if(res.moneyTransferState == "VERIFICATION_MISMATCH") showAlert(mContext,"Verification Mismatch, proceed to continue or back to cancel transaction.", null, null)
                    }else{
                        (mContext as TransactionActivity).hideProgress(false)
                        settingResult(res)
                        view!!.btnProceed.isEnabled = true
                        view!!.btnProceed.text = "EXIT"
                    }
                }
                Resource.Status.FAILED -> {
                    (mContext as TransactionActivity).hideProgress(false)
                    showAlert(mContext,
                        "System error occurred while performing this transaction.",
                        DialogInterface.OnClickListener { _, _ ->
                            callback?.fragmentCallback(-1, null)
                        })
                }

            }
        })

    }

    private fun settingResult(res : Result){
        val payInv = res.paymentInvoice
        val beneInfo = res.paymentInvoice.beneficiaryInfo
        val oxyTxnDetails = res.paymentInvoice.chargesInfo

        view!!.textBeneName.text = beneInfo.beneficiaryName
        view!!.textBeneAC.text = beneInfo.beneficiaryAccountNumber
        view!!.textBeneIFSC.text = beneInfo.beneficiaryIfscCode
        view!!.textSenderMobile.text = payInv.senderMobile
        // A "verify" transaction is shown as IMPS
        view!!.textTxnMode.text = if(payInv.transactionType == "verify") "IMPS" else payInv.transactionType.toUpperCase()
        view!!.textTransferAmt.text = String.format("₹" + getDoubleAsString(payInv.amount))
        view!!.textTotalAmt.text = String.format("₹" + getDoubleAsString(payInv.total))
        view!!.textCharges.text = String.format("₹" + getDoubleAsString(oxyTxnDetails.totalCharges))

        // Rows are replaced only when the response carries statements; an empty list leaves
        // whatever rows were shown before.
        if(payInv.statements.size > 0) {
            statements.clear()
            statements.addAll(payInv.statements)
            statusAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.btnProceed -> {
                // The button text doubles as the state flag, so this literal must match the "EXIT"
                // set in init's observer.
                if(view!!.btnProceed.text == "EXIT") callback?.fragmentCallback(-1, null)
                else{
                    val bundle = Bundle()
                    bundle.putString("requestId", requestId)
                    // The mpin from the arguments is passed on unchanged, so the confirmation step
                    // gets the same value this fragment used for its confirm call.
                    bundle.putString("mpin", mpin)
                    callback?.fragmentCallback(TransactionActivity.TRANSACTION_CONFIRMATION, bundle)
                }
            }
        }
    }

}
