/*
 * Checks the splash screen's two exits. With no saved login, it leads to the auth screen showing
 * the login fragment. After a back press and teardown, it starts nothing.
 */
package com.ixnolio.oxymoney

import com.ixnolio.oxymoney.view.auth.AuthActivity
import com.ixnolio.oxymoney.view.auth.LoginFragment
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun withoutSavedLoginTheSplashLeadsToLogin() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Advances the main looper 2000 ms so the splash's delayed start runs.
        Rig.pass(2000)
        val auth = Rig.follow(splash)
        assertTrue(auth is AuthActivity)
        assertTrue(Rig.fragmentIn(auth, R.id.fl_auth_container) is LoginFragment)
    }

    @Test
    fun backDuringTheSplashOpensNothing() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().onBackPressedDispatcher.onBackPressed()
        // Destroyed before the 2000 ms pass, so a delayed start that still fired would appear as a
        // started activity.
        splash.pause().stop().destroy()
        Rig.pass(2000)
        assertNull(shadowOf(splash.get()).nextStartedActivity)
    }
}
