/*
 * Sends a HEAD request to the configured server, or to a fixed address when none is set, and logs
 * the status or the failure; nothing else reads the result.
 */
package com.obvovan.base.commonNet

import com.obvovan.base.config.AppConfig
import com.obvovan.base.utils.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/** Probes whether the API host answers (it may sit behind Cloudflare) and logs the outcome. */
object CheckCloudflareUtils {
    /**
     * One client is made on the first check and reused after that.
     */
    private val client by lazy { OkHttpClient() }

    fun checkCloudflare() {
        val url = AppConfig.serverAddress ?: "https://api.example/"
        client.newCall(Request.Builder().url(url).head().build()).enqueue(object : Callback {
            override fun onResponse(call: Call, response: Response) {
                LogUtils.d("checkCloudflare", response.code)
                // The response must be closed to free its connection, even for a HEAD request.
                response.close()
            }

            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("checkCloudflare", e.message)
            }
        })
    }
}
