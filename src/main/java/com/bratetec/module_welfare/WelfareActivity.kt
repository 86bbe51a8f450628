/*
 * Runs the welfare page: a seven-day sign-in row, a list of daily tasks, and rewarded ads that pay
 * coins. In onResume the view model loads the welfare detail, and bindWelfare spreads it over the
 * sign row and the adapter. Task clicks and the sign button go through changeGold, which sends one
 * typed coin request at a time. The result handler updates the sign or adapter state and shows a
 * reward dialog. Ad rewards arrive through the listener callbacks, and pendingCoin, pendingCoins,
 * adErrorCounted and isWatchOffer carry state between clicks, results and those callbacks.
 */
package com.bratetec.module_welfare

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.business.subscribe
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.event.bean.ReStartAppEvent
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.LogUtils
import com.obvovan.base.utils.MyResUtils
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.NotifDialog
import com.obvovan.base.widget.dialog.showWelfareDialog
import com.chad.library.adapter4.util.addOnDebouncedChildClick
import com.example.firebase.eventPoint.EventPointUtil
import com.fs.libapplovin.ApplovinUtils
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.bratetec.module_welfare.adapter.WelfareAdapter
import com.bratetec.module_welfare.bean.Daily
import com.bratetec.module_welfare.bean.LotteryDataBean
import com.bratetec.module_welfare.bean.Sign
import com.bratetec.module_welfare.bean.WelfareBean
import com.bratetec.module_welfare.databinding.ActivityWelfareinfoBinding
import com.bratetec.module_welfare.utils.MusicUtil
import com.bratetec.module_welfare.viewmodel.WelfareViewModel
import me.goldze.mvvmhabit.base.BaseApplication
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reachable through this router path, and also acts as the rewarded-ad listener, which onResume
 * attaches to the ad helper.
 */
