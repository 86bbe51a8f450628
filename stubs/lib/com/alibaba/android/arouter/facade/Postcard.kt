// Stands in for ARouter's Postcard: a route path with its extras, navigated by ARouter.
package com.alibaba.android.arouter.facade

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter

class Postcard(val path: String) {
    val extras = Bundle()

    fun withInt(key: String, value: Int) = apply { extras.putInt(key, value) }
    fun withString(key: String, value: String?) = apply { extras.putString(key, value) }
    fun withBoolean(key: String, value: Boolean) = apply { extras.putBoolean(key, value) }

    /** Starts the route's activity (returns null) or returns a new instance of its fragment. */
    fun navigation(): Any? = navigation(null)
    fun navigation(context: Context?): Any? = ARouter.getInstance().navigation(context, this)
}
