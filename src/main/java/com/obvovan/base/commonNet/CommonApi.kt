/*
 * Retrofit declaration of the app-config fetch, which returns the server envelope around
 * AppConfigEntity.
 */
package com.obvovan.base.commonNet

import com.obvovan.base.config.AppConfigEntity
import com.obvovan.base.net.NetResponse
import retrofit2.Call
import retrofit2.http.GET

interface CommonApi {
    @GET("/api/user/appconfig")
    fun getAppConfig(): Call<NetResponse<AppConfigEntity>>
}