@Route(path = "/welfareInfo/welfareInfoActivity")
class WelfareActivity :
    BaseViewBindingActivity<ActivityWelfareinfoBinding>(ActivityWelfareinfoBinding::inflate),
    ApplovinUtils.OnRewardedAdListener {
    /**
     * Coin value of the task whose ad was last started; the reward dialog's "watch next" action
     * starts another ad with this same value.
     */
    var pendingCoin: Int = 0

    // Set when the reward is granted without showing an ad because earlier ad loads failed
    var adErrorCounted = false
    /**
     * Set by changeGold and cleared in both the success and fail branches, so only one coin
     * request is in flight at a time.
     */
    private var goldRequestPending = false
    /**
     * Set when a rewarded video starts, compared in onHidden against a 5000 ms threshold, then
     * reset to 0.
     */
    private var adStartTime: Long = 0
    /**
     * Marks the current coin request as coming from an ad offer, so the failure handler can count
     * an ad error; every task click resets it first.
     */
    var isWatchOffer: Boolean = false

    private var adapter: WelfareAdapter? = null
    /**
     * Set once the notification dialog has been shown, so a denied permission result does not show
     * it a second time.
     */
    private var hasShowNotifyDialog = false
    private var lotteryDataBean: LotteryDataBean? = null
    private var musicUtil: MusicUtil? = null

    /**
     * Lazy, so the ViewModelProvider lookup happens on first use in init, after the activity
     * exists.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(WelfareViewModel::class.java)
    }

    private var sign: Sign? = null
    /**
     * FIFO of coins from finished watch sub-items; showWatchVideoDialog drains it one dialog per
     * entry.
     */
    private var pendingCoins = mutableListOf<Int>()
    /**
     * The first onResume passes true to loadWelfDetail and every later one passes false.
     */
    private var isFirst = true

    private fun init() {
        binding.ivBack.setClick { finish() }
        binding.nsvWelfareInfo.apply {
            // scrollY / 700 > 0.1 holds once scrollY exceeds 70 px: at 71 px the ratio is 0.101,
            // so the title bar turns white and the title shows.
            setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                if (scrollY / 700f > 0.1f) {
                    binding.llTitle.setBackgroundResource(R.color.white)
                    binding.tvWelfare.visibility = View.VISIBLE
                } else {
                    binding.llTitle.setBackgroundResource(R.color.transparent)
                    binding.tvWelfare.visibility = View.GONE
                }
            }
        }
        adapter = WelfareAdapter()
        binding.rvDayWelfare.apply {
            layoutManager = LinearLayoutManager(this@WelfareActivity)
            adapter = this@WelfareActivity.adapter
        }

        // On failure, the retry in the error view reloads only while the network is connected; on
        // success the page is bound and the notification state is checked.
        subscribe(viewModel.welfareDetailRsLD, fail = {
            showErrorView(R.id.error, getString(R.string.str_welfare_error)) {
                if (NetWorkUtils.isConnected(this@WelfareActivity)) {
                    removeError()
                    viewModel.loadWelfDetail(true)
                }
            }
        }) {
            bindWelfare(it)
            checkNotifyPermission()
        }

        // When a coin request from an ad offer fails and was not itself granted through the error
        // shortcut, the persistent error count grows, so the next startRewardedAd grants directly
        // instead of showing an ad.
        subscribe(viewModel.changeGoldRsLD, fail = {
            goldRequestPending = false
            if (isWatchOffer && !adErrorCounted) {
                UserPreferences.adWelfareWatchErrorNum++
            }
            AppToast.show(this, getString(R.string.str_welfare_ad_error), isError = true)
        }) {
            goldRequestPending = false
            var isWatchAd = 0
            // Type codes match the changeGold callers: 1 sign-in, 2 track, 3 ad, 4 watch, 6 vip, 7
            // notification.
            when (it?.type) {
                1 -> {
                    // Marks today's sign-in done (status 3), adds one to the day count, and marks
                    // the item whose name matches the response as done.
                    sign?.status = 3
                    sign?.curNum = (sign?.curNum ?: 0) + 1
                    val signItemIndex =
                        sign?.items?.firstOrNull { item -> item?.name == it.name }?.let {
                            it.status = 3
                            sign?.items?.indexOf(it) ?: -1
                        } ?: -1
                    if (signItemIndex != -1) {
                        sign?.items?.set(signItemIndex, sign?.items?.get(signItemIndex)!!)
                    }
                    updateSignViews()
                }

                2 -> adapter?.changeTrackNotice()
                3 -> {
                    // A successful shortcut grant gives back the error count it relied on, so the
                    // next attempt shows a real ad again.
                    if (adErrorCounted) {
                        adErrorCounted = false
                        UserPreferences.adWelfareWatchErrorNum--
                    }
                    // A positive return makes the dialog offer "watch next" and chain straight
                    // into another ad.
                    isWatchAd = adapter?.changeAdNotice() ?: 0
                }

                4 -> adapter?.changeWatchNotice()
                6 -> adapter?.changeVipNotice()
                7 -> adapter?.changeOpenNotice()
            }
            // Watch rewards show the queued per-item coins one after another instead of the single
            // response coin.
            if (it?.type == 4) {
                if (pendingCoins.size > 0) {
                    showWatchVideoDialog(pendingCoins[0])
                    pendingCoins.removeAt(0)
                }
            } else {
                // The dialog shows the response coin, and its confirm action starts the next ad
                // only when isWatchAd is positive.
                showWelfareDialog(
                    "+${it?.coin}",
                    getString(if (isWatchAd > 0) R.string.str_watch_next else R.string.str_happy_get),
                    isWatchAd > 0
                ) {
                    if (isWatchAd > 0) {
                        isWatchOffer = true
                        startRewardedAd(pendingCoin)
                    }
                }
                musicUtil?.playGoldMusic()
            }
        }

        subscribe(viewModel.lotteryDataLD) {
            lotteryDataBean = it
        }

        // Clicks are debounced by 800 ms. Items in status 3 do nothing except type 5, which still
        // opens the lottery page; status 2 claims the reward, and other states open the related
        // screen.
        adapter?.addOnDebouncedChildClick(R.id.llStatus, 800) { adapter, view, position ->
            val item = adapter.getItem(position)
            isWatchOffer = false
            item?.let {
                if (it.status == 3) {
                    if (it.type == 5)
                        ARouter.getInstance()
                            .build("/welfareInfo/lotterDrawActivity")
                            .withString("content", Gson().toJson(lotteryDataBean))
                            .navigation()
                } else {
                    when (it.type) {
                        2 -> if (it.status == 2) changeGold(2) else Router.toSearchMain()
                        3 -> {
                            isWatchOffer = true
                            startRewardedAd(it.coin)
                        }

                        4 -> if (it.status == 2) {
                            // Queue the coins of finished watch tasks, shown one dialog after another
                            pendingCoins.clear()
                            it.items?.forEach { content ->
                                if (content.status == 2) {
                                    pendingCoins.add(content.coin)
                                }
                            }
                            changeGold(4)
                        } else Router.toSearchMain()

                        5 -> ARouter.getInstance()
                            .build("/welfareInfo/lotterDrawActivity")
                            .withString("content", Gson().toJson(lotteryDataBean))
                            .navigation()

                        6 -> if (it.status == 2) changeGold(6) else Router.toOpenVip()
                        else -> if (it.status == 2) changeGold(7) else showNotifyDialog()
                    }
                }
            }
        }
    }

    /**
     * Ads off: grants type 3 at once. Ads on with a recorded error count above 0: sets
     * adErrorCounted and grants without an ad. Otherwise it shows the ad, and onHidden decides the
     * reward later.
     */
    fun startRewardedAd(coin: Int) {
        pendingCoin = coin
        if (BuildConfig.adsOpen) {
            if (UserPreferences.adWelfareWatchErrorNum > 0) {
                adErrorCounted = true
                changeGold(3)
            } else {
                LogUtils.dTag(
                    "test_log",
                    "点击显示广告"
                )
                ApplovinUtils.getInstance().showRewardedAd()
            }
        } else {
            changeGold(3)
        }
    }

    /**
     * Each detail bind also fetches the lottery data that the lottery navigation serializes.
     */
    private fun bindWelfare(welfare: WelfareBean?) {
        bindSign(welfare?.sign)
        viewModel.getLotteryData()
        adapter?.submitList(welfare?.daily)
    }

    /**
     * Called from onCreate so an ad can already be loaded by the first click.
     */
    private fun preloadRewardedAd() {
        ApplovinUtils.getInstance().loadRewardedAd(this@WelfareActivity)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this@WelfareActivity, false)
            .navigationBarColor(R.color.transparent)
            .transparentStatusBar()
            .navigationBarDarkIcon(true)
            .statusBarDarkFont(true)
            .init()
        musicUtil = MusicUtil(this)
        init()
        preloadRewardedAd()
        EventPointUtil.toWelfare()
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-attached on every resume so ad callbacks reach this screen.
        ApplovinUtils.getInstance().setOnRewardedAdListener(this)
        LogUtils.dTag(
            "test_log",
            "Welfare_onResume"
        )
        // Offline: shows the error view, whose retry reloads once connected; online: reloads the
        // detail.
        if (!NetWorkUtils.isConnected(this)) {
            showErrorView(R.id.error) {
                if (NetWorkUtils.isConnected(this@WelfareActivity)) {
                    removeError()
                    viewModel.loadWelfDetail(true)
                }
            }
        } else {
            viewModel.loadWelfDetail(isFirst)
            isFirst = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ad cancel, music release and EventBus unregister pair with the setup done in
        // onCreate.
        ApplovinUtils.getInstance().rewardedADCancel()
        musicUtil?.release()
        EventBus.getDefault().unregister(this);
    }

    /**
     * A restart event closes this page on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun startApp(reStartAppEvent: ReStartAppEvent) {
        finish()
    }

    override fun onAdLoaded(type: Int) {
        LogUtils.dTag(
            "test_log",
            "广告onAdLoaded"
        )
    }

    /**
     * A load failure only shows a toast; it does not change the stored error count.
     */
    override fun onAdLoadFailed() {
        LogUtils.dTag("test_log", "onAdLoadFailed" + ",currentThread:" + Thread.currentThread())
        AppToast.show(
            this,
            BaseApplication.getInstance().getString(R.string.ad_error),
            isError = true
        )
    }

    override fun onRewardedVideoStarted(type: Int) {
        LogUtils.dTag("test_log", "onRewardedVideoStarted")
        adStartTime = System.currentTimeMillis()
    }

    override fun onRewardedVideoCompleted(type: Int) {
        LogUtils.dTag("test_log", "onRewardedVideoCompleted")
    }

    /**
     * For example, if the video started at t and was hidden at t+4000 ms, a toast is shown and no
     * coins are granted; hidden at t+5000 ms, type 3 is claimed.
     */
    override fun onHidden(type: Int) {
        LogUtils.dTag("test_log", "onHidden")

        // The reward is only granted when the ad was shown for at least 5 seconds
        if (System.currentTimeMillis() - adStartTime >= 5000) {
            changeGold(3)
        } else {
            AppToast.show(
                this,
                getString(R.string.ad_play_error),
                isError = true
            )
        }
        // Loads the next ad after each close so a follow-up "watch next" has one ready.
        ApplovinUtils.getInstance().rewardedAdLoad()
        adStartTime = 0
    }

    override fun onDisplayFailed() {
        LogUtils.dTag("test_log", "onDisplayFailed")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10010 -> {
                // If granted, it enables messages through doOpenMsg and updates the adapter's
                // notice on success; if denied, it shows the dialog unless it was already shown.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CommentRequestUtils.doOpenMsg { status ->
                        if (status) {
                            adapter?.changeNotice()
                        }
                    }
                } else if (!hasShowNotifyDialog) {
                    showNotifyDialog()
                }
            }
        }
    }

    /**
     * Fills the seven day cells only when there are at least 7 items. A cell shows the gold icon
     * while its item status is 1 and the done icon otherwise, and the seventh cell uses its own
     * gold image. The day count and button are refreshed in every case, and the button is enabled
     * only while sign status is 1.
     */
    fun updateSignViews() {

        if ((sign?.items?.size ?: 0) >= 7) {
            binding.itemSign1.itemName.text = "+${sign?.items?.get(0)?.coin}"
            binding.itemSign2.itemName.text = "+${sign?.items?.get(1)?.coin}"
            binding.itemSign3.itemName.text = "+${sign?.items?.get(2)?.coin}"
            binding.itemSign4.itemName.text = "+${sign?.items?.get(3)?.coin}"
            binding.itemSign5.itemName.text = "+${sign?.items?.get(4)?.coin}"
            binding.itemSign6.itemName.text = "+${sign?.items?.get(5)?.coin}"
            binding.itemSign7.itemName.text = "+${sign?.items?.get(6)?.coin}"
            binding.itemSign1.tvDes.text = MyResUtils.getString(R.string.str_first_day)
            binding.itemSign2.tvDes.text = MyResUtils.getString(R.string.str_second_day)
            binding.itemSign3.tvDes.text = MyResUtils.getString(R.string.str_third_day)
            binding.itemSign4.tvDes.text = MyResUtils.getString(R.string.str_fourth_day)
            binding.itemSign5.tvDes.text = MyResUtils.getString(R.string.str_five_day)
            binding.itemSign6.tvDes.text = MyResUtils.getString(R.string.str_six_day)
            binding.itemSign7.tvDes.text = MyResUtils.getString(R.string.str_seventh_day)

            binding.itemSign1.ivItem.setImageResource(if (sign?.items?.get(0)?.status == 1) R.mipmap.ic_sign_gold else R.drawable.ic_sign_done)
            binding.itemSign2.ivItem.setImageResource(if (sign?.items?.get(1)?.status == 1) R.mipmap.ic_sign_gold else R.drawable.ic_sign_done)
            binding.itemSign3.ivItem.setImageResource(if (sign?.items?.get(2)?.status == 1) R.mipmap.ic_sign_gold else R.drawable.ic_sign_done)
            binding.itemSign4.ivItem.setImageResource(if (sign?.items?.get(3)?.status == 1) R.mipmap.ic_sign_gold else R.drawable.ic_sign_done)
            binding.itemSign5.ivItem.setImageResource(if (sign?.items?.get(4)?.status == 1) R.mipmap.ic_sign_gold else R.drawable.ic_sign_done)
            binding.itemSign6.ivItem.setImageResource(if (sign?.items?.get(5)?.status == 1) R.mipmap.ic_sign_gold else R.drawable.ic_sign_done)
            binding.itemSign7.ivItem.setImageResource(if (sign?.items?.get(6)?.status == 1) R.mipmap.ic_sign_sevent else R.drawable.ic_sign_done)
        }

        binding.tvDaySign.text =
            String.format(getString(R.string.str_welfare_sign_day), sign?.curNum)
        binding.btnSign.isEnabled = sign?.status == 1
        binding.btnSign.text =
            getString(if (sign?.status == 1) R.string.str_sign else R.string.str_sign_done)
        binding.btnSign.setTextColor(
            getColor(
                if (sign?.status == 1) {
                    R.color.color_sign_main
                } else {
                    R.color.color_D2EBCE
                }
            )
        )
    }

    /**
     * Returns whether POST_NOTIFICATIONS is granted; when it is, it also runs doOpenMsg and
     * updates the adapter's notice on a true status.
     */
    private fun checkNotifyPermission(): Boolean {
        val hasPermission =
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        if (hasPermission) {
            CommentRequestUtils.doOpenMsg { status ->
                if (status) {
                    adapter?.changeNotice()
                }
            }
        }
        return hasPermission
    }

    private fun showNotifyDialog() {
        // The dialog appears only when permission is missing, and showing it records
        // hasShowNotifyDialog.
        if (!checkNotifyPermission()) {
            hasShowNotifyDialog = true
            NotifDialog(this).show()
        }
    }

    /**
     * Stores the sign data that the result handler edits in place, then renders it and re-binds
     * the sign button to a type 1 claim.
     */
    private fun bindSign(sign: Sign?) {
        this.sign = sign
        updateSignViews()
        binding.btnSign.setClick {
            changeGold(1)
        }
    }

    private fun changeGold(type: Int) {
        // Calls made while a request is pending are dropped, not queued.
        if (goldRequestPending) return
        goldRequestPending = true
        viewModel.doChangeGold(type)
    }

    /**
     * Each dialog's action shows the next queued coin. With the queue [10, 20, 30], the result
     * handler shows 10 and leaves [20, 30]; closing it shows 20, then 30, and then the chain stops
     * on the empty queue.
     */
    private fun showWatchVideoDialog(coin: Int) {
        showWelfareDialog(
            "+$coin",
            getString(R.string.str_happy_get),
            false
        ) {
            if (pendingCoins.size > 0) {
                showWatchVideoDialog(pendingCoins[0])
                pendingCoins.removeAt(0)
            }
        }
        musicUtil?.playGoldMusic()
    }

}
