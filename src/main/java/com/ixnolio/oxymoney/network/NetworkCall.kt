/*
 * Runs an Rx request and reports its state through one LiveData of ResourceKt. execute posts
 * FAILED at once when offline, else LOADING, then subscribes this object with work on a new thread
 * and callbacks on the main thread. onNext posts SUCCESS and onError posts FAILED, each after
 * unsubscribing the subscription that execute stored.
 */
package com.ixnolio.oxymoney.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.utility.Connectivity
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.UIIntents
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import rx.Observable
import rx.Observer
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class NetworkCall<T> : Observer<T> {

    private lateinit var subscription: Subscription

    private val LOG_TAG = NetworkCall::class.java.simpleName
    /**
     * Every execute call returns this same LiveData, so its observers see each later state of this
     * instance.
     */
    private var result = MutableLiveData<ResourceKt<T>>()

    fun execute(observable: Observable<T>, delayInMillis: Long = 0): LiveData<ResourceKt<T>> {

        if (Connectivity.isConnected(Factory.get().applicationContext)) {
            result.value = ResourceKt.loading(null, ResourceStatus(ApiConstants.RES_LOADING_CODE, ApiConstants.RES_LOADING_MESSAGE))
            // delayInMillis postpones each emitted item; the default 0 adds no wait.
            subscription = observable
                .subscribeOn(Schedulers.newThread())
                .delay(delayInMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this)
        } else {
            result.value = ResourceKt.failed(null, ResourceStatus(ApiConstants.CONN_ERROR_CODE, ApiConstants.CONN_ERROR_MESSAGE))
        }

        return result
    }

    override fun onError(e: Throwable?) {
        subscription.unsubscribe()
        result.value = ResourceKt.failed(null, ResourceStatus(ApiConstants.SERVER_ERROR_CODE, ApiConstants.SERVER_ERROR_MESSAGE))

        if (e is HttpException) {
            // Only a 401 leads to the session-expired toast and a launch of the auth activity;
            // every other error just leaves the FAILED value set above.
            if (e.code() == 401) {
                showToast(Factory.get().applicationContext, "Session expired!")
                UIIntents.get().launchAuthActivity(Factory.get().applicationContext)
            }
        }
    }

    override fun onNext(response: T) {
        subscription.unsubscribe()
        result.value = ResourceKt.success(response, ResourceStatus(ApiConstants.SUCCESS, ""))
    }

    override fun onCompleted() {
        LogUtils.i(LOG_TAG, "Request Processed Successfully")
    }
}
