/*
 * Runs one Rx request and hands its outcome to a ServiceCallback, tagged with requestTag. Callers
 * set showProgress and requestTag through the chaining setters, then call execute. execute checks
 * connectivity, may show a progress dialog, subscribes and stores the Subscription. onNext and
 * onError unsubscribe through that stored subscription, and they dismiss the dialog when
 * showProgress is set. Failures become a ResourceError with an HTTP code and a message, except a
 * 401: it clears the stored login preferences and opens the auth screen instead of calling the
 * listener.
 */
package com.ixnolio.oxymoney.retrofit

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.ErrorResponse
import com.ixnolio.oxymoney.utility.Connectivity
import com.ixnolio.oxymoney.utility.LogUtils
import com.ixnolio.oxymoney.utility.isJSONValid
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.google.gson.Gson
import org.json.JSONObject
import retrofit2.HttpException
import rx.Observable
import rx.Observer
import rx.Subscription

/**
 * An observer
 *
 * Use this to create an observe which handle subscription and responses.
 ***/
class ApiObserver<T>(private val context: Context, private val listener: ServiceCallback<T>?) : Observer<T> {
    /**
     * Created on first use by showProgressDialog and reused by later calls on the same instance.
     */
    private var pDialog: ProgressDialog? = null
    /**
     * Assigned in execute; onNext and onError unsubscribe it, so it must be set before either runs
     * or the lateinit access throws.
     */
    private lateinit var subscription: Subscription
    private val LOG_TAG = ApiObserver::class.java.simpleName

    var showProgress = true
    /**
     * JvmName keeps this chaining setter from clashing on the JVM with the setter generated for
     * the property; it returns this so calls can chain.
     */
    @JvmName("setShowProgressChain") fun setShowProgress(show: Boolean): ApiObserver<T> { showProgress = show; return this }
    var requestTag = ApiConstants.ApiTags.NO_TAGS
    /**
     * Same chaining pattern for the tag that every listener callback receives.
     */
    @JvmName("setRequestTagChain") fun setRequestTag(tag: ApiConstants.ApiTags): ApiObserver<T> { requestTag = tag; return this }

