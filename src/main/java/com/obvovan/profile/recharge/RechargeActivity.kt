/*
 * Shows the coin recharge screen and buys the chosen coin package through Google Play Billing.
 * onCreate sets up the title bar, the balance, the package and pay-type lists and the pay button,
 * then calls initData. initData registers the purchase listener, observes the view model, loads
 * the package list and subscribes to the server's notify stream. A pay tap marks purchaseRequested
 * and stores the chosen bean in the view model; billing parameters arriving on buyEvent start the
 * Play flow. A completed purchase is sent to the server, and the notify stream's success path
 * refreshes the balance. In audit mode, prices come from Play product details instead of the
 * server's price fields.
 */
package com.obvovan.profile.recharge

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.base.GPayResult
import com.obvovan.base.billing.BillingClientLifecycle
import com.obvovan.base.billing.GoogleGoodsUtils
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.business.subscribe
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.EventPost
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.RouterConstant
import com.obvovan.base.utils.ActivityUtils
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.ClickUtils
import com.obvovan.base.utils.setClick
import com.obvovan.profile.R
import com.obvovan.profile.databinding.ActivityRechargeBinding
import com.obvovan.profile.model.RechargeViewModel
import com.obvovan.profile.recharge.adapter.PayTypeAdapter
import com.obvovan.profile.recharge.adapter.RechargeAdapter
import com.example.firebase.eventPoint.EventPointUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/user/recharge")
class RechargeActivity : BaseViewBindingActivity<ActivityRechargeBinding>(ActivityRechargeBinding::inflate) {
    /**
     * Created lazily on first access, so the provider is only asked once the activity exists.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(RechargeViewModel::class.java)
    }

    var payTypeAdapter: PayTypeAdapter? = null

    var rechargeAdapter: RechargeAdapter? = null

    /**
     * 在购买流程中标记 true（仅在用户发起支付时触发）
     */
    private var purchaseRequested  = false

    //谷歌支付内购返回的购买数据
    private var lastPurchase: Purchase? = null

    /**
     * Seeded from stored user info in onCreate; when the refreshed user info has no money, the
     * selected package's coins are added to it locally.
     */
    private var coinBalance = 0 //当前金币总量

    /**
     * Package list from the server; in audit mode queryProductDetails fills each bean's
     * googlePrice and then submits this same list to the adapter.
     */
    private var rechargeBeans: MutableList<RechargeBean> = mutableListOf()

    /**
     * Position in rechargeAdapter's items; it starts at 0, so paying without tapping a row buys
     * the first package.
     */
    private var selectedIndex = 0

