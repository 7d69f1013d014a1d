/*
 * Shows one of several payment, recharge, UPI, KYC and prepaid-card screens inside a single
 * activity, chosen by an integer position. onCreate reads that position from a bundle nested in
 * the launching intent and passes it to fragmentCallback. fragmentCallback then does one of four
 * things: it swaps a fragment into fl_oxy_service_container, starts another activity through
 * UIIntents, pops the back stack, or finishes this activity when the position is unknown. Any
 * later call to fragmentCallback moves to another screen the same way, and every call records its
 * position in the shared currentItem. After the first screen is chosen, onCreate also requests the
 * wallet balance and stores it on the application object.
 */
package com.ixnolio.oxymoney.view.bbps

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.view.base.BaseActivity
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.cards.PrepaidCardKYCFragment
import com.ixnolio.oxymoney.view.dmt.BankTransferFragment
import com.ixnolio.oxymoney.view.dmt.NewBeneficiaryFragment
import com.ixnolio.oxymoney.view.dmt.PrepaidCardFragment
import com.ixnolio.oxymoney.view.dmt.WalletTransferFragment
import com.ixnolio.oxymoney.view.profile.UploadKYCFragment
import com.ixnolio.oxymoney.view.profile.UploadOnlineKYCFragment
import com.ixnolio.oxymoney.view.profile.UploadOnlinePanFragment
import com.ixnolio.oxymoney.view.upi.UPIAddBeneficiaryFragment
import com.ixnolio.oxymoney.view.upi.UPIComplaintRegisterFragment
import com.ixnolio.oxymoney.view.upi.UPIFinalPayFragment
import com.ixnolio.oxymoney.view.upi.UPIMoneyTransferFragment
import com.ixnolio.oxymoney.view.upi.UPIMyQrFragment
import com.ixnolio.oxymoney.view.upi.UPIScanQrFragment
import com.ixnolio.oxymoney.view.upi.UPIToContactFragment
import com.ixnolio.oxymoney.view.upi.UPIToUpiIdFragment
import com.ixnolio.oxymoney.viewmodel.BaseViewModel

/**
 * Pairs activity_oxy_services with the plain BaseViewModel; the layout must contain both toolbar
 * and fl_oxy_service_container, because onCreate and every fragment case look them up by id.
 */
