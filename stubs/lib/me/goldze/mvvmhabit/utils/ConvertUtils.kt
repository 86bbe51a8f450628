// Stands in for MVVMHabit's ConvertUtils: unit conversion by the display density.
package me.goldze.mvvmhabit.utils

import android.content.res.Resources

object ConvertUtils {
    /**
     * Uses the system density, where MVVMHabit reads the app context's resources.
     */
    @JvmStatic
    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
