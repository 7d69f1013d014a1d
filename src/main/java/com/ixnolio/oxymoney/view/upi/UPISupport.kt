/*
 * Groups small UPI helpers: copying text to the clipboard with a toast, reading active SIM
 * subscriptions in slots 0 and 1, picking a drawable for a carrier name, and choosing the next
 * screen for device validation. The SIM lookup needs READ_PHONE_STATE and asks for it when it is
 * missing, so a first call can return nothing. Device validation reads the UPI ID held on
 * UPIRegistrationFragment and three OxyPref values, and reports its choice only through the passed
 * callback.
 */
package com.ixnolio.oxymoney.view.upi

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.telephony.SubscriptionManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.upi.SIMInfo
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.ActivityCallback
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.home.HomeActivity

object UPISupport {

    /**
     * Sets the text as the primary clip, replacing whatever was there, then shows a toast whose
     * text stays the same whatever is copied.
     */
    fun copyTextToClipboard(context: Context, textToCopy: String) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clipData = ClipData.newPlainText("label", textToCopy)  // 'label' is a user-readable description of the copied content (optional)
        clipboardManager.setPrimaryClip(clipData)

        context.showToast("UPI ID copied to clipboard")
    }


     /**
      * Returns an empty set when the permission is not yet granted, because the request is
      * asynchronous and the caller has to call again after the user grants it. A slot with no
      * active subscription is left out, so the set holds zero, one or two entries.
      */
     fun getSimAvailable(activity: Activity): Set<SIMInfo> {
        val simAvailable = HashSet<SIMInfo>()
        val subscriptionManager = activity.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        if (ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val sim1Info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) // Get SIM 1 information
            val sim2Info = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1) // Get SIM 2 information
            if (sim1Info != null) {
                simAvailable.add(
                    SIMInfo(
                        sim1Info.simSlotIndex,
                        sim1Info.iccId,
                        sim1Info.carrierName as String,
                        sim1Info.number,
                        sim1Info.subscriptionId
                    )
                )
            }
            if (sim2Info != null) {
                simAvailable.add(
                    SIMInfo(
                        sim2Info.simSlotIndex,
                        sim2Info.iccId,
                        sim2Info.carrierName as String,
                        sim2Info.number,
                        sim2Info.subscriptionId
                    )
                )
            }
        } else {
            // Request code 1 identifies this request in the activity's permission result callback.
            ActivityCompat.requestPermissions(
                activity,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                1
            )
        }
        return simAvailable
    }

    fun getSimLogoResId(name: String): Int {
        // Each test is a case-insensitive substring match, and the first branch that matches
        // decides the icon.
        return when {
            name.contains("airtel", ignoreCase = true) -> R.drawable.ic_airtel_white
            name.contains("", ignoreCase = true) -> R.drawable.ic_bsnl_white
            name.contains("", ignoreCase = true) -> R.drawable.ic_mtnl_white
            name.contains("", ignoreCase = true) -> R.drawable.ic_jio_white
            name.contains("", ignoreCase = true) -> R.drawable.ic_vi_white
            else -> R.drawable.ic_sim_card // fallback icon
        }
    }

    /**
     * Opens the services activity only when a UPI ID exists, device binding is flagged true, and
     * both the stored device details and device detail ID are non-empty; every other case goes to
     * SIM selection. With a null callback nothing happens.
     */
    fun validateDevice(callback: ActivityCallback?, bundle: Bundle) {
        if (UPIRegistrationFragment.upiId.isNullOrEmpty()) {
            callback?.fragmentCallback(HomeActivity.FRAGMENT_UPI_SELECT_SIM, bundle)
            return
        }
        val preference = OxyPref.get()
        if (OxyPref.get().getBoolean(OxyPrefKeys.PREF_DEVICE_BIND, false)) {
            val deviceDetails = preference.getString(OxyPrefKeys.PREF_DEVICE_DETAILS, "")
            if (!deviceDetails.isNullOrEmpty()) {
                val deviceDetailId = preference.getString(OxyPrefKeys.PREF_DEVICE_DETAIL_ID, "")
                if (!deviceDetailId.isNullOrEmpty()) {
                    callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bundle)
                    return
                }
            }
        }
        callback?.fragmentCallback(HomeActivity.FRAGMENT_UPI_SELECT_SIM, bundle)
    }
}
