/*
 * Shows the user's saved beneficiaries in a searchable list and lets them activate, deactivate,
 * delete or pay one. init fills beneficiaryList from the customer profile, and the adapter built
 * on that same list displays it; typing in the search box narrows the adapter's list through its
 * filter. A tap on a row's options icon opens a popup menu, and each confirmed menu action sends a
 * request whose reply comes back to this fragment. A tap on the row itself checks the pending
 * transfer state before opening the transaction screen. Replies to all three menu requests reach
 * the single onResponse, which tells them apart by the tag set on each observer.
 */
package com.ixnolio.oxymoney.view.dmt

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.Beneficiary
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.Result
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiConstants.SUCCESS
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.QuickAction
import kotlinx.android.synthetic.main.fragment_bank_transfer.*
import kotlinx.android.synthetic.main.popup_beneficiary_menu.view.*
import java.util.ArrayList

/**
 * The fragment is its own click, text and service listener, so the button, the search box, the
 * adapter and the menu observers all call back into this one object.
 */
class BankTransferFragment : BaseFragment<BaseViewModel>(), ItemClickListener,
    TextWatcher, ServiceCallback<GenericResponse<String>> {
    /**
     * Handed to the adapter when it is built; init appends to this list and then notifies the
     * adapter, so no new list is ever assigned.
     */
    private val beneficiaryList = ArrayList<Beneficiary>()
    private var beneficiaryAdapter: BeneficiaryAdapter? = null

    private var userResult: UserResult? = null

    override fun getVMClass() = BaseViewModel::class.java

    override fun getLayoutId() = R.layout.fragment_bank_transfer

    /**
     * Requires mContext to be an OxyServicesActivity, since the cast throws otherwise. The adapter
     * is attached before the profile request, so the list is in place and empty until the response
     * fills it.
     */
    override fun init() {
        (mContext as OxyServicesActivity).setToolbarTitle("Bank Transfer")

        beneficiaryAdapter = BeneficiaryAdapter(mContext, beneficiaryList, this)
        rvBeneficiary.adapter = beneficiaryAdapter
        rvBeneficiary.setEmptyView(emptyView)

        rvBeneficiary.addItemDecoration(
            DividerItemDecoration(
                mContext,
                DividerItemDecoration.VERTICAL
            )
        )

        (mContext as OxyServicesActivity).callCustomerProfile(object :
            ServiceCallback<GenericResponse<UserResult>> {
            override fun onResponse(
                response: GenericResponse<UserResult>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                // On SUCCESS, a null result or null beneficiary list adds nothing, but the adapter
                // is still refreshed; any other code shows the server's message and adds nothing.
                when (response.status.code) {
                    SUCCESS -> {
                        response.result?.beneficiary?.let { beneficiaryList.addAll(it) }
                        beneficiaryAdapter?.notifyDataSetChanged()
                    }

                    else -> showAlert(mContext, response.status.message)
                }
            }
        })
    }

    /**
     * Both listeners are this fragment: button taps reach onClick, and every change in inputSearch
     * reaches onTextChanged.
     */
    override fun setListeners() {
        btnAddBank.setOnClickListener(this)
        inputSearch.addTextChangedListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Navigation is left to the host through callback, with no data; if callback is null,
            // nothing happens.
            R.id.btnAddBank -> callback?.fragmentCallback(
                OxyServicesActivity.SERVICE_NEW_BENEFICIARY,
                null
            )
        }
    }

    override fun onItemClickListener(v: View, position: Int) {
        // The position is one in the adapter's displayed list, which a search may have narrowed.
        val beneficiary = beneficiaryAdapter!!.getItem(position)

        // v is the tapped child view, so its id chooses between the options icon and the whole
        // row.
        when (v.id) {
            R.id.iv_options -> {
                val inflater = LayoutInflater.from(mContext)
                val optionsView = inflater.inflate(R.layout.popup_beneficiary_menu, null)
                val quickAction = QuickAction(context, R.style.PopupAnimation, optionsView)
                quickAction.show(v)

                // The menu offers the opposite of the current status: an active beneficiary gets
                // Deactivate with a cross icon, and an inactive one gets Activate with a check
                // icon.
                if (beneficiary.status) {
                    optionsView.optionStatus.text = "Deactivate"
                    optionsView.optionStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_cross,
                        0,
                        0,
                        0
                    )
                } else {
                    optionsView.optionStatus.text = "Activate"
                    optionsView.optionStatus.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_check,
                        0,
                        0,
                        0
                    )
                }

                // beneficiary was looked up when the menu opened, so this click acts on that entry
                // even if the search text changes afterwards.
                optionsView.optionStatus.setOnClickListener {
                    quickAction.dismiss()

                    if (beneficiary.status) {
                        val message =
                            String.format(
                                "Are you sure you want to deactivate %s?",
                                beneficiary.name
                            )
                        // The request is built only inside the lambda passed to showAlert, so
                        // nothing is sent unless that lambda runs.
                        showAlert(
                            mContext,
                            message,
                            { _, _ ->
                                val observer = ApiObserver(mContext, this)
                                observer.setRequestTag(ApiConstants.ApiTags.CALL_DEACTIVE_BENEFICIARY)
                                ApiHelper.callDeactivateBeneficiary(
                                    beneficiary.id.toString(),
                                    observer
                                )
                            }
                        )
                    } else {
                        val message =
                            String.format("Are you sure you want to activate %s?", beneficiary.name)
                        showAlert(
                            mContext,
                            message,
                            { _, _ ->
                                val observer = ApiObserver(mContext, this)
                                observer.setRequestTag(ApiConstants.ApiTags.CALL_ACTIVE_BENEFICIARY)
                                ApiHelper.callActivateBeneficiary(beneficiary.id.toString(), observer)
                            }
                        )
                    }
                }

                optionsView.optionDelete.setOnClickListener {
                    quickAction.dismiss()

                    val message =
                        String.format("Are you sure you want to delete %s?", beneficiary.name)
                    showAlert(
                        mContext,
                        message,
                        { _, _ ->
                            val observer = ApiObserver(mContext, this)
                            observer.setRequestTag(ApiConstants.ApiTags.CALL_DELETE_BENEFICIARY)
                            ApiHelper.callDeleteBeneficiary(beneficiary.id.toString(), observer)
                        }
                    )
                }
            }

            // Only an active beneficiary can start a transfer; an inactive one gets an alert and
            // no request is sent.
            R.id.row_beneficiary -> {
                if (beneficiary.status) {
                    // This observer has its own callback rather than the fragment, so the transfer
                    // status reply never reaches the tagged onResponse below.
                    val observer = ApiObserver(
                        mContext,
                        object : ServiceCallback<GenericResponse<Result>> {
                            override fun onResponse(
                                response: GenericResponse<Result>,
                                requestApiTags: ApiConstants.ApiTags
                            ) {
                                // Only the result decides here, and the status code is not
                                // checked. A null result, or any state other than PROGRESS or
                                // SUBMITTED, opens the transaction screen. A null
                                // moneyTransferState, for example, matches neither check and also
                                // launches it.
                                val limits = response.result
                                if (limits != null) {
                                    when {
                                        limits.moneyTransferState.equals("PROGRESS") -> showAlert(mContext, "Your previous transaction is under process.")
                                        limits.moneyTransferState.equals("SUBMITTED") -> showAlert(mContext, "Your previous transaction is under process.")
                                        else -> {
                                            val data = Bundle()
                                            // Beneficiary must be Serializable for this call, and
                                            // the receiving screen has to read it under this same
                                            // key.
                                            data.putSerializable("beneficiary", beneficiary)
                                            UIIntents.get().launchTransactionActivity(mContext, data)
                                        }
                                    }
                                } else {
                                    val data = Bundle()
                                    data.putSerializable("beneficiary", beneficiary)
                                    UIIntents.get().launchTransactionActivity(mContext, data)
                                }
                            }
                        }
                    )
                    ApiHelper.callTransferStatus(observer)
                } else {
                    showAlert(mContext, "Selected beneficiary is deactivated", null)
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {}

    override fun beforeTextChanged(
        charSequence: CharSequence?,
        start: Int, count: Int, after: Int
    ) {
    }

    override fun onTextChanged(
        charSequence: CharSequence?,
        start: Int, before: Int, count: Int
    ) {
        // Filters on the whole current text, not just the changed range, so start, before and
        // count are unused; a null adapter or filter skips filtering.
        beneficiaryAdapter?.filter?.filter(charSequence)
    }

    /**
     * Handles only the three menu requests, choosing the branch by tag rather than by response
     * content; any other tag is ignored.
     */
    override fun onResponse(
        response: GenericResponse<String>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        when (requestApiTags) {
            ApiConstants.ApiTags.CALL_ACTIVE_BENEFICIARY -> {
                when (response.status.code) {
                    SUCCESS -> {
                        // On SUCCESS, the adapter's data is updated in place rather than reloaded
                        // from the server; on failure, the data is left as it was and the server
                        // message is shown.
                        beneficiaryAdapter?.updateBeneficiaryStatus(true)
                    }

                    else -> showAlert(mContext, response.status.message)
                }
            }

            ApiConstants.ApiTags.CALL_DEACTIVE_BENEFICIARY -> {
                when (response.status.code) {
                    SUCCESS -> {
                        beneficiaryAdapter?.updateBeneficiaryStatus(false)
                    }

                    else -> showAlert(mContext, response.status.message)
                }
            }

            ApiConstants.ApiTags.CALL_DELETE_BENEFICIARY -> {
                when (response.status.code) {
                    // A successful delete removes the entry through the adapter, and no new
                    // profile request is made.
                    SUCCESS -> beneficiaryAdapter?.deleteBeneficiary()
                    else -> showAlert(mContext, response.status.message)
                }
            }
            else -> {}
        }
    }

    companion object {
        /**
         * Takes no arguments, because the fragment loads what it needs itself in init.
         */
        fun newInstance() = BankTransferFragment()
    }
}
