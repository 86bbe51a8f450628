/*
 * Holds the row binding shared by the home lists and the single route into the player.
 * HomeFeedAdapter and the plate adapter both bind rows through bindVideo. bindVideo, the poster
 * dialog and the search cards all call openVideo, which builds an ARouter route carrying the drama
 * id and a long-video flag.
 */
package com.obvovan.home.ui.main.comp

import android.content.Context
import android.view.ViewGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.base.glide.GlideImageUtils
import com.obvovan.home.R

/** The home feed: one row per drama. */
class HomeFeedAdapter : BaseQuickAdapter<BaseVideoInfo, QuickViewHolder>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.home_list_horizontal3, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BaseVideoInfo?) {
        holder.bindVideo(item)
    }
}

/** Shows the drama's cover and name; a tap opens it in the player. */
internal fun QuickViewHolder.bindVideo(item: BaseVideoInfo?) {
    setText(R.id.search_item_text, item?.name)
    GlideImageUtils.load(item?.cover ?: "", getView(R.id.search_item_image))
    // With a null item the row still binds, but the click does nothing.
    itemView.setOnClickListener { v -> item?.let { openVideo(v.context, it.albumId, it.albumType) } }
}

/** Opens drama [albumId] in the player; also used by the search lists. */
internal fun openVideo(context: Context, albumId: Int, albumType: String) {
    // An albumType of "2" sends is_long_video true; any other value, for example "1", sends false.
    ARouter.getInstance().build("/detail/video_play_activity")
        .withInt("player_video_id", albumId)
        .withBoolean("is_long_video", albumType == "2")
        .navigation(context)
}
