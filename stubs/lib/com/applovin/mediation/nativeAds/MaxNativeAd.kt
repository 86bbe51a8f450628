// Stands in for AppLovin MAX's MaxNativeAd: the assets of a native ad.
package com.applovin.mediation.nativeAds

import android.net.Uri

class MaxNativeAd(
    val title: String?,
    val body: String?,
    val callToAction: String?,
    val starRating: Double? = null,
    val mainImage: MaxNativeAdImage? = null
) {
    class MaxNativeAdImage(val uri: Uri?)
}
