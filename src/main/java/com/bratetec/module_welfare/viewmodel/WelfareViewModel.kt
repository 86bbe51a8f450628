/*
 * Backs the welfare screen: each public method makes one call on the shared welfare API through
 * request and delivers the outcome into its own SingleLiveData, which observers read. No method
 * reads another's result.
 */
package com.bratetec.module_welfare.viewmodel

import android.app.Application
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.business.request
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.SingleLiveData
import com.bratetec.module_welfare.bean.ChangeGoldBean
import com.bratetec.module_welfare.bean.LotteryBean
import com.bratetec.module_welfare.bean.LotteryDataBean
import com.bratetec.module_welfare.bean.WelfareBean
import com.bratetec.module_welfare.net.welfApiService

class WelfareViewModel(application: Application) : BaseViewModel(application) {

    var userId: Int? = null
    var welfareDetailRsLD: SingleLiveData<ResultState<WelfareBean>> = SingleLiveData()
    var changeGoldRsLD: SingleLiveData<ResultState<ChangeGoldBean>> = SingleLiveData()
    var lotteryRsLD: SingleLiveData<ResultState<LotteryBean>> = SingleLiveData()
    var lotteryDataLD: SingleLiveData<ResultState<LotteryDataBean>> = SingleLiveData()

    init {
        // Read once when the view model is built and stays null if no user info is stored; this
        // class never refreshes it.
        userId = UserPreferences.userInfo?.id
    }

    fun loadWelfDetail(isShowLoading: Boolean) {
        // Only this call passes a loading flag; the other three rely on request's default.
        request(welfareDetailRsLD, isShowLoading) {
            welfApiService.getWelfareInfo()
        }
    }

    fun doChangeGold(type: Int) {
        request(changeGoldRsLD) {
            // doChangeGold(2) passes the map {type=2} to getRewards.
            val map = hashMapOf<String, Any>()
            map["type"] = type
            welfApiService.getRewards(map)
        }
    }

    fun doLottery() {
        request(lotteryRsLD) {
            welfApiService.doLottery()
        }
    }

    fun getLotteryData() {
        request(lotteryDataLD) {
            welfApiService.getLotteryData()
        }
    }

}
