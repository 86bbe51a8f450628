/*
 * Supplies a VideoPlayApi built by the shared network manager, using a fixed base URL and the
 * custom converter.
 */
package com.obvovan.detail.net

import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetWorkManager

/**
 * Implementing a function type lets this object serve as a VideoPlayApi supplier.
 */
internal object VideoApiServiceInitializer : () -> VideoPlayApi {
    override fun invoke(): VideoPlayApi = NetWorkManager.createApi(VideoPlayApi::class.java, "https://video-api.example", CusConverterFactory.create())
}
