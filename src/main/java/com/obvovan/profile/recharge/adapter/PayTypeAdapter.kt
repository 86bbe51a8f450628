/*
 * Lists pay type labels with one chosen row, index 0 until setChoose moves it. A type of 1 uses
 * the VIP selected icon, and any other type uses the recharge one.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.profile.R

/** The pay types (Google Pay only); [type] 1 marks the chosen one in the VIP style. */
class PayTypeAdapter(private val type: Int = 0) : BaseQuickAdapter<String, QuickViewHolder>() {
    private var chosen = 0

    fun setChoose(position: Int) {
        chosen = position
        // Redraws every row, since both the old and the new chosen row change icon.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_paytype, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        // For example, with type 0 and chosen 1, row 1 shows icon_recharge_selected and row 0 the
        // unselected icon.
        val on = if (type == 1) R.drawable.icon_vip_selected else R.drawable.icon_recharge_selected
        holder.setText(R.id.tvPayType, item)
            .setImageResource(R.id.ivChoose, if (position == chosen) on else R.drawable.icon_recharge_un_select)
    }
}
