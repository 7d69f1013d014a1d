package com.ixnolio.oxymoney.utility

import android.content.Context
import android.net.ConnectivityManager

object Connectivity {

    /**
     * True when the device has an active network that is connected or connecting.
     */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = cm.activeNetworkInfo
        return info != null && info.isConnectedOrConnecting
    }
}
