/*
 * Passes its constructor arguments through to LinearLayoutManager unchanged and only turns off
 * horizontal scrolling.
 */
package com.bratetec.module_welfare.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * A LinearLayoutManager that never scrolls sideways: the node row is sized to fit the screen width and sits
 * inside a list item.
 */
class CustomLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * With false, the RecyclerView takes no horizontal drags and leaves them to its parents.
     */
    override fun canScrollHorizontally() = false
}
