/*
 * Connects the player's page list to playback and sales. The fragment hands it the back view, the
 * app bar, the title and the layout manager, then calls playCurVideo when a page is selected. The
 * chosen page's FullScreenVideoView becomes the one current player and reports back through
 * VideoControllerListener. A locked episode goes through showPrice, the price sheet or a rewarded
 * ad into unlock; on success unlock marks the episode unlocked and replays it or jumps to it.
 * VideoPlayingProvider holds the shared state: the drama, playPid, playIndex and playMID.
 */
package com.obvovan.detail.play

import android.app.AlertDialog
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.fs.libapplovin.ApplovinUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obvovan.base.R as BaseR
import com.obvovan.base.config.AppConfig
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BusinessUtils
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.ad.VideoAdControl
import com.obvovan.detail.databinding.PayBottomViewBinding
import com.obvovan.detail.net.videoApiLazy
import com.obvovan.detail.view.FullScreenVideoView
import com.obvovan.detail.view.VideoControllerListener
import com.obvovan.detail.view.ViewPagerLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Drives the pages of the player: plays the selected episode's [FullScreenVideoView], keeps locked
 * episodes (not free, not VIP, not unlocked) from playing and sells them, follows and records watching.
 */
class VideoController(private val act: FragmentActivity, private val recyclerView: RecyclerView) :
    VideoControllerListener {
    /**
     * The one current player. playCurVideo replaces it and releases the previous player first.
     */
    var fullScreenVideoView: FullScreenVideoView? = null
    /** The leave popup is up: the player is not resumed. */
    var mIsShowPop = false
    private var layoutManager: ViewPagerLayoutManager? = null
    private var backView: View? = null
    private var appbar: View? = null
    private var title: TextView? = null
    /**
     * Mirrors the player's last onConfigurationChanged. While it is true, the app bar and back
     * view stay hidden and swiping stays off.
     */
    private var isFullScreen = false
    /**
     * The sheet that is currently up, if any. It is kept so that a new sheet or a successful
     * unlock can dismiss it.
     */
    private var priceDialog: BottomSheetDialog? = null
    /**
     * Set once a rewarded ad has been requested, so that onDestroy cancels the ad only in that
     * case.
     */
    private var rewardedLoaded = false

    /** The screen stays on while the player is shown. */
    fun viewConfig() {
        act.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    fun setBackView(view: View) {
        backView = view
    }

    fun setAppbarLayout(view: View) {
        appbar = view
    }

    fun setMediaTitle(title: TextView) {
        this.title = title
    }

    fun setViewPagerLayoutManager(lm: ViewPagerLayoutManager?) {
        layoutManager = lm
    }

    /** Landscape ("cross screen"): the player is full screen and the pages do not swipe. */
    fun getIsCrossSet(): Boolean = act.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Plays episode [index] on its page, unless it already plays there and [force] is false. A locked
     * episode shows its cover and does not play; [showPrice] then offers it at once.
     */
    fun playCurVideo(index: Int, force: Boolean = false, showPrice: Boolean = false) {
        // An index outside the episode list, or a drama not loaded yet, does nothing.
        val item = VideoPlayingProvider.getPlayItemByIndex(index) ?: return
        // The episode index is mapped through VideoAdControl, since adapter positions also include
        // ad pages. A page that is not laid out yet has no holder, and the call returns.
        val holder = recyclerView.findViewHolderForAdapterPosition(VideoAdControl.getAdapterPosition(index))
        val player = (holder as? VideoAdapter.VideoItemHolder)?.player ?: return
        // Without force, selecting the page that already plays leaves playback alone. unlock
        // passes force to restart that same page after a purchase.
        if (!force && player === fullScreenVideoView && index == VideoPlayingProvider.playIndex) return
        // Stops the previous page's player before this one takes over. The same player is not
        // released here.
        if (player !== fullScreenVideoView) fullScreenVideoView?.release()
        fullScreenVideoView = player
        // These are updated even for a locked episode, so that showPrice and the sheet's dismiss
        // handler find the episode in view.
        VideoPlayingProvider.playIndex = index
        VideoPlayingProvider.playMID = item.id
        player.controllerListener = this
        player.renderInfo()
        title?.text = item.name
        // In full screen the app bar stays hidden.
        if (!isFullScreen) appbar?.visibility = View.VISIBLE
        if (VideoPlayingProvider.isLocked(item)) {
            // A locked page is released and made unable to play. A tap on it reaches
            // clickStartIcon, which offers the price.
            player.release()
            player.setScreenEnablePlay(false)
            if (showPrice) showPrice()
            return
        }
        player.setScreenEnablePlay(true)
        // A file fetched by prefetchVideo plays from disk. Otherwise the episode's url is
        // streamed.
        val file = VideoPlayingProvider.cacheFile(act, item)
        player.setUp(if (file.exists()) file.path else item.url, true, item.name)
        player.startPlayLogic()
    }

    /** Shows episode [index]'s page; selecting it plays it, and [play] plays it when it is shown already. */
    fun toPlayIndex(index: Int, play: Boolean) {
        val position = VideoAdControl.getAdapterPosition(index)
        // A negative position, meaning an index the adapter does not map, is ignored.
        if (position < 0) return
        jumpTo(position)
        // Posted so that the jump's layout is done and the page's holder exists before
        // playCurVideo looks it up.
        if (play) recyclerView.post { playCurVideo(index) }
    }

    /** Shows the page at adapter [position] whole, stopping any scroll. */
    private fun jumpTo(position: Int) {
        // Stopping first keeps an ongoing fling from carrying the list past the target page.
        recyclerView.stopScroll()
        layoutManager?.scrollToPositionWithOffset(position, 0)
    }

    fun pause() {
        fullScreenVideoView?.onVideoPause()
    }

    fun resume() {
        fullScreenVideoView?.onVideoResume()
    }

    fun pausePlayVideo() {
        fullScreenVideoView?.onVideoPause()
    }

    fun stopSpeed() {
        fullScreenVideoView?.stopSpeed()
    }

    /** Hides the app bar and the player's controls. */
    fun videoUiToClear() {
        appbar?.visibility = View.GONE
        // Controls are made INVISIBLE rather than GONE, so they keep their space in the player's
        // layout.
        fullScreenVideoView?.let { v ->
            listOf(R.id.layout_top, R.id.layout_bottom, R.id.start, R.id.mediaInfoCL).forEach {
                v.findViewById<View>(it)?.visibility = View.INVISIBLE
            }
        }
    }

    /** Follows ([isTrack]) or unfollows the drama on the server; [callback] gets whether it worked. */
    fun follow(isTrack: Boolean, callback: (Boolean) -> Unit) {
        // The drama id is read before the launch, so the request targets the drama that was in
        // view when it was asked for.
        val id = VideoPlayingProvider.playPid
        act.lifecycleScope.launch {
            // A thrown error and a non-success response both count as failure.
            val ok = runCatching { videoApiLazy.value.follow(id, if (isTrack) 1 else 0) }.getOrNull()?.isSuccess() == true
            if (ok) {
                // The local flag, the app-wide change event and the player's info change only
                // after the server agrees.
                VideoPlayingProvider.setFollow(isTrack)
                BusinessUtils.postTrackChange(id.toString(), isTrack)
                fullScreenVideoView?.renderInfo()
            }
            // Runs on both outcomes. Because it runs in the lifecycle scope, it is dropped if the
            // activity is destroyed while the call is pending.
            callback(ok)
        }
    }

    /**
     * Offers the locked episode in view (or, swiping on, the next one): with auto-buy on it is
     * bought at once, else the price sheet shows.
     */
    fun showPrice() {
        // If the episode in view is not locked, the next index is offered instead. For example,
        // with playIndex 3 free and 4 locked, 4 is offered. An index past the end gives no item,
        // and nothing is shown.
        val index = VideoPlayingProvider.playIndex.let { i ->
            if (VideoPlayingProvider.getPlayItemByIndex(i)?.let(VideoPlayingProvider::isLocked) == true) i else i + 1
        }
        val item = VideoPlayingProvider.getPlayItemByIndex(index) ?: return
        // With auto-buy on, a coin unlock is tried first, and the sheet shows only if that fails.
        if (UserPreferences.autoBuyNextEpisode) unlock(item, 1) { ok -> if (!ok) showPriceSheet(item) }
        else showPriceSheet(item)
    }

    private fun showPriceSheet(item: VideoItem) {
        // Only one sheet is kept: an earlier one is dismissed before the new one is built.
        priceDialog?.dismiss()
        val b = PayBottomViewBinding.inflate(LayoutInflater.from(act))
        val dialog = BottomSheetDialog(act)
        b.title.text = act.getString(BaseR.string.to_buy_current, item.name)
        b.price.text = act.getString(BaseR.string.str_pay_notice, item.price)
        b.checkBox.isChecked = UserPreferences.autoBuyNextEpisode
        // Toggling the box writes the preference at once, whether or not anything is bought.
        b.checkBox.setOnCheckedChangeListener { _, checked -> UserPreferences.autoBuyNextEpisode = checked }
        // The sheet stays up during the purchase. unlock dismisses it on success.
        b.payOne.setClick { unlock(item, 1) }
        b.subscription.setClick {
            dialog.dismiss()
            Router.toOpenVip()
        }
        // The rewarded option shows only when the config flag is 1. The ad is requested as the
        // sheet opens, so that it may be ready by the time it is tapped.
        b.rewardedption.visibility = if (AppConfig.openRewarded == 1) View.VISIBLE else View.GONE
        if (AppConfig.openRewarded == 1) {
            ApplovinUtils.getInstance().loadRewardedAd(act)
            rewardedLoaded = true
        }
        b.rewardedption.setClick { showRewardedAd(item) }
        b.close.setClick { dialog.dismiss() }
        b.closeV.setClick { dialog.dismiss() }
        dialog.setContentView(b.root)
        dialog.setOnDismissListener {
            // back to the page of the episode in view, undoing a stopped swipe
            layoutManager?.setCanScrollVertically(!isFullScreen)
            if (!item.userPayUnlock) jumpTo(VideoAdControl.getAdapterPosition(VideoPlayingProvider.playIndex))
            // A newer sheet may already be stored in the field. It is left in place, and the field
            // is cleared only if it still holds this sheet.
            if (priceDialog === dialog) priceDialog = null
        }
        priceDialog = dialog
        dialog.show()
    }

    /** A watched rewarded ad (closed after it completed) unlocks [item]. */
    private fun showRewardedAd(item: VideoItem) {
        // Local to this showing, so the flag starts false each time. Closing an ad that did not
        // complete unlocks nothing.
        var rewarded = false
        // The listener on the shared ApplovinUtils instance is replaced, so only the latest item's
        // ad unlocks anything.
        ApplovinUtils.getInstance().setOnRewardedAdListener(object : ApplovinUtils.OnRewardedAdListener {
            override fun onAdLoaded(type: Int) {}
            override fun onAdLoadFailed() = AppToast.show(act, act.getString(BaseR.string.ad_error))
            override fun onRewardedVideoStarted(type: Int) {}
            override fun onRewardedVideoCompleted(type: Int) {
                rewarded = true
            }
            override fun onHidden(type: Int) {
                if (rewarded) unlock(item, 2)
            }
            override fun onDisplayFailed() = AppToast.show(act, act.getString(BaseR.string.ad_error))
        })
        ApplovinUtils.getInstance().showRewardedAd()
    }

    /**
     * Unlocks [item] on the server ([type] 1 coins, 2 ad), then plays it; dispatched, so that it ends
     * after a stopped swipe that asked for it has locked scrolling.
     */
    private fun unlock(item: VideoItem, type: Int, done: (Boolean) -> Unit = {}) {
        val id = VideoPlayingProvider.playPid
        act.lifecycleScope.launch(Dispatchers.Main) {
            val rs = runCatching { videoApiLazy.value.unlock(id, item.id, type) }.getOrNull()
            val ok = rs?.isSuccess() == true
            if (ok) {
                item.userPayUnlock = true
                // The server answers with the coins left. That number is stored as the user's
                // money string.
                UserPreferences.userInfo?.let { UserPreferences.userInfo = it.apply { money = rs?.data?.toString() } }
                AppToast.show(act, act.getString(BaseR.string.str_success_buy))
                priceDialog?.dismiss()
                // The bought item's position in the drama's list, or -1 if the drama no longer
                // holds it.
                val index = VideoPlayingProvider.mediaPlaying?.data?.indexOf(item) ?: -1
                // Scrolling is allowed again before playing or jumping, since a stopped swipe had
                // locked it. In full screen it stays off.
                layoutManager?.setCanScrollVertically(!isFullScreen)
                // The episode in view is restarted with force, because its player is already the
                // current one. Any other bought episode is reached by a jump, and selecting that
                // page plays it.
                if (index == VideoPlayingProvider.playIndex) playCurVideo(index, true)
                else if (index >= 0) jumpTo(VideoAdControl.getAdapterPosition(index))
            } else {
                // Response code "5001" picks the coin-shortage message. A thrown error or any
                // other failure shows the generic failure message.
                AppToast.show(act, act.getString(if (rs?.code == "5001") BaseR.string.gold_shortage else BaseR.string.str_buy_video_fail))
            }
            // Called on both outcomes. showPrice uses it to fall back to the sheet.
            done(ok)
        }
    }

    fun onDestroy() {
        // Detached before the release, so the released player reports nothing more to this
        // controller.
        fullScreenVideoView?.controllerListener = null
        fullScreenVideoView?.release()
        fullScreenVideoView = null
        priceDialog?.dismiss()
        if (rewardedLoaded) ApplovinUtils.getInstance().rewardedADCancel()
    }

    override fun showVideoList() {
        val items = VideoPlayingProvider.mediaPlaying?.data ?: return
        AlertDialog.Builder(act)
            .setTitle(BaseR.string.str_video_selections)
            .setItems(items.map { it.name }.toTypedArray()) { _, which -> toPlayIndex(which, true) }
            .show()
    }

    /** 90 % watched: with auto-buy on, a locked next episode is bought before it is reached. */
    override fun completeVIew() {
        // There is nothing to buy after the last episode.
        val next = VideoPlayingProvider.getPlayItemByIndex(VideoPlayingProvider.playIndex + 1) ?: return
        if (UserPreferences.autoBuyNextEpisode && VideoPlayingProvider.isLocked(next)) {
            val id = VideoPlayingProvider.playPid
            // Bought without a toast or sheet. On success only the episode's flag changes, so the
            // page plays when it is reached.
            act.lifecycleScope.launch {
                val rs = runCatching { videoApiLazy.value.unlock(id, next.id, 1) }.getOrNull()
                if (rs?.isSuccess() == true) next.userPayUnlock = true
            }
        }
    }

    override fun onConfigurationChanged(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        appbar?.visibility = if (isFullScreen) View.GONE else View.VISIBLE
        (act as? VideoPlayActivity)?.hindVideoBanner(isFullScreen)
        // Swiping is off in full screen.
        layoutManager?.setCanScrollVertically(!isFullScreen)
    }

    /** The player's follow button changed the flag already; the server follows, or it goes back. */
    override fun followChange(isFollow: Boolean) {
        follow(isFollow) { ok ->
            if (!ok) {
                // Restores the flag the player had already flipped, then redraws the player's
                // info.
                VideoPlayingProvider.setFollow(!isFollow)
                fullScreenVideoView?.renderInfo()
                AppToast.show(act, act.getString(BaseR.string.str_track_fail))
            }
        }
    }

    override fun changeUiToPlayingShow() = showBack(true)

    override fun changeUiToPauseShow() = showBack(true)

    override fun changeUiToPreparingShow() = showBack(true)

    override fun changeUiToCompleteShow() = showBack(true)

    override fun hideAllWidget() = showBack(false)

    override fun changeUiToClear() = showBack(false)

    private fun showBack(show: Boolean) {
        // The back view is left alone in full screen and while the leave popup is up.
        if (!isFullScreen && !mIsShowPop) backView?.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    /** Playing for 2 s: the episode goes into the user's history. */
    override fun playVideo() {
        // Switches to the main thread first, because this callback arrives on a background thread.
        act.lifecycleScope.launch(Dispatchers.Main) {
            // The episode read is the one in view when this block runs, which may differ from the
            // one that started playing.
            val item = VideoPlayingProvider.getMediaPlayingItem() ?: return@launch
            val id = VideoPlayingProvider.playPid
            // The local record event goes out before the server call. The call's failure is
            // ignored.
            BusinessUtils.postRecordChange(id.toString(), item.index, item.id)
            runCatching { videoApiLazy.value.record(id, item.id, item.index) }
        }
    }

    /**
     * A tap on a locked page offers that episode.
     */
    override fun clickStartIcon() = showPrice()
}
