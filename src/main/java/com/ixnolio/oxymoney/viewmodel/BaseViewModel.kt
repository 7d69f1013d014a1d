/*
 * Shared ViewModel base that lazily builds an API client per instance and loads the signed-in
 * customer's profile into LiveData. callGetUser runs the profile request on a new thread and
 * delivers it on the main thread, mapping the reply status to a success or failed Resource that
 * observeGetUser exposes. The validation, progress and token streams are held here for subclasses
 * and screens to set and observe.
 */
package com.ixnolio.oxymoney.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixnolio.oxymoney.model.ViewData
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.network.Resource
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiInterface
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class BaseViewModel : ViewModel() {

    /**
     * Built on first access, so an instance that never touches apiService never calls
     * ApiClient.getClient.
     */
    val apiService: ApiInterface by lazy {
        ApiClient.getClient()
    }

    private val userResultLD = MutableLiveData<Resource<UserResult>>()
    /**
     * The customer number comes from stored preferences with an empty-string default, so a missing
     * entry is still passed to callCustomerProfile. Errors go only to the callback's default
     * handling and leave userResultLD unchanged.
     */
    fun callGetUser(context: Context) {
        val observable = apiService.callCustomerProfile(
            OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = ApiObserver(
            context,
            object : ServiceCallback<GenericResponse<UserResult>> {
                override fun onResponse(
                    response: GenericResponse<UserResult>,
                    requestApiTags: ApiConstants.ApiTags
                ) {
                    // Only the SUCCESS code yields data. Any other code posts a failed Resource
                    // that carries the server message and no result.
                    if (response.status.code == ApiConstants.SUCCESS) {
                        userResultLD.value =
                            Resource.success(response.result, response.status.message)
                    } else {
                        userResultLD.value =
                            Resource.failed(null, response.status.message)
                    }
                }

                override fun onError(
                    e: ResourceError,
                    tags: ApiConstants.ApiTags
                ) {
                    super.onError(e, tags)
                }
            }
        )
        observer.execute(observable, observer)
    }

    fun observeGetUser(): LiveData<Resource<UserResult>> = userResultLD

    val validationLD = MutableLiveData<ViewData>()

    private val authToken = MutableLiveData<Resource<GenericResponse<Boolean>>>()

    fun observeSignUpOauthToken(): LiveData<Resource<GenericResponse<Boolean>>> {
        return authToken
    }

    fun observeValidation(): LiveData<ViewData> {
        return validationLD
    }

    val showProgress = MutableLiveData<Boolean>()

    fun showProgress(): LiveData<Boolean> {
        return showProgress
    }
}
