/*
 * Process-wide settings held only in memory, so every field returns to its default when the
 * process restarts. NetWorkManager.createApi reads serverAddress and HttpCheckUtils.checkB reads
 * mIsAudit.
 */
package com.obvovan.base.config

import com.android.billingclient.api.Purchase
import com.obvovan.base.billing.RechargeBean
import com.obvovan.base.billing.VipBean

/** App-wide settings of this run. */
object AppConfig {
    /** When set (e.g. "http://127.0.0.1:PORT/"), every API goes to this server. */
    var serverAddress: String? = null

    var purchase: Purchase? = null

    /** "1" once the app was opened through a deep link. */
    var isDeep = "0"
    var targetUrl = ""

    /** 2: the profile queries the Google VIP state whenever billing connects. */
    var transferSyncVip = 2

    /**
     * This is the value HttpCheckUtils.checkB returns; it stays false until something assigns it.
     */
    var mIsAudit = false
    var openRewarded = 0

    /** True until the home poster has been shown once. */
    var isOpenTarget = true

    /** Home plate styles: 3-column grid, 2-column grid, list. */
    const val homeStyle1 = "1"
    const val homeStyle2 = "2"
    const val homeStyle3 = "3"

    /**
     * Null until assigned, so readers must cope with goods that are not yet loaded.
     */
    var ordergoods: List<RechargeBean>? = null
    var subscriptiongoods: List<VipBean>? = null
}
