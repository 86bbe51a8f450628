/*
 * View helpers for dp conversion, null-safe click setup, the status bar margin, tap throttling,
 * the RecyclerView change animation and a connectivity check.
 */
package com.obvovan.base.utils

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.obvovan.base.global.ApplicationContext

fun dp2px(dp: Int): Int = MyScreenUtils.dip2px(ApplicationContext.getContext(), dp.toFloat())

fun View?.setClick(block: () -> Unit) {
    // On a null view no listener is set and nothing happens.
    this?.setOnClickListener { block() }
}

object BarUtils {
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // Returns zero when the system has no status_bar_height dimension.
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** Adds the status bar height to the view's top margin. */
    fun addMarginTopEqualStatusBarHeight(view: View) {
        (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            // Adds each time it is called, so calling it twice doubles the offset.
            it.topMargin += getStatusBarHeight()
            view.layoutParams = it
        }
    }
}

object MyClickUtils {
    /**
     * Taps are recorded per view id, and both methods below share this map.
     */
    private val lastTimes = HashMap<Int, Long>()

    /** True when the last tap on [viewId] was less than [intervalMs] ago; every tap is recorded. */
    fun isFastDoubleClick(viewId: Int, intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        val last = lastTimes.put(viewId, now)
        // With 500 ms, taps at 0, 300 and 700 give false, true, true, since 700 minus 300 is under
        // 500.
        return last != null && now - last < intervalMs
    }

    /** Like [isFastDoubleClick], but a detected double tap clears the record, so a third tap starts anew. */
    fun isFastDoubleClickWithoutTimeRecord(viewId: Int, intervalMs: Long): Boolean {
        val now = System.currentTimeMillis()
        val last = lastTimes[viewId]
        if (last != null && now - last < intervalMs) {
            // With 500 ms, taps at 0, 300 and 700 give false, true, false, since the second tap
            // cleared the record.
            lastTimes.remove(viewId)
            return true
        }
        lastTimes[viewId] = now
        return false
    }
}

object ClickUtils {
    /** Ignores taps that come within 500 ms of the last accepted one. */
    abstract class OnDebouncingClickListener : View.OnClickListener {
        /**
         * Starts at 0, so the first tap always passes; rejected taps do not move it.
         */
        private var last = 0L

        abstract fun onDebouncingClick(v: View?)

        override fun onClick(v: View?) {
            val now = System.currentTimeMillis()
            if (now - last < 500) return
            last = now
            onDebouncingClick(v)
        }
    }
}

object RecyclerViewAnimUtil {
    fun closeDefaultAnimator(rv: RecyclerView) {
        (rv.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
    }
}

object NetWorkUtils {
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean {
        val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? android.net.ConnectivityManager
        // False for a null context or when there is no active network.
        return cm?.activeNetworkInfo?.isConnected == true
    }
}
