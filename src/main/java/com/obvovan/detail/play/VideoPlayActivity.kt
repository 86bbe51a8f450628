/*
 * Hosts the player screen. onCreate stores the extras in VideoPlayingProvider before
 * super.onCreate, so the fragment created or restored there sees the new drama. The fragment is
 * added only when none exists, so a restored one is reused. The banner ad loads with the user's
 * VIP state. Back presses go to the fragment until it sets mPopFinished.
 */
package com.obvovan.detail.play

import android.os.Bundle
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.fs.libapplovin.ApplovinUtils
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.preference.UserPreferences
import com.obvovan.detail.R

/**
 * The player screen: takes the drama from the extras, hosts [VideoPlayFragment] above the banner ad,
 * and gives the back key to the fragment (its leave popup) until that finishes the screen.
 */
@Route(path = "/detail/video_play_activity")
class VideoPlayActivity : BaseViewBindingActivity<ViewBinding>({ inflater ->
    val container = FrameLayout(inflater.context).apply { id = R.id.video_play_container }
    /**
     * The binding's root is a bare container that the fragment fills.
     */
    ViewBinding { container }
}) {
    /** Set when the fragment finishes the screen; back then works as usual. */
    var mPopFinished = false
    // Looked up on every access, so it also finds a fragment the system restored.
    private val fragment get() = supportFragmentManager.findFragmentById(R.id.video_play_container) as? VideoPlayFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.run {
            // Missing extras give id 0, a short video and mid -1; mid -1 starts at the first
            // episode.
            VideoPlayingProvider.init(
                getIntExtra("player_video_id", 0), getBooleanExtra("is_long_video", false), getIntExtra("player_video_mid", -1)
            )
        }
        super.onCreate(savedInstanceState)
        if (fragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.video_play_container, VideoPlayFragment.newInstance()).commitNow()
        }
        ApplovinUtils.getInstance().loadBannerAd(UserPreferences.userIsVip, this, ApplovinUtils.BANNER_AD_TYPE)
    }

    /** Hides the banner (ad pages, full screen) or shows it again. */
    fun hindVideoBanner(hide: Boolean) {
        hideBanner(hide)
    }

    override fun onBackPressed() {
        val f = fragment
        // With no fragment present, back works as usual.
        if (mPopFinished || f == null) super.onBackPressed() else f.onBackPressed()
    }
}
