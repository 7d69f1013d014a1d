/*
 * Drives the app's UPI screens under Robolectric against an in-memory backend that the JobTest
 * base exposes as `backend.state`, checking both what is shown and what the backend and OxyPref
 * recorded. SIM binding tests start from `homeWithSim`, which stays on the home activity. Payment,
 * QR, complaint and history tests start from `upiHub`, which opens the separate hub activity. Each
 * screen is reached through `open`, which taps a view on the screen now in
 * `fl_oxy_service_container` and waits until a fragment of the requested type replaces it.
 * Payments end in `pay`, and the balance is checked against a starting balance of 1000, the value
 * `aThreeDigitMpinIsRefused` asserts when nothing is paid.
 */
package com.ixnolio.oxymoney

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixnolio.oxymoney.backend.Complaint
import com.ixnolio.oxymoney.backend.UpiPayment
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.view.upi.ComplaintHistoryListActivity
import com.ixnolio.oxymoney.view.upi.SIMSelectionFragment
import com.ixnolio.oxymoney.view.upi.TransationHistoryListActivity
import com.ixnolio.oxymoney.view.upi.UPIAddBeneficiaryFragment
import com.ixnolio.oxymoney.view.upi.UPIComplaintRegisterFragment
import com.ixnolio.oxymoney.view.upi.UPIFinalPayFragment
import com.ixnolio.oxymoney.view.upi.UPIMoneyTransferFragment
import com.ixnolio.oxymoney.view.upi.UPIMyQrFragment
import com.ixnolio.oxymoney.view.upi.UPIRegistrationFragment
import com.ixnolio.oxymoney.view.upi.UPIScanQrFragment
import com.ixnolio.oxymoney.view.upi.UPIToContactFragment
import com.ixnolio.oxymoney.view.upi.UPIToUpiIdFragment
import com.journeyapps.barcodescanner.CaptureActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder
import org.robolectric.shadows.ShadowToast

class UpiJobsTest : JobTest() {
    /**
     * A getter, so each use fetches the application of the current Robolectric run rather than
     * keeping one from an earlier test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()
    /**
     * Set by `homeWithSim` and `upiHub`; `openHub` taps through it, so a test must call one of
     * those before reopening the hub.
     */
    private lateinit var home: HomeActivity
    /**
     * Re-read from the backend on every access, so balance, VPA and binding id reflect the latest
     * request; the `!!` fails the test if no customer is stored under MOBILE.
     */
    private val me get() = backend.state.customers[MOBILE]!!

    @Before
    fun forgetUpiId() {
        UPIRegistrationFragment.upiId = null  // a process-wide field; each test is a fresh start
    }

    /** Home with two SIMs (Airtel in slot 0, subscription 3; Jio in slot 1, subscription 2) and the SMS and phone-state permissions given. */
    private fun homeWithSim(): HomeActivity {
        // Permissions and subscriptions are set before the tile tap, so they are in place when the
        // SIM screen is reached.
        home = signIn()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        // Subscription ids differ from slot indexes (slot 0 is id 3), so the test can tell whether
        // the SMS went out through the chosen slot's subscription and not through the id matching
        // the slot number.
        shadowOf(app.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            SubscriptionInfoBuilder.newBuilder().setId(3).setSimSlotIndex(0).setCarrierName("Airtel").buildSubscriptionInfo(),
            SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setCarrierName("Jio").buildSubscriptionInfo())
        home.click(R.id.tvQRTransfer)
        // No new activity is started here; the SIM screen replaces the content of the home
        // container.
        Rig.waitFor("the SIM choice") { Rig.fragmentIn(home, R.id.fl_home_container) is SIMSelectionFragment }
        return home
    }

