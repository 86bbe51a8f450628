package com.bratetec.module_welfare.utils

import android.content.Context
import android.media.MediaPlayer
import com.bratetec.module_welfare.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MusicUtil(ctx: Context) {
    /**
     * create returns null if the sound cannot be loaded, and every call below then does nothing.
     */
    private var mediaPlayer: MediaPlayer? = MediaPlayer.create(ctx, R.raw.music_get_gold1)


    // Plays and release take turns on the player, since they run on different threads.
    fun release() = synchronized(this) {
        mediaPlayer?.stop()
        mediaPlayer?.release()
    }

    fun playGoldMusic() {
        CoroutineScope(Dispatchers.IO).launch {
            // Playback errors are ignored
            runCatching {
                synchronized(this@MusicUtil) { mediaPlayer?.run {
                    if (isPlaying) {
                        // A stopped player needs prepare before start, so a repeat play restarts
                        // the sound from the beginning.
                        stop()
                        prepare()
                    }
                    start()
                } }
            }
        }
    }
}
