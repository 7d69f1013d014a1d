/*
 * Drives the recharge and bill-payment screens in Robolectric, from a Home tile through choosing a
 * provider, entering a number and an amount, and the confirmation dialogs. It then checks both the
 * screens and the backend state the test reads. Most tests go through openProvider, which signs
 * in, waits for a wallet balance of 1000.0 and taps a provider row, so every expected balance is
 * 1000 minus what was paid. Successful paths end in assertReceipt, which needs exactly one
 * recorded payment. Refused inputs instead check the alert text and that no payment was recorded.
 */
package com.ixnolio.oxymoney

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.text.InputType
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixnolio.oxymoney.view.bbps.BBPSFragment
import com.ixnolio.oxymoney.view.bbps.DTHFragment
import com.ixnolio.oxymoney.view.bbps.OxyServicesActivity
import com.ixnolio.oxymoney.view.bbps.RechargeFragment
import com.ixnolio.oxymoney.view.bbps.SelectProviderFragment
import com.ixnolio.oxymoney.view.base.Factory
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.upi.UPIFinalPayFragment
import com.ixnolio.oxymoney.view.upi.UPIMoneyTransferFragment
import com.ixnolio.oxymoney.view.upi.UPIRegistrationFragment
import com.ixnolio.oxymoney.view.upi.UPIToContactFragment
import com.ixnolio.oxymoney.widgets.StepView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Recharges and bill payments from the Home tiles to the receipt (jobs-2 J19-J22). */
class BillJobsTest : JobTest() {

    @Test
    fun eachTileListsItsOperatorsOrBillers() {
        // One sign-in serves the whole loop, and each tile opens its own services screen from that
        // same Home.
        val home = signIn()
        for ((tile, provider) in listOf(R.id.tvMobilePrepaid to "Jio", R.id.tvMobilePostpaid to "Vi",
                R.id.tvDatacard to "JioFi", R.id.tvDTH to "Dish TV", R.id.tvElectricity to "State Electricity Board",
                R.id.tvWater to "City Water Board", R.id.tvPipedGas to "Metro Piped Gas",
                R.id.tvBroadband to "FastNet Broadband", R.id.tvLandline to "Airtel Landline")) {
            home.click(tile)
            val services = Rig.follow(home)
            assertTrue(Rig.fragmentIn(services, R.id.fl_oxy_service_container) is SelectProviderFragment)
            // The provider rows may still be loading when the screen opens, so the check polls
            // instead of reading the list once.
            Rig.waitFor(provider) { rows(services).contains(provider) }
            // Finishing the services screen returns to Home, so the next tile's click starts a
            // fresh screen for Rig.follow to pick up.
            services.finish()
        }
    }

    @Test
    fun anOperatorMarkedDownIsUnavailable() {
        // Tapping this provider raises an alert instead of moving on, which is why the provider
        // list is still the fragment in the container.
        val services = openProvider(R.id.tvMobilePrepaid, "BSNL")
        assertEquals("Operator is currently unavailable", alertText())
        assertTrue(Rig.fragmentIn(services, R.id.fl_oxy_service_container) is SelectProviderFragment)
    }

    @Test
    fun mobileRechargeFromAPlanOfTheCircle() {
        val services = openProvider(R.id.tvMobilePrepaid, "Airtel")
        assertTrue(Rig.fragmentIn(services, R.id.fl_oxy_service_container) is RechargeFragment)
        Rig.assertTopCovers(services, R.id.fl_oxy_service_container)
        services.type(R.id.inputRechargeNumber, "9123456789")
        services.click(R.id.checkPlanText)
        val circles = services.findViewById<Spinner>(R.id.spnCircle)
        // The count must exceed 2 because position 2 is read next, and waiting on visibility alone
        // could read a spinner still being filled.
        Rig.waitFor("the circles") { circles.visibility == View.VISIBLE && circles.count > 2 }
        assertEquals("Mumbai", circles.getItemAtPosition(2).toString())
        circles.setSelection(2)
        // Plans appear only after a circle is chosen, so this waits on the plan list rather than
        // on the selection.
        Rig.waitFor("the plans") { rows(services, R.id.rechargeRecyclerView).contains("Airtel ₹19: 1 GB, 1 days") }
        services.findViewById<View>(R.id.rechargeRecyclerView).tapText("Airtel ₹19: 1 GB")
        // Tapping a plan copies its price into the amount field, so paying 19 leaves 1000 − 19 =
        // 981 in the wallet.
        assertEquals("19", services.findViewById<TextView>(R.id.inputRechargeAmount).text.toString())
        services.click(R.id.btnRecharge)
        assertReceipt("Mobile Number: 9123456789", balance = 981.0)
    }

