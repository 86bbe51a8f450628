// Stands in for AppLovin MAX's MaxAd: a served ad (the stand-ins serve plain placeholder ads).
package com.applovin.mediation

import com.applovin.mediation.nativeAds.MaxNativeAd

interface MaxAd {
    val nativeAd: MaxNativeAd?
}

/** The placeholder ad the stand-in loaders serve. */
internal class PlaceholderAd(override val nativeAd: MaxNativeAd? = null) : MaxAd
