/*
 * Shows a paged, swipeable list of videos with ad pages mixed in, plays the selected one and
 * handles the back flow. loadVideoDetail asks the view model for the details of
 * VideoPlayingProvider.playPid. Each successful result is stored in VideoPlayingProvider and
 * handed to VideoAdControl, which builds the list given to the adapter. The ViewPagerLayoutManager
 * page callbacks turn adapter positions into video indexes through VideoAdControl and drive the
 * VideoController. The controller and layout manager are built once, on the first successful
 * result. On back, a recommendation dialog either closes the screen or opens another video.
 */
package com.obvovan.detail.play

import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.R
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.business.subscribe
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.event.EventPost
import com.obvovan.base.event.bean.SubjectGoodEvent
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.MyLogUtils
import com.obvovan.base.utils.setClick
import com.obvovan.detail.ad.VideoAdControl
import com.obvovan.detail.ad.VideoAdView
import com.obvovan.detail.databinding.FragmentVideoPlayBinding
import com.obvovan.detail.view.OnViewPagerListener
import com.obvovan.detail.view.ViewPagerLayoutManager
import com.example.firebase.eventPoint.EventPointUtil
import com.taldavik.module_videodialog.RecommendVideoDialog
import com.shuyu.gsyvideoplayer.GSYVideoManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/detail/video_play_page")
class VideoPlayFragment :
    BaseViewBindingFragment<FragmentVideoPlayBinding>(FragmentVideoPlayBinding::inflate) {

    //recyclerview滑动控制
    private var layoutManager: ViewPagerLayoutManager? = null
    /**
     * Recommendation list from eveyBodyRsLD, passed to the recommendation dialog when it is built.
     */
    private var videoList: List<BaseVideoInfo>? = null

    //私有成员声明
    private var recommendDialog: RecommendVideoDialog? = null
    private var pendingScrollPosition: Int = 0

    /**
     * Cancels the next autoplay after a VIP event reload. The next onInitComplete on a video page
     * clears it again, whichever index that page holds.
     */
    private var skipAutoPlay = false
    /**
     * Set in onClickItem, which has already torn down the controller, so that onDestroy does not
     * do it a second time.
     */
    private var isNavigatingAway = false

    private val viewModel by lazy {
        ViewModelProvider(this).get(VideoPlayViewModel::class.java)
    }
    private var adapter: VideoAdapter? = null
    var controller: VideoController? = null
    /**
     * Guards the one-time setup in the success handler. Later results, from a refresh or a VIP
     * event, only resubmit the list and scroll.
     */
    private var hasInitialized = false

    /**
     * Subscribes to both view model streams before starting their loads, so the first results of
     * both loads reach the handlers below.
     */
    override fun initData(savedInstanceState: Bundle?) {
        adapter = VideoAdapter()

        BarUtils.addMarginTopEqualStatusBarHeight(binding.appInclude)
        binding.recyclerView.adapter = adapter
        val backButton = binding.appInclude.findViewById<ImageView>(R.id.ivBack)
        backButton.setImageResource(R.drawable.icon_video_back)
        backButton.setClick { handleBackPress() }

        binding.refreshLayout.setColorSchemeResources(R.color.app_main_color)

        // The refresh listener is otherwise installed only after the first success, so it is also
        // installed here to let a failed first load be retried by pulling. Codes "1000" and "4001"
        // close the screen. Any other error keeps it open with a network toast.
        subscribe(viewModel.videoDetailRsLD, onError = {
            Log.e("Controller", it.toString())
            if (binding.refreshLayout.isRefreshing) binding.refreshLayout.isRefreshing = false
            setupRefresh()

            if (it.code == "1000") {
                EventPointUtil.failedPlayVideos("AB面切换")
                finishActivity()
                return@subscribe
            }
            if (it.code == "4001") {
                AppToast.show(context, getString(R.string.str_video_remove))
                finishActivity()
                return@subscribe
            }

            EventPointUtil.failedPlayVideos("视频接口,异常=" + it.message)
            AppToast.show(context, getString(R.string.network_error1))
            return@subscribe
        }) {
            // A playMID of -1 means no particular video was asked for, so playback starts at index
            // 0. Otherwise the index of that mid in the new data is used.
            it.let { entry ->
                VideoPlayingProvider.mediaPlaying = entry

                if (VideoPlayingProvider.playMID != -1){
                    VideoPlayingProvider.playIndex = VideoPlayingProvider.getIndexByMid(VideoPlayingProvider.playMID)
                } else{
                    VideoPlayingProvider.playIndex = 0
                }

                // Must run before getShowList below, which builds the adapter list from this data.
                VideoAdControl.init(entry?.data)
                // The controller is created first because the layout manager's orientation flag
                // reads controller.getIsCrossSet(). The controller then receives the finished
                // manager.
                if (!hasInitialized) {
                    hasInitialized = true
                    initController()
                    initLayoutManager()
                    controller?.setViewPagerLayoutManager(layoutManager)
                    setupRefresh()
                }

                adapter?.submitList(VideoAdControl.getShowList())
                binding.refreshLayout.isRefreshing = false
                dismissLoading()
                // Scrolling is posted so it runs after the newly submitted list has been handed to
                // the RecyclerView.
                scheduleScrollToPlayIndex()
            }
        }
        loadVideoDetail()

        // Until this arrives, and whenever there is no context, recommendDialog stays null and
        // back closes the screen directly.
        subscribe(viewModel.eveyBodyRsLD, onData = {
            videoList = it
            context?.let { ctx ->
                recommendDialog = RecommendVideoDialog(ctx, videoList)
            }
        })
        viewModel.loadRecommendData(VideoPlayingProvider.playPid)
    }

    override fun initView() {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        MyLogUtils.test("VideoPlayFragment执行横竖屏切换")
        // The adapter gets true only for landscape. Any other orientation counts as portrait.
        adapter?.setHorizontal(
            newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ad spacing and the EventBus registration are set up on every creation. The
        // registration is paired with the unregister call in onDestroy.
        VideoAdControl.adPerCount = 3
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // When a recommended item was opened, onClickItem has already destroyed the controller and
        // the ad state, which by now belongs to the newly opened player.
        if (!isNavigatingAway) {
            Log.e("Controller", "onDestroy")
            destroyController()
        }
        EventBus.getDefault().unregister(this)
    }

    override fun onPause() {
        super.onPause()
        controller?.pause()
    }

    override fun onResume() {
        super.onResume()
        // mIsShowPop is true while the recommendation dialog is open, so coming back to the
        // foreground does not restart the video behind it.
        controller?.let { if (!it.mIsShowPop) it.resume() }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subjectGoodListener(event: SubjectGoodEvent) {
        MyLogUtils.test("openVip:deal in VideoController,position:${VideoPlayingProvider.playIndex}")
        // When ads are on, dealVipOpen changes the ad list. The new list is submitted and the view
        // returns to playIndex. Then the details are reloaded, and skipAutoPlay stops the reloaded
        // page from restarting on its own.
        if (event.type == 1) {
            if (VideoAdControl.isShowAd()) {
                VideoAdControl.dealVipOpen()
                adapter?.submitList(VideoAdControl.getShowList())
                binding?.recyclerView?.scrollToPosition(VideoPlayingProvider.playIndex)
            }
            loadVideoDetail()
            skipAutoPlay = true
        }
    }


    /**
     * Back is handled in this order: leave landscape, close at once if there is no dialog,
     * otherwise pause and show the dialog.
     */
    private fun handleBackPress() {
        // 横屏：退出全屏
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            controller?.fullScreenVideoView?.showFull()
            return
        }

        // 推荐弹窗未初始化：直接退出
        if (recommendDialog == null) {
            finishActivity()
            return
        }

        // 正常返回拦截逻辑（弹出推荐弹窗）
        controller?.mIsShowPop = true
        EventPointUtil.playBackDialog()
        controller?.pause()
        controller?.videoUiToClear()

        recommendDialog?.showPopupWindow(object : RecommendVideoDialog.OnClickListen {
            override fun onClickCancel(isTrack: Boolean) {
                if (isTrack) {
                    EventPointUtil.playBackDialogTrack()

                    // Finishing waits for the follow result so the success or failure toast is
                    // shown first.
                    // Without a controller (the details never loaded), nothing is followed and the
                    // screen closes at once.
                    controller?.follow(isTrack) { success ->

                        AppToast.show(
                            context,
                            context?.getString(
                                if (success) R.string.str_track_suc else R.string.str_track_fail
                            )
                        )
                        finishActivity()
                    } ?: finishActivity()

                } else finishActivity()
            }

            // The flag must be set before destroyController so that the later onDestroy skips a
            // second teardown. The new player gets is_long_video true only when albumType is "2".
            override fun onClickItem(data: BaseVideoInfo) {
                isNavigatingAway = true
                destroyController()
                recommendDialog?.dismiss()
                EventPointUtil.playBackDialogPlay()
                ARouter.getInstance()
                    .build("/detail/video_play_activity")
                    .withInt("player_video_id", data.albumId)
                    .withString("player_video_img", data.cover)
                    .withBoolean("is_long_video", data.albumType == "2")
                    .navigation(context)
                finishActivity()
            }
        }, VideoPlayingProvider.isFollow())
    }

    /**
     * Nulling the field turns every later controller?. call in this fragment into a no-op.
     */
    fun destroyController() {
        controller?.onDestroy()
        controller = null
        // The ad pages go with the controller that showed them.
        VideoAdControl.destroy()
    }

    fun finishActivity() {
        (activity as? VideoPlayActivity)?.mPopFinished = true
        activity?.finish()
    }

    private fun initController() {
        // With no activity, no controller is created. The app bar title and the tvRight click are
        // then left unset as well.
        activity?.let { act ->
            controller = VideoController(act, binding.recyclerView)
            controller?.viewConfig()
            controller?.setBackView(binding.appInclude)

            val title = binding.appInclude.findViewById<TextView>(R.id.tvTitle)
            title.typeface = Typeface.DEFAULT
            title.setTextColor(Color.WHITE)
            title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            // A tap posts subjectGood(1) through EventPost. subjectGoodListener acts on events
            // whose type is 1.
            binding.appInclude.findViewById<TextView>(R.id.tvRight).setOnClickListener(::postSubjectGood)
            controller?.setAppbarLayout(binding.appInclude)
            controller?.setMediaTitle(title)
        }
    }

    private fun initLayoutManager() {
        layoutManager =
            ViewPagerLayoutManager(activity, controller?.let { !it.getIsCrossSet() } ?: false)
        binding.recyclerView.layoutManager = layoutManager

        layoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete(position: Int) {
                Log.e(
                    "Controller",
                    "onInitComplete:" + position + "------>" + VideoPlayingProvider.playIndex
                )
                // Type 0 marks a video page. Adapter positions also count ad pages, so
                // getVideoRealPosition maps the position to an index in the video list before it
                // is compared with playIndex.
                if (VideoAdControl.checkPositionType(position) == 0) {
                    Log.e("Controller", "onInitComplete:" + position + "------>进去video处理方法")
                    val realPosition = VideoAdControl.getVideoRealPosition(position)
                    if ((VideoPlayingProvider.playIndex == realPosition) && !skipAutoPlay) {
                        controller?.playCurVideo(VideoPlayingProvider.playIndex, true, true)
                    } else {
                        skipAutoPlay = false
                    }
                    // Runs on every video-page init, whether or not playback was started.
                    GSYVideoManager.instance().clearAllDefaultCache(context)
                    pendingScrollPosition = 0
                }
            }

            override fun onPageRelease(isNext: Boolean, position: Int) {
                Log.e(
                    "Controller",
                    "onPageRelease:" + position + "____isNext" + isNext + "  VideoPlayingProvider.playIndex" + VideoPlayingProvider.playIndex
                )
            }

            override fun onPageScrollStateChanged(isNext: Boolean, position: Int) {
                Log.e("Controller", "onPageScrollStateChanged:" + "-----isNext:" + isNext + "position:" + position)
                // Paging forward onto a video blocks scrolling only when the video is not pays ==
                // 1, the user is not VIP and the video is not unlocked. Then the scroll stops, the
                // price is shown and vertical scrolling is turned off. A null item is never
                // blocked.
                if (isNext) {
                    if (VideoAdControl.checkPositionType(position) == 0) {
                        val videoRealPosition = VideoAdControl.getVideoRealPosition(position)
                        Log.e(
                            "Controller", "onPageScrollStateChanged: 进去video处理方法,真正的position:" + videoRealPosition
                        )
                        val videoInfo = VideoPlayingProvider.getPlayItemByIndex(videoRealPosition)
                        if (((videoInfo?.pays == 1) || UserPreferences.getUserIsVip())) {
                        } else {
                            if (videoInfo != null && !videoInfo.userPayUnlock) {
                                binding.recyclerView.stopScroll()
                                AppToast.show(
                                    context,
                                    getString(R.string.str_scoll_erro)
                                )
                                controller?.showPrice()
                                layoutManager?.setCanScrollVertically(false)
                            }
                        }
                    }
                }
                // Runs on every scroll state change, in either direction and on ad pages too.
                controller?.stopSpeed()
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                Log.e("Controller", "onPageSelected:" + position)
                if (VideoAdControl.checkPositionType(position) == 0) {
                    val videoRealPosition = VideoAdControl.getVideoRealPosition(position)
                    Log.e(
                        "Controller",
                        "onPageSelected:进去video处理方法,真正的position:" + videoRealPosition
                    )

                    // Prefetching runs off the main thread. It is tied to the fragment's
                    // lifecycleScope, so it is cancelled when that scope ends.
                    lifecycleScope.launch(Dispatchers.IO) {
                        VideoPlayingProvider.prefetchVideo(this@VideoPlayFragment)
                    }

                    controller?.playCurVideo(videoRealPosition)
                    if (!VideoAdControl.currentIsHorizontal) (activity as? VideoPlayActivity)?.hindVideoBanner(
                        false
                    )
                } else {
                    // On an ad page the video pauses and the app bar and banner are hidden. showAd
                    // runs only if the ad page's view holder is already attached and holds a
                    // layout_ad view.
                    MyLogUtils.d("Controller", "选中广告:$position")
                    controller?.pausePlayVideo()
                    binding.appInclude.visibility = View.GONE
                    (activity as? VideoPlayActivity)?.hindVideoBanner(true)

                    (binding.recyclerView.findViewHolderForAdapterPosition(position) as? VideoAdapter.AdItem)?.itemView?.findViewById<VideoAdView>(
                        com.obvovan.detail.R.id.layout_ad
                    )?.let {
                        VideoAdControl.showAd(position, it.context,it)
                    }
                }
            }
        })
    }


    private fun scheduleScrollToPlayIndex() {
        // Posted so the scroll waits until the RecyclerView has the list that was just submitted.
        binding.recyclerView.post(::scrollToPlayIndex)
    }

    private fun scrollToPlayIndex() {
        controller?.toPlayIndex(VideoPlayingProvider.playIndex, true)
    }

    private fun setupRefresh() {
        binding.refreshLayout.setOnRefreshListener(::refreshData)
    }

    /**
     * The spinner is stopped right away rather than on the reply. The error handler also stops it.
     */
    private fun refreshData() {
        loadVideoDetail()
        binding.refreshLayout.isRefreshing = false
    }

    private fun postSubjectGood(view: View) {
        EventPost.subjectGood(1)
    }

    fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Always loads the details of the current playPid. It is called at startup, on pull to refresh
     * and after a VIP event.
     */
    fun loadVideoDetail() {
        viewModel.loadVideoDetail(VideoPlayingProvider.playPid)
    }

    companion object {
        @JvmStatic
        fun newInstance() = VideoPlayFragment()
    }
}