    @Test
    fun datacardRechargeByTypedAmount() {
        val services = openProvider(R.id.tvDatacard, "JioFi")
        services.type(R.id.inputRechargeNumber, "9123456789")
        services.type(R.id.inputRechargeAmount, "98")
        services.click(R.id.btnRecharge)
        // 1000 − 98 = 902.
        assertReceipt("Service Type: DATACARD", balance = 902.0)
    }

    @Test
    fun rechargeRefusesANineDigitMobileNumber() {
        val services = openProvider(R.id.tvMobilePrepaid, "Jio")
        // Nine digits, one fewer than the ten-digit numbers that pass in the other tests.
        services.type(R.id.inputRechargeNumber, "912345678")
        services.type(R.id.inputRechargeAmount, "155")
        services.click(R.id.btnRecharge)
        assertEquals("Please enter valid mobile number", alertText())
        // An empty payments map shows the number was refused before any payment was sent.
        assertTrue(backend.state.payments.isEmpty())
    }

    @Test
    fun dthRechargeOfASubscriberId() {
        val services = openProvider(R.id.tvDTH, "Tata Play")
        assertTrue(Rig.fragmentIn(services, R.id.fl_oxy_service_container) is DTHFragment)
        // DTH reuses the inputRechargeNumber view but gives it a subscriber-ID hint, which is what
        // typeable IDs like the one below rely on.
        assertEquals("Registered Mobile/Subscriber ID", services.findViewById<TextView>(R.id.inputRechargeNumber).hint)
        services.type(R.id.inputRechargeNumber, "TP10203040")
        services.type(R.id.inputRechargeAmount, "299")
        services.click(R.id.btnRecharge)
        // 1000 − 299 = 701.
        assertReceipt("Account Number: TP10203040", balance = 701.0)
    }

    @Test
    fun dthRefusesAThreeCharacterSubscriberId() {
        val services = openProvider(R.id.tvDTH, "Dish TV")
        services.type(R.id.inputRechargeNumber, "A12")
        services.type(R.id.inputRechargeAmount, "153")
        services.click(R.id.btnRecharge)
        assertEquals("Please enter valid viewing card number", alertText())
        assertTrue(backend.state.payments.isEmpty())
    }

    @Test
    fun fetchedBillIsConfirmedAndPaid() {
        // Fetch Bill finds a bill only because a due amount is seeded under this key, which
        // includes the consumer number typed below.
        backend.state.billsDue["101|CP20304050"] = 420.0
        val services = openProvider(R.id.tvElectricity, "City Power Distribution")
        assertTrue(Rig.fragmentIn(services, R.id.fl_oxy_service_container) is BBPSFragment)
        // The button reads Fetch Bill because this biller's amount comes from the backend, unlike
        // the typed-amount biller further down.
        assertEquals("Fetch Bill", services.findViewById<TextView>(R.id.btnPay).text.toString())
        services.type(R.id.inputProviderNumber, "CP20304050")
        // inputField sits inside a row of rvBBPSOptions, so it is looked up within that list
        // rather than on the screen.
        services.findViewById<RecyclerView>(R.id.rvBBPSOptions).type(R.id.inputField, "0042")
        services.click(R.id.btnPay)
        Rig.waitFor("the bill") { alertText()?.contains("Due Amount: ₹420.00") == true }
        assertTrue(alertText()!!.contains("Customer Name: Test User"))
        pressOk()
        // Paying the fetched 420 leaves 1000 − 420 = 580.
        assertReceipt("Account Number: CP20304050", balance = 580.0)
        // The paid bill's due amount drops to 0.0.
        assertEquals(0.0, backend.state.billsDue["101|CP20304050"])
    }

    @Test
    fun billCancelledAtItsConfirmationCanBeFetchedAgainWithTheSameFields() {
        backend.state.billsDue["501|24681357"] = 300.0
        val services = openProvider(R.id.tvLandline, "Airtel Landline")
        services.type(R.id.inputProviderNumber, "24681357")
        services.findViewById<RecyclerView>(R.id.rvBBPSOptions).type(R.id.inputField, "022")
        services.click(R.id.btnPay)
        Rig.waitFor("the bill") { alertText()?.contains("Account Number: 24681357") == true }
        // The negative button cancels the confirmation but keeps the typed fields, so the second
        // click fetches again without retyping.
        pressOk(DialogInterface.BUTTON_NEGATIVE)
        services.click(R.id.btnPay)
        Rig.waitFor("the bill again") { alertText()?.contains("Account Number: 24681357") == true }
        pressOk()
        // Only one payment is recorded despite two fetches: 1000 − 300 = 700.
        assertReceipt("Account Number: 24681357", balance = 700.0)
    }

    @Test
    fun anAlphanumericBillerFieldTakesText() {
        val services = openProvider(R.id.tvWater, "City Water Board")
        val field = services.findViewById<RecyclerView>(R.id.rvBBPSOptions).findViewById<TextView>(R.id.inputField)
        // Masking with TYPE_MASK_CLASS drops the variation and flag bits, so only the input class
        // is compared.
        assertEquals(InputType.TYPE_CLASS_TEXT, field.inputType and InputType.TYPE_MASK_CLASS)
    }

