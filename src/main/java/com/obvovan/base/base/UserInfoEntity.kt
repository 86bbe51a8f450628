package com.obvovan.base.base

/**
 * The logged-in user. isPermanent: 1 not VIP, 2 VIP until expireTime (seconds), 3 permanent VIP.
 */
data class UserInfoEntity(
    var id: Int = 0,
    var userUUid: String? = null,
    var money: String? = null,
    var isPermanent: Int = 1,
    var expireTime: Long = 0L
)
