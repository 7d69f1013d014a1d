/*
 * Drives bank transfer, beneficiary management and wallet transfer end to end against the backend
 * that JobTest starts for each test. Beneficiaries are written straight into backend.state before
 * any screen opens. A search in Bank Transfer then narrows the list to one row to reach its
 * transfer screen. That screen is built through an ActivityController kept in transferRun, so a
 * test can recreate it. Money moves only after four steps in order: the fee alert, the confirm
 * dialog and the MPIN dialog, after which the tests check both screen text and backend balances.
 * One test puts a front that fails a single path in front of the backend and restores the server
 * property in a finally block.
 */
package com.ixnolio.oxymoney

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.backend.BRANCHES
import com.ixnolio.oxymoney.backend.Backend
import com.ixnolio.oxymoney.backend.Beneficiary
import com.ixnolio.oxymoney.backend.httpError
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.dmt.ConfirmationFragment
import com.ixnolio.oxymoney.view.dmt.TransactionActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetAddress

/**
 * Each test gets a fresh backend, so beneficiaries and balances start empty and at signIn's
 * 1000.0.
 */
class TransferJobsTest : JobTest() {

    @Test
    fun beneficiariesAreListedAndTheSearchNarrowsThem() {
        // Added before sign-in, so the list loads both on opening.
        bene("Ravi Kumar", "111122223333")
        bene("Sita Devi", "444455556666")
        val screen = openBankTransfer()
        val list = screen.findViewById<RecyclerView>(R.id.rvBeneficiary)
        assertTrue(list.allText().contains("Ravi Kumar") && list.allText().contains("Sita Devi"))
        // Only Sita's account 444455556666 contains "5555"; Ravi's 111122223333 does not.
        screen.type(R.id.inputSearch, "5555")
        Rig.waitFor("the search") { list.childCount == 1 }
        assertTrue(list.allText().contains("Sita Devi"))
        assertFalse(list.allText().contains("Ravi Kumar"))
    }

    @Test
    fun addBeneficiaryFromHomePicksTheIfscAndVerifiesTheAccount() {
        val home = signIn()
        home.click(R.id.optionAddBene)
        val screen = Rig.follow(home)
        screen.type(R.id.inputBeneName, "Asha Rao")
        screen.type(R.id.inputBeneACNo, "123456789012")
        // Picking a bank makes the form ask for the IFSC screen, which the next forResult needs.
        pickBank(screen, "HDFC Bank")
        // The bank has a default IFSC: IFSCActivity lists its branch, and the one picked comes back as the result.
        Rig.forResult(screen) { ifsc ->
            val branches = ifsc.findViewById<RecyclerView>(R.id.rvBankDetails)
            Rig.waitFor("the branch") { branches.childCount > 0 }
            // Tapping the row makes the IFSC screen return that branch as its result.
            branches.getChildAt(0).click(R.id.row_ifsc_details)
        }
        Rig.waitFor("the IFSC") { screen.window.decorView.allText().contains("HDFC0000240") }

        // Checked so the submit asks the backend to verify the account as well as add it.
        screen.findViewById<CheckBox>(R.id.cbVerify).isChecked = true
        screen.click(R.id.btnSubmit)
        giveMpin()
        Rig.waitFor("the verified alert") { alertText()?.contains("New beneficiary created and verified successfully") == true }
        // single() also asserts the submit created exactly one beneficiary.
        val added = backend.state.beneficiariesOf(MOBILE).single()
        assertEquals("HDFC0000240" to true, added.ifsc to added.verified)
        pressOk()
        // OK on the success alert closes the form.
        assertTrue(screen.isFinishing)

        home.click(R.id.tvBankTransfer)
        // Bank Transfer is opened again from Home, so the list comes from a fresh load.
        val list = Rig.follow(home).findViewById<RecyclerView>(R.id.rvBeneficiary)
        Rig.waitFor("the new beneficiary in the list") { list.allText().contains("Asha Rao") }
    }

    @Test
    fun addBankRefusesAFiveDigitAccountNumber() {
        val screen = openBankTransfer()
        screen.click(R.id.btnAddBank)
        Rig.waitFor("the new beneficiary form") { screen.findViewById<CheckBox>(R.id.cbVerify) != null }
        screen.type(R.id.inputBeneName, "Asha Rao")
        screen.type(R.id.inputBeneACNo, "12345")
        screen.click(R.id.btnSubmit)
        // Read with no wait, so the five-digit number is refused on the tap itself.
        assertEquals("Please enter valid Account number", alertText())
    }

