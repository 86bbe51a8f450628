/*
 * Loads a drama's detail and its recommendations through the shared player API. request wraps each
 * call and posts its result state into that call's own live data, which the screen observes.
 */
package com.obvovan.detail.play

import android.app.Application
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.business.request
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.SingleLiveData
import com.obvovan.detail.net.videoApiLazy

class VideoPlayViewModel(application: Application) : BaseViewModel(application) {

    val videoDetailRsLD: SingleLiveData<ResultState<VideoDetail>> = SingleLiveData()
    val eveyBodyRsLD: SingleLiveData<ResultState<List<BaseVideoInfo>>> = SingleLiveData()

    fun loadVideoDetail(pid: Int) {
        request(videoDetailRsLD) {
            videoApiLazy.value.getVideoDetail(pid)
        }
    }

    fun loadRecommendData(pid: Int) {
        request(eveyBodyRsLD) {
            videoApiLazy.value.getRecommend(pid)
        }
    }
}