    /**
     * An exception from dismiss is printed and swallowed, so the listener callback that follows
     * still runs.
     */
    private fun dismissProgressDialog() {
        try {
            pDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the ErrorResponse used for the 401 toast. Non-JSON text containing "content" keeps
     * what follows "content:", trimmed, so "HTTP 401 content: Bad token" gives "Bad token". JSON
     * is parsed by Gson, and any other text is kept as it is. The contains check ignores case but
     * substringAfter does not, so "Content:" keeps the whole string. On an exception, whatever was
     * set before it is returned.
     */
    private fun getErrorMessage(e: HttpException): ErrorResponse {
        var responseMsg: String? = null
        val responseBody = e.response()?.errorBody()
        var mErrorResponse = ErrorResponse()
        try {
            responseMsg = responseBody?.string()
            if (!responseMsg.isJSONValid() && responseMsg != null && responseMsg.contains("content", true)) {
                responseMsg = responseMsg.substringAfter("content:", responseMsg).trim()
                mErrorResponse.errorDescription = responseMsg
            } else if (responseMsg.isJSONValid()) {
                mErrorResponse = Gson().fromJson(responseMsg, ErrorResponse::class.java)
            } else {
                mErrorResponse.errorDescription = responseMsg
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return mErrorResponse
    }

    /**
     * Shown by execute in place of subscribing; the listener gets no callback when offline.
     */
    private fun internetErrorAlert(context: Context) {
        val alertDialogBuilderUserInput = AlertDialog.Builder(context)
        val layoutInflaterAndroid = LayoutInflater.from(context)
        val mView = layoutInflaterAndroid.inflate(R.layout.dialog_no_connection, null)

        alertDialogBuilderUserInput.setView(mView)
        alertDialogBuilderUserInput.setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        val alertDialog = alertDialogBuilderUserInput.create()
        alertDialog.show()
    }

    /**
     * ProgressDialog.show already displays a new dialog; the extra show redisplays a dialog kept
     * from an earlier call that was dismissed.
     */
    private fun showProgressDialog() {
        if (pDialog == null) {
            pDialog = ProgressDialog.show(context, "", "Please wait!")
        }
        try {
            pDialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * myObserver receives the results, while the subscription is stored on this instance for
     * onNext and onError to unsubscribe.
     */
    fun execute(observable: Observable<T>, myObserver: ApiObserver<T>) {
        try {
            if (Connectivity.isConnected(context)) {
                if (showProgress) {
                    showProgressDialog()
                }
                //Subscribing observable
                subscription = observable.subscribe(myObserver)
            } else {
                internetErrorAlert(context)
            }
        } catch (e: Exception) {
            // An exception thrown while subscribing reaches the listener as code 0 with a generic
            // message.
            LogUtils.wtf(LOG_TAG, "exception during execute", e)
            listener?.onError(ResourceError(context, 0, "Something went wrong during execution, try again!"), requestTag)
        }
    }

    override fun onError(e: Throwable?) {
        if (showProgress)
            dismissProgressDialog()
        // Unsubscribing after the first result ties each subscription to a single request.
        subscription.unsubscribe()

        // Cast to HttpException to extract useful information
        if (e is HttpException) {
            try {
                when (e.code()) {
                    // The server's description is shown as a toast. The token, login flag, user
                    // result and user number are removed from OxyPref, and the auth activity opens
                    // on the application context; the listener is not called.
                    401 -> {
                        showToast(Factory.get().applicationContext, getErrorMessage(e).errorDescription.toString())
                        OxyPref.get().remove(OxyPrefKeys.PREF_KEY_TOKEN)
                        OxyPref.get().remove(OxyPrefKeys.PREF_KEY_LOGGED_IN)
                        OxyPref.get().remove(OxyPrefKeys.PREF_KEY_USER_RESULT)
                        OxyPref.get().remove(OxyPrefKeys.PREF_USER_NUMBER)
                        UIIntents.get().launchAuthActivity(Factory.get().applicationContext)
                    }
                    else -> {
                        // Stays SERVER_ERROR_MESSAGE when there is no response or error body, or
                        // when the JSON has neither key.
                        var errorMessage = ApiConstants.SERVER_ERROR_MESSAGE
                        val response = e.response()
                        if (response != null) {
                            val errorBody = response.errorBody()

                            if (errorBody != null) {
                                val responseStr = errorBody.string()
                                LogUtils.i("$LOG_TAG>>>>", responseStr)
                                // error_description wins over message, so
                                // {"message":"a","error_description":"b"} gives "b".
                                errorMessage = if (responseStr.isJSONValid()) {
                                    val errorJson = JSONObject(responseStr)
                                    if (errorJson.has("error_description")) {
                                        errorJson.get("error_description").toString()
                                    } else if (errorJson.has("message")) {
                                        errorJson.get("message").toString()
                                    } else {
                                        ApiConstants.SERVER_ERROR_MESSAGE
                                    }
                                } else {
                                    // JSON is looked for after the last "content:". Without that
                                    // marker the whole string is parsed, and a parse failure goes
                                    // to the catch below.
                                    val convJsonString = responseStr.substringAfterLast("content:")

                                    val errorJson = JSONObject(convJsonString)
                                    if (errorJson.has("error_description")) {
                                        errorJson.get("error_description").toString()
                                    } else if (errorJson.has("message")) {
                                        errorJson.get("message").toString()
                                    } else {
                                        ApiConstants.SERVER_ERROR_MESSAGE
                                    }
                                }
                            }
                        }
                        listener?.onError(ResourceError(context, e.code(), errorMessage), requestTag)


                    }

                }
            } catch (ex: Exception) {
                // A failure while reading or parsing the body still reaches the listener, with the
                // HTTP code and the generic message.
                ex.printStackTrace()
                listener?.onError(ResourceError(context, e.code(), ApiConstants.SERVER_ERROR_MESSAGE), requestTag)
            }
        } else {
            // No HTTP response (a timeout, a lost connection or an unreadable body): code 0, as in
            // execute.
            listener?.onError(ResourceError(context, 0, ApiConstants.SERVER_ERROR_MESSAGE), requestTag)
        }
    }

    override fun onNext(response: T) {
        if (showProgress)
            dismissProgressDialog()
        subscription.unsubscribe()
        // The result is dropped when the listener is a Fragment that is no longer added or an
        // Activity that is already destroyed.
        if (listener is Fragment && !listener.isAdded) return
        if (listener is Activity && listener.isDestroyed) return
        listener?.onResponse(response, requestTag)
    }

    override fun onCompleted() {
        // Only logs; delivery and cleanup happen in onNext.
        LogUtils.i(LOG_TAG, "Request Processed Successfully")
    }

}
