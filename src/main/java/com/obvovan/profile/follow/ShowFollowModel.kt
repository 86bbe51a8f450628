/*
 * Fetches pages of the follow list through profileApi and posts them on followLiveData via
 * request. It also unfollows a set of dramas and reports the outcome to a callback.
 */
package com.obvovan.profile.follow

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.business.request
import com.obvovan.base.rpc.ResultState
import com.obvovan.profile.history.HistoryModel
import com.obvovan.profile.net.profileApi
import kotlinx.coroutines.launch

/** Pages through the user's followed dramas; page 1 replaces the list, later pages append. */
class ShowFollowModel(application: Application) : BaseViewModel(application) {
    val followLiveData = MutableLiveData<ResultState<HistoryModel>>()

    /** The last page the server delivered. */
    private var page = 1

    fun loadFollowList() {
        load(1)
    }

    fun loadMoreFollowList() {
        // For example, after page 2 succeeded this asks for page 3; if that fails, page stays 2,
        // so the next call retries page 3.
        load(page + 1)
    }

    private fun load(p: Int) = request(followLiveData) {
        profileApi.followList(p).also { if (it.isSuccess()) page = p }
    }

    /** Unfollows [ids] on the server; [callback] gets whether that succeeded. */
    fun doDeleteAll(ids: List<Int>, callback: (Boolean) -> Unit) {
        viewModelScope.launch {
            // Ids join as, for example, "4,7,9". A thrown exception and an unsuccessful response
            // both give the callback false.
            callback(runCatching { profileApi.deleteFollows(ids.joinToString(",")).isSuccess() }.getOrDefault(false))
        }
    }
}
