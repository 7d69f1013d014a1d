/*
 * Exercises the prepaid-card screens in Robolectric against backend state that the test seeds and
 * reads. It covers creating a card from the Cards bottom-navigation dialog and the card list with
 * its per-row popup actions. It also covers paged transaction history and the prepaid-card KYC
 * form. Helpers reach each screen and wait for the view a step needs, then tests press dialog
 * buttons and assert on alert text, card fields and customer balances, starting from a 1000.0
 * wallet. requests() reads the request log of the server held by Backend, so a test can check what
 * was sent and not only what changed.
 */
package com.ixnolio.oxymoney

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.Spinner
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixnolio.oxymoney.backend.Backend
import com.ixnolio.oxymoney.backend.Card
import com.ixnolio.oxymoney.backend.CardTxn
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.cards.CardListActivity
import com.ixnolio.oxymoney.view.cards.CreateCardFragment
import com.ixnolio.oxymoney.view.cards.PrepaidCardKYCFragment
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.view.profile.UploadOnlineKYCFragment
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** Prepaid cards (issue 14): create, list and reveal, lock, block, PIN, load, e-commerce, history, KYC. */
class CardJobsTest : JobTest() {

    // ---- create (Home → Cards → Create Card) ----

    @Test
    fun createReloadableCard() {
        val home = signedInHome()
        createCard(home, R.id.rbGPR)
        okOn("Successful Created")
        // single() requires exactly one card for the customer after creation.
        val card = backend.state.cardsOf(MOBILE).single()
        assertEquals("GPR", card.type)
        assertTrue(openCardList(home).window.decorView.allText().contains("GPR (VIRTUAL)"))
    }

    @Test
    fun createGiftCardWithOtp() {
        val home = signedInHome()
        createCard(home, R.id.rbGC, "150")
        val otp = dialogWith(R.id.btnVerifyOTP)
        // The OTP is read from the backend's lastOtp, so the dialog gets the code that was
        // actually issued.
        otp.type(R.id.inputOTP, backend.state.lastOtp!!)
        otp.click(R.id.btnVerifyOTP)
        okOn("Successful Created")
        // The gift card's 150 comes out of the wallet: 1000 − 150 = 850.
        assertEquals(850.0, backend.state.customers[MOBILE]!!.balance, 0.001)
        val list = openCardList(home).window.decorView.allText()
        assertTrue(list, list.contains("GC (VIRTUAL)") && list.contains("Balance : 150.00"))
    }

    @Test
    fun giftCardAmountOfThreeDecimalsIsRoundedToPaise() {
        val home = signedInHome()
        createCard(home, R.id.rbGC, "150.005")
        // Waiting for the OTP dialog ensures the card request has been recorded before its amount
        // is read.
        dialogWith(R.id.btnVerifyOTP)
        // 150.005 is stored as 150.01, rounded to two places with the half going up.
        assertEquals(150.01, backend.state.cardRequests.values.single().amount, 0.0001)
    }

    @Test
    fun leavingCreateCardWhileItPollsAsksNoMore() {
        val home = signedInHome()
        createCard(home, R.id.rbGPR)
        // The proceed button disappearing marks that the screen has started polling.
        Rig.waitFor("the polling") { home.findViewById<View>(R.id.btn_proceed_create_card).visibility == View.GONE }
        home.onBackPressed()
        Rig.waitFor("Home again") { Rig.fragmentIn(home, R.id.fl_home_container) !is CreateCardFragment }
        // The 3000 ms pass gives any scheduled status poll time to fire after the screen is left.
        Rig.pass(3000)
        settle()
        // requests() drains the whole log since the test began, so this asserts that no status
        // poll was sent at all.
        assertTrue(requests().none { it.path!!.contains("/card/check/cardStatus/") })
        assertFalse(latestDialog()?.allText().orEmpty().contains("Successful Created"))
    }