    @Test
    fun searchedBeneficiaryIsDeactivatedActivatedAndDeleted() {
        // bene returns the same object stored in backend.state, so its status can be read directly
        // after each action.
        val ravi = bene("Ravi Kumar", "111122223333")
        val sita = bene("Sita Devi", "444455556666")
        val screen = openBankTransfer()
        val list = screen.findViewById<RecyclerView>(R.id.rvBeneficiary)
        screen.type(R.id.inputSearch, "Sita")
        Rig.waitFor("the search") { list.childCount == 1 }

        option(list, R.id.optionStatus, "Deactivate")
        assertEquals("Are you sure you want to deactivate Sita Devi?", alertText())
        pressOk()
        // settle lets the list's reload finish before the next popup is opened on the row.
        Rig.waitFor("the deactivation") { !sita.status }
        settle()
        // Only the searched beneficiary changes.
        assertTrue(ravi.status)
        // After deactivation, the same menu item's label reads "Activate".
        option(list, R.id.optionStatus, "Activate")
        pressOk()
        Rig.waitFor("the activation") { sita.status }
        settle()

        option(list, R.id.optionDelete, "Delete")
        assertEquals("Are you sure you want to delete Sita Devi?", alertText())
        pressOk()
        // itemCount, not childCount: the adapter must drop the row while the "Sita" search is
        // still typed.
        Rig.waitFor("the row to leave") { list.adapter!!.itemCount == 0 }
        assertEquals(listOf("Ravi Kumar"), backend.state.beneficiariesOf(MOBILE).map { it.name })
        // Clearing the search shows the remaining beneficiary again.
        screen.type(R.id.inputSearch, "")
        Rig.waitFor("the full list") { list.childCount == 1 && list.allText().contains("Ravi Kumar") }
    }

    @Test
    fun transferToASearchedBeneficiaryEndsInTheInvoiceAndLowersTheBalance() {
        bene("Ravi Kumar", "111122223333")
        bene("Sita Devi", "444455556666")
        val transfer = openTransfer("Sita")
        assertTrue(transfer.window.decorView.allText().contains("Fund Transfer to Sita Devi"))
        transfer.type(R.id.inputAmount, "500")
        // Sets the radio directly, as the mode the confirm dialog must then show.
        transfer.findViewById<RadioButton>(R.id.rbIMPS).isChecked = true
        transfer.click(R.id.btnProceed)
        // The fee alert comes first; only its OK leads to the confirm dialog.
        Rig.waitFor("the fee breakup") { alertText()?.contains("Service Charge : ₹5.0") == true }
        pressOk()
        Rig.waitFor("the confirm dialog") { latestDialog()?.findViewById<View>(R.id.btnConfirm) != null }
        val confirm = latestDialog()!!
        assertTrue(confirm.allText().contains("Sita Devi") && confirm.allText().contains("IMPS"))
        confirm.window!!.decorView.click(R.id.btnConfirm)
        giveMpin()

        val status = { transfer.findViewById<RecyclerView>(R.id.rvStatus) }
        // Allows 15 seconds, since the confirmation is followed by status requests before the
        // invoice shows.
        Rig.waitFor("the invoice", 15000) { transfer.window.decorView.allText().contains("Transaction Successful") && status()?.childCount == 1 }
        val invoice = transfer.window.decorView.allText()
        // 500 plus a 5.90 charge gives the 505.90 total; the beneficiary's account number must
        // also appear.
        assertTrue(invoice, listOf("₹500.00", "₹5.90", "₹505.90", "444455556666").all { it in invoice })
        val icon = status()!!.getChildAt(0).findViewById<ImageView>(R.id.viewStart).drawable as BitmapDrawable
        // createdFromResId names the resource the status icon was built from.
        assertEquals(R.drawable.ic_txn_success, shadowOf(icon).createdFromResId)
        // The debit is the invoice total: 1000 − 505.90 = 494.10.
        assertEquals(494.1, backend.state.customers[MOBILE]!!.balance, 0.001)
    }

    @Test
    fun transferKeepsItsConfirmationStepWhenTheScreenIsRecreated() {
        bene("Sita Devi", "444455556666")
        sendFiveHundred(openTransfer("Sita"))
        // Read through transferRun, since the confirmation step is a fragment inside the
        // transaction screen.
        Rig.waitFor("the confirmation step") { Rig.fragmentIn(transferRun.get(), R.id.fl_transaction_container) is ConfirmationFragment }
        // recreate() destroys the activity and builds a new one from its saved state; the new
        // instance is used from here on.
        val again = transferRun.recreate().get()
        Rig.pass(0)
        assertTrue(Rig.fragmentIn(again, R.id.fl_transaction_container) is ConfirmationFragment)
        Rig.waitFor("the invoice", 15000) { again.window.decorView.allText().contains("Transaction Successful") }
        // The transfer was confirmed once: no refusal of a second confirm shows.
        assertTrue(alertText().isNullOrEmpty())
        // The same 494.1 as a single transfer: 1000 − 505.90, debited once.
        assertEquals(494.1, backend.state.customers[MOBILE]!!.balance, 0.001)
    }

