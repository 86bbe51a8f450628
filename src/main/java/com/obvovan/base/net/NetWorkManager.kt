/*
 * Builds Retrofit services that all share one lazily built OkHttp client, which stamps the uuid
 * header on every request. createApi makes a new Retrofit on each call and reads serverAddress at
 * that moment, so changing it affects only APIs created afterwards. Retrofit rejects a base URL
 * that does not end in a slash.
 */
package com.obvovan.base.net

import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.UserPreferences
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

object NetWorkManager {
    /** Every request carries the user's `uuid` header, by which the server knows the user. */
    private val client by lazy {
        // The interceptor runs per request, so the uuid is read from preferences each time rather
        // than captured once.
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                chain.proceed(chain.request().newBuilder().header("uuid", UserPreferences.uuid).build())
            }
            .build()
    }

    /**
     * AppConfig.serverAddress, when set, replaces [baseUrl].
     */
    fun <T> createApi(service: Class<T>, baseUrl: String, converterFactory: Converter.Factory): T =
        Retrofit.Builder()
            .baseUrl(AppConfig.serverAddress ?: baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
            .create(service)
}