    /**
     * Must run after onCreate has built the adapters and bindings, because its callbacks read
     * rechargeAdapter and binding.
     */
    fun initData() {
        BillingClientLifecycle.getInstance(application).setOnMyPurchasesUpdatedListener(object : BillingClientLifecycle.OnMyPurchasesUpdatedListener {
            override fun onSuccess(purchases: MutableList<Purchase>?) {
                // The listener sits on the application-wide billing client, so updates are ignored
                // unless this screen's pay button started a purchase.
                if (!purchaseRequested) {
                    return
                }
                if (!purchases.isNullOrEmpty()) {
                    // Only the first purchase in the update is used.
                    lastPurchase = purchases[0]
                    val googlePayResult = (Gson().fromJson(purchases.first().originalJson, GPayResult::class.java))
                    // A purchase whose parsed JSON has no orderId only shows the slow-payment
                    // toast and is not sent to the server.
                    if (TextUtils.isEmpty(googlePayResult.orderId)) {
                        lifecycleScope.launch(Dispatchers.IO) {
                            AppToast.show(ActivityUtils.getTopActivity(), getString(com.obvovan.base.R.string.str_slow_gp))
                        }

                    } else {
                        // Server check of the purchase; its result arrives through the stream
                        // subscribed below.
                        viewModel.getNotifyGoogle(googlePayResult, googlePayResult.orderId)
                    }
                }
            }

            override fun onFailed() {
                // Cleared on failure so later billing updates are ignored until the next pay tap.
                purchaseRequested = false
            }
        })

        // Any emission shows the Google error toast; the emitted value is not read.
        viewModel.isGoogeServer().observe(this) {
            AppToast.show(this, getString(com.obvovan.base.R.string.google_error))
        }

        // Null parameters are skipped, so no billing flow starts for them.
        viewModel.buyEvent.observe(this, Observer { params ->
            params?.let {
                launchBillingFlow(this, params)
            }
        })

        //商品列表
        GoogleGoodsUtils.getGoogleGoodsList {
            // Packages with an empty store id are left out of this query but still kept in
            // rechargeBeans and shown in the list.
            val ids: MutableList<String> = mutableListOf() //内购商品id
            it.coin_products?.let {
                for (bean in it) {
                    if (bean.third_product_id.isNotEmpty()) {
                        ids.add(bean.third_product_id)
                    }
                }
            }
            ApplicationContext.billingClientLifecycle.querySkuDetails(ids)
            this.rechargeBeans = it.coin_products?.toMutableList() ?: mutableListOf()
            // In audit mode the list stays empty until Play prices are fetched; otherwise server
            // prices are shown at once.
            if (AppConfig.mIsAudit) {
                queryProductDetails()
            } else {
                rechargeAdapter?.submitList(it.coin_products)
                if (rechargeBeans.isNotEmpty()) {
                    // With pricePrefix null and price "4.99", the label reads "$4.99".
                    binding.tvPayPrice.text = (rechargeBeans[0]?.pricePrefix ?: "$") + (rechargeBeans[0]?.price ?: "")
                }
            }
        }

        subscribe(viewModel.getNotifyGoogle(), onError = {
            AppToast.show(this, getString(com.obvovan.base.R.string.cois_error))
        }, onNext = {
            AppToast.show(this, getString(com.obvovan.base.R.string.cois_success))
            CommentRequestUtils.getUserInfoData {
                // If the refreshed info has no money, the balance is computed locally, e.g. 100
                // coins plus a 50-coin package shows 150, then coinBalance is reloaded from stored
                // user info, or 0 if that is missing.
                if (it?.money.isNullOrEmpty()) {
                    //当前金币的总数
                    rechargeAdapter?.getItem(selectedIndex)?.let { bean ->
                        coinBalance += bean.coin_num.toInt()
                        binding.tvMoney.text = String.format(getString(com.obvovan.base.R.string.str_mywallet_gold), coinBalance.toString())
                        coinBalance = UserPreferences.getUserInfo()?.money?.toIntOrNull() ?: 0
                    }
                } else {
                    binding.tvMoney.text = String.format(getString(com.obvovan.base.R.string.str_mywallet_gold), it?.money)
                }
                EventPost.subjectGood(0)
                EventPointUtil.rechargePay()
            }

            viewModel.mRechargeBean?.let {
                // A null price is logged as 0.0; the product id is taken from the bean saved at
                // pay time.
                EventPointUtil.inAppPurchase(it.price?.toDouble() ?: 0.0, "recharge", it.third_product_id)
            }
        })

        EventPointUtil.clickRecharge()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).statusBarDarkFont(true).navigationBarColor(com.obvovan.base.R.color.white).transparentStatusBar().navigationBarDarkIcon(true).init()
        binding.includeTitle.findViewById<View>(com.obvovan.base.R.id.ivBack).setClick {
            finish()
        }

        val tvTitle =  binding.includeTitle.findViewById<TextView>(com.obvovan.base.R.id.tvTitle)
        val ivTitleRight =  binding.includeTitle.findViewById<ImageView>(com.obvovan.base.R.id.ivTitleRight)
        ivTitleRight.setImageResource(R.drawable.icon_belowmenu_settings)
        tvTitle.text = getString(com.obvovan.base.R.string.title_recharge)
        ivTitleRight.visibility = View.VISIBLE
        ivTitleRight.setClick {
            ARouter.getInstance().build(RouterConstant.Common.page_event_wall).navigation()
            EventPointUtil.clickAdWall()
        }


