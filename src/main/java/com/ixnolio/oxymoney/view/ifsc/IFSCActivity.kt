/*
 * Hosts the IFSC lookup screens in a single container and switches between them through
 * fragmentCallback, keyed by the type constants below. onCreate reads the starting type and bundle
 * from the launching intent. The search screen sends its searches back through fragmentCallback
 * with SELECT_IFSC. Screen types swap a fragment into fl_ifsc_container, POP_UP_FRAGMENT goes
 * back, and any other value ends the activity with a result.
 */
package com.ixnolio.oxymoney.view.ifsc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.view.base.BaseActivity
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.viewmodel.BaseViewModel

class IFSCActivity : BaseActivity<BaseViewModel>() {

    /**
     * Values 0 to 3 pick a screen; any other int that reaches fragmentCallback ends the activity,
     * so a new type needs its own branch.
     */
    companion object {
        const val SEARCH_IFSC = 0
        const val SELECT_IFSC = 1
        const val POP_UP_FRAGMENT = 2
        const val SELECT_IFSC_NO_BACK = 3

        /**
         * Bundle key for each screen's payload: the bank StatusContent going into search, the
         * search map going onward, and the value the else branch returns.
         */
        const val UI_INTENT_EXTRA_DATA = "_extra_data"
    }

    override fun getLayoutId(): Int = R.layout.activity_ifsc

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun fragmentCallback(pos: Int, bundle: Bundle?) {
        when (pos) {
            SEARCH_IFSC -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_ifsc_container,
                    SearchIFSCFragment.newInstance(bundle)
                )
            }

            SELECT_IFSC -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_ifsc_container,
                    SelectIFSCFragment.newInstance(bundle),
                    true
                )
            }

            POP_UP_FRAGMENT -> {
                onBackPressed()
            }

            SELECT_IFSC_NO_BACK -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_ifsc_container,
                    SelectIFSCFragment.newInstance(bundle)
                )
            }

            // Any other type hands the chosen IFSC details back to the caller
            else -> {
                if (bundle != null) {
                    val returnIntent = Intent()
                    // A bundle without this key still gives RESULT_OK, with a null extra.
                    returnIntent.putExtra(
                        UIIntents.UI_INTENT_EXTRA_IFSC, bundle.getSerializable(UI_INTENT_EXTRA_DATA)
                    )
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()

                } else {
                    // A null bundle means nothing was chosen, so no data is returned.
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ToolbarTitleAppearance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // With no type extra the activity opens SEARCH_IFSC; the UI_INTENT_EXTRA_SET_IFSC bundle
        // becomes the first fragment's arguments.
        fragmentCallback(
            intent.getIntExtra(UIIntents.UI_INTENT_EXTRA_TYPE, SEARCH_IFSC),
            intent.getBundleExtra(UIIntents.UI_INTENT_EXTRA_SET_IFSC)
        )
    }

    /**
     * Fragments call this to retitle the toolbar; nothing happens if no action bar is set.
     */
    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }
}