class OxyServicesActivity : BaseActivity<BaseViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.activity_oxy_services
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Sets currentItem before dispatching, so ON_BACK_PRESSED, the activity-launching cases and an
     * unknown position all overwrite it too. Most fragments are built from extras, but the wallet,
     * bank, beneficiary and prepaid-card factories take no bundle, and UploadKYCFragment always
     * gets null. Cases that pass true as the last loadFragment argument differ from the rest only
     * by that flag. For SERVICE_NEW_BENEFICIARY versus SERVICE_NEW_BENEFICIARY_NO_BACK the flag is
     * the only difference.
     */
    override fun fragmentCallback(pos: Int, extras: Bundle?) {
        currentItem = pos
        when (pos) {
            OxyServicesActivity.SELECT_PROVIDER -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        SelectProviderFragment.newInstance(extras))
            }
            OxyServicesActivity.SERVICE_RECHARGE -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        RechargeFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_DTH -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        DTHFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_BBPS -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        BBPSFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_WALLET_TRANSFER -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        WalletTransferFragment.newInstance())
            }
            OxyServicesActivity.SERVICE_BANK_TRANSFER -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        BankTransferFragment.newInstance())
            }
            OxyServicesActivity.SERVICE_NEW_BENEFICIARY -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        NewBeneficiaryFragment.newInstance(), true)
            }
            OxyServicesActivity.SERVICE_NEW_BENEFICIARY_NO_BACK -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        NewBeneficiaryFragment.newInstance())
            }
            // Goes through the override below, so a stack with more than one entry loses only its
            // top fragment and the activity stays open.
            OxyServicesActivity.ON_BACK_PRESSED -> {
                onBackPressed()
            }
            OxyServicesActivity.SERVICE_UPLOAD_KYC -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UploadKYCFragment.newInstance(null))
            }
            OxyServicesActivity.SERVICE_UPLOAD_ONLINE_KYC -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UploadOnlineKYCFragment.newInstance(extras))
            }
            OxyServicesActivity.SERVICE_UPLOAD_ONLINE_PAN -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UploadOnlinePanFragment.newInstance(extras))
            }
            OxyServicesActivity.SERVICE_UPI_MONEY_TRANSFER -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIMoneyTransferFragment.newInstance(extras))
            }
            OxyServicesActivity.SERVICE_UPI_TO_CONTACT -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIToContactFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_UPI_TO_ID -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIToUpiIdFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_UPI_TO_ACC -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIAddBeneficiaryFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_UPI_TO_MY_QR -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIMyQrFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_UPI_FINAL_PAY -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIFinalPayFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_UPI_COMPLAINT_REGISTER -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIComplaintRegisterFragment.newInstance(extras), true)
            }
            OxyServicesActivity.SERVICE_UPI_SCAN_PAY -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        UPIScanQrFragment.newInstance(extras), true)
            }
            // Starts a separate activity using context, which onCreate assigns before the first
            // call; the fragment shown in this activity is left as it is.
            OxyServicesActivity.SERVICE_UPI_COMPLAINT_LIST -> {
                UIIntents.get().launchUpiComplaintHistoryActivity(context)
            }
            OxyServicesActivity.SERVICE_UPI_TRANSACTION_HISTORY -> {
                UIIntents.get().launchUpiTransactionHistoryActivity(context)
            }
            OxyServicesActivity.SERVICE_PREPAID_CARD -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        PrepaidCardFragment.newInstance())
            }
            OxyServicesActivity.SERVICE_PREPAID_CARD_KYC -> {
                UIIntents.get().loadFragment(supportFragmentManager,
                        R.id.fl_oxy_service_container,
                        PrepaidCardKYCFragment.newInstance())
            }
            // With null extras nothing happens: no screen loads and the activity is not finished,
            // yet currentItem already holds 26.
            OxyServicesActivity.SERVICE_PREPAID_CARD_YOUR_CARD_TRANSACTIONS -> {
                if (extras != null) {
                    UIIntents.get().launchCardTransactionActivity(context, extras)
                }
            }
            else -> finish()
        }
    }

    /**
     * Positions understood by fragmentCallback. No constant has the value 23 or 24, so those
     * values fall through to finish(), as does the -1 onCreate uses for missing extras.
     */
    companion object {
        const val SELECT_PROVIDER = 0
        const val SERVICE_RECHARGE = 1
        const val SERVICE_DTH = 2
        const val SERVICE_BBPS = 3
        const val SERVICE_WALLET_TRANSFER = 4
        const val SERVICE_BANK_TRANSFER = 5
        const val SERVICE_NEW_BENEFICIARY = 6
        const val ON_BACK_PRESSED = 7
        const val SERVICE_NEW_BENEFICIARY_NO_BACK = 8
        const val SERVICE_UPLOAD_KYC = 9
        const val SERVICE_UPLOAD_ONLINE_KYC = 10
        const val SERVICE_UPLOAD_ONLINE_PAN = 11
        const val SERVICE_UPI_MONEY_TRANSFER = 12
        const val SERVICE_UPI_TO_CONTACT = 13
        const val SERVICE_UPI_TO_ID = 14
        const val SERVICE_UPI_TO_ACC = 15
        const val SERVICE_UPI_TO_MY_QR = 16
        const val SERVICE_UPI_FINAL_PAY = 17
        const val SERVICE_UPI_COMPLAINT_REGISTER = 18
        const val SERVICE_UPI_SCAN_PAY = 19
        const val SERVICE_UPI_TRANSACTION_HISTORY = 20
        const val SERVICE_UPI_COMPLAINT_LIST = 21
        const val SERVICE_PREPAID_CARD = 22
        const val SERVICE_PREPAID_CARD_KYC = 25
        const val SERVICE_PREPAID_CARD_YOUR_CARD_TRANSACTIONS = 26
        /**
         * Declared in the companion, so it is a single value shared by every instance of this
         * activity for the life of the process. It starts at 0, which equals SELECT_PROVIDER,
         * until the first fragmentCallback.
         */
        var currentItem = 0
    }

    /**
     * With more than one back stack entry only the top one is popped; otherwise super pops the
     * last entry or closes the activity.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigned before fragmentCallback runs, because the activity-launching cases hand context
        // to UIIntents.
        context = this
        // Both lookups find the same toolbar; its title style is applied before it becomes the
        // support action bar.
        findViewById<Toolbar>(R.id.toolbar).setTitleTextAppearance(this, R.style.ToolbarTitleAppearance)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Null when the launching intent carries no bundle under this key.
        val extras = intent.getBundleExtra("EXTRA_OXY_SERVICE_BUNDLE")
        // Without extras the position stays -1, which closes the activity
        val pos = extras?.getInt("EXTRA_OXY_FRAGMENT_POS", -1) ?: -1
        fragmentCallback(pos, extras)
        // The balance request is skipped only for SERVICE_NEW_BENEFICIARY_NO_BACK. It is still
        // sent for every other position, including -1 after finish() has already been requested.
        if(pos != OxyServicesActivity.SERVICE_NEW_BENEFICIARY_NO_BACK) {
            callCustomerBalance(object : ServiceCallback<GenericResponse<UserWallet>> {
                override fun onResponse(response: GenericResponse<UserWallet>, requestApiTags: ApiConstants.ApiTags) {
                    // Only a success status updates walletBal; any other status leaves the stored
                    // balance unchanged. On success, the !! throws a NullPointerException if
                    // result or mainAccount is null.
                    if (response.status.code == ApiConstants.SUCCESS) {
                        Factory.get().oxyApplication.walletBal = response.result?.mainAccount!!
                    }
                }

                // Only delegates to the callback's default error handling; walletBal keeps its
                // previous value.
                override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {
                    super.onError(e, tags)
                }
            })
        }
    }

    /**
     * Does nothing while no support action bar is set; once onCreate has installed the toolbar,
     * this changes its displayed title.
     */
    fun setToolbarTitle(title: String) {
        supportActionBar?.title = title
    }
}
