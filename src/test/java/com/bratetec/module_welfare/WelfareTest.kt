/*
 * Robolectric tests of the welfare and lottery screens against the stub server: sign-in,
 * ad-rewarded tasks, watch milestones, the lottery wheel and the adapter's progress and label
 * rules. Helpers open the screens and wait until the server's task list is bound, read the user's
 * server-side record to check coins and counts, and move the main looper's clock with advance so
 * that timed ad playback runs in simulated time. A test that needs a particular server answer
 * edits the stub state before opening a screen.
 */
package com.bratetec.module_welfare

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.applovin.mediation.ads.MaxRewardedAd
import com.bratetec.module_welfare.adapter.WelfareAdapter
import com.bratetec.module_welfare.bean.Daily
import com.bratetec.module_welfare.bean.DailyContent
import com.example.stubserver.StubServer
import com.example.stubserver.Watch
import com.example.stubserver.WelfareRoutes
import com.example.testing.AppTest
import com.google.gson.JsonArray
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.preference.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import com.obvovan.base.R as BaseR

/** The screens time their ads with System.currentTimeMillis: instrumented, it follows the looper's clock. */
@Config(instrumentedPackages = ["com.bratetec.module_welfare"])
class WelfareTest : AppTest() {
    /**
     * The stub server's record of the current user, keyed by the device's uuid; getValue throws if
     * the server holds no such user.
     */
    private val user get() = StubServer.state.users.getValue(UserPreferences.uuid)
    /**
     * The welfare counters the stub keeps in the user's extra map; the cast throws if they are
     * absent.
     */
    private val welfare get() = user.extra["welfare"] as WelfareRoutes.State
    /**
     * Text of tvGold in the most recent dialog, or null when no dialog has shown or it lacks that
     * view; tests compare it with the reward, such as "+10".
     */
    private val dialogGold get() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(BaseR.id.tvGold)?.text?.toString()

    /**
     * idleFor runs the tasks due within ms and moves the looper clock on by ms, which is what lets
     * ad playback finish without waiting in real time.
     */
    private fun advance(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun openWelfare(): WelfareActivity {
        val a = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        // Six rows mean the daily tasks have come from the server and been bound; before that the
        // adapter is missing or empty.
        waitUntil { a.binding.rvDayWelfare.adapter?.itemCount == 6 }
        return a
    }

    private fun tapTask(a: WelfareActivity, type: Int) {
        // indexOfFirst gives -1 when no task has this type, and the view holder lookup below then
        // returns null, so the !! fails the test.
        val pos = (a.binding.rvDayWelfare.adapter as WelfareAdapter).items.indexOfFirst { it.type == type }
        a.binding.rvDayWelfare.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById<View>(R.id.llStatus)!!.performClick()
    }

    /** Opens the lottery as the welfare screen's lottery task does. */
    private fun openLottery(): LotteryDrawActivity {
        val w = openWelfare()
        // lotteryDataBean is private, so it is read by reflection; the test waits for it before
        // tapping the lottery task, type 5.
        val data = WelfareActivity::class.java.getDeclaredField("lotteryDataBean").apply { isAccessible = true }
        waitUntil { data.get(w) != null }
        tapTask(w, 5)
        // The activity the welfare screen started is taken from the shadow application and built
        // from that intent, so the lottery screen gets the same extras it would in the app.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(LotteryDrawActivity::class.java, intent).setup().get()
    }

    private fun press(v: View) {
        // A down and an up touch are dispatched instead of performClick, so that listeners on the
        // touch events themselves also run.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
    }

    @Test
    fun signInShowsTheCoinDialog() {
        val a = openWelfare()
        assertEquals("+10", a.binding.itemSign1.itemName.text.toString())
        assertEquals("Signed in for 0 day(s)", a.binding.tvDaySign.text.toString())
        a.binding.btnSign.performClick()
        waitUntil { !a.binding.btnSign.isEnabled }
        assertEquals("+10", dialogGold)
        assertEquals("Signed in for 1 day(s)", a.binding.tvDaySign.text.toString())
        // The user starts with 100 coins, as the ad test also asserts, so one sign-in of +10
        // leaves 110.
        assertEquals(110, user.coins)
    }

    @Test
    fun drawTurnsTheWheelToTheServersPrize() {
        UserPreferences.userInfo = UserInfoEntity(id = 1)
        // Only the VIP prize can come up.
        StubServer.state.seed.json["prizes"].asJsonArray.forEach {
            // Weight 1 for prize_type 3 and 0 for the rest leaves that prize as the only possible
            // draw.
            it.asJsonObject.addProperty("weight", if (it.asJsonObject["prize_type"].asInt == 3) 1 else 0)
        }
        val a = openLottery()
        assertEquals("Draws left today: 3", a.binding.tvLotteryDrawNum.text.toString())
        press(a.binding.ivStart)
        // Each round gives the wheel 200 ms of looper time to turn; the 20 s limit is real time.
        waitUntil(20_000) { advance(200); dialogGold == "+VIP" }
        assertEquals("Draws left today: 2", a.binding.tvLotteryDrawNum.text.toString())
        assertEquals(3, user.isPermanent)
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.tvNext)!!.performClick()
        // The server records the VIP level at once, and the local user info holds it by the time
        // the dialog's tvNext has been tapped.
        assertEquals(3, UserPreferences.userInfo?.isPermanent)
    }

