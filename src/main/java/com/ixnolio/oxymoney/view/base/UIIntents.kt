/*
 * Declares the navigation calls that screens use to open each feature and leaves how each one
 * starts to a subclass. Callers get an implementation through UIIntents.get, which returns the
 * uiIntents held by Factory. The companion's request codes and extra keys give the launching and
 * receiving screens shared names for results and bundle entries.
 */
package com.ixnolio.oxymoney.view.base

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

abstract class UIIntents {

    abstract fun launchOxyServicesActivity(context: Context, bundle: Bundle?)
    abstract fun launchHomeActivity(activity: AppCompatActivity)
    abstract fun launchAuthActivity(context: Context)
    abstract fun launchReportListActivity(context: Context, bundle: Bundle)
    /**
     * The caller supplies both the fragment and a request code, so the implementation has what it
     * needs to return a result to that fragment.
     */
    abstract fun launchSearchIFSCActivity(context: Context, fragment: Fragment, requestCode: Int, bundle: Bundle?, type: Int)
    abstract fun launchTransactionActivity(context: Context,  bundle: Bundle)
    abstract fun launchContactPickActivity(fragment: Fragment, requestCode: Int)

    abstract fun launchUpiComplaintHistoryActivity(context: Context)
    abstract fun launchUpiTransactionHistoryActivity(context: Context)
    abstract fun launchPrepaidCardTransactionHistoryListActivity(context: Context, bundle: Bundle)
    abstract fun launchFileSelectorActivity(context: Context,  fragment: Fragment,type: Int, requestCode: Int)
    /**
     * In Kotlin an override cannot redeclare a default value, so every caller that omits
     * addBackStack gets false whichever subclass runs.
     */
    abstract fun loadFragment(supportFragmentManager: FragmentManager,  fragmentContainerID: Int, fragment: Fragment, addBackStack: Boolean = false)

    //prepaid card
    abstract fun launchCardListActivity(context: Context)
    abstract fun launchCardReportListActivity(context: Context,  bundle: Bundle)
    abstract fun launchCardTransactionActivity(context: Context,  bundle: Bundle)

    companion object {

        // These two codes differ, so a screen that receives results can tell which request each
        // result answers.
        const val REQUEST_PICK_IFSC_CODE: Int = 1001
        const val REQUEST_FILE_SELECTION: Int = 1002
        const val UI_INTENT_EXTRA_IFSC: String = "ifsc_details"
        const val UI_INTENT_EXTRA_SET_IFSC: String = "set_ifsc_details"
        const val UI_INTENT_EXTRA_TYPE: String = "ifsc_type"
        const val UI_INTENT_EXTRA_FILE_SELECTION: String = "file_selection"
        const val UI_INTENT_EXTRA_FILE_SELECTION_DEFAULT: Int = 101
        const val UI_INTENT_EXTRA_FILE_NAME: String = "file_name"
        const val UI_INTENT_EXTRA_REPORT_KEY: String = "report_key"
        const val UI_INTENT_EXTRA_REPORT_TITLE: String = "report_title"
        const val EXTRA_TRANSACTION_BUNDLE: String = "EXTRA_TRANSACTION_BUNDLE"
        const val EXTRA_OXY_SERVICE_TYPE: String = "EXTRA_OXY_SERVICE_TYPE"
        const val EXTRA_OXY_FRAGMENT_POS: String = "EXTRA_OXY_FRAGMENT_POS"
        const val EXTRA_OXY_SERVICE_POS: String = "EXTRA_OXY_SERVICE_POS"
        const val EXTRA_OXY_SERVICE_BUNDLE: String = "EXTRA_OXY_SERVICE_BUNDLE"

        // Factory.get() is looked up on every call, so this returns whatever implementation
        // Factory holds at that moment.
        fun get(): UIIntents {
            return Factory.get().uiIntents
        }
    }
}