    @Test
    fun giftCardOfFiftyIsRefused() {
        val home = signedInHome()
        createCard(home, R.id.rbGC, "50")
        // 50 is below the minimum of 100, and the empty cardRequests map shows nothing was sent.
        alertSaying("Amount should not be lesser than 100")
        assertTrue(backend.state.cardRequests.isEmpty())
    }

    // ---- my cards (Home → Cards → Your Cards) ----

    @Test
    fun revealAndHideCardDetails() {
        val card = seedCard("GPR")
        val list = openCardList(signedInHome())
        val row = cardRow(list)
        row.click(R.id.iv_unmask)
        Rig.waitFor("the CVV") { row.allText().contains(card.cvv) }
        // The revealed number is grouped in fours, so 6012345678901234 shows as 6012 3456 7890
        // 1234.
        assertTrue(row.allText().contains(card.expiry) && row.allText().contains(card.number.chunked(4).joinToString(" ")))
        row.click(R.id.iv_unmask)
        assertFalse(row.allText().contains(card.cvv))
        // Masked again, only the last four digits remain, as XXXX XXXX XXXX 1234, and the expiry
        // reads xx/xx.
        assertTrue(row.allText().contains("XXXX XXXX XXXX ${card.number.takeLast(4)}") && row.allText().contains("xx/xx"))
    }

    @Test
    fun disableAndEnableCard() {
        val card = seedCard("GPR")
        val list = openCardList(signedInHome())
        option(list, R.id.optionEnableDisable, "Disable Card")
        button(alertSaying("Are you Sure?"), DialogInterface.BUTTON_POSITIVE)
        okOn("Status Changed")
        assertEquals("DISABLED", card.usageStatus)
        // A disabled card hides its unmask icon, so waiting for GONE shows the list has reloaded.
        Rig.waitFor("the reloaded list") { cardRow(list).findViewById<View>(R.id.iv_unmask).visibility == View.GONE }
        option(list, R.id.optionEnableDisable, "Enable Card")
        button(alertSaying("Are you Sure?"), DialogInterface.BUTTON_POSITIVE)
        okOn("Status Changed")
        assertEquals("ENABLED", card.usageStatus)
    }

