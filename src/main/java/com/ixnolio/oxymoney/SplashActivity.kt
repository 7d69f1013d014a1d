/*
 * Shows the splash layout, then after two seconds opens the home screen if the logged-in
 * preference is true, or the auth screen otherwise. In release builds, a rooted device or enabled
 * developer mode shows a blocking alert instead, and the activity finishes without scheduling the
 * redirect. The redirect runnable is posted on the main looper and removed in onDestroy, so
 * leaving early cancels it.
 */
package com.ixnolio.oxymoney

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.ixnolio.oxymoney.utility.isDeveloperModeEnabled
import com.ixnolio.oxymoney.utility.isDeviceRooted
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents

class SplashActivity : AppCompatActivity() {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * One instance shared by postDelayed and removeCallbacks, so onDestroy removes exactly this
     * pending callback.
     */
    private val redirect = Runnable { redirectToApp() }

    private fun redirectToApp() {
        // A missing preference defaults to false, which leads to the auth screen.
        if (OxyPref.get().getBoolean(OxyPrefKeys.PREF_KEY_LOGGED_IN, false))
            UIIntents.get().launchHomeActivity(this)
        else
            UIIntents.get().launchAuthActivity(this)
        // Finishes this activity and those below it in the task, so Back from the launched screen
        // does not return to the splash.
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        if (BuildConfig.BUILD_TYPE == "release") {
            if (isDeviceRooted() || isDeveloperModeEnabled(this)) {
                val builder =
                    AlertDialog.Builder(this, R.style.AppTheme_AppCompatAlertDialogPositiveBtnColorBlue)
                builder.setMessage("This app cannot run on a rooted device or in debug mode.")
                builder.setCancelable(false)
                builder.setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                builder.create().show()
                finish()
                return
            }
        }
        handler.postDelayed(redirect, 2000)
    }

    override fun onDestroy() {
        // Left before the delay ran out (Back, or recreated): no redirect from this instance.
        handler.removeCallbacks(redirect)
        super.onDestroy()
    }

}
