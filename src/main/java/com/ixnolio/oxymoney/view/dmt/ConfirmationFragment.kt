/*
 * Shows the outcome screen of a money transfer and sends its confirm request. init reads the
 * request id and MPIN from the arguments, shows the invoice number, and attaches an adapter to the
 * shared statements list. It then sends the confirm through TransactionViewModel and observes the
 * transfer status. Loading states move the host's progress bar, and a success fills the invoice
 * fields and the status banner. A failure shows an alert whose dismissal reports -1 to the
 * callback. The host must be a TransactionActivity, because mContext is cast to it for progress
 * and for the done flag.
 */
package com.ixnolio.oxymoney.view.dmt

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Result
import com.ixnolio.oxymoney.model.responseModel.Statement
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.viewmodel.transaction.TransactionViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.JsonObject

class ConfirmationFragment : BaseFragment<TransactionViewModel>() {
    /**
     * Holds the number shown on the invoice and the value sent as the "object" property of the
     * confirm request.
     */
    private var requestId: String? = "-1"
    /**
     * Passed as-is to callTransferConfirm. It is null when the arguments lack the key.
     */
    private var mpin : String? = null
    private lateinit var statusAdapter : TransactionStatusAdapter

    /**
     * The adapter gets this same list instance, so settingResult refills it in place. Assigning a
     * new list would leave the adapter showing the old one.
     */
    private var statements = ArrayList<Statement>()

