/*
 * Declares the home screen's Retrofit calls: the top config, another page of one plate, and the
 * paged feed. One HomeApi instance is built lazily with the custom converter factory and reaches
 * every BaseViewModel through homeApiService.
 */
package com.obvovan.home.net

import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.dto.HomeConfigEntity
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.NetWorkManager
import com.obvovan.home.ui.main.HomeFeedInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface HomeApi {
    /** Banners and plates, each plate with its first page of dramas. */
    @GET("/api/home/config")
    suspend fun getTopConfig(): NetResponse<HomeConfigEntity>

    /** Page [page] of a plate's dramas ("change"). */
    @GET("/api/home/change")
    suspend fun changePlate(@Query("plateId") plateId: Int, @Query("page") page: Int): NetResponse<List<BaseVideoInfo>>

    @GET("/api/home/feed")
    suspend fun getFeed(@Query("page") page: Int, @Query("pageSize") pageSize: Int): NetResponse<HomeFeedInfo>
}

val homeApiServiceLazy = lazy {
    NetWorkManager.createApi(HomeApi::class.java, "https://api.example", CusConverterFactory.create())
}

/**
 * Every view model reads the same lazily created instance.
 */
val BaseViewModel.homeApiService: HomeApi
    get() = homeApiServiceLazy.value
