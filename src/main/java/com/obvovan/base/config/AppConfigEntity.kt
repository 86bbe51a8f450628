package com.obvovan.base.config

import com.obvovan.base.dto.BaseVideoInfo

/** The server's app config; poster is the drama the home poster promotes. */
class AppConfigEntity(
    val isAudit: Boolean = false,
    val open_rewarded_ad: Int = 0,
    val open_startup_ad: Int = 0,
    val poster: BaseVideoInfo? = null
)
