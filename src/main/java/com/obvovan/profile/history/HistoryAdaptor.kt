/*
 * Draws history or follow rows through a differ that matches rows by album id, and keeps a
 * separate chosen list for multi-select. Changing chooseModel, choosing all and cancelling all
 * each clear or refill that list and redraw every row. A single tap toggles one item and redraws
 * only its position. An update carrying a VideoItemPayload redraws only the progress label.
 */
package com.obvovan.profile.history

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter4.BaseDifferAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.profile.R
import com.obvovan.base.R as BaseR

/** Rows of followed or watched dramas; in [chooseModel] each row shows whether it is chosen. */
class HistoryAdaptor : BaseDifferAdapter<HistoryData, QuickViewHolder>(VideoItemDiffCallBack()) {
    /**
     * HistoryData defines no equals, so contains and remove compare items by reference.
     */
    private val mChooseList = mutableListOf<HistoryData>()

    var chooseModel = false
        set(value) {
            field = value
            // Entering or leaving choose mode always starts with nothing chosen.
            mChooseList.clear()
            notifyDataSetChanged()
        }

    /**
     * Returns the adapter's own list, not a copy, so a caller's changes alter the choice.
     */
    fun getMChooseList(): MutableList<HistoryData> = mChooseList

    fun chooseAll() {
        mChooseList.clear()
        mChooseList.addAll(items)
        notifyDataSetChanged()
    }

    fun cancelAllChoose() {
        mChooseList.clear()
        notifyDataSetChanged()
    }

    /** Chooses the row, or un-chooses it when it was chosen. */
    fun addChooseItem(position: Int) {
        val item = getItem(position) ?: return
        if (!mChooseList.remove(item)) mChooseList.add(item)
        notifyItemChanged(position)
    }

    /**
     * The album id serves as the stable id; the position is used only when getItem finds no item
     * there.
     */
    override fun getItemId(position: Int) = getItem(position)?.albumInfo?.albumId?.toLong() ?: position.toLong()

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.list_history_item, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HistoryData?) {
        item ?: return
        holder.setText(R.id.history_item_text, item.albumInfo.name)
            .setText(R.id.history_label_update,
                holder.itemView.context.getString(BaseR.string.update_to_nummber, item.albumInfo.episodeTotal.toString()))
            .setGone(R.id.ivChoose, !chooseModel)
            .setImageResource(R.id.ivChoose,
                if (item in mChooseList) R.drawable.icon_follow_selected else R.drawable.icon_follow_unselect)
        item.albumInfo.cover?.let { GlideImageUtils.load(it, holder.getView<ImageView>(R.id.history_item_image)) }
        bindProgress(holder, item)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: HistoryData?, payloads: List<Any>) {
        if (payloads.any { it is VideoItemDiffCallBack.VideoItemPayload } && item != null) bindProgress(holder, item)
        else onBindViewHolder(holder, position, item)
    }

    private fun bindProgress(holder: QuickViewHolder, item: HistoryData) {
        val index = item.lastWatchEpisode?.episodeIndex ?: 0
        val context = holder.itemView.context
        holder.setText(R.id.history_label_watched, when {
            // For example, with 20 episodes an index of 0 shows nothing, 5 shows the watched-to
            // text with 5, and 20 or more shows the finished text.
            index <= 0 -> ""
            index >= item.albumInfo.episodeTotal -> context.getString(BaseR.string.watched_has_finish)
            else -> context.getString(BaseR.string.watched_to_nummber, index.toString())
        })
    }
}
