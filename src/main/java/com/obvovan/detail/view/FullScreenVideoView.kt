/*
 * A video player view built on StandardGSYVideoPlayer that adds a windowed/full-screen toggle, tap
 * zones on the video surface, long-press triple speed and a delayed buffering warning. Touches on
 * the surface container go to handleTouchEvent, which splits the width into thirds: the outer
 * thirds add 10-second seek steps that a main-looper Handler applies 700 ms after the last tap,
 * and the middle third toggles pause and play on a double tap. The overridden UI-state callbacks
 * show or hide the extra overlay views and pass each state to controllerListener, which also
 * receives list, follow and configuration events. showFull flips isFullScreen and rewrites
 * constraint params, text sizes and system bars, then recomputes perWidth and the indicator
 * margins. init binds every view and creates the handler, so the other methods depend on it having
 * run.
 */
package com.obvovan.detail.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.BusinessUtils
import com.obvovan.base.utils.MyClickUtils
import com.obvovan.base.utils.MyLogUtils
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.detail.R
import com.obvovan.detail.ad.VideoAdControl
import com.obvovan.detail.play.VideoPlayingProvider
import com.example.firebase.eventPoint.EventPointUtil
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.abs

/**
 * Implements Handler.Callback so the handler created in init delivers the delayed seek message to
 * handleMessage on the main thread.
 */
class FullScreenVideoView : StandardGSYVideoPlayer, Handler.Callback {
    /**
     * The surface container; its touch listener sends taps to handleTouchEvent before the base
     * touch handling.
     */
    var videoRoot: ViewGroup? = null
    /**
     * Created disabled in init, so the screen turns only when showFull calls resolveByClick.
     */
    var orientationUtils: OrientationUtils? = null

    //小窗口View 部分
    var mediaInfoCL: ViewGroup? = null
    /**
     * Supplied through setMyThumbImageView and placed inside mMyThumbImageViewLayout; its scale
     * type is CENTER_CROP in windowed mode and FIT_CENTER in full screen.
     */
    var mMyThumbImageView: ImageView? = null
    /**
     * Shown again by changeUiToNormal and faded out by hideThumbWithAnimation once playback shows.
     */
    var mMyThumbImageViewLayout: RelativeLayout? = null
    var iconFollow: ImageView? = null
    var follow: TextView? = null
    /**
     * Indicator shown while a long press plays at triple speed; its bottom margin is set by
     * setRlActionMargin.
     */
    var rlSpeed: RelativeLayout? = null
    /**
     * Carries the animation_list background that init casts into animationDrawable.
     */
    var ivSpeed: ImageView? = null
    private var videoNumber: TextView? = null
    private var fullVideoNumber: TextView? = null
    private var topBg: ImageView? = null
    private var bottomBg: ImageView? = null

    /**
     * Full-screen entry area, shown only for long videos and only in windowed mode.
     */
    var layoutFullScreen: ViewGroup? = null
    private var editLayout: View? = null
    private var timeLayout: View? = null
    private var textView: TextView? = null
    /**
     * One third of the touch surface in pixels, the width of each seek zone; with a 1080 px wide
     * windowed screen it is 360, so x below 360 rewinds and x above 720 up to 1080 forwards.
     */
    private var perWidth = 0

    //是否可以播放
    var enablePlay = true
    /**
     * Time in ms the handler waits after the latest seek tap before applying the accumulated seek,
     * so quick repeated taps merge into one seek.
     */
    private val hideDelay: Long = 700
    private val seekStep = 10 * 1000 // 每次步进的ms数
    /**
     * Longest gap in ms between two taps that still counts as a double tap, passed to
     * MyClickUtils.
     */
    private val doubleClickInterval = 300L
    private var handler: Handler? = null
    private var seekOffset = 0 // 当前方向累计的偏移量，单位为 ms
    /**
     * seekOffset only feeds the seconds label and restarts when the direction changes, while
     * seekTotal keeps the net sum across directions and is what applySeekOffset adds to the
     * position; two forward taps then one back tap give seekOffset -10000 (label 10s) but
     * seekTotal +10000.
     */
    private var seekTotal = 0 // 累计拖动距离，单位为 ms
    /**
     * Value -1 means no seek tap in the current burst, so the next tap of either side counts as a
     * direction change and shows the indicator.
     */
    private var lastDirection = -1 // 记录上一次方向 1=前进，0=后退
    /**
     * Frame animation of the triple-speed indicator, started by touchLongPress and stopped by
     * stopSpeed.
     */
    var animationDrawable: AnimationDrawable? = null

    private var forwardLayout: ViewGroup? = null
    private var forwardIcon: ImageView? = null
    private var forwardText: TextView? = null

    //当前是否全屏
    private var isFullScreen: Boolean = false
    /**
     * Receives UI-state changes and user actions; resolveNormalVideoShow copies it onto the player
     * that takes over after leaving full screen.
     */
    var controllerListener: VideoControllerListener? = null

