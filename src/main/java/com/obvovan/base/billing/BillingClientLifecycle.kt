/*
 * A single Google Play billing client is built by getInstance and shared by all screens.
 * Connection is tried on construction and on each observed onCreate, and the result is sent out
 * over EventBus. Purchase results arrive in onPurchasesUpdated and are passed to a single listener
 * slot, so each screen that sets its listener replaces the previous one.
 */
package com.obvovan.base.billing

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.obvovan.base.event.bean.BillingConnectEvent
import com.obvovan.base.utils.LogUtils
import org.greenrobot.eventbus.EventBus

/**
 * The app's Google Play billing client. It connects when created and again when an observed lifecycle
 * is created while it is not connected, posting [BillingConnectEvent] with the outcome. Purchase updates
 * go to the registered [OnMyPurchasesUpdatedListener] on the main thread.
 */
class BillingClientLifecycle private constructor(application: Application) : DefaultLifecycleObserver,
    PurchasesUpdatedListener {

    @JvmField
    val billingClient: BillingClient = BillingClient.newBuilder(application)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    /**
     * Purchase results are posted through this handler so the listener runs on the main thread,
     * whatever thread the client calls from.
     */
    private val main = Handler(Looper.getMainLooper())
    private var listener: OnMyPurchasesUpdatedListener? = null

    interface OnMyPurchasesUpdatedListener {
        fun onSuccess(purchases: MutableList<Purchase>?)
        fun onFailed()
    }

    init {
        connect()
    }

    fun getBillingClient(): BillingClient = billingClient

    override fun onCreate(owner: LifecycleOwner) {
        // This only runs if the object was added as a lifecycle observer, and it reconnects after
        // a disconnect.
        connect()
    }

    private fun connect() {
        if (billingClient.isReady) return
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                LogUtils.d(TAG, "billing setup: ${result.responseCode}")
                // Posts true only for OK; any other code, such as billing unavailable, posts
                // false.
                EventBus.getDefault().post(BillingConnectEvent(result.responseCode == BillingClient.BillingResponseCode.OK))
            }

            override fun onBillingServiceDisconnected() {
                // Nothing reconnects here; the next connect() call, from an observed onCreate,
                // starts a new connection.
                LogUtils.d(TAG, "billing disconnected")
            }
        })
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?) {
        main.post {
            // Any code other than OK, including a user cancel, goes to onFailed, and onSuccess may
            // receive a null list.
            if (result.responseCode == BillingClient.BillingResponseCode.OK) listener?.onSuccess(purchases)
            else listener?.onFailed()
        }
    }

    fun setOnMyPurchasesUpdatedListener(l: OnMyPurchasesUpdatedListener) {
        listener = l
    }

    fun removeOnMyPurchasesUpdatedListener() {
        listener = null
    }

    /** Asks Google Play for the details of these in-app products; the answer is only logged. */
    fun querySkuDetails(ids: MutableList<String>) {
        // An empty list makes no query, so nothing is logged either.
        if (ids.isEmpty()) return
        val products = ids.map {
            QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(BillingClient.ProductType.INAPP).build()
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build()) { result, list ->
            LogUtils.d(TAG, "product details: ${result.responseCode}, ${list.size}")
        }
    }

    /** Starts the purchase screen; returns the billing response code (-1 when not connected). */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): Int =
        billingClient.launchBillingFlow(activity, params).responseCode

    companion object {
        private const val TAG = "BillingClientLifecycle"

        @Volatile
        private var instance: BillingClientLifecycle? = null

        fun getInstance(application: Application): BillingClientLifecycle =
            instance ?: synchronized(this) { instance ?: BillingClientLifecycle(application).also { instance = it } }
    }
}
