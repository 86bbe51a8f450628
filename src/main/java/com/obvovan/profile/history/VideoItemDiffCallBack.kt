/*
 * Tells the differ that rows with the same album id are one item. Such an item counts as unchanged
 * only while its name, cover, episode total and watched episode index all match.
 */
package com.obvovan.profile.history

import androidx.recyclerview.widget.DiffUtil

class VideoItemDiffCallBack : DiffUtil.ItemCallback<HistoryData>() {
    override fun areItemsTheSame(oldItem: HistoryData, newItem: HistoryData) =
        oldItem.albumInfo.albumId == newItem.albumInfo.albumId

    /**
     * A null lastWatchEpisode on both sides compares as equal.
     */
    override fun areContentsTheSame(oldItem: HistoryData, newItem: HistoryData) =
        oldItem.albumInfo.name == newItem.albumInfo.name && oldItem.albumInfo.cover == newItem.albumInfo.cover &&
            oldItem.albumInfo.episodeTotal == newItem.albumInfo.episodeTotal &&
            oldItem.lastWatchEpisode?.episodeIndex == newItem.lastWatchEpisode?.episodeIndex

    /** The follow list's payload when only the watch progress changed: the row redraws just its progress label. */
    data class VideoItemPayload(val progressChanged: Boolean)
}