    //拖动进度条时标记，跳过本次缓冲超时处理
    private var progressTouched = false

    // 定义动画
    val alphaAnimator = ObjectAnimator.ofFloat(mMyThumbImageViewLayout, "alpha", 1f, 0f)
    /**
     * The pending buffering warning; cancelled when the playing UI shows or on release, so the
     * toast appears only if buffering lasts 4 seconds.
     */
    private var bufferJob: Job? = null

    /**
     * Message codes that handleMessage dispatches on.
     */
    companion object {
        const val MESSAGE_DEAL_ACTION = 3
        const val MESSAGE_SHOW_FORWARD = 1
        const val MESSAGE_SHOW_RECOIL = 2
    }

    override fun getEnlargeImageRes(): Int {
        return R.drawable.icon_video_horizontalscreen_shrink
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.icon_video_horizontalscreen
    }

    /**
     * The base player inflates this layout; it must contain every id that init looks up.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_full_screen_video
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, fullFlag: Boolean?) : super(context, fullFlag)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun initInflate(context: Context?) {
        super.initInflate(context)
    }

    /**
     * Runs the base setup, then binds the overlay views, wires click and touch handling, disables
     * automatic rotation and sets the windowed layout values.
     */
    override fun init(context: Context?) {
        super.init(context)

        //小屏view
        mediaInfoCL = findViewById(R.id.mediaInfoCL)
        mMyThumbImageViewLayout = findViewById(R.id.myThumb)
        iconFollow = findViewById(R.id.iconFollow)
        follow = findViewById(R.id.follow)
        rlSpeed = findViewById(R.id.rlSpeed)
        ivSpeed = findViewById(R.id.ivSpeed)
        topBg = findViewById(R.id.topBg)
        bottomBg = findViewById(R.id.bottomBg)
        layoutFullScreen = findViewById(R.id.layoutFullscreen)
        videoNumber = findViewById(R.id.tv_video_number)
        // The layout must supply ivSpeed and animation_list must be a frame animation, since the
        // unchecked cast on the next line throws otherwise.
        ivSpeed?.setBackgroundResource(R.drawable.animation_list)
        animationDrawable = ivSpeed?.getBackground() as AnimationDrawable
        forwardLayout = findViewById(R.id.rlForward)
        forwardIcon = findViewById(R.id.ivForward)
        forwardText = findViewById(R.id.tvForward)
        // Main-looper handler with this view as callback, so delayed seek messages run on the UI
        // thread and can be removed in bulk by release.
        handler = Handler(Looper.getMainLooper(), this)
        editLayout = findViewById(R.id.layout_video_edit)
        timeLayout = findViewById(R.id.layout_video_time)
        fullVideoNumber = findViewById(R.id.tv_full_video_number)
        // Both the edit area and the full-screen title open the episode list through the listener.
        editLayout.setClick {
            controllerListener?.showVideoList()
        }
        fullVideoNumber.setClick {
            controllerListener?.showVideoList()
        }
        // Windowed padding; showFull drops the bottom padding to 0 in full screen and restores
        // 40dp when leaving it.
        mBottomContainer?.setPadding(0, 20.dp2px(), 0, 40.dp2px())

        // Rotation follows neither the sensor nor the system setting, and size never triggers full
        // screen, so showFull is the only way to switch.
        setOnlyRotateLand(false)
        setRotateWithSystem(false)
        setRotateViewAuto(false) // 禁止自动旋转
        setAutoFullWithSize(false) // 禁止自动全屏

        //旋转控制
        orientationUtils = OrientationUtils(context as? FragmentActivity, this, orientationOption)
        orientationUtils?.isEnable = false

        // The full-screen entry is offered only for long videos.
        if (VideoPlayingProvider.isLongVideo()){
            layoutFullScreen?.setVisibility(View.VISIBLE)
        }else{
            layoutFullScreen?.setVisibility(View.INVISIBLE)
        }

        //点击全屏时
        if (fullscreenButton != null) {
            // Both the base fullscreen button and layoutFullScreen toggle through showFull instead
            // of the base player's own full-screen handling.
            fullscreenButton?.setOnClickListener { v -> showFull() }
        }
        layoutFullScreen?.setOnClickListener { v -> showFull() }

        //暂停播放（中间按钮）
        (mStartButton as ImageView).setImageResource(R.drawable.icon_pause_status)
        // A tap on the bottom bar hides the controls; when playback is disabled the start button
        // stays visible so clickStartIcon can hand the tap to the listener.
        mBottomContainer.setClick {
            changeUiToClear()

            if (!enablePlay) {
                mStartButton.visibility = View.VISIBLE
            }
        }
        // A tap on the bottom shade brings the controls back.
        findViewById<View>(R.id.layout_bottom_shade).setClick {
            changeUiToPlayingShow()
        }
        textView = findViewById(R.id.textView)
        // Same behaviour as the bottom bar: hide the controls but keep the start button when
        // playback is disabled.
        mTopContainer.setClick {
            changeUiToClear()
            if (!enablePlay) {
                mStartButton.visibility = View.VISIBLE
            }
        }
        videoRoot = findViewById(R.id.surface_container)
        // handleTouchEvent gets the first chance; when it returns false the event falls through to
        // the base onTouch, which drives long press, surface-up and control toggling.
        videoRoot!!.setOnTouchListener { v, event ->
            MyLogUtils.videoLog("Touch事件触发:v的id:${v.id},event:${event.action},id:${R.id.surface_container}")
            if (handleTouchEvent(v!!, event!!)) true else super.onTouch(v, event)
        }

        // Starts in windowed mode, so the zones come from the screen width.
        setPerWidth(false)
        // The long-video flag is passed as the mode, so long videos start with the 75dp indicator
        // margin and others with 125dp.
        setRlActionMargin(VideoPlayingProvider.isLongVideo())
    }

