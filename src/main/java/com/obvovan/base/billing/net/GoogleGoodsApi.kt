/*
 * Retrofit interface for the backend calls around billing: fetching the Google goods list, logging
 * in with an arbitrary query map, notifying the server of a VIP purchase, and opening messages.
 * When the caller omits the default header arguments, they are evaluated on every call. As a
 * result, isexamine reflects HttpCheckUtils.checkB at that moment and isdeep the current
 * AppConfig.isDeep.
 */
package com.obvovan.base.billing.net

import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.billing.GooGoodsData
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.net.NetResponse
import com.obvovan.base.rpc.HttpCheckUtils
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface GoogleGoodsApi {


    /**
     * 获取GooGle商品
     */
    @GET("/api/goods/googlegoods")
    fun getGoogleGoods(): Call<GooGoodsData>?

    @GET("/api/user/loginuuid")
    fun doLogin(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): Call<NetResponse<UserInfoEntity>>

    /**
     * Without a leading slash, Retrofit resolves this path relative to the base URL's path,
     * whereas the slash-prefixed paths above replace that path from the host root.
     */
    @GET("api/paywx/notifypayvip")
    fun openVipNotify(
        @Query("platform_trade_no") platform_trade_no: String?,
        @Query("orderId") orderId: String?,
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<Any>?

    @GET("api/user/openmessage")
    fun doOpenMsg(
        @Query("uid") uid: String,
        @Header("isexamine") isexamine: String = if (HttpCheckUtils.checkB(ApplicationContext.getContext())) "1" else "0",
        @Header("isdeep") isdeep: String = AppConfig.isDeep
    ): Call<NetResponse<Any>>
}
