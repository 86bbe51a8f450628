/*
 * Runs a prize wheel for a limited number of daily draws. A JSON extra gives the prizes and the
 * draw counts, and init builds the wheel from them. A press on the start image, or the wheel's
 * rotateBefore callback, goes through startLottery. That either asks the view model for a draw or
 * shows a rewarded ad whose onHidden callback asks for it. The draw result picks the slot the
 * wheel turns to, and the end-of-spin callback lowers the remaining count and shows the prize
 * dialog. Controls stay disabled from startLottery until the spin ends, a request fails, an ad
 * fails to load or an ad is cut short.
 */
package com.bratetec.module_welfare

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.business.subscribe
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.BarUtils
import com.obvovan.base.utils.LogUtils
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.widget.dialog.showWelfareDialog
import com.fs.libapplovin.ApplovinUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bratetec.module_welfare.bean.LotteryBean
import com.bratetec.module_welfare.bean.LotteryDataBean
import com.bratetec.module_welfare.databinding.ActivityLotterydrawBinding
import com.bratetec.module_welfare.listener.RotateListener
import com.bratetec.module_welfare.utils.MusicUtil
import com.bratetec.module_welfare.viewmodel.WelfareViewModel
import com.bratetec.module_welfare.weight.WheelSurfView

@Route(path = "/welfareInfo/lotterDrawActivity")
class LotteryDrawActivity : BaseViewBindingActivity<ActivityLotterydrawBinding>(ActivityLotterydrawBinding::inflate),
    ApplovinUtils.OnRewardedAdListener {
    companion object {
        /**
         * Prize type that, once the prize dialog is confirmed, marks the user as VIP and hides the
         * banner.
         */
        const val VIP_TAG = 3
    }

    private var lotteryData: LotteryDataBean? = null
    /**
     * Set when the rewarded video starts and reset to 0 after it hides, so onHidden can measure
     * how long the ad was shown.
     */
    private var adStartTime: Long = 0
    /**
     * Copy of lotteryItems in reverse order; the draw result's id is looked up here to get the
     * slot passed to startRotate.
     */
    private var reversedItems: ArrayList<LotteryBean>? = null
    private var lotteryItems: MutableList<LotteryBean>? = null
    /**
     * Lowered only in rotateEnd, after a spin finishes; compared with totalNum to tell whether
     * this is the first draw of the day.
     */
    private var residueNum = 0 //剩余抽奖次数
    private var totalNum = 0 //总抽奖次数
    /**
     * colors, des and mListBitmap are filled in lotteryItems order in init and handed to the wheel
     * config.
     */
    var colors: ArrayList<Int> = arrayListOf() //扇形转盘的背景色
    var des: MutableList<String> = mutableListOf() //扇形转盘描述
    var mListBitmap: MutableList<Bitmap> = mutableListOf() //扇形转盘的图标
    /**
     * Set from the draw result and read only when the spin ends, so the dialog names the prize of
     * the latest draw.
     */
    private var prizeName: String = "" //奖品名称
    private var prizeType: Int = 0 // 奖品类型
    private var startPressed = false //是否按开始按钮
    /**
     * True while a draw is requested without an ad because an earlier draw failed; decides whether
     * the stored error count goes up or down.
     */
    private var adRetryPending = false
    private var pendingReward: Any? = null

    private val viewModel by lazy { ViewModelProvider(this)[WelfareViewModel::class.java] }
    private var musicUtil: MusicUtil? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //沉浸式
        ImmersionBar.with(this, false)
            .navigationBarColor(com.obvovan.base.R.color.transparent)
            .transparentStatusBar()
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .init()
        BarUtils.addMarginTopEqualStatusBarHeight(binding.ivBack)

        //获取数据
        lotteryData = Gson().fromJson(intent.getStringExtra("content"), LotteryDataBean::class.java)
        // If the extra is missing or holds no items, lotteryItems is null and the inline
        // checkNotNull runs its lambda, whose return leaves onCreate before the music, the wheel
        // and ad loading are set up.
        lotteryItems = lotteryData?.items as MutableList<LotteryBean>?
        checkNotNull(lotteryItems) { return }
        //初始化音乐
        musicUtil = MusicUtil(this)
        //初始化控件
        init()
        //广告加载
        loadAd()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        //点击返回，关闭页面
        binding.ivBack.setOnClickListener { finish() }

        //顺序重新排序
        reversedItems = arrayListOf()
        // Filled here rather than at declaration because lotteryItems is only known after onCreate
        // parses the extra.
        reversedItems?.addAll(lotteryItems ?: arrayListOf())

        //倒序排列
        reversedItems?.reverse()

        //剩余抽奖次数
        residueNum = lotteryData?.residueNum ?: 0

        //总共可以抽奖次数
        totalNum = lotteryData?.total ?: 0

        //抽奖次数描述
        binding.tvLotteryDrawNum.text =
            String.format(MyResUtils.getString(com.obvovan.base.R.string.str_with_prize_draw_today), residueNum)

        //转盘描述
        binding.tvLotteryDes.text = String.format(
            getString(com.obvovan.base.R.string.str_lottery_des),
            totalNum.toString(),
            (totalNum - 1).toString()
        )

        //定义变量索引并遍历列表
        var index = 1
        // index starts at 1, so the first prize gets color_E2EEF5, the second color_FFF4DC and so
        // on; icons are picked by iconType 1 to 4, and a null name falls back to the exception
        // string.
        lotteryItems?.forEach { item: LotteryBean ->
            //每个奖品的背景颜色是隔一个变换的
            if (index % 2 == 0) {
                colors.add(getColor(R.color.color_FFF4DC))
            } else {
                colors.add(getColor(R.color.color_E2EEF5))
            }
            index++
            //加载不同的图标
            when (item.iconType) {
                1 -> {
                    mListBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.ic_little_gold))
                }

                2 -> {
                    mListBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.ic_more_gold))
                }

                3 -> {
                    mListBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.ic_mast_gold))
                }

                4 -> {
                    mListBitmap.add(BitmapFactory.decodeResource(resources, R.drawable.ic_lottery_vip))
                }
            }

            //加载描述
            des.add(item.name ?: MyResUtils.getString(com.obvovan.base.R.string.global_str_exception))
        }
        // The list from rotateBitmaps replaces the decoded icons before they go into the config.
        mListBitmap = WheelSurfView.rotateBitmaps(mListBitmap)
        //设置转盘配置
        binding.apply {
            // The slot count comes from lotteryItems, the same size as the color and description
            // lists built above.
            val config = WheelSurfView.Builder()
                .setmColors(colors.toTypedArray()) //颜色集
                .setmDeses(des.toTypedArray()) //描述集
                .setmIcons(mListBitmap) //图标集
                .setmType(1) //转盘类型
                .setmTextColor(getColor(R.color.color_FB5D3E)) //描述颜色
                .setmMinTimes(7) //最小转动周期
                .setmVarTime(75) //转动周期相关参数
                .setmTypeNum(lotteryItems?.size ?: 0).build()
            wheelSurfView.setConfig(config)
        }

        //重置控件状态
        setControlsEnabled(true)

        //幸运大转盘速度控制
        binding.wheelSurfView.setRotateListener(object : RotateListener {
            override fun rotating(valueAnimator: ValueAnimator?) {
                //旋转的时候禁止操作页面控件
                setControlsEnabled(false)
            }

            // Runs 500 ms after the spin stops; residueNum drops here, not when the draw is
            // requested, so a failed request leaves the count unchanged.
            override fun rotateEnd(index: Int, des: String?) {
                //中间延时一段时间
                binding.wheelSurfView.postDelayed({
                    residueNum--
                    //设置抽奖次数
                    binding.tvLotteryDrawNum.text =
                        String.format(MyResUtils.getString(com.obvovan.base.R.string.str_with_prize_draw_today), residueNum)
                    //弹出中奖的弹窗
                    showWelfareDialog(
                        prizeName,
                        getString(com.obvovan.base.R.string.str_happy_get),
                        false
                    ) { if (prizeType == VIP_TAG) { UserPreferences.setUserVip(true, 3)
                        hideBanner(true) } }
                    //播放音效
                    musicUtil?.playGoldMusic()
                    //重置控件状态
                    setControlsEnabled(true)
                }, 500)
            }

            //转盘开始之后，校验各项条件，判断是否可以开始转动
            override fun rotateBefore(goImg: ImageView?) {
                // Same remaining-count check as the start image's ACTION_UP path, done before any
                // draw starts.
                if (residueNum > 0) {
                    startLottery()
                } else {
                    AppToast.show(this@LotteryDrawActivity, "您今日剩餘抽獎次數為 0", true)
                }
            }
        })

        //抽奖结果的回调
        subscribe(viewModel.lotteryRsLD, onError = {
            //抽奖失败
            AppToast.show(this@LotteryDrawActivity, getString(com.obvovan.base.R.string.str_lottery_error), true)
            if (!adRetryPending) {
                // A failure outside a retry adds one to the stored error count, which lets
                // startLottery skip the ad on the next draw.
                UserPreferences.adLotteryErrorNum++
            }
            setControlsEnabled(true)
        }) {
            //抽奖成功，转动转盘
            val position = (reversedItems?.indexOfFirst { lottery -> lottery.id == it?.id } ?: 0) + 2
            // The slot is the prize's index in reversedItems plus 2: with 8 prizes, lotteryItems
            // index 5 is reversed index 2, giving slot 4; an id that is not found gives -1 + 2 =
            // 1.
            if (position != 0) {
                binding.wheelSurfView.startRotate(position)
            }
            // Stored for rotateEnd, which shows the dialog only after the wheel stops.
            prizeName = (it?.name ?: "")
            prizeType = (it?.prizeType ?: 0)
            // A successful retry clears the flag and uses up one stored error.
            if (adRetryPending) {
                adRetryPending = false
                UserPreferences.adLotteryErrorNum--
            }
        }

        //点击手开始按钮
        binding.ivStart.setOnTouchListener(object : View.OnTouchListener {
            // ACTION_UP starts a draw only after a DOWN has been seen; returning true consumes
            // every event on the image, so the press is handled only here.
            override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {
                when (motionEvent!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startPressed = true
                        binding.ivStart.setImageResource(com.obvovan.base.R.mipmap.btn_lottery_press)
                        LogUtils.dTag("test_log", "点击按钮")
                    }

                    MotionEvent.ACTION_UP -> {
                        if (startPressed) {
                            //恢复按钮状态
                            binding.ivStart.setImageResource(com.obvovan.base.R.mipmap.btn_lottery)

                            if (residueNum > 0) {
                                LogUtils.dTag("test_log", "开始旋转")
                                startLottery()
                            } else {
                                AppToast.show(this@LotteryDrawActivity, MyResUtils.getString(com.obvovan.base.R.string.str_with_zero_prize_draw_today), true)
                            }
                        }
                    }

                    MotionEvent.ACTION_CANCEL -> {
                        binding.ivStart.setImageResource(com.obvovan.base.R.mipmap.btn_lottery)
                    }
                }
                return true
            }
        })
    }

    /**
     * 转盘开始前的判断
     */
    private fun startLottery() {
        //旋转前禁止操作页面控件
        setControlsEnabled(false)
        if (BuildConfig.adsOpen) {
            // With ads on, the first draw of the day (residueNum still equals totalNum) needs no
            // ad. After a failed draw, the stored error count allows one without an ad. Otherwise
            // the rewarded ad is shown, and onHidden requests the draw.
            if (residueNum == totalNum) {
                viewModel.doLottery()
            } else if (0 < UserPreferences.adLotteryErrorNum) {
                adRetryPending = true
                viewModel.doLottery()
            } else {
                ApplovinUtils.getInstance().showRewardedAd()
            }
        } else {
            // Without ads every draw goes straight to the view model.
            viewModel.doLottery()
        }
    }

    /**
     * 广告播放结束的回调
     */
    override fun onHidden(type: Int) {
        //播放时间大于5秒，就发放奖励
        if (System.currentTimeMillis() - adStartTime >= 5000) {
            // The draw happens only if at least 5000 ms passed between onRewardedVideoStarted and
            // hiding; an ad closed after 3000 ms shows ad_play_error instead.
            viewModel.doLottery()
        } else {
            AppToast.show(this, getString(com.obvovan.base.R.string.ad_play_error), true)
            // No draw follows, so the controls that startLottery disabled come back.
            setControlsEnabled(true)
            //需要重新加载广告
        }
        // A new ad is loaded on either path so the next draw that needs one has it ready.
        ApplovinUtils.getInstance().rewardedAdLoad()
        adStartTime = 0
    }

    /**
     * 广告视频播放完成
     */
    override fun onRewardedVideoCompleted(type: Int) {

    }

    /**
     * 广告视频开始播放
     */
    override fun onRewardedVideoStarted(type: Int) {
        // Starting point for the 5000 ms check in onHidden.
        adStartTime = System.currentTimeMillis()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume so this activity receives the rewarded-ad callbacks while it is in
        // front.
        ApplovinUtils.getInstance().setOnRewardedAdListener(this)
        //网络错误处理
        if (!NetWorkUtils.isConnected(this)) {
            // The error view is removed only when a retry finds the network connected; otherwise
            // it stays.
            showErrorView(R.id.error, retryClickListener = {
                if (NetWorkUtils.isConnected(this)) {
                    removeError()
                }
            })
        }

    }
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.dTag("test_log", "LotteryDrawActivity_onDestroy")
        // The rewarded ad is cancelled and the rotate listener cleared, so neither calls back into
        // this activity once it is destroyed.
        ApplovinUtils.getInstance().rewardedADCancel(false)
        pendingReward = null
        binding.wheelSurfView.setRotateListener(null)
    }


    /**
     * 激励广告加载成功
     */
    override fun onAdLoaded(type: Int) {

    }

    /**
     * 激励广告加载失败
     */
    override fun onAdLoadFailed() {
        // Also re-enables the controls that startLottery disabled, since no draw follows a failed
        // load.
        AppToast.show(this, getString(com.obvovan.base.R.string.ad_error), true)
        setControlsEnabled(true)
    }

    /**
     * 激励广告显示失败
     */
    override fun onDisplayFailed() {

    }


    private fun setControlsEnabled(enabled: Boolean) {
        // The start image and the wheel's own start are switched together, so neither can begin a
        // second draw mid-spin.
        binding.ivStart.isEnabled = enabled
        binding.wheelSurfView.setStartEnable(enabled)
    }

    private fun loadAd() {
        // Called once from onCreate; later loads come from onHidden after each ad.
        ApplovinUtils.getInstance().loadRewardedAd(this)
    }

}
