package com.ixnolio.oxymoney

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixnolio.oxymoney.backend.Backend
import com.ixnolio.oxymoney.model.responseModel.UserResult
import com.ixnolio.oxymoney.view.base.OxyPref
import com.ixnolio.oxymoney.view.base.OxyPrefKeys
import com.ixnolio.oxymoney.view.home.HomeActivity
import com.ixnolio.oxymoney.view.upi.UPIRegistrationFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Shared plumbing of the job tests: the main looper, the request threads and started screens. */
object Rig {

    /** Runs the main looper until [done] holds, letting request threads answer meanwhile. */
    fun waitFor(what: String = "condition", timeoutMs: Long = 10000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    /** Lets delayed main-looper work (e.g. the splash delay) run. */
    fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Starts, as the system would, the next activity that [from] asked for. */
    fun follow(from: Activity): Activity {
        val intent: Intent = shadowOf(from).nextStartedActivity
            ?: throw AssertionError("${from.javaClass.simpleName} started no activity")
        return launch(intent)
    }

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The fragment on top in the given container of [activity]. */
    fun fragmentIn(activity: Activity, containerId: Int): Fragment? =
        (activity as FragmentActivity).supportFragmentManager.fragments.lastOrNull { it.id == containerId && it.isAdded }

    /**
     * The screen on top in [containerId] covers the one stacked under it: it is drawn opaque, and a
     * finger put down, through the window, on any control of the screen below never reaches it.
     */
    fun assertTopCovers(activity: Activity, containerId: Int) {
        val stacked = (activity as FragmentActivity).supportFragmentManager.fragments.filter { it.id == containerId && it.isAdded }
        assertEquals(PixelFormat.OPAQUE, stacked.last().requireView().background?.opacity)
        fun controls(v: View): List<View> = (if (v.isClickable && v.isShown) listOf(v) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { controls(v.getChildAt(it)) } else emptyList()
        val window = activity.window.decorView
        val reached = mutableListOf<View>()
        var tapped = 0
        for (c in controls(stacked[stacked.size - 2].requireView())) {
            val at = IntArray(2).also { c.getLocationInWindow(it) }
            val x = at[0] + c.width / 2f
            val y = at[1] + c.height / 2f
            if (c.width == 0 || x >= window.width || y >= window.height) continue
            c.setOnTouchListener { v, _ -> reached += v; false }
            val now = SystemClock.uptimeMillis()
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_CANCEL))
                MotionEvent.obtain(now, now, action, x, y, 0).also { window.dispatchTouchEvent(it) }.recycle()
            tapped++
        }
        assertTrue("no control of the screen below is on screen", tapped > 0)
        assertEquals(emptyList<View>(), reached)
    }

    /** Starts the activity [from] asked a result of, lets [use] drive it, then hands its result back to [from]. */
    fun forResult(from: Activity, use: (Activity) -> Unit = {}): Activity {
        val asked = shadowOf(from).nextStartedActivityForResult?.intent
            ?: throw AssertionError("${from.javaClass.simpleName} asked no activity for a result")
        val callee = launch(asked)
        use(callee)
        shadowOf(from).receiveResult(asked, shadowOf(callee).resultCode, shadowOf(callee).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        return callee
    }
}

/** A job test: the backend stand-in runs for each test; [signIn] opens Home for a customer of it. */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    lateinit var backend: Backend

    @Before
    fun startBackend() {
        // FileProvider keeps, process-wide, the roots it read first; each test has its own storage folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        backend = Backend().start()
    }

    @After
    fun stopBackend() = backend.shutdown()

    /** Stores a login for a new customer of the stand-in, as log-in does, and opens Home. */
    fun signIn(mobile: String = MOBILE, balance: Double = 1000.0, kycType: String? = "Min KYC"): HomeActivity {
        val customer = backend.state.addCustomer(mobile, MPIN, balance = balance, kycType = kycType)
        OxyPref.get().putString(OxyPrefKeys.PREF_KEY_TOKEN, customer.token!!)
        OxyPref.get().putString(OxyPrefKeys.PREF_USER_NUMBER, mobile)
        OxyPref.get().putBoolean(OxyPrefKeys.PREF_KEY_LOGGED_IN, true)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        Rig.waitFor("the profile") {
            OxyPref.get().getObject(OxyPrefKeys.PREF_KEY_USER_RESULT, UserResult::class.java) != null
        }
        settle()
        return home
    }

    /** [signIn] for a customer registered for UPI, as registration leaves the stand-in and the app. */
    fun signInRegisteredForUpi(): HomeActivity {
        val home = signIn()
        backend.state.customers.getValue(MOBILE).apply { bindingId = 7; bindingVerified = true; vpa = "$MOBILE@oxymoney" }
        OxyPref.get().putBoolean(OxyPrefKeys.PREF_DEVICE_BIND, true)
        OxyPref.get().putString(OxyPrefKeys.PREF_DEVICE_DETAILS, "$MOBILE|android-id|robolectric|1|1")
        OxyPref.get().putString(OxyPrefKeys.PREF_DEVICE_DETAIL_ID, "7")
        UPIRegistrationFragment.upiId = "$MOBILE@oxymoney"
        return home
    }

    /** Lets the requests under way answer: runs the looper until the stand-in gets no new request for a while. */
    fun settle() {
        var seen = -1
        Rig.waitFor("the requests to settle") {
            val now = backend.requestCount
            (now == seen).also { seen = now; Thread.sleep(200) }
        }
    }

    companion object {
        const val MOBILE = "9876543210"
        const val MPIN = "1234"
    }
}

/** Types [text] into the view with [id] under this view. */
fun View.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

fun View.click(id: Int) = findViewById<View>(id).performClick()

fun Activity.type(id: Int, text: String) = window.decorView.type(id, text)

fun Activity.click(id: Int) = window.decorView.click(id)

/** All the text shown in a view tree, joined by newlines. */
fun View.allText(): String = when (this) {
    is TextView -> text.toString()
    is ViewGroup -> (0 until childCount).joinToString("\n") { getChildAt(it).allText() }
    else -> ""
}

/** The dialog shown last among those still showing (a progress dialog of a late answer may come and go above it). */
fun latestDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

fun Dialog.allText(): String = window!!.decorView.allText()

/** Waits, letting the app's delayed work run, for a dialog showing [text]; returns it. */
fun alertSaying(text: String): Dialog {
    Rig.waitFor("\"$text\"") { Rig.pass(200); latestDialog()?.allText()?.contains(text) == true }
    return latestDialog()!!
}

/** The message of the alert shown last, if still showing. */
fun alertText(): String? = latestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

/** Taps OK (or [button]) on the alert shown last. */
fun pressOk(button: Int = android.content.DialogInterface.BUTTON_POSITIVE) {
    when (val d = latestDialog()) {
        is androidx.appcompat.app.AlertDialog -> d.getButton(button).performClick()
        is android.app.AlertDialog -> d.getButton(button).performClick()
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Taps the text [text] under this view, as a finger would: the nearest clickable view holding it gets the click. */
fun View.tapText(text: String) {
    fun find(v: View): View? = when {
        v is TextView && v.text.contains(text) -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    var v: View = find(this) ?: throw AssertionError("no \"$text\" shown")
    while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
    v.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}
