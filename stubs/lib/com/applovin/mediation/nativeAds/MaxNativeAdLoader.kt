// Stands in for AppLovin MAX's MaxNativeAdLoader: serves a plain placeholder native ad at once.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxAd
import com.applovin.mediation.PlaceholderAd

class MaxNativeAdLoader(adUnitId: String, context: Context) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: MaxNativeAdListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    /** Loads an ad and renders it into the given view before reporting it. */
    fun loadAd(nativeAdView: MaxNativeAdView?) {
        handler.post {
            val ad = PlaceholderAd(MaxNativeAd("Sponsored", "A placeholder ad.", "Open"))
            if (nativeAdView != null) render(nativeAdView, ad)
            listener?.onNativeAdLoaded(nativeAdView, ad)
        }
    }

    /** Puts the ad's assets into the view; false when the ad holds no native assets. */
    fun render(nativeAdView: MaxNativeAdView?, ad: MaxAd?): Boolean {
        val assets = ad?.nativeAd ?: return false
        nativeAdView ?: return false
        nativeAdView.titleTextView?.text = assets.title
        nativeAdView.bodyTextView?.text = assets.body
        nativeAdView.callToActionButton?.text = assets.callToAction
        // Every ad gets the same orange block as its icon, where MAX shows the ad's own icon; the
        // media view is left empty.
        nativeAdView.iconImageView?.setImageDrawable(ColorDrawable(Color.rgb(255, 140, 0)))
        return true
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listener = null
    }
}
