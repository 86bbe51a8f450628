/*
 * Drives the home tab of MainActivity under Robolectric against StubServer's seeded data, covering
 * the plates, the banner, the paged feed, the header links, the config poster, offline handling
 * and user-status errors. Each test calls start() first, and the helpers below read views through
 * the captured fragment's binding. Tests edit the shared seed JSON, AppConfig or
 * CommentRequestUtils.mStatus before or during a run. The tests that set mStatus to 2 restore it
 * in finally, because its value outlives the test.
 */
package com.obvovan.home

import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drarobex.main.ui.MainActivity
import com.example.stubserver.StubServer
import com.example.testing.AppTest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.EventPost
import com.obvovan.base.preference.UserPreferences
import com.obvovan.home.ui.main.HomeFragment
import com.obvovan.home.ui.main.PosterDialog
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

class HomeTest : AppTest() {
    /**
     * Built with the test instance but only set up in start(), so start() must run before anything
     * touches home or b.
     */
    private val ctl = Robolectric.buildActivity(MainActivity::class.java)
    private lateinit var home: HomeFragment
    /**
     * A getter, not a stored value, so it always reads the binding of whichever fragment start()
     * captured.
     */
    private val b get() = home.binding

    /** Starts the app and waits for home's plates and feed. */
    private fun start() {
        ctl.setup()
        // single() fails the test if the activity holds no HomeFragment or more than one.
        home = ctl.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        // Three children in homeComp are the three plates; waiting on both plates and feed keeps
        // later assertions independent of which request answers first.
        await { b.homeComp.childCount == 3 && feed() > 0 }
    }

