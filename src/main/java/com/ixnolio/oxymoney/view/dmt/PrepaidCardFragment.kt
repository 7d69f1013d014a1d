/*
 * Shows a prepaid card menu inside OxyServicesActivity, where each of its two rows only reports a
 * code to the host callback. It also holds a chain of card-user requests. The chain creates the
 * user from stored preferences, then repeatedly polls registration status by the returned id, then
 * looks the user up by mobile number. A failed lookup starts creation again. apiCount is the one
 * piece of state shared across these calls, and it caps the polling.
 */
package com.ixnolio.oxymoney.view.dmt

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.CardUserResult
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.retrofit.ApiConstants.ApiTags
import com.ixnolio.oxymoney.retrofit.ApiConstants.SUCCESS
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.DialogCallback
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.google.gson.JsonObject

class PrepaidCardFragment : BaseFragment<BaseViewModel>(), DialogCallback {
    /**
     * Counts status re-polls. Nothing in this class resets it, so the limit of 100 covers every
     * poll made over the fragment's life.
     */
    var apiCount: Int = 0
    companion object {
        fun newInstance(): PrepaidCardFragment {
            return PrepaidCardFragment()
        }
    }

    /**
     * Both rows use the fragment itself as their listener, so taps are dispatched in onClick.
     */
    override fun setListeners() {
        requireView().findViewById<LinearLayout>(R.id.ll_create_card).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.ll_your_cards).setOnClickListener(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_prepaid_card
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Throws ClassCastException if the host is not an OxyServicesActivity.
     */
    override fun init() {
        (mContext as OxyServicesActivity).setToolbarTitle("Prepaid Card")
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_create_card -> {
                // Each row only passes a code to the callback, and the host decides what follows.
                // Nothing happens if no callback is set.
                callback?.fragmentCallback(16, null)
            }
            R.id.ll_your_cards -> {
                callback?.fragmentCallback(15, null)
            }
        }
    }

    /**
     * On SUCCESS, the numeric result is converted with toString and used as the transaction id for
     * status polling. Any other code shows the server message, and dismissing it reports -1.
     */
    private fun callCreateUser(){
        val observer = ApiObserver<GenericResponse<Number>>(
            mContext,
            object : ServiceCallback<GenericResponse<Number>> {
                override fun onResponse(
                    response: GenericResponse<Number>,
                    requestApiTags: ApiTags
                ) {
                    if (response.status.code == SUCCESS) {
                        callCreateUserStatus(response.result.toString())
                    } else {
                        mContext.showAlert(response.status.message, object:
                            DialogInterface.OnClickListener{
                            override fun onClick(dialog: DialogInterface?, which: Int) {
                                callback?.fragmentCallback(-1, null)
                            }
                        })
                    }
                }

                // Leaves the error to the default handling in ServiceCallback.
                override fun onError(e: ResourceError, tags: ApiTags) {
                    super.onError(e, tags)
                }
            })
        // The mobile number falls back to "" when it is not stored. The name is null when no
        // UserResult is saved, and Gson then writes a JSON null.
        val userNO = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        val data = JsonObject()
        data.addProperty("name", OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)?.name)
        data.addProperty("mobile", userNO)
        data.addProperty("dob","2024-02-29")
        data.addProperty("gender","MALE")

        // Progress stays hidden for creation and polling; only the mobile lookup shows it.
        observer.showProgress = false
        ApiHelper.callCardCreateUser(observer, data)
    }

    /**
     * Each re-poll is sent at once from inside the previous response, with no delay in between. If
     * the server keeps answering 2020, apiCount climbs to 100. The next 2020 then fails the first
     * test and falls to the last branch, showing the registration-failed alert.
     */
    private fun callCreateUserStatus(txnId: String){
        val observer = ApiObserver<GenericResponse<Any>>(
            mContext,
            object : ServiceCallback<GenericResponse<Any>> {
                override fun onResponse(
                    response: GenericResponse<Any>,
                    requestApiTags: ApiTags
                ) {
                    // keep polling while the registration is still in progress, up to 100 times
                    if ((response.status.code == 2020 || response.status.code==4200) && apiCount < 100){
                        apiCount++
                        callCreateUserStatus(txnId)
                    }
                   else if (response.status.code == SUCCESS) {
                       callCreateUserStatusByMobile()
                    }
                    else if (response.status.code == 4201){
                        mContext.showAlert("User Expired")
                    }
                    else {
                       mContext.showAlert("User Regestration Failed, Contact Support")
                    }
                }

                override fun onError(e: ResourceError, tags: ApiTags) {
                    super.onError(e, tags)
                }
            })
         observer.showProgress = false
        ApiHelper.callCardCreateUserStatus(observer, txnId)
    }

    /**
     * On SUCCESS the result is read through a safe call because it may be null. Any non-success
     * code, or a network error, calls callCreateUser and starts the whole chain over.
     */
    private fun callCreateUserStatusByMobile(){
        val observer = ApiObserver<GenericResponse<CardUserResult>>(
            mContext,
            object : ServiceCallback<GenericResponse<CardUserResult>> {
                override fun onResponse(
                    response: GenericResponse<CardUserResult>,
                    requestApiTags: ApiTags
                ) {
                    if (response.status.code == SUCCESS) {
                        val data = response.result
                        if (data?.kycType == "Min KYC"){

                        }
                    } else {
                        callCreateUser()
                    }
                }

                override fun onError(e: ResourceError, tags: ApiTags) {
                    callCreateUser()
                }
            })
        val userNO = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        observer.showProgress = true
        ApiHelper.callCardCreateUserStatusByMobile(observer, userNO)
    }

    override fun onCallback(bundle: Bundle) {

    }
}
