/*
 * Runs a money transfer as a series of steps inside one container, swapping the request,
 * verification and confirmation fragments through fragmentCallback according to a step code. Each
 * swap also sets isTxnDone, which decides whether back leaves at once or asks first. On creation
 * it fetches the wallet balance, shows it as a toast and stores it in the application-wide
 * walletBal. A modal step dialog tracks progress; showProgress must run before updateProgress or
 * hideProgress, because only it assigns the lateinit dialog and step view.
 */
package com.ixnolio.oxymoney.view.dmt

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.widget.Toolbar
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseActivity
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.StepView

class TransactionActivity : BaseActivity<BaseViewModel>() {

    /**
     * Step codes accepted by fragmentCallback; any other value finishes the activity.
     */
    companion object {
        const val TRANSACTION_REQUEST = 0
        const val TRANSACTION_VERIFICATION = 1
        const val TRANSACTION_CONFIRMATION = 2
    }

    /**
     * Both are assigned only in showProgress, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var stepView: StepView
    private lateinit var stepDialog: Dialog

    /**
     * True while the request step is shown and once the transfer's result has arrived. Back then
     * finishes at once; otherwise back asks first.
     */
    var isTxnDone = false

    override fun getVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    override fun getLayoutId(): Int = R.layout.activity_transaction

    /**
     * Replaces whatever fl_transaction_container holds with the fragment for pos, passing bundle
     * to its newInstance. For example, pos 1 loads VerificationFragment and sets isTxnDone false,
     * so back will prompt.
     */
    override fun fragmentCallback(pos: Int, bundle: Bundle?) {
        when (pos) {
            TRANSACTION_REQUEST -> {
                isTxnDone = true
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_transaction_container,
                    RequestFragment.newInstance(bundle)
                )
            }
            TRANSACTION_VERIFICATION -> {
                isTxnDone = false
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_transaction_container,
                    VerificationFragment.newInstance(bundle)
                )
            }
            TRANSACTION_CONFIRMATION -> {
                isTxnDone = false
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_transaction_container,
                    ConfirmationFragment.newInstance(bundle)
                )
            }
            else -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before the balance callback, alerts and progress dialog use context.
        this.context = this
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ToolbarTitleAppearance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)


        // The first step gets the bundle stored under this extra key. It is null when the extra is
        // absent. A recreated activity keeps the step it restored, and back asks first unless that
        // step is the request.
        if (savedInstanceState == null) fragmentCallback(TRANSACTION_REQUEST, intent.getBundleExtra(UIIntents.EXTRA_TRANSACTION_BUNDLE))
        else isTxnDone = supportFragmentManager.findFragmentById(R.id.fl_transaction_container) is RequestFragment

        //*** Load wallet balance ***///
        callCustomerBalance(object : ServiceCallback<GenericResponse<UserWallet>> {
            override fun onResponse(
                response: GenericResponse<UserWallet>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                // Only a success code updates the stored balance; other statuses leave walletBal
                // untouched.
                if (response.status.code == ApiConstants.SUCCESS) {
                    val balance = response.result?.mainAccount!!
                    showToast(context, balance.toString())
                    Factory.get().oxyApplication.walletBal = balance
                }
            }

            // Hands errors to the callback's default handling with nothing added.
            override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {
                super.onError(e, tags)
            }

        })
    }

    /**
     * The alert's positive action finishes the activity, while the negative one does nothing and
     * keeps the user on the current step.
     */
    override fun onBackPressed() {
        if (!isTxnDone) {
            showAlert(
                context,
                "Are you sure you want to cancel money transfer?",
                { _, _ -> finish() },
                { _, _ -> })
        } else
            finish()
    }

    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }

    /**
     * Each call builds a fresh non-cancelable dialog and replaces stepDialog and stepView, then
     * moves the step view to step 0.
     */
    fun showProgress() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context)
        builder.setCancelable(false)

        val inflater = LayoutInflater.from(context)
        val dialogView = inflater.inflate(R.layout.dialog_step_view, null)
        stepView = dialogView.findViewById(R.id.step_view)
        builder.setView(dialogView)
        stepDialog = builder.create()
        stepDialog.show()
        stepView.go(0, true)
    }

    /**
     * Marks the step view with isDone before dismissing, so the dialog from the latest
     * showProgress is the one closed.
     */
    fun hideProgress(isDone: Boolean) {
        stepView.done(isDone)
        stepDialog.dismiss()
    }

    /**
     * Passes true as go's second argument, as showProgress does for step 0.
     */
    fun updateProgress(step: Int) {
        stepView.go(step, true)
    }

}
