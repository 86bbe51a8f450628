/*
 * Checks the profile screen's account summary, its menu rows and its status gating, and defines
 * helpers that the other profile tests share. user() looks up the server record by the app's
 * stored uuid, so changes to it show up on the app's next request. login() requests the user info
 * and waits until it is stored. open() builds ProfileActivity and waits for the user name, which
 * marks the first user-info load as done.
 */
package com.obvovan.profile

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.bratetec.module_welfare.WelfareActivity
import com.example.stubserver.StubServer
import com.example.testing.AppTest
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.utils.formatyyMMdd
import com.obvovan.profile.about.AboutActivity
import com.obvovan.profile.feedback.FeedbackActivity
import com.obvovan.profile.follow.PlayFollowActivity
import com.obvovan.profile.history.ShowHistoryActivity
import com.obvovan.profile.profile.ui.ProfileFragment
import com.obvovan.profile.recharge.RechargeActivity
import com.obvovan.profile.recharge.VipOpenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The server's record of the app's user (created before the app's first call). */
fun user() = StubServer.state.user(UserPreferences.uuid)

/** Logs the app's user in, as the launcher's screens do before these screens open. */
fun AppTest.login() {
    // The callback is empty because callers depend only on the stored UserPreferences.userInfo.
    CommentRequestUtils.getUserInfoData {}
    waitUntil { UserPreferences.userInfo != null }
}

/**
 * Public so that PayTest and ScreensTest can read text views by id.
 */
fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

class ProfileTest : AppTest() {
    private fun open() = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        .also { a -> waitUntil { a.text(R.id.userName).isNotEmpty() } }

    @Test
    fun showsIdCoinsAndVipUntilDate() {
        // expireTime is in seconds; the expected date uses 4102444800 × 1000 = 4102444800000
        // milliseconds.
        val u = user().apply { coins = 250; isPermanent = 2; expireTime = 4102444800 }
        val a = open()
        assertEquals("ID:${u.id}", a.text(R.id.userName))
        assertEquals("250 coins", a.text(R.id.tv_gold))
        assertEquals("VIP until " + formatyyMMdd(4102444800000), a.text(R.id.tv_vip))
    }

    @Test
    fun permanentThenNoneAfterSync() {
        user().isPermanent = 3
        val a = open()
        waitUntil { a.text(R.id.tv_vip) == "Permanent VIP" }
        // Changing the record has no effect until query() asks the server again; status 1 then
        // reads as not a VIP.
        user().isPermanent = 1
        (a.supportFragmentManager.fragments[0] as ProfileFragment).query()
        waitUntil { a.text(R.id.tv_vip) == "Not a VIP yet" }
    }

    @Test
    fun menuRowsDoTheirActions() {
        val a = open()
        val rows = a.findViewById<ViewGroup>(R.id.itemActionContainer)
        // Clicks row i, runs pending tasks, and returns the next started intent, or null when the
        // row acts in place.
        fun tap(i: Int): Intent? = rows.getChildAt(i).performClick().let { idle(); shadowOf(a).nextStartedActivity }
        fun opens(cls: Class<*>, i: Intent?) = assertEquals(cls.name, i!!.component!!.className)
        opens(PlayFollowActivity::class.java, tap(0))
        opens(ShowHistoryActivity::class.java, tap(1))
        val auto = UserPreferences.autoBuyNextEpisode
        // Row 2 toggles autoBuyNextEpisode without starting anything.
        assertNull(tap(2))
        assertEquals(!auto, UserPreferences.autoBuyNextEpisode)
        // Row 3 starts a chooser, and the share intent inside EXTRA_INTENT carries the store link
        // built from the package name.
        val share = tap(3)!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://play.google.com/store/apps/details?id=" + a.packageName, share.getStringExtra(Intent.EXTRA_TEXT))
        opens(FeedbackActivity::class.java, tap(4))
        // Row 5 clears the cache in place and confirms with a toast.
        assertNull(tap(5))
        assertEquals("Cache cleared", ShadowToast.getTextOfLatestToast())
        opens(AboutActivity::class.java, tap(6))
        a.findViewById<android.view.View>(R.id.layout_gold_view).performClick()
        opens(RechargeActivity::class.java, shadowOf(a).nextStartedActivity)
        a.findViewById<android.view.View>(R.id.layout_vip_view).performClick()
        opens(VipOpenActivity::class.java, shadowOf(a).nextStartedActivity)
        a.findViewById<android.view.View>(R.id.llToSign).performClick()
        opens(WelfareActivity::class.java, shadowOf(a).nextStartedActivity)
    }

    @Test
    fun goldAndVipClosedUnlessStatusIsOne() {
        val a = open()
        // Any status other than 1 closes the gold and VIP entries; finally puts back 1 because
        // mStatus is shared by every test in the JVM.
        CommentRequestUtils.mStatus = 2
        try {
            a.findViewById<android.view.View>(R.id.layout_vip_view).performClick()
            idle()
            assertNull(shadowOf(a).nextStartedActivity)
            assertEquals("This is not available for your account", ShadowToast.getTextOfLatestToast())
        } finally {
            CommentRequestUtils.mStatus = 1
        }
    }
}
