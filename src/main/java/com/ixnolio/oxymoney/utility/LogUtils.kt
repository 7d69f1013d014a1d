/*
 * Passes the tag, message and throwable straight through to android.util.Log.
 */
package com.ixnolio.oxymoney.utility

import android.util.Log

object LogUtils {

    fun i(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun wtf(tag: String, msg: String, tr: Throwable) {
        Log.wtf(tag, msg, tr)
    }
}
