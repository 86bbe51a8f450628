package com.obvovan.base.global

import android.app.Application
import android.content.Context
import com.obvovan.base.billing.BillingClientLifecycle

/** The application context and the app's billing client, set up by [App]. */
object ApplicationContext {
    private lateinit var app: Application
    lateinit var billingClientLifecycle: BillingClientLifecycle

    fun init(application: Application) {
        app = application
        billingClientLifecycle = BillingClientLifecycle.getInstance(application)
    }

    fun getContext(): Context = app
}
