/*
 * Runs the home screen: a top area of banners and content plates from a config request, plus a
 * paged feed in a refresh layout with pull-to-refresh and load-more. reLoadData asks the view
 * model for both the top config and the first feed page, and the two subscriptions in initData
 * render each result and update the paging controls. Network-change events, onHiddenChanged and
 * onResume decide whether to reload now or defer through reloadPending until the fragment is
 * visible again. A main-looper Handler, re-armed through TimerUtil, replays the welfare icon's
 * frame animation and stops each run after animationDelay.
 */
package com.obvovan.home.ui.main

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.arjinmc.recyclerviewdecoration.RecyclerViewGridSpaceItemDecoration
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.business.subscribe
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.dto.BannerInfo
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.dto.HomeConfigEntity
import com.obvovan.base.event.bean.NetChangeEvent
import com.obvovan.base.utils.dp2px
import com.obvovan.base.utils.setClick
import com.obvovan.base.utils.NetWorkUtils
import com.obvovan.base.utils.TimerUtil
import com.obvovan.base.preference.UserPreferences
import com.obvovan.home.R
import com.obvovan.home.databinding.FragmentHomeBinding
import com.obvovan.home.ui.main.comp.HomeCompVideoAdaptor
import com.obvovan.home.ui.main.comp.HomeFeedAdapter
import com.example.firebase.eventPoint.EventPointUtil
import com.youth.banner.Banner
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.listener.OnPageChangeListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主页
 */
