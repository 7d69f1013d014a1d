/*
 * Hosts the authentication flow in one activity whose container swaps between the login, sign-up,
 * OTP and MPIN-reset fragments as they report back through fragmentCallback with a position code.
 * Login is loaded on creation, and the other screens are loaded with an extra true flag. When the
 * back stack empties, the toolbar is hidden again. Back presses pop the stack first; once at the
 * root, a second press within two seconds ends the task through finishAffinity. Reaching
 * ACTIVITY_HOME marks the user as logged in before handing off to the home screen.
 */
package com.ixnolio.oxymoney.view.auth

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseActivity
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import kotlinx.android.synthetic.main.activity_auth.*

class AuthActivity : BaseActivity<BaseViewModel>() {
    // Position codes passed to fragmentCallback: four of them pick a fragment, and ACTIVITY_HOME
    // leaves this activity.
    companion object {
        const val FRAGMENT_LOGIN = 0
        const val FRAGMENT_OTP = 1
        const val FRAGMENT_SIGN_UP = 2
        const val FRAGMENT_RESET_MPIN = 3
        const val ACTIVITY_HOME = 4
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auth
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    // An unknown pos does nothing. Only FRAGMENT_OTP forwards the bundle, and the MPIN reset
    // screen always gets null.
    override fun fragmentCallback(pos:Int ,bundle :Bundle?) {
        when (pos) {
            FRAGMENT_LOGIN
            -> {
                // Login is loaded without the trailing true flag that the other fragments pass.
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    fragmentContainerID = R.id.fl_auth_container,
                    LoginFragment.newInstance()
                )
            }
            FRAGMENT_SIGN_UP
            -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    fragmentContainerID = R.id.fl_auth_container,
                    SignUpFragment.newInstance(),true
                )
            }

            FRAGMENT_OTP
            -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    fragmentContainerID = R.id.fl_auth_container,
                    OTPFragment.newInstance(bundle),true
                )
            }

            FRAGMENT_RESET_MPIN
            -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    fragmentContainerID = R.id.fl_auth_container,
                    ResetMPinFragment.newInstance(null),true
                )
            }
            ACTIVITY_HOME -> {
                // The flag is written before launching, so any later read of PREF_KEY_LOGGED_IN
                // sees the user as logged in.
                OxyPref.get().putBoolean(OxyPrefKeys.PREF_KEY_LOGGED_IN, true)
                UIIntents.get().launchHomeActivity(this)
            }
        }
    }

    // Set by the first back press at the root and cleared after 2000 ms, so only two presses
    // within that window exit.
    private var backPressed = false
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            // Earlier auth screens are restored before any exit prompt appears.
            supportFragmentManager.popBackStack()
        } else {
            if (backPressed) {
                finishAffinity()
            } else {
                backPressed = true
                showToast(this, "Press BACK again to close " + getString(R.string.app_name))
                // Handler() binds to the calling thread's looper, which is the main thread inside
                // onBackPressed.
                Handler().postDelayed(Runnable { backPressed = false }, 2000)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must be set before the dialog below, whose builder reads context.
        context = this
        toolbar.setTitleTextAppearance(this, R.style.ToolbarTitleAppearance)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        fragmentCallback(FRAGMENT_LOGIN,null)

        // Once back navigation reaches the root login screen, the toolbar is hidden to match it.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                toolbarVisibility(View.GONE)
            }
        }

        // PREF_ALERT is written before the dialog shows, so the notice appears only on a run with
        // no flag saved, whether or not OK is tapped.
        if (!OxyPref.get().getBoolean(OxyPrefKeys.PREF_ALERT, false)) {
            OxyPref.get().putBoolean(OxyPrefKeys.PREF_ALERT, true)
            val builder = AlertDialog.Builder(
                context, R.style.AppTheme_AlertDialogPositiveBtnColorBlue
            )
            builder.setTitle("Important Notice")
            builder.setMessage("Dear "+getString(R.string.app_name)+" Users,\nWe have updated our customer base to provide you flawless and secure services. All the existing "+getString(R.string.app_name)+" users need to generate the MOBILE PIN by using the FORGOT MOBILE PIN option on LOGIN SCREEN to login into the application. Your profile and wallet amount will not be affected and will be restored as earlier.")
            builder.setPositiveButton(
                android.R.string.ok
            ) { dialog, which -> dialog.dismiss() }
            builder.create().show()
        }
    }

    // A null title leaves the current title unchanged, and only the visibility is applied.
    fun toolbarVisibility(visibility: Int,title:String?=null){
        toolbarLogin.visibility = visibility
        if (title!=null){
            supportActionBar?.setTitle(title)
        }
    }
}
