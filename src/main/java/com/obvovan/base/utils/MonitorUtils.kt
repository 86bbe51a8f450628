/*
 * Keeps weak references to listeners, so registration never keeps a screen alive, and fans each
 * change out to every listener still reachable.
 */
package com.obvovan.base.utils

import com.obvovan.base.bean.VideoChangeDto
import java.lang.ref.WeakReference

/** Tells the registered screens about follow changes and watch progress of a drama. */
object MonitorUtils {
    interface VideoChange {
        fun attentionTrack(trackDot: VideoChangeDto)
        fun videoRecordChange(trackDot: VideoChangeDto)
    }

    private val listeners = mutableListOf<WeakReference<VideoChange>>()

    fun addAttentionChangeListener(listener: VideoChange) {
        // Removing first prevents the same listener from being registered twice.
        removeAttentionChangeListener(listener)
        listeners.add(WeakReference(listener))
    }

    fun removeAttentionChangeListener(listener: VideoChange) {
        // This also prunes entries whose listener has been collected.
        listeners.removeAll { it.get() == null || it.get() == listener }
    }

    fun updateRecordChangeListeners(dto: VideoChangeDto) {
        // mapNotNull builds a new list first, so a listener that unregisters during its callback
        // does not disturb the loop.
        listeners.mapNotNull { it.get() }.forEach { it.videoRecordChange(dto) }
    }

    fun updateTrackChangeListeners(dto: VideoChangeDto) {
        listeners.mapNotNull { it.get() }.forEach { it.attentionTrack(dto) }
    }
}
