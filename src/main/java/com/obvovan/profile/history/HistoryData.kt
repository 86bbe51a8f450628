/*
 * Mirrors the list response: a page header with the current page and page count, and rows that
 * pair a drama with the episode watched last.
 */
package com.obvovan.profile.history

import com.obvovan.base.dto.BaseVideoInfo

/** A page of followed or watched dramas. */
class HistoryModel(val page: Page? = null, val list: MutableList<HistoryData>? = null) {
    class Page(val currentPage: Int = 1, val pageCount: Int = 1)
}

class HistoryData(val albumInfo: BaseVideoInfo, var lastWatchEpisode: LastWatchEpisode? = null)

/** The episode the user watched last: its id and its 1-based index. */
class LastWatchEpisode {
    var episodeId = 0
    var episodeIndex = 0
}
