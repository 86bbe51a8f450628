package com.example.testing

import android.os.Looper
import com.example.stubserver.StubServer
import com.obvovan.base.config.AppConfig
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/**
 * Base of the app's tests: the Application comes from the manifest; the stub server runs on 127.0.0.1 with a fresh
 * state for each test, and the app points at it; MediaPlayer knows every media source (the device's part).
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @Before
    fun startServer() {
        AppConfig.serverAddress = StubServer.start()
        StubServer.reset()
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(60_000, 10) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Runs the main looper until [cond] holds; fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "condition not met in $timeoutMs ms" }
            idle()
            Thread.sleep(5)
        }
    }
}
