/*
 * Robolectric tests of the player screen against the stub server: opening on an episode, swiping
 * past ad pages, locked episodes and coin unlocks, auto-buy, follow and the leave popup, a removed
 * drama, touch gestures and removing ad pages for VIP. Helpers build the screen with its caller's
 * extras and reach into the playing fragment for its list, player and title. The looper clock is
 * moved with run, so that playback, which follows that clock, advances while tests wait. Tests
 * check playback by comparing the position before and after some looper time.
 */
package com.obvovan.detail

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.example.stubserver.StubServer
import com.example.testing.AppTest
import com.obvovan.base.R as BaseR
import com.obvovan.base.event.EventPost
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.detail.ad.VideoAdControl
import com.obvovan.detail.play.VideoAdapter
import com.obvovan.detail.play.VideoPlayActivity
import com.obvovan.detail.play.VideoPlayFragment
import com.obvovan.detail.play.VideoPlayViewModel
import com.obvovan.detail.play.VideoPlayingProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.taldavik.module_videodialog.R as VR
import java.time.Duration

class VideoPlayTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the player screen (route /detail/video_play_activity) with the extras its callers pass. */
    private fun open(id: Int = 42, mid: Int = -1, long: Boolean = false): VideoPlayActivity = openScreen(id, mid, long).get()

    /**
     * mid -1 is the default when no episode is asked for; setup takes the activity through create,
     * start and resume.
     */
    private fun openScreen(id: Int = 42, mid: Int = -1, long: Boolean = false): ActivityController<VideoPlayActivity> {
        val intent = Intent(app, VideoPlayActivity::class.java)
            .putExtra("player_video_id", id).putExtra("player_video_mid", mid).putExtra("is_long_video", long)
        return Robolectric.buildActivity(VideoPlayActivity::class.java, intent).setup()
    }

    private val VideoPlayActivity.page get() = supportFragmentManager.findFragmentById(R.id.video_play_container) as VideoPlayFragment
    private val VideoPlayActivity.list get() = page.binding.recyclerView
    /**
     * The !! throws until the fragment has made its controller and player view, which is why tests
     * wait for fullScreenVideoView first.
     */
    private val VideoPlayActivity.player get() = page.controller!!.fullScreenVideoView!!
    private val VideoPlayActivity.shown get() = page.binding.appInclude.findViewById<TextView>(BaseR.id.tvTitle).text.toString()

    /** The recommendations, from which the back popup is built, have arrived. */
    private val VideoPlayActivity.recommended
        get() = ViewModelProvider(page)[VideoPlayViewModel::class.java].eveyBodyRsLD.value is ResultState.Success

    private fun run(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    /**
     * Each check follows 50 ms of looper time, so playback and timers move on while the test
     * waits.
     */
    private fun until(cond: () -> Boolean) = waitUntil { run(50); cond() }

    /** The player's position moves on. */
    private fun VideoPlayActivity.playing(): Boolean {
        // Compares the player's position across 500 ms of looper time; a paused or stuck player
        // returns false.
        val from = player.getCurrentPosition()
        run(500)
        return player.getCurrentPosition() > from
    }

    private fun swipeTo(a: VideoPlayActivity, position: Int) {
        a.list.smoothScrollToPosition(position)
        // A smooth scroll runs on the looper clock, and 2000 ms lets it settle on the page.
        run(2000)
    }

    @Test
    fun playsTheRequestedEpisodeAndSwipesWithAnAdPageAfterEveryThird() {
        val a = open(mid = 4202)
        until { a.page.controller?.fullScreenVideoView != null }
        // Asking for mid 4202 opens the second episode, index 1, shown as "EP 2".
        assertEquals(1, VideoPlayingProvider.playIndex)
        assertEquals("EP 2", a.shown)
        assertTrue(a.playing())
        // Position type 1 comes at positions 3 and 7: after every three episode pages comes an ad
        // page, so position 2 is EP 3 and 3 is an ad.
        assertEquals(listOf(0, 0, 0, 1, 0, 0, 0, 1, 0, 0), (0 until 10).map { VideoAdControl.checkPositionType(it) })
        swipeTo(a, 2)
        assertEquals("EP 3", a.shown)
        assertTrue(a.playing())
        swipeTo(a, 3)
        val ad = a.list.findViewHolderForAdapterPosition(3) as VideoAdapter.AdItem
        // The ad page counts as loaded once its view shows "Sponsored".
        until { ad.itemView.findViewById<TextView>(R.id.tv_game_name)?.text == "Sponsored" }
    }

    private val user get() = StubServer.state.users.getValue(UserPreferences.uuid)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    /** Opens drama 42 at EP 3 (the last free one) and swipes on to EP 4 (locked), past the ad page. */
    private fun swipeOntoLocked(): VideoPlayActivity {
        // EP 3 sits at position 2, the ad page at 3 and EP 4 at 4.
        val a = open(mid = 4203)
        until { a.page.controller?.fullScreenVideoView != null }
        swipeTo(a, 4)
        return a
    }

    @Test
    fun swipingOntoALockedEpisodeStopsAndCoinsUnlockIt() {
        val a = swipeOntoLocked()
        assertEquals(app.getString(BaseR.string.str_scoll_erro), toast())
        // The player stays on EP 3 and the unlock dialog shows.
        assertEquals("EP 3", a.shown)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.payOne).performClick()
        until { a.shown == "EP 4" }
        assertTrue(a.playing())
        // One unlock costs 10 coins here: 100 - 10 = 90.
        assertEquals(90, user.coins)
    }

    @Test
    fun tooFewCoinsSaySoAndKeepTheEpisodeLocked() {
        val a = open(mid = 4203)
        until { a.page.controller?.fullScreenVideoView != null }
        // Five coins are fewer than the 10 an unlock costs.
        user.coins = 5
        swipeTo(a, 4)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.payOne).performClick()
        until { toast() == app.getString(BaseR.string.gold_shortage) }
        // The server unlocked nothing.
        assertEquals(emptySet<Int>(), user.unlocked)
    }

    @Test
    fun autoBuyUnlocksALockedEpisodeAsItIsReached() {
        UserPreferences.autoBuyNextEpisode = true
        val a = swipeOntoLocked()
        until { a.shown == "EP 4" }
        // With auto-buy on, no unlock dialog was ever shown.
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertEquals(90, user.coins)
    }

    @Test
    fun at90PercentAutoBuyUnlocksTheNextEpisodeAhead() {
        UserPreferences.autoBuyNextEpisode = true
        val a = open(mid = 4203)
        until { a.page.controller?.fullScreenVideoView != null }
        // The media lasts 60 s, so 90 percent comes at 54 s of looper time, and 4204, the next
        // episode, is bought before it is reached.
        until { run(1000); 4204 in user.unlocked }
        assertEquals(90, user.coins)
    }

    @Test
    fun followButtonFollowsAndTheLeavePopupFollowsAndLeaves() {
        val a = open()
        until { a.page.controller?.fullScreenVideoView != null }
        // The first tap follows drama 42 and the second unfollows it.
        a.player.mediaInfoCL!!.performClick()
        until { user.follows == listOf(42) }
        a.player.mediaInfoCL!!.performClick()
        // The leave popup is built from the recommendations, so they must have arrived before back
        // is pressed.
        until { user.follows.isEmpty() && a.recommended }
        a.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(VR.id.rlTrack).performClick()
        until { a.isFinishing }
        // The follow-and-leave row followed the drama again before the screen finished.
        assertEquals(listOf(42), user.follows)
    }

    @Test
    fun aRecommendedDramaOpensThePlayerOnIt() {
        val screen = openScreen()
        val a = screen.get()
        until { a.page.controller?.fullScreenVideoView != null && a.recommended }
        a.onBackPressed()
        idle()
        (ShadowDialog.getLatestDialog().findViewById<View>(VR.id.item_image).parent as View).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VideoPlayActivity::class.java.name, next.component!!.className)
        // The recommended dramas seeded on the server have ids from 43 to 55.
        assertTrue(next.getIntExtra("player_video_id", 0) in 43..55)
        assertTrue(a.isFinishing)
        // The new player shows its ad page; the old one, destroyed after, leaves the shared ad state alone.
        val b = Robolectric.buildActivity(VideoPlayActivity::class.java, next).setup().get()
        until { b.page.controller?.fullScreenVideoView != null }
        swipeTo(b, 3)
        val ad = b.list.findViewHolderForAdapterPosition(3) as VideoAdapter.AdItem
        until { ad.itemView.findViewById<TextView>(R.id.tv_game_name)?.text == "Sponsored" }
        screen.destroy()
        assertNotNull(VideoAdControl.nativeAdLoader)
    }

    @Test
    fun theLeavePopupStillLeavesWhenTheDetailsNeverLoaded() {
        // The stub fails the detail call for this user, so the page never makes its controller.
        StubServer.state.user(UserPreferences.uuid).extra["detailFails"] = true
        val a = open()
        until { a.recommended }
        assertNull(a.page.controller)
        a.onBackPressed()
        ShadowDialog.getLatestDialog().findViewById<View>(VR.id.rlTrack).performClick()
        // Leaving still works with no controller.
        assertTrue(a.isFinishing)
    }

    @Test
    fun aRemovedDramaSaysSoAndCloses() {
        // The server treats drama 99 as removed, so the screen shows a toast and finishes.
        val a = open(id = 99)
        until { a.isFinishing }
        assertEquals(app.getString(BaseR.string.str_video_remove), toast())
    }

    @Test
    fun doubleTapsPauseAndSeekLongPressSpeedsUpFullScreenTurns() {
        val a = open(long = true)
        until { a.page.controller?.fullScreenVideoView != null && a.playing() }
        val surface = a.player.findViewById<View>(R.id.surface_container)
        val w = a.resources.displayMetrics.widthPixels.toFloat()
        // Each event takes the current uptime, so two taps close together count as a double tap.
        fun touch(action: Int, x: Float) = SystemClock.uptimeMillis().let {
            surface.dispatchTouchEvent(MotionEvent.obtain(it, it, action, x, 100f, 0))
        }
        fun tap(x: Float) { touch(MotionEvent.ACTION_DOWN, x); touch(MotionEvent.ACTION_UP, x) }
        tap(w / 2); tap(w / 2)
        // A double tap in the middle pauses and the next one resumes.
        assertFalse(a.playing())
        tap(w / 2); tap(w / 2)
        assertTrue(a.playing())
        val from = a.player.getCurrentPosition()
        repeat(3) { tap(w * 5 / 6) }
        run(800)
        // Three taps on the right sixth of the width move playback on by at least 20 s.
        assertTrue(a.player.getCurrentPosition() >= from + 20_000)
        touch(MotionEvent.ACTION_DOWN, w / 2)
        run(1000)
        // Holding for 1 s plays at speed 3, and releasing brings it back to 1.
        assertEquals(3f, a.player.getSpeed())
        touch(MotionEvent.ACTION_UP, w / 2)
        assertEquals(1f, a.player.getSpeed())
        a.player.layoutFullScreen!!.performClick()
        // The full-screen button turns the screen to landscape and back.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.requestedOrientation)
        a.player.layoutFullScreen!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.requestedOrientation)
    }

    @Test
    fun aVipPurchaseRemovesTheAdPagesAndKeepsTheEpisodeInView() {
        val a = open()
        until { a.page.controller?.fullScreenVideoView != null }
        swipeTo(a, 2)
        UserPreferences.isvip = 1
        EventPost.subjectGood(1)
        // VIP status and the subjectGood event make the list drop its ad pages, leaving 8 items.
        until { a.list.adapter!!.itemCount == 8 }
        run(1000)
        // Removing the ad pages moves the positions, yet EP 3 stays in view and keeps playing.
        assertEquals("EP 3", a.shown)
        assertTrue(a.playing())
    }
}
