/*
 * Drives the profile, KYC, PAN and IFSC-lookup screens end to end under Robolectric, against the
 * backend that JobTest starts fresh for each test. Each test signs in, moves between screens with
 * Rig.follow and Rig.forResult, and fills widgets by id. It then checks two things: what the
 * screens show (text, toasts, alerts) and what backend.state recorded. Private helpers reach the
 * usual starting screens, and further helpers pick suggestions and tap the IFSC branch row. One
 * test puts its own MockWebServer in front of the backend to hold a request back, and restores the
 * server property afterwards.
 */
package com.ixnolio.oxymoney

import android.Manifest
import android.app.Activity
import android.app.Instrumentation
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Spinner
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnolio.oxymoney.backend.Backend
import com.ixnolio.oxymoney.view.home.HomeActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Inherits backend, signIn and settle from JobTest, so every test starts from a signed-in Home
 * over an empty backend.
 */
class ProfileJobsTest : JobTest() {

    @Test
    fun profileShowsTheKycStateAndAadhaarEkycCompletesIt() {
        val home = openProfile()
        // allText joins each text view with a newline, so this matches the label and the amount as
        // adjacent views; 1000.00 comes from signIn's default balance of 1000.0.
        Rig.waitFor("the profile") { profile(home).contains("Main Wallet\n₹1000.00") }
        assertTrue(profile(home).contains("Test User") && profile(home).contains(MOBILE))
        // signIn's default kycType "Min KYC" is what this status line and the visible upload link
        // are checked against.
        assertTrue(profile(home).contains("KYC Status : Min KYC"))
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvUploadKYC).visibility)
        home.click(R.id.tvUploadKYC)
        // Throws if tapping the upload link started no activity.
        val kyc = Rig.follow(home)
        // performClick toggles each box, so boxes that start unchecked end checked.
        consent(kyc, R.id.ckKycConsent, R.id.ckKycConsent2)
        kyc.type(R.id.edKycaadhaar, "234567890123")
        kyc.click(R.id.btKycSubmit)
        Rig.waitFor("the OTP dialog") { latestDialog()?.findViewById<View>(R.id.inputOTP) != null }
        val otp = latestDialog()!!
        // The dialog has its own window, so its views are reached through its decor view; lastOtp
        // is the code the backend issued for this Aadhaar request.
        otp.window!!.decorView.type(R.id.inputOTP, backend.state.lastOtp!!)
        otp.window!!.decorView.click(R.id.btnVerifyOTP)
        Rig.waitFor("the approval") { ShadowToast.getTextOfLatestToast() == "Your aadhaar verification successfully done." }
        assertTrue(kyc.isFinishing)
        assertFalse(otp.isShowing)
        // The backend's flag clears only once the OTP verification reached it.
        assertFalse(backend.state.customers[MOBILE]!!.kycRequired)
    }

    @Test
    fun panIsVerifiedFromProfile() {
        val pan = openPan()
        // Lowercase input; the test expects it to be accepted and the verification recorded.
        pan.type(R.id.edPanNumber, "abcde1234f")
        pan.click(R.id.btPanSubmit)
        Rig.waitFor("the PAN toast") { ShadowToast.getTextOfLatestToast() == "Your pan verification successfully done." }
        assertTrue(backend.state.customers[MOBILE]!!.taxationDocumentUploaded)
    }

    @Test
    fun panRefusesNineCharacters() {
        val pan = openPan()
        pan.type(R.id.edPanNumber, "ABCDE1234")
        // alertText is read with no wait, so the refusal must come straight from the click, before
        // any request.
        pan.click(R.id.btPanSubmit)
        assertEquals("Please enter valid PAN number", alertText())
        // The flag stays false, so no verification was recorded.
        assertFalse(backend.state.customers[MOBILE]!!.taxationDocumentUploaded)
    }

    @Test
    fun kycDocumentIsPhotographedUploadedAndSubmitted() {
        val (kyc, row) = openUploadKyc()
        row.type(R.id.inputDocNumber, "ABCDE1234F")
        row.click(R.id.btnSelect)
        val choices = (latestDialog() as AlertDialog).listView
        choices.performItemClick(null, 0, 0) // "Take Photo"
        // JPEG bytes of an 8×8 bitmap; the same array is written as the camera's file and compared
        // with what the backend stored.
        val photo = photo()
        // forResult launches the selector screen kyc asked for, lets this block drive it, then
        // hands its result back to kyc.
        Rig.forResult(kyc) { selector ->
            // The camera writes the photo to the temp file its output URI names; the cropper
            // stand-in hands it back.
            val camera = shadowOf(selector).nextStartedActivityForResult.intent
            // The camera intent must name an output URI, since the photo is written to that file
            // here rather than returned in the result.
            assertTrue(camera.hasExtra(MediaStore.EXTRA_OUTPUT))
            File(selector.getExternalFilesDir("temp"), selector.getString(R.string.app_name) + "_temp.jpg").writeBytes(photo)
            shadowOf(selector).receiveResult(camera, Activity.RESULT_OK, null)
            // With no block, this launches the next screen the selector asks for and hands its
            // unchanged result straight back to the selector.
            Rig.forResult(selector)
        }
        // The row text shows "cropped" once the cropped file has been uploaded and the list
        // rebound.
        Rig.waitFor("the upload") { kyc.findViewById<View>(R.id.rvKYCOptions).allText().contains("cropped") }
        // single() also asserts exactly one document reached the backend, byte for byte equal to
        // the photo.
        assertArrayEquals(photo, backend.state.documents.values.single())
        kyc.click(R.id.btnSubmit)
        Rig.waitFor("the KYC alert") { alertText() == "KYC updated" }
    }

    @Test
    fun profileAnsweredAfterLeavingItLeavesHomeAsItIs() {
        val home = signIn()
        // Holds wallet answers until released, so the profile's answer can be made to arrive after
        // the user has left the profile.
        val held = CountDownLatch(1)
        val front = MockWebServer().apply {
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    // Only paths containing customer/wallet/ block, for at most 10 seconds; every
                    // other request goes straight to backend.handle.
                    if (request.path!!.contains("customer/wallet/")) held.await(10, TimeUnit.SECONDS)
                    return backend.handle(request)
                }
            }
            // Port 0 lets the system pick a free port.
            start(InetAddress.getByName("127.0.0.1"), 0)
        }
        // The finally block sets this back to backend.url and shuts the front, even when an
        // assertion fails.
        System.setProperty(Backend.SERVER_PROPERTY, "http://127.0.0.1:${front.port}")
        try {
            val nav = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
            nav.selectedItemId = R.id.nav_profile
            // pass(0) runs the main-looper work the tab switch queued, so the wallet request is
            // already sent and held.
            Rig.pass(0)
            nav.selectedItemId = R.id.nav_home
            Rig.pass(0)
            // Released only after Home is shown again, so the held answer comes back late.
            held.countDown()
            // Runs until the backend's request count stops changing across a 200 ms sleep.
            settle()
            // The up-arrow option must be clear: the late profile answer must not have changed
            // Home's action bar.
            assertEquals(0, home.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP)
        } finally {
            System.setProperty(Backend.SERVER_PROPERTY, backend.url)
            front.shutdown()
        }
    }

    @Test
    fun kycFileAsksForTheDocumentTypeAgainOnceThePlaceholderIsPicked() {
        val (_, row) = openUploadKyc()
        // Position 0 is the placeholder entry; pass(0) lets the selection listener run.
        row.findViewById<Spinner>(R.id.spnDocType).setSelection(0)
        Rig.pass(0)
        row.click(R.id.btnSelect)
        assertEquals("Select document type first", ShadowToast.getTextOfLatestToast())
        // `== true` makes the check hold when no dialog shows at all, so it fails only if the
        // document picker opened.
        assertFalse(latestDialog()?.allText()?.contains("Add Document") == true)
    }

    @Test
    fun kycDocumentRowKeepsItsTypeAndNumberWhenBoundAgain() {
        // Home opens the prepaid-card KYC screen for a customer with no KYC type.
        val home = signIn(kycType = null)
        // peekNextStartedActivity only looks and does not consume, so Rig.follow below can still
        // take the intent.
        Rig.waitFor("Home to ask for KYC") { shadowOf(home).peekNextStartedActivity() != null }
        val kyc = Rig.follow(home)
        val rows = kyc.findViewById<RecyclerView>(R.id.rvKYCOptions)
        // Each call lays the list out again without rebinding, so the row is fetched fresh every
        // time the waitFor loop checks it.
        val row = { rebind(rows, false); rows.getChildAt(0) }
        Rig.waitFor("the document row") { row() != null }
        // Bound again before a type is chosen, the row keeps one placeholder before PAN and Aadhaar.
        rebind(rows)
        // Read after a forced rebind, so if the rebind added the placeholder again the count would
        // exceed 3.
        assertEquals(3, row().findViewById<Spinner>(R.id.spnSignupDocType).adapter.count)
        // Index 2 is the last of the three entries; pass(100) lets delayed work from the selection
        // run before the number is typed.
        row().findViewById<Spinner>(R.id.spnSignupDocType).setSelection(2)
        Rig.pass(100)
        row().type(R.id.inputSignupDocNumber, "123456789012")
        // A second rebind after typing; the number must survive it.
        rebind(rows)
        val number = row().findViewById<EditText>(R.id.inputSignupDocNumber)
        assertEquals("123456789012", number.text.toString())
        // At full length, a selected digit is typed over.
        number.text.replace(0, 1, "9")
        assertEquals("923456789012", number.text.toString())
        kyc.click(R.id.btKycSubmit)
        alertSaying("KYC updated")
        // The backend's kycType moves from null to "Min KYC" once the submit reaches it.
        assertEquals("Min KYC", backend.state.customers[MOBILE]!!.kycType)
    }

    @Test
    fun kycSubmitWithoutAFileIsRefused() {
        val (kyc, row) = openUploadKyc()
        row.type(R.id.inputDocNumber, "ABCDE1234F")
        kyc.click(R.id.btnSubmit)
        // Read with no wait: the check runs on the tap itself, before any upload.
        assertEquals("Please select document file", alertText())
    }

    @Test
    fun ifscIsFoundByBranchAndByCodeAndComesBackToNewBeneficiary() {
        val bene = openNewBeneficiary()
        // Picking a bank makes New Beneficiary ask for the IFSC screen, which forResult needs, or
        // it throws.
        pick(bene.findViewById(R.id.inputBankName), "State Bank of India")
        Rig.forResult(bene) { ifsc ->
            val state = ifsc.findViewById<AutoCompleteTextView>(R.id.inputBankState)
            // The state suggestions arrive from a request, so their count is awaited before a
            // state is picked.
            Rig.waitFor("the states") { state.adapter.count == 3 }
            pick(state, "Uttar Pradesh")
            Rig.waitFor("the cities") { bankCities(ifsc) == listOf("Noida") }
            ifsc.type(R.id.inputBankCity, "Noida")
            ifsc.type(R.id.inputBranchName, "Sector 18")
            ifsc.click(R.id.btnSearchIFSC)
            tapBranch(ifsc)
        }
        // The branch picked in the IFSC screen comes back as the result and fills the field.
        Rig.waitFor("the IFSC") { bene.findViewById<android.widget.TextView>(R.id.inputIFSC).text.toString() == "SBIN0001161" }

        // Tapping the filled IFSC field opens the IFSC screen again for a lookup by code.
        bene.click(R.id.inputIFSC)
        Rig.forResult(bene) { ifsc ->
            ifsc.type(R.id.inputIFSC, "SBIN0000300")
            ifsc.click(R.id.btnSearch)
            tapBranch(ifsc)
        }
        assertEquals("SBIN0000300", bene.findViewById<android.widget.TextView>(R.id.inputIFSC).text.toString())
        // The details view must show text from the looked-up branch, not only its code.
        assertTrue(bene.findViewById<android.widget.TextView>(R.id.inputIFSCDetails).text.contains("Horniman Circle"))
    }

    @Test
    fun ifscStatesAndCitiesShowAfterTheirFieldsFiltered() {
        val bene = openNewBeneficiary()
        pick(bene.findViewById(R.id.inputBankName), "State Bank of India")
        // Out of touch mode, as on devices that focus a new screen's first field, the state field
        // takes the focus as the IFSC screen opens, before its states arrive.
        Instrumentation().setInTouchMode(false)
        Rig.forResult(bene) { ifsc ->
            val state = ifsc.findViewById<AutoCompleteTextView>(R.id.inputBankState)
            // With touch mode off, the state field holds the focus as soon as the screen opens.
            assertTrue(state.isFocused)
            pick(state, "Uttar Pradesh")
            Rig.waitFor("the cities") { bankCities(ifsc) == listOf("Noida") }
            // A partial city is typed before the state changes, so the next wait checks that the
            // city list still reloads over typed text.
            ifsc.type(R.id.inputBankCity, "No")
            pick(state, "Maharashtra")
            // The city list must hold only the new state's city, with nothing left from the old
            // state.
            Rig.waitFor("the new state's cities") { bankCities(ifsc) == listOf("Mumbai") }
            ifsc.type(R.id.inputBankCity, "Mumbai")
            ifsc.click(R.id.btnSearchIFSC)
            tapBranch(ifsc)
        }
        assertEquals("SBIN0000300", bene.findViewById<android.widget.TextView>(R.id.inputIFSC).text.toString())
    }

    @Test
    fun ifscComesFromTheBanksDefaultOrFromTheAccountNumber() {
        val bene = openNewBeneficiary()
        // One bank at a time on the same screen; each pick opens the IFSC screen again, and its
        // one branch must return the paired code.
        for ((bank, code) in listOf("HDFC Bank" to "HDFC0000240", "Axis Bank" to "UTIB0000004")) {
            pick(bene.findViewById(R.id.inputBankName), bank)
            Rig.forResult(bene) { tapBranch(it) }
            // The account number typed by openNewBeneficiary is 917010045678 for both banks.
            assertEquals(code, bene.findViewById<android.widget.TextView>(R.id.inputIFSC).text.toString())
        }
    }

    @Test
    fun ifscSearchRefusesALowercaseCode() {
        val bene = openNewBeneficiary()
        pick(bene.findViewById(R.id.inputBankName), "State Bank of India")
        Rig.forResult(bene) { ifsc ->
            ifsc.type(R.id.inputIFSC, "sbin0000691")
            ifsc.click(R.id.btnSearch)
            // Refused at once, before any search request.
            assertEquals("Please enter valid IFSC code", alertText())
            // The screen stays open, so forResult hands back the result the screen never set.
            assertFalse(ifsc.isFinishing)
        }
    }

    /** Lays [rows] out; with [again], first binds its rows anew, as a refresh of the list does. */
    private fun rebind(rows: RecyclerView, again: Boolean = true) {
        // Without notifyDataSetChanged only layout happens, so rows are not bound again.
        if (again) rows.adapter!!.notifyDataSetChanged()
        // measure(0, 0) passes an unspecified size of 0 for both dimensions, then the list is laid
        // out at 1080×1920; pass(100) runs posted work up to 100 ms.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 1920)
        Rig.pass(100)
    }

    /**
     * The whole text of Home's fragment container, which shows the profile once its tab is
     * selected.
     */
    private fun profile(home: Activity) = home.findViewById<View>(R.id.fl_home_container).allText()

    private fun openProfile(): HomeActivity {
        val home = signIn()
        // Does not wait; callers wait for the text they expect.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
        return home
    }

    /** Profile of a customer past Aadhaar e-KYC, then its PAN row, consents given. */
    private fun openPan(): Activity {
        val home = signIn()
        // Set before the profile tab is opened, so the profile loads a customer already past
        // Aadhaar e-KYC.
        backend.state.customers[MOBILE]!!.kycRequired = false
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
        Rig.waitFor("the PAN row") { home.findViewById<View>(R.id.tvUploadPAN)?.visibility == View.VISIBLE }
        home.click(R.id.tvUploadPAN)
        // Both consent boxes are ticked before the screen is returned.
        return Rig.follow(home).also { consent(it, R.id.ckPanConsent, R.id.ckPanConsent2) }
    }

    private fun consent(screen: Activity, vararg boxes: Int) = boxes.forEach { screen.findViewById<CheckBox>(it).performClick() }

    /** Upload KYC as Home's KYC code opens it, "Min KYC" chosen and the row's first document type. */
    private fun openUploadKyc(): Pair<Activity, View> {
        val home = signIn()
        // Granted application-wide, so the permission checks in the upload screen pass without
        // prompts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Registers an activity for ACTION_IMAGE_CAPTURE so the camera intent resolves under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.camera"; name = "Camera" } })
        // Opens KYC the way Home's fragment callback does, with no extra data.
        home.fragmentCallback(HomeActivity.FRAGMENT_KYC, null)
        val kyc = Rig.follow(home)
        val type = kyc.findViewById<Spinner>(R.id.spnKYCType)
        // Index 1 skips the first of the three types.
        Rig.waitFor("the KYC types") { type.adapter.count == 3 }
        type.setSelection(1)
        val rows = kyc.findViewById<RecyclerView>(R.id.rvKYCOptions)
        Rig.waitFor("the documents") { rows.childCount == 1 }
        // Lets any request still running finish before the document type is chosen.
        settle()
        // Index 0 is the placeholder, as the placeholder test shows, so 1 is the first real
        // document type.
        rows.getChildAt(0).findViewById<Spinner>(R.id.spnDocType).setSelection(1)
        Rig.pass(0)
        return kyc to rows.getChildAt(0)
    }

    private fun photo(): ByteArray = ByteArrayOutputStream().also {
        // Quality 90 out of 100; the result is a small but valid JPEG.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    /** New Beneficiary, reached from Home's tile, with an account number typed. */
    private fun openNewBeneficiary(): Activity {
        // A finger drives the device: in touch mode no field takes the focus on its own.
        Instrumentation().setInTouchMode(true)
        val home = signIn()
        home.click(R.id.optionAddBene)
        val bene = Rig.follow(home)
        // Typed up front so every IFSC test starts with an account number in place.
        bene.type(R.id.inputBeneACNo, "917010045678")
        return bene
    }

    /** Types [text] in the suggestion box and takes the one suggestion left. */
    private fun pick(box: AutoCompleteTextView, text: String) {
        // Waits for the adapter to exist and hold items, since suggestions load from a request.
        Rig.waitFor("the suggestions") { box.adapter != null && box.adapter.count > 0 }
        // Setting the text filters the suggestions; the filtering finishes on the looper, so the
        // next line waits for it.
        box.setText(text)
        Rig.waitFor("one suggestion") { box.adapter.count == 1 }
        // Calls the listener directly for position 0 with null views, as a tap on the only
        // suggestion would.
        box.onItemClickListener.onItemClick(null, null, 0, 0)
        Rig.pass(0)
    }

    private fun bankCities(ifsc: Activity): List<String> {
        val adapter = ifsc.findViewById<AutoCompleteTextView>(R.id.inputBankCity).adapter
        // Every suggestion now in the city field's adapter, as strings, in adapter order.
        return (0 until adapter.count).map { adapter.getItem(it).toString() }
    }

    /** Taps the one branch listed and checks the IFSC screen returns it. */
    private fun tapBranch(ifsc: Activity) {
        // Waits for exactly one branch row; a search that matched more or none times out here.
        Rig.waitFor("the branch") { ifsc.findViewById<RecyclerView>(R.id.rvBankDetails)?.childCount == 1 }
        ifsc.findViewById<RecyclerView>(R.id.rvBankDetails).getChildAt(0).click(R.id.row_ifsc_details)
        // The IFSC screen must finish after the tap, which is how it hands the branch back.
        assertTrue(ifsc.isFinishing)
    }
}
