// Stands in for AppLovin MAX's MaxNativeAdListener: the native ad loader's callbacks.
package com.applovin.mediation.nativeAds

import com.applovin.mediation.MaxAd

abstract class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}
}
