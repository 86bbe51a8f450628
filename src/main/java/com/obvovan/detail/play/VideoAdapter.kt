/*
 * Supplies the pages of the player's vertical list from VideoShowItem entries: type 0 gets a
 * full-size player view, and any other type gets an inflated ad layout. Binding touches only
 * player pages. Each one gets a new cover image view loaded from the current drama's cover. The
 * orientation flag set through setHorizontal decides how that cover is scaled.
 */
package com.obvovan.detail.play

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.detail.ad.VideoShowItem
import com.obvovan.detail.databinding.ItemVideoAdBinding
import com.obvovan.detail.view.FullScreenVideoView

/** The player's pages: a [FullScreenVideoView] per episode (type 0), [AdItem] for ad pages. */
class VideoAdapter : BaseQuickAdapter<VideoShowItem, RecyclerView.ViewHolder>() {
    private var horizontal = false

    class VideoItemHolder(val player: FullScreenVideoView) : RecyclerView.ViewHolder(player)

    class AdItem(binding: ItemVideoAdBinding) : RecyclerView.ViewHolder(binding.root)

    /** Landscape: covers of pages bound from now on are shown whole. */
    fun setHorizontal(isHorizontal: Boolean) {
        horizontal = isHorizontal
    }

    /**
     * The item's own type picks the holder, so every non-zero type is treated as an ad page.
     */
    override fun getItemViewType(position: Int, list: List<VideoShowItem>): Int = list[position].type

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            VideoItemHolder(FullScreenVideoView(context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        } else {
            AdItem(ItemVideoAdBinding.inflate(LayoutInflater.from(context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, item: VideoShowItem?) {
        // Ad pages need no binding and return here.
        val player = (holder as? VideoItemHolder)?.player ?: return
        // A new cover view is built on every bind. Every episode shows the drama's single cover,
        // not a cover of its own.
        val cover = ImageView(player.context)
        VideoPlayingProvider.mediaPlaying?.cover?.let { GlideImageUtils.load(it, cover) }
        player.setMyThumbImageView(cover)
        // FIT_CENTER shows the whole cover in landscape, and CENTER_CROP fills the portrait page.
        player.mMyThumbImageView?.scaleType = if (horizontal) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
    }
}
