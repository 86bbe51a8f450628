/*
 * Retrofit GET endpoints, all suspend and each wrapped in NetResponse for the caller to unwrap.
 * getRewards takes a query map whose values are marked @JvmSuppressWildcards, because Retrofit
 * rejects parameter types that carry wildcards.
 */
package com.bratetec.module_welfare.net

import com.bratetec.module_welfare.bean.ChangeGoldBean
import com.bratetec.module_welfare.bean.LotteryBean
import com.bratetec.module_welfare.bean.LotteryDataBean
import com.bratetec.module_welfare.bean.WelfareBean
import com.obvovan.base.net.NetResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface WelfareApi {

    /**
     * 签到与每日任务
     */
    @GET("/api/welfare/info")
    suspend fun getWelfareInfo(): NetResponse<WelfareBean>

    /**
     * 领取奖励，params: type = 任务类型 (1 签到)
     */
    @GET("/api/welfare/rewards")
    suspend fun getRewards(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NetResponse<ChangeGoldBean>

    @GET("/api/welfare/lottery")
    suspend fun doLottery(): NetResponse<LotteryBean>

    @GET("/api/welfare/lotterydata")
    suspend fun getLotteryData(): NetResponse<LotteryDataBean>
}
