/*
 * Robolectric tests of the main screen: tab switching, the screens that notification targets and
 * deep links open, the back-press retention dialog, the notification permission dialog, the
 * restart on a configuration change and the profile refresh after billing connects. launch starts
 * MainActivity from the launcher intent, optionally altered, and idles the looper. opened drains
 * the shadow application's queue of started activities and keeps those of one class, so each call
 * sees only the starts since the previous call.
 */
package com.drarobex.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.bratetec.module_welfare.WelfareActivity
import com.drarobex.main.ui.MainActivity
import com.example.firebase.eventPoint.FireBaseUtils
import com.example.stubserver.StubServer
import com.example.testing.AppTest
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.bean.BillingConnectEvent
import com.obvovan.base.preference.UserPreferences
import com.obvovan.detail.play.VideoPlayActivity
import com.obvovan.home.ui.main.HomeFragment
import com.obvovan.main.R
import com.obvovan.profile.profile.ui.ProfileFragment
import com.obvovan.profile.recharge.RechargeActivity
import com.obvovan.profile.recharge.VipOpenActivity
import com.obvovan.search.ui.main.SearchTabFragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import com.obvovan.base.R as BaseR

class MainActivityTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Starts MainActivity from the launcher intent, changed by [change]. */
    private fun launch(change: Intent.() -> Unit = {}): ActivityController<MainActivity> {
        // The package manager's launcher intent; the !! fails the test if there is none. change
        // adds extras or data before the activity is created.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(change)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }
    }

    /** The intents of the activities of class [cls] started since the last look. */
    private fun opened(cls: Class<*>) =
        generateSequence { shadowOf(app).nextStartedActivity }.filter { it.component?.className == cls.name }.toList()

    @Test
    fun homeShowsFirstAndTabsShowTheirPages() {
        val a = launch().get()
        // Only fragments in flContainer that are not hidden count, since switching tabs hides the
        // other pages rather than removing them.
        fun shown() = a.supportFragmentManager.fragments.filter { it.id == R.id.flContainer && !it.isHidden }.map { it.javaClass }
        assertEquals(listOf(HomeFragment::class.java), shown())
        a.binding.navView.getChildAt(1).performClick()
        assertEquals(listOf(SearchTabFragment::class.java), shown())
        a.binding.navView.getChildAt(2).performClick()
        assertEquals(listOf(ProfileFragment::class.java), shown())
    }

    @Test
    fun notificationTargetOpensItsScreen() {
        // The target has three colon-separated parts here, and the player gets drama 42 as a long
        // video.
        val c = launch { putExtra("targetActivity", "videoPlay:long:42") }
        val play = opened(VideoPlayActivity::class.java).single()
        assertEquals(42, play.getIntExtra("player_video_id", 0))
        assertTrue(play.getBooleanExtra("is_long_video", false))
        // A pending notification value is acted on at the next intent, even an empty one, and is
        // then cleared to "".
        FireBaseUtils.getInstance().mFirebaseReceptionNotificationValue = "recharge"
        c.newIntent(Intent())
        assertEquals(1, opened(RechargeActivity::class.java).size)
        assertEquals("", FireBaseUtils.getInstance().mFirebaseReceptionNotificationValue)
        // A targetActivity extra on a new intent is followed as well, so a running activity also
        // opens the screen.
        c.newIntent(Intent().putExtra("targetActivity", "vipOpen"))
        assertEquals(1, opened(VipOpenActivity::class.java).size)
    }

    @Test
    fun videoPlayTargetWithTwoPartsOpensNothing() {
        launch { putExtra("targetActivity", "videoPlay:42") }
        assertTrue(opened(VideoPlayActivity::class.java).isEmpty())
    }

    @Test
    fun deepLinkOpensThePlayerOncePerActivity() {
        // The query's videoid and type reach the player, with video_frome_deep 1, and the whole
        // URL is kept in AppConfig.targetUrl with isDeep set to "1".
        val c = launch { data = Uri.parse("app://x?videoid=42&type=long") }
        val play = opened(VideoPlayActivity::class.java).single()
        assertEquals(42, play.getIntExtra("player_video_id", 0))
        assertEquals(1, play.getIntExtra("video_frome_deep", 0))
        assertEquals("app://x?videoid=42&type=long", AppConfig.targetUrl)
        assertEquals("1", AppConfig.isDeep)
        c.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("app://x?videoid=7")))
        // A second deep link to the same activity opens no player.
        assertTrue(opened(VideoPlayActivity::class.java).isEmpty())
    }

    @Test
    fun appLinkDataOpensThePlayerAsNotNeedOpen() {
        // An al_applink_data bundle's target_url is followed too; type=short gives is_long_video
        // false, and video_frome_deep is 2 instead of 1.
        launch { putExtra("al_applink_data", Bundle().apply { putString("target_url", "app://x?videoid=7&type=short") }) }
        val play = opened(VideoPlayActivity::class.java).single()
        assertEquals(7, play.getIntExtra("player_video_id", 0))
        assertFalse(play.getBooleanExtra("is_long_video", true))
        assertEquals(2, play.getIntExtra("video_frome_deep", 0))
    }

    @Test
    fun backShowsTheRetentionDialog() {
        val a = launch().get()
        a.onBackPressed()
        val d = ShadowDialog.getLatestDialog()
        // The right button opens the welfare screen and closes the dialog.
        d.findViewById<View>(R.id.tv_gold_coin_right).performClick()
        assertEquals(1, opened(WelfareActivity::class.java).size)
        assertFalse(d.isShowing)
        a.onBackPressed()
        // The second back press shows the same dialog object again, so d still reaches its left
        // button, which finishes the activity.
        d.findViewById<View>(R.id.tv_gold_coin_left).performClick()
        assertTrue(a.isFinishing)
    }

    @Test
    fun notificationDialogAsksForThePermissionOnce() {
        val a = launch().get()
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.tvOpen).performClick()
        // The dialog's tvOpen asks for the permission with request code 10010.
        assertEquals(10010, shadowOf(a).lastRequestedPermission.requestCode)
        a.onRequestPermissionsResult(10010, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))
        // After a denial only one permission dialog has ever shown, so a denial does not bring it
        // back.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(BaseR.id.tvOpen) != null })
    }

    @Test
    fun configurationChangeRestartsTheApp() {
        // Opened first so the test can check that the restart also finishes screens other than
        // MainActivity.
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        val c = launch()
        c.configurationChange(Configuration(c.get().resources.configuration).apply { fontScale = 1.3f })
        val restart = opened(MainActivity::class.java).single()
        // The restart intent carries FLAG_ACTIVITY_CLEAR_TASK, clearing the task of the old
        // screens.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertTrue(c.get().isFinishing)
        assertTrue(welfare.isFinishing)
    }

    @Test
    fun billingConnectionRefreshesTheProfile() {
        val a = launch().get()
        // The profile fragment is already added, though hidden, so it can refresh without its tab
        // being shown.
        val profile = a.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        waitUntil { profile.binding.userName.text.isNotEmpty() }
        // Forty short rounds of idling let the profile's first requests settle, so 777 can only
        // come from the refresh the event starts.
        repeat(40) { idle(); Thread.sleep(5) }
        StubServer.state.users.getValue(UserPreferences.uuid).coins = 777
        EventBus.getDefault().post(BillingConnectEvent(true))
        waitUntil { profile.binding.tvGold.text.contains("777") }
    }
}
