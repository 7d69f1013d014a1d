/*
 * Error code and message passed to ServiceCallback.onError; the defaults describe a generic server
 * error.
 */
package com.ixnolio.oxymoney.retrofit

import android.content.Context

data class ResourceError(val context: Context, val code: Int? = ApiConstants.SERVER_ERROR, val message: String? = ApiConstants.SERVER_ERROR_MESSAGE)