    /**
     * Shows or hides the overlays together with the base controls; layoutFullScreen is touched
     * only for long videos in windowed mode, so in full screen it stays as showFull left it.
     */
    private fun setControlViewShow(isVisible: Boolean){
        bottomBg?.visibility = if (isVisible) View.VISIBLE else View.GONE
        mediaInfoCL?.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (VideoPlayingProvider.isLongVideo() && !isFullScreen){
            layoutFullScreen?.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * In full screen the landscape width equals the portrait screen height, hence mScreenHeight /
     * 3.
     */
    private fun setPerWidth(isFullScreen: Boolean){
        perWidth = if (isFullScreen) mScreenHeight / 3 else mScreenWidth / 3
    }

    /**
     * Lifts the seek and speed indicators 75dp above the bottom in full screen and 125dp in
     * windowed mode.
     */
    private fun setRlActionMargin(isFullScreen: Boolean){
        val bottomDp = if (isFullScreen) {
            75.dp2px()
        } else 125.dp2px()
        (forwardLayout?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = bottomDp
        (rlSpeed?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomMargin = bottomDp
    }

    /**
     * The base seek bar reports progress in percent; the first report at 90 or more calls
     * completeVIew and completeNotified blocks repeats until setUp resets it, so 89 does nothing,
     * 90 notifies and 95 is ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        Log.e("onProgressChanged", "progress:$progress")
        if (progress >= 90) {
            if (!completeNotified) {
                controllerListener?.completeVIew()
                completeNotified = true
            }
        }
    }

    override fun onError(what: Int, extra: Int) {
        super.onError(what, extra)
        Log.e("GSYVideoPlayer", "onError11111")
    }

    /**
     * After the base decides what a drag means, all three flags are cleared, so vertical and
     * horizontal drags never seek or change volume or brightness.
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不需要滑动
        mChangePosition = false
        //不需要滑动改变音量
        mChangeVolume = false
        //不需要滑动改变亮度
        mBrightness = false
    }

    //切换全屏
    fun showFull() {
        // The flag is flipped first so the ad control and the base full-screen flag agree before
        // resolveByClick rotates the screen.
        isFullScreen = !isFullScreen
        VideoAdControl.setMyCurrentIsHorizontal(isFullScreen)
        isIfCurrentIsFullscreen = isFullScreen
        orientationUtils?.resolveByClick()

        val topParams = mTopContainer?.layoutParams as? ConstraintLayout.LayoutParams
        val mediaLayoutParams = mediaInfoCL?.layoutParams as? ConstraintLayout.LayoutParams
        // Full screen: shorter backgrounds, bottom background pinned to the parent bottom,
        // letterboxed thumbnail and media info centred in the parent.
        if (isFullScreen) { //全屏
            topParams?.height = 80.dp2px()
            bottomBg?.layoutParams?.height = 80.dp2px()
            (bottomBg?.layoutParams as? ConstraintLayout.LayoutParams)?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            mMyThumbImageView?.scaleType = ImageView.ScaleType.FIT_CENTER

            //底部全部隐藏
            layoutFullScreen?.visibility = View.INVISIBLE
            mediaLayoutParams?.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            mediaLayoutParams?.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            mBottomContainer?.setPadding(0, 20.dp2px(), 0, 0)
            applyFullScreenConstraints()
        } else {

            // Windowed: taller backgrounds, cropped thumbnail and media info centred on
            // layoutFullscreen.
            topParams?.height = 130.dp2px()
            bottomBg?.layoutParams?.height = 350.dp2px()
            //底部恢复原来布局
            mMyThumbImageView?.scaleType = ImageView.ScaleType.CENTER_CROP
            if (VideoPlayingProvider.isLongVideo())
                layoutFullScreen?.visibility = View.VISIBLE
            mediaLayoutParams?.topToTop = R.id.layoutFullscreen
            mediaLayoutParams?.bottomToBottom = R.id.layoutFullscreen
            mBottomContainer?.setPadding(0, 20.dp2px(), 0, 40.dp2px())
            applyWindowedConstraints()
        }
        // The params were changed in place; assigning them back requests a new layout so the
        // changes take effect.
        mediaInfoCL?.layoutParams = mediaLayoutParams
        setRlActionMargin(isFullScreen)
        // isIfCurrentIsFullscreen was set equal to isFullScreen above, so the tap zones match the
        // new mode.
        setPerWidth(isIfCurrentIsFullscreen)
        topBg?.layoutParams = topParams

        // The listener hears of the switch after the layout has been rebuilt.
        controllerListener?.onConfigurationChanged(isFullScreen)

        //沉浸式效果
        val activity = context
        // Without an Activity context the system-bar changes are skipped.
        if (activity !is Activity) return
        val immersionBar = ImmersionBar.with(activity, false)
        // Full screen hides the status and navigation bars; windowed mode shows them with a black
        // navigation bar and dark icons.
        if (isFullScreen) {
            immersionBar.transparentBar()
            immersionBar.hideBar(BarHide.FLAG_HIDE_BAR)
        } else {
            immersionBar.transparentStatusBar()
            immersionBar.navigationBarDarkIcon(true)
            immersionBar.navigationBarColor(me.goldze.mvvmhabit.R.color.black)
            immersionBar.hideBar(BarHide.FLAG_SHOW_BAR)
            immersionBar.fullScreen(false)
        }
        immersionBar.init()
    }

    /**
     * Refreshes the follow icon and title texts from VideoPlayingProvider and arms the media-info
     * click that toggles follow.
     */
    fun renderInfo() {
        if (VideoPlayingProvider.isFollow()) {
            iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_y)
        } else {
            iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_n)
        }

        // Flips the follow state, posts it for the playing media, shows a success toast only when
        // following, updates the icon and tells the listener.
        val followFun = {
            VideoPlayingProvider.setFollow(!VideoPlayingProvider.isFollow())
            val media = VideoPlayingProvider.getMediaPlaying()
            BusinessUtils.postTrackChange(media?.id.toString(), VideoPlayingProvider.isFollow())
            if (VideoPlayingProvider.isFollow()) {
                AppToast.show(context, context.getString(com.obvovan.base.R.string.str_track_suc))
                iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_y)
            } else {
                iconFollow?.setImageResource(com.obvovan.base.R.drawable.icon_follow_n)
            }
            controllerListener?.followChange(VideoPlayingProvider.isFollow())
        }
        mediaInfoCL.setClick {
            // Without a network connection the tap only shows an error toast and the follow state
            // is left unchanged.
            if (!NetWorkUtils.isConnected(context)) {
                AppToast.show(
                    context,
                    context.getString(com.obvovan.base.R.string.network_error)
                )
                return@setClick
            }
            followFun()
        }
        // Falls back to an empty title when no item is playing.
        videoNumber?.text = VideoPlayingProvider.getMediaPlayingItem()?.name ?: ""
        // Full-screen title: item name, then ideographic spaces around a middle dot, then the
        // collection label.
        fullVideoNumber?.text = String.format(
            "%s\u3000\u00b7\u3000%s",
            VideoPlayingProvider.getMediaPlayingItem()?.name,
            MyResUtils.getString(com.obvovan.base.R.string.media_analecta)
        )
    }

    /**
     * The start button shows the pause icon while playing and the play icon in every other state.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.icon_pause_status)
                CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.icon_play_status)
                else -> imageView.setImageResource(R.drawable.icon_play_status)
            }
        }
    }

    /**
     * Ensures completeVIew fires once per setUp.
     */
    private var completeNotified = false

    /**
     * Besides the base controls, fades out the thumbnail and cancels any pending buffering
     * warning, since playback has resumed.
     */
    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        Log.e("GSYVideoPlayer", "changeUiToPlayingShow")
        controllerListener?.changeUiToPlayingShow()
        setControlViewShow(true)
        hideThumbWithAnimation()
        bufferJob?.cancel()
        bufferJob = null
    }

