// Stands in for AppLovin MAX's MaxNativeAdView: the binder's layout inflated, with its asset views found.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

class MaxNativeAdView(binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context) {
    init {
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this)
    }

    val titleTextView: TextView? = find(binder.titleTextViewId)
    val bodyTextView: TextView? = find(binder.bodyTextViewId)
    val iconImageView: ImageView? = find(binder.iconImageViewId)
    /** The app's binder names no star-rating view. */
    val starRatingContentViewGroup: ViewGroup? = null
    val mediaContentViewGroup: ViewGroup? = find(binder.mediaContentViewGroupId)
    val callToActionButton: Button? = find(binder.callToActionButtonId)

    private fun <T : View> find(id: Int): T? = if (id == 0) null else findViewById(id)
}
