/*
 * Declares the profile module's Retrofit endpoints, all GET requests with query parameters, each
 * returning a NetResponse. profileApi builds one implementation through NetWorkManager with the
 * custom converter, and every profile screen uses it.
 */
package com.obvovan.profile.net

import com.obvovan.base.base.CheckOrderEntity
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.NetWorkManager
import com.obvovan.profile.history.HistoryModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Every method suspends, so callers run them in coroutines, as the view models and the history
 * screen do.
 */
interface ProfileApi {

    /** The user's followed dramas, newest first, one page. */
    @GET("/api/user/followlist")
    suspend fun followList(@Query("page") page: Int): NetResponse<HistoryModel>

    /** Unfollows the dramas whose ids are given, comma separated. */
    @GET("/api/user/followdelete")
    suspend fun deleteFollows(@Query("ids") ids: String): NetResponse<Any>

    /** The dramas the user watched, last watched first. */
    @GET("/api/user/historylist")
    suspend fun historyList(): NetResponse<HistoryModel>

    /** Reports a Google in-app order; the server grants the product (coins or permanent VIP). */
    @GET("/api/order/notifygoogle")
    suspend fun notifyGoogle(
        @Query("orderId") orderId: String?,
        @Query("productId") productId: String?,
        @Query("purchaseToken") purchaseToken: String?
    ): NetResponse<CheckOrderEntity>
}

// Created once on first use and shared by the profile's screens
val profileApi: ProfileApi by lazy {
    // lazy uses its default synchronized mode, so concurrent first uses still build a single
    // instance.
    NetWorkManager.createApi(ProfileApi::class.java, "https://api.example", CusConverterFactory.create())
}
