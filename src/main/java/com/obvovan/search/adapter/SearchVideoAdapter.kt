/*
 * Binds search results into cards through the ItemSearchEventOneBinding held by VH, showing name,
 * episode count and cover. A tapped card takes the same openVideo route as the home lists.
 */
package com.obvovan.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.home.ui.main.comp.openVideo
import com.obvovan.search.databinding.ItemSearchEventOneBinding

/** Dramas as grid cards; a card opens the player. */
class SearchVideoAdapter : BaseQuickAdapter<BaseVideoInfo, SearchVideoAdapter.VH>() {
    class VH(val binding: ItemSearchEventOneBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(ItemSearchEventOneBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int, item: BaseVideoInfo?) {
        val b = holder.binding
        b.searchItemText.text = item?.name
        /**
         * A null item shows "EP 0"; a drama with 36 episodes shows "EP 36".
         */
        b.labelUpdate.text = "EP ${item?.episodeTotal ?: 0}"
        GlideImageUtils.load(item?.cover ?: "", b.searchItemImage)
        /**
         * The listener captures the item bound now, so a recycled card opens whatever it shows
         * after its latest bind.
         */
        b.root.setOnClickListener { v -> item?.let { openVideo(v.context, it.albumId, it.albumType) } }
    }
}
