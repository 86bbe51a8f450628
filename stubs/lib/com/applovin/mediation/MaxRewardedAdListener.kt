// Stands in for AppLovin MAX's MaxRewardedAdListener (with its rewarded-video start/complete callbacks).
package com.applovin.mediation

interface MaxRewardedAdListener {
    fun onAdLoaded(ad: MaxAd)
    fun onAdDisplayFailed(ad: MaxAd, error: MaxError)
    fun onRewardedVideoStarted(ad: MaxAd)
    fun onRewardedVideoCompleted(ad: MaxAd)
    fun onAdHidden(ad: MaxAd)
}
