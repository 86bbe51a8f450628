/*
 * Two Retrofit calls to the goods server, each building its API through NetWorkManager on every
 * call. Both are queued, so they return before any answer arrives. Goods reach the callback on the
 * main thread, while the VIP notice is only logged.
 */
package com.obvovan.base.billing

import android.os.Handler
import android.os.Looper
import com.obvovan.base.billing.net.GoogleGoodsApi
import com.obvovan.base.net.CusConverterFactory
import com.obvovan.base.net.NetWorkManager
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.utils.LogUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** The Google Play goods sold through the server, and the server's notice of a VIP purchase. */
object GoogleGoodsUtils {
    private val main = Handler(Looper.getMainLooper())

    private fun api() = NetWorkManager.createApi(GoogleGoodsApi::class.java, "https://api.example", CusConverterFactory.create())

    /** Delivers the goods on the main thread; a failed call delivers nothing. */
    fun getGoogleGoodsList(callback: (GooGoodsData) -> Unit) {
        api().getGoogleGoods()?.enqueue(object : Callback<GooGoodsData> {
            override fun onResponse(call: Call<GooGoodsData>, response: Response<GooGoodsData>) {
                // A non-2xx answer has no body, so, as on failure, the callback never runs and
                // callers must not wait on it.
                response.body()?.let { main.post { callback(it) } }
            }

            override fun onFailure(call: Call<GooGoodsData>, t: Throwable) {
                LogUtils.e("getGoogleGoodsList", t.message)
            }
        })
    }

    /** Tells the server that Google order [orderId] bought VIP product [productId]. */
    fun notifyOpenVip(orderId: String?, productId: String) {
        // With no stored user the uid is empty, but the notice is still sent.
        val uid = UserPreferences.userInfo?.id?.toString() ?: ""
        api().openVipNotify(orderId, productId, uid)?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // The outcome is only logged and the call is never retried.
                LogUtils.d("notifyOpenVip", response.code())
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                LogUtils.e("notifyOpenVip", t.message)
            }
        })
    }
}
