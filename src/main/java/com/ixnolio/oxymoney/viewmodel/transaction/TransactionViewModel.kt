/*
 * Validates the transfer form and runs a money transfer as three network calls: a request call, a
 * confirm call with its own headers, and a status call repeated while the transfer is pending. The
 * request outcome goes to one LiveData, and the confirm and status steps go to another. Every call
 * passes this ViewModel as the ServiceCallback, and onResponse and onError route by the tag each
 * call was sent with. The context field is set by the two public calls and read by the status
 * polls that follow.
 */
package com.ixnolio.oxymoney.viewmodel.transaction

import android.content.Context
import android.widget.RadioGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnolio.oxymoney.model.ViewData
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.Result
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiConstants.ApiTags
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.REGEX_AMOUNT
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.OxyEditText
import com.google.gson.JsonObject
import java.util.concurrent.TimeUnit
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class TransactionViewModel : BaseViewModel(), ServiceCallback<GenericResponse<Result>> {

    private val LOG_TAG = TransactionViewModel::class.java.simpleName
    private val requestLD = MutableLiveData<Resource<Result>>()
    /**
     * Carries loading "1" during confirm and "2" once polling begins, then the final success or
     * failure.
     */
    private val transferStatus = MutableLiveData<Resource<Result>>()
    private lateinit var context: Context
    private var requestId: String = "-1"
    private val DELAY_MILLIS = 2500L

    /**
     * Unlike the later steps, it posts no loading value and leaves showProgress at the ApiObserver
     * default; the outcome lands in requestLD.
     */
    fun callTransferRequest(context: Context, verify: Boolean, jsonObject: JsonObject) {
        this.context = context
        val observable = apiService.callTransferRequest(verify, jsonObject)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        ApiObserver(context, this).apply {
            requestTag = ApiTags.CALL_TRANSFER_REQUEST
            execute(observable, this)
        }
    }

    fun callTransferConfirm(context: Context, mpin: String?, jsonObject: JsonObject) {
        transferStatus.value = Resource.loading(null, "1")
        this.context = context
        // Headers for this call only: a JSON content type, a bearer token read from preferences,
        // and the end-user header holding mpin, which is added only when mpin is non-null.
        val map = HashMap<String, String>().apply {
            put(ApiConstants.HEADER_CONTENT_TYPE, ApiConstants.CONTENT_TYPE_JSON)
            put(
                ApiConstants.HEADER_AUTHORIZATION,
                "Bearer ${OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "")}"
            )
            mpin?.let { put(ApiConstants.HEADER_ENDUSER_AUTHORIZATION, it) }
        }
        // Uses a client built from these headers instead of the shared apiService, and the
        // response is delivered DELAY_MILLIS late.
        val observable = ApiClient.getClient(map).callTransferConfirm(jsonObject)
            .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        ApiObserver(context, this).apply {
            requestTag = ApiTags.CALL_TRANSFER_CONFIRM
            showProgress = false
            execute(observable, this)
        }
    }

    /**
     * Polls by the user number stored in preferences rather than by a request id. It relies on
     * context having been set by an earlier callTransferConfirm.
     */
    private fun callTransferStatus() {
        val observable = apiService.callTransferStatus(OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, ""))
            .delay(DELAY_MILLIS, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
        ApiObserver(context, this).apply {
            requestTag = ApiTags.CALL_TRANSFER_STATUS
            showProgress = false
            execute(observable, this)
        }
    }

    fun observeTransferRequest(): LiveData<Resource<Result>> {
        return requestLD
    }

    fun observeTransferStatus(): LiveData<Resource<Result>> {
        return transferStatus
    }

    /**
     * A failed request step gets the ServiceCallback default; a failed confirm or status poll ends
     * transferStatus as failed with the error's message, so the step screen shows the failure.
     */
    override fun onError(e: ResourceError, tags: ApiTags) {
        if (tags == ApiTags.CALL_TRANSFER_REQUEST) super<ServiceCallback>.onError(e, tags)
        else transferStatus.value = Resource.failed(null, e.message)
    }

    override fun onResponse(response: GenericResponse<Result>, requestApiTags: ApiTags) {
        when (requestApiTags) {
            ApiTags.CALL_TRANSFER_REQUEST -> {
                // Success needs both a non-null result and the SUCCESS code; otherwise the failure
                // carries whatever result and message the server sent.
                if (response.result != null && response.status.code == ApiConstants.SUCCESS) {
                    requestLD.value = Resource.success(response.result, response.status.message)
                } else {
                    requestLD.value = Resource.failed(response.result, response.status.message)
                }
            }
            ApiTags.CALL_TRANSFER_CONFIRM -> {
                if (response.result != null && response.status.code == ApiConstants.SUCCESS) {
                    // Switches to marker "2" before the first poll; after that, only the final
                    // outcome is posted.
                    transferStatus.value = Resource.loading(null, "2")
                    callTransferStatus()
                } else {
                    transferStatus.value = Resource.failed(response.result, response.status.message)
                }
            }
            ApiTags.CALL_TRANSFER_STATUS -> {
                if (response.result != null && response.status.code == ApiConstants.SUCCESS) {
                    // Keep polling while the transfer is still pending
                    if (response.result!!.moneyTransferState == "PROGRESS" || response.result!!.moneyTransferState == "SUBMITTED") {
                        callTransferStatus()
                    } else {
                        transferStatus.value =
                            Resource.success(response.result, response.status.message)
                    }
                } else {
                    transferStatus.value = Resource.failed(response.result, response.status.message)
                }
            }
            else -> {}
        }
    }

    /**
     * Checks the amount first, then that a transfer type is chosen; RadioGroup reports -1 when no
     * button is checked. Only the first failure is posted to validationLD, and it makes the method
     * return false.
     */
    fun checkTransactionValidation(inputAmount: OxyEditText, rgTransferType: RadioGroup): Boolean {
        when {
            !REGEX_AMOUNT.matcher(inputAmount.text.toString()).matches() -> {
                validationLD.value =
                    ViewData(inputAmount, "Please enter valid transaction amount")
            }
            rgTransferType.checkedRadioButtonId == -1 -> {
                validationLD.value =
                    ViewData(rgTransferType, "Please select transaction type")
            }
            else -> {
                return true
            }
        }
        return false
    }
}
