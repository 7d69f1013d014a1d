/*
 * The home screen that hosts fragments in fl_home_container and wires the toolbar, drawer and
 * bottom navigation to one shared handler. In onCreate it passes itself as the callback for the
 * customer profile request. A successful answer arrives in onResponse, which caches the user in
 * OxyPref, shows the home fragment, and then asks for the UPI registration status to fill the
 * drawer's QR code, avatar, name and UPI id. Every navigation request, from menus, dialogs or
 * child fragments, goes through fragmentCallback, which either swaps the container's fragment or
 * launches another activity. The itemId field records the current destination: reselection checks
 * it to ignore repeats, and onBackPressed checks it to choose between going home and exiting.
 */
package com.ixnolio.oxymoney.view.home

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRouter
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.ixnolio.oxymoney.R
import com.ixnolio.oxymoney.model.responseModel.GenericResponse
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.model.upi.UPIRegestrationStatus
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.retrofit.ApiHelper
import com.ixnolio.oxymoney.retrofit.ApiObserver
import com.ixnolio.oxymoney.retrofit.ResourceError
import com.ixnolio.oxymoney.retrofit.ServiceCallback
import com.ixnolio.oxymoney.utility.AlertUtils
import com.ixnolio.oxymoney.utility.settingAvatar
import com.ixnolio.oxymoney.utility.showAlert
import com.ixnolio.oxymoney.utility.showToast
import com.ixnolio.oxymoney.view.auth.ResetMPinFragment
import com.ixnolio.oxymoney.view.base.BaseActivity
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.cards.CreateCardFragment
import com.ixnolio.oxymoney.view.profile.ProfileFragment
import com.ixnolio.oxymoney.view.upi.SIMSelectionFragment
import com.ixnolio.oxymoney.view.upi.UPIFinalPayFragment
import com.ixnolio.oxymoney.view.upi.UPIRegistrationFragment
import com.ixnolio.oxymoney.view.upi.UPISupport
import com.ixnolio.oxymoney.viewmodel.BaseViewModel
import com.ixnolio.oxymoney.widgets.CurvedBottomNavigationView
import com.ixnolio.oxymoney.widgets.OxyTextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import java.util.Locale

/**
 * Acts as the listener for both the bottom bar and the drawer, and as the profile request's
 * callback, so each of those events lands in a method of this class.
 */
