/*
 * Horizontal tab bar built from Tab icon pairs. addTab appends an equal-width icon, and setting
 * currentItem, by code or by tap, repaints every icon and tells the listener.
 */
package com.obvovan.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

/** The bottom tab bar: one icon per [Tab]; the checked tab shows its pressed icon. */
class BottomNavigationBar(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val tabs = mutableListOf<Tab>()
    private val icons = mutableListOf<ImageView>()
    private var listener: OnTabCheckListener? = null

    /** Checks a tab; a tap sets it too, and the listener hears of every check. */
    var currentItem = -1
        set(value) {
            field = value
            // icons and tabs grow together in addTab, so their indices match.
            tabs.forEachIndexed { i, tab -> icons[i].setImageResource(if (i == value) tab.pressed else tab.normal) }
            // Fires even when the value is unchanged; for -1 or a missing index the view passed is
            // null.
            listener?.onTabSelected(icons.getOrNull(value), value)
        }

    init {
        orientation = HORIZONTAL
    }

    fun addTab(tab: Tab) {
        // Captured now, so a tap selects this tab's index as it was when added.
        val position = tabs.size
        tabs += tab
        val icon = ImageView(context)
        icon.setImageResource(tab.normal)
        icon.scaleType = ImageView.ScaleType.CENTER_INSIDE
        icon.setOnClickListener { currentItem = position }
        icons += icon
        // Width 0 with weight 1 splits the bar equally among the tabs.
        addView(icon, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun setOnTabCheckListener(l: OnTabCheckListener) {
        listener = l
    }

    class Tab {
        internal var normal = 0
        internal var pressed = 0

        fun setMIconNormalResId(resId: Int) {
            normal = resId
        }

        fun setMIconPressedResId(resId: Int) {
            pressed = resId
        }
    }

    interface OnTabCheckListener {
        fun onTabSelected(v: View?, position: Int)
    }
}
