/*
 * Shows the signed-in user's ID, coin balance and VIP status, and builds a menu of rows from a
 * fixed list of action descriptors. initView inflates one row per descriptor; rows flagged as
 * switches toggle the stored auto-buy preference, and the other rows run their action lambda. User
 * info comes from UserPreferences, or from a network fetch when no cached user is present, and is
 * rendered again whenever the VipViewModel signals a refresh, when the fragment becomes visible,
 * or through onResume's query. The auto-buy preference is shared state: the row click, the switch
 * listener and onResume all read or write it.
 */
package com.obvovan.profile.profile.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.Switch
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.billing.GoogleGoodsUtils
import com.obvovan.base.commonNet.CommentRequestUtils
import com.obvovan.base.config.AppConfig
import com.obvovan.base.global.ApplicationContext
import com.obvovan.base.preference.UserPreferences
import com.obvovan.base.router.Router
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.CacheDataUtils
import com.obvovan.base.utils.ShareUtils
import com.obvovan.base.utils.formatyyMMdd
import com.obvovan.base.utils.setClick
import com.obvovan.profile.ProfileItemAction
import com.obvovan.profile.R
import com.obvovan.profile.databinding.FragmentProfileBinding
import com.obvovan.profile.databinding.ItemPrileActionViewBinding
import com.obvovan.base.billing.VipViewModel
import com.example.firebase.eventPoint.EventPointUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registered with ARouter under this path so other modules can open the screen by path instead of
 * by class.
 */
