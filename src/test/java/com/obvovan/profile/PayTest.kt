/*
 * Exercises the recharge and VIP screens from choosing a product to the server crediting it.
 * Tapping pay ends at the toast saying billing is not available, so deliver() hands
 * BillingClientLifecycle a purchase as the store's callback would. The app sends that order to
 * StubServer and then shows the result. open() logs in and waits for both products before choose()
 * taps a row.
 */
package com.obvovan.profile

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.testing.AppTest
import com.obvovan.base.billing.BillingClientLifecycle
import com.obvovan.base.billing.VipViewModel
import com.obvovan.base.config.AppConfig
import com.obvovan.profile.recharge.RechargeActivity
import com.obvovan.profile.recharge.VipOpenActivity
import com.obvovan.profile.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PayTest : AppTest() {
    /** What Google Play would deliver after a purchase of [productId]. */
    private fun deliver(productId: String) {
        // The order id and the product id both derive from productId; a purchaseState of 0 marks
        // the purchase as completed in the billing library's JSON.
        val json = """{"orderId":"GPA.$productId","productId":"$productId","purchaseToken":"t","purchaseState":0}"""
        // Calls the purchases listener directly with an OK result, which is the path a completed
        // store purchase takes.
        BillingClientLifecycle.getInstance(RuntimeEnvironment.getApplication()).onPurchasesUpdated(
            BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(), mutableListOf(Purchase(json, "sig")))
    }

    private fun <T : Activity> open(cls: Class<T>): T {
        login()
        val a = Robolectric.buildActivity(cls).setup().get()
        // Both tested screens list two products in rvRecharge, at positions 0 and 1.
        waitUntil { a.findViewById<RecyclerView>(R.id.rvRecharge).adapter!!.itemCount == 2 }
        return a
    }

    private fun Activity.choose(i: Int) {
        val list = findViewById<RecyclerView>(R.id.rvRecharge)
        // Row holders exist only after the list has been laid out, hence the wait.
        waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        list.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
    }

    @Test
    fun rechargeChoosesPaysAndCreditsDeliveredPurchase() {
        val a = open(RechargeActivity::class.java)
        assertEquals("Balance: 100 coins", a.text(R.id.tvMoney))
        // The second product costs $4.99 and adds 500 coins, taking the balance from 100 to 600.
        a.choose(1)
        assertEquals("$4.99", a.text(R.id.tv_pay_price))
        a.findViewById<View>(R.id.tvPay).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Google Play billing is not available" }
        deliver("coins_500")
        waitUntil { a.text(R.id.tvMoney) == "Balance: 600 coins" }
        assertEquals(600, user().coins)
    }

    @Test
    fun rechargeEstimatesBalanceWhenUserInfoHasNoMoney() {
        val a = open(RechargeActivity::class.java)
        a.findViewById<View>(R.id.tvPay).performClick()
        deliver("coins_100")
        // 100 + 100 = 200 on the server shows that the order arrived.
        waitUntil { user().coins == 200 }
        // The order has reached the server; the user info asked for afterwards does not.
        AppConfig.serverAddress = "http://127.0.0.1:1/"
        waitUntil { a.text(R.id.tvMoney) == "Balance: 200 coins" }
    }

    @Test
    fun vipPermanentGoesThroughServerOrder() {
        val a = open(VipOpenActivity::class.java)
        // The screen's own user-info refresh lands first, so it cannot overwrite the purchase's state.
        waitUntil { ViewModelProvider(a)[VipViewModel::class.java].refUserInfo.value == true }
        assertEquals("VIP not opened", a.text(R.id.tv_Vip))
        a.choose(1)
        a.findViewById<View>(R.id.tvPay).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "Google Play billing is not available" }
        deliver("vip_forever")
        waitUntil { a.text(R.id.tv_Vip) == "Permanent VIP" }
        // isPermanent 3 is the value ProfileTest also shows as "Permanent VIP".
        assertEquals(3, user().isPermanent)
        a.findViewById<View>(R.id.tvPrivacy).performClick()
        val web = shadowOf(a).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals("Privacy Policy", web.getStringExtra("title"))
        a.findViewById<ImageView>(com.obvovan.base.R.id.ivTitleRight).performClick()
        // The right title icon starts a view intent whose URI contains "subscriptions".
        assertTrue(shadowOf(a).nextStartedActivity.data.toString().contains("subscriptions"))
    }

    @Test
    fun vipRefusesSecondPermanentPurchase() {
        // With permanent VIP already stored, choosing the permanent product and paying only shows
        // a refusal toast.
        user().isPermanent = 3
        val a = open(VipOpenActivity::class.java)
        a.choose(1)
        a.findViewById<View>(R.id.tvPay).performClick()
        idle()
        assertEquals("You are already a permanent VIP", ShadowToast.getTextOfLatestToast())
    }
}