@Route(path = "/home/main")
class HomeFragment :
    BaseViewBindingFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate), Handler.Callback {
    /**
     * Lazily fetched on first access, so every subscription, reload and plate change uses the same
     * fragment-scoped HomeViewModel.
     */
    val viewModel by lazy {
        ViewModelProviders.of(this).get(HomeViewModel::class.java)
    }

    /**
     * Set to true when the fragment is shown while offline.
     */
    private var netErrorPending = false

    /**
     * Set when a network-change event arrives while hidden; onHiddenChanged and onResume run the
     * deferred reload and clear the flag only when the fragment is visible.
     */
    private var reloadPending = false

    /**
     * EventBus delivers this on the main thread once initView has registered; only events whose
     * change flag is set cause any work.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeNetStatus(netChangeEvent: NetChangeEvent) {
        if (netChangeEvent.change) {
            if (!isHidden) {
                reLoadData()
            } else {
                reloadPending = true
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Feed results: on error, code "7001" sets CommentRequestUtils.mStatus to 2 and both
        // spinners close; on success mStatus becomes 1.
        subscribe(
            viewModel.homeListLD,
            error = {
                if (it.code == "7001") {
                    CommentRequestUtils.mStatus = 2
                }
                // A failed later page closes the load-more footer and is asked for again next time.
                if (viewModel.homeCurrentPage > 1) viewModel.homeCurrentPage--
                binding.refreshLayout.finishLoadMore(false)
                binding.refreshLayout.finishRefresh()
            },
            filedCallBack = {
                CommentRequestUtils.mStatus = 1
                if (it != null) {
                    if (!it.list.isNullOrEmpty()) {
                        // Load-more stays on only when a full page came back: if pageSize were 20,
                        // a page of 20 allows another request, while 12 items means the end was
                        // reached.
                        if ((it.list?.size ?: 0) >= viewModel.pageSize) {
                            binding.refreshLayout.setEnableLoadMore(true)
                        } else {
                            binding.refreshLayout.setEnableLoadMore(false)
                        }

                        // The first page replaces the whole list and shows the response's name as
                        // the feed title; later pages append and close the load-more footer.
                        if (it.page.currentPage == 1) {
                            binding.tvFeedTitle.visibility = View.VISIBLE
                            binding.tvFeedTitle.text = it.name
                            feedAdapter?.submitList(it.list)
                        } else {
                            it.list?.let { items -> feedAdapter?.addAll(items) }
                            binding.refreshLayout.finishLoadMore()
                        }
                    } else {
                        // An empty first page clears the list and hides the title, while an empty
                        // later page keeps the items already shown; either way load-more is turned
                        // off.
                        if (viewModel.homeCurrentPage == 1) {
                            binding.tvFeedTitle.visibility = View.GONE
                            feedAdapter?.submitList(ArrayList())
                        }
                        binding.refreshLayout.setEnableLoadMore(false)
                        binding.refreshLayout.finishLoadMore()
                    }
                }

                binding.refreshLayout.finishRefresh()
            }
        )

        // Top config: an error shows the base error view with a retry that reloads both requests,
        // and a non-null result goes to renderConfig.
        subscribe(
            viewModel.homeTopConfigLD,
            error = {
                super.showErrorView {
                    reLoadData()
                }
            },
            filedCallBack = {
                if (it != null) {
                    renderConfig(it)
                }
            }
        )
    }

    override fun initView() {
        val color = resources.getColor(com.obvovan.base.R.color.app_main_color)
        binding.materialHeader.setColorSchemeColors(color)
        // Registered here and unregistered in onDestroy, so network events reach changeNetStatus
        // from view setup until destruction.
        EventBus.getDefault().register(this)
        binding.refreshLayout.setOnRefreshListener {
            reLoadData()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Advances the view model's page; the result comes back through homeListLD with a
            // current page above 1.
            viewModel.loadMoreHomeList()
        }

        //福利动画
        binding.ivMenuWelfare.setClick {
            ARouter.getInstance().build("/welfareInfo/welfareInfoActivity").navigation()
        }
        // Animated only if the icon's drawable is an AnimationDrawable; otherwise welfareAnimation
        // stays null and every start and stop call does nothing.
        welfareAnimation = binding.ivMenuWelfare.drawable as? AnimationDrawable
        startWelfareAnimation()

        binding.searchBarMain.setOnClickListener {
            //跳转到搜索界面
            ARouter.getInstance().build("/search/MainActivity").navigation(context)
        }

        //个人中心
        binding.ivProfile.setClick {
            ARouter.getInstance().build("/profile/MainActivity").navigation()
        }
        feedAdapter = HomeFeedAdapter()
        val layoutManager = LinearLayoutManager(
            binding.rvHomeFeed.context,
            RecyclerView.VERTICAL,
            false
        )

        binding.rvHomeFeed.layoutManager = layoutManager
        binding.rvHomeFeed.adapter = feedAdapter
        // First load of both the top config and feed page 1.
        reLoadData()

        loadAppConfig()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshTimer = TimerUtil()
        // Posts to the main looper with this fragment as callback, so timer ticks and stop
        // messages reach handleMessage on the UI thread.
        handler = Handler(Looper.getMainLooper(), this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending timer and stop messages so no animation call runs after destruction.
        handler?.removeCallbacksAndMessages(null)
        if (null != refreshTimer) {
            refreshTimer?.clearMyTimer()
        }
        EventBus.getDefault().unregister(this)
    }


    /**
     * When shown while offline it shows the error view and returns early, skipping the deferred
     * reload and the page event; reloadPending stays set for a later show.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            return
        }
        if (!NetWorkUtils.isConnected(requireContext())) {
            showErrorView()
            netErrorPending = true
            return
        }
        if (reloadPending) {
            reLoadData()
            reloadPending = false
        }
        EventPointUtil.enterMainPage()
    }

    /**
     * In multi-window mode the banner height becomes half its width, e.g. a width of 1080 gives
     * 540.
     */
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        //多窗口模式下横幅高度取宽度的一半
        if (isInMultiWindowMode) {
            val layoutParams = binding.bannerContainer.layoutParams
            layoutParams?.apply {
                layoutParams.height = layoutParams.width / 2
                binding.bannerContainer.layoutParams = layoutParams
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Replays the welfare animation every timerPeriod; onStop pauses it.
        refreshTimer?.startMyTimer(handler, timerPeriod, MSG_TIMER)
        // Offline on resume shows the error view with reLoadData as retry and skips the deferred
        // reload and the page event.
        if (!NetWorkUtils.isConnected(requireContext())) {
            showErrorView(this::reLoadData)
            return
        }
        // A hidden fragment also resumes with its activity, so the deferred reload runs only when
        // visible.
        if (reloadPending && !isHidden) {
            reLoadData()
            reloadPending = false
        }
        EventPointUtil.enterMainPage()
    }

    override fun onStop() {
        super.onStop()
        if (null != refreshTimer) {
            refreshTimer!!.PauseMyTimer()
        }
        if (null != welfareAnimation) {
            welfareAnimation?.stop()
        }
    }

    /**
     * Both requests start together; each outcome is handled by its own subscription in initData.
     */
    fun reLoadData() {
        viewModel.getHomeTopData()
        viewModel.loadHomeList()
    }

    /**
     * The error view appears only when offline; when connected, a failure only records a
     * homePageFailed event and the screen stays as it is.
     */
    override fun showErrorView(onClickRetry: () -> Unit) {
        if (!NetWorkUtils.isConnected(context)) {
            super.showErrorView {
                onClickRetry.invoke()
            }
        }else{
            EventPointUtil.homePageFailed()
        }
    }

    fun loadAppConfig() {
        // The poster dialog needs an activity, so a detached fragment skips the whole config
        // request.
        val act = activity ?: return
        // Copies audit and ad flags into AppConfig and UserPreferences, then shows the poster once
        // while AppConfig.isOpenTarget is true, clearing it first so later config loads skip the
        // dialog.
        CommentRequestUtils.getAppConfig {
            if (it != null) {
                AppConfig.apply {
                    mIsAudit = it.isAudit
                    openRewarded = it.open_rewarded_ad
                }
                UserPreferences.openAD = it.open_startup_ad

                val data = it.poster
                if (data != null && AppConfig.isOpenTarget) {
                    //标记已经打开
                    AppConfig.isOpenTarget = false
                    //显示弹窗
                    val posterDialog = PosterDialog(act)
                    posterDialog.setData(data)
                    posterDialog.show()
                }
            }
        }
    }


    /**
     * Null banners keep the current banner; non-null plates clear every plate view and rebuild
     * them in order, skipping plates with null items.
     */
    fun renderConfig(config: HomeConfigEntity) {
        val banners = config.banners
        if (banners != null) {
            renderBanner(banners)
        }
        val plates = config.plates
        if (plates != null) {
            binding.homeComp.removeAllViews()
            for (data in plates) {
                if (data.items != null) {
                    // The change button appears only when a plate has more than 6 items in total:
                    // a total of 7 shows it, 6 hides it.
                    renderComp(data.plateId, data.name, data.items!!, data.style, data.total > 6)
                }
            }
        }
    }

    private var refreshTimer: TimerUtil? = null


    /**
     * 福利动画动画tick控制
     * MSG_TIMER  福利动画重播间隔
     * MSG_STOP_ANIMATION 动画播放时长
     */
    private var handler: Handler? = null
    /**
     * With these values each replay plays for 1500 ms, then the icon waits for the next 4000 ms
     * tick.
     */
    private var timerPeriod: Long = 4000L
    private var animationDelay: Long = 1500L
    private val MSG_TIMER = 0x112
    private val MSG_STOP_ANIMATION = 0x113
    private var welfareAnimation: AnimationDrawable? = null

    /**
     * Each call posts one stop message, so every run ends animationDelay after it starts.
     */
    fun startWelfareAnimation() {
        welfareAnimation?.start()
        handler?.sendEmptyMessageDelayed(MSG_STOP_ANIMATION, animationDelay)
    }

    /**
     * MSG_TIMER replays the animation and re-arms the timer, which keeps the cycle going after
     * onResume arms it first; every message is reported as handled.
     */
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            //开启福利动画
            MSG_TIMER -> {
                startWelfareAnimation()
                refreshTimer?.startMyTimer(handler, timerPeriod, MSG_TIMER)
            }
            // 停止福利动画
            MSG_STOP_ANIMATION -> {
                welfareAnimation?.stop()
            }
        }
        return true
    }

    // feed流视图
    private var feedAdapter: HomeFeedAdapter? = null

    /**
     * Each call sets a new vertical adapter over the given list and ties the banner to this
     * fragment's lifecycle; the page-change callbacks do nothing.
     */
    fun renderBanner(viceBanners: ArrayList<BannerInfo>) {
        binding.banner
            .addBannerLifecycleObserver(this)
            ?.setOrientation(Banner.VERTICAL)
            ?.setAdapter(HomeBannerAdapter(viceBanners))
            ?.setIndicator(binding.bannerIndicator, false)
            ?.setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
    }

    /**
     * Inflates one plate view, adds it to homeComp and gives it its own list, layout and adaptor.
     */
    fun renderComp(plateId: Int, name: String, data: List<BaseVideoInfo>, style: String, showChangeButton: Boolean) {
        val homeComp =
            LayoutInflater.from(requireContext()).inflate(R.layout.home_add_component, null)
        binding.homeComp.addView(homeComp)
        val homeCompTitle = homeComp.findViewById<TextView>(R.id.home_comp_title)
        val homeCmpBtnUpdate = homeComp.findViewById<TextView>(R.id.home_cmp_btn_update)
        val ivUpdate = homeComp.findViewById<ImageView>(R.id.ivUpdate)
        homeCompTitle.text = name
        homeCmpBtnUpdate.visibility = if (showChangeButton) View.VISIBLE else View.GONE
        ivUpdate.visibility=if (showChangeButton) View.VISIBLE else View.GONE
        val homeCompList = homeComp.findViewById<RecyclerView>(R.id.home_comp_list)
        //关闭滚动事件
        homeCompList.setNestedScrollingEnabled(false)
        val layoutManager: RecyclerView.LayoutManager
        val homeCmpLyUpdate = homeComp.findViewById<ConstraintLayout>(R.id.home_cmp_ly_update)
        homeCmpLyUpdate.visibility = View.VISIBLE
        /** 查看换一换 推荐内容 **/
        homeCmpLyUpdate.setOnClickListener {
            val adapter = homeCompList.adapter as HomeCompVideoAdaptor
            val compId = adapter.plateId

            val page = adapter.page + 1
            adapter.page = page
            viewModel.doChangeHome(
                compId,
                page
            ) { items ->
                (homeCompList.adapter as? HomeCompVideoAdaptor)?.submitList(items)
            }
        }
        // The style picks the layout: homeStyle1 is a three-column grid, homeStyle2 two columns
        // with wider horizontal margins, homeStyle3 a vertical list.
        if (style == AppConfig.homeStyle1) {
            layoutManager = GridLayoutManager(requireContext(), 3)
            homeCompList.layoutManager = layoutManager
            homeCompList.addItemDecoration(
                RecyclerViewGridSpaceItemDecoration.Builder(context)
                    .marginVertical(20.dp2px())
                    .marginHorizontal(10.dp2px())
                    .create()
            )
            layoutManager.setItemPrefetchEnabled(false)
        } else if (style == AppConfig.homeStyle2) {
            layoutManager = GridLayoutManager(requireContext(), 2)
            homeCompList.layoutManager = layoutManager
            homeCompList.addItemDecoration(
                RecyclerViewGridSpaceItemDecoration.Builder(context)
                    .marginVertical(20.dp2px())
                    .marginHorizontal(12.dp2px())
                    .create()
            )
            layoutManager.setItemPrefetchEnabled(false)
        } else if (style == AppConfig.homeStyle3) {
            layoutManager = LinearLayoutManager(context)
            homeCompList.layoutManager = layoutManager
            layoutManager.setItemPrefetchEnabled(false)
        }
        context?.let {
            // The change-button handler casts this adaptor and reads its plateId and page, so it
            // relies on this block having set them.
            val recyclerAdapter = HomeCompVideoAdaptor(it, style)
            // 保存板块ID到 adapter
            recyclerAdapter.plateId = plateId
            recyclerAdapter.submitList(data)
            homeCompList.adapter = recyclerAdapter
            recyclerAdapter.notifyDataSetChanged()
        }

    }

    /**
     * The base fragment places its error view in this container.
     */
    override fun getErrorContainerId() = R.id.home_error_container
}
