/*
 * Robolectric tests drive the Home screen and the screens it opens against a local backend whose
 * records, backend.state, each test seeds beforehand and reads back afterwards. A test signs in
 * through JobTest helpers, acts on views by id, and waits with Rig.waitFor for answers that arrive
 * asynchronously. It then checks both the views and the backend's records. Private helpers at the
 * end open Add Money and history, tap days in the Material range picker, and count MediaRouter
 * callbacks by reflection. The test that sets a static field resets it in finally.
 */
package com.ixnolio.oxymoney

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.media.MediaRouter
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.navigation.NavigationView
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.base.UIIntents
import com.ixnolio.oxymoney.view.cards.CardListActivity
import com.ixnolio.oxymoney.view.home.AddMoneyFragment
import com.ixnolio.oxymoney.view.home.CardReportListActivity
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.view.home.ReportListActivity
import com.ixnolio.oxymoney.view.home.WalletReportFragment
import com.ixnolio.oxymoney.view.profile.ProfileFragment
import com.ixnolio.oxymoney.view.upi.ComplaintHistoryListActivity
import com.ixnolio.oxymoney.view.upi.TransationHistoryListActivity
import com.ixnolio.oxymoney.view.upi.UPIComplaintRegisterFragment
import com.ixnolio.oxymoney.view.upi.UPIMoneyTransferFragment
import com.ixnolio.oxymoney.view.upi.UPIRegistrationFragment
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Sign-in, backend, dialog and view helpers come from JobTest; after signIn the first test expects
 * a balance of ₹1000.00.
 */
class HomeJobsTest : JobTest() {

