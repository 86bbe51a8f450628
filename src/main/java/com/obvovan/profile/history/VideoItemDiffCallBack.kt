package com.obvovan.profile.history

import androidx.recyclerview.widget.DiffUtil

class VideoItemDiffCallBack : DiffUtil.ItemCallback<HistoryData>() {
    override fun areItemsTheSame(oldItem: HistoryData, newItem: HistoryData) =
        oldItem.albumInfo.albumId == newItem.albumInfo.albumId

    override fun areContentsTheSame(oldItem: HistoryData, newItem: HistoryData) =
        sameInfo(oldItem, newItem) && oldItem.lastWatchEpisode?.episodeIndex == newItem.lastWatchEpisode?.episodeIndex

    /** Only the watch progress changed: the row redraws just its progress label. */
    override fun getChangePayload(oldItem: HistoryData, newItem: HistoryData): Any? =
        if (sameInfo(oldItem, newItem)) VideoItemPayload(true) else null

    private fun sameInfo(a: HistoryData, b: HistoryData) = a.albumInfo.name == b.albumInfo.name &&
        a.albumInfo.cover == b.albumInfo.cover && a.albumInfo.episodeTotal == b.albumInfo.episodeTotal

    data class VideoItemPayload(val progressChanged: Boolean)
}