    /**
     * Hides the base thumbnail on pause; the own thumbnail layout is left as it is.
     */
    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        setViewShowState(mThumbImageViewLayout, GONE)
        Log.e("GSYVideoPlayer", "changeUiToPauseShow")
        controllerListener?.changeUiToPauseShow()
        setControlViewShow(true)
    }

    /**
     * Preparing shows the base thumbnail and the overlays until playback starts.
     */
    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        setViewShowState(mThumbImageViewLayout, VISIBLE)
        controllerListener?.changeUiToPreparingShow()
        setControlViewShow(true)
    }

    /**
     * Shows the own thumbnail layout again, undoing the fade.
     */
    override fun changeUiToNormal() {
        super.changeUiToNormal()
        Log.e("GSYVideoPlayer", "changeUiToNormal")
        mMyThumbImageViewLayout?.visibility = View.VISIBLE
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        Log.e("GSYVideoPlayer", "changeUiToCompleteShow")
        controllerListener?.changeUiToCompleteShow()
    }

    override fun changeUiToCompleteClear() {
        super.changeUiToCompleteClear()
        Log.e("GSYVideoPlayer", "changeUiToCompleteClear")
    }

    override fun changeUiToError() {
        super.changeUiToError()
        Log.e("GSYVideoPlayer", "changeUiToError")
    }

    /**
     * Counts scheduled buffering warnings; after three, no more are scheduled for this view.
     */
    private var bufferingCount = 0
    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        // Skipped when the buffering follows a seek-bar drag; progressTouched is cleared after
        // every buffering event, so only the next event after a drag is skipped.
        if (bufferingCount < 3 && !progressTouched) {
            bufferJob?.cancel()
            bufferJob = null
            // 缓冲超过4秒时在主线程提示
            bufferJob = CoroutineScope(Dispatchers.IO).launch {
                delay(4000)
                withContext(Dispatchers.Main) {
                    AppToast.show(context, context.getString(com.obvovan.base.R.string.network_error))
                }
            }
            bufferingCount++
        }
        progressTouched = false
        Log.e("GSYVideoPlayer", "changeUiToPlayingBufferingShow")
    }

    override fun changeUiToPlayingBufferingClear() {
        super.changeUiToPlayingBufferingClear()
        Log.e("GSYVideoPlayer", "changeUiToPlayingBufferingClear")
    }

    /**
     * Hides the overlays together with the base widgets.
     */
    override fun hideAllWidget() {
        super.hideAllWidget()
        Log.e("GSYVideoPlayer", "hideAllWidget")
        controllerListener?.hideAllWidget()
        setControlViewShow(false)

    }

    /**
     * Clearing the controls also hides the overlays and notifies the listener.
     */
    override fun changeUiToClear() {
        super.changeUiToClear()
        Log.e("GSYVideoPlayer", "changeUiToClear")
        controllerListener?.changeUiToClear()
        setControlViewShow(false)
    }

    /**
     * Clears the controls as playback starts, logs a play event and, 2 seconds later, calls
     * playVideo from an IO dispatcher thread, not the main thread.
     */
    override fun startAfterPrepared() {
        super.startAfterPrepared()
        Log.e("GSYVideoPlayer", "startAfterPrepared")
        changeUiToPlayingClear()
        EventPointUtil.playVideos()

        CoroutineScope(Dispatchers.IO).launch {
            delay(2000)
            controllerListener?.playVideo()
        }
    }

    /**
     * 显示底部、顶部控制栏及播放按钮
     */
    fun thumbImageViewChangeUiToPlayingClear() {
        // When playback is disabled the tap goes to the listener instead.
        if (!enablePlay) {
            controllerListener?.clickStartIcon()
            return
        }
        // Acts only when the bottom bar is hidden, so a visible control set is left alone.
        if (mBottomContainer != null && mBottomContainer.visibility != View.VISIBLE) {
            setViewShowState(mBottomContainer, VISIBLE)
            setViewShowState(mTopContainer, VISIBLE)
            setViewShowState(mStartButton, VISIBLE)
            setControlViewShow(true)
        }
    }

    /**
     * Cancels the pending toast and every handler message so a delayed seek cannot run after
     * release.
     */
    override fun release() {
        super.release()
        bufferJob?.cancel()
        bufferJob = null
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Hides the seek indicator and clears the seek accumulators when the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        resetSpeedState()
    }

    //重新计算出来的进度当前播放状态
    override fun onPrepared() {
        // Recomputes the seek bar as a percentage of duration; position 30000 with duration 120000
        // gives 25, and a zero duration divides by 1.
        super.onPrepared()
        val currentProgress = mProgressBar.progress
        if (mProgressBar.progress * duration != mCurrentPosition) {
            val progress = mCurrentPosition * 100 / (if (duration == 0L) 1L else duration)
            mProgressBar?.progress = progress.toInt()
            Log.e(
                "GSYVideoPlayer",
                "onPrepared:" + this.mCurrentPosition + ",显示的progress" + currentProgress
            )
        }
    }

    /**
     * Current playback position in ms from the shared video manager.
     */
    public fun getCurrentPosition(): Long {
        return getGSYVideoManager().currentPosition
    }

    /**
     * Ignored when the thumbnail layout is not bound.
     */
    fun setMyThumbImageView(myThumbImageView: ImageView?) {
        if (mMyThumbImageViewLayout != null) {
            this.mMyThumbImageView = myThumbImageView
            resolveMyThumbImage()
        }
    }

    //解决Thumb信息,更改显示的图片
    fun resolveMyThumbImage() {
        // Replaces whatever the layout held with the given image, stretches it to fill and crops
        // it; reSetMyThumbImageScaleType adjusts it for full screen.
        if (mMyThumbImageViewLayout != null) {
            mMyThumbImageViewLayout!!.removeAllViews()
            mMyThumbImageViewLayout!!.addView(mMyThumbImageView)
            val params = mMyThumbImageView?.layoutParams
            params?.height = ViewGroup.LayoutParams.MATCH_PARENT
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            mMyThumbImageView?.setLayoutParams(params)
            mMyThumbImageView?.setScaleType(ImageView.ScaleType.CENTER_CROP)
            Log.e("GSYVideoPlayer", "执行resolveMyThumbImage")
        }
    }

    //因为大小屏幕换不同的方式，切换播放器时而恢复重设为原来的绘制方式
    fun reSetMyThumbImageScaleType() {
        // Reapplies the scale type that showFull uses for the current mode.
        if (isFullScreen) {
            mMyThumbImageView?.setScaleType(ImageView.ScaleType.FIT_CENTER)
        } else {
            mMyThumbImageView?.setScaleType(ImageView.ScaleType.CENTER_CROP)
        }
    }

    /**
     * After the base restores the windowed player, the listener is copied onto it so callbacks
     * keep arriving.
     */
    public override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        if (gsyVideoPlayer != null && gsyVideoPlayer is FullScreenVideoView) {
            gsyVideoPlayer.controllerListener = controllerListener
        }
    }

    override fun resolveThumbImage(thumb: View?) {
        super.resolveThumbImage(thumb)
        Log.e("GSYVideoPlayer", "resolveThumbImage")
    }

    /**
     * A new source clears the completion flag so the 90% callback can fire again.
     */
    override fun setUp(url: String?, cacheWithPlay: Boolean, title: String?): Boolean {
        completeNotified = false
        return super.setUp(url, cacheWithPlay, title)
    }

    /****功能代码*****/
    // 暂停播放和恢复播放
    private fun pausePlay() {
        // Pauses through the manager, then moves state and UI to paused without calling
        // mVideoAllCallBack.
        getGSYVideoManager().pause()
        setStateAndUi(CURRENT_STATE_PAUSE)
    }

    /**
     * Starts through the manager, then moves state and UI to playing.
     */
    private fun resumePlay() {
        getGSYVideoManager().start()
        setStateAndUi(CURRENT_STATE_PLAYING)
    }

    // 全屏时的进度条、时间及选集布局
    private fun applyFullScreenConstraints() {
        // Full screen: edit area shifted by the status-bar height, time row aligned with the
        // full-screen title, progress bar reaching the parent end, title shown, edit area hidden
        // and 16dp time text.
        val progressParams = mProgressBar?.layoutParams as? ConstraintLayout.LayoutParams
        val timeParams = timeLayout?.layoutParams as? ConstraintLayout.LayoutParams
        val editParams = editLayout?.layoutParams as? ConstraintLayout.LayoutParams
        editParams?.marginStart = BarUtils.getStatusBarHeight() + 17.dp2px()
        editLayout?.layoutParams = editParams
        timeParams?.topToTop = R.id.tv_full_video_number
        timeParams?.bottomToBottom = R.id.tv_full_video_number
        timeLayout?.layoutParams = timeParams
        progressParams?.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        progressParams?.endToStart = ConstraintLayout.LayoutParams.UNSET
        progressParams?.marginStart = 5.dp2px() + BarUtils.getStatusBarHeight()
        progressParams?.bottomMargin = 10.dp2px()
        mProgressBar?.layoutParams = progressParams
        fullVideoNumber?.visibility = View.VISIBLE
        editLayout?.visibility = View.INVISIBLE
        mCurrentTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        mTotalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }

    // 小屏时的进度条、时间及选集布局
    private fun applyWindowedConstraints() {
        // Windowed: progress bar ends at the time row, time aligned with the progress bar, title
        // hidden, edit area shown and 13dp time text.
        val progressParams = mProgressBar?.layoutParams as? ConstraintLayout.LayoutParams
        val timeParams = timeLayout?.layoutParams as? ConstraintLayout.LayoutParams
        val editParams = editLayout?.layoutParams as? ConstraintLayout.LayoutParams
        editParams?.marginStart = 16.dp2px()
        editLayout?.layoutParams = editParams
        timeParams?.topToTop = R.id.progress
        timeParams?.bottomToBottom = R.id.progress
        timeLayout?.layoutParams = timeParams
        progressParams?.endToStart = R.id.layout_video_time
        progressParams?.marginStart = 3.dp2px()
        progressParams?.bottomMargin = 15.dp2px()
        mProgressBar?.layoutParams = progressParams
        fullVideoNumber?.visibility = View.GONE
        editLayout?.visibility = View.VISIBLE
        mCurrentTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        mTotalTimeTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
    }

    // 显示快进/快退指示视图
    private fun showSpeedIndicator(isForward: Boolean) {
        // Stops any running frame animation before swapping the drawable, then starts the forward
        // or rewind animation.
        forwardLayout?.visibility= View.VISIBLE
        val currentAnim = forwardIcon?.drawable as? AnimationDrawable
        if (currentAnim != null && currentAnim.isRunning) {
            currentAnim.stop()
        }
        forwardIcon?.setImageResource(if (isForward) R.drawable.animation_speed_forward else R.drawable.animation_speed_recoil)
        (forwardIcon?.drawable as? AnimationDrawable)?.start()
    }

    /**
     * Hides the indicator, stops its animation and clears all seek accumulators, so the next tap
     * starts a fresh burst.
     */
    fun resetSpeedState() {
        forwardLayout?.let {
            it.visibility = View.GONE
            (forwardIcon?.drawable as? AnimationDrawable)?.stop()
            (forwardIcon?.drawable as? AnimationDrawable)?.callback = null
        }
        seekOffset = 0
        seekTotal = 0
        lastDirection = -1
    }

    /**
     * Target is current position plus seekTotal; with position 5000 and seekTotal -20000 the sum
     * is -15000, so it seeks to 0, otherwise to the sum. The indicator and accumulators are reset
     * afterwards.
     */
    private fun applySeekOffset() {
        val currentPosition = seekTotal + getCurrentPosition()
        if (currentPosition <= 0) {
            //小于0
            loopSetProgressAndTime()
            // Seeks the manager to 0 and prints any exception instead of throwing.
            try {
                getGSYVideoManager()?.seekTo(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            seekTo(currentPosition)
        }
        resetSpeedState()
    }

    /**
     * Only ACTION_DOWN counts; a second down within doubleClickInterval on the same view id
     * resumes from pause or pauses while playing. Other states return false so the base handling
     * runs.
     */
    private fun handleDoubleTap(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            // 双击暂停/播放 st=2，播放中；st=5；暂停
            if (MyClickUtils.isFastDoubleClickWithoutTimeRecord(
                    v.id,
                    doubleClickInterval
                )
            ) {
                when (mCurrentState) {
                    CURRENT_STATE_PAUSE -> { // 当前暂停状态，点击后播放
                        resumePlay()
                        return true
                    }

                    CURRENT_STATE_PLAYING -> { // 当前播放状态，点击后暂停
                        pausePlay()
                        return true
                    }
                }
            }
        }
        return false
    }

    /**
     * Each side uses its own id for double-tap detection. A double tap while paused resumes
     * instead of seeking; otherwise each qualifying tap removes the pending message and posts it
     * again, so the seek applies 700 ms after the last tap.
     */
    private fun handleSeekTap(event: MotionEvent, isForward: Boolean): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN
            && MyClickUtils.isFastDoubleClick(
                if (isForward) R.id.player_video_forward else R.id.player_video_recoil,
                doubleClickInterval
            )
        ) {
            if (mCurrentState == CURRENT_STATE_PAUSE) {
               resumePlay()
            } else {
                handler?.removeMessages(MESSAGE_DEAL_ACTION)

                // A tap in the other direction, or the first of a burst, restarts the label count
                // and switches the indicator animation.
                if (lastDirection != if (isForward) 1 else 0) {
                    // 换方向，重新累计
                    seekOffset = 0
                    showSpeedIndicator(isForward)
                }

                seekOffset += if (isForward) seekStep else -seekStep
                seekTotal += if (isForward) seekStep else -seekStep

                // 显示累计的秒数
                val displaySeconds = abs(seekOffset) / 1000
                forwardText?.text = "${displaySeconds}s"

                // 设置延时执行 seek
                handler?.sendEmptyMessageDelayed(MESSAGE_DEAL_ACTION, hideDelay)

                lastDirection = if (isForward) 1 else 0
            }
            // Consumes the event even when it only resumed playback; single taps return false and
            // reach the base onTouch.
            return true
        }
        return false
    }

    // 左右区域双击快退/快进，中间区域双击暂停/播放
    private fun handleTouchEvent(v: View, event: MotionEvent): Boolean {
        // With perWidth 360, x=100 rewinds, x=800 forwards, and x=360, x=500 or x=720 fall to the
        // middle double-tap handling.
        return when {
            event.x >= 0 && event.x < perWidth -> {
                handleSeekTap(event, false)
            }
            event.x > perWidth * 2 && event.x <= perWidth * 3 -> {
                handleSeekTap(event, true)
            }
            else -> {
                MyLogUtils.videoLog("handleTouchEvent,v的id:${v.id},motionEvent:${event.action},time:${System.currentTimeMillis()}")
                handleDoubleTap(v, event)

            }
        }
    }

    //拖动进度条时标记
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Marks a drag on the seek bar so the buffering it causes does not schedule a warning.
        if (v?.id == R.id.progress) {
            if (event?.action == MotionEvent.ACTION_MOVE) {
                progressTouched = true
            }
        }
        return super.onTouch(v, event)
    }


    /**
     * Follows the base start-button states but first hands the tap to the listener when playback
     * is disabled and does nothing without a URL.
     */
    override fun clickStartIcon() {
        if (!enablePlay) {
            controllerListener?.clickStartIcon()
            return
        }
        if (TextUtils.isEmpty(mUrl)) {
            return
        }
        when (mCurrentState) {
            CURRENT_STATE_NORMAL, CURRENT_STATE_ERROR -> {
                // In normal or error state, a required network confirmation shows the Wi-Fi dialog
                // instead of starting.
                if (isShowNetConfirm) {
                    showWifiDialog()
                    return
                }
                startButtonLogic()
            }

            CURRENT_STATE_AUTO_COMPLETE -> startButtonLogic()
            CURRENT_STATE_PLAYING -> {
                // Pausing errors are printed, and the state becomes paused either way.
                try {
                    onVideoPause()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setStateAndUi(CURRENT_STATE_PAUSE)
                if (mVideoAllCallBack != null && isCurrentMediaListener) {
                    if (mIfCurrentIsFullscreen) {
                        Debuger.printfLog("onClickStopFullscreen")
                        mVideoAllCallBack.onClickStopFullscreen(
                            mOriginUrl,
                            mTitle,
                            this
                        )
                    } else {
                        Debuger.printfLog("onClickStop")
                        mVideoAllCallBack.onClickStop(mOriginUrl, mTitle, this)
                    }
                }
            }

            CURRENT_STATE_PAUSE -> {
                if (mVideoAllCallBack != null && isCurrentMediaListener) {
                    if (mIfCurrentIsFullscreen) {
                        Debuger.printfLog("onClickResumeFullscreen")
                        mVideoAllCallBack.onClickResumeFullscreen(
                            mOriginUrl,
                            mTitle,
                            this
                        )
                    } else {
                        Debuger.printfLog("onClickResume")
                        mVideoAllCallBack.onClickResume(mOriginUrl, mTitle, this)
                    }
                }
                // If playback never started after preparing, start it first so the playing UI and
                // event logging run.
                if (!mHadPlay && !mStartAfterPrepared) {
                    startAfterPrepared()
                }
                try {
                    Debuger.printfLog(" gsyVideoManager.start")
                    getGSYVideoManager().start()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                setStateAndUi(CURRENT_STATE_PLAYING)
            }
        }
    }

    /**
     * Enables or disables seeking, resets both progress values and keeps the bottom bar visible.
     */
    fun setScreenEnablePlay(enable: Boolean) {
        this.enablePlay = enable
        mProgressBar.isEnabled = enable
        mProgressBar.progress = 0
        mProgressBar.secondaryProgress = 0
        mBottomContainer?.visibility = View.VISIBLE

    }

    /**
     * Cancelling a running fade still runs onAnimationEnd, so the thumbnail ends hidden with full
     * alpha.
     */
    fun cancelAnimal() {
        alphaAnimator?.cancel()
    }

    /**
     * Lifecycle resume restarts playback only while playback is enabled.
     */
    override fun onVideoResume() {
        if (enablePlay)
            super.onVideoResume()

    }

    private fun hideThumbWithAnimation() {
        // 启动动画
        alphaAnimator.cancel()
        // Only this call's listener stays, so each hide runs its end once.
        alphaAnimator.removeAllListeners()

        alphaAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 动画结束后设置 GONE
                mMyThumbImageViewLayout?.visibility = View.GONE
                // Alpha goes back to 1 so the next time the layout is shown it is fully opaque.
                mMyThumbImageViewLayout?.alpha = 1f
                Log.e("GSYVideoPlayer", "动画执行结束hideMyThumbImageViewLayout")
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        // The fade lasts one second.
        alphaAnimator.duration = 1000L

        alphaAnimator.start()
    }

    /**
     * Every message reports as handled; MESSAGE_DEAL_ACTION applies the accumulated seek.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            MESSAGE_SHOW_FORWARD -> {
                showSpeedIndicator(true)
            }

            MESSAGE_SHOW_RECOIL -> {
                showSpeedIndicator(false)
            }

            MESSAGE_DEAL_ACTION -> {
                applySeekOffset()
            }
        }
        return true
    }

    /**
     * Only a speed of exactly 3, as set by the long press, is reset to normal, so any other chosen
     * speed is kept.
     */
    fun stopSpeed() {
        if (getSpeed() == 3f) {
            setSpeed(1f)
            rlSpeed?.visibility = View.GONE
            animationDrawable?.stop()
        }
    }

    //长按播放中时三倍速播放
    override fun touchLongPress(e: MotionEvent?) {
        super.touchLongPress(e)
        // Triple speed starts only on a press that begins while playing.
        if (e?.action == MotionEvent.ACTION_DOWN && mCurrentState == CURRENT_STATE_PLAYING) {
            setSpeed(3f)
            rlSpeed?.visibility = View.VISIBLE
            animationDrawable?.start()
        }
    }

    /**
     * Lifting the finger ends triple-speed playback.
     */
    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        stopSpeed()
    }

}
