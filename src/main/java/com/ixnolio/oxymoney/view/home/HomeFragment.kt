/*
 * Shows the home dashboard: the wallet balance, beneficiary and KYC status icons, a looping
 * rotating image, an affiliate carousel built from a bundled JSON asset, and a grid of service
 * shortcuts. Every shortcut click arrives in onClick, which fills a Bundle with a fragment
 * position (plus a service type and position for bill payments) and hands it to the host through
 * callback.fragmentCallback, or to UPISupport and UIIntents. The reload icon and refreshPage ask
 * HomeActivity.callCustomerBalance for the balance with this fragment as the callback, and
 * onResponse writes the result to the application object and the wallet text. userResult is the
 * shared state: init reads it from OxyPref to set the status icons, while onResume fetches the
 * profile again, saves it to OxyPref, reloads it and then calls refreshPage.
 */
package com.ixnolio.oxymoney.view.home

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.viewpager.widget.ViewPager
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.AffiliateListResponse
import com.ixnolio.oxymoney.model.responseModel.EkycCaptchModel
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.model.responseModel.UserWallet
import com.ixnolio.oxymoney.model.upi.SIMInfo
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.AlertUtils
import com.ixnolio.oxymoney.utility.ItemClickListener
import com.ixnolio.oxymoney.utility.PermissionUtils
import com.ixnolio.oxymoney.utility.getDoubleAsString
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.base.BaseFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.upi.UPISupport
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.CirclePageIndicator
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.IOException

/**
 * The fragment is its own wallet-balance ServiceCallback, permission-result receiver and carousel
 * item listener, so HomeActivity, PermissionUtils and the pager adapter all call straight back
 * into it.
 */
