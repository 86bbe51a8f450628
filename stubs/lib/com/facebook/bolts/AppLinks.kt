// Stands in for the Facebook SDK's bolts AppLinks: the app-link data an intent carries.
package com.facebook.bolts

import android.content.Intent
import android.os.Bundle

object AppLinks {
    @JvmStatic
    fun getAppLinkData(intent: Intent): Bundle? = intent.getBundleExtra("al_applink_data")
}