    @Test
    fun backOnAServiceScreenStackedOnAnotherGoesBackOneScreen() {
        val home = signInRegisteredForUpi()
        // The permission is granted on the application's shadow before any UPI screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS)
        try {
            home.click(R.id.tvQRTransfer)
            val services = Rig.follow(home)
            Rig.waitFor("the UPI screen") { top(services) is UPIMoneyTransferFragment }
            top(services)!!.requireView().click(R.id.ll_upi_to_contact)
            Rig.waitFor("pay to contact") { top(services) is UPIToContactFragment }
            top(services)!!.requireView().type(R.id.mobileInput, "9123456780")
            top(services)!!.requireView().click(R.id.btn_proceed_to_contact)
            Rig.waitFor("the final pay screen") { top(services) is UPIFinalPayFragment }
            // Back is pressed on the final pay screen, which is stacked on pay-to-contact inside
            // the same activity.
            services.onBackPressed()
            // The short pass lets the fragment change settle before the top fragment is read.
            Rig.pass(100)
            // The expected top is the previous screen, not Home or the UPI start screen, so back
            // undoes exactly one step.
            assertTrue(top(services) is UPIToContactFragment)
        } finally {
            // upiId is set on the class rather than on an instance, so it is cleared in finally
            // even when an assertion fails, keeping it out of later tests.
            UPIRegistrationFragment.upiId = null
        }
    }

    @Test
    fun billOfATypedAmountIsConfirmedAndPaid() {
        val services = openProvider(R.id.tvBroadband, "FastNet Broadband")
        services.type(R.id.inputProviderNumber, "FN778899")
        services.type(R.id.inputBBPSAmount, "250")
        services.click(R.id.btnPay)
        // For a typed-amount biller, the confirmation alert repeats the typed amount before
        // anything is paid.
        assertTrue(alertText()!!.contains("Amount: ₹250"))
        pressOk()
        assertReceipt("Service Provider: FastNet Broadband", balance = 750.0)
    }

    @Test
    fun billRefusesAConsumerNumberWithADash() {
        val services = openProvider(R.id.tvElectricity, "State Electricity Board")
        // The dash is the only difference from a valid numeric consumer number.
        services.type(R.id.inputProviderNumber, "1234-5678")
        services.type(R.id.inputBBPSAmount, "250")
        services.click(R.id.btnPay)
        assertEquals("Please enter valid provider number", alertText())
        assertTrue(backend.state.payments.isEmpty())
    }

    /** Signs in, taps [tile] on Home and then [provider] in the list; returns the services screen. */
    private fun openProvider(tile: Int, provider: String): Activity {
        // Waiting on walletBal before tapping fixes the 1000.0 start that the balances in
        // assertReceipt are measured from.
        val home = signIn()
        home.click(tile)
        val services = Rig.follow(home)
        assertTrue(services is OxyServicesActivity)
        Rig.waitFor("the balance") { Factory.get().oxyApplication.walletBal == 1000.0 }
        Rig.waitFor(provider) { rows(services).contains(provider) }
        services.findViewById<View>(R.id.rvProvider).tapText(provider)
        return services
    }

    /**
     * Returns whichever fragment currently fills the services container.
     */
    private fun top(services: Activity) = Rig.fragmentIn(services, R.id.fl_oxy_service_container)

    /**
     * When the list is missing, orEmpty gives an empty string, so a waitFor built on it keeps
     * polling instead of throwing.
     */
    private fun rows(screen: Activity, list: Int = R.id.rvProvider): String =
        screen.findViewById<RecyclerView>(list)?.allText().orEmpty()

    /** The step dialog runs request, confirm and status; then the receipt shows success and [line]. */
    private fun assertReceipt(line: String, balance: Double) {
        // A currentStep of 2 is taken as the status step of the request, confirm and status
        // sequence.
        Rig.waitFor("the status step") { latestDialog()?.findViewById<StepView>(R.id.step_view)?.currentStep == 2 }
        // The receipt can come well after the status step, hence the longer 20000 ms timeout.
        Rig.waitFor("the receipt", timeoutMs = 20000) { latestDialog()?.allText()?.contains("Transaction Successful") == true }
        val receipt = latestDialog()!!.allText()
        // single() fails on zero or several payments, so each test that calls this may pay only
        // once.
        val payment = backend.state.payments.values.single()
        // The receipt text is passed as the failure message, so a mismatch shows what was actually
        // on screen.
        assertTrue(receipt, receipt.contains(line) && receipt.contains("Invoice Id: ${payment.requestId}"))
        assertEquals("SUCCESS", payment.status)
        // Balances are Doubles and are compared within 0.001.
        assertEquals(balance, backend.state.customers.getValue(MOBILE).balance, 0.001)
    }
}
