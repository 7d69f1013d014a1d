package com.ixnolio.oxymoney.utility

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Runtime permission checks. When a permission is missing it is requested with the caller's
 * request code, and the answer comes back through the caller's onRequestPermissionsResult, which
 * hands verifyGrantResults(grantResults) on to isRequestPermissionGrants.
 */
object PermissionUtils {

    /**
     * Implemented by screens that ask for permissions, to receive the answer per request code.
     */
    interface IRequestPermissionResult {
        fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean)
    }

    // camera capture, plus the photos and files the picked image comes from
    val PERMISSIONS_CAMERA = arrayOf(
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // saving reports and screenshots
    val PERMISSIONS_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    // SIM verification SMS for UPI device binding
    val PERMISSIONS_SEND_SMS = arrayOf(Manifest.permission.SEND_SMS)

    private fun hasAll(context: Context, permissions: Array<String>): Boolean =
        permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * True when every permission is held. Otherwise asks for them under requestCode and returns
     * false.
     */
    fun isPermissionGranted(activity: Activity, requestCode: Int, permissions: Array<String>): Boolean {
        if (hasAll(activity, permissions)) return true
        ActivityCompat.requestPermissions(activity, permissions, requestCode)
        return false
    }

    /**
     * Same as the Activity form; the answer goes to the fragment's onRequestPermissionsResult.
     */
    @Suppress("DEPRECATION")
    fun isPermissionGranted(fragment: Fragment, requestCode: Int, permissions: Array<String>): Boolean {
        if (hasAll(fragment.requireContext(), permissions)) return true
        fragment.requestPermissions(permissions, requestCode)
        return false
    }

    /**
     * True when there is at least one result and all of them are granted.
     */
    fun verifyGrantResults(grantResults: IntArray): Boolean {
        if (grantResults.isEmpty()) return false
        return grantResults.all { it == PackageManager.PERMISSION_GRANTED }
    }
}