    @Test
    fun homeShowsAndReloadsTheBalanceAndAnOfferOpensItsLink() {
        val home = signIn()
        Rig.waitFor("the balance") { homeText(home).contains("Wallet Balance : ₹1000.00") }
        // Changing the backend record alone does not change the screen; the reload tap must fetch
        // it again, and 1234.5 must come back with two decimals as 1234.50.
        backend.state.customers[MOBILE]!!.balance = 1234.5
        home.click(R.id.ivReloadWallet)
        Rig.waitFor("the new balance") { homeText(home).contains("Wallet Balance : ₹1234.50") }

        val pager = home.findViewById<ViewPager>(R.id.pagerPaymentSource)
        // Two offer pages are expected, and only the first page's offer is tapped.
        assertEquals(2, pager.adapter!!.count)
        assertTrue(pager.getChildAt(0).allText().contains("10% back on your first order"))
        pager.getChildAt(0).click(R.id.llay_aff_1)
        val offer = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, offer.action)
        // The offer URL must carry the signed-in mobile as subid and the fixed subid2=customer in
        // its query.
        assertEquals("https://example.com/offers/shopping?id=1&subid=$MOBILE&subid2=customer", offer.dataString)
    }

    @Test
    fun addMoneyByCardGoesThroughThePaymentPageAndRaisesTheBalance() {
        val home = openAddMoney("250", "top up")
        home.click(R.id.btnAddMoney)
        Rig.waitFor("the payment page") { shadowOf(home).peekNextStartedActivityForResult() != null }
        // The block gets the screen that home started for a result, as pg.
        Rig.forResult(home) { pg ->
            val web = pg.findViewById<WebView>(R.id.webStatic)
            // The gateway's page, as the stand-in serves it, leads back to the app's return URL.
            val page = OkHttpClient().newCall(Request.Builder().url(shadowOf(web).lastLoadedUrl).build()).execute().body!!.string()
            // Only the first href in the page is taken; the group is the text between its quotes.
            val back = Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1]
            // Robolectric's WebView does not navigate, so the return URL is handed to the screen's
            // WebViewClient directly, as a main-frame redirect built by request.
            shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, request(back))
            // Handling the return URL must close the payment screen.
            assertTrue(pg.isFinishing)
        }
        Rig.pass(1000)
        // 1000 before plus 250 added gives the ₹1250.00 the receipt must show, and the backend's
        // balance must match it to within 0.001.
        Rig.waitFor("the receipt") { latestDialog()?.allText()?.contains("Main Wallet:₹1250.00") == true }
        assertTrue(latestDialog()!!.allText().contains("Transaction Successful"))
        assertEquals(1250.0, backend.state.customers[MOBILE]!!.balance, 0.001)
    }

    @Test
    fun addMoneyRefusesFiftyPaise() {
        val home = openAddMoney("0.50", "top up")
        home.click(R.id.btnAddMoney)
        // 0.50 is refused on the screen: the alert appears and backend.state.addMoney stays empty,
        // so no add-money order was created.
        assertEquals("Please enter valid Amount", alertText())
        assertTrue(backend.state.addMoney.isEmpty())
    }

    @Test
    fun addMoneyByUpiCollectWaitsForTheApprovalAndRaisesTheBalance() {
        val home = openAddMoney("300", "from my bank")
        home.click(R.id.btnAddMoneyVPA)
        // The VPA box and its button live in the dialog's own view tree, not the activity's.
        latestDialog()!!.window!!.decorView.type(R.id.inputVpa, "asha@okbank")
        latestDialog()!!.window!!.decorView.click(R.id.btnVerifyVPA)
        Rig.waitFor("the wait dialog") { latestDialog()?.allText()?.contains("Waiting for the confirmation") == true }
        // single() also checks that exactly one collect order was created.
        assertEquals("asha@okbank", backend.state.addMoney.values.single().vpa)
        // Moves the clock on 30000 ms before the success alert is awaited, so work scheduled on a
        // delay can run.
        Rig.pass(30000)
        Rig.waitFor("the success alert") { dialogsShown().any { it.contains("Wallet Loaded Successfully") } }
        assertEquals(1300.0, backend.state.customers[MOBILE]!!.balance, 0.001)
        // The receipt tells of this payment.
        val order = backend.state.addMoney.values.single().id
        // dialogsShown is used instead of latestDialog because the success alert and the receipt
        // can both be showing.
        Rig.waitFor("the receipt") { dialogsShown().any { it.contains("Main Wallet:₹1300.00") } }
        val receipt = dialogsShown().single { it.contains("Main Wallet:₹1300.00") }
        // The receipt shows the amount with one decimal, ₹300.0, while the balance line uses two.
        assertTrue(receipt, receipt.contains("Transaction Successful") && receipt.contains("Transaction Id: $order") &&
            receipt.contains("Amount: ₹300.0"))
    }

    @Test
    fun upiCollectRefusesAVpaWithoutAt() {
        val home = openAddMoney("300", "from my bank")
        home.click(R.id.btnAddMoneyVPA)
        latestDialog()!!.window!!.decorView.type(R.id.inputVpa, "asha.okbank")
        latestDialog()!!.window!!.decorView.click(R.id.btnVerifyVPA)
        // "asha.okbank" has no '@', so it is refused with a toast and no order reaches the
        // backend.
        assertEquals("Please enter valid VPA", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.state.addMoney.isEmpty())
    }

    @Test
    fun addMoneyByUpiIntentAsksForTheUpiLink() {
        val home = openAddMoney("250", "by upi app")
        home.click(R.id.btnAddMoneyUPI)
        val asked = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, asked.action)
        assertEquals("upi", asked.data!!.scheme)
        assertEquals("merchantapi@examplebank", asked.data!!.getQueryParameter("pa"))
        assertEquals("250", asked.data!!.getQueryParameter("am"))
        // tr must be exactly twelve digits; Regex.matches checks the whole string, not a part of
        // it.
        assertTrue(Regex("[0-9]{12}").matches(asked.data!!.getQueryParameter("tr")!!))

        // A phone with no UPI app: the tap is told so, and the screen stays.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        home.click(R.id.btnAddMoneyUPI)
        assertEquals("No App Available", ShadowToast.getTextOfLatestToast())
        assertTrue(Rig.fragmentIn(home, R.id.fl_home_container) is AddMoneyFragment)
    }

    @Test
    fun historyListsTheStatementShowsARowPicksARangeAndDownloadsExcel() {
        val home = signIn()
        val customer = backend.state.customers[MOBILE]!!
        // debit and credit return the recorded entries; their ids are the reference ids the detail
        // dialogs must show.
        val sent = backend.state.debit(customer, 100.0, "Rent - to 9123456789", "WALLET_TRANSFER")
        val added = backend.state.credit(customer, 250.0, "Added money by UPI from asha@okbank", "UPI")
        val history = openHistory(home)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        // List amounts show as "₹ 250.00", with a space after the sign, unlike the balance label.
        Rig.waitFor("the rows") { rows.allText().contains("₹ 250.00") }
        assertTrue(rows.allText().contains("Added money by UPI from asha@okbank"))

        // Newest first: the credit, then the debit.
        assertDetail(rows, 0, added.id, R.color.color_completed, R.drawable.baseline_add_24)
        // A credit gets the completed colour and the add icon, a debit the failed colour and the
        // minus icon.
        assertDetail(rows, 1, sent.id, R.color.color_failed, R.drawable.baseline_minus_24)

        history.click(R.id.inputDateRange)
        Rig.waitFor("the range picker") { history.supportFragmentManager.findFragmentByTag("DatePicker") != null }
        val picker = history.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
        // From the first of this month to today, each as the UTC midnight the picker's day cells
        // hold; on the first of a month both are the same day.
        val days = listOf(LocalDate.now().withDayOfMonth(1), LocalDate.now()).map { utc(it) }
        pickDays(picker, days)
        // The confirm button belongs to the picker's dialog, so it is clicked there and not in the
        // activity.
        picker.requireDialog().window!!.decorView.click(com.google.android.material.R.id.confirm_button)
        // The picker's days are UTC midnights; the screen shows them as the device's dates.
        val shown = days.map { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalDate() }
        // LocalDate.toString gives yyyy-MM-dd, so the field must read start, then " - ", then end.
        assertEquals("${shown[0]} - ${shown[1]}", history.findViewById<android.widget.TextView>(R.id.inputDateRange).text.toString())
        // Opening history made one report and the new range a second, hence size 2.
        Rig.waitFor("the new report") { backend.state.reports.size == 2 && rows.allText().contains("₹ 250.00") }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        history.click(R.id.fileDownload)
        val manager = shadowOf(history.getSystemService(DownloadManager::class.java))
        // The toast ends with the DownloadManager id, which is parsed back out of it to find the
        // request that was enqueued.
        val asked = manager.getRequest(ShadowToast.getTextOfLatestToast().removePrefix("Downloading started ").toLong())
        // The largest report key is the one the download URL must name.
        val key = backend.state.reports.keys.maxOrNull()!!
        assertEquals(Uri.parse("https://reports.example/ag/report/api/v1/report/download/$key?format=EXCEL"), shadowOf(asked).uri)
        // The download must send the customer's token as a Bearer Authorization header.
        assertEquals("Bearer ${backend.state.customers[MOBILE]!!.token}", shadowOf(asked).requestHeaders.first { it.first == "Authorization" }.second)
    }

    @Test
    fun drawerHeaderShowsTheUpiCustomersNameIdAndQr() {
        // The first Home is finished so that the header is built by a fresh launch, after the name
        // and VPA are set.
        signIn().finish()
        backend.state.customers[MOBILE]!!.apply { name = "Asha Rao"; vpa = "asha@oxymoney" }
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        Rig.pass(2000)
        val home = Rig.follow(splash)
        Rig.waitFor("the UPI ID") { home.findViewById<TextView>(R.id.sb_upi_id).text.toString() == "asha@oxymoney" }
        assertEquals("Asha Rao", home.findViewById<TextView>(R.id.sb_customer_name).text.toString())
        // The avatar holds the first letters of the two words of "Asha Rao", giving "AR".
        assertEquals("AR", home.findViewById<TextView>(R.id.sbCustomerAvatar).text.toString())
        // The QR must be a bitmap 512 pixels wide.
        assertEquals(512, (home.findViewById<ImageView>(R.id.sb_qr_code).drawable as BitmapDrawable).bitmap.width)
    }

    @Test
    fun drawerAndBottomNavigationReachTheirScreens() {
        val home = signIn()
        val drawer = home.findViewById<NavigationView>(R.id.nav_view).menu
        // performIdentifierAction runs the drawer's item handler as a tap on that item would.
        drawer.performIdentifierAction(R.id.nav_upi_complaint, 0)
        val complaint = Rig.follow(home)
        assertTrue(Rig.fragmentIn(complaint, R.id.fl_oxy_service_container) is UPIComplaintRegisterFragment)
        drawer.performIdentifierAction(R.id.nav_ipi_complaint_history, 0)
        // The history items go through a screen of their own: the activity followed from home is
        // the one that starts the list activity.
        assertEquals(ComplaintHistoryListActivity::class.java.name, shadowOf(Rig.follow(home)).nextStartedActivity.component!!.className)
        drawer.performIdentifierAction(R.id.nav_transaction_history, 0)
        assertEquals(TransationHistoryListActivity::class.java.name, shadowOf(Rig.follow(home)).nextStartedActivity.component!!.className)

        val bottom = home.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Setting selectedItemId runs the item-selected listener just as a tap does.
        bottom.selectedItemId = R.id.nav_profile
        Rig.waitFor("the profile") { Rig.fragmentIn(home, R.id.fl_home_container) is ProfileFragment }
        bottom.selectedItemId = R.id.nav_cards
        // The cards item opens a dialog, not a screen; its "your cards" row starts
        // CardListActivity.
        latestDialog()!!.window!!.decorView.click(R.id.ll_your_cards)
        assertEquals(CardListActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun historySearchListsTheMatchingRowsAndClearingListsAllAgain() {
        val home = signIn()
        val customer = backend.state.customers[MOBILE]!!
        backend.state.credit(customer, 250.0, "Added money by UPI from asha@okicici", "UPI")
        backend.state.debit(customer, 100.0, "Rent - to 9123456789", "WALLET_TRANSFER")
        val history = openHistory(home)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        Rig.waitFor("the rows") { rows.adapter!!.itemCount == 2 }
        val search = history.findViewById<SearchView>(R.id.searchView)
        // The SearchView is expanded before setQuery; submit=false filters as typing would.
        search.isIconified = false
        search.setQuery("okicici", false)
        // Each poll moves the clock on 500 ms, so filtering scheduled on a delay gets to run.
        Rig.waitFor("the matching row") { Rig.pass(500); rows.adapter!!.itemCount == 1 }
        assertTrue(rows.allText().contains("asha@okicici"))
        search.setQuery("", false)
        Rig.waitFor("both rows") { Rig.pass(500); rows.adapter!!.itemCount == 2 }
    }

    @Test
    fun historyPagesOnAndANewRangeStartsAtItsFirstRow() {
        val home = signIn()
        val customer = backend.state.customers[MOBILE]!!
        // Seventy credits of 10 to 79, added in order, so "Cashback 69" is the newest.
        repeat(70) { backend.state.credit(customer, 10.0 + it, "Cashback $it", "UPI") }
        val history = openHistory(home)
        val rows = history.findViewById<RecyclerView>(R.id.recyclerView)
        // Pages hold 50 rows, so 70 rows arrive as 50 and then 20.
        Rig.waitFor("the first page") { rows.adapter!!.itemCount == 50 }
        // Scrolling far past the end reaches the last row, which must load the next page.
        rows.scrollBy(0, 100000)
        Rig.waitFor("the second page") { rows.adapter!!.itemCount == 70 }
        rows.scrollToPosition(69)
        Rig.waitFor("the last row") { rows.findViewHolderForAdapterPosition(69) != null }
        // Newest first, so row 69 is the oldest entry, "Cashback 0".
        assertTrue(rows.allText().contains("Cashback 0"))

        history.click(R.id.inputDateRange)
        Rig.waitFor("the range picker") { history.supportFragmentManager.findFragmentByTag("DatePicker") != null }
        val picker = history.supportFragmentManager.findFragmentByTag("DatePicker") as MaterialDatePicker<*>
        pickDays(picker, listOf(LocalDate.now().withDayOfMonth(1), LocalDate.now()).map { utc(it) })
        picker.requireDialog().window!!.decorView.click(com.google.android.material.R.id.confirm_button)
        Rig.waitFor("the new report's rows") { backend.state.reports.size == 2 && rows.adapter!!.itemCount > 0 }
        // A new range starts again from its first page: 50 rows, not the 70 loaded before.
        assertEquals(50, rows.adapter!!.itemCount)
        rows.scrollToPosition(0)
        Rig.waitFor("the first row") { rows.findViewHolderForAdapterPosition(0) != null }
        // Row 0 is again the newest entry, "Cashback 69".
        assertTrue(rows.allText().contains("Cashback 69"))
    }

    @Test
    fun qrTransferOpensTheUpiHubOnceTheSmsPermissionIsGranted() {
        val home = signInRegisteredForUpi()
        try {
            home.click(R.id.tvQRTransfer)
            // Robolectric records the request; the grant is then delivered by hand, as the system
            // would after the prompt.
            val asked = shadowOf(home).lastRequestedPermission
            assertEquals(listOf(Manifest.permission.SEND_SMS), asked.requestedPermissions.toList())
            // The user allows it in the system prompt.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS)
            home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
            val hub = Rig.follow(home)
            Rig.waitFor("the UPI hub") { Rig.fragmentIn(hub, R.id.fl_oxy_service_container) is UPIMoneyTransferFragment }
        } finally {
            // upiId is static and outlives the test, so it is reset to null whether the test
            // passes or fails.
            UPIRegistrationFragment.upiId = null
        }
    }

    @Test
    fun homeLeavesNoScreenSharingWatchBehindWhenDestroyed() {
        signIn()
        // The signed-in Home's own watch is in before; a second Home must add exactly one, and
        // destroying it must remove exactly that one.
        val before = screenSharingWatches()
        val again = Robolectric.buildActivity(HomeActivity::class.java).setup()
        settle()
        assertEquals(before + 1, screenSharingWatches())
        again.destroy()
        assertEquals(before, screenSharingWatches())
    }

    @Test
    fun walletReportOpensOneListPerReportAndStopsPollingWhenLeft() {
        val home = signIn()
        backend.state.credit(backend.state.customers[MOBILE]!!, 250.0, "Added money by UPI from asha@okbank", "UPI")
        UIIntents.get().loadFragment(home.supportFragmentManager, R.id.fl_home_container, WalletReportFragment.newInstance())
        Rig.waitFor("the report screen") { Rig.fragmentIn(home, R.id.fl_home_container) is WalletReportFragment }
        val screen = Rig.fragmentIn(home, R.id.fl_home_container)!!.requireView()
        // Apply tapped twice while the report is pending: one list opens.
        screen.click(R.id.btnApply)
        screen.click(R.id.btnApply)
        settle()
        // Three rounds of 2000 ms with settling give a pending report time to finish and start its
        // list.
        repeat(3) { Rig.pass(2000); settle() }
        // reportListsStarted drains the started intents, so the next count starts from zero.
        assertEquals(1, reportListsStarted(home))

        // Apply, then the user leaves for the profile before the report is ready.
        screen.click(R.id.btnApply)
        settle()
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_profile
        Rig.waitFor("the profile") { Rig.fragmentIn(home, R.id.fl_home_container) is ProfileFragment }
        repeat(3) { Rig.pass(2000); settle() }
        // Leaving the screen before the report is ready must stop the polling that would start a
        // list.
        assertEquals(0, reportListsStarted(home))
    }

    /**
     * Pops every intent home has started until none remain and counts those for
     * ReportListActivity; the queue is emptied as a side effect.
     */
    private fun reportListsStarted(home: Activity): Int =
        generateSequence { shadowOf(home).nextStartedActivity }.count { it.component?.className == ReportListActivity::class.java.name }

    /** The media router's callbacks that a Home screen registered. */
    private fun screenSharingWatches(): Int {
        // Reads MediaRouter's private static holder and its mCallbacks list by reflection; each
        // entry's cb field is the callback, and startsWith also counts HomeActivity's inner and
        // anonymous classes.
        val static = ReflectionHelpers.getStaticField<Any>(MediaRouter::class.java, "sStatic")
        return ReflectionHelpers.getField<List<Any>>(static, "mCallbacks")
            .count { ReflectionHelpers.getField<Any>(it, "cb").javaClass.name.startsWith(HomeActivity::class.java.name) }
    }

    /**
     * Selecting the history tab must start CardReportListActivity; the cast fails if another
     * screen starts.
     */
    private fun openHistory(home: Activity): CardReportListActivity {
        home.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.nav_history
        return Rig.follow(home) as CardReportListActivity
    }

    /** Opens the detail of history row [at]: its reference, and the amount's colour and icon. */
    private fun assertDetail(rows: RecyclerView, at: Int, ref: String, colour: Int, icon: Int) {
        // Scrolls first because only bound rows have view holders; a row off screen gives null.
        rows.scrollToPosition(at)
        Rig.waitFor("row $at") { rows.findViewHolderForAdapterPosition(at) != null }
        rows.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        Rig.waitFor("the detail") { latestDialog()?.allText()?.contains("Reference Id : $ref") == true }
        val amount = latestDialog()!!.findViewById<TextView>(R.id.tvAmount)
        assertEquals(ContextCompat.getColor(rows.context, colour), amount.currentTextColor)
        // compoundDrawables[0] is the left drawable; Robolectric's shadow tells which resource it
        // was created from.
        assertEquals(icon, shadowOf(amount.compoundDrawables[0]).createdFromResId)
        latestDialog()!!.dismiss()
    }

    private fun homeText(home: Activity) = home.findViewById<View>(R.id.fl_home_container).allText()

    /** Home, then the balance label to Add Money, with [amount] and [remark] typed. */
    private fun openAddMoney(amount: String, remark: String): HomeActivity {
        val home = signIn()
        // Waits for any balance text, not a value, so the label is there to be tapped.
        Rig.waitFor("the balance") { homeText(home).contains("Wallet Balance : ₹") }
        home.click(R.id.tvCustomerWallet)
        Rig.waitFor("add money") { Rig.fragmentIn(home, R.id.fl_home_container) is AddMoneyFragment }
        home.type(R.id.inputAmount, amount)
        home.type(R.id.inputRemark, remark)
        return home
    }

    /**
     * A minimal WebResourceRequest for the return URL: a GET in the main frame, flagged as a
     * redirect, with no gesture and no headers.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): MutableMap<String, String> = mutableMapOf()
    }

    /**
     * UTC midnight of the day in epoch millis, the value the picker keeps for a day; the day after
     * the epoch gives 86400000.
     */
    private fun utc(day: LocalDate) = day.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()

    /** Taps the [days] (UTC midnights) in the range picker's month grid, as a finger would. */
    private fun pickDays(picker: MaterialDatePicker<*>, days: List<Long>) {
        // A short pass so the picker's month grids are laid out before they are searched.
        Rig.pass(100)
        for (millis in days) {
            // Takes the first month grid whose adapter holds this day; a day in no loaded month
            // makes first() throw.
            val grid = grids(picker.requireDialog().window!!.decorView).first { g ->
                (0 until g.adapter.count).any { g.adapter.getItem(it) == millis }
            }
            val pos = (0 until grid.adapter.count).first { grid.adapter.getItem(it) == millis }
            // The child index is the position minus firstVisiblePosition, since the grid only has
            // views for visible cells; in range mode the first tap sets the start and the second
            // the end.
            grid.performItemClick(grid.getChildAt(pos - grid.firstVisiblePosition), pos, grid.adapter.getItemId(pos))
        }
    }

    /**
     * Depth-first gathering of every GridView under v; a GridView's own children are not searched.
     */
    private fun grids(v: View): List<GridView> = when {
        v is GridView -> listOf(v)
        v is android.view.ViewGroup -> (0 until v.childCount).flatMap { grids(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Texts of every dialog Robolectric saw shown that is still showing; unlike latestDialog, this
     * also finds a dialog covered by a newer one.
     */
    private fun dialogsShown(): List<String> =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.allText() }
}
