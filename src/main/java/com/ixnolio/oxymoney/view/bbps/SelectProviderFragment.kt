/*
 * Lists the providers for a bill-payment service so the user can pick one. init reads a
 * pipe-separated service type and a position from the arguments, calls either the operator or the
 * biller endpoint with the first type segment, and appends the results to the list shared with
 * SelectProviderAdapter. A tap on a provider flagged as down shows an alert. Any other tap adds
 * the provider to the arguments bundle and passes it to the host's fragmentCallback. A failed
 * fetch shows the server message, and dismissing it reports -1 with no bundle.
 */
package com.ixnolio.oxymoney.view.bbps

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.viewmodel.BaseViewModel

import kotlinx.android.synthetic.main.fragment_select_provider.*

import java.util.Locale

class SelectProviderFragment : BaseFragment<BaseViewModel>(), ItemClickListener {
    private lateinit var serviceType: List<String>
    private val operator = ArrayList<BBPSResponse>()

    companion object {
        fun newInstance(bundle: Bundle?): SelectProviderFragment {
            val fragment = SelectProviderFragment()
            if (bundle != null)
                fragment.arguments = bundle

            return fragment
        }
    }

    override fun init() {
        // EXTRA_OXY_SERVICE_TYPE must be present or the !! throws; for "A|B" only "A" is used,
        // sent as "A" upper-cased.
        serviceType = arguments?.getString("EXTRA_OXY_SERVICE_TYPE")!!.split("|")

        // The adapter and the response handler share the same operator list, so appending to it
        // and notifying is enough to update the rows.
        val adapter = SelectProviderAdapter(mContext, operator, this)
        rvProvider.adapter = adapter
        val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<ArrayList<BBPSResponse>>> {
            override fun onResponse(response: GenericResponse<ArrayList<BBPSResponse>>, requestApiTags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    operator.addAll(response.result as ArrayList<BBPSResponse>)
                    adapter.notifyDataSetChanged()
                } else {
                    showAlert(mContext, response.status.message, { dialog, which ->
                        callback?.fragmentCallback(-1, null)
                    })
                }
            }
        })

        // Positions 1 and 2 fetch operators, and 3 fetches billers; any other value, including the
        // -1 default or missing arguments, sends no request and leaves the list empty.
        when (arguments?.getInt("EXTRA_OXY_SERVICE_POS", -1)) {
            1, 2 ->
                ApiHelper.callGetOperator(serviceType[0].toUpperCase(Locale.getDefault()), observer)
            3 ->
                ApiHelper.callBillersProvider(serviceType[0].toUpperCase(Locale.getDefault()), observer)
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_select_provider

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun setListeners() {

    }

    override fun onClick(v: View) {

    }

    override fun onItemClickListener(v: View, position: Int) {
        val provider = operator[position]
        // The flags are compared as the string "1", and null or empty flags count as available;
        // the operator flag is checked before the provider flag.
        if (!TextUtils.isEmpty(provider.isOperatorDown) && provider.isOperatorDown.equals("1"))
            showAlert(mContext, "Operator is currently unavailable", null)
        else if (!TextUtils.isEmpty(provider.isProviderDown) && provider.isProviderDown.equals("1"))
            showAlert(mContext, "Service provider is currently unavailable", null)
        else {
            // Yields -1 both when the key is absent and when there are no arguments at all.
            val requestFor = arguments?.getInt("EXTRA_OXY_SERVICE_POS", -1) ?: -1
            // The provider is written into this fragment's own arguments, so the host gets back
            // the original service type and position plus the chosen provider under "operator";
            // with no arguments the host receives null.
            arguments?.putSerializable("operator", provider)

            callback?.fragmentCallback(requestFor, arguments)
        }
    }

    /**
     * The hosting context is cast to OxyServicesActivity to set the title, so hosting this
     * fragment in any other activity throws on resume.
     */
    override fun onResume() {
        super.onResume()
        (mContext as OxyServicesActivity).setToolbarTitle("Select Provider")
    }
}
