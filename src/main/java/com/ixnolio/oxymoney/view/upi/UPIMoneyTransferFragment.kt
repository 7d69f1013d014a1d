/*
 * Shows a menu of UPI actions and passes the choice to the host instead of opening anything
 * itself. Each of the eight tiles sends its own service constant from OxyServicesActivity through
 * the fragment callback, with null data. The host activity then decides which screen to show.
 */
package com.ixnolio.oxymoney.view.upi

import android.os.Bundle
import android.view.View
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.fragment_u_p_i_money_transfer.*

class UPIMoneyTransferFragment : BaseFragment<BaseViewModel>() {


    companion object {

        /**
         * A null bundle leaves arguments unset; the code in this class never reads its arguments.
         */
        fun newInstance(bundle: Bundle?): UPIMoneyTransferFragment {
            val upiMoneyTransferFragment = UPIMoneyTransferFragment()
            bundle?.let {
                upiMoneyTransferFragment.arguments = it
            }
            return upiMoneyTransferFragment
        }
    }

    override fun init() {

    }

    // Each tile id maps to exactly one service constant, and other ids are ignored. If callback is
    // null, a tap does nothing.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_upi_to_contact -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_TO_CONTACT, null)
            }
            R.id.ll_upi_to_id -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_TO_ID, null)
            }
            R.id.ll_upi_to_acc -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_TO_ACC, null)
            }
            R.id.ll_upi_my_qr -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_TO_MY_QR, null)
            }
            R.id.ll_upi_complaint -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_COMPLAINT_REGISTER, null)
            }
            R.id.ll_upi_sacn_pay -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_SCAN_PAY, null)
            }
            R.id.ll_upi_transaction_history -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_TRANSACTION_HISTORY, null)
            }
            R.id.ll_upi_complaint_list -> {
                callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_COMPLAINT_LIST, null)
            }
        }
    }


    // All eight tiles share the single onClick handler, so a new tile needs both a listener here
    // and a branch in onClick.
    override fun setListeners() {
        ll_upi_to_contact.setOnClickListener(this)
        ll_upi_to_id.setOnClickListener(this)
        ll_upi_to_acc.setOnClickListener(this)
        ll_upi_sacn_pay.setOnClickListener(this)
        ll_upi_my_qr.setOnClickListener(this)
        ll_upi_complaint.setOnClickListener(this)
        ll_upi_transaction_history.setOnClickListener(this)
        ll_upi_complaint_list.setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_u_p_i_money_transfer
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
