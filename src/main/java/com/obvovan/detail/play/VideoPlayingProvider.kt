/*
 * Holds the state of the one drama on screen, shared by the activity, the controller and the
 * adapter: the detail, the drama id, the episode in view and the long-video flag. init resets the
 * state for each screen, the detail response fills mediaPlaying, and playCurVideo moves playIndex
 * and playMID. The lock check combines the episode's free flag, the user's VIP state and a local
 * unlock flag. prefetchVideo fills the cache that playCurVideo checks before streaming.
 */
package com.obvovan.detail.play

import android.content.Context
import androidx.fragment.app.Fragment
import com.obvovan.base.preference.UserPreferences
import java.io.File
import java.net.URL

/** The drama being played: set from the screen's extras, then from the detail response. */
object VideoPlayingProvider {
    @JvmField
    var mediaPlaying: VideoDetail? = null
    var playPid = 0
    /** Episode id in view (from the extras, then the episode played), which a reload returns to; -1 starts at the first. */
    var playMID = -1
    /** Episode (video) index, not adapter position. */
    var playIndex = 0
    private var longVideo = false

    /** Takes the extras of a new player screen. */
    fun init(pid: Int, isLong: Boolean, mid: Int) {
        // Cleared so that nothing from a previous drama shows before the new detail arrives.
        mediaPlaying = null
        playPid = pid
        longVideo = isLong
        playMID = mid
        playIndex = 0
    }

    fun getMediaPlaying(): VideoDetail? = mediaPlaying

    fun isFollow(): Boolean = mediaPlaying?.isFollow == true

    fun setFollow(follow: Boolean) {
        mediaPlaying?.isFollow = follow
    }

    fun isLongVideo(): Boolean = longVideo

    /**
     * An id that is not found, where indexOfFirst gives -1, or missing data both give 0, the first
     * episode. For example, mid -1 gives 0.
     */
    fun getIndexByMid(mid: Int): Int = mediaPlaying?.data?.indexOfFirst { it.id == mid }?.coerceAtLeast(0) ?: 0

    fun getPlayItemByIndex(index: Int): VideoItem? = mediaPlaying?.data?.getOrNull(index)

    fun getMediaPlayingItem(): VideoItem? = getPlayItemByIndex(playIndex)

    /** Locked: not free, the user not VIP and the episode not unlocked. */
    fun isLocked(item: VideoItem): Boolean = item.pays != 1 && !UserPreferences.getUserIsVip() && !item.userPayUnlock

    /** Where an episode is kept once fetched: the player's default cache, which it clears when a drama starts. */
    fun cacheFile(context: Context, item: VideoItem): File = File(File(context.cacheDir, "video-cache"), "${item.id}.mp4")

    /** Fetches the next two playable episodes into the cache, so that swiping to them starts from the file. */
    fun prefetchVideo(fragment: Fragment) {
        val context = fragment.context ?: return
        (playIndex + 1..playIndex + 2).mapNotNull { getPlayItemByIndex(it) }.filter { !isLocked(it) }.forEach { item ->
            val file = cacheFile(context, item)
            // Skipped when it is already cached or has no url to fetch.
            if (file.exists() || item.url == null) return@forEach
            // Any failure is swallowed, and the episode then streams instead.
            runCatching {
                // Downloaded into a .part file and renamed only once the copy completes, so the
                // exists check in playCurVideo does not see a partial file.
                val part = File(file.path + ".part").apply { parentFile?.mkdirs() }
                URL(item.url).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(file)
            }
        }
    }
}
