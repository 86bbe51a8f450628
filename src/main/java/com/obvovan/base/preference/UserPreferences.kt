/*
 * Typed properties over one private SharedPreferences file. Setters use apply, so later reads see
 * the value at once while the disk write happens in the background. The uuid is generated and
 * stored on first read, userInfo is stored as Gson JSON, and userIsVip combines the stored Google
 * flag with the stored user's isPermanent.
 */
package com.obvovan.base.preference

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.obvovan.base.base.UserInfoEntity
import com.obvovan.base.global.ApplicationContext
import java.util.UUID

/** The user's settings and state, kept in SharedPreferences. */
object UserPreferences {
    /**
     * Fetched on each access, so getContext must already return the application.
     */
    private val sp: SharedPreferences
        get() = ApplicationContext.getContext().getSharedPreferences("user_preferences", Context.MODE_PRIVATE)

    /** Random id created once; sent as the `uuid` header, by which the server knows the user. */
    val uuid: String
        get() = sp.getString("uuid", null) ?: UUID.randomUUID().toString().also { sp.edit().putString("uuid", it).apply() }

    var adWelfareWatchErrorNum: Int
        get() = sp.getInt("adWelfareWatchErrorNum", 0)
        set(value) = sp.edit().putInt("adWelfareWatchErrorNum", value).apply()

    var adLotteryErrorNum: Int
        get() = sp.getInt("adLotteryErrorNum", 0)
        set(value) = sp.edit().putInt("adLotteryErrorNum", value).apply()

    /** 1 while Google reports an active subscription, else 0. */
    var isvip: Int
        get() = sp.getInt("isvip", 0)
        set(value) = sp.edit().putInt("isvip", value).apply()

    var autoBuyNextEpisode: Boolean
        get() = sp.getBoolean("autoBuyNextEpisode", false)
        set(value) = sp.edit().putBoolean("autoBuyNextEpisode", value).apply()

    var openAD: Int
        get() = sp.getInt("openAD", 0)
        set(value) = sp.edit().putInt("openAD", value).apply()

    var subscribeOTid: String?
        get() = sp.getString("subscribeOTid", null)
        set(value) = sp.edit().putString("subscribeOTid", value).apply()

    /**
     * The renamed JVM getter avoids a clash with the explicit getUserInfo() below. Each read
     * parses a fresh object, so changes to it persist only when assigned back, and assigning null
     * removes the key.
     */
    @get:JvmName("userInfoValue")
    var userInfo: UserInfoEntity?
        get() = sp.getString("userInfo", null)?.let { Gson().fromJson(it, UserInfoEntity::class.java) }
        set(value) = sp.edit().putString("userInfo", value?.let { Gson().toJson(it) }).apply()

    fun getUserInfo(): UserInfoEntity? = userInfo

    /** VIP: a Google subscription, or the server's VIP state (isPermanent 2 or 3). */
    @get:JvmName("userIsVipValue")
    val userIsVip: Boolean
        get() = isvip == 1 || (userInfo?.isPermanent ?: 1) != 1

    /**
     * VIP when isvip is 1 or when the stored user's isPermanent is not 1. With no stored user the
     * fallback of 1 means not VIP; for example, isvip 0 with isPermanent 3 gives true.
     */
    fun getUserIsVip(): Boolean = userIsVip

    /** Stores the VIP state: [permanent] 2 = until expireTime, 3 = permanent; not VIP = 1. */
    fun setUserVip(isVip: Boolean, permanent: Int = 2) {
        // Without a stored user nothing is written.
        val info = userInfo ?: return
        info.isPermanent = if (isVip) permanent else 1
        // This write-back is what persists the change, since each read of userInfo returns a new
        // object.
        userInfo = info
    }
}