    @Test
    fun transferStatusFailureEndsTheTransferWithItsMessage() {
        bene("Sita Devi", "444455556666")
        val transfer = openTransfer("Sita")
        // Opened after the transfer screen, so only the later status call meets the 503.
        val front = frontFailing("moneyTransfer/status")
        try {
            sendFiveHundred(transfer)
            // The text is the message frontFailing passes to httpError.
            Rig.waitFor("the failure", 15000) { alertText() == "Transfer status unavailable" }
            pressOk()
            // OK on the failure alert closes the transfer screen.
            assertTrue(transfer.isFinishing)
        } finally {
            System.setProperty(Backend.SERVER_PROPERTY, backend.url)
            front.shutdown()
        }
    }

    @Test
    fun transferRefusesTheAmountZeroPointFifty() {
        bene("Ravi Kumar", "111122223333")
        val transfer = openTransfer("Ravi")
        transfer.type(R.id.inputAmount, "0.50")
        // The mode is set so that only the amount can cause the refusal.
        transfer.findViewById<RadioButton>(R.id.rbNEFT).isChecked = true
        transfer.click(R.id.btnProceed)
        // Read with no wait, so 0.50 is refused on the tap itself.
        assertEquals("Please enter valid transaction amount", alertText())
    }

    @Test
    fun walletTransferSendsMoneyToAnotherWallet() {
        // The second wallet must exist in the backend for the transfer to land.
        val friend = backend.state.addCustomer(FRIEND, "4321", balance = 50.0)
        val screen = openWalletTransfer()
        screen.type(R.id.inputWalletNumber, FRIEND)
        screen.type(R.id.inputWalletAmount, "200")
        screen.type(R.id.inputWalletRemark, "Rent")
        screen.click(R.id.btnSend)
        giveMpin()
        // Only the prefix is checked, since the invoice id varies after "WT".
        Rig.waitFor("the success alert") { alertText()?.startsWith("Money successfully transferred to $FRIEND.\nInvoice Id: WT") == true }
        // 1000 − 200 leaves 800, and 50 + 200 gives 250.
        assertEquals(800.0 to 250.0, backend.state.customers[MOBILE]!!.balance to friend.balance)
    }

    @Test
    fun walletTransferRefusesOwnAndInvalidNumbers() {
        val screen = openWalletTransfer()
        screen.type(R.id.inputWalletAmount, "200")
        screen.type(R.id.inputWalletNumber, MOBILE)
        screen.click(R.id.btnSend)
        // The own-number check comes first and needs the OK before the next try.
        assertEquals("Not allowed! Cannot transfer amount to your own wallet", alertText())
        pressOk()
        screen.type(R.id.inputWalletNumber, "5876543210")
        screen.click(R.id.btnSend)
        // A number starting with 5 is refused as invalid.
        assertEquals("Please enter valid Mobile number", alertText())
        // A delta of 0 requires the balance to be exactly untouched by both refusals.
        assertEquals(1000.0, backend.state.customers[MOBILE]!!.balance, 0.0)
    }

    /** A beneficiary of the signed-in customer, at the HDFC branch. */
    private fun bene(name: String, account: String) = backend.state.run {
        // first throws if no branch has this code; the new beneficiary is stored by its id and
        // returned.
        Beneficiary(nextId(), MOBILE, name, account, "HDFC0000240", BRANCHES.first { it.ifsc == "HDFC0000240" })
            .also { beneficiaries[it.id] = it }
    }

    /** Home → Bank Transfer, once the list has rows (or the screen, when there are none). */
    private fun openBankTransfer(): Activity {
        val home = signIn()
        home.click(R.id.tvBankTransfer)
        val screen = Rig.follow(home)
        val list = screen.findViewById<RecyclerView>(R.id.rvBeneficiary)
        // The second condition stops an empty list from timing out the wait.
        Rig.waitFor("the beneficiaries") { list.childCount > 0 || backend.state.beneficiariesOf(MOBILE).isEmpty() }
        return screen
    }

