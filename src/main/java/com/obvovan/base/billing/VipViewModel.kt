/*
 * Tracks whether the user holds an active Google Play subscription and publishes the result
 * through LiveData. query() refreshes the server's user info and asks the shared billing client
 * which subscriptions the user owns. An empty list clears VIP state; otherwise each purchase goes
 * through handlePurchase, which paySuc also feeds with purchases just made. handlePurchase acts
 * only on completed purchases. It acknowledges new ones first and, on success, reports them to
 * analytics and the server before granting VIP, while already acknowledged ones simply restore
 * VIP. The shared state lives in UserPreferences.isvip and AppConfig.purchase.
 */
package com.obvovan.base.billing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.example.firebase.eventPoint.EventPointUtil
import kotlinx.coroutines.launch

class VipViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Supplies the price and product id for the purchase event sent after an acknowledgement; when
     * it is null that event is skipped but VIP is still granted.
     */
    var mVipBean: VipBean? = null
    /**
     * Updated with postValue, so the billing callbacks below may change it from any thread.
     */
    var isVip = MutableLiveData<Boolean>()
    /**
     * Set to true only after a fresh acknowledgement succeeds, unlike isVip, which restoring an
     * owned subscription also sets.
     */
    var openVip = MutableLiveData<Boolean>()
    /** True once UserPreferences.userInfo holds the server's fresh user info. */
    val refUserInfo = MutableLiveData<Boolean>()

    /** A subscription bought on the VIP screen: handled like the ones query() finds. */
    fun paySuc(purchase: Purchase?) {
        purchase?.let { handlePurchase(it) }
    }

    /**
     * 处理已购买的订阅：未确认的先确认，再更新会员状态。
     */
    private fun handlePurchase(purchase: Purchase) {
        // Pending or unspecified purchases are ignored and leave the VIP state as it was.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            // 授予用户权利。
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                // If the shared billing client is null, nothing is acknowledged and no LiveData is
                // posted.
                val billingClient = ApplicationContext.billingClientLifecycle.billingClient
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult: BillingResult ->
                    val responseCode =
                            billingResult.responseCode
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        // Dollar signs are stripped from the price before parsing, so "$4.99" is
                        // reported as 4.99.
                        mVipBean?.let {
                            // 发送支付信息
                            EventPointUtil.inAppPurchase((it.price.replace("$", "")).toDouble(), "subscription", it.googlepid)
                        }
                        EventPointUtil.subscribePay()
                        UserPreferences.isvip = 1
                        AppConfig.purchase = purchase
                        isVip.postValue(true)
                        openVip.postValue(true)
                        // Tells the server about the order, using only the first product id of the
                        // purchase.
                        GoogleGoodsUtils.notifyOpenVip(purchase.orderId, purchase.products.get(0).toString())
                    } else {
                        // A failed acknowledgement posts false but leaves UserPreferences.isvip
                        // and AppConfig.purchase unchanged.
                        isVip.postValue(false)
                    }
                }
            } else {
                // Purchases that are already acknowledged restore VIP locally without analytics or
                // a server notification, so repeated query() calls do not report them again.
                UserPreferences.isvip = 1
                AppConfig.purchase = purchase
                isVip.postValue(true)
            }
        }
    }

    fun query() {
        // The user-info request runs independently of the purchase query; refUserInfo turns true
        // only when a non-null result arrives.
        CommentRequestUtils.getUserInfoData { refUserInfo.postValue(it != null) }
        viewModelScope.launch {
            val billingClient = ApplicationContext.billingClientLifecycle.billingClient
            // Only subscriptions are queried. A non-OK response or a null list changes nothing and
            // keeps the last known VIP state.
            billingClient?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()) { billingResult: BillingResult, list: List<Purchase>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                    // Owning no subscription is the only path in this class that revokes VIP.
                    if (list.isEmpty()) {
                        UserPreferences.isvip = 0
                        AppConfig.purchase = null
                        isVip.postValue(false)
                    } else {
                        // Each purchase is handled on its own, so with several purchases isVip
                        // ends up holding whichever value was posted last.
                        for (purchase in list) {
                            handlePurchase(purchase)
                        }
                    }
                }
            }
        }
    }
}
