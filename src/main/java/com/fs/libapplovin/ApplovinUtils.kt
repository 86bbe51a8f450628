/*
 * One shared instance drives AppLovin MAX ads. initX starts the SDK, loadBannerAd fills a screen's
 * flBanner slot, and loadRewardedAd creates the rewarded ad with this object as its MAX listener.
 * Each MAX callback is passed on to the single OnRewardedAdListener with type 2. Setting a
 * listener replaces the previous one, so only the latest screen hears the callbacks.
 */
package com.fs.libapplovin

import android.app.Activity
import android.view.ViewGroup
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.sdk.AppLovinSdk
import com.obvovan.base.R

/**
 * Wraps AppLovin MAX: the SDK start, the banner in a screen's flBanner slot and the rewarded ad, whose
 * callbacks go to the screen that set [OnRewardedAdListener]. VIP users get no SDK start and no banner.
 */
class ApplovinUtils private constructor() : MaxRewardedAdListener {
    private var rewardedAd: MaxRewardedAd? = null
    private var listener: OnRewardedAdListener? = null

    interface OnRewardedAdListener {
        fun onAdLoaded(type: Int)
        fun onAdLoadFailed()
        fun onRewardedVideoStarted(type: Int)
        fun onRewardedVideoCompleted(type: Int)
        /** The ad was closed: the point where a screen grants its reward. */
        fun onHidden(type: Int)
        fun onDisplayFailed()
    }

    /** Puts a banner into the activity's flBanner slot; callers pass [type] BANNER_AD_TYPE. */
    fun loadBannerAd(isVip: Boolean, activity: Activity, type: Int) {
        if (isVip) return
        val container = activity.findViewById<ViewGroup>(R.id.flBanner) ?: return
        val adView = MaxAdView(BANNER_AD_UNIT_ID, activity)
        // Clearing the slot first means repeated calls keep a single banner instead of stacking
        // them.
        container.removeAllViews()
        // The height is 50 dp converted to pixels: density 3 gives 150 px.
        container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, (50 * activity.resources.displayMetrics.density).toInt())
        adView.loadAd()
    }

    fun loadRewardedAd(activity: Activity) {
        // Until this runs, rewardedAd is null, so showRewardedAd only reports the failure and
        // loads nothing.
        rewardedAd = MaxRewardedAd.getInstance(REWARDED_AD_UNIT_ID, activity).also {
            it.setListener(this)
            it.loadAd()
        }
    }

    fun rewardedAdLoad() {
        rewardedAd?.loadAd()
    }

    /** Shows the rewarded ad; with none ready the listener hears that loading failed, and a new one loads. */
    fun showRewardedAd() {
        val ad = rewardedAd
        if (ad != null && ad.isReady) {
            ad.showAd()
        } else {
            listener?.onAdLoadFailed()
            ad?.loadAd()
        }
    }

    fun setOnRewardedAdListener(l: OnRewardedAdListener) {
        listener = l
    }

    /**
     * Frees the rewarded ad and the listener when the screen that loaded them goes. A screen opened
     * above another that still uses them passes false, which keeps both.
     */
    fun rewardedADCancel(release: Boolean = true) {
        if (!release) return
        rewardedAd?.destroy()
        rewardedAd = null
        // Dropping the listener stops later ad callbacks from reaching a screen that is gone.
        listener = null
    }

    override fun onAdLoaded(ad: MaxAd) {
        listener?.onAdLoaded(REWARDED_AD_TYPE)
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        listener?.onDisplayFailed()
        // Reloads so that the next showRewardedAd call can find an ad ready.
        rewardedAd?.loadAd()
    }

    override fun onRewardedVideoStarted(ad: MaxAd) {
        listener?.onRewardedVideoStarted(REWARDED_AD_TYPE)
    }

    override fun onRewardedVideoCompleted(ad: MaxAd) {
        listener?.onRewardedVideoCompleted(REWARDED_AD_TYPE)
    }

    override fun onAdHidden(ad: MaxAd) {
        listener?.onHidden(REWARDED_AD_TYPE)
    }

    companion object {
        const val BANNER_AD_TYPE = 1
        /**
         * Sent as the type to every rewarded callback, while BANNER_AD_TYPE stays public for
         * loadBannerAd callers.
         */
        private const val REWARDED_AD_TYPE = 2
        private const val BANNER_AD_UNIT_ID = "banner"
        private const val REWARDED_AD_UNIT_ID = "rewarded"
        private val instance = ApplovinUtils()

        @JvmStatic
        fun getInstance() = instance

        /** Starts the SDK unless the user is VIP. */
        @JvmStatic
        fun initX(isVip: Boolean, activity: Activity) {
            if (!isVip) AppLovinSdk.getInstance(activity).initializeSdk()
        }
    }
}