    companion object {
        // With a null bundle no arguments are set, so the safe-call reads in init return null and
        // not their "-1" default.
        fun newInstance(bundle: Bundle?): ConfirmationFragment {
            val fragment = ConfirmationFragment()
            bundle?.let {
                fragment.arguments = it
            }
            return fragment
        }
    }
    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btnExit).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_confirmation
    }

    override fun getVMClass(): Class<TransactionViewModel> {
        return TransactionViewModel::class.java
    }

    override fun init() {
        (mContext as TransactionActivity).showProgress()
        // The "-1" default applies only when arguments exist but lack the key. With no arguments
        // at all, requestId becomes null and the invoice reads "INVOICE NO. null".
        requestId = arguments?.getString("requestId","-1")
        mpin = arguments?.getString("mpin",null)
        requireView().findViewById<OxyTextView>(R.id.textInvoiceNo).text  = "INVOICE NO. "+requestId

        statusAdapter = TransactionStatusAdapter(mContext, statements)
        requireView().findViewById<RecyclerView>(R.id.rvStatus).adapter = statusAdapter
        val params = JsonObject()
        // The request body is a single property, for example {"object":"-1"} when no id was
        // passed.
        params.addProperty("object", requestId)
        // A view model kept through a recreation already follows this transfer, so the confirm is
        // sent only once.
        if (viewModel.observeTransferStatus().value == null) viewModel.callTransferConfirm(mContext, mpin, params)
        // The observer is tied to the view's lifecycle, so it detaches with the view. When a new
        // view observes a status that is already set, the stored result is delivered again and
        // redrawn.
        viewModel.observeTransferStatus().observe(viewLifecycleOwner, {
            when(it.status){
                Resource.Status.SUCCESS -> {
                    // A SUCCESS carrying no data throws here.
                    val resultData = it.data!!
                    // Only the exact string "FAILED" takes the failed path. The boolean given to
                    // hideProgress tells the host whether the transfer went through.
                    if (resultData.moneyTransferState == "FAILED"){
                        (mContext as TransactionActivity).hideProgress(false)
                        settingResult(resultData, true)
                    }else  {
                        (mContext as TransactionActivity).hideProgress(true)
                        settingResult(resultData)
                    }

                }
                Resource.Status.FAILED -> {
                    (mContext as TransactionActivity).hideProgress(false)
                    mContext.showAlert(it.message, object: DialogInterface.OnClickListener{
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            // Uses the same code as the exit button, so dismissing the error
                            // leaves the screen the same way.
                            callback?.fragmentCallback(-1, null)
                        }

                    })
                }
                Resource.Status.LOADING -> {
                    // the loading message carries the progress value
                    (mContext as TransactionActivity).updateProgress(it.message!!.toInt())
                }
            }

        })
    }

    /**
     * Marks the host's transaction as done before filling any view. The failed flag paints the
     * banner red first, but the statement block below runs afterwards and can repaint it. For
     * example, failed = true with a last remark of "SUCCESS" ends as "Transaction Successful".
     */
    private fun settingResult(dataResult: Result, failed: Boolean = false) {
          (mContext as TransactionActivity).isTxnDone = true
          val paymentInvoice = dataResult.paymentInvoice

        val beneficiaryInfo = dataResult.paymentInvoice.beneficiaryInfo
        val chargesInfo = dataResult.paymentInvoice.chargesInfo
        requireView().findViewById<OxyTextView>(R.id.textBeneName).text = beneficiaryInfo.beneficiaryName
        requireView().findViewById<OxyTextView>(R.id.textBeneAC).text = beneficiaryInfo.beneficiaryAccountNumber
        requireView().findViewById<OxyTextView>(R.id.textBeneIFSC).text =beneficiaryInfo.beneficiaryIfscCode
        requireView().findViewById<OxyTextView>(R.id.textSenderMobile).text = paymentInvoice.senderMobile

        // The type "verify" is shown as IMPS, and any other type is uppercased, so "neft" becomes
        // "NEFT".
        requireView().findViewById<TextView>(R.id.textTxnMode).text  = if (paymentInvoice.transactionType == "verify") {
            "IMPS"
        } else paymentInvoice.transactionType.uppercase()
        // Amount, total and charges are each formatted by getDoubleAsString and prefixed with the
        // rupee sign.
        requireView().findViewById<TextView>(R.id.textTransferAmt).text  =  String.format("₹"+getDoubleAsString(paymentInvoice.amount))
        requireView().findViewById<TextView>(R.id.textTotalAmt).text  =  String.format("₹"+getDoubleAsString(paymentInvoice.total))
        requireView().findViewById<TextView>(R.id.textCharges).text  = String.format("₹"+getDoubleAsString(chargesInfo.totalCharges))

        requireView().findViewById<OxyTextView>(R.id.tvTxnTime).text  = paymentInvoice.date
        if (failed){
            requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).text = "Transaction Failed"
            requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setTextColor(ContextCompat.getColor(mContext, R.color.color_failed))
            requireView().findViewById<OxyTextView>(R.id.tvTxnTime).setTextColor(ContextCompat.getColor(mContext, R.color.color_failed))
            requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_failed,0,0)
        }

        // An empty statement list leaves both the list and the banner as they were.
        if (paymentInvoice.statements.size > 0) {
            statements.clear()
            statements.addAll(paymentInvoice.statements)
            statusAdapter.notifyDataSetChanged()
            // Only the last statement decides the banner. Remarks are compared uppercased, so
            // "Completed" and "success" both match, and a null remark matches no branch.
            val last = statements[statements.size-1]
            if (last.remark?.uppercase() == "COMPLETED" || last.remark?.uppercase() == "SUCCESS") {
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).text = "Transaction Successful"
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setTextColor(ContextCompat.getColor(mContext, R.color.color_completed))
                requireView().findViewById<OxyTextView>(R.id.tvTxnTime).setTextColor(ContextCompat.getColor(mContext, R.color.color_completed))
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_success,0,0)
            }
            else if (last.remark?.uppercase() == "FAILED")  {
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).text = "Transaction Failed"
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setTextColor(ContextCompat.getColor(mContext, R.color.color_failed))
                requireView().findViewById<OxyTextView>(R.id.tvTxnTime).setTextColor(ContextCompat.getColor(mContext, R.color.color_failed))
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_failed,0,0)
            }
            else if (last.remark?.uppercase() == "PENDING" && last.status?.uppercase() == "NEFT INITIATED") {
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).text = "NEFT INITIATED"
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setTextColor(ContextCompat.getColor(mContext, R.color.color_completed))
                requireView().findViewById<OxyTextView>(R.id.tvTxnTime).setTextColor(ContextCompat.getColor(mContext, R.color.color_completed))
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_success,0,0)
            }
            else if (last.remark?.uppercase() == "PENDING"){
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).text = "Transaction Pending"
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setTextColor(ContextCompat.getColor(mContext, R.color.color_pending))
                requireView().findViewById<OxyTextView>(R.id.tvTxnTime).setTextColor(ContextCompat.getColor(mContext, R.color.color_pending))
                requireView().findViewById<OxyTextView>(R.id.tvTxnStatus).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_txn_pending,0,0)
            }

        }
    }


    /**
     * The fragment is the listener set in setListeners, so the exit button lands here and reports
     * -1 to the host.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.btnExit -> {
                callback?.fragmentCallback(-1, null)
            }
        }
    }

}