    /** Home → UPI tile for a customer registered for UPI, as registration leaves the stand-in and the app. */
    private fun upiHub(): Activity {
        // Only SEND_SMS is granted; READ_PHONE_STATE is not needed once the customer is already
        // registered.
        home = signInRegisteredForUpi()
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS)
        return openHub()
    }

    private fun openHub(): Activity {
        home.click(R.id.tvQRTransfer)
        // The hub is the activity the tile starts, not home, which is why its fragments live in
        // `fl_oxy_service_container`.
        val hub = Rig.follow(home)
        Rig.waitFor("the UPI hub") { Rig.fragmentIn(hub, R.id.fl_oxy_service_container) is UPIMoneyTransferFragment }
        return hub
    }

    /** Taps a tile of the hub (or a button of a screen) and waits for the screen of [T] on top. */
    private inline fun <reified T : Fragment> Activity.open(id: Int): T {
        (Rig.fragmentIn(this, R.id.fl_oxy_service_container)!!.requireView()).click(id)
        // The class's simple name only labels the wait. The wait succeeds at once when T is
        // already on screen, which the tests use for tiles that start an activity instead.
        Rig.waitFor(T::class.java.simpleName) { Rig.fragmentIn(this, R.id.fl_oxy_service_container) is T }
        // Re-read after the wait; the cast throws if the container holds anything other than T.
        return Rig.fragmentIn(this, R.id.fl_oxy_service_container) as T
    }

    /** On the final pay screen: amount, note, Pay, and the MPIN typed into its dialog. */
    private fun Activity.pay(amount: String, mpin: String = MPIN) {
        val screen = Rig.fragmentIn(this, R.id.fl_oxy_service_container)!!.requireView()
        screen.type(R.id.tvAmount, amount)
        screen.type(R.id.tvRemarks, "dinner")
        screen.click(R.id.btn_proceed_final_pay)
        // The MPIN prompt is taken to be the newest dialog after Pay; the `!!` chain fails the
        // test if no dialog or window exists.
        val pinDialog = latestDialog()!!.window!!.decorView
        pinDialog.type(R.id.inputMobilePin, mpin)
        pinDialog.click(R.id.btnVerifyMPIN)
    }

    /**
     * Joins the text of every view on the current screen, so assertions can match any label
     * without knowing its id.
     */
    private fun Activity.screenText() = Rig.fragmentIn(this, R.id.fl_oxy_service_container)!!.requireView().allText()

    @Test
    fun registerForUpiBindsTheSimBySmsAndShowsTheUpiId() {
        val home = homeWithSim()
        assertTrue(home.window.decorView.allText().contains("Airtel"))
        // `rl_sim1` picks the first slot, Airtel, which is subscription 3.
        home.click(R.id.rl_sim1)
        home.click(R.id.btn_continue)

        // The SMS goes once, through the chosen SIM; the binding is asked again only after a pause.
        val sim1 = shadowOf(SmsManager.getSmsManagerForSubscriptionId(3))
        // The SMS is sent asynchronously, so this polls until the subscription-3 manager records a
        // message.
        Rig.waitFor("the SMS") { sim1.lastSentTextMessageParams != null }
        val sms = sim1.lastSentTextMessageParams
        assertEquals("9220092200", sms.destinationAddress)
        // The binding id is issued by the backend, so the text is built from the customer record
        // after the request.
        assertEquals("OXYBIND ${me.bindingId}", sms.text)
        // Cleared so that the check after registration can show that no second SMS was sent.
        sim1.clearLastSentTextMessageParams()
        // The request count is taken here; if it is still the same after 1.5 s of wall-clock time,
        // the app held back its binding check during that pause.
        val asked = backend.requestCount
        val smsArrived = System.currentTimeMillis() + 1500
        Rig.waitFor("the SMS to reach the stand-in") { System.currentTimeMillis() > smsArrived }
        assertEquals(asked, backend.requestCount)
        Rig.waitFor("the registration screen") { Rig.pass(1000); Rig.fragmentIn(home, R.id.fl_home_container) is UPIRegistrationFragment }
        assertNull(sim1.lastSentTextMessageParams)
        assertNull(shadowOf(SmsManager.getSmsManagerForSubscriptionId(2)).lastSentTextMessageParams)
        // Registration gives the VPA as the mobile number plus `@oxymoney`, both in the backend
        // record and on the home screen.
        assertEquals("$MOBILE@oxymoney", me.vpa)
        assertEquals("$MOBILE@oxymoney", home.findViewById<TextView>(R.id.tv_upi_id).text.toString())
        // The device-bind flag in OxyPref is what marks this device as bound after the flow.
        assertTrue(OxyPref.get().getBoolean(OxyPrefKeys.PREF_DEVICE_BIND, false))
    }

    @Test
    fun continueWithoutChoosingASimIsRefused() {
        val home = homeWithSim()
        home.click(R.id.btn_continue)
        // Refused before any request, so no binding id is issued and the SIM screen stays.
        assertEquals("Please select SIM slot.", ShadowToast.getTextOfLatestToast())
        assertNull(me.bindingId)
        assertTrue(Rig.fragmentIn(home, R.id.fl_home_container) is SIMSelectionFragment)
    }

    @Test
    fun theHubTilesOpenTheirScreens() {
        val hub = upiHub()
        hub.open<UPIToContactFragment>(R.id.ll_upi_to_contact)
        hub.onBackPressed()
        hub.open<UPIToUpiIdFragment>(R.id.ll_upi_to_id)
        hub.onBackPressed()
        hub.open<UPIAddBeneficiaryFragment>(R.id.ll_upi_to_acc)
        hub.onBackPressed()
        hub.open<UPIMyQrFragment>(R.id.ll_upi_my_qr)
        hub.onBackPressed()
        hub.open<UPIComplaintRegisterFragment>(R.id.ll_upi_complaint)
        hub.onBackPressed()
        hub.open<UPIScanQrFragment>(R.id.ll_upi_sacn_pay)
        // The scan tile both shows UPIScanQrFragment and launches the barcode CaptureActivity for
        // a result.
        assertEquals(CaptureActivity::class.java.name, shadowOf(hub).nextStartedActivityForResult.intent.component!!.className)
        hub.onBackPressed()
        // After back from the scan screen, the hub fragment must return before its remaining tiles
        // can be tapped.
        Rig.waitFor("the hub again") { Rig.fragmentIn(hub, R.id.fl_oxy_service_container) is UPIMoneyTransferFragment }
        // The history tiles start activities rather than fragments, so the hub fragment stays and
        // `open` returns at once; the started intent is checked instead.
        hub.open<UPIMoneyTransferFragment>(R.id.ll_upi_transaction_history)
        assertEquals(TransationHistoryListActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        hub.open<UPIMoneyTransferFragment>(R.id.ll_upi_complaint_list)
        assertEquals(ComplaintHistoryListActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
    }

    @Test
    fun payAMobileNumber() {
        val hub = upiHub()
        hub.open<UPIToContactFragment>(R.id.ll_upi_to_contact).requireView().type(R.id.mobileInput, "9123456780")
        hub.open<UPIFinalPayFragment>(R.id.btn_proceed_to_contact)
        // The number travels under the code's hidden ("") bundle key, so this screen has no payee.
        assertTrue(hub.screenText().contains("Sending money to null"))
        // Paying 150 from 1000 leaves 850.
        hub.pay("150")
        alertSaying("Transaction Successful")
        assertEquals(850.0, me.balance, 0.001)
        // A mobile payment is recorded in recents under the MOBILE payee type.
        assertTrue(OxyPref.get().getString("PREF_RECENTS_MOBILE", "").isNotEmpty())
    }

    @Test
    fun payAUpiIdShowsThePayeeNameFromTheStandIn() {
        // The payee must exist with this VPA so the backend can resolve it to the name shown
        // before paying.
        backend.state.addCustomer("9123456780", "4321", name = "Asha Rao").vpa = "asha@oxymoney"
        val hub = upiHub()
        hub.open<UPIToUpiIdFragment>(R.id.ll_upi_to_id).requireView().type(R.id.tvVpa, "asha@oxymoney")
        hub.open<UPIFinalPayFragment>(R.id.btn_verify)
        assertTrue(hub.screenText().contains("Sending money to Asha Rao"))
        hub.pay("200")
        alertSaying("Transaction Successful")
        assertEquals(800.0, me.balance, 0.001)
        // Exactly one payment is stored, and it carries the name resolved from the VPA.
        assertEquals("Asha Rao", backend.state.upiPayments.values.single().payeeName)
        // payeeType goes as "" (hidden by the code), so the recents key is "PREF_RECENTS_".
        assertTrue(OxyPref.get().getString("PREF_RECENTS_", "").contains("|Asha Rao|"))
    }

    @Test
    fun scanAQrAndPay() {
        val hub = upiHub()
        hub.open<UPIScanQrFragment>(R.id.ll_upi_sacn_pay)
        val scan = shadowOf(hub).nextStartedActivityForResult
        assertEquals(CaptureActivity::class.java.name, scan.intent.component!!.className)
        shadowOf(hub).receiveResult(scan.intent, Activity.RESULT_OK,
            Intent().putExtra("SCAN_RESULT", "upi://pay?pa=tea.stall@okaxis&pn=Tea%20Stall"))
        Rig.waitFor("the final pay screen") { Rig.fragmentIn(hub, R.id.fl_oxy_service_container) is UPIFinalPayFragment }
        assertTrue(hub.screenText().contains("Sending money to Tea Stall"))
        hub.pay("40")
        alertSaying("Transaction Successful")
        // 1000 − 40 = 960.
        assertEquals(960.0, me.balance, 0.001)
        assertEquals("tea.stall@okaxis", backend.state.upiPayments.values.single().payee)
        // Recent VPA entries begin with the VPA followed by `|`.
        assertTrue(OxyPref.get().getString("PREF_RECENTS_VPA", "").startsWith("tea.stall@okaxis|"))
    }

    @Test
    fun payABankAccountAndSeeItInRecents() {
        var hub = upiHub()
        val screen = hub.open<UPIAddBeneficiaryFragment>(R.id.ll_upi_to_acc).requireView()
        screen.type(R.id.accountHolderName, "Ravi Kumar")
        screen.type(R.id.accountNumber, "123456789012")
        screen.type(R.id.reAccountNumber, "123456789012")
        screen.type(R.id.ifscCode, "SBIN0001234")
        hub.open<UPIFinalPayFragment>(R.id.btn_proceed_add_beneficiary)
        assertTrue(hub.screenText().contains("Sending money to Ravi Kumar"))
        hub.pay("300")
        alertSaying("Transaction Successful")
        assertEquals(700.0, me.balance, 0.001)
        // An account payee is stored as "account / IFSC".
        assertEquals("123456789012 / SBIN0001234", backend.state.upiPayments.values.single().payee)
        // `button1` is the alert's positive button; pressing it finishes the hub, which the next
        // line waits for.
        latestDialog()!!.findViewById<View>(android.R.id.button1).performClick()
        Rig.waitFor("the hub to close") { hub.isFinishing }

        // A fresh hub is opened from the same home to check that the account was kept.
        hub = openHub()
        val again = hub.open<UPIAddBeneficiaryFragment>(R.id.ll_upi_to_acc)
        // The recent list fills in asynchronously, so this waits for the account number to appear.
        Rig.waitFor("the recent account") { again.requireView().allText().contains("123456789012") }
    }

    @Test
    fun recentAccountsHoldEachAccountOnceAndFifteenAtMost() {
        var hub = upiHub()
        // Fifteen prior entries, accounts 500000000010 to 500000000024, in OxyPref's format:
        // fields split by `|`, entries by `~`.
        val earlier = (10..24).map { "5000000000$it|Mon, 1 Jan 2024 10:00:00|Payee $it|SBIN0000001" }
        OxyPref.get().putString("PREF_RECENTS_ACCOUNT", earlier.joinToString("~"))
        // The first payment puts 123456789012 in front, 16 entries in all, and the cap of 15 drops
        // 500000000024. The second payment of the same account must leave one copy in front and
        // still 15 entries.
        hub.payAccount()
        hub = openHub()
        hub.payAccount()
        val recents = OxyPref.get().getString("PREF_RECENTS_ACCOUNT", "").split("~").map { it.substringBefore("|") }
        // Expected order: the new account, then the 14 oldest prior entries in their original
        // order.
        assertEquals(listOf("123456789012") + earlier.take(14).map { it.substringBefore("|") }, recents)
    }

    /** Pays 100 to account 123456789012 from the hub and closes the hub with the success alert. */
    private fun Activity.payAccount() {
        val screen = open<UPIAddBeneficiaryFragment>(R.id.ll_upi_to_acc).requireView()
        screen.type(R.id.accountHolderName, "Ravi Kumar")
        screen.type(R.id.accountNumber, "123456789012")
        screen.type(R.id.reAccountNumber, "123456789012")
        screen.type(R.id.ifscCode, "SBIN0001234")
        open<UPIFinalPayFragment>(R.id.btn_proceed_add_beneficiary)
        pay("100")
        // Dismissing the success alert finishes the hub, so each payment needs a fresh hub.
        alertSaying("Transaction Successful").findViewById<View>(android.R.id.button1).performClick()
        Rig.waitFor("the hub to close") { isFinishing }
    }

    @Test
    fun aThreeDigitMpinIsRefused() {
        val hub = upiHub()
        val screen = hub.open<UPIAddBeneficiaryFragment>(R.id.ll_upi_to_acc).requireView()
        // Holder name and IFSC are left empty; the screen still moves on to the final pay screen.
        screen.type(R.id.accountNumber, "123456789012")
        screen.type(R.id.reAccountNumber, "123456789012")
        hub.open<UPIFinalPayFragment>(R.id.btn_proceed_add_beneficiary)
        // A three-digit MPIN is refused before any request, so the balance stays at 1000 and no
        // payment is stored.
        hub.pay("300", mpin = "123")
        alertSaying("Please enter valid MPIN")
        assertEquals(1000.0, me.balance, 0.001)
        assertTrue(backend.state.upiPayments.isEmpty())
    }

    @Test
    fun mismatchedAccountNumbersAreRefused() {
        val hub = upiHub()
        val screen = hub.open<UPIAddBeneficiaryFragment>(R.id.ll_upi_to_acc).requireView()
        screen.type(R.id.accountNumber, "123456789012")
        // The last two digits are swapped, so the numbers differ while having the same length.
        screen.type(R.id.reAccountNumber, "123456789021")
        screen.click(R.id.btn_proceed_add_beneficiary)
        alertSaying("Account number and Re-enter account number should be same")
        assertTrue(Rig.fragmentIn(hub, R.id.fl_oxy_service_container) is UPIAddBeneficiaryFragment)
    }

    @Test
    fun myUpiQrShowsMyUpiIdAfterTheProcessIsRecreated() {
        val hub = upiHub()
        UPIRegistrationFragment.upiId = null  // lost with the process; the hub is restored on screen
        val screen = hub.open<UPIMyQrFragment>(R.id.ll_upi_my_qr).requireView()
        // With the static field cleared, the screen must find the UPI ID some other way for this
        // assertion to hold.
        assertTrue(screen.allText().contains("$MOBILE@oxymoney"))
    }

    @Test
    fun myUpiQrShowsCopiesAndSharesMyUpiId() {
        val hub = upiHub()
        val screen = hub.open<UPIMyQrFragment>(R.id.ll_upi_my_qr).requireView()
        assertTrue(screen.allText().contains("$MOBILE@oxymoney"))
        // Tapping the UPI ID copies it and shows a toast.
        screen.click(R.id.tv_upi_id)
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("$MOBILE@oxymoney", clip.getItemAt(0).text.toString())
        assertEquals("UPI ID copied to clipboard", ShadowToast.getTextOfLatestToast())

        // The phone's shared storage, where obbDir lies.
        ShadowEnvironment.setExternalStorageDirectory(ShadowEnvironment.addExternalDir("sdcard").toPath())
        // Storage permissions let the share action write the QR image to shared storage.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        screen.click(R.id.ll_share)
        // Sharing opens a chooser wrapping an ACTION_SEND intent that carries the image.
        val chooser = shadowOf(hub).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The image's size is read through the content resolver; a positive size shows the file
        // was actually written.
        val size = app.contentResolver.query(image, arrayOf(OpenableColumns.SIZE), null, null, null)!!.use { it.moveToFirst(); it.getLong(0) }
        assertTrue(size > 0)
    }

    @Test
    fun raiseAUpiComplaint() {
        val hub = upiHub()
        val screen = hub.open<UPIComplaintRegisterFragment>(R.id.ll_upi_complaint).requireView()
        val subjects = screen.findViewById<Spinner>(R.id.spnComplaintSubjects)
        // Subjects load asynchronously; more than one entry is needed because the default
        // selection counts as no subject.
        Rig.waitFor("the subjects") { subjects.adapter != null && subjects.adapter.count > 1 }
        screen.type(R.id.orgTxnId, "UPI1001")
        screen.type(R.id.email, "me@example.com")
        screen.click(R.id.btn_proceed)
        alertSaying("Please select subject")
        // The alert is dismissed so the same screen can be submitted again.
        pressOk()
        assertTrue(backend.state.complaints.isEmpty())
        // Index 4 is the subject "Duplicate payment", which the stored complaint must carry.
        subjects.setSelection(4)
        screen.click(R.id.btn_proceed)
        alertSaying("Your Complaint is successfully Registered")
        val complaint = backend.state.complaints.single()
        assertEquals("UPI1001", complaint.txnId)
        assertEquals("Duplicate payment", complaint.subject)
    }

    @Test
    fun seeUpiComplaintHistory() {
        val hub = upiHub()
        // Added to the backend after the hub opens but before the list opens, so the history
        // screen must fetch it when it is shown.
        backend.state.complaints += Complaint("CMP9", MOBILE, "UPI1001", "Duplicate payment", "me@example.com")
        hub.open<UPIMoneyTransferFragment>(R.id.ll_upi_complaint_list)
        // The history screen is the activity the hub just started.
        val history = Rig.follow(hub)
        assertTrue(history is ComplaintHistoryListActivity)
        Rig.waitFor("the complaint row") { history.window.decorView.allText().contains("Transaction ID: UPI1001") }
        assertTrue(history.window.decorView.allText().contains("Reason: Duplicate payment"))
    }

    @Test
    fun seeUpiTransactionHistory() {
        val hub = upiHub()
        // Stored under its id as the key; the list must show the id and the amount with two
        // decimals, as "120.00".
        backend.state.upiPayments["UPI55"] = UpiPayment("UPI55", MOBILE, 120.0, "tea.stall@okaxis", "Tea Stall", "123456789012")
        hub.open<UPIMoneyTransferFragment>(R.id.ll_upi_transaction_history)
        val history = Rig.follow(hub)
        assertTrue(history is TransationHistoryListActivity)
        Rig.waitFor("the payment row") { history.window.decorView.allText().contains("UPI55") }
        assertTrue(history.window.decorView.allText().contains("120.00"))
    }
}
