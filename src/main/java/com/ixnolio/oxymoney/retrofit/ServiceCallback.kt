package com.ixnolio.oxymoney.retrofit

import com.ixnolio.oxymoney.utility.serverErrorAlert

/**
 * API Call back default handler interface
 *
 * Use this interface to catch response or error during observable call
 */
interface ServiceCallback<in T> {

    /**
     * Default shows a server error alert; override to handle errors per request tag.
     */
    fun onError(e: ResourceError, requestApiTags: ApiConstants.ApiTags) {
        serverErrorAlert(e)
    }

    fun onResponse(response: T, requestApiTags: ApiConstants.ApiTags)
}
