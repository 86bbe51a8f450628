/*
 * Tests the search tab inside MainActivity and the standalone SearchActivity against StubServer's
 * seed. Tags come from the seed's categories and ranked lists from its dramas, so tests edit those
 * arrays before opening the screen. await advances the main looper 20 ms per poll so that list
 * updates and scrolling can finish.
 */
package com.obvovan.search

import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import com.drarobex.main.ui.MainActivity
import com.example.stubserver.StubServer
import com.example.testing.AppTest
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.obvovan.search.adapter.SearchRankAdaptor
import com.obvovan.search.ui.main.SearchTabFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class SearchTest : AppTest() {
    private fun opened() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    private fun await(cond: () -> Boolean) = waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); cond() }

    /** Starts the app on its search tab. */
    private fun searchTab(): SearchTabFragment {
        val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigation child 1 is the search tab, the same index HomeTest uses to hide home.
        act.binding.navView.getChildAt(1).performClick()
        return act.supportFragmentManager.fragments.filterIsInstance<SearchTabFragment>().single()
    }

    @Test
    fun tabLoadsTheTagsAndATappedTagItsRanking() {
        val b = searchTab().binding
        // The seed's defaults give four tags and a ranking of five dramas.
        await { b.mostTagView.adapter!!.itemCount == 4 && b.searchList.adapter!!.itemCount == 5 }
        // Looked up on each call because the holder at i can be rebound between calls.
        fun tag(i: Int) = b.mostTagView.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.tv_tag)
        tag(1).performClick()
        val first = { b.searchList.findViewHolderForAdapterPosition(0)?.itemView }
        await { first()?.findViewById<TextView>(R.id.search_item_text)?.text == "Love Beyond Time" }
        // The tapped tag becomes the selected one, and the title follows it.
        assertEquals(1, (b.mostTagView.adapter as SearchRankAdaptor).selectedPosition)
        // The selected tag is drawn in color_03B82E.
        assertEquals(b.root.context.getColor(com.obvovan.base.R.color.color_03B82E), tag(1).currentTextColor)
        assertEquals("Trending", b.categoryTitleView.text)
        first()!!.performClick()
        val intent = opened()
        assertEquals("com.obvovan.detail.play.VideoPlayActivity", intent.component!!.className)
        assertEquals(43, intent.getIntExtra("player_video_id", 0))
        b.tvSearch.performClick()
        assertEquals(SearchActivity::class.java.name, opened().component!!.className)
    }

    @Test
    fun theTitleKeepsTheTappedTagAfterItsViewScrollsAway() {
        val tags = StubServer.state.seed.json.getAsJsonArray("categories")
        // Twenty more tags, ids 10 to 29, make 24 in all, which is enough for the tapped tag to
        // scroll out of view.
        for (i in 10..29) tags.add(JsonObject().apply { addProperty("id", i); addProperty("name", "Tag $i") })
        val b = searchTab().binding
        await { b.mostTagView.adapter!!.itemCount == 24 }
        b.mostTagView.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.tv_tag).performClick()
        await { b.categoryTitleView.text == "Trending" }
        b.mostTagView.smoothScrollToPosition(23)
        await { b.mostTagView.findViewHolderForAdapterPosition(23) != null }
        // The view of tag 1 has been recycled by now, so after this relayout the title can only
        // come from the stored selection.
        b.mostTagView.requestLayout()
        idle()
        assertEquals("Trending", b.categoryTitleView.text)
    }

    @Test
    fun aKeywordListsItsMatchesOrTheNoResultView() {
        val act = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = act.binding
        assertTrue(b.searchDefult.root.isVisible)
        // Submitting "heir" matches one drama, and the result list replaces the default view.
        b.searchBar.setQuery("heir", true)
        await { b.searchList.adapter!!.itemCount == 1 }
        assertTrue(b.searchList.isVisible)
        assertFalse(b.searchDefult.root.isVisible)
        // A query with no match hides the list and shows the no-result view.
        b.searchBar.setQuery("no such drama", true)
        await { b.searchNotResult.root.isVisible }
        assertFalse(b.searchList.isVisible)
        b.searchCancel.performClick()
        // Cancel finishes the activity.
        assertTrue(act.isFinishing)
    }

    @Test
    fun anEmptyRankingShowsTheNoResultView() {
        // An empty dramas array leaves the ranking empty, which shows the no-result view on the
        // tab.
        StubServer.state.seed.json.add("dramas", JsonArray())
        val b = searchTab().binding
        await { b.searchNotResult.root.isVisible }
    }
}
