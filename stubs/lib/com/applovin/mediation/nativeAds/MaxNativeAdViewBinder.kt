// Stands in for AppLovin MAX's MaxNativeAdViewBinder: the app's native ad layout and the ids of its asset views.
package com.applovin.mediation.nativeAds

import androidx.annotation.IdRes

class MaxNativeAdViewBinder private constructor(b: Builder) {
    val layoutResourceId = b.layoutResourceId
    val titleTextViewId = b.titleTextViewId
    val bodyTextViewId = b.bodyTextViewId
    val iconImageViewId = b.iconImageViewId
    val mediaContentViewGroupId = b.mediaContentViewGroupId
    val callToActionButtonId = b.callToActionButtonId

    class Builder(internal val layoutResourceId: Int) {
        internal var titleTextViewId = 0
        internal var bodyTextViewId = 0
        internal var iconImageViewId = 0
        internal var mediaContentViewGroupId = 0
        internal var callToActionButtonId = 0

        fun setTitleTextViewId(@IdRes id: Int) = apply { titleTextViewId = id }
        fun setBodyTextViewId(@IdRes id: Int) = apply { bodyTextViewId = id }
        fun setIconImageViewId(@IdRes id: Int) = apply { iconImageViewId = id }
        fun setMediaContentViewGroupId(@IdRes id: Int) = apply { mediaContentViewGroupId = id }
        /** The placeholder ads carry no ad-choices icon, so the options view is left as it is. */
        fun setOptionsContentViewGroupId(@IdRes id: Int) = this
        fun setCallToActionButtonId(@IdRes id: Int) = apply { callToActionButtonId = id }
        fun build() = MaxNativeAdViewBinder(this)
    }
}
