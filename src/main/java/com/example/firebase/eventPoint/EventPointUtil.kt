/*
 * Each public function logs one fixed event name, some with a Bundle of parameters, through the
 * private log helper. Analytics records events under these strings, so renaming one separates its
 * new data from what was logged under the old name.
 */
package com.example.firebase.eventPoint

import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import com.obvovan.base.global.ApplicationContext

/** The app's analytics events, each logged through Firebase Analytics. */
object EventPointUtil {

    private fun log(event: String, params: Bundle? = null) {
        // Gets the Analytics instance from the application context on every call, so events can be
        // logged from any class without an activity.
        FirebaseAnalytics.getInstance(ApplicationContext.getContext()).logEvent(event, params)
    }

    fun toWelfare() = log("to_welfare")
    fun failedPlayVideos(reason: String) = log("failed_play_videos", bundleOf("reason" to reason))
    fun playBackDialog() = log("play_back_dialog")
    fun playBackDialogTrack() = log("play_back_dialog_track")
    fun playBackDialogPlay() = log("play_back_dialog_play")
    fun playVideos() = log("play_videos")
    fun clickShareFriend() = log("click_share_friend")
    fun clickClearCache() = log("click_clear_cache")
    fun rechargePay() = log("recharge_pay")
    /**
     * price is sent as a Double under the key value, alongside the type and product_id strings.
     */
    fun inAppPurchase(price: Double, type: String, productId: String) =
        log("in_app_purchase", bundleOf("value" to price, "type" to type, "product_id" to productId))
    fun clickRecharge() = log("click_recharge")
    fun clickAdWall() = log("click_ad_wall")
    fun payRecharge(name: String) = log("pay_recharge", bundleOf("name" to name))
    fun paySubscribe(name: String) = log("pay_subscribe", bundleOf("name" to name))
    fun clickSubscribe() = log("click_subscribe")
    fun clickReelshort() = log("click_reelshort")
    fun enterMainPage() = log("enter_main_page")
    fun homePageFailed() = log("home_page_failed")
    fun subscribePay() = log("subscribe_pay")
    fun clickProfile() = log("click_profile")
}
