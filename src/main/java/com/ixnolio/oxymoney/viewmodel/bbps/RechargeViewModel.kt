/*
 * Validates recharge form fields and runs a recharge as three network steps: a request call
 * returns a request id, a confirm call sends that id, and a status call repeats while the recharge
 * is SUBMITTED. Each call goes through ApiObserver with this ViewModel as its ServiceCallback, and
 * onResponse picks the next step from the tag the call was sent with. The request id and the
 * context are fields shared by all three steps. They are set during the first step, so
 * callRechargeRequest must start the chain. Progress, failure and the final result are all posted
 * to one LiveData, exposed as rechargeStatus.
 */
package com.ixnolio.oxymoney.viewmodel.bbps

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.oxymoney.model.ViewData
import com.ixnolio.oxymoney.model.responseModel.BBPSResponse
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiConstants.ApiTags
import com.ixnolio.oxymoney.retrofit.ApiInterface
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.REGEX_AMOUNT
import com.ixnolio.oxymoney.utility.REGEX_BBPS
import com.ixnolio.oxymoney.utility.REGEX_PHONE
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.google.gson.JsonObject
import java.util.Locale
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RechargeViewModel : ViewModel(), ServiceCallback<GenericResponse<BBPSResponse>> {

    private val LOG_TAG = RechargeViewModel::class.java.simpleName
    /**
     * Receives the first failing field and its message from either check method, and stays
     * unchanged when every field passes.
     */
    private val validationLD = MutableLiveData<ViewData>()
    private val apiService: ApiInterface by lazy { ApiClient.getClient() }
    private val paymentResult = MutableLiveData<Resource<BBPSResponse>>()
    /**
     * Set only by callRechargeRequest. The confirm and status calls read it, and they are started
     * only from onResponse after a request has run.
     */
    private lateinit var context: Context
    /**
     * Holds the id from the request step, which is used in the confirm body and in every status
     * poll; it stays "-1" if no request response has supplied one.
     */
    private var requestId: String = "-1"
    /**
     * Each confirm and status response is delivered this many milliseconds late, which also spaces
     * out consecutive status polls.
     */
    private val DELAY_MILLIS = 2500L

    fun observeValidation(): LiveData<ViewData> {
        return validationLD
    }

    /**
     * Checks the number against REGEX_BBPS, then the amount against REGEX_AMOUNT. Only the first
     * failure is posted to validationLD, together with the field to flag, and the method returns
     * false; when both match it returns true without posting.
     */
    fun checkDTHRechargeValidation(
        inputRechargeNumber: OxyEditText, inputRechargeAmount: OxyEditText
    ): Boolean {
        when {
            !REGEX_BBPS.matcher(inputRechargeNumber.text.toString()).matches() -> {
                // The message reuses the field's hint in lower case, so a hint of "Subscriber ID"
                // gives "Please enter valid subscriber id".
                validationLD.value = ViewData(
                    inputRechargeNumber, "Please enter valid ${
                        inputRechargeNumber.hint.toString().lowercase(Locale.getDefault())
                    }"
                )
            }
            !REGEX_AMOUNT.matcher(inputRechargeAmount.text.toString()).matches() -> {
                validationLD.value = ViewData(
                    inputRechargeAmount, "Please enter valid recharge amount"
                )
            }
            else -> {
                return true
            }
        }
        return false
    }

    /**
     * Uses the same scheme as the DTH check, but the number must match both REGEX_PHONE and
     * REGEX_BBPS; a phone mismatch is reported first, with a fixed mobile-number message.
     */
    fun checkRechargeValidation(
        inputRechargeNumber: OxyEditText, inputRechargeAmount: OxyEditText
    ): Boolean {
        when {
            !REGEX_PHONE.matcher(inputRechargeNumber.text.toString()).matches() -> {
                validationLD.value = ViewData(
                    inputRechargeNumber, "Please enter valid mobile number"
                )
            }
            !REGEX_BBPS.matcher(inputRechargeNumber.text.toString()).matches() -> {
                validationLD.value = ViewData(
                    inputRechargeNumber,
                    "Please enter valid ${inputRechargeNumber.hint.toString()
                        .lowercase(Locale.getDefault())}"
                )
            }
            !REGEX_AMOUNT.matcher(inputRechargeAmount.text.toString()).matches() -> {
                validationLD.value = ViewData(
                    inputRechargeAmount, "Please enter valid recharge amount"
                )
            }
            else -> {
                return true
            }
        }
        return false
    }

    /**
     * Starts the chain: it stores the context for the later steps and posts loading with "0", the
     * request-step marker, before calling the API.
     */
    fun callRechargeRequest(context: Context, jsonObject: JsonObject) {
        this.context = context
        paymentResult.value = Resource.loading(null, "0")
        val observable = apiService.callRechargeRequest(jsonObject)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        // The ViewModel is passed as the callback, and the tag set here is what onResponse
        // switches on to start the confirm step.
        ApiObserver(context, this).apply {
            showProgress = false
            requestTag = ApiTags.CALL_RECHARGE_REQUEST
            execute(observable, this)
        }
    }

    private fun callRechargeConfirm(jsonObject: JsonObject) {
        // The loading marker "1" lets observers tell the confirm step apart from the request step
        // ("0") and from polling ("2").
        paymentResult.value = Resource.loading(null, "1")
        val observable = apiService.callRechargeConfirm(jsonObject)
            .subscribeOn(Schedulers.newThread())
            .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        ApiObserver(context, this).apply {
            showProgress = false
            requestTag = ApiTags.CALL_RECHARGE_CONFIRM
            execute(observable, this)
        }
    }

    /**
     * Runs once after confirm succeeds and again for every SUBMITTED reply. With three SUBMITTED
     * replies, four polls run, so polling alone adds at least 4 × 2500 = 10000 ms.
     */
    private fun callRechargeStatus(requestId: String) {
        val observable = apiService.callRechargeStatus(requestId)
            .subscribeOn(Schedulers.newThread())
            .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        ApiObserver(context, this).apply {
            showProgress = false
            requestTag = ApiTags.CALL_RECHARGE_STATUS
            execute(observable, this)
        }
    }

    val rechargeStatus: LiveData<Resource<BBPSResponse>> get() {
        return paymentResult
    }

    override fun onError(resourceError: ResourceError, requestApiTags: ApiTags) {
        // An error from any of the three steps ends the flow as failed, with no result and only
        // the error's message.
        paymentResult.value = Resource.failed(null, resourceError.message)
    }

    override fun onResponse(response: GenericResponse<BBPSResponse>, requestApiTags: ApiTags) {
        when (requestApiTags) {
            ApiTags.CALL_RECHARGE_REQUEST -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // If the result has no id, the current value is kept, so the confirm body then
                    // carries the earlier id or "-1".
                    requestId = response.result?.requestId ?: this.requestId
                    val jsonObject = JsonObject().apply {
                        // The confirm body is a single JSON property named "object" that holds the
                        // id.
                        addProperty("object", requestId)
                    }
                    callRechargeConfirm(jsonObject)
                } else {
                    paymentResult.value = Resource.failed(response.result, response.status.message)
                }
            }
            ApiTags.CALL_RECHARGE_CONFIRM -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // Posted once before polling starts; no further loading values are posted
                    // between polls.
                    paymentResult.value = Resource.loading(null, "2")
                    callRechargeStatus(requestId)
                } else {
                    paymentResult.value = Resource.failed(response.result, response.status.message)
                }
            }
            ApiTags.CALL_RECHARGE_STATUS -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // Stamps the stored id onto the status result so that the success posted below
                    // carries it; this is skipped when the result is null.
                    response.result?.requestId = requestId
                    // Keep polling while the recharge is still pending
                    if (response.result?.status == "SUBMITTED") {
                        callRechargeStatus(requestId)
                    } else {
                        // Any status other than SUBMITTED ends polling as success, even with a
                        // null result, because only the status code was checked.
                        paymentResult.value = Resource.success(response.result, null)
                    }
                } else {
                    paymentResult.value = Resource.failed(response.result, response.status.message)
                }
            }
            else -> LogUtils.i(LOG_TAG, requestApiTags.toString() + " : " + response.toString())
        }
    }
}
