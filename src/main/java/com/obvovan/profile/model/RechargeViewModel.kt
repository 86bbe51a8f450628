/*
 * Drives a Google Play purchase in two steps. buy queries the product and posts ready
 * BillingFlowParams on buyEvent for the screen to launch, or posts true on isGoogeServer. After
 * the purchase, getNotifyGoogle with a GPayResult reports the order through profileApi into
 * notifyGoogle. The JvmName annotations rename the property getters, which would otherwise clash
 * on the JVM with the same-named functions.
 */
package com.obvovan.profile.model

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.QueryProductDetailsParams
import com.obvovan.base.base.BaseViewModel
import com.obvovan.base.base.CheckOrderEntity
import com.obvovan.base.base.GPayResult
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.business.request
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.rpc.ResultState
import com.obvovan.profile.net.profileApi

/**
 * Buys Google in-app products (coins, permanent VIP) and reports the orders to the server. Callers read
 * isGoogeServer and notifyGoogle both as properties and as functions.
 */
class RechargeViewModel(application: Application) : BaseViewModel(application) {
    var mRechargeBean: RechargeBean? = null

    /** The billing flow to launch for the product being bought. */
    val buyEvent = MutableLiveData<BillingFlowParams>()

    /** Emits when Google Play billing cannot sell the product. */
    @get:JvmName("googeServerEvent")
    val isGoogeServer = MutableLiveData<Boolean>()

    @get:JvmName("notifyGoogleState")
    val notifyGoogle = MutableLiveData<ResultState<CheckOrderEntity>>()

    fun isGoogeServer() = isGoogeServer

    fun getNotifyGoogle() = notifyGoogle

    /** Looks the in-app product up in Google Play and posts its billing flow, or isGoogeServer. */
    fun buy(productId: String) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId).setProductType(BillingClient.ProductType.INAPP).build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        // Both a non-OK response code and an OK code with an empty detail list post true and stop;
        // only the first detail is used.
        ApplicationContext.billingClientLifecycle.billingClient.queryProductDetailsAsync(params) { result, list ->
            val details = list.firstOrNull()
            if (result.responseCode != BillingClient.BillingResponseCode.OK || details == null) {
                isGoogeServer.postValue(true)
                return@queryProductDetailsAsync
            }
            // The purchase is tagged with the user's userUUid; with no user info the tag is empty.
            buyEvent.postValue(
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details).build()))
                    .setObfuscatedAccountId(UserPreferences.userInfo?.userUUid ?: "")
                    .build()
            )
        }
    }

    /** Sends the Google order to the server, which grants the product; posts Loading, then Success or Error. */
    fun getNotifyGoogle(result: GPayResult, orderId: String?) {
        // productId and purchaseToken come from the GPayResult, and a null orderId is left out of
        // the query by Retrofit.
        request(notifyGoogle, true) {
            profileApi.notifyGoogle(orderId, result.productId, result.purchaseToken)
        }
    }
}
