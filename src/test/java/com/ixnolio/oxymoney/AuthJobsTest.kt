/*
 * Drives the authentication screens end to end under Robolectric against the test's backend. Each
 * test seeds that backend and then inspects its state: customers, tokens and the last OTP issued.
 * The private helpers type into and click the real views, then wait through Rig until the expected
 * fragment, dialog or started activity appears. Assertions therefore check both what the UI shows
 * and what the backend stored.
 */
package com.ixnolio.oxymoney

import android.Manifest
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnolio.oxymoney.backend.Backend
import com.ixnolio.oxymoney.retrofit.ApiConstants
import com.ixnolio.oxymoney.view.auth.LoginFragment
import com.ixnolio.oxymoney.view.auth.OTPFragment
import com.ixnolio.oxymoney.view.auth.ResetMPinFragment
import com.ixnolio.oxymoney.view.auth.SignUpFragment
import com.ixnolio.oxymoney.view.base.FileSelectorActivity
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.StaticActivity
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.view.home.HomeFragment
import com.ixnolio.oxymoney.view.profile.ProfileFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Start, sign-up, log-in with OTP, MPIN reset and change, sign-out and the static pages (jobs-1 J1-J7, J10). */
class AuthJobsTest : JobTest() {

    @Test
    fun withSavedLoginTheSplashLeadsToHome() {
        // signIn() leaves a saved login. Its activity is finished so that only the splash decides
        // where to go.
        signIn().finish()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances past the splash delay before following the activity it started.
        Rig.pass(2000)
        val home = Rig.follow(splash)
        assertTrue(home is HomeActivity)
        Rig.waitFor("Home") { Rig.fragmentIn(home, R.id.fl_home_container) is HomeFragment }
    }

    @Test
    fun signUpCreatesTheCustomerAndReturnsToLogin() {
        val auth = openLogin()
        auth.click(R.id.tvSignUp)
        fillSignUp(auth, mpin = "4321", confirm = "4321")
        // The created-user message arrives in a dialog, and pressing OK on it is what returns the
        // app to Login.
        Rig.waitFor("the KYC update") { latestDialog()?.allText()?.contains("New user created successfully") == true }
        pressOk()
        Rig.waitFor("Login") { Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment }
        // The backend record holds the MPIN as typed, and the minimal KYC level for a single
        // document.
        val customer = backend.state.customers.getValue(NEW)
        assertEquals("4321", customer.mpin)
        assertEquals("Min KYC", customer.kycType)
    }

    @Test
    fun signUpRefusesAConfirmationMpinThatDiffers() {
        val auth = openLogin()
        auth.click(R.id.tvSignUp)
        fillSignUp(auth, mpin = "4321", confirm = "4322")
        // The mismatch is refused on the device, and no customer exists for NEW afterwards.
        assertEquals("MPIN and Confirm MPIN doesn't match", shownAlert())
        assertFalse(NEW in backend.state.customers)
    }

    @Test
    fun logInWithOtpThenAgainWithinTheOtpWindowWithoutIt() {
        backend.state.addCustomer(MOBILE, MPIN)
        var auth = openLogin()
        logIn(auth, MOBILE, MPIN)
        Rig.waitFor("the OTP screen") { Rig.fragmentIn(auth, R.id.fl_auth_container) is OTPFragment }
        // The OTP is read from the backend state once the request has reached it, then typed in as
        // a user would.
        Rig.waitFor("the OTP") { backend.state.lastOtp != null }
        auth.type(R.id.inputOTP, backend.state.lastOtp!!)
        auth.click(R.id.btnVerifyOTP)
        // Waits for the verify call to start the next activity.
        Rig.waitFor("Home") { shadowOf(auth).peekNextStartedActivity() != null }
        assertTrue(Rig.follow(auth) is HomeActivity)
        assertTrue(OxyPref.get().getBoolean(OxyPrefKeys.PREF_KEY_LOGGED_IN, false))

        // Logged out (the OTP window is kept), the next log-in goes straight home.
        OxyPref.get().remove(OxyPrefKeys.PREF_KEY_LOGGED_IN)
        // Cleared so the final assertNull proves that the second log-in requested no new OTP.
        backend.state.lastOtp = null
        auth = openLogin()
        logIn(auth, MOBILE, MPIN)
        Rig.waitFor("Home") { shadowOf(auth).peekNextStartedActivity() != null }
        assertTrue(Rig.follow(auth) is HomeActivity)
        assertNull(backend.state.lastOtp)
    }

