// Stands in for AppLovin MAX's MaxRewardedAd: serves a placeholder ad at once; showing it "plays" for LENGTH_MS.
package com.applovin.mediation.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.PlaceholderAd

class MaxRewardedAd private constructor(private val adUnitId: String) {
    private val handler = Handler(Looper.getMainLooper())
    private var listener: MaxRewardedAdListener? = null
    private val ad = PlaceholderAd()

    var isReady = false
        private set

    fun setListener(listener: MaxRewardedAdListener?) {
        this.listener = listener
    }

    fun loadAd() {
        // Loading always succeeds on the next main-loop turn and never reports a load failure,
        // unlike MAX, which fetches the ad over the network.
        handler.post {
            isReady = true
            listener?.onAdLoaded(ad)
        }
    }

    /** Reports started now, then completed and hidden once the ad's length has passed. */
    fun showAd() {
        if (!isReady) {
            handler.post { listener?.onAdDisplayFailed(ad, MaxError()) }
            return
        }
        isReady = false
        handler.post { listener?.onRewardedVideoStarted(ad) }
        handler.postDelayed({
            listener?.onRewardedVideoCompleted(ad)
            listener?.onAdHidden(ad)
        }, LENGTH_MS)
    }

    fun destroy() {
        handler.removeCallbacksAndMessages(null)
        listener = null
        isReady = false
        instances.remove(adUnitId)
    }

    companion object {
        const val LENGTH_MS = 6000L
        private val instances = HashMap<String, MaxRewardedAd>()

        /** One instance per ad unit, as the SDK keeps it. */
        @JvmStatic
        fun getInstance(adUnitId: String, activity: Activity): MaxRewardedAd =
            instances.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}