    /** Searches [query] in Bank Transfer, taps the one row left and follows to the transfer screen. */
    private fun openTransfer(query: String): Activity {
        val screen = openBankTransfer()
        val list = screen.findViewById<RecyclerView>(R.id.rvBeneficiary)
        screen.type(R.id.inputSearch, query)
        // Exactly one row must match, or the tap below could hit another beneficiary.
        Rig.waitFor("the search") { list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Peeked without consuming, so the intent can be taken on the next line.
        Rig.waitFor("the transfer screen") { shadowOf(screen).peekNextStartedActivity() != null }
        // Built by hand from the started intent so the controller can be kept in transferRun for
        // recreate().
        transferRun = Robolectric.buildActivity(TransactionActivity::class.java, shadowOf(screen).nextStartedActivity).setup()
        Rig.pass(0)
        val transfer = transferRun.get()
        // The screen is ready once it shows the 1000.00 balance loaded for the customer.
        Rig.waitFor("the balance") { transfer.window.decorView.allText().contains("₹1000.00") }
        return transfer
    }

    /** Sends 500 by IMPS: proceed, OK on the fee breakup, confirm, MPIN. */
    private fun sendFiveHundred(transfer: Activity) {
        transfer.type(R.id.inputAmount, "500")
        transfer.findViewById<RadioButton>(R.id.rbIMPS).isChecked = true
        transfer.click(R.id.btnProceed)
        // Matches any fee breakup, since only the step order matters to callers.
        Rig.waitFor("the fee breakup") { alertText()?.contains("Service Charge") == true }
        pressOk()
        Rig.waitFor("the confirm dialog") { latestDialog()?.findViewById<View>(R.id.btnConfirm) != null }
        latestDialog()!!.window!!.decorView.click(R.id.btnConfirm)
        giveMpin()
    }

    /** Points the app at a front of the stand-in that answers the calls whose path holds [path] with HTTP 503. */
    private fun frontFailing(path: String): MockWebServer = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.contains(path)) httpError(503, "unavailable", "Transfer status unavailable")
                else backend.handle(request)
        }
        // Bound on a free local port; only paths containing the given text fail, and all others
        // pass through to backend.handle.
        start(InetAddress.getByName("127.0.0.1"), 0)
        System.setProperty(Backend.SERVER_PROPERTY, "http://127.0.0.1:$port")
    }

    private fun openWalletTransfer(): Activity {
        val home = signIn()
        home.click(R.id.tvWalletTransfer)
        val screen = Rig.follow(home)
        // Waits on the app-wide wallet balance, which equals signIn's 1000.0 once loaded.
        Rig.waitFor("the balance") { Factory.get().oxyApplication.walletBal == 1000.0 }
        return screen
    }

    /** Picks [name] from the bank suggestions as a tap on it would. */
    private fun pickBank(screen: Activity, name: String) {
        val bank = screen.findViewById<AutoCompleteTextView>(R.id.inputBankName)
        // Waits for the banks to load before filtering them.
        Rig.waitFor("the banks") { bank.adapter.count > 0 }
        bank.setText(name)
        Rig.waitFor("the suggestion") { bank.adapter.count == 1 }
        // Calls the listener directly for position 0, as a tap on the only suggestion left would.
        bank.onItemClickListener.onItemClick(null, null, 0, 0)
    }

    /** Opens the options of the one row in [list], checks the option's label and taps it. */
    private fun option(list: RecyclerView, id: Int, label: String) {
        list.getChildAt(0).click(R.id.iv_options)
        // The row's options open as a popup window, so it is found through the application
        // shadow's latest popup.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        // The label is checked before the tap, which shows the state the row is in.
        assertEquals(label, popup.findViewById<TextView>(id).text.toString())
        popup.click(id)
    }

    /** Answers the MPIN security dialog. */
    private fun giveMpin() {
        // Waits until the MPIN field is in the dialog shown last.
        Rig.waitFor("the MPIN dialog") { latestDialog()?.findViewById<View>(R.id.inputMobilePin) != null }
        val dialog = latestDialog()!!.window!!.decorView
        dialog.type(R.id.inputMobilePin, MPIN)
        // Typed and tapped in the dialog's own window, using the MPIN signIn stored for the
        // customer.
        dialog.click(R.id.btnVerifyMPIN)
    }

    /** The transfer screen openTransfer started. */
    private lateinit var transferRun: ActivityController<TransactionActivity>

    companion object {
        // Must differ from MOBILE, which the own-wallet check refuses.
        const val FRIEND = "9123456789"
    }
}
