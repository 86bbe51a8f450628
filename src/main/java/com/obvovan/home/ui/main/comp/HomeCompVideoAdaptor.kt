/*
 * Lists one plate's dramas, with the row layout fixed by the style passed in. The homeStyle3 style
 * gets home_list_horizontal3 and every other style gets home_list_horizontal1. Rows bind through
 * the shared bindVideo, so a tap opens the drama just as in the home feed.
 */
package com.obvovan.home.ui.main.comp

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.base.config.AppConfig
import com.obvovan.base.dto.BaseVideoInfo
import com.obvovan.home.R

/** A plate's dramas: cards in the grid styles, rows in the list style (AppConfig.homeStyle3). */
class HomeCompVideoAdaptor(context: Context, private val style: String) : BaseQuickAdapter<BaseVideoInfo, QuickViewHolder>() {
    /**
     * Stays 0 until a caller sets the plate these items belong to.
     */
    var plateId = 0

    /** The plate page shown; "change" loads the next one. */
    var page = 1

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = QuickViewHolder(
        if (style == AppConfig.homeStyle3) R.layout.home_list_horizontal3 else R.layout.home_list_horizontal1, parent
    )

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: BaseVideoInfo?) {
        holder.bindVideo(item)
    }
}
