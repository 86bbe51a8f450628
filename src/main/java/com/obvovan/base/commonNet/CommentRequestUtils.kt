/*
 * Network calls used by several screens, each building its Retrofit API on every call. onMain
 * wraps enqueue so every result reaches its callback on the main thread, with null standing for a
 * failed call or a missing body. Each public call then narrows that result to the data it needs.
 */
package com.obvovan.base.commonNet

import android.os.Handler
import android.os.Looper
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.billing.net.GoogleGoodsApi
import com.obvovan.base.config.AppConfigEntity
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetResponse
import com.obvovan.base.net.NetWorkManager
import com.obvovan.base.preference.UserPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** Calls shared by several screens; every callback runs on the main thread. */
object CommentRequestUtils {
    /** 1: normal; 2: the server answered 7001 (recharge and VIP are closed). */
    var mStatus = 1

    private val main = Handler(Looper.getMainLooper())

    private fun <T> api(service: Class<T>) = NetWorkManager.createApi(service, "https://api.example", CusConverterFactory.create())

    /** Delivers the response body on the main thread; null when the call fails. */
    private fun <T> Call<NetResponse<T>>.onMain(callback: (NetResponse<T>?) -> Unit) {
        enqueue(object : Callback<NetResponse<T>> {
            override fun onResponse(call: Call<NetResponse<T>>, response: Response<NetResponse<T>>) {
                // A non-2xx response has no body, so callers see null just as they do for a
                // network failure.
                main.post { callback(response.body()) }
            }

            override fun onFailure(call: Call<NetResponse<T>>, t: Throwable) {
                main.post { callback(null) }
            }
        })
    }

    fun getAppConfig(callback: (AppConfigEntity?) -> Unit) {
        // A reply that fails isSuccess is treated like a failed call, and the callback gets null.
        api(CommonApi::class.java).getAppConfig().onMain { callback(it?.takeIf { r -> r.isSuccess() }?.data) }
    }

    /** Logs in by the device's uuid and stores the user; null when the call fails. */
    fun getUserInfoData(callback: (UserInfoEntity?) -> Unit) {
        api(GoogleGoodsApi::class.java).doLogin(mapOf("uuid" to UserPreferences.uuid)).onMain {
            val info = it?.takeIf { r -> r.isSuccess() }?.data
            // A failed login keeps the previously stored user instead of clearing it.
            if (info != null) UserPreferences.userInfo = info
            callback(info)
        }
    }

    /** Tells the server that notifications are on; true when it accepted. */
    fun doOpenMsg(callback: (Boolean) -> Unit) {
        // With no stored user the uid is empty, and the request still goes out.
        val uid = UserPreferences.userInfo?.id?.toString() ?: ""
        // false covers a network failure, a missing body and a refused request alike.
        api(GoogleGoodsApi::class.java).doOpenMsg(uid).onMain { callback(it?.isSuccess() == true) }
    }
}
