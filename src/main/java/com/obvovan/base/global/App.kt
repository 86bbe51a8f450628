/*
 * Application start-up creates the billing client holder, starts ARouter so Router calls can
 * navigate, and registers ActivityUtils so getTopActivity can track screens.
 */
package com.obvovan.base.global

import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.utils.ActivityUtils
import me.goldze.mvvmhabit.base.BaseApplication

class App : BaseApplication() {
    override fun onCreate() {
        super.onCreate()
        ApplicationContext.init(this)
        ARouter.init(this)
        registerActivityLifecycleCallbacks(ActivityUtils)
    }
}