    @Test
    fun cancelOnAreYouSureSendsNothing() {
        val card = seedCard("GPR")
        val list = openCardList(signedInHome())
        option(list, R.id.optionEnableDisable, "Disable Card")
        button(alertSaying("Are you Sure?"), DialogInterface.BUTTON_NEGATIVE)
        // Cancelling shows only a toast, and the 2000 ms pass gives any stray request time to land
        // before the status is checked.
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast())
        Rig.pass(2000)
        assertEquals("ENABLED", card.usageStatus)
        assertNull(latestDialog())
    }

    @Test
    fun blockCardAsLost() {
        val card = seedCard("GC")
        val list = openCardList(signedInHome())
        option(list, R.id.optionBlock)
        button(alertSaying("Are you Sure?"), DialogInterface.BUTTON_POSITIVE)
        val reasons = latestDialog() as AlertDialog
        // The first reason in the list is chosen.
        shadowOf(reasons).clickOnItem(0)
        okOn("Card Blocked")
        // The block is stored as LOCKED, while the list shows (BLOCKED).
        assertEquals("LOCKED", card.usageStatus)
        Rig.waitFor("the blocked card") { list.window.decorView.allText().contains("(BLOCKED)") }
    }

    @Test
    fun setCardPin() {
        val card = seedCard("GPR")
        setPin(openCardList(signedInHome()), "4321") { it }
        alertSaying("Pin generated successfully")
        assertEquals("4321", card.pin)
        val setPin = requests().single { it.path!!.contains("/set/pin/") }
        // The PIN must travel only in the request body: there are no query parameters and it is
        // not in the path.
        assertEquals(emptySet<String>(), setPin.requestUrl!!.queryParameterNames)
        assertFalse(setPin.path!!.contains("4321"))
        assertTrue(setPin.body.readUtf8().contains("pin=4321"))
    }

    @Test
    fun fiveDigitPinOtpIsRefused() {
        val card = seedCard("GPR")
        // dropLast trims one character off the issued OTP, so a valid-looking but short code is
        // typed.
        setPin(openCardList(signedInHome()), "4321") { it.dropLast(1) }
        alertSaying("Please enter valid OTP")
        // The refused OTP leaves the card's pin unset.
        assertNull(card.pin)
    }

    @Test
    fun loadWalletMoneyOntoCard() {
        val card = seedCard("GPR")
        val list = openCardList(signedInHome())
        option(list, R.id.optionLoadMoney)
        val dialog = dialogWith(R.id.btnSubmitLoadMoney)
        dialog.type(R.id.inputLoadAmount, "200")
        dialog.click(R.id.btnSubmitLoadMoney)
        okOn("Wallet Loaded Successfully")
        assertEquals(200.0, card.balance, 0.001)
        assertEquals(800.0, backend.state.customers[MOBILE]!!.balance, 0.001)
        // 200 moves across: the card goes from 0 to 200 and the wallet from 1000 to 800.
        Rig.waitFor("the new card balance") { list.window.decorView.allText().contains("Balance : 200.00") }
    }

    @Test
    fun everyOneOfManyCardActionsShowsItsOwnResult() {
        val card = seedCard("GPR")
        val list = openCardList(signedInHome())
        // 101 toggles starting from ENABLED is an odd count, so the card ends DISABLED. Each round
        // must see its own Status Changed alert and a matching reload, so a result from an earlier
        // round would break it.
        repeat(101) {
            val was = card.usageStatus
            // No label is checked here, because the option's text alternates between Disable and
            // Enable.
            option(list, R.id.optionEnableDisable)
            button(alertSaying("Are you Sure?"), DialogInterface.BUTTON_POSITIVE)
            okOn("Status Changed")
            // The icon after the toggle is the opposite of the state before it: a card that was
            // ENABLED is now disabled, so the icon is GONE.
            val unmask = if (was == "ENABLED") View.GONE else View.VISIBLE
            Rig.waitFor("the reloaded list") { cardRow(list).findViewById<View>(R.id.iv_unmask).visibility == unmask }
        }
        assertEquals("DISABLED", card.usageStatus)
    }

    @Test
    fun turnOnlineUseOffAndOn() {
        val card = seedCard("GPR")
        val list = openCardList(signedInHome())
        option(list, R.id.optionUpdateChannel)
        button(alertSaying("Are you sure to Disable ECOM service?"), DialogInterface.BUTTON_POSITIVE)
        alertSaying("Ecom service Disable successfully")
        assertFalse(card.ecom)
        option(list, R.id.optionUpdateChannel)
        button(alertSaying("Are you sure to Enable ECOM service?"), DialogInterface.BUTTON_POSITIVE)
        alertSaying("Ecom service Enable successfully")
        assertTrue(card.ecom)
    }

    // ---- card transactions, opened as UIIntents opens them ----

    @Test
    fun seeCardTransactions() {
        val card = seedCard("GPR")
        backend.state.cardTxns += CardTxn("REF777", card.cardId, "CREDIT", 300.0, 300.0, "Loaded from wallet")
        val home = signedInHome()
        // The history screen is opened through UIIntents with a cardId bundle, as the app opens
        // it.
        UIIntents.get().launchPrepaidCardTransactionHistoryListActivity(home, bundleOf("cardId" to card.cardId))
        val history = Rig.follow(home)
        Rig.waitFor("the card's transactions") { history.window.decorView.allText().contains("REF777") }
    }

    @Test
    fun cardTransactionsStopAtTheLastPage() {
        val card = seedCard("GPR")
        // Sixty transactions are seeded, with running balances 1.0 to 60.0.
        repeat(60) { backend.state.cardTxns += CardTxn("REF$it", card.cardId, "CREDIT", 1.0, it + 1.0, "Loaded from wallet") }
        val home = signedInHome()
        UIIntents.get().launchPrepaidCardTransactionHistoryListActivity(home, bundleOf("cardId" to card.cardId))
        val history = Rig.follow(home)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        // Pages hold 50: the first load shows 50, and scrolling to the end loads the remaining 10
        // for 60. The third round's scroll finds nothing more and the count stays 60.
        for (count in listOf(50, 60, 60)) {
            Rig.waitFor("$count transactions") { rows.adapter!!.itemCount == count }
            // The list is measured and laid out by hand so that scrollBy has laid-out rows to move
            // and can reach the end.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            rows.scrollBy(0, 1000000)
            settle()
        }
        assertFalse(history.isFinishing)
        assertNull(latestDialog())
        // Exactly two page requests are expected, at start 0 and 50; a request at 100 would mean
        // paging ran past the last page.
        assertEquals(listOf("0", "50"), requests().filter { it.path!!.contains("/card/transaction/") }.map { it.requestUrl!!.queryParameter("start") })
    }

    // ---- prepaid-card KYC (Home opens it when the profile has no KYC type) ----

    @Test
    fun submitPrepaidCardKyc() {
        val kyc = openKyc()
        chooseAadhaar(kyc).type(R.id.inputSignupDocNumber, "123456789012")
        kyc.click(R.id.btKycSubmit)
        okOn("KYC updated")
        // A successful submit sets kycType to "Min KYC" and moves the screen on to the upload
        // fragment.
        assertEquals("Min KYC", backend.state.customers[MOBILE]!!.kycType)
        assertTrue(Rig.fragmentIn(kyc, R.id.fl_oxy_service_container) is UploadOnlineKYCFragment)
    }

    @Test
    fun kycWithoutDocumentNumberIsRefused() {
        val kyc = openKyc()
        chooseAadhaar(kyc)
        kyc.click(R.id.btKycSubmit)
        alertSaying("Please fill Document Details properly")
        // The field-level error appears in some dialog shown during the run, not necessarily the
        // latest one.
        assertTrue(ShadowDialog.getShownDialogs().any { it.allText().contains("Please enter document number") })
        // A refused submit leaves kycType null.
        assertNull(backend.state.customers[MOBILE]!!.kycType)
    }

    // ---- helpers ----

    /** The requests the stand-in has had so far, oldest first, from its server's log. */
    private fun requests(): List<RecordedRequest> {
        // server is a private field of Backend, so it is read through reflection.
        val server = Backend::class.java.getDeclaredField("server").apply { isAccessible = true }.get(backend) as MockWebServer
        // takeRequest with a zero timeout returns null once the queue is empty, which ends the
        // sequence. It removes each request it returns, so a later call sees only newer ones.
        return generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.toList()
    }

    private fun signedInHome(): HomeActivity = signIn().also {
        // The wait fixes the 1000.0 starting balance that later wallet checks subtract from.
        Rig.waitFor("the wallet balance") { Factory.get().oxyApplication.walletBal == 1000.0 }
    }

    private fun cardsDialog(home: HomeActivity): Dialog {
        // Choosing the Cards tab opens a dialog rather than switching screens, and latestDialog
        // returns that dialog.
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_cards
        return latestDialog()!!
    }

    private fun createCard(home: HomeActivity, type: Int, amount: String? = null) {
        cardsDialog(home).window!!.decorView.click(R.id.ll_create_card)
        Rig.waitFor("Create Card") { Rig.fragmentIn(home, R.id.fl_home_container) is CreateCardFragment }
        home.click(type)
        // An amount is typed only when one is given, as for gift cards.
        amount?.let { home.type(R.id.amount, it) }
        home.click(R.id.btn_proceed_create_card)
    }

    private fun openCardList(home: HomeActivity): Activity {
        cardsDialog(home).window!!.decorView.click(R.id.ll_your_cards)
        val list = Rig.follow(home)
        assertTrue(list is CardListActivity)
        return list
    }

    /**
     * The card always gets id "7001" and a zero balance, and is stored in the backend's cards map
     * under that id so the app's requests find it.
     */
    private fun seedCard(type: String): Card =
        Card("7001", MOBILE, type, 0.0, "6012345678901234", "321", "04/30").also { backend.state.cards[it.cardId] = it }

    /** The first card row of the list, once shown. */
    private fun cardRow(list: Activity): View {
        val rows = list.findViewById<RecyclerView>(R.id.recyclerView)
        Rig.waitFor("a card row") {
            // Nothing is laid out by itself here, so each try measures and lays out the list at
            // 1080x1920 until view holders exist.
            rows.measure(0, 0); rows.layout(0, 0, 1080, 1920)
            // Each outer row nests an rvAdapter list, which must hold its one card before the row
            // is usable.
            rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<RecyclerView>(R.id.rvAdapter)?.childCount == 1
        }
        return rows.findViewHolderForAdapterPosition(0)!!.itemView
    }

    /** Opens the first row's options and taps [id] (its text checked when given). */
    private fun option(list: Activity, id: Int, text: String? = null) {
        cardRow(list).click(R.id.iv_options)
        // The card options open in a PopupWindow, found as the application's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        text?.let { assertEquals(it, popup.findViewById<android.widget.TextView>(id).text.toString()) }
        popup.click(id)
    }

    private fun setPin(list: Activity, pin: String, otp: (String) -> String) {
        option(list, R.id.optionSetPin)
        val dialog = dialogWith(R.id.btnSubmitSetPin)
        dialog.type(R.id.inputCardPin, pin)
        // The otp function lets a test alter the issued OTP before it is typed.
        dialog.type(R.id.inputOTP, otp(backend.state.lastOtp!!))
        dialog.click(R.id.btnSubmitSetPin)
    }

    private fun openKyc(): OxyServicesActivity {
        // A null kycType is what makes Home start the KYC screen.
        val home = signIn(kycType = null)
        // The wait lasts until Home has queued its next activity, so that Rig.follow has something
        // to follow.
        Rig.waitFor("Home to ask for KYC") { shadowOf(home).peekNextStartedActivity() != null }
        val kyc = Rig.follow(home) as OxyServicesActivity
        assertTrue(Rig.fragmentIn(kyc, R.id.fl_oxy_service_container) is PrepaidCardKYCFragment)
        return kyc
    }

    /** Picks Aadhaar in the first document row; returns that row. */
    private fun chooseAadhaar(kyc: Activity): View {
        val rows = kyc.findViewById<RecyclerView>(R.id.rvKYCOptions)
        Rig.waitFor("the document rows") { rows.measure(0, 0); rows.layout(0, 0, 1080, 1920); rows.childCount > 0 }
        val row = rows.getChildAt(0)
        row.findViewById<Spinner>(R.id.spnSignupDocType).setSelection(2)
        // The short pass lets the row react to the new document type before its fields are used.
        Rig.pass(100)
        return row
    }

    /** Waits for a dialog holding the view [id]; returns its view tree. */
    private fun dialogWith(id: Int): View {
        // Waiting for this specific view keeps the next typing from landing in an earlier dialog.
        Rig.waitFor("a dialog with its button") { latestDialog()?.findViewById<View>(id) != null }
        return latestDialog()!!.window!!.decorView
    }

    private fun button(dialog: Dialog, which: Int) {
        (dialog as AlertDialog).getButton(which).performClick()
        // The pass lets the button's handler and whatever it triggers run before the test
        // continues.
        Rig.pass(100)
    }

    /** Waits for the alert saying [text] and answers OK. */
    private fun okOn(text: String) = button(alertSaying(text), DialogInterface.BUTTON_POSITIVE)
}
