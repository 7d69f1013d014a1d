/*
 * Lets the user file a UPI complaint. init loads complaint subjects into a spinner, and proceed
 * posts the email, original transaction id, chosen subject and stored mobile number. The subjects
 * list is shared between the spinner's ArrayAdapter and the response handler, which rewrites it in
 * place and then notifies. A placeholder sits at position 0, so callComplaintRegister refuses that
 * position or an empty selection. On success it alerts and goes back; otherwise, dismissing the
 * alert calls the host callback with -1 and null.
 */
package com.ixnolio.oxymoney.view.upi

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter

import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.upi.UPIComplaintRegister
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.getLocalIpAddress
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject
import kotlinx.android.synthetic.main.fragment_u_p_i_complaint_register.*

class UPIComplaintRegisterFragment : BaseFragment<BaseViewModel>() {
    // Backs the spinner adapter and is mutated in place, never reassigned.
    private var subjects = ArrayList<String>()


    companion object {
        fun newInstance(bundle: Bundle?): UPIComplaintRegisterFragment {
            return UPIComplaintRegisterFragment()
                .apply { bundle?.let { setArguments(it) } }
        }
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_u_p_i_complaint_register
    }

    override fun init() {
        // The spinner gets no adapter and stays as laid out until this response arrives.
        val observer = ApiObserver(mContext, object : ServiceCallback<GenericResponse<List<String>>> {
            override fun onResponse(response: GenericResponse<List<String>>, requestTags: ApiConstants.ApiTags) {
                subjects.add("Select Circle")
                // The adapter wraps this same list object, so the clear and adds below show once
                // it is notified.
                val subjectAdapter = ArrayAdapter(mContext, R.layout.select_item_adapter, subjects)
                subjectAdapter.setDropDownViewResource(R.layout.select_item_adapter)
                spnComplaintSubjects.adapter = subjectAdapter
                spnComplaintSubjects.visibility = View.VISIBLE
                // After this the list is "Select Subject" followed by the server's subjects; for
                // example, two subjects give three entries, and only positions 1 and 2 pass the
                // check in callComplaintRegister.
                subjects.clear()
                subjects.add("Select Subject")
                // A refusal shows its message and leaves only the placeholder.
                if (response.status.code == ApiConstants.SUCCESS) {
                    // The result is cast to ArrayList, so the parsed list must be of that type.
                    subjects.addAll(response.result as ArrayList<String>)
                } else {
                    showAlert(mContext, response.status.message)
                }
                subjectAdapter.notifyDataSetChanged()
            }

            override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {
                super.onError(e, tags)
            }
        })
        // Requested once each time init runs.
        ApiHelper.callComplaintSubjects(observer)
    }

    override fun setListeners() {
        btn_proceed.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_proceed -> callComplaintRegister()
        }
    }

    private fun callComplaintRegister() {
        // Position 0 is the placeholder; before the subjects load nothing is selected.
        if (spnComplaintSubjects.selectedItemPosition <= 0) {
            showAlert(mContext, "Please select subject")
            return
        }
        // requireContext throws if the fragment is no longer attached when proceed is handled.
        val observer = ApiObserver(requireContext(), object : ServiceCallback<GenericResponse<UPIComplaintRegister>> {
            override fun onResponse(
                response: GenericResponse<UPIComplaintRegister>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                when (response.status.code) {
                    ApiConstants.SUCCESS -> {
                        showAlert(
                            mContext, "Your Complaint is successfully Registered"
                        )
                        // The back navigation happens right away, not when the success alert is
                        // dismissed.
                        activity?.onBackPressed()
                    }
                    else -> {
                        // Only the failure dialog notifies the host, and it does so when the
                        // dialog is dismissed.
                        showAlert(mContext, response.status.message, { _, _ ->
                            this@UPIComplaintRegisterFragment.callback?.fragmentCallback(
                                -1,
                                null
                            )
                        })
                    }
                }
            }

            override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {
                super.onError(e, tags)
            }
        })
        val mobile_number = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        val IP = getLocalIpAddress()
        val body = JsonObject()
        body.addProperty("email", email.text.toString())
        body.addProperty("orgTxnId", orgTxnId.text.toString())
        // The subject's text itself is sent, not its spinner index.
        body.addProperty("subject", spnComplaintSubjects.selectedItem.toString())
        body.addProperty("mobile", mobile_number)
        // Asks the observer to show its progress indicator while the complaint request runs.
        observer.setShowProgress(true)
        ApiHelper.callUPIComplaintRegister(observer, body)
    }

}
