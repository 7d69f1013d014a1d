/*
 * Robolectric tests check how answers and failures from the local backend reach the screens. They
 * cover NetworkCall delivery, a session the server no longer knows, a server that has been shut
 * down, a fractional cashback, and login under another default locale and time zone. Two more
 * check the My QR share intent and the OTP dialog's handling of empty input. Each test seeds
 * backend.state or signs in through JobTest helpers, acts on views, and waits with Rig.waitFor.
 * The locale test restores the JVM defaults in finally.
 */
package com.ixnolio.oxymoney

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.OpenableColumns
import androidx.fragment.app.Fragment
import com.ixnolio.oxymoney.backend.Backend
import com.ixnolio.oxymoney.network.NetworkCall
import com.ixnolio.oxymoney.network.ResourceKt
import com.ixnolio.oxymoney.retrofit.ApiClient
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.utility.DialogCallback
import com.ixnolio.oxymoney.utility.otpDialog
import com.ixnolio.oxymoney.view.auth.LoginFragment
import com.ixnolio.oxymoney.view.auth.OTPFragment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.upi.UPIMoneyTransferFragment
import com.ixnolio.oxymoney.view.upi.UPIMyQrFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.util.Locale
import java.util.TimeZone

/** Network, data and utilities (issue 24): requests, their answers and errors, shared files, OTP entry. */
class NetworkJobsTest : JobTest() {
    /**
     * Read on each use, so it always returns the current test's application.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun networkCallDeliversTheAnswerOnTheMainThread() {
        backend.state.addCustomer(MOBILE, MPIN, balance = 1000.0)
        // map widens the balance call to Any to fit NetworkCall<Any>; the test passes once
        // result's value reaches SUCCESS.
        val result = NetworkCall<Any>().execute(ApiClient.getClient().callCustomerBalance(MOBILE).map { it as Any })
        Rig.waitFor("the answer") { result.value?.status == ResourceKt.Status.SUCCESS }
    }

    @Test
    fun anExpiredSessionShowsTheServersMessage() {
        val home = signIn()
        backend.state.customers.remove(MOBILE)  // the stand-in no longer knows the session
        home.click(R.id.ivReloadWallet)
        Rig.waitFor("the toast") { ShadowToast.getTextOfLatestToast() != null }
        // The toast must carry the server's own message text.
        assertEquals("Session expired, please log in again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aRequestThatGetsNoAnswerReportsAnError() {
        val home = signIn()
        val url = backend.url
        // After shutdown the saved URL has nothing listening behind it.
        backend.shutdown()
        System.setProperty(Backend.SERVER_PROPERTY, url)  // the app still asks the stand-in, which no longer answers
        home.click(R.id.ivReloadWallet)
        // With no answer, the app must show its generic SERVER_ERROR_MESSAGE in an alert.
        alertSaying(ApiConstants.SERVER_ERROR_MESSAGE)
    }

    @Test
    fun aFractionalCashbackStillShowsTheBalance() {
        val home = signIn()
        // A cashback of 12.5 is fractional; the balance line must still read 1234.50.
        backend.state.customers[MOBILE]!!.apply { balance = 1234.5; cashback = 12.5 }
        home.click(R.id.ivReloadWallet)
        Rig.waitFor("the new balance") { home.window.decorView.allText().contains("Wallet Balance : ₹1234.50") }
    }

    @Test
    fun logInSignsTheTokenRequestInTheServersTimeWhateverTheDeviceLocaleAndZone() {
        val locale = Locale.getDefault()
        val zone = TimeZone.getDefault()
        try {
            // Locale and time zone are JVM-wide defaults, so both are set here and restored in
            // finally.
            Locale.setDefault(Locale.forLanguageTag("ar-EG"))
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
            backend.state.addCustomer(MOBILE, MPIN)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            Rig.pass(2000)
            val auth = Rig.follow(splash)
            pressOk()
            assertTrue(Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment)
            auth.type(R.id.inputLoginNumber, MOBILE)
            auth.type(R.id.inputLoginPassword, MPIN)
            auth.click(R.id.btnLogin)
            // Idling runs what the login click posted to the main looper before the wait for the
            // OTP screen begins.
            shadowOf(Looper.getMainLooper()).idle()
            Rig.waitFor("the OTP screen") { Rig.fragmentIn(auth, R.id.fl_auth_container) is OTPFragment }
        } finally {
            Locale.setDefault(locale)
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun myQrIsSharedAsAContentUriTheOtherAppMayRead() {
        val hub = upiHub()
        hub.open<UPIMyQrFragment>(R.id.ll_upi_my_qr)
        // The phone's shared storage, where obbDir lies.
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        Rig.fragmentIn(hub, R.id.fl_oxy_service_container)!!.requireView().click(R.id.ll_share)
        // The share goes out as a chooser; the real send intent is its EXTRA_INTENT.
        val send = shadowOf(hub).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", image.scheme)
        // The authority is the package name plus ".fileprovider", and the read grant lets the
        // receiving app open the URI.
        assertEquals("${app.packageName}.fileprovider", image.authority)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Querying OpenableColumns.SIZE through the content resolver shows the shared file exists
        // and is not empty.
        val size = app.contentResolver.query(image, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        assertTrue(size > 0)
    }

    @Test
    fun theOtpDialogKeepsAskingWhenTheOtpIsLeftEmpty() {
        val home = signIn()
        var otp: String? = null
        otpDialog(home, object : DialogCallback {
            override fun onCallback(bundle: Bundle) { otp = bundle.getString("otp") }
        })
        val dialog = latestDialog()!!
        // Verify is pressed with the OTP box left empty.
        dialog.window!!.decorView.click(R.id.btnVerifyOTP)
        assertEquals("Please enter valid one time password", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
        // The dialog stays open and the callback never runs, so otp is still null.
        assertNull(otp)
    }

    /** Home → UPI tile for a customer registered for UPI, as registration leaves the stand-in and the app. */
    private fun upiHub(): Activity {
        val home = signInRegisteredForUpi()
        // SEND_SMS is granted up front, so the QR transfer tile opens the hub without a permission
        // prompt.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        home.click(R.id.tvQRTransfer)
        val hub = Rig.follow(home)
        Rig.waitFor("the UPI hub") { Rig.fragmentIn(hub, R.id.fl_oxy_service_container) is UPIMoneyTransferFragment }
        return hub
    }

    /**
     * Clicks a tile in the hub's current fragment and waits until a fragment of type T fills the
     * container; the reified T lets the is check and the cast work at run time.
     */
    private inline fun <reified T : Fragment> Activity.open(id: Int): T {
        Rig.fragmentIn(this, R.id.fl_oxy_service_container)!!.requireView().click(id)
        Rig.waitFor(T::class.java.simpleName) { Rig.fragmentIn(this, R.id.fl_oxy_service_container) is T }
        return Rig.fragmentIn(this, R.id.fl_oxy_service_container) as T
    }
}
