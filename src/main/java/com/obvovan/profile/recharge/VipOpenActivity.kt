/*
 * Shows a membership purchase screen. It loads the plan list from the server and asks Google Play
 * Billing for product details, which fill in offer tokens and, in audit mode, Play-formatted
 * prices. The user picks one plan and pays. Subscription plans go through startPurchase, which
 * either starts a new subscription or replaces the one held in AppConfig.purchase. The permanent
 * plan goes through rechargeViewModel.buy, whose buyEvent leads to startBillingFlow. Results come
 * back through the purchase listener set in initData, which acts only while payPending is set and
 * is removed in onDestroy.
 */
package com.obvovan.profile.recharge

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.obvovan.base.R
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.base.CheckOrderEntity
import com.obvovan.base.base.GPayResult
import com.obvovan.base.billing.BillingClientLifecycle
import com.obvovan.base.billing.GoogleGoodsUtils
import com.obvovan.base.billing.VipBean
import com.obvovan.base.config.AppConfig
import com.obvovan.base.event.EventPost
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.ARouterUtils
import com.obvovan.base.router.Router
import com.obvovan.base.rpc.ResultState
import com.obvovan.base.utils.ActivityUtils
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.ClickUtils
import com.obvovan.base.utils.formatyyMMdd
import com.obvovan.base.utils.setClick
import com.obvovan.profile.databinding.ActivityVipopenBinding
import com.obvovan.profile.model.RechargeViewModel
import com.obvovan.base.billing.VipViewModel
import com.obvovan.profile.recharge.adapter.PayTypeAdapter
import com.obvovan.profile.recharge.adapter.VipOpenAdapter
import com.example.firebase.eventPoint.EventPointUtil
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/user/vipOpen")
class VipOpenActivity :
    BaseViewBindingActivity<ActivityVipopenBinding>(ActivityVipopenBinding::inflate) {
    /**
     * Stays empty until the subscription details query submits vipBeans, and the pay button does
     * nothing while it is empty.
     */
    var vipOpenAdapter: VipOpenAdapter? = null
    /**
     * Plans from the server. The billing callbacks change these same objects in place
     * (productDetails, offerToken, googlePrice) before the list reaches the adapter.
     */
    private var vipBeans: MutableList<VipBean> = mutableListOf()
    var payTypeAdapter: PayTypeAdapter? = null
    /**
     * Adapter position of the chosen plan. It starts at 0 to match the price first written to
     * tvPayPrice, which comes from vipBeans[0].
     */
    private var selectedIndex = 0
    /**
     * Set when a membership is opened on this screen, so that onDestroy posts the event only in
     * that case.
     */
    private var vipOpened = false
    private var lastPurchase: Purchase? = null
    private val rechargeViewModel by lazy {
        ViewModelProvider(this)[RechargeViewModel::class.java]
    }
    private val vipViewModel by lazy {
        ViewModelProvider(this)[VipViewModel::class.java]
    }
    /**
     * Gate for the shared purchase listener. The pay click sets it and onFailed clears it, so
     * purchase updates that arrive before the user taps pay here are ignored.
     */
    private var payPending = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            navigationBarColor(R.color.white)
            transparentStatusBar()
            navigationBarDarkIcon(true)
            init()
        }
        binding.includeTitle.findViewById<View>(R.id.ivBack).setClick() { finish() }
        val tvTitle = binding.includeTitle.findViewById<TextView>(R.id.tvTitle)
        val ivTitleRight = binding.includeTitle.findViewById<ImageView>(R.id.ivTitleRight)
        ivTitleRight.setImageResource(com.obvovan.profile.R.drawable.icon_belowmenu_settings)
        tvTitle.text = getString(R.string.title_vip_open)
        ivTitleRight.visibility = View.VISIBLE
        ivTitleRight.setClick() { ARouterUtils.toSet() }
        binding.tvAgreement.paintFlags =
            binding.tvAgreement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvPrivacy.paintFlags = binding.tvPrivacy.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvAgreement.setClick {
            val title = getString(R.string.str_user_agreement)
            Router.toWebView(title, "https://sites.example/view/terms")
        }
        binding.tvPrivacy.setClick {
            val title = getString(R.string.str_privacy_policy)
            Router.toWebView(title, "https://sites.example/view/privacy")
        }
        binding.rvRecharge.apply {
            layoutManager = LinearLayoutManager(this@VipOpenActivity)
            // Receives the audit flag, which decides whether rows show the Play price
            // (googlePrice) or the server price.
            vipOpenAdapter = VipOpenAdapter(AppConfig.mIsAudit)
            adapter = vipOpenAdapter
            // With no item animator, the notifyItemChanged and setChoose redraws happen in place
            // without a change animation.
            itemAnimator = null
            vipOpenAdapter?.setOnItemClickListener { adapter, view, position ->
                binding.tvPayPrice.text = if (AppConfig.mIsAudit) {
                    adapter.getItem(position)?.googlePrice ?: ""
                } else {
                    "${adapter.getItem(position)?.pricePrefix ?: "$"}${adapter.getItem(position)?.price ?: ""}"
                }
                vipOpenAdapter?.setChoose(position)
                selectedIndex = position
            }
        }
        binding.rvPayType.apply {
            layoutManager = LinearLayoutManager(this@VipOpenActivity)
            // Only one pay type, "Pay", is offered, and it is pre-selected at position 0.
            payTypeAdapter = PayTypeAdapter(1)
            adapter = payTypeAdapter
            payTypeAdapter?.submitList(mutableListOf<String>().apply {
                add("Pay")
            })
            payTypeAdapter?.setChoose(0)
        }

        binding.tvPay.setOnClickListener(object : ClickUtils.OnDebouncingClickListener() {
            override fun onDebouncingClick(view: View?) {
                // Empty items mean the subscription query has not yet submitted a list. Returning
                // here keeps get(selectedIndex) from running on an empty list.
                if (vipOpenAdapter?.items?.isEmpty() == true) {
                    return
                }
                // Set before either path so that the purchase listener accepts the result that
                // follows.
                payPending = true
                EventPointUtil.paySubscribe(vipOpenAdapter?.items?.get(selectedIndex)?.name ?: "")
                // The chosen plan is stored on vipViewModel. The listener and onResume read its
                // is_permanent flag to choose how results are handled.
                vipViewModel.mVipBean = vipOpenAdapter?.items?.get(selectedIndex)
                if (vipViewModel.mVipBean?.is_permanent == true) {
                    // A user whose isPermanent is 3, the value refreshVipStatus shows as
                    // permanent, gets a toast and no purchase starts.
                    if (UserPreferences.userInfo?.isPermanent == 3) {
                        AppToast.show(
                            this@VipOpenActivity,
                            getString(R.string.str_per_vip_again)
                        )
                        return
                    }
                    vipOpenAdapter?.getItem(selectedIndex)?.let {
                        // The permanent path asks the view model with the plan's third_product_id.
                        // The resulting BillingFlowParams come back through buyEvent to
                        // startBillingFlow.
                        rechargeViewModel.buy(it.third_product_id)
                    }
                } else {
                    startPurchase()
                }
            }
        })
        EventPointUtil.clickSubscribe()
        initData()
    }

    @SuppressLint("SetTextI18n")
    fun initData() {
        // The listener is set on the application-wide BillingClientLifecycle instance, so it must
        // be removed in onDestroy.
        BillingClientLifecycle.getInstance(application)
            .setOnMyPurchasesUpdatedListener(object :
                BillingClientLifecycle.OnMyPurchasesUpdatedListener {
                override fun onSuccess(purchases: MutableList<Purchase>?) {
                    if (!payPending) return
                    // For the permanent plan only the first purchase is used. Its originalJson is
                    // parsed into GPayResult to get the order id.
                    if (vipViewModel.mVipBean?.is_permanent == true && !purchases.isNullOrEmpty()) {
                        lastPurchase = purchases[0]
                        val gPayResult = Gson().fromJson(
                            purchases.first().originalJson,
                            GPayResult::class.java
                        )
                        // With no order id yet, the user only sees a toast. Nothing is sent to the
                        // server and payPending stays set.
                        if (TextUtils.isEmpty(gPayResult.orderId)) {
                            lifecycleScope.launch(Dispatchers.IO) {
                                withContext(Dispatchers.Main) {
                                    AppToast.show(
                                        ActivityUtils.getTopActivity(),
                                        getString(R.string.str_slow_gp)
                                    )
                                }
                            }
                        } else {
                            // Asks the server to check the order. The loading dialog shown next is
                            // closed by the notifyGoogle observer, whatever the result.
                            rechargeViewModel.getNotifyGoogle(gPayResult, gPayResult.orderId)
                            showDialog("")
                        }
                    } else {
                        // For subscriptions every purchase is stored, and the last one stays in
                        // AppConfig.purchase. startPurchase later reads that value to decide
                        // between a new purchase and a plan switch. A null list does nothing.
                        purchases?.forEach { purchase: Purchase? ->
                            AppConfig.purchase = purchase
                            UserPreferences.subscribeOTid = purchase?.purchaseToken
                            vipViewModel.paySuc(purchase)
                        }
                    }
                }

                override fun onFailed() {
                    // Clearing the gate makes later updates be ignored until the next pay tap.
                    payPending = false
                }

            })
        vipViewModel.openVip.observe(this) {
            if (it) {
                vipOpened = true
                AppToast.show(this, getString(R.string.vip_success))
                hideBanner(true)
            }
        }
        // Sets the label from cached user info now, and again each time refUserInfo emits true.
        refreshVipStatus()
        vipViewModel.refUserInfo.observe(this) {
            if (it) {
                refreshVipStatus()
            }
        }
        // When the plan list arrives, the subscription state is queried and the list is stored.
        // Outside audit mode the default price comes from the first plan, and then the Play
        // product details are requested.
        GoogleGoodsUtils.getGoogleGoodsList {
            vipViewModel.query()
            AppConfig.subscriptiongoods = it.vip_products
            vipBeans = it.vip_products?.toMutableList() ?: mutableListOf()
            if (!AppConfig.mIsAudit) {
                binding.tvPayPrice.text =
                    "${vipBeans[0].pricePrefix ?: "$"}${vipBeans[0].price ?: ""}"
            }
            val productIds = mutableListOf<String>()
            // Only the permanent plan's id is passed to querySkuDetails.
            productIds.add(it.vip_products?.firstOrNull { it.is_permanent }?.third_product_id.toString())
            ApplicationContext.billingClientLifecycle.querySkuDetails(productIds)
            queryProductDetails()
        }
        // Carries the billing parameters produced by rechargeViewModel.buy for the permanent plan.
        rechargeViewModel.buyEvent.observe(this) {
            startBillingFlow(it)
        }
        // The dialog is closed first in every case. On success the local user is marked with
        // setUserVip(true, 3), so refreshVipStatus and the repeat-purchase check then treat the
        // user as permanent.
        rechargeViewModel.notifyGoogle.observe(this) { result ->
            dismissDialog()
            when (result) {
                is ResultState.Success<CheckOrderEntity> -> {
                    binding.tvVip.text = getString(R.string.permanentVip)
                    UserPreferences.setUserVip(true, 3)
                    vipOpened = true
                    AppToast.show(this, getString(R.string.vip_success))
                    hideBanner(true)
                }

                is ResultState.Error -> {
                    AppToast.show(this, getString(R.string.vip_error))
                }

                is ResultState.Loading -> {

                }
            }
        }
        // Any emission shows the same error toast and nothing else.
        rechargeViewModel.isGoogeServer.observe(this) {
            AppToast.show(this, getString(R.string.google_error))
        }
    }

    override fun onDestroy() {
        // Posted only when a membership was opened during this visit. The shared listener is
        // removed after super.onDestroy.
        if (vipOpened) {
            EventPost.subjectGood(1)
        }
        super.onDestroy()
        BillingClientLifecycle.getInstance(application).removeOnMyPurchasesUpdatedListener()
    }

    override fun onResume() {
        super.onResume()
        // Re-queries the subscription state on return only when the last chosen plan was a
        // subscription. A null mVipBean, where nothing was chosen yet, skips the query.
        if (vipViewModel.mVipBean?.is_permanent == false) {
            vipViewModel.query()
        }
    }

    /**
     * Builds two Play queries. Every plan is queried as SUBS, and the permanent plan is also
     * queried as INAPP. Both callbacks switch to the main thread through lifecycleScope, so their
     * UI updates do not run once the activity is destroyed.
     */
    fun queryProductDetails() {
        val subs: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        val inapps: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        // Stays -1 when no plan is permanent. In that case no INAPP query is built.
        val perIndex = vipBeans.indexOfFirst { it.is_permanent }
        vipBeans.forEach {
            val productId = it.third_product_id
            subs.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        if (perIndex != -1) {
            inapps.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(vipBeans[perIndex].third_product_id)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }
        // The INAPP result only fills googlePrice, which is shown only in audit mode, so the query
        // runs only then.
        if (inapps.isNotEmpty() && AppConfig.mIsAudit) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(inapps)
                .build()
            ApplicationContext.billingClientLifecycle.billingClient?.queryProductDetailsAsync(
                params
            ) { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails?> ->
                lifecycleScope.launch(Dispatchers.Main) {
                    if (perIndex != -1) {
                        val bean = vipBeans[perIndex]
                        productDetailsList.forEach { productDetail ->
                            if (productDetail?.productId == bean.third_product_id) {
                                productDetail.oneTimePurchaseOfferDetails?.let { offerDetails ->
                                    bean.googlePrice = offerDetails.formattedPrice
                                }
                            }
                        }
                        // If the subscription query has not yet submitted the list, the bean has
                        // already been changed in place and shows its price when submitted.
                        // Otherwise only its row is refreshed, and the bottom price is refreshed
                        // too when it is the default first row.
                        if (vipOpenAdapter?.items?.isEmpty() == true) {
                            vipBeans[perIndex] = bean
                        } else {
                            if (perIndex == 0) {
                                binding.tvPayPrice.text = vipBeans[0].googlePrice ?: ""
                            }
                            vipOpenAdapter?.notifyItemChanged(perIndex, bean)
                        }
                    }
                }
            }
        }
        if (subs.isNotEmpty()) {
            val params = QueryProductDetailsParams.newBuilder()
                .setProductList(subs)
                .build()

            ApplicationContext.billingClientLifecycle.billingClient?.queryProductDetailsAsync(
                params
            ) { billingResult: BillingResult, productDetailsList: MutableList<ProductDetails?> ->
                lifecycleScope.launch(Dispatchers.Main) {
                    // Each returned detail is matched to plans by product id. The first offer's
                    // token is kept for billing, and in audit mode the first pricing phase
                    // supplies the shown price.
                    productDetailsList.forEach { productDetail ->
                        vipBeans.forEach {
                            if (productDetail?.productId == it.third_product_id) {
                                it.productDetails = productDetail
                                productDetail?.subscriptionOfferDetails?.let { offerDetails ->
                                    it.offerToken = offerDetails[0].offerToken
                                    if (AppConfig.mIsAudit) {
                                        it.googlePrice =
                                            offerDetails[0].pricingPhases.pricingPhaseList[0]?.formattedPrice
                                    }
                                }
                            }
                        }
                    }
                    if (AppConfig.mIsAudit) {
                        // Uses plan 0, matching the default selectedIndex, because no row can be
                        // chosen before this first submit.
                        binding.tvPayPrice.text = vipBeans[0].googlePrice ?: ""
                    }
                    // Submitting fills the adapter's items, which enables the pay button and the
                    // row clicks.
                    vipOpenAdapter?.submitList(vipBeans)
                }
            }
        }
    }

    private fun startBillingFlow(billingFlowParams: BillingFlowParams?) {
        // Null parameters are ignored without a message. A return of -1 from the wrapper's
        // launchBillingFlow shows the error toast.
        if (billingFlowParams != null && ApplicationContext.billingClientLifecycle.launchBillingFlow(
                this,
                billingFlowParams
            ) == -1
        ) {
            AppToast.show(this, getString(R.string.google_error))
        }
    }


    /**
     * Sets the membership label from cached user info. For value 2, an expireTime of 0 means not
     * open. Otherwise the time is taken as seconds and turned into milliseconds, so 86400 becomes
     * 86400000 before formatting. Value 3 shows the permanent label, and any other value,
     * including a missing user, shows not open.
     */
    fun refreshVipStatus() {
        when (UserPreferences.userInfo?.isPermanent) {
            2 -> {
                if (UserPreferences.userInfo?.expireTime == 0L) {
                    binding.tvVip.text = getString(R.string.str_vip_not_open)
                } else {
                    binding.tvVip.text =
                        getString(R.string.vip_time_one) +
                            formatyyMMdd((UserPreferences.userInfo?.expireTime ?: 1L) * 1000)
                }
            }

            3 -> {
                binding.tvVip.text = getString(R.string.permanentVip)
            }

            else -> {
                binding.tvVip.text = getString(R.string.str_vip_not_open)
            }
        }
    }

    fun startPurchase() {
        val vipBean = vipOpenAdapter?.getItem(selectedIndex)

        val productDetails = vipBean?.productDetails
        val offerToken = vipBean?.offerToken

        // productDetails and offerToken exist only after the subscription details query matched
        // this plan. Without them no flow starts.
        if (vipBean == null || productDetails == null || offerToken.isNullOrEmpty()) {
            AppToast.show(this, getString(R.string.google_error))
            return
        }
        var billingResult: BillingResult?
        if (AppConfig.purchase == null) { // If there is no subscription, directly start the billing process
            val productDetailsParamsList =
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(vipBean.offerToken!!)
                        .build()
                )
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .setObfuscatedAccountId(UserPreferences.userInfo?.userUUid ?: "")
                    .build()
            billingResult = ApplicationContext.billingClientLifecycle.billingClient?.launchBillingFlow(
                this,
                billingFlowParams
            )
            // On OK the row highlight is set again. The purchase itself arrives later through the
            // listener registered in initData.
            if (billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                AppToast.show(this, getString(R.string.google_error))
            } else {
                vipOpenAdapter?.setChoose(selectedIndex)
            }
        } else { // Switch subscription
            val purchase = AppConfig.purchase
            // Switching is handled only when the held purchase has exactly one product. Other
            // product counts take no action.
            if (purchase?.products?.size == 1) {
                // Choosing the plan already held only shows a toast.
                if (purchase.products[0] == vipBean.third_product_id) {
                    AppToast.show(this, getString(R.string.already_purchase))
                } else {
                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(vipBean.offerToken!!)
                            .build()
                    )
                    // The replacement passes the old purchase token, so Play treats the new plan
                    // as an update to the held subscription, using the CHARGE_FULL_PRICE mode.
                    val billingFlowParams =
                        BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(productDetailsParamsList)
                            .setSubscriptionUpdateParams(
                                BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                                    .setOldPurchaseToken(purchase.purchaseToken)
                                    .setSubscriptionReplacementMode(BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE)
                                    .build()
                            )
                            .build()

                    billingResult =
                        ApplicationContext.billingClientLifecycle.billingClient?.launchBillingFlow(
                            this,
                            billingFlowParams
                        )
                    if (billingResult?.responseCode != BillingClient.BillingResponseCode.OK) {
                        AppToast.show(this, getString(R.string.google_error))
                    } else {
                        vipOpenAdapter?.setChoose(selectedIndex)
                    }
                }
            }
        }
    }
}
