/*
 * Gives every app test the same setup and helpers. Before each test the stub server is started and
 * reset, its address is put into AppConfig, MediaPlayer is stubbed and a lifecycle callback starts
 * recording the activities created. After each test the recorded activities' coroutine scopes are
 * cancelled. idle and waitUntil drive the main looper so that posted UI work and server answers
 * get delivered.
 */
package com.example.testing

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.example.stubserver.StubServer
import com.obvovan.base.config.AppConfig
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Base of the app's tests: the Application comes from the manifest; the stub server runs on 127.0.0.1 with a fresh
 * state for each test, and the app points at it; MediaPlayer knows every media source (the device's part).
 * Screens a test leaves open end their coroutines with it, as closed screens would, so that late work (the player's
 * watch record 2 s after playback starts) does not reach the next test's server state.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startServer() {
        // The address goes into AppConfig before any screen is built, so every client made during
        // the test talks to this server.
        AppConfig.serverAddress = StubServer.start()
        StubServer.reset()
        // Every source reports a 60 000 ms duration and prepares after 10 ms.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 10) }
        // JUnit makes a new test instance for each test, so this callback and its opened list
        // start empty every time.
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screens)
    }

    @After
    fun endScreens() = screens.opened.forEach { it.lifecycleScope.cancel() }

    private val screens = object : Application.ActivityLifecycleCallbacks {
        val opened = mutableListOf<LifecycleOwner>()
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only a LifecycleOwner has a lifecycleScope to cancel later.
            if (activity is LifecycleOwner) opened += activity
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /**
     * Runs the tasks due at the looper's current time without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
        // The deadline is wall-clock time, since idle never moves the looper clock; by default it
        // is 5000 ms.
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            idle()
            // The 5 ms pause gives the server and other background threads time to answer between
            // rounds.
            Thread.sleep(5)
        }
    }
}