        // Missing or non-numeric money in stored user info gives a balance of 0.
        coinBalance = UserPreferences.getUserInfo()?.money?.toIntOrNull() ?: 0
        binding.tvMoney.text = String.format(getString(com.obvovan.base.R.string.str_mywallet_gold), coinBalance.toString())

        binding.rvRecharge.apply {
            layoutManager = LinearLayoutManager(this@RechargeActivity)
            // The audit flag is read once here; the adapter keeps the value it was given.
            rechargeAdapter = RechargeAdapter(AppConfig.mIsAudit)
            adapter = rechargeAdapter
            itemAnimator = null
        }
        // The label uses the Play formatted price in audit mode, otherwise prefix plus price;
        // selectedIndex is what the pay button later buys.
        rechargeAdapter?.setOnItemClickListener { adapter, _, position ->
            if (AppConfig.mIsAudit) {
                binding.tvPayPrice.text = adapter.getItem(position)?.googlePrice ?: ""
            } else {
                binding.tvPayPrice.text = (adapter.getItem(position)?.pricePrefix ?: "$") + (adapter.getItem(position)?.price ?: "")
            }
            rechargeAdapter?.setChoose(position)
            selectedIndex = position
        }

        binding.rvPayType.apply {
            layoutManager = LinearLayoutManager(this@RechargeActivity)
            payTypeAdapter = PayTypeAdapter()
            adapter = payTypeAdapter
        }

        // Only one pay type exists, and it is preselected.
        val types = mutableListOf<String>()
        types.add("Pay")
        payTypeAdapter?.submitList(types)
        payTypeAdapter?.setChoose(0)

        binding.tvPay.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(v: View?) {
                // An empty list returns before purchaseRequested is set, so no listener update is
                // accepted.
                if (rechargeAdapter?.items?.size == 0) {
                    return
                }
                purchaseRequested = true
                var bean = rechargeAdapter?.items?.get(selectedIndex)
                EventPointUtil.payRecharge(bean?.name ?: "")
                // Stored so the success path can log the purchase price and product id.
                viewModel.mRechargeBean = bean
                rechargeAdapter?.getItem(selectedIndex)?.let {
                    viewModel.buy(it.third_product_id)
                }
            }
        })

        initData()
    }

    /**
     * A response code of -1 from the app's billing wrapper shows the Google error toast; other
     * codes are left to the purchase listener.
     */
    private fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        val responseCode = ApplicationContext.billingClientLifecycle.launchBillingFlow(activity, params)
        if (responseCode == -1) {
            AppToast.show(this, getString(com.obvovan.base.R.string.google_error))
        }
    }

    /** 查询商品详情 **/
    private fun queryProductDetails() {
        // Every bean becomes a one-time in-app product query, including beans with an empty id.
        val products: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        rechargeBeans.forEach {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it.third_product_id)
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
            products.add(product)
        }
        if (products.isNotEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            // If the billing client is null, no query runs and, in audit mode, the list is never
            // submitted.
            ApplicationContext.billingClientLifecycle.getBillingClient()?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Beans are matched by product id; only a one-time offer's formatted price is
                    // copied, so unmatched beans keep their previous googlePrice.
                    for (details in productDetailsList) {
                        rechargeBeans.forEach { bean ->
                            if (details.productId == bean.third_product_id) {
                                details.oneTimePurchaseOfferDetails?.let { offerDetails ->
                                    bean.googlePrice = offerDetails.formattedPrice
                                }
                            }
                        }
                    }
                    if (rechargeBeans.isNotEmpty()) {
                        // Shows the first package's price, matching the default selectedIndex of
                        // 0.
                        binding.tvPayPrice.text = rechargeBeans[0]?.googlePrice ?: ""
                    }
                    rechargeAdapter?.submitList(rechargeBeans)
                }
            }
        }
    }
}
