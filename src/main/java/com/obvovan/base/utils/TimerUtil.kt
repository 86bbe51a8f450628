/*
 * Tracks one pending message and its handler, so restarting, pausing or clearing cancels the
 * previous message.
 */
package com.obvovan.base.utils

import android.os.Handler

/**
 * Sends `what` to the handler after each period; the handler re-arms it by calling startMyTimer again.
 */
class TimerUtil {
    private var handler: Handler? = null
    private var what = 0

    fun startMyTimer(handler: Handler?, periodMs: Long, what: Int) {
        // Cancels the pending message on the old handler before switching handlers.
        this.handler?.removeMessages(this.what)
        this.handler = handler
        this.what = what
        handler?.sendEmptyMessageDelayed(what, periodMs)
    }

    fun PauseMyTimer() {
        handler?.removeMessages(what)
    }

    fun clearMyTimer() {
        PauseMyTimer()
        // With the handler dropped, a later pause does nothing until startMyTimer runs again.
        handler = null
    }
}
