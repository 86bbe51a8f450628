// Stands in for the AppLovin SDK entry point; the stand-in ads are served locally, so starting needs no work.
package com.applovin.sdk

import android.content.Context

class AppLovinSdk private constructor() {

    fun initializeSdk() {}

    companion object {
        private val instance = AppLovinSdk()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
