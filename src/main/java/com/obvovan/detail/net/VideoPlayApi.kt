/*
 * Declares the Retrofit calls the player makes for one drama: its detail with episodes, other
 * dramas to recommend, following, unlocking an episode and recording what is watched. Every call
 * is a suspending GET wrapped in NetResponse and takes the drama's id as id. Calls about one
 * episode also send its episodeId.
 */
package com.obvovan.detail.net

import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.net.NetResponse
import com.obvovan.detail.play.VideoDetail
import retrofit2.http.GET
import retrofit2.http.Query

interface VideoPlayApi {

    /** The drama with its episodes. */
    @GET("/api/video/detail")
    suspend fun getVideoDetail(@Query("id") id: Int): NetResponse<VideoDetail>

    /** "Everybody is watching": other dramas. */
    @GET("/api/video/recommend")
    suspend fun getRecommend(@Query("id") id: Int): NetResponse<List<BaseVideoInfo>>

    /** [status] 1 follows, 0 unfollows. */
    @GET("/api/video/follow")
    suspend fun follow(@Query("id") id: Int, @Query("status") status: Int): NetResponse<Any>

    /** Unlocks an episode; [type] 1 pays its price in coins, 2 after a rewarded ad. Answers the coins left. */
    @GET("/api/video/unlock")
    suspend fun unlock(@Query("id") id: Int, @Query("episodeId") episodeId: Int, @Query("type") type: Int): NetResponse<Int>

    /** The user watches episode [index] ([episodeId]) of drama [id]. */
    @GET("/api/video/record")
    suspend fun record(@Query("id") id: Int, @Query("episodeId") episodeId: Int, @Query("index") index: Int): NetResponse<Any>
}

/**
 * Built once, on first access, by VideoApiServiceInitializer. The controller and the view model
 * both read it through value, so they share one instance.
 */
internal val videoApiLazy = lazy(VideoApiServiceInitializer)
