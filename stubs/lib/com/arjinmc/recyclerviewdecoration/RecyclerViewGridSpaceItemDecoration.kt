// Stands in for arjinmc's RecyclerViewGridSpaceItemDecoration: even gaps between the cells of a grid.
package com.arjinmc.recyclerviewdecoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewGridSpaceItemDecoration private constructor(
    private val vertical: Int,
    private val horizontal: Int
) : RecyclerView.ItemDecoration() {

    /** Gaps go between cells only; each column gives up the same width. */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val span = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % span
        outRect.left = column * horizontal / span
        outRect.right = horizontal - (column + 1) * horizontal / span
        outRect.top = if (position >= span) vertical else 0
    }

    class Builder(context: Context?) {
        private var vertical = 0
        private var horizontal = 0

        fun marginVertical(px: Int) = apply { vertical = px }
        fun marginHorizontal(px: Int) = apply { horizontal = px }
        fun create() = RecyclerViewGridSpaceItemDecoration(vertical, horizontal)
    }
}