    @Test
    fun resendIsOfferedAgainWhenTheOtpRequestFails() {
        backend.state.addCustomer(MOBILE, MPIN)
        val auth = openLogin()
        logIn(auth, MOBILE, MPIN)
        Rig.waitFor("the OTP screen") { Rig.fragmentIn(auth, R.id.fl_auth_container) is OTPFragment }
        val resend = auth.findViewById<View>(R.id.btnResendOTP)
        // Waits for the countdown to disable resend before passing 60 seconds, which re-enables
        // it.
        Rig.waitFor("the countdown") { !resend.isEnabled }
        Rig.pass(60000)
        assertTrue(resend.isEnabled)
        // Resend is tapped while the server can't be reached.
        val down = Backend().start().also { it.shutdown() }
        // Points the app at a server that was started and then shut down, so the resend request
        // cannot connect.
        System.setProperty(Backend.SERVER_PROPERTY, down.url)
        resend.performClick()
        alertSaying(ApiConstants.SERVER_ERROR_MESSAGE)
        // Restored before the assertion so later steps and tests reach the live backend again.
        System.setProperty(Backend.SERVER_PROPERTY, backend.url)
        // After the failure the button is enabled again rather than left in a countdown.
        assertTrue(resend.isEnabled)
    }

    @Test
    fun cameraCaptureGoesThroughTheFileProviderAndIsAskedOnce() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers a camera activity so the capture intent resolves and the selector can start
        // it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        val selector = Robolectric.buildActivity(FileSelectorActivity::class.java, Intent(app, FileSelectorActivity::class.java)
            .putExtra(UIIntents.UI_INTENT_EXTRA_FILE_SELECTION, FileSelectorActivity.REQUEST_IMAGE_CAPTURE)).setup()
        val camera = shadowOf(selector.get()).nextStartedActivityForResult.intent
        val output = camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The photo target must be a content URI served by the FileProvider, not a file URI.
        assertEquals("content", output.scheme)
        // Turned while the camera is open: the camera already asked is not asked again.
        selector.recreate()
        assertNull(shadowOf(selector.get()).nextStartedActivityForResult)
        // The camera writes the photo to the file the URI names; the cropper stand-in hands it back.
        val photo = byteArrayOf(1, 2, 3, 4)
        // Writes to the file the provider URI maps to: the app name plus _temp.jpg in the external
        // temp directory. The size query below proves the URI resolves to it.
        File(app.getExternalFilesDir("temp"), app.getString(R.string.app_name) + "_temp.jpg").writeBytes(photo)
        app.contentResolver.query(output, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(photo.size.toLong(), it.getLong(0))
        }
        // Delivers the camera's RESULT_OK, then waits through Rig.forResult before the selector's
        // result is read.
        shadowOf(selector.get()).receiveResult(camera, Activity.RESULT_OK, null)
        Rig.forResult(selector.get())
        assertEquals(Activity.RESULT_OK, shadowOf(selector.get()).resultCode)
        // The returned path must hold exactly the bytes the camera wrote.
        assertArrayEquals(photo, File(shadowOf(selector.get()).resultIntent.getStringExtra(FileSelectorActivity.DATA_FILE_PATH)!!).readBytes())
    }

    @Test
    fun logInRefusesANumberStartingWith5AndAWrongMpin() {
        backend.state.addCustomer(MOBILE, MPIN)
        val auth = openLogin()
        // A ten-digit number starting with 5 is refused as invalid.
        logIn(auth, "5876543210", MPIN)
        assertEquals("Please enter valid Mobile number", shownAlert())
        pressOk()
        logIn(auth, MOBILE, "9999")
        // With a wrong MPIN the "Bad credentials" alert shows, Login stays on screen and no token
        // is stored.
        assertEquals("Bad credentials", shownAlert())
        assertTrue(Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment)
        assertTrue(OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "").isEmpty())
    }

    @Test
    fun forgottenMpinIsResetAndTheNewOneLogsIn() {
        backend.state.addCustomer(MOBILE, MPIN)
        val auth = openLogin()
        auth.click(R.id.tvForgotPass)
        Rig.waitFor("Reset MPIN") { Rig.fragmentIn(auth, R.id.fl_auth_container) is ResetMPinFragment }
        // The same Reset MPIN screen and OTP dialog serve both the forgotten-MPIN and changed-MPIN
        // flows, through setNewMpin.
        auth.type(R.id.inputMobileNumber, MOBILE)
        setNewMpin(auth, "5678")
        Rig.waitFor("Login") { Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment }
        // The backend holds the new MPIN by the time Login returns, and that MPIN then leads to
        // the OTP step.
        assertEquals("5678", backend.state.customers.getValue(MOBILE).mpin)
        logIn(auth, MOBILE, "5678")
        Rig.waitFor("the OTP screen") { Rig.fragmentIn(auth, R.id.fl_auth_container) is OTPFragment }
    }

    @Test
    fun signUpForgotMpinAndOtpEachCoverLogin() {
        backend.state.addCustomer(MOBILE, MPIN)
        val auth = openLogin() as FragmentActivity
        auth.click(R.id.tvSignUp)
        Rig.waitFor("Sign Up") { Rig.fragmentIn(auth, R.id.fl_auth_container) is SignUpFragment }
        // Checks that sign-up, and later reset and OTP, fully cover the login container while they
        // are on top.
        Rig.assertTopCovers(auth, R.id.fl_auth_container)
        // Sign-up opens with the number dialog, which has to be dismissed before popping back to
        // Login.
        latestDialog()!!.dismiss()
        auth.supportFragmentManager.popBackStackImmediate()
        auth.click(R.id.tvForgotPass)
        Rig.waitFor("Reset MPIN") { Rig.fragmentIn(auth, R.id.fl_auth_container) is ResetMPinFragment }
        Rig.assertTopCovers(auth, R.id.fl_auth_container)
        auth.supportFragmentManager.popBackStackImmediate()
        logIn(auth, MOBILE, MPIN)
        Rig.waitFor("the OTP screen") { Rig.fragmentIn(auth, R.id.fl_auth_container) is OTPFragment }
        Rig.assertTopCovers(auth, R.id.fl_auth_container)
    }

    @Test
    fun changeMpinFromProfileReturnsHome() {
        val home = openProfile()
        home.click(R.id.tvChangeMPIN)
        Rig.waitFor("Change MPIN") { Rig.fragmentIn(home, R.id.fl_home_container) is ResetMPinFragment }
        setNewMpin(home, "5678")
        // Unlike the auth flow, a change made from the profile lands back on HomeFragment in the
        // home container.
        Rig.waitFor("Home") { Rig.fragmentIn(home, R.id.fl_home_container) is HomeFragment }
        assertEquals("5678", backend.state.customers.getValue(MOBILE).mpin)
    }

    @Test
    fun signOutRevokesTheTokenAndShowsLogin() {
        val home = openProfile()
        // Captured before sign-out so the test can check afterwards that the backend no longer
        // holds this token.
        val token = OxyPref.get().getString(OxyPrefKeys.PREF_KEY_TOKEN, "")
        home.click(R.id.btnSignOut)
        assertEquals("Do you really want to signout?", shownAlert())
        // Confirming revokes the token on the backend, clears the logged-in flag and starts the
        // auth screen.
        pressOk()
        Rig.waitFor("Login") { shadowOf(home).peekNextStartedActivity() != null }
        // The farewell is a toast, not a dialog.
        assertEquals("Logout Successfully!", ShadowToast.getTextOfLatestToast())
        assertFalse(token in backend.state.tokens)
        assertFalse(OxyPref.get().getBoolean(OxyPrefKeys.PREF_KEY_LOGGED_IN, false))
        val auth = Rig.follow(home)
        assertTrue(Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment)
    }

    @Test
    fun termsPrivacyAndFaqOpenTheirPages() {
        val auth = openLogin()
        auth.click(R.id.tvTnC)
        // The auth screen and the profile both open the same terms address.
        assertEquals(TNC, pageOpenedBy(auth))
        val home = openProfile()
        home.click(R.id.tvTnC)
        assertEquals(TNC, pageOpenedBy(home))
        home.click(R.id.tvPrivacy)
        assertEquals(TNC, pageOpenedBy(home))  // the privacy policy is on the terms page
        home.click(R.id.tvfaq)
        assertEquals("https://website.payapp.example/faq/", pageOpenedBy(home))
    }

    /** Starts the app from its launcher with no saved login and closes the one-time notice. */
    private fun openLogin(): Activity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Rig.pass(2000)
        val auth = Rig.follow(splash)
        pressOk()
        assertTrue(Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment)
        return auth
    }

    private fun openProfile(): HomeActivity {
        val home = signIn()
        // Selecting the bottom-navigation item swaps ProfileFragment into the home container.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
        Rig.waitFor("Profile") { Rig.fragmentIn(home, R.id.fl_home_container) is ProfileFragment }
        return home
    }

    private fun logIn(auth: Activity, mobile: String, mpin: String) {
        auth.type(R.id.inputLoginNumber, mobile)
        auth.type(R.id.inputLoginPassword, mpin)
        auth.click(R.id.btnLogin)
        // Idling the main looper runs the queued click handling, so callers can check alerts or
        // wait right after.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The number dialog, then the form with the OTP sent and one identity document. */
    private fun fillSignUp(auth: Activity, mpin: String, confirm: String) {
        Rig.waitFor("the number dialog") { latestDialog() != null }
        val numberDialog = latestDialog()!!
        // The number dialog's views live in its own window, so they are reached through its decor
        // view.
        numberDialog.window!!.decorView.type(R.id.inputNumber, NEW)
        numberDialog.window!!.decorView.click(R.id.btnSubmitPhone)
        val list = auth.findViewById<RecyclerView>(R.id.rvKYCOptions)
        // Waits until both the OTP for NEW has been issued and the document rows have loaded.
        Rig.waitFor("the document types") { backend.state.lastOtp != null && list.childCount > 0 }
        // Only the first document row is filled; one identity document is enough here.
        val row = list.getChildAt(0)
        row.findViewById<AppCompatSpinner>(R.id.spnSignupDocType).setSelection(2)   // Aadhaar Card
        // Idles so the spinner's selection is handled before the document number is typed.
        shadowOf(Looper.getMainLooper()).idle()
        row.type(R.id.inputSignupDocNumber, "123412341234")
        auth.type(R.id.inputCustomerName, "New User")
        auth.type(R.id.inputOtp, backend.state.lastOtp!!)
        auth.type(R.id.inputCustomerEMail, "new.user@mail.example")
        auth.type(R.id.inputMPin, mpin)
        auth.type(R.id.inputConfirmMPin, confirm)
        auth.click(R.id.btnSignUp)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the new MPIN twice, asks for the OTP and gives it in the dialog; OK on "updated". */
    private fun setNewMpin(screen: Activity, mpin: String) {
        screen.type(R.id.inputMPin, mpin)
        screen.type(R.id.inputConfirmMPin, mpin)
        // Cleared first so the OTP typed below is the one issued for this reset, not an earlier
        // one.
        backend.state.lastOtp = null
        screen.click(R.id.btnResetMPin)
        Rig.waitFor("the OTP dialog") { latestDialog()?.findViewById<View>(R.id.inputOTP) != null }
        val dialog = latestDialog()!!.window!!.decorView
        dialog.type(R.id.inputOTP, backend.state.lastOtp!!)
        dialog.click(R.id.btnVerifyOTP)
        Rig.waitFor("the update") { latestDialog()?.allText()?.contains("Mobile PIN updated successfully") == true }
        pressOk()
    }

    /** The address the WebView of the StaticActivity that [from] started was given. */
    private fun pageOpenedBy(from: Activity): String? {
        val page = Rig.follow(from)
        assertTrue(page is StaticActivity)
        // The WebView shadow's lastLoadedUrl gives the address the page was asked to load.
        return shadowOf(page.findViewById<WebView>(R.id.webStatic)).lastLoadedUrl
    }

    /** The message of the alert on screen (not the "Please wait!" progress), once one shows. */
    private fun shownAlert(): String {
        Rig.waitFor("an alert") { latestDialog().let { it != null && it !is ProgressDialog } }
        // android.R.id.message is where an AlertDialog puts its message text.
        return latestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString()
    }

    companion object {
        /**
         * The sign-up number. It is absent from the backend until a sign-up test creates it.
         */
        const val NEW = "9123456780"
        const val TNC = "https://website.payapp.example/terms-amp-conditions-and-privacy-policy/"
    }
}
