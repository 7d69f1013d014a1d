/*
 * Lists bank branch details for a bank chosen on an earlier screen and lets the user pick one.
 * init reads a string map from the fragment arguments, shows its "bank_name" entry as the screen
 * title, and runs one of two searches depending on whether "account_number" is present. Both
 * searches refill the shared ifscDetailsList that the adapter renders. A failed search or the
 * change button sends IFSCActivity.POP_UP_FRAGMENT to callback, while tapping a row sends the
 * chosen BankResult back with code -1.
 */
package com.ixnolio.oxymoney.view.ifsc

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BankResult
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyTextView

class SelectIFSCFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    private val LOG_TAG = SelectIFSCFragment::class.java.simpleName
    private lateinit var ifscDetailsAdapter: IFSCDetailsAdapter
    /**
     * The adapter holds this same list. Responses clear and refill it in place, so
     * notifyDataSetChanged is enough to show the new rows.
     */
    private val ifscDetailsList = ArrayList<BankResult>()

    override fun getLayoutId(): Int = R.layout.fragment_ifsc_select

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun init() {
        // The non-null cast throws if arguments or this extra is missing. getValue below also
        // throws if "bank_name" is absent.
        val extras = (arguments?.getSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA) as HashMap<String, String>)

        requireView().findViewById<OxyTextView>(R.id.tvBankName).text = extras.getValue("bank_name")
        (mContext as IFSCActivity).setToolbarTitle(extras.getValue("bank_name"))
        requireView().findViewById<RecyclerView>(R.id.rvBankDetails).layoutManager = LinearLayoutManager(mContext)
        // The adapter must exist before either search starts, because both response handlers call
        // notifyDataSetChanged on it.
        ifscDetailsAdapter = IFSCDetailsAdapter(mContext, ifscDetailsList, this)
        requireView().findViewById<RecyclerView>(R.id.rvBankDetails).adapter = ifscDetailsAdapter

        // A search by account number yields a single bank, otherwise a list of branches
        if (extras.containsKey("account_number")) {
            // The whole extras map, including bank_name, is handed to the request.
            ApiHelper.callSearchQueryIFSC(extras, ApiObserver(mContext, object : ServiceCallback<GenericResponse<BankResult>> {
                override fun onResponse(response: GenericResponse<BankResult>, requestApiTags: ApiConstants.ApiTags) {
                    if (response.status.code == ApiConstants.SUCCESS) {
                        ifscDetailsList.clear()
                        // If the result is null, the list stays empty and the view shows no rows.
                        response.result?.let { ifscDetailsList.add(it) }
                        ifscDetailsAdapter.notifyDataSetChanged()
                    } else {
                        // Confirming the error alert leaves this screen by sending the same code
                        // as the change button.
                        mContext.showAlert(response.status.message, { _: DialogInterface, _: Int -> callback?.fragmentCallback(IFSCActivity.POP_UP_FRAGMENT, null) })
                    }
                }
            }))
        } else {
            // Without an account number, the search returns a list of branches.
            ApiHelper.callSearchIFSC(extras, ApiObserver(mContext, object : ServiceCallback<GenericResponse<ArrayList<BankResult>>> {
                override fun onResponse(response: GenericResponse<ArrayList<BankResult>>, requestApiTags: ApiConstants.ApiTags) {
                    if (response.status.code == ApiConstants.SUCCESS) {
                        ifscDetailsList.clear()
                        // A null result leaves the list empty rather than keeping earlier rows.
                        response.result?.let { ifscDetailsList.addAll(it) }
                        ifscDetailsAdapter.notifyDataSetChanged()
                    } else {
                        mContext.showAlert(response.status.message, { _: DialogInterface, _: Int -> callback?.fragmentCallback(IFSCActivity.POP_UP_FRAGMENT, null) })
                    }
                }
            }))
        }
    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.tvChange).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvChange -> {
                callback?.fragmentCallback(IFSCActivity.POP_UP_FRAGMENT, null)
            }
        }
    }

    companion object {
        fun newInstance(bundle: Bundle?): SelectIFSCFragment {
            val fragment = SelectIFSCFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * The position indexes ifscDetailsList directly, so it relies on the adapter rendering that
     * list in the same order.
     */
    override fun onItemClickListener(v: View, position: Int) {
        when (v.id) {
            R.id.row_ifsc_details -> {
                val bundle = Bundle()
                bundle.putSerializable(IFSCActivity.UI_INTENT_EXTRA_DATA, ifscDetailsList[position])
                // A code of -1 carries the selected BankResult to the host under
                // UI_INTENT_EXTRA_DATA.
                callback?.fragmentCallback(-1, bundle)
            }
        }
    }
}
