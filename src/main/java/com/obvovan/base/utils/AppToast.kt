/*
 * Shows toasts from any thread by posting them to the main looper.
 */
package com.obvovan.base.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

object AppToast {
    private val main = Handler(Looper.getMainLooper())

    /** Shows [msg]; callable from any thread. Errors stay longer. */
    fun show(context: Context?, msg: String?, isError: Boolean = false) {
        if (context == null || msg.isNullOrEmpty()) return
        // Uses the application context, so a queued post keeps no activity alive.
        val app = context.applicationContext
        main.post { Toast.makeText(app, msg, if (isError) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show() }
    }
}