class HomeFragment : BaseFragment<BaseViewModel>(), ServiceCallback<GenericResponse<UserWallet>>,
    PermissionUtils.IRequestPermissionResult, ItemClickListener {
    private var simList: Set<SIMInfo>? = null
    /**
     * Assigned only in init; reading it before init has run throws, because it is lateinit.
     */
    lateinit var cardPagerViewAdapter: AffiliateLinksPagerAdapter
    /**
     * Stays null until init or onResume loads it from OxyPref; while it is null, init skips the
     * status icons and refreshPage skips the KYC redirect.
     */
    private var userResult: UserResult? = null
    /**
     * A single list instance is handed to the adapter, so init clears and refills it in place
     * rather than replacing it.
     */
    private val data: ArrayList<ArrayList<AffiliateListResponse>> = arrayListOf()

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }
    /**
     * On success this opens the services activity directly through UIIntents, bypassing the host
     * callback. On failure, the alert's button reports position -1 with no bundle to the host. No
     * progress indicator is shown, and the request is tagged CALL_ONLINE_KYC_CAPTCHA.
     */
    private fun callEKycModule() {
        ApiHelper.callEkycGetCaptcha(ApiObserver(requireContext(), object :
            ServiceCallback<GenericResponse<EkycCaptchModel>> {
            override fun onResponse(
                response: GenericResponse<EkycCaptchModel>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    val bnd = Bundle()
                    // The online-KYC position together with the captcha payload tells the services
                    // activity which screen to open.
                    bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPLOAD_ONLINE_KYC)
                    bnd.putSerializable("captch_extra_data", response.result)
                    UIIntents.get().launchOxyServicesActivity(mContext, bnd)
                } else {
                    showAlert(mContext, response.status.message, { _, _ ->
                        callback?.fragmentCallback(-1, null)
                    })
                }
            }

        }).setShowProgress(false).setRequestTag(ApiConstants.ApiTags.CALL_ONLINE_KYC_CAPTCHA))
    }
    /**
     * The anonymous TypeToken subclass keeps the nested generic type, so Gson builds
     * ArrayList<ArrayList<AffiliateListResponse>> instead of untyped maps. The asset must
     * therefore be a JSON array of arrays, and Gson's parse exceptions are not caught here.
     */
    private fun parseJson(jsonString: String): ArrayList<ArrayList<AffiliateListResponse>> {

        val gson = Gson()
        val listType = object : TypeToken<ArrayList<ArrayList<AffiliateListResponse>>>() {}.type

        return gson.fromJson(jsonString, listType)
    }

    /**
     * Allocates a buffer of the size that available() reports, reads into it once, and decodes it
     * as UTF-8. An IOException is printed and yields null, which makes init leave the carousel
     * empty.
     */
    private fun readJsonFromAssets(fileName: String): String? {
        return try {
            val inputStream = requireContext().assets.open(fileName)
            val size: Int = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, charset = Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Each option first dismisses the dialog and then reports its own HomeActivity service
     * constant with no bundle. Touches outside the dialog do not cancel it, so only the close icon
     * or an option closes it.
     */
    private fun showPrepaidCardDialog() {
        val bottomSheetDialog = AlertUtils.createDialog(mContext, R.layout.fragment_prepaid_card)
        bottomSheetDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        bottomSheetDialog.setCanceledOnTouchOutside(false)

        bottomSheetDialog.findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            bottomSheetDialog.dismiss()
        }

        bottomSheetDialog.findViewById<LinearLayout>(R.id.ll_create_card).setOnClickListener {
            bottomSheetDialog.dismiss()
            callback?.fragmentCallback(HomeActivity.SERVICE_PREPAID_CARD_CREATE, null)
        }

        bottomSheetDialog.findViewById<LinearLayout>(R.id.ll_your_cards).setOnClickListener {
            bottomSheetDialog.dismiss()
            callback?.fragmentCallback(HomeActivity.SERVICE_PREPAID_CARD_YOUR_CARDS, null)
        }
    }

    /**
     * The cast assumes the host is a HomeActivity; the balance result comes back through this
     * fragment's onResponse.
     */
    fun refreshPage() {
        (mContext as HomeActivity).callCustomerBalance(this)
        userResult?.let {
            val bnd = Bundle()
            // A null or empty kycType sends the host to the prepaid-card KYC screen every time the
            // page refreshes.
            if (it.kycType == null || it.kycType!!.isEmpty()) {
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_PREPAID_CARD_KYC)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)
            }
        }
    }

    /**
     * Runs the status-icon setup first, then starts the rotating image, then builds the carousel,
     * and each step looks its views up through requireView.
     */
    override fun init() {
        userResult = OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
        userResult?.let {
            // With no beneficiaries, the tag keeps whatever the layout gave it, and onClick opens
            // the add-beneficiary screen only if that tag reads "true". Once beneficiaries exist,
            // the tag becomes "false" and a tap shows only a toast.
            if (it.beneficiary == null || it.beneficiary.isEmpty()) {

                requireView().findViewById<OxyTextView>(R.id.optionAddBene)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_person_add, 0, 0)
            } else {
                requireView().findViewById<OxyTextView>(R.id.optionAddBene).tag = "false"

                requireView().findViewById<OxyTextView>(R.id.optionAddBene)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_check_circle, 0, 0)
            }
            // Uses the same tag rule as the beneficiary option: kycRequired false sets the tag to
            // "false", which turns a tap into the "already completed" toast instead of the e-KYC
            // captcha call.
            if (it.kycRequired) {
                requireView().findViewById<OxyTextView>(R.id.optionKYC)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_kyc, 0, 0)
            } else {
                requireView().findViewById<OxyTextView>(R.id.optionKYC).tag = "false"
                requireView().findViewById<OxyTextView>(R.id.optionKYC)
                    .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_check_circle, 0, 0)
            }
        }
        val rotatingImage = requireView().findViewById<ImageView>(R.id.rotatingImage)

        // Create an ObjectAnimator to rotate the ImageView around the Y-axis
        val animator = ObjectAnimator.ofFloat(rotatingImage, "rotationY", 0f, 360f)

        // Set duration for the animation (e.g., 9000 milliseconds for 9 second)
        animator.duration = 9000

        // Apply linear interpolation for smooth motion
        animator.interpolator = LinearInterpolator()

        // Wait 3 seconds before the first rotation
        animator.startDelay = 3000
        animator.repeatCount = ObjectAnimator.INFINITE  // Set to INFINITE to loop indefinitely

        // Start the animation
        animator.start()
        // Clearing first keeps a repeated init from appending a second copy of every carousel
        // list.
        data.clear()
        val jsonString = readJsonFromAssets("affiliate.json")
        jsonString?.let { string ->
            val carouselLists = parseJson(string)
            data.addAll(carouselLists)

        }
        // Passing this as the listener routes carousel item taps to onItemClickListener.
        cardPagerViewAdapter = AffiliateLinksPagerAdapter(mContext, data, this)
        cardPagerViewAdapter.notifyDataSetChanged()
        requireView().findViewById<ViewPager>(R.id.pagerPaymentSource).adapter =
            cardPagerViewAdapter
        // The indicator is bound after the pager already has its adapter, so it can read the page
        // count.
        requireView().findViewById<CirclePageIndicator>(R.id.circlePageIndicator)
            .setViewPager(requireView().findViewById(R.id.pagerPaymentSource))
    }

    // 2007 is the request code used for the SEND_SMS permission
    override fun isRequestPermissionGrants(requestCode: Int, isGranted: Boolean) {
        // Any result with a different request code also lands in the else branch and shows the SMS
        // error, not only a denial.
        if (requestCode == 2007 && isGranted) {
            // The same position the tvQRTransfer branch sends when the permission is already held.
            UPISupport.validateDevice(callback, Bundle().apply { putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPI_MONEY_TRANSFER) })
        } else {
            setError("Permission denied\nAllow access to send SMS for SIM verification.")
        }

    }

    /**
     * A single Bundle is built per click. Bill-payment shortcuts send a "Category|TYPE" string
     * together with a service position and SELECT_PROVIDER, transfer shortcuts send only a
     * fragment position, and clicks on any view not registered in setListeners fall through to the
     * empty else.
     */
    override fun onClick(v: View) {
        val bnd = Bundle()
        when (v.id) {

            // The one-second spin is only visual feedback; the balance request starts at the same
            // moment and does not wait for the animation.
            R.id.ivReloadWallet -> {
                val animator =
                    ObjectAnimator.ofFloat(requireView().findViewById(R.id.ivReloadWallet), "rotation", 0f, 360f)
                animator.duration = 1000
                animator.start()
                (mContext as HomeActivity).callCustomerBalance(this)
            }

            // tag.toString() of a null tag gives "null", so any tag other than the exact string
            // "true" shows the toast.
            R.id.optionAddBene -> {
                if (requireView().findViewById<OxyTextView>(R.id.optionAddBene).tag.toString() == "true") {
                    bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_NEW_BENEFICIARY_NO_BACK)
                    callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)
                } else {
                    showToast(mContext, "Beneficiary already added!")
                }
            }

            R.id.optionKYC -> {
                if (requireView().findViewById<OxyTextView>(R.id.optionKYC).tag.toString() == "true") {
                    callEKycModule()
                } else {
                    showToast(mContext, "KYC already completed!")
                }
            }

            // Mobile prepaid, datacard and mobile postpaid use SERVICE_RECHARGE, DTH uses
            // SERVICE_DTH, and broadband, electricity, water, gas and landline use SERVICE_BBPS;
            // all of them start at SELECT_PROVIDER.
            R.id.tvMobilePrepaid -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Mobile|PREPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_RECHARGE)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvBroadband -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Broadband|POSTPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_BBPS)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvDTH -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "DTH|PREPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_DTH)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvDatacard -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Datacard|PREPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_RECHARGE)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvMobilePostpaid -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Mobile|POSTPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_RECHARGE)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvElectricity -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Electricity|POSTPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_BBPS)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvWater -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Water|POSTPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_BBPS)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvPipedGas -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Gas|POSTPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_BBPS)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvLandline -> {
                bnd.putString("EXTRA_OXY_SERVICE_TYPE", "Landline|POSTPAID")
                bnd.putInt("EXTRA_OXY_SERVICE_POS", OxyServicesActivity.SERVICE_BBPS)
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SELECT_PROVIDER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            // Bank and wallet transfers carry no service type, so the services activity gets only
            // the screen position.
            R.id.tvBankTransfer -> {
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_BANK_TRANSFER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            R.id.tvWalletTransfer -> {
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_WALLET_TRANSFER)
                callback?.fragmentCallback(HomeActivity.ACTIVITY_OXY_SERVICES, bnd)

            }

            // Device validation runs here only when SEND_SMS is already granted under request code
            // 2007. Otherwise the flow continues in isRequestPermissionGrants, which rebuilds the
            // same position itself because this bundle is not kept.
            R.id.tvQRTransfer -> {
                bnd.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPI_MONEY_TRANSFER)
                if (PermissionUtils.isPermissionGranted(
                        this,
                        2007,
                        PermissionUtils.PERMISSIONS_SEND_SMS
                    )
                ) {
                    UPISupport.validateDevice(callback, bnd)
                }

            }

            // Tapping the wallet balance text opens the add-money fragment with an empty bundle.
            R.id.tvCustomerWallet -> {
                callback?.fragmentCallback(HomeActivity.FRAGMENT_ADD_MONEY, bnd)
            }

            R.id.prepaidCard -> {
                showPrepaidCardDialog()
            }

            else -> {
            }
        }
    }

    /**
     * The tapped view's tag is used as the base URL, and the subid parameters are appended with
     * "&", so the tag must already contain a query string. For a tag ending in "?id=5", the result
     * ends in "?id=5&subid=<stored number>&subid2=customer". If no number is stored, subid is left
     * empty.
     */
    override fun onItemClickListener(v: View, position: Int) {
        val intent =
            Intent(Intent.ACTION_VIEW)
        val userNumber = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")

        intent.data = Uri.parse("${v.tag}&subid=$userNumber&subid2=customer")
        mContext.startActivity(intent)
    }

    /**
     * The superclass call comes first, and then the result is converted to a single granted flag
     * for isRequestPermissionGrants.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        isRequestPermissionGrants(requestCode, PermissionUtils.verifyGrantResults(grantResults))
    }

    /**
     * The profile is fetched on every resume. It is stored and then read back from OxyPref, so
     * userResult holds the same deserialised object that init would read, and only after that does
     * refreshPage run its balance and KYC checks. A failed fetch shows the status message and
     * leaves the previous userResult in place.
     */
    override fun onResume() {
        super.onResume()
        ApiHelper.callCustomerProfile(ApiObserver(mContext, object : ServiceCallback<GenericResponse<UserResult>> {
            override fun onResponse(
                response: GenericResponse<UserResult>,
                requestApiTags: ApiConstants.ApiTags
            ) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    OxyPref.get().putObject(OxyPrefKeys.PREF_KEY_USER_RESULT, response.result)
                    userResult =
                        OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
                    // refreshPage reloads the balance and re-checks KYC against the profile just
                    // fetched.
                    refreshPage()
                } else {
                    showAlert(mContext, response.status.message)
                }
            }

        }).setShowProgress(false))
    }

    /**
     * Every view that onClick handles is registered here; a new shortcut needs both a line here
     * and a branch in onClick.
     */
    override fun setListeners() {
        requireView().findViewById<ImageView>(R.id.ivReloadWallet).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvMobilePrepaid).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvBroadband).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvDTH).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvDatacard).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvMobilePostpaid).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvElectricity).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvWater).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvPipedGas).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.tvLandline).setOnClickListener(this)
        requireView().findViewById<OxyTextView>(R.id.tvCustomerWallet).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.prepaidCard).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tvBankTransfer).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tvWalletTransfer).setOnClickListener(this)
        requireView().findViewById<View>(R.id.tvQRTransfer).setOnClickListener(this)
        requireView().findViewById<View>(R.id.optionAddBene).setOnClickListener(this)
        requireView().findViewById<View>(R.id.optionKYC).setOnClickListener(this)
    }

    /**
     * Called through HomeActivity.callCustomerBalance, from both refreshPage and the reload icon.
     */
    override fun onResponse(
        response: GenericResponse<UserWallet>,
        requestApiTags: ApiConstants.ApiTags
    ) {
        if (response.status.code == ApiConstants.SUCCESS) {
            // mainAccount is force-unwrapped, so a successful response is expected to carry a
            // wallet result. The balance is kept on the application object and shown with the
            // rupee prefix through getDoubleAsString.
            val mainBal = response.result?.mainAccount!!
            Factory.get().oxyApplication.walletBal = mainBal
            requireView().findViewById<OxyTextView>(R.id.tvCustomerWallet)
                .setText("Wallet Balance : ₹" + mainBal.getDoubleAsString())
        } else {
            showAlert(mContext, response.status.message)
        }
    }
}
