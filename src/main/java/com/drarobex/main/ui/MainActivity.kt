/*
 * Hosts three page fragments behind a bottom tab bar, routes push-notification extras and app
 * links to video, recharge and VIP screens, and turns the back key into a dialog. onCreate styles
 * the system bars, registers for EventBus, reads app links, checks the notification permission,
 * starts ads, builds the tabs, then handles the launch intent. onNewIntent sends later intents
 * through the same handling. Fragments live in fragmentMap, keyed by the page constants, and
 * showFragment only toggles which one is visible. The deepLinkHandled flag lets one app link
 * navigate per activity instance.
 */
package com.drarobex.main.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.commonNet.CheckCloudflareUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.EventPost
import com.obvovan.base.event.bean.BillingConnectEvent
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.utils.LogUtils
import com.obvovan.base.utils.loge
import com.obvovan.base.widget.BottomNavigationBar
import com.obvovan.base.widget.dialog.CusDialogBuilder
import com.obvovan.base.widget.dialog.showNotifDialog
import com.obvovan.main.R
import com.obvovan.main.databinding.ActivityNewMainBinding
import com.obvovan.profile.profile.ui.ProfileFragment
import com.example.firebase.eventPoint.EventPointUtil
import com.example.firebase.eventPoint.FireBaseUtils
import com.facebook.applinks.AppLinkData
import com.facebook.bolts.AppLinks
import com.fs.libapplovin.ApplovinUtils
import com.gyf.immersionbar.ImmersionBar
import com.drarobex.main.bean.CloseActivityEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainActivity : BaseViewBindingActivity<ActivityNewMainBinding>(ActivityNewMainBinding::inflate),BottomNavigationBar.OnTabCheckListener{
    /**
     * Set by the first handleDeepLink call; every later call returns at once, whether the link
     * came from the intent, a deferred fetch or a new intent.
     */
    private var deepLinkHandled = false
    companion object{
        /**
         * These values are both the tab positions, given by the order the tabs are added, and the
         * keys of fragmentMap.
         */
        const val PAGE_HOME = 0
        const val PAGE_VIDEO = 1
        const val PAGE_USERINFO = 2
        /**
         * 重启应用
         *
         * @param context 上下文对象，用于启动新的Activity
         */
        @SuppressLint("WrongConstant")
        fun restartApp(context: Context) {
            loge("reStartApp", "MainActivity")
            val intent = Intent(context, MainActivity::class.java)
            // Clearing the task makes the new MainActivity the only activity in a fresh task, and
            // finish closes the caller if it is an activity.
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(intent)
            if (context is Activity) {
                context.finish()
            }
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The activity restarts instead of updating its views whenever a configuration change
        // reaches this method.
        EventPost.reStartApp(true)
        restartApp(this)
    }
    private var currentIndex = PAGE_HOME
    private var homeFragment: Fragment?= null
    private var searchFragment: Fragment?= null
    private var userFragment: Fragment?= null
    /**
     * Rebuilt by setupTabs; it stays null until then, and showFragment and refreshProfile do
     * nothing while it is null.
     */
    private var fragmentMap: HashMap<Int, Fragment?>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .transparentStatusBar()
            .navigationBarDarkIcon(true)
            .init()
        // Paired with the unregister in onDestroy so billing events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this)
        // Runs before handleIntent, so an app link found here claims the one-shot deep link guard
        // first.
        testFbDeepLink()
        checkNotificationPermission()
        ApplovinUtils.initX(UserPreferences.userIsVip,this)
        ApplovinUtils.getInstance().loadBannerAd(UserPreferences.userIsVip,this,ApplovinUtils.BANNER_AD_TYPE)
        // Must run before refreshProfile, which reads the profile fragment out of fragmentMap.
        setupTabs(savedInstanceState)
        initData()
        intent?.let { handleIntent(it) }
        lifecycle.addObserver(ApplicationContext.billingClientLifecycle)
        refreshProfile()
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun subjectGoodListener(billingConnectEvent: BillingConnectEvent) {
        // Only a connected billing client triggers the profile refresh; a disconnect event is
        // ignored.
        if (billingConnectEvent.connect) {
            refreshProfile()
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let { handleIntent(it) }
    }

    private var notifDialogShown = false

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            10010 -> {
                // An empty result array, as from a cancelled request, counts as a denial; the
                // dialog is skipped if this instance has already shown it.
                if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if(!notifDialogShown) {
                        showNotificationDialog()
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the pending flag that handleDeepLink sets, so it stays true only until the next
        // resume.
        if(deepLinkPending){
            deepLinkPending = false
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each fragment reference is stored for setupTabs to restore; if any fragment is null the
        // method returns there, so later fragments and currentIndex are not written.
        homeFragment?.let { supportFragmentManager.putFragment(outState, "HOME_FRAGMENT", it) } ?: return
        searchFragment?.let { supportFragmentManager.putFragment(outState, "SEARCH_FRAGMENT", it) } ?: return
        userFragment?.let { supportFragmentManager.putFragment(outState, "USER_FRAGMENT", it) } ?: return
        outState.putInt("currentIndex", currentIndex)
    }
    override fun onTabSelected(v: View?, position: Int) {
        // A position outside 0 to 2 leaves currentIndex unchanged, so the current page is shown
        // again.
        if (position == 0) {
            currentIndex = PAGE_HOME
        } else if (position == 1) {
            currentIndex = PAGE_VIDEO
        } else if (position == 2) {
            currentIndex = PAGE_USERINFO
            EventPointUtil.clickProfile()
        }
        showFragment(currentIndex)
        // The Cloudflare check runs on every tab tap, including a tap on the page already shown.
        CheckCloudflareUtils.checkCloudflare()
    }
    private fun setupTabs(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            homeFragment = supportFragmentManager.getFragment(savedInstanceState, "HOME_FRAGMENT")
            searchFragment = supportFragmentManager.getFragment(savedInstanceState, "SEARCH_FRAGMENT")
            userFragment = supportFragmentManager.getFragment(savedInstanceState, "USER_FRAGMENT")
            currentIndex = savedInstanceState.getInt("currentIndex", PAGE_HOME)
            // setTabIndex launches on Dispatchers.Main, which posts the work, so it runs after
            // this method has built fragmentMap instead of finding it null.
            setTabIndex(currentIndex)
        }

        // Tabs are added in page-constant order: home at 0, search at 1, profile at 2.
        val tabHome: BottomNavigationBar.Tab = BottomNavigationBar.Tab()
        tabHome.setMIconNormalResId(R.mipmap.icon_home)
        tabHome.setMIconPressedResId(R.mipmap.icon_home_light)

        val tabVideo: BottomNavigationBar.Tab = BottomNavigationBar.Tab()
        tabVideo.setMIconNormalResId(R.mipmap.icon_search)
        tabVideo.setMIconPressedResId(R.mipmap.icon_search_light)

        val tabUserInfo: BottomNavigationBar.Tab = BottomNavigationBar.Tab()
        tabUserInfo.setMIconNormalResId(R.mipmap.icon_profile)
        tabUserInfo.setMIconPressedResId(R.mipmap.icon_profile_light)

        binding.navView.addTab(tabHome)
        binding.navView.addTab(tabVideo)
        binding.navView.addTab(tabUserInfo)
        binding.navView.setOnTabCheckListener(this)

        // On a first call fragmentMap is still null, so nothing is removed; on a repeat call the
        // earlier fragments are detached before new ones go in.
        removeFragments()

        fragmentMap = HashMap()
        // Restored fragments are reused; only missing ones are created from their router paths.
        homeFragment = homeFragment ?: ARouter.getInstance().build("/home/main").navigation() as Fragment
        searchFragment = searchFragment ?: ARouter.getInstance().build("/search/main").navigation() as Fragment
        userFragment = userFragment ?: ARouter.getInstance().build("/user/me").navigation() as Fragment
        fragmentMap?.let { map ->
            map[PAGE_HOME] = if (savedInstanceState != null) {
                supportFragmentManager.getFragment(savedInstanceState, "HomeFragment") ?: homeFragment
            } else homeFragment

            map[PAGE_VIDEO] = if (savedInstanceState != null) {
                supportFragmentManager.getFragment(savedInstanceState, "VideoFragment") ?: searchFragment
            } else searchFragment

            map[PAGE_USERINFO] = if (savedInstanceState != null) {
                supportFragmentManager.getFragment(savedInstanceState, "UserInfoFragment") ?: userFragment
            } else userFragment

            savedInstanceState?.let {
                // getInt returns 0 when the key is absent, so a bundle without "current" selects
                // PAGE_HOME here, replacing the value read earlier.
                currentIndex = it.getInt("current")
            }
        }
        addFragmentsToContainer()
        // Points the tab bar at the page chosen above.
        binding.navView.currentItem = currentIndex
    }

    private fun removeFragments() {
        try {
            val transaction = supportFragmentManager.beginTransaction()
            // A null entry makes the non-null assertion throw; the catch below prints the error,
            // so setup still continues.
            fragmentMap?.values?.forEach { transaction.remove(it!!) }
            transaction.commitNowAllowingStateLoss()
            fragmentMap?.clear()
            fragmentMap = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    private fun addFragmentsToContainer() {
        val transaction = supportFragmentManager.beginTransaction()
        // Each fragment not yet added goes into the container hidden, so switching pages later
        // only changes visibility instead of recreating views.
        fragmentMap?.values?.forEach {
            if (it != null && !it.isAdded) {
                transaction.add(R.id.flContainer, it)
                transaction.hide(it)
            }
        }
        // Committing now makes isAdded true at once, which showFragment relies on.
        transaction.commitNowAllowingStateLoss()
    }
    private var deepLinkPending: Boolean = false
    private fun handleIntent(intent: Intent) {
        //获取新加入的基本数据
        intent.extras?.keySet()?.forEach {
            LogUtils.d("homeExtras", "Key: $it Value: ${intent.extras?.get(it).toString()}")
        }
        var strUMNParameter = ""
        // A missing extra becomes an empty string, which sends the lookup on to the Firebase
        // value.
        strUMNParameter = intent.extras?.getString("targetActivity")?:""
        if(strUMNParameter.isNullOrEmpty()){
            //firebase自定义的推送通知
            if(FireBaseUtils.getInstance().mFirebaseReceptionNotificationValue.isNotEmpty()){
                strUMNParameter = FireBaseUtils.getInstance().mFirebaseReceptionNotificationValue
                // The stored notification value is cleared once read, so the same notification
                // routes only once.
                FireBaseUtils.getInstance().mFirebaseReceptionNotificationValue = ""
            }
        }

        if (!strUMNParameter.isNullOrEmpty()){
            if(strUMNParameter.contains("videoPlay")){
                // Expects three colon-separated parts: "videoPlay:long:123" gives video id 123
                // with is_long_video true; any second part other than "long" gives false.
                var playData = strUMNParameter.split(":")
                if(playData.size > 2){
                    ARouter.getInstance().build("/detail/video_play_activity").withInt("player_video_id",playData[2].toInt()).withString("player_video_img","").withBoolean("is_long_video",playData[1] == "long").navigation(this@MainActivity)
                }

            }
            else if(strUMNParameter == "recharge"){
                Router.toRecharge()
            }
            else if(strUMNParameter == "vipOpen"){
                Router.toOpenVip()
            }
        }
        //AL深度回调
        val data = intent.data
        // A data URI on the intent is treated as an app link and opened with needOpen true.
        if (data != null) {
            AppConfig.targetUrl = data.toString()
            LogUtils.e("appLink:fetchDeferredAppLinkData",data.toString())
            handleDeepLink(data.toString(),true)
        }
    }
    private fun refreshProfile() {
        LogUtils.e("doTrans","doTrans")
        // Only when transferSyncVip is 2; if the profile page is not a ProfileFragment, the as?
        // cast gives null and no query is made.
        if(AppConfig.transferSyncVip == 2){
            (fragmentMap?.get(PAGE_USERINFO) as? ProfileFragment)?.query()
        }
    }
    private var goldCoinDialog: Dialog? = null
    private fun showGoldCoinDialog() {
        // The dialog is built once and reused on every later back press.
        if (goldCoinDialog == null) {
            val dialogView =
                LayoutInflater.from(this).inflate(R.layout.dg_layout_gold_coin_get, null)
            dialogView.findViewById<View>(R.id.tv_gold_coin_left).setOnClickListener {
                EventBus.getDefault().post(CloseActivityEvent())
                goldCoinDialog?.dismiss()
                // Calls the superclass back handling directly, since this class's onBackPressed
                // only shows this dialog.
                super.onBackPressed()
            }
            dialogView.findViewById<View>(R.id.tv_gold_coin_right).setOnClickListener {
                Router.toWelfare()
                goldCoinDialog?.dismiss()
            }
            dialogView.findViewById<View>(R.id.llContent).setOnClickListener {
                Router.toWelfare()
                goldCoinDialog?.dismiss()
            }
            goldCoinDialog = CusDialogBuilder(this).setLayoutView(dialogView).create()
        }
        goldCoinDialog?.show()
    }
    private fun showFragment(i: Int) {
        // Returns quietly before setupTabs has built the map, and with a log for an index that has
        // no fragment.
        val map = fragmentMap ?: return
        if (map[i] == null) {
            LogUtils.e("主页", "showFragment: $i 不可用！！！")
            return
        }
        // currentIndex changes only after the entry is found, so an unknown index keeps the
        // current selection.
        currentIndex = i
        val transaction = supportFragmentManager.beginTransaction()
        map.filterKeys { it != currentIndex }.values.forEach {
            if (it != null && it.isAdded) {
                transaction.hide(it)
            }
        }
        transaction.commitNowAllowingStateLoss()
        val fragment = map[currentIndex]
        if (fragment != null) {
            if (!fragment.isAdded) {
                transaction.add(R.id.flContainer, fragment)
            }
            transaction.show(fragment)
        }
        transaction.commitNowAllowingStateLoss()
    }
    private fun checkNotificationPermission(){
        // If notifications are not granted, the app's notification dialog is shown instead.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            showNotificationDialog()
            return
        }
    }

    private fun testFbDeepLink() {
        // The deferred link arrives in a callback; the coroutine moves the handling to the main
        // thread before it touches the config and navigates.
        AppLinkData.fetchDeferredAppLinkData(application) { appLinkData ->
            if (appLinkData != null) {
                appLinkData.targetUri?.let {
                    CoroutineScope(Dispatchers.Main).launch {
                        AppConfig.targetUrl = it.toString()
                        LogUtils.e("appLink:fetchDeferredAppLinkData",it.toString())
                        handleDeepLink(it.toString(),true)
                    }
                }
            }
        }
        // App link data on the launch intent is handled at once with needOpen false.
        val appLinkData = AppLinks.getAppLinkData(intent)
        if (appLinkData != null) {
            val target_url = appLinkData.getString("target_url", "")
            AppConfig.targetUrl = target_url
            LogUtils.e("appLink:getAppLinkData",target_url)
            handleDeepLink(target_url,false)
        }
    }

    private fun handleDeepLink(target_url: String,needOpen:Boolean) {
        // One-shot guard: only the first link per activity instance sets the deep-link state and
        // opens a video.
        if (deepLinkHandled) {
            return
        }
        deepLinkHandled=true
        deepLinkPending = true
        AppConfig.isDeep="1"
        EventPost.changeNetStatus(true)
        // For a link ending "?videoid=42&type=long", the player opens video 42 as a long video,
        // with video_frome_deep 1 when needOpen is true and 2 otherwise.
        val myuri = Uri.parse(target_url)
        val videoid = myuri.getQueryParameter("videoid")?:""
        val videoType = myuri.getQueryParameter("type")?:""

        // A missing or non-numeric videoid skips navigation, though the deep-link flags above are
        // already set.
        if(videoid.isNotEmpty() && videoid.toIntOrNull() != null){
            ARouter.getInstance().build("/detail/video_play_activity")
                .withInt("player_video_id",videoid.toInt())
                .withBoolean("is_long_video",videoType == "long")
                .withInt("video_frome_deep",if(needOpen) 1 else 2)
                .navigation(this@MainActivity)
        }
    }

    private fun showNotificationDialog() {
        // Marked before showing, so a later denied permission result does not show a second
        // dialog.
        notifDialogShown = true
        this@MainActivity.showNotifDialog()
    }
    fun initData() {
        // ARouter fills this activity's injected fields from the launching intent.
        ARouter.getInstance().inject(this@MainActivity)
    }
    override fun onBackPressed() {
        // Back never closes the activity directly; the dialog's left button is the path that runs
        // the default back handling.
        showGoldCoinDialog()
    }

    fun setTabIndex(index: Int){
        // Runs on lifecycleScope, so the switch is dropped if the activity is destroyed first; the
        // fragment is shown before the tab bar is moved to match.
        lifecycleScope.launch(Dispatchers.Main) {
            showFragment(index)
            binding.navView.currentItem = index
        }
    }
}
