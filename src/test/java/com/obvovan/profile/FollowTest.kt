/*
 * Checks the followed-dramas list and the watch-history screen against the user's record on
 * StubServer. Each test seeds user() before opening a screen, so the first load already sees those
 * follows and history. Adapter items are compared with the server record by album id.
 */
package com.obvovan.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.stubserver.Watch
import com.example.testing.AppTest
import com.obvovan.base.utils.BusinessUtils
import com.obvovan.profile.follow.PlayFollowActivity
import com.obvovan.profile.follow.ShowFollowFragment
import com.obvovan.profile.history.ShowHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class FollowTest : AppTest() {
    /**
     * Assumes the fragment at index 0 is the follow list; the cast fails otherwise.
     */
    private fun follows(): ShowFollowFragment {
        val a = Robolectric.buildActivity(PlayFollowActivity::class.java).setup().get()
        return a.supportFragmentManager.fragments[0] as ShowFollowFragment
    }

    @Test
    fun followListPagesDeletesAndFollowsChanges() {
        // Twelve follows, 42 to 53, plus history for 43 carrying 4302, which a tap on that row
        // passes on as player_video_mid.
        user().apply { follows += (42..53); history[43] = Watch(4302, 2) }
        val f = follows()
        val list = f.binding.recyclerListView
        // Reads the adapter anew on each call, so waitUntil sees updates.
        val items = { f.historyAdapter!!.items.map { it.albumInfo.albumId } }
        // The second page follows the first as the list's end comes into view.
        fun row(i: Int): View {
            // A holder exists only once layout has reached position i, so the test waits before
            // taking it.
            waitUntil { list.findViewHolderForAdapterPosition(i) != null }
            return list.findViewHolderForAdapterPosition(i)!!.itemView
        }
        waitUntil { items() == (42..53).toList() }
        row(1).performClick()
        val play = shadowOf(f.activity).nextStartedActivity
        assertEquals(43, play.getIntExtra("player_video_id", 0))
        assertEquals(4302, play.getIntExtra("player_video_mid", 0))
        // Edit mode makes a tap select row 0 (album 42) instead of opening it. Delete then removes
        // it, leaving 43 first both in the list and on the server.
        f.binding.tvEdit.performClick()
        row(0).performClick()
        f.binding.ivDelete.performClick()
        waitUntil { items().firstOrNull() == 43 }
        assertEquals((43..53).toList(), user().follows)
        // The untrack of 44 removes it from the list, so 45 moves up to index 1, and the record
        // for 45 at episode 3 updates its label.
        BusinessUtils.postTrackChange("44", false)
        BusinessUtils.postRecordChange("45", 3, 4503)
        waitUntil { list.findViewHolderForAdapterPosition(1)?.itemView?.text(R.id.history_label_watched) == "Watched to EP 3" }
        assertEquals(45, items()[1])
        // A closed list hears no more changes.
        f.parentFragmentManager.beginTransaction().remove(f).commitNow()
        BusinessUtils.postRecordChange("46", 5, 4605)
        // The adapter is still reachable through f, and its untouched item for 46 shows that the
        // record change was not applied.
        assertEquals(null, f.historyAdapter!!.items.first { it.albumInfo.albumId == 46 }.lastWatchEpisode)
    }

    @Test
    fun deleteAllAsksFirstThenShowsEmpty() {
        user().follows += listOf(42, 43)
        val f = follows()
        waitUntil { f.historyAdapter!!.items.size == 2 }
        f.binding.tvEdit.performClick()
        f.binding.ivAllChoose.performClick()
        f.binding.ivDelete.performClick()
        // Deleting all first opens a dialog; only after its tvTrack is clicked are the follows
        // removed.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvTrack).performClick()
        waitUntil { f.binding.layoutEmpty.root.visibility == View.VISIBLE }
        assertEquals(emptyList<Int>(), user().follows)
        assertEquals("You follow no drama yet", f.binding.layoutEmpty.emptyTv.text)
    }

    @Test
    fun historyRowOpensLastEpisode() {
        user().history[44] = Watch(4405, 5)
        val a = Robolectric.buildActivity(ShowHistoryActivity::class.java).setup().get()
        val list = a.findViewById<RecyclerView>(R.id.history_list)
        waitUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(a).nextStartedActivity
        // The history row opens the stored media id; album 44 is even, so it opens as a long
        // video.
        assertEquals(4405, play.getIntExtra("player_video_mid", 0))
        assertEquals(true, play.getBooleanExtra("is_long_video", false))
    }
}

/**
 * Private to this file, for item views; ProfileTest declares the public Activity.text that the
 * other tests use.
 */
private fun View.text(id: Int) = findViewById<android.widget.TextView>(id).text.toString()
