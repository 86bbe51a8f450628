/*
 * Loads the home screen's data: the top config, a paged feed and single pages of plates. The feed
 * calls share homeCurrentPage: loadHomeList resets it to 1, and loadMoreHomeList increments it
 * before each request. Both post through request into homeListLD. Plate changes bypass live data
 * and hand their results to a callback.
 */
package com.obvovan.home.ui.main

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.business.request
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.dto.HomeConfigEntity
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.SingleLiveData
import com.obvovan.home.net.homeApiService
import kotlinx.coroutines.launch

/** One page of the home feed: its dramas, its page number and the feed's title. */
class HomeFeedInfo(val list: List<BaseVideoInfo>? = null, val page: Page = Page(), val name: String? = null) {
    /**
     * The page number defaults to 1 when the response leaves it out.
     */
    class Page(val currentPage: Int = 1)
}

class HomeViewModel(application: Application) : BaseViewModel(application) {
    val homeListLD = SingleLiveData<ResultState<HomeFeedInfo>>()
    val homeTopConfigLD = SingleLiveData<ResultState<HomeConfigEntity>>()
    val pageSize = 10
    var homeCurrentPage = 1

    fun getHomeTopData() {
        request(homeTopConfigLD) { homeApiService.getTopConfig() }
    }

    fun loadHomeList() {
        homeCurrentPage = 1
        loadFeed()
    }

    fun loadMoreHomeList() {
        // Incremented before the call. For example, after loadHomeList the first load-more asks
        // for page 2.
        homeCurrentPage++
        loadFeed()
    }

    private fun loadFeed() {
        request(homeListLD) { homeApiService.getFeed(homeCurrentPage, pageSize) }
    }

    /** Loads page [page] of plate [plateId]; [callback] gets its dramas only when the call succeeds. */
    fun doChangeHome(plateId: Int, page: Int, callback: (List<BaseVideoInfo>) -> Unit) {
        viewModelScope.launch {
            val rs = runCatching { homeApiService.changePlate(plateId, page) }.getOrNull()
            // A thrown error, a failed response or missing data all skip the callback.
            rs?.data?.takeIf { rs.isSuccess() }?.let(callback)
        }
    }
}