@Route(path = "/user/me")
class ProfileFragment :
    BaseViewBindingFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {

    /**
     * Stays null until initView finds the switch row whose title matches the auto-buy string;
     * onResume uses it to re-sync the toggle with the stored preference.
     */
    var autoBuySwitch: Switch? = null
    /**
     * Wrapped in lazy so the provider is only created on the first getVipViewModel call, not when
     * the fragment is constructed.
     */
    val vipViewModelLazy = lazy {
        ViewModelProvider(this)[VipViewModel::class.java]
    }
    /**
     * List order is the on-screen row order. Titles are resolved from the application context when
     * the fragment is constructed, and initView later compares them against strings from the
     * fragment context.
     */
    var profileActions = arrayListOf(
        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_track
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_track)
            action = {
                Router.toTrack()
            }
        },

        ProfileItemAction().apply {
            resId = R.drawable.icon_my_menu_history
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_history)
            action = {
                Router.toHistory()
            }
        },

        ProfileItemAction().apply {
            // Has no action lambda; as a switch row, a tap flips its switch instead of running an
            // action.
            resId = R.drawable.icon_menu_auto_buy_next
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_auto_buy_video)
            line = true
            isShowLine = true
            switchButton = true
        },

        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_share
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_share)
            action={
                context?.let { ctx ->
                    ShareUtils.shareTxt(ctx, "https://play.google.com/store/apps/details?id=" + ctx.packageName)
                    EventPointUtil.clickShareFriend()
                }
            }
        },

        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_feedback
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_help)
            action={
                Router.toFeedback()
            }
        },

        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_clean_cache
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_clean_cache)
            action={
                lifecycleScope.launch(Dispatchers.IO) {
                    CacheDataUtils.clearAllCache(context)
                }
                AppToast.show(context, context?.getString(com.obvovan.base.R.string.clean_success) ?: "")
                EventPointUtil.clickClearCache()
            }
        },

        ProfileItemAction().apply {
            resId = R.drawable.icon_menu_about
            title = ApplicationContext.getContext().getString(com.obvovan.base.R.string.title_menu_about)
            action={
                Router.toAbout()
            }
        }
    )


    override fun initView() {
        // Placeholder balance of "0" shown until updateUserInfo supplies the real amount.
        binding.tvGold.text = context?.getString(com.obvovan.base.R.string.gold_coin_des, "0")
        binding.tvVip.text = context?.getString(com.obvovan.base.R.string.vip_des)
        binding.llToSign.setClick {
            Router.toWelfare()
        }
        binding.layoutGoldView.setClick {
            // Only a status of 1 lets the user continue to recharge; any other value shows the
            // status error toast.
            if (CommentRequestUtils.mStatus != 1) {
                AppToast.show(context, getString(com.obvovan.base.R.string.str_user_status_error))
                return@setClick
            }
            Router.toRecharge()
        }
        binding.layoutVipView.setClick {
            if (CommentRequestUtils.mStatus != 1) {
                AppToast.show(context, getString(com.obvovan.base.R.string.str_user_status_error))
                return@setClick
            }
            Router.toOpenVip()
        }
        // Clearing first keeps rows from being duplicated if initView runs again for a new view.
        binding.itemActionContainer.removeAllViews()
        profileActions.forEach { action ->
            action.profileBinding = ItemPrileActionViewBinding.inflate(layoutInflater, null, false)
            action.profileBinding?.icon?.setImageResource(action.resId)
            action.profileBinding?.viewLine?.visibility = if (action.isShowLine) View.VISIBLE else View.GONE

            // Every switch row is set from autoBuyNextEpisode, but only the row titled for
            // auto-buy is kept as autoBuySwitch.
            if (action.switchButton) {
                if (action.title == context?.getString(com.obvovan.base.R.string.title_menu_auto_buy_video)) {
                    autoBuySwitch = action.profileBinding?.switchBtn
                }
                action.profileBinding?.switchBtn?.visibility = View.VISIBLE
                action.profileBinding?.switchBtn?.isChecked = UserPreferences.autoBuyNextEpisode
            }

            action.profileBinding?.leftTx?.text = action.title
            action.profileBinding?.root?.setClick {
                if (action.switchButton) {
                    // setChecked fires the change listener, which already stores the new value, so
                    // the assignment below writes the same value again. Example: switch off, row
                    // tapped → setChecked(true) → listener stores true → true is stored again.
                    action.profileBinding?.switchBtn?.let {
                        it.setChecked(!it.isChecked)
                    }
                    UserPreferences.autoBuyNextEpisode =
                        action.profileBinding?.switchBtn?.isChecked == true

                } else {
                    action.action.invoke()
                }
            }

            // Attached after isChecked was set from the preference, so filling in the initial
            // state does not trigger a write.
            action.profileBinding?.switchBtn?.setOnCheckedChangeListener { btn, isChecked ->
                onAutoBuyCheckedChanged(btn, isChecked)
            }
            action.profileBinding?.root?.let { binding.itemActionContainer.addView(it) }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        UserPreferences.apply {
            // A missing user, or a user without userUUid, triggers a fetch; otherwise the cached
            // user is shown immediately.
            if (userInfo == null || userInfo?.userUUid == null) {
                CommentRequestUtils.getUserInfoData { info ->
                    updateUserInfo(info)
                }
            } else {
                updateUserInfo(userInfo)
            }
        }
        // A true value means the stored user info changed, so the screen is redrawn from
        // UserPreferences.
        getVipViewModel().refUserInfo.observe(this) { updateInfo ->
            if (updateInfo) {
                updateUserInfo(UserPreferences.userInfo)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on show/hide transactions; the info is only redrawn when the fragment becomes
        // visible again.
        if (!hidden) {
            UserPreferences.userInfo?.let {
                updateUserInfo(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        autoBuySwitch?.run { isChecked = UserPreferences.autoBuyNextEpisode }
        GoogleGoodsUtils.getGoogleGoodsList {
            // Caches the store's coin products in AppConfig.
            AppConfig.ordergoods = it.coin_products
        }
        query()
    }

    fun updateVipState(isVip: Boolean) {
        // An isPermanent value of 3 wins over the isVip argument. Otherwise isVip chooses between
        // an expiry line and the default text. The false branch does not reset the stored VIP
        // flag.
        val isPermanent = UserPreferences.userInfo?.isPermanent == 3
        if (isPermanent) {
            binding.icVip.visibility = View.VISIBLE
            binding.vipRound.visibility = View.VISIBLE
            binding.tvVip.text = context?.getString(com.obvovan.base.R.string.permanentVip)
        } else if (isVip) {
            UserPreferences.setUserVip(true)
            binding.icVip.visibility = View.VISIBLE
            binding.vipRound.visibility = View.VISIBLE
            if (UserPreferences.userInfo?.expireTime == 0L) {
                binding.tvVip.text = getString(com.obvovan.base.R.string.str_vip_not_open)
            } else {
                // expireTime is treated as seconds and multiplied by 1000 for the formatter; a
                // null value falls back to 1.
                binding.tvVip.text =
                    getString(com.obvovan.base.R.string.vip_time) + formatyyMMdd((UserPreferences.userInfo?.expireTime ?: 1L) * 1000)
            }
        } else {
            binding.icVip.visibility = View.GONE
            binding.vipRound.visibility = View.GONE
            binding.tvVip.text = context?.getString(com.obvovan.base.R.string.vip_des)
        }
    }

    fun updateUserInfo(userInfo: UserInfoEntity?) {
        userInfo?.let { info ->
            binding.tvGold.text = context?.getString(com.obvovan.base.R.string.gold_coin_des, "0")
            binding.userName.text = String.format("ID:%s", info.id)
            binding.tvGold.text = context?.getString(com.obvovan.base.R.string.gold_coin_des, info.money)
            // isVip is derived as isPermanent != 1. For example, 1 gives the non-VIP branch, 3
            // gives the permanent branch, and 2 gives the expiry branch.
            updateVipState(info.isPermanent!=1)
        }
    }

    fun onAutoBuyCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        UserPreferences.autoBuyNextEpisode = isChecked
    }

    @SuppressLint("SetTextI18n")
    fun query() {
      getVipViewModel().query()
    }

    fun getVipViewModel() =vipViewModelLazy.value
}
