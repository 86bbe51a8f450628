// Stands in for AppLovin MAX's banner view MaxAdView: loading shows a plain placeholder banner.
package com.applovin.mediation.ads

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

class MaxAdView(adUnitId: String, activity: Activity) : FrameLayout(activity) {

    fun loadAd() {
        // Repeat loads keep the one placeholder, where MAX requests a new ad.
        if (childCount > 0) return
        addView(TextView(context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setBackgroundColor(Color.LTGRAY)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
