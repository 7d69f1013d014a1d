/*
 * Lets the user type a UPI ID, checks it with the server, and on success forwards the payee's name
 * and the entered ID to the final pay screen. The verify button starts the request, and the
 * response handler either builds the bundle for SERVICE_UPI_FINAL_PAY or shows the server's
 * message in an alert whose button reports -1 with no bundle to the host. The request body and the
 * forwarded bundle both read the ID from the same text field, the second time when the response
 * arrives. On each resume, recent UPI IDs are parsed from a ~ separated preference into the list
 * the adapter shows.
 */
package com.ixnolio.oxymoney.view.upi

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.location.LocationManager
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.UPIRecentsList
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.upi.UPIValidateVPA
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.getLocalIpAddress
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyButton
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.google.gson.JsonObject

class UPIToUpiIdFragment : BaseFragment<BaseViewModel>(), ItemClickListener {

    private lateinit var location: LocationManager
    /**
     * Backing list for the recents adapter, replaced on every resume.
     */
    private var recentsUPIId = arrayListOf<UPIRecentsList>()

    companion object {
        fun newInstance(arguments: Bundle?): UPIToUpiIdFragment {
            val fragment = UPIToUpiIdFragment()
            arguments?.let { fragment.arguments = it }
            return fragment

        }

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_u_p_i_to_upi_id
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun init() {

    }

    override fun setListeners() {
        requireView().findViewById<OxyButton>(R.id.btn_verify).setOnClickListener(this)
    }

    override fun onItemClickListener(v: View, position: Int) {
        mContext.showToast(position.toString())
    }

    /**
     * Builds the JSON body from the device's local IP, the stored user number and the typed ID,
     * then sends it with the progress flag on.
     */
    private fun callValidateVPAUPI() {
        val apiObserver =
            ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<UPIValidateVPA>> {
                override fun onResponse(
                    response: GenericResponse<UPIValidateVPA>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    // Only a status code equal to ApiConstants.SUCCESS moves on to payment; any
                    // other code is shown to the user as an alert.
                    if (response.status.code == ApiConstants.SUCCESS) {
                        val vpaResponse = response.result
                        val mobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
                        val bundle = Bundle()
                        // When the result is null the name goes into the bundle as null.
                        bundle.putString("name", vpaResponse?.name)
                        bundle.putString(
                            "",
                            requireView().findViewById<OxyEditText>(R.id.tvVpa).text.toString()
                        )
                        bundle.putString("payeeType", "")
                        bundle.putString("mobile", mobileNo)
                        callback?.fragmentCallback(OxyServicesActivity.SERVICE_UPI_FINAL_PAY, bundle)
                    } else {
                        mContext.showAlert(response.status.message, DialogInterface.OnClickListener { _, _ ->
                            callback?.fragmentCallback(-1,null)
                        })
                    }
                }

                // Errors get only the default handling from ServiceCallback.
                override fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {
                    super.onError(e, requestApiTags)
                }
            })
        val params = JsonObject()
        // Falls back to an empty string when no user number is stored.
        val mobileNo = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        params.addProperty("deviceIp", getLocalIpAddress())
        params.addProperty("", "mobile")
        params.addProperty("location", "Noida")
        params.addProperty("mobileNo", mobileNo)
        params.addProperty("", requireView().findViewById<OxyEditText>(R.id.tvVpa).text.toString())
        // Set before the call is made, so the observer shows progress while the request is
        // pending.
        apiObserver.showProgress = true
        ApiHelper.callValidateVPAUPI(apiObserver, params)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_verify -> {
                callValidateVPAUPI()
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onResume() {
        super.onResume()
        recentsUPIId = arrayListOf<UPIRecentsList>()
        val preference = OxyPref.get().getString("PREF_RECENTS_VPA", "")
        // Trimming before the split keeps surrounding whitespace out of the first and last
        // entries; empty pieces are skipped below.
        val rInput = preference.trim().split("~")
        val adapter = SelectUPIRecentsAdapter(mContext, "", recentsUPIId, this)
        requireView().findViewById<RecyclerView>(R.id.rvUPIRecents).adapter = adapter
        rInput.forEach { input ->
            if (input.isNotEmpty()) {
                val remarkWithTime = input.split(*charArrayOf())
                // As with the mobile recents, index 0 is the time and index 1 the VPA, and the
                // other two fields stay blank.
                val item = UPIRecentsList(
                    vpa = remarkWithTime[1],
                    time = remarkWithTime[0],
                    "",
                    ""
                )
                recentsUPIId.add(item)
            }
        }
        // Needed because the adapter was attached before the list was filled.
        adapter.notifyDataSetChanged()
    }
}
