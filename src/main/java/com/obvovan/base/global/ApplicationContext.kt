/*
 * Global access to the application context and the billing client; init must run before
 * billingClientLifecycle is read.
 */
package com.obvovan.base.global

import android.app.Application
import android.content.Context
import com.obvovan.base.billing.BillingClientLifecycle
import me.goldze.mvvmhabit.base.BaseApplication

/** The application context and the app's billing client, set up by [App]. */
object ApplicationContext {
    /**
     * Lateinit, so reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var billingClientLifecycle: BillingClientLifecycle

    fun init(application: Application) {
        billingClientLifecycle = BillingClientLifecycle.getInstance(application)
    }

    fun getContext(): Context = BaseApplication.getInstance()
}
