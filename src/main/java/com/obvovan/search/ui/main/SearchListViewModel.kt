/*
 * Turns the three search calls into LiveData states for the search tab: request runs a call and
 * posts its ResultState into the SingleLiveData it is given. Ranking results and keyword results
 * share videoListLD, so whichever call answers last decides what the list shows.
 */
package com.obvovan.search.ui.main

import android.app.Application
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.business.request
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.SingleLiveData
import com.obvovan.search.dto.SearchCategoryInfo
import com.obvovan.search.net.searchApiService

class SearchListViewModel(application: Application) : BaseViewModel(application) {
    val rankTagsLD = SingleLiveData<ResultState<List<SearchCategoryInfo?>>>()

    /** The dramas of the chosen ranking, or of the keyword searched. */
    val videoListLD = SingleLiveData<ResultState<List<BaseVideoInfo>>>()

    /**
     * The fragment's subscription to rankTagsLD starts the ranking load for the selected tag once
     * these tags arrive.
     */
    fun loadRankTags() {
        request(rankTagsLD) { searchApiService.getRankTags() }
    }

    fun mostRank(typeId: Int) {
        request(videoListLD) { searchApiService.getRank(typeId) }
    }

    fun search(keyword: String) {
        request(videoListLD) { searchApiService.search(keyword) }
    }
}
