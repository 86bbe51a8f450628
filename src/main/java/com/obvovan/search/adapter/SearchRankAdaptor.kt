/*
 * Binds a list of search category tags, exactly one of which is highlighted. Tapping a tag moves
 * the selection, redraws the whole list and asks the SearchListViewModel for that category's
 * ranking. updateData must supply the view model and the categories before binding, and it does
 * not trigger a redraw itself. selectedPosition is shared by binding, the click handler and
 * currentSelectText.
 */
package com.obvovan.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.R
import com.obvovan.base.utils.MyResUtils
import com.obvovan.search.dto.SearchCategoryInfo
import com.obvovan.search.ui.main.SearchListViewModel
import com.example.firebase.eventPoint.EventPointUtil

class SearchRankAdaptor(val context: Context) : RecyclerView.Adapter<SearchRankAdaptor.CategoryItemViewHolder>() {
    /**
     * Entries may be null; a null entry binds with empty text and ignores taps.
     */
    private var categories: List<SearchCategoryInfo?>? = null
    // 当前选中的position
    var selectedPosition = 0
    var viewModel: SearchListViewModel? = null
    /**
     * Only stores its arguments; the caller must notify the adapter for the new list to show.
     */
    fun updateData(viewModel: SearchListViewModel, data: List<SearchCategoryInfo?>?) {
        categories = data
        this.viewModel = viewModel
    }

    fun updateBackground(index: Int, view: View) {
        if (index != selectedPosition) {
            view.background = null
        } else {
            view.setBackgroundResource(R.drawable.bg_main_line_round22)
        }
    }

    fun updateTextColor(index: Int, categoryItemView: TextView) {
        if (index != selectedPosition) {
            categoryItemView.setTextColor(context.getColor(R.color.second_text_color))
        } else {
            categoryItemView.setTextColor(context.getColor(R.color.color_03B82E))
        }
    }

    override fun onBindViewHolder(holder: CategoryItemViewHolder, position: Int) {
        // The index captured here is reused by the click listener, so a tap selects the position
        // the row had when it was bound.
        val index = holder.adapterPosition
        val tagText = holder.itemView.findViewById<TextView>(com.obvovan.search.R.id.tv_tag)
        val layoutRoot = holder.itemView.findViewById<View>(com.obvovan.search.R.id.layout_tag_root)
        val data = if (categories != null) categories!![index] else null
        tagText.setTextColor(context.getColor(R.color.second_text_color))
        tagText.text = data?.name
        updateTextColor(index, tagText)
        updateBackground(index, layoutRoot)
        tagText.setOnClickListener {
            // Tapping a category that has no id does nothing.
            data?.id?.let {
                EventPointUtil.clickReelshort()
                // Both the old and the new selected rows must be rebound to swap the highlight,
                // which is why the full refresh follows.
                selectedPosition = index
                // 切换时刷新整个列表
                notifyDataSetChanged()
                // 请求对应类目的推荐
                requestMostRank(it)
            }
        }
    }

    fun requestMostRank(typeId: Int) {
        // No request is made until updateData has supplied a view model.
        viewModel?.mostRank(typeId)
    }

    override fun getItemId(position: Int): Long {
        // A null or empty list, a null entry or a null id all give -1; a category with id 7 gives
        // 7L.
        if (categories.isNullOrEmpty()) return -1
        return categories?.get(position)?.id?.toLong() ?: -1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryItemViewHolder {
        val view = LayoutInflater.from(context).inflate(com.obvovan.search.R.layout.view_search_category_item, parent, false)
        return CategoryItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return categories?.size ?: 0
    }

    class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    // Read from the data: the selected tag's view may have been recycled for another category.
    val currentSelectText: CharSequence?
        get() = categories?.getOrNull(selectedPosition)?.name ?: MyResUtils.getString(
            R.string.global_str_most_watch
        )
}
