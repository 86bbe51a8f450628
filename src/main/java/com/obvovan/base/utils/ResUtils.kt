/*
 * Resource, pixel and date helpers that fall back to the application context when no context is
 * passed.
 */
package com.obvovan.base.utils

import android.content.Context
import androidx.annotation.StringRes
import com.obvovan.base.global.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object MyResUtils {
    fun getString(@StringRes id: Int): String = ApplicationContext.getContext().getString(id)
}

object MyScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /**
     * Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
     */
    fun dip2px(context: Context, dp: Float): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}

fun Int.dp2px(): Int = MyScreenUtils.dip2px(ApplicationContext.getContext(), toFloat())

/** A date such as 2024-05-01 for a time in milliseconds. */
fun formatyyMMdd(timeMs: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMs))