class HomeActivity : BaseActivity<BaseViewModel>(), BottomNavigationView.OnNavigationItemSelectedListener,
    ServiceCallback<GenericResponse<UserResult>>, NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener {

    /**
     * Position codes for fragmentCallback. Several of them are also stored in itemId, which
     * otherwise holds menu resource ids, so itemId can hold either kind of value.
     */
    companion object {
        const val FRAGMENT_HOME = 0
        const val FRAGMENT_HISTORY = 1
        const val FRAGMENT_PROFILE = 2
        const val ACTIVITY_OXY_SERVICES = 3
        const val FRAGMENT_KYC = 4
        const val FRAGMENT_RESET_MPIN = 5
        const val FRAGMENT_ADD_MONEY = 6

        /**
         * Lets a child fragment ask for the same handling as the system back key.
         */
        const val ON_BACK_PRESSED = 10
        const val FRAGMENT_ONLINE_KYC = 11
        const val FRAGMENT_UPI_SELECT_SIM = 12
        const val FRAGMENT_UPI_REGISTRATION = 13
        const val FRAGMENT_UPI_FINAL_PAY = 14

        /**
         * Used by the prepaid card dialog: one code shows the card list activity and the other
         * loads the create-card fragment.
         */
        const val SERVICE_PREPAID_CARD_YOUR_CARDS = 15
        const val SERVICE_PREPAID_CARD_CREATE = 16
    }

    override fun getLayoutId(): Int {
        return R.layout.app_bar_oxy_home
    }

    override fun getVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    /**
     * Destination last chosen; -1 until the profile loads or a menu item is picked.
     */
    private var itemId = -1
    private var sbItemId = -1
    /**
     * True only during the 2000 ms after a first back press at home; a second press in that window
     * closes the app.
     */
    private var backPressed: Boolean = false
    /**
     * Records whether toggleBackButton last switched the up arrow on.
     */
    private var isFragmentOverlay = false

    /**
     * Both are filled by the UPI status response in callStatusUPI.
     */
    private var upiId: String? = null
    private var userResult: UserResult? = null
    // Registered with the media router in detectScreenSharing, removed again in onDestroy.
    private var screenSharingCallback: MediaRouter.Callback? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets the inherited context field, which navigation launches, toasts and API observers in
        // this class use.
        context = this
        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        actionBar?.setIcon(R.drawable.app_icon)

        // Bottom bar and drawer share onNavigationItemSelected, so a menu id behaves the same from
        // either.
        findViewById<CurvedBottomNavigationView>(R.id.bottomNavigation).setOnNavigationItemSelectedListener(this)
        settingNavigation()
        findViewById<NavigationView>(R.id.nav_view).setNavigationItemSelectedListener(this)
        // The answer comes back through onResponse below, because this activity is passed as the
        // callback.
        callCustomerProfile(this)
        // FLAG_SECURE stops screenshots and keeps the window off non-secure displays; the media
        // router callback below only adds a visible warning.
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        // Its callback stays registered until onDestroy.
        detectScreenSharing()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.oxy_home, menu)
        return true
    }

    /**
     * Returns false without doing anything when the same destination is picked again, so pressing
     * History twice loads it once. Cards and UPI do not update itemId, so they can be tapped
     * repeatedly. Any id not matched falls through and still returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (itemId == item.itemId)
            return false
        when (item.itemId) {
            R.id.nav_home -> {
                itemId = item.itemId
                fragmentCallback(FRAGMENT_HOME, null)
            }
            R.id.nav_history -> {
                itemId = item.itemId
                fragmentCallback(FRAGMENT_HISTORY, null)
            }
            R.id.nav_profile -> {
                itemId = item.itemId
                fragmentCallback(FRAGMENT_PROFILE, null)
            }
            // Leaves itemId alone; the dialog's buttons set it once an option is picked.
            R.id.nav_cards -> showPrepaidCardDialog()
            R.id.nav_ipi_complaint_history -> {
                itemId = item.itemId
                val bundle = Bundle()
                // The EXTRA_OXY_FRAGMENT_POS value tells OxyServicesActivity which service screen
                // to open.
                bundle.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPI_COMPLAINT_LIST)
                UIIntents.get().launchOxyServicesActivity(context, bundle)
            }
            R.id.nav_upi_complaint -> {
                itemId = item.itemId
                val bundle = Bundle()
                bundle.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPI_COMPLAINT_REGISTER)
                UIIntents.get().launchOxyServicesActivity(context, bundle)
            }

            R.id.nav_upi -> {
                showToast(context, "Coming Soon...")
            }
            R.id.nav_transaction_history -> {
                itemId = item.itemId
                val bundle = Bundle()
                bundle.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPI_TRANSACTION_HISTORY)
                UIIntents.get().launchOxyServicesActivity(context, bundle)
            }
        }
        return true
    }

    /**
     * Lets hosted fragments set the shared toolbar's title.
     */
    fun setToolbarTitle(title: String) {
        supportActionBar?.setTitle(title)
    }

    /**
     * Removes the app icon while the up arrow is shown and puts it back when the arrow is hidden,
     * so only one appears at a time.
     */
    fun toggleBackButton(enable: Boolean) {
        isFragmentOverlay = enable
        if (enable)
            supportActionBar?.setIcon(0)
        else
            supportActionBar?.setIcon(R.drawable.app_icon)
        supportActionBar?.setDisplayHomeAsUpEnabled(enable)
    }

    /**
     * Central dispatcher for positions from this activity and its fragments; an unknown pos does
     * nothing. Positions that load a fragment replace fl_home_container, and positions that launch
     * an activity leave the container as it is.
     */
    override fun fragmentCallback(pos: Int, bundle: Bundle?) {
        when (pos) {
            FRAGMENT_HOME -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager, R.id.fl_home_container, HomeFragment.newInstance()
                )
            }
            FRAGMENT_HISTORY -> {
                val extras = Bundle()
                // Before the report activity opens, this back call resets the home screen. The
                // caller has set itemId to nav_history, so when the back stack holds at most one
                // entry, onBackPressed sets itemId to nav_home and reloads home. Returning from
                // the report activity therefore lands on home.
                onBackPressed()
                UIIntents.get().launchCardReportListActivity(context, extras)
            }
            FRAGMENT_KYC -> {
                val extras = Bundle()
                extras.putInt("EXTRA_OXY_FRAGMENT_POS", OxyServicesActivity.SERVICE_UPLOAD_KYC)
                UIIntents.get().launchOxyServicesActivity(context, extras)
            }
            FRAGMENT_PROFILE -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager, R.id.fl_home_container, ProfileFragment.newInstance()
                )
            }
            ACTIVITY_OXY_SERVICES -> {
                // Passes the caller's bundle through unchanged, so the caller chooses the service
                // screen.
                UIIntents.get().launchOxyServicesActivity(context, bundle)
            }
            SERVICE_PREPAID_CARD_YOUR_CARDS -> {
                UIIntents.get().launchCardListActivity(context)
            }
            SERVICE_PREPAID_CARD_CREATE -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager, R.id.fl_home_container, CreateCardFragment.newInstance()
                )
            }
            FRAGMENT_RESET_MPIN -> {
                UIIntents.get().loadFragment(
                    supportFragmentManager, R.id.fl_home_container, ResetMPinFragment.newInstance(bundle), true
                )
            }

            FRAGMENT_ADD_MONEY -> {
                // Stores the position code rather than a menu id, so back treats this as "not
                // home" and returns to HomeFragment.
                itemId = FRAGMENT_ADD_MONEY
                UIIntents.get().loadFragment(
                    supportFragmentManager, R.id.fl_home_container, AddMoneyFragment.newInstance(), false
                )
            }

            FRAGMENT_UPI_SELECT_SIM -> {
                itemId = FRAGMENT_UPI_SELECT_SIM
                UIIntents.get().loadFragment(
                    supportFragmentManager, R.id.fl_home_container, SIMSelectionFragment.newInstance(bundle), false
                )
            }

            FRAGMENT_UPI_REGISTRATION -> {
                itemId = FRAGMENT_UPI_REGISTRATION
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_home_container,
                    UPIRegistrationFragment.newInstance(bundle), false
                )
            }

            FRAGMENT_UPI_FINAL_PAY -> {
                itemId = FRAGMENT_UPI_FINAL_PAY
                UIIntents.get().loadFragment(
                    supportFragmentManager,
                    R.id.fl_home_container,
                    UPIFinalPayFragment.newInstance(bundle),
                    false
                )
            }

            ON_BACK_PRESSED -> {
                onBackPressed()
            }
        }
    }


    /**
     * Four steps in order. First, pop the stack when it holds more than one entry. Otherwise,
     * return to home when itemId is not nav_home. At home, close an AddMoney or CreateCard
     * fragment still shown in the container. Failing all of those, require a second press within
     * 2000 ms to exit.
     */
    override fun onBackPressed() {

        val isBackFragment: Boolean = supportFragmentManager.backStackEntryCount > 1
        if (isBackFragment) {
            supportFragmentManager.popBackStack() // remove only if is Back Fragment
            return
        } else {
            // Resetting itemId before loading home keeps a later reselection of Home from being
            // ignored.
            if (itemId != R.id.nav_home) {
                itemId = R.id.nav_home
                fragmentCallback(FRAGMENT_HOME, null)
                return
            } else {
                val currentFragment = supportFragmentManager.findFragmentById(R.id.fl_home_container)
                // Handles an AddMoney fragment still in the container while itemId already says
                // home: it pops and restores the app icon without reloading.
                if (currentFragment is AddMoneyFragment) {
                    supportFragmentManager.popBackStack()
                    toggleBackButton(false)
                    return
                }
                if (currentFragment is CreateCardFragment) {
                    supportFragmentManager.popBackStack()
                    toggleBackButton(false)
                    // CreateCard also reloads HomeFragment after popping, unlike the AddMoney
                    // case.
                    fragmentCallback(FRAGMENT_HOME, null)
                    return
                }
            }
        }

        if (backPressed) {
            // finishAffinity closes this activity and every activity below it in the task.
            finishAffinity()
        } else {
            backPressed = true
            showToast(
                this, "Press BACK again to close " + getString(R.string.app_name)
            )
            // Clears the flag after 2000 ms on the thread that created the Handler, so a later
            // single press warns again instead of exiting.
            Handler().postDelayed({
                backPressed = false
            }, 2000)
        }
    }


    /**
     * On success the user is cached before callStatusUPI runs, and that response reads the cached
     * user back from OxyPref for the name. On failure the alert's button runs the same profile
     * request again, so the user can retry until the status code is SUCCESS.
     */
    override fun onResponse(response: GenericResponse<UserResult>, requestApiTags: ApiConstants.ApiTags) {
        if (response.status.code == ApiConstants.SUCCESS) {
            OxyPref.get()
                .putObject(OxyPrefKeys.PREF_KEY_USER_RESULT, response.result)
            // Marks home as current so that picking Home from the menu is treated as a
            // reselection.
            itemId = R.id.nav_home
            fragmentCallback(FRAGMENT_HOME, null)
            callStatusUPI()
        } else {
            showAlert(
                context,
                response.status.message,
                { _, _ ->
                    // Retry loading the customer profile
                    callCustomerProfile(this)
                }
            )
        }
    }


    /**
     * Adds nothing to the inherited error handling.
     */
    override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {
        super.onError(e, tags)
    }

    /**
     * Only copy_upi_id is handled; it copies whatever text tv_upi_id currently shows.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.copy_upi_id -> {
                val upiId = findViewById<OxyTextView>(R.id.tv_upi_id).text.toString()
                UPISupport.copyTextToClipboard(context, upiId)
            }
        }
    }

    /**
     * syncState makes the toolbar's drawer icon match the drawer's current open or closed state.
     */
    private fun settingNavigation() {
        val drawerLayout: DrawerLayout = findViewById(R.id.drawerLayout)
        val toggle = ActionBarDrawerToggle(
            this, drawerLayout, findViewById<Toolbar>(R.id.toolbar),
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
    }

    /**
     * The transparent window background lets the layout's own shape show. Touches outside are
     * ignored, so the dialog closes only through ivClose or one of the options, each of which
     * dismisses it first.
     */
    private fun showPrepaidCardDialog() {
        val dialog = AlertUtils.createDialog(context, R.layout.fragment_prepaid_card)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCanceledOnTouchOutside(false)

        val ivClose: ImageView = dialog.findViewById(R.id.ivClose)
        ivClose.setOnClickListener { dialog.dismiss() }

        val llCreateCard: LinearLayout = dialog.findViewById(R.id.ll_create_card)
        llCreateCard.setOnClickListener {
            dialog.dismiss()
            itemId = SERVICE_PREPAID_CARD_CREATE
            // Goes through fragmentCallback so the create-card fragment loads like any other
            // destination.
            fragmentCallback(SERVICE_PREPAID_CARD_CREATE, null)
        }

        val llYourCards: LinearLayout = dialog.findViewById(R.id.ll_your_cards)
        llYourCards.setOnClickListener {
            dialog.dismiss()
            itemId = SERVICE_PREPAID_CARD_CREATE
            fragmentCallback(SERVICE_PREPAID_CARD_YOUR_CARDS, null)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Builds a UPI pay URI with pa set to the UPI id and pn set to the name, then encodes it into
     * a 512 by 512 QR bit matrix. The loop paints each set module black and every other pixel
     * white. RGB_565 holds no alpha, which a black-and-white code does not need.
     */
    private fun getQrCodeBitmap(upiId: String, name: String): Bitmap {
        val QRCODE_path = "upi://pay?pa=$upiId&pn=${name}"

        val mSize = 512
        val hints: HashMap<EncodeHintType, Int> = HashMap()
        hints[EncodeHintType.MARGIN] = 1
        val writer = QRCodeWriter()
        val bitMatrix =
            writer.encode(QRCODE_path, BarcodeFormat.QR_CODE, mSize, mSize)

        val encoded = Bitmap.createBitmap(mSize, mSize, Bitmap.Config.RGB_565)
        for (i in 0 until mSize) {
            for (j in 0 until mSize) {
                encoded.setPixel(i, j, if (bitMatrix[i, j]) Color.BLACK else Color.WHITE)
            }
        }
        return encoded
    }

    /**
     * Listens only for live-video routes. When such a route is selected and its name contains
     * "Screen Mirroring", in any letter case, it shows a warning toast. The callback is kept in a
     * field so onDestroy can unregister it; otherwise the system media router would keep a
     * reference to this destroyed activity.
     */
    private fun detectScreenSharing() {
        val mediaRouter = getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter
        val callback = object : MediaRouter.Callback() {
            @SuppressLint("WrongConstant")
            override fun onRouteSelected(router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo?) {
                // A null info gives a null route, which fails the true check, so no toast is
                // shown.
                val route = info?.run {
                    if (name?.contains("Screen Mirroring", true) == true) {
                        return@run true
                    }
                    return@run false
                }
                if (route == true)
                    showToast(context, "Screenshot not allowed!")
            }

            // Only route selection matters here; other route events are ignored
            override fun onRouteUnselected(router: MediaRouter?, type: Int, info: MediaRouter.RouteInfo?) {
            }

            override fun onRouteAdded(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
            }

            override fun onRouteRemoved(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
            }

            override fun onRouteChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
            }

            override fun onRouteGrouped(
                router: MediaRouter?,
                info: MediaRouter.RouteInfo?,
                group: MediaRouter.RouteGroup?,
                index: Int
            ) {
            }

            override fun onRouteUngrouped(
                router: MediaRouter?,
                info: MediaRouter.RouteInfo?,
                group: MediaRouter.RouteGroup?
            ) {
            }

            override fun onRouteVolumeChanged(router: MediaRouter?, info: MediaRouter.RouteInfo?) {
            }
        }
        // Only live-video routes reach this callback.
        mediaRouter.addCallback(MediaRouter.ROUTE_TYPE_LIVE_VIDEO, callback)
        screenSharingCallback = callback
    }

    /**
     * Unregisters the screen-sharing callback before the base class tears the activity down.
     */
    override fun onDestroy() {
        screenSharingCallback?.let {
            (getSystemService(Context.MEDIA_ROUTER_SERVICE) as MediaRouter).removeCallback(it)
        }
        super.onDestroy()
    }

    /**
     * Requests the UPI registration status for the phone number stored in OxyPref, with a progress
     * indicator. Errors are ignored and the drawer keeps its defaults. On success it fills upiId
     * and userResult, draws the QR code, and sets the drawer's avatar, name and UPI id. The QR
     * step requires a non-null vpa and a non-null cached name, because each `!!` throws otherwise.
     */
    private fun callStatusUPI() {
        val apiObserver = ApiObserver(context, object : ServiceCallback<GenericResponse<UPIRegestrationStatus>> {
            override fun onError(e: ResourceError, tags: ApiConstants.ApiTags) {

            }

            override fun onResponse(response: GenericResponse<UPIRegestrationStatus>, tags: ApiConstants.ApiTags) {
                if (response.status.code == ApiConstants.SUCCESS) {
                    upiId = response.result?.vpa

                    userResult =
                        OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java)
                    // Locale.ROOT makes the uppercase form the same on every device locale; only
                    // the QR payload uses it, and the drawer shows the name as stored.
                    val name: String? = userResult?.name?.toUpperCase(Locale.ROOT)
                    // QRCode
                    findViewById<ImageView>(R.id.sb_qr_code)
                        .setImageBitmap(getQrCodeBitmap(response.result?.vpa!!, name!!))

                    // The drawer views are filled only when the cached user has a name; otherwise
                    // they keep their previous content.
                    userResult?.let { user ->
                        user.name?.let { name ->
                            findViewById<OxyTextView>(R.id.sbCustomerAvatar).settingAvatar(name)
                            findViewById<TextView>(R.id.sb_customer_name).text = name
                            findViewById<OxyTextView>(R.id.sb_upi_id).text = response.result?.vpa
                        }
                    }
                }
            }
        })

        // An empty string is sent when no number has been stored.
        val phone: String = OxyPref.get().getString(OxyPrefKeys.PREF_USER_NUMBER, "")
        apiObserver.setShowProgress(true)
        ApiHelper.callStatusUPIRegistered(apiObserver, phone)
    }

}