    @Test
    fun adapterRules() {
        // A watch task without nodes still shows its row.
        StubServer.state.seed.list("tasks").first { it["type"].asInt == 4 }.add("goals", JsonArray())
        val adapter = openWelfare().binding.rvDayWelfare.adapter as WelfareAdapter
        // The documented example: goals 0, 10, 20, 30 and 15 of 30 watched, halfway between the second and third nodes.
        val goals = listOf(0, 10, 20, 30).map { DailyContent("", 0, it, 1) }
        // The expected 49 follows the adapter's node rule rather than plain 15 / 30 = 50 percent.
        assertEquals(49, adapter.calcProgress(Daily(4, "", "", 0, 15, 30, 1, goals)))
        // One node: the bar runs from its goal to the total.
        assertEquals(50, adapter.calcProgress(Daily(4, "", "", 0, 15, 20, 1, listOf(DailyContent("", 0, 10, 1)))))
        // One more ad watched of three leaves two.
        assertEquals(2, adapter.changeAdNotice())
        val tv = TextView(RuntimeEnvironment.getApplication())
        // Each (type, status) pair restyles the same TextView, whose text is read right after the
        // call; type 3 with status 1 gives "Claim" and with status 2 gives "Claimed".
        val texts = listOf(5 to 3, 3 to 1, 3 to 2, 2 to 1, 7 to 1, 2 to 2, 6 to 3).map { (type, status) ->
            adapter.setStatusStyle(tv, tv, status, type)
            tv.text.toString()
        }
        assertEquals(listOf("Take a look", "Claim", "Claimed", "Go", "Turn on", "Claim", "Claimed"), texts)
    }

    @Test
    fun adTaskClaimsAfterTheAdAndARefusedClaimCountsAnAdError() {
        val a = openWelfare()
        tapTask(a, 3)
        // After 1 s of the ad the coins are still 100, because the reward is claimed only once the
        // ad has run its full LENGTH_MS.
        advance(1000)
        assertEquals(100, user.coins)
        advance(MaxRewardedAd.LENGTH_MS)
        waitUntil { dialogGold == "+10" }
        assertEquals(110, user.coins)
        // "Watch another" shows the next ad; the server refuses its claim.
        welfare.ads = 3
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.tvNext)!!.performClick()
        advance(MaxRewardedAd.LENGTH_MS + 1000)
        // The refused claim raises adWelfareWatchErrorNum to 1; idle then lets the toast, posted
        // to the looper, show.
        waitUntil { UserPreferences.adWelfareWatchErrorNum == 1 }
        idle()
        assertEquals("Could not claim the reward, please try again", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun watchTaskShowsOneDialogPerReachedNodeInTurn() {
        // Seeds a watch record under drama 42 that reaches two nodes of the watch task, giving
        // dialogs of +5 and then +10, so 100 + 5 + 10 = 115 coins.
        StubServer.state.user(UserPreferences.uuid).history[42] = Watch(4203, 3)
        val a = openWelfare()
        tapTask(a, 4)
        waitUntil { dialogGold == "+5" }
        ShadowDialog.getLatestDialog().findViewById<View>(BaseR.id.tvNext)!!.performClick()
        assertEquals("+10", dialogGold)
        assertEquals(115, user.coins)
    }

    @Test
    fun anAdFreeClaimIsTheOnlyClaimWhilePending() {
        // With one ad error counted, the ad task claims directly, with no ad, and a success resets
        // the count to 0.
        UserPreferences.adWelfareWatchErrorNum = 1
        val a = openWelfare()
        // The server holds its answers until both taps are in, so the claim is still pending at the second.
        synchronized(StubServer) {
            tapTask(a, 3)
            a.binding.btnSign.performClick()
        }
        waitUntil { dialogGold == "+10" }
        assertEquals(110, user.coins)
        // The sign button tapped while the claim was pending stays enabled, so no sign-in ran.
        assertTrue(a.binding.btnSign.isEnabled)
        assertEquals(0, UserPreferences.adWelfareWatchErrorNum)
    }

    @Test
    fun anAdClosedTooSoonGivesNoDrawAndFreesTheStartButton() {
        val a = openLottery()
        press(a.binding.ivStart)
        // The first draw needs no ad, so the count drops from 3 to 2.
        waitUntil(20_000) { advance(200); a.binding.tvLotteryDrawNum.text.toString() == "Draws left today: 2" }
        press(a.binding.ivStart)
        advance(1000)
        // One second into the second draw's ad, the start button is still disabled.
        assertFalse(a.binding.ivStart.isEnabled)
        a.onHidden(2) // the user closes the ad after a second
        idle()
        assertEquals(RuntimeEnvironment.getApplication().getString(BaseR.string.ad_play_error), ShadowToast.getTextOfLatestToast())
        assertTrue(a.binding.ivStart.isEnabled)
        // Only the first, free draw reached the server.
        assertEquals(1, welfare.draws)
    }

    @Test
    fun lotteryFirstDrawIsFreeLaterOnesFollowAnAdUnlessAnAdFailed() {
        val a = openLottery()
        val drawsLeft = { n: Int -> waitUntil(20_000) { advance(200); a.binding.tvLotteryDrawNum.text.toString() == "Draws left today: $n" } }
        // The clock stands still in waitUntil: no ad can play meanwhile.
        press(a.binding.ivStart)
        // The first draw reaches the server without the looper clock moving.
        waitUntil { welfare.draws == 1 }
        drawsLeft(2)
        press(a.binding.ivStart)
        advance(1000)
        // After 1 s of the ad the second draw has not been sent; it goes once LENGTH_MS more has
        // passed.
        assertEquals(1, welfare.draws)
        advance(MaxRewardedAd.LENGTH_MS)
        drawsLeft(1)
        UserPreferences.adLotteryErrorNum = 1
        press(a.binding.ivStart)
        // With one ad error counted, the third draw goes straight to the server, and the count is
        // reset to 0.
        waitUntil { welfare.draws == 3 && UserPreferences.adLotteryErrorNum == 0 }
    }
}
