/*
 * Builds the player's page list, placing ad pages among the episodes for non-VIP users, and maps
 * adapter positions to episodes. Native ads come from one shared MaxNativeAdLoader and are cached
 * by adapter position, so a page that returns re-renders its ad instead of loading again. init
 * must run before the position lookups, and dealVipOpen removes the ad pages once the user becomes
 * VIP.
 */
package com.obvovan.detail.ad

import android.content.Context
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.obvovan.base.preference.UserPreferences
import com.obvovan.detail.R
import com.obvovan.detail.play.VideoItem

/** A page of the player: [type] 0 is episode [index], 1 the ad page after it. */
class VideoShowItem(val type: Int, val index: Int)

/** The player's pages: the episodes, with an ad page after every [adPerCount] of them while the user is not VIP. */
object VideoAdControl {
    private const val NATIVE_AD_UNIT_ID = "video_native"

    var adPerCount = 3
    var currentIsHorizontal = false
        private set
    var nativeAdLoader: MaxNativeAdLoader? = null
    private var showList = listOf<VideoShowItem>()
    /** Loaded ads by adapter position, shown again when their page comes back. */
    private val ads = HashMap<Int, MaxAd>()
    private var requestView: VideoAdView? = null
    private var requestPosition = -1

    fun init(data: List<VideoItem>?) {
        val size = data?.size ?: 0
        // With adPerCount 3 and 7 episodes, ads follow episodes 2 and 5 but never the last
        // episode, giving 9 pages.
        showList = (0 until size).flatMap { i ->
            if (isShowAd() && (i + 1) % adPerCount == 0 && i < size - 1) listOf(VideoShowItem(0, i), VideoShowItem(1, i))
            else listOf(VideoShowItem(0, i))
        }
        // Cached ads are keyed by the old positions, so a new list drops them.
        ads.clear()
    }

    /** A new list each time, so that the adapter sees a change. */
    fun getShowList(): MutableList<VideoShowItem> = showList.toMutableList()

    fun isShowAd(): Boolean = !UserPreferences.getUserIsVip()

    fun dealVipOpen() {
        // Pages shift once the ads are removed, so the cached ads are cleared too.
        showList = showList.filter { it.type == 0 }
        ads.clear()
    }

    /**
     * An out-of-range position counts as an episode (0).
     */
    fun checkPositionType(position: Int): Int = showList.getOrNull(position)?.type ?: 0

    /**
     * For an out-of-range position, the position itself is returned.
     */
    fun getVideoRealPosition(position: Int): Int = showList.getOrNull(position)?.index ?: position

    /** The adapter position of episode [index]. */
    fun getAdapterPosition(index: Int): Int = showList.indexOfFirst { it.type == 0 && it.index == index }

    fun setMyCurrentIsHorizontal(isHorizontal: Boolean) {
        currentIsHorizontal = isHorizontal
    }

    fun showAd(position: Int, context: Context, adView: VideoAdView) {
        val ad = ads[position]
        // A cached ad is rendered into a fresh view without another request.
        if (ad != null) {
            val view = createNativeAdView(context)
            nativeAdLoader?.render(view, ad)
            adView.reloadAd(view, ad)
            return
        }
        requestView = adView
        requestPosition = position
        // The listener is set only when the loader is created. It reads requestPosition and
        // requestView when a load ends, so a result goes to the most recent request.
        val loader = nativeAdLoader ?: MaxNativeAdLoader(NATIVE_AD_UNIT_ID, context.applicationContext).also {
            it.setNativeAdListener(object : MaxNativeAdListener() {
                override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                    ads[requestPosition] = ad
                    requestView?.loadAd(nativeAdView, ad)
                }
            })
            nativeAdLoader = it
        }
        loader.loadAd(createNativeAdView(context))
    }

    fun createNativeAdView(context: Context): MaxNativeAdView {
        // The layout follows currentIsHorizontal at creation, so the bound ids must exist in both
        // layouts.
        val binder = MaxNativeAdViewBinder.Builder(
            if (currentIsHorizontal) R.layout.layout_ad_container_horizontal else R.layout.layout_ad_container
        )
            .setTitleTextViewId(R.id.tv_game_name)
            .setBodyTextViewId(R.id.tv_game_content)
            .setIconImageViewId(R.id.img_icon)
            .setMediaContentViewGroupId(R.id.ll_start)
            .setOptionsContentViewGroupId(R.id.img_sign)
            .setCallToActionButtonId(R.id.tv_jump)
            .build()
        return MaxNativeAdView(binder, context)
    }

    /** Frees the loader and the ads; the page list stays until the next init. */
    fun destroy() {
        // With nativeAdLoader set to null, the next showAd creates a new loader.
        nativeAdLoader?.destroy()
        nativeAdLoader = null
        ads.clear()
        requestView = null
    }
}
