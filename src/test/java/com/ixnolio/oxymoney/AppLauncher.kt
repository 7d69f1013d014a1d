package com.ixnolio.oxymoney

import com.ixnolio.oxymoney.backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start command (see README), not a job test: starts the backend stand-in, launches the
 * manifest's launcher activity under Robolectric, lets the splash pass and prints what is on screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val backend = Backend().start()
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            println("Backend stand-in at ${backend.url}; started ${splash.javaClass.simpleName}")
            Rig.pass(2000)
            val next = Rig.follow(splash)
            val fragments = (next as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            println("On screen: ${next.javaClass.simpleName} showing ${fragments.joinToString { it.javaClass.simpleName }}")
        } finally {
            backend.shutdown()
        }
    }
}
