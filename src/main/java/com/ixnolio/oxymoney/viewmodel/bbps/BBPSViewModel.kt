/*
 * Runs a bill-payment flow and a bill-detail lookup against the API, and validates the entered
 * number and amount before either is started. A payment is a chain: callBillPaymentRequest stores
 * the context and starts the request. onResponse receives every reply, routed by the tag set on
 * each ApiObserver, and follows a successful request with a delayed confirm call and a successful
 * confirm with delayed status polls. Each stage and the final outcome are posted to paymentResult,
 * which is read through billPaymentStatus. Bill-detail results go to the stream returned by
 * getBillDetails.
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
import com.ixnolio.oxymoney.retrofit.ApiInterface
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.REGEX_AMOUNT
import com.ixnolio.oxymoney.utility.REGEX_BBPS
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.SingleLiveEvent
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class BBPSViewModel : ViewModel(), ServiceCallback<GenericResponse<BBPSResponse>> {
    private val LOG_TAG = BBPSViewModel::class.java.simpleName

    /**
     * Set only by callBillPaymentRequest. The confirm and status calls read it, so they work only
     * after a payment request has started in this instance.
     */
    private lateinit var context: Context
    private val validationLD = MutableLiveData<ViewData>()
    private val apiService: ApiInterface by lazy {
        ApiClient.getClient()
    }
    private val billDetails =
        SingleLiveEvent<Resource<BBPSResponse>>()

    private val paymentResult = MutableLiveData<Resource<BBPSResponse>>()
    /**
     * Shared by all three payment stages. It starts at "-1" and is replaced only when a successful
     * request reply carries a non-null requestId; otherwise the confirm and status calls send the
     * earlier value.
     */
    private var requestId = "-1"
    /**
     * Applied to the confirm reply and to each status reply, so a pending payment is re-polled
     * about every 2.5 seconds plus request time.
     */
    private val DELAY_MILLIS = 2500L

    private fun callBillPaymentConfirm(jsonObject: JsonObject) {
        // Loading messages mark the stage: "0" for request, "1" for confirm and "2" for status
        // polling. This lets observers tell which step is under way.
        paymentResult.value = Resource.loading(null, "1")
        val observable = apiService.callBillPaymentConfirm(jsonObject)
            .subscribeOn(Schedulers.newThread())
            .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ApiObserver(context, this)
        // Progress display is turned off for payment calls, unlike callGetBillDetails, which keeps
        // the observer's default.
        observer.setShowProgress(false)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_BILL_PAYMENT_CONFIRM)
        observer.execute(observable, observer)
    }

    private fun callBillPaymentStatus(requestId: String) {
        val observable = apiService.callBillPaymentStatus(requestId)
            .subscribeOn(Schedulers.newThread())
            .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ApiObserver(context, this)
        observer.setShowProgress(false)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_BILL_PAYMENT_STATUS)
        observer.execute(observable, observer)
    }

    private fun callGetBillDetails(
        context: Context,
        jsonObject: JsonObject
    ) {
        val observable = apiService.callGetBillDetails(jsonObject)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ApiObserver(context, this)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_GET_BILL_DETAILS)
        observer.execute(observable, observer)
    }

    fun callBillPaymentRequest(
        context: Context,
        jsonObject: JsonObject
    ) {
        this.context = context
        paymentResult.value = Resource.loading(null, "0")
        val observable = apiService.callBillPaymentRequest(jsonObject)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        val observer = ApiObserver(context, this)
        observer.setShowProgress(false)
        observer.setRequestTag(ApiConstants.ApiTags.CALL_BILL_PAYMENT_REQUEST)
        observer.execute(observable, observer)
    }

    fun checkBBPSValidation(
        inputRechargeNumber: OxyEditText,
        inputRechargeAmount: OxyEditText,
        billFetch: Boolean
    ): Boolean {
        // Checks stop at the first failure and post one ViewData naming the offending field. The
        // amount is checked only when billFetch is false.
        if (!REGEX_BBPS.matcher(inputRechargeNumber.text.toString()).matches()) {
            validationLD.value =
                ViewData(inputRechargeNumber, "Please enter valid provider number")
            return false
        } else if (!billFetch && !REGEX_AMOUNT.matcher(inputRechargeAmount.text.toString())
                .matches()
        ) {
            validationLD.value =
                ViewData(inputRechargeAmount, "Please enter valid bill payment amount")
            return false
        }
        return true
    }

    fun getBillDetails(
        context: Context,
        jsonObject: JsonObject
    ): SingleLiveEvent<Resource<BBPSResponse>> {
        // The request is started before the stream is returned, and every call returns the same
        // stream instance.
        callGetBillDetails(context, jsonObject)
        return billDetails
    }

    /**
     * Errors carry no result. The tag decides which stream sees them, so a failed confirm or
     * status call also ends a payment here.
     */
    override fun onError(
        resourceError: ResourceError,
        requestApiTags: ApiConstants.ApiTags
    ) {
        // Bill-detail errors go to billDetails only; payment errors go to paymentResult only.
        if (requestApiTags != ApiConstants.ApiTags.CALL_GET_BILL_DETAILS) {
            paymentResult.value = Resource.failed(null, resourceError.message)
        } else {
            billDetails.value = Resource.failed(null, resourceError.message)
        }
    }

    override fun onResponse(
        response: GenericResponse<BBPSResponse>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        when (requestApiTags) {
            ApiConstants.ApiTags.CALL_BILL_PAYMENT_REQUEST -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    response.result?.requestId?.let {
                        requestId = it
                    }
                    val obj = JsonObject()
                    // The confirm body wraps the id under the key "object", e.g. {"object": "-1"}
                    // when no id was ever returned.
                    obj.addProperty("object", requestId)
                    callBillPaymentConfirm(obj)
                } else {
                    paymentResult.value =
                        Resource.failed(response.result, response.status.message)
                }
            }

            ApiConstants.ApiTags.CALL_BILL_PAYMENT_CONFIRM -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    paymentResult.value = Resource.loading(null, "2")
                    callBillPaymentStatus(requestId)
                } else {
                    paymentResult.value =
                        Resource.failed(response.result, response.status.message)
                }
            }

            ApiConstants.ApiTags.CALL_BILL_PAYMENT_STATUS -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    // Writes the stored id onto the result, so the final success carries it even
                    // if the status reply omits it. A null result skips this.
                    response.result?.requestId = requestId
                    // Keep polling while the payment is still pending
                    if (response.result?.status == "SUBMITTED") {
                        // Each repeat chains another delayed call. Any other status, including
                        // null, ends polling with a success Resource and no message.
                        callBillPaymentStatus(requestId)
                    } else {
                        paymentResult.value = Resource.success(response.result, null)
                    }
                } else {
                    paymentResult.value =
                        Resource.failed(response.result, response.status.message)
                }
            }

            // Bill-detail failures drop the result and keep only the server message.
            ApiConstants.ApiTags.CALL_GET_BILL_DETAILS -> {
                if (response.status.code == ApiConstants.SUCCESS) {
                    billDetails.value =
                        Resource.success(response.result, response.status.message)
                } else {
                    billDetails.value = Resource.failed(null, response.status.message)
                }
            }
            else -> LogUtils.i(LOG_TAG, "$requestApiTags : $response")
        }
    }

    /**
     * Read-only view of every payment stage: loading markers, failures and the final status.
     */
    val billPaymentStatus: LiveData<Resource<BBPSResponse>> get() = paymentResult

    fun observeValidation(): LiveData<ViewData> {
        return validationLD
    }
}
