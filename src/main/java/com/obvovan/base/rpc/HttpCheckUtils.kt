/*
 * Reports audit mode from AppConfig.mIsAudit as it stands at call time.
 */
package com.obvovan.base.rpc

import android.content.Context
import com.obvovan.base.config.AppConfig

object HttpCheckUtils {
    /**
     * True on the examine (B) side, i.e. while the server reports the app in audit.
     */
    fun checkB(context: Context): Boolean = AppConfig.mIsAudit
}
