package com.obvovan.search.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.search.databinding.ItemSearchEventOneBinding

/** Dramas as grid cards; a card opens the player. */
class SearchVideoAdapter : BaseQuickAdapter<BaseVideoInfo, SearchVideoAdapter.VH>() {
    class VH(val binding: ItemSearchEventOneBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(ItemSearchEventOneBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int, item: BaseVideoInfo?) {
        val b = holder.binding
        b.searchItemText.text = item?.name
        b.labelUpdate.text = "EP ${item?.episodeTotal ?: 0}"
        GlideImageUtils.load(item?.cover ?: "", b.searchItemImage)
        b.root.setOnClickListener {
            if (item == null) return@setOnClickListener
            ARouter.getInstance().build("/detail/video_play_activity")
                .withInt("player_video_id", item.albumId)
                .withString("player_video_img", item.cover)
                .withBoolean("is_long_video", item.albumType == "2")
                .navigation(it.context)
        }
    }
}