    /** Waits for [cond], running the main looper's clock (the refresh layout animates). */
    private fun await(cond: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); cond() }

    /**
     * The feed adapter must already be set when this is read; start() waits on it, so the non-null
     * assertion holds after start().
     */
    private fun feed() = b.rvHomeFeed.adapter!!.itemCount
    private fun plate(i: Int): View = b.homeComp.getChildAt(i)
    private fun list(i: Int) = plate(i).findViewById<RecyclerView>(R.id.home_comp_list)
    private fun title(i: Int) = plate(i).findViewById<TextView>(R.id.home_comp_title).text.toString()
    /**
     * Gson hands back the live array inside the seed, so edits through it change what StubServer
     * serves on the next request.
     */
    private fun seed(key: String) = StubServer.state.seed.json.getAsJsonArray(key)
    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next launch since
     * the previous call, or null when there is none.
     */
    private fun opened() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    /** Waits until row [pos] shows [name], taps it and checks that the player opens on [albumId]. */
    private fun assertOpensPlayer(rv: RecyclerView, pos: Int, name: String, albumId: Int) {
        // Kept as a lambda because the view holder at pos can be rebound while await polls, so the
        // row is looked up afresh each time.
        val row = { rv.findViewHolderForAdapterPosition(pos)?.itemView }
        await { row()?.findViewById<TextView>(R.id.search_item_text)?.text == name }
        row()!!.performClick()
        val intent = opened()
        assertEquals("com.obvovan.detail.play.VideoPlayActivity", intent.component!!.className)
        assertEquals(albumId, intent.getIntExtra("player_video_id", 0))
        assertEquals(albumId % 2 == 0, intent.getBooleanExtra("is_long_video", false)) // the seed's even ids are long
    }

    @Test
    fun platesRenderInTheirStylesAndChangeLoadsTheNextPage() {
        start()
        assertEquals(2, b.banner.realCount)
        // The three plate styles are told apart by layout manager: three columns, two columns,
        // then a non-grid list.
        assertEquals(3, (list(0).layoutManager as GridLayoutManager).spanCount)
        assertEquals(2, (list(1).layoutManager as GridLayoutManager).spanCount)
        assertFalse(list(2).layoutManager is GridLayoutManager)
        // 9 dramas (> 6) show the change button, 4 do not.
        assertTrue(plate(0).findViewById<View>(R.id.home_cmp_btn_update).isVisible)
        assertFalse(plate(1).findViewById<View>(R.id.home_cmp_btn_update).isVisible)
        // Only six of the first plate's nine dramas show before the change button is pressed.
        assertEquals(6, list(0).adapter!!.itemCount)
        plate(0).findViewById<View>(R.id.home_cmp_ly_update).performClick()
        // The change loads the next page, which holds the three left over from nine at six per
        // page; its first row is album 48.
        await { list(0).adapter!!.itemCount == 3 }
        assertOpensPlayer(list(0), 0, "Second Chance Romance", 48)
    }

    @Test
    fun feedLoadsMoreWhilePagesAreFull() {
        start()
        // The first feed page holds 10 rows, and autoLoadMore returning true shows that more pages
        // are still allowed.
        assertEquals(10, feed())
        assertEquals("Recommended", b.tvFeedTitle.text)
        assertTrue(b.refreshLayout.autoLoadMore())
        // The second page adds 4 rows (14 in all). Because it is short of a full page of 10,
        // paging ends and the next autoLoadMore is refused.
        await { feed() == 14 && b.refreshLayout.state == RefreshState.None }
        assertFalse(b.refreshLayout.autoLoadMore())
        // Position 13 is the last row across both pages, album 55.
        assertOpensPlayer(b.rvHomeFeed, 13, "Lost in Shanghai", 55)
    }

    @Test
    fun headerOpensWelfareSearchAndProfile() {
        start()
        b.ivMenuWelfare.performClick()
        assertEquals("com.bratetec.module_welfare.WelfareActivity", opened().component!!.className)
        b.searchBarMain.performClick()
        assertEquals("com.obvovan.search.SearchActivity", opened().component!!.className)
        b.ivProfile.performClick()
        assertEquals("com.obvovan.profile.ProfileActivity", opened().component!!.className)
    }

    @Test
    fun appConfigIsStoredAndThePosterShowsOnce() {
        // openRewarded is reset to 0 so that reaching 1 marks the startup config as applied.
        AppConfig.isOpenTarget = true
        AppConfig.openRewarded = 0
        start()
        await { AppConfig.openRewarded == 1 }
        // The stored config leaves openAD at 0.
        assertEquals(0, UserPreferences.openAD)
        val poster = ShadowDialog.getLatestDialog()
        assertTrue(poster is PosterDialog && poster.isShowing)
        AppConfig.openRewarded = 0
        home.loadAppConfig()
        await { AppConfig.openRewarded == 1 }
        // A second config load must reuse the poster already shown instead of opening another;
        // assertSame compares by identity.
        assertSame(poster, ShadowDialog.getLatestDialog())
    }

    @Test
    fun offlineShowsTheErrorViewAndRetryReloads() {
        start()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // Saved so that the same network info can be put back before retry.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        // Pause and resume makes the fragment check connectivity again; it now finds none and adds
        // exactly one error view.
        ctl.pause().resume()
        assertEquals(1, b.homeErrorContainer.childCount)
        shadowOf(cm).setActiveNetworkInfo(online)
        (seed("plates")[0] as JsonObject).addProperty("name", "Hot")
        b.homeErrorContainer.findViewById<View>(com.obvovan.base.R.id.common_btn_retry).performClick()
        await { title(0) == "Hot" }
        assertEquals(0, b.homeErrorContainer.childCount)
    }

    @Test
    fun aNetworkChangeWhileHiddenReloadsOnTheNextShow() {
        start()
        val tabs = ctl.get().binding.navView
        tabs.getChildAt(1).performClick()
        (seed("plates")[0] as JsonObject).addProperty("name", "Hot")
        // The network event arrives while home is hidden. The sleep and idle give it time to be
        // handled, and the unchanged title shows that a hidden home does not reload at once.
        EventPost.changeNetStatus(true)
        Thread.sleep(300)
        idle()
        assertEquals("Popular", title(0))
        tabs.getChildAt(0).performClick()
        // Showing home again runs the pending reload, which picks up the renamed plate.
        await { title(0) == "Hot" }
    }

    @Test
    fun anEmptyFirstPageClearsTheFeed() {
        start()
        // Replacing the dramas array with an empty one makes the refreshed first page empty.
        StubServer.state.seed.json.add("dramas", JsonArray())
        assertTrue(b.refreshLayout.autoRefresh())
        await { feed() == 0 }
        // With no rows, the feed title is hidden as well.
        assertFalse(b.tvFeedTitle.isVisible)
    }

    @Test
    fun anEmptyLaterPageKeepsTheFeedAndStopsPaging() {
        // Removing four dramas leaves 10 instead of 14: one full first page and an empty second
        // page.
        repeat(4) { seed("dramas").remove(0) }
        start()
        assertTrue(b.refreshLayout.autoLoadMore())
        // homeCurrentPage still advances to 2 even though that page returns nothing.
        await { home.viewModel.homeCurrentPage == 2 && b.refreshLayout.state == RefreshState.None }
        assertEquals(10, feed())
        assertFalse(b.refreshLayout.autoLoadMore())
    }

    @Test
    fun aFailedLaterPageClosesTheFooterAndIsAskedForAgain() {
        start()
        // Giving every user status 2 makes the next request fail in the way that sets
        // CommentRequestUtils.mStatus to 2.
        StubServer.state.users.values.forEach { it.extra["status"] = 2 }
        try {
            assertTrue(b.refreshLayout.autoLoadMore())
            await { CommentRequestUtils.mStatus == 2 && b.refreshLayout.state == RefreshState.None }
            // The failed page is not counted, so the page stays at 1 and the same page is
            // requested on the next load.
            assertEquals(1, home.viewModel.homeCurrentPage)
        } finally {
            CommentRequestUtils.mStatus = 1 // a Kotlin object: later tests in this JVM would see 2
        }
    }

    @Test
    fun error7001MarksTheUserStatus() {
        start()
        assertEquals(1, CommentRequestUtils.mStatus)
        StubServer.state.users.values.forEach { it.extra["status"] = 2 }
        // reLoadData sends a fresh request, which sees the changed status.
        home.reLoadData()
        try {
            await { CommentRequestUtils.mStatus == 2 }
        } finally {
            CommentRequestUtils.mStatus = 1 // a Kotlin object: later tests in this JVM would see 2
        }
    }
}
