/*
 * Declares the search endpoints as Retrofit suspend calls and builds one client for them on first
 * use. Every BaseViewModel reaches that client through searchApiService, so all view models share
 * one instance rather than each building its own.
 */
package com.obvovan.search.net

import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.NetWorkManager
import com.obvovan.search.dto.SearchCategoryInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {
    @GET("/api/search/rankTags")
    suspend fun getRankTags(): NetResponse<List<SearchCategoryInfo?>>

    /** The dramas of ranking [typeId]. */
    @GET("/api/search/rank")
    suspend fun getRank(@Query("typeId") typeId: Int): NetResponse<List<BaseVideoInfo>>

    /** The dramas whose names contain [keyword]. */
    @GET("/api/search/keyword")
    suspend fun search(@Query("keyword") keyword: String): NetResponse<List<BaseVideoInfo>>
}

/**
 * The lazy delegate runs NetWorkManager.createApi only at the first read of searchApiService, then
 * hands back that same SearchApi on every later read.
 */
val searchApiServiceLazy = lazy {
    NetWorkManager.createApi(SearchApi::class.java, "https://api.example", CusConverterFactory.create())
}

val BaseViewModel.searchApiService: SearchApi
    get() = searchApiServiceLazy.value
