/*
 * Lists coin products with one chosen row, marked by the selected state of clParent. setChoose
 * moves the choice and redraws every row.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.base.billing.RechargeBean
import com.obvovan.profile.R

/** Coin products; in audit mode a row shows Google's price, else the server's. */
class RechargeAdapter(private val isAudit: Boolean) : BaseQuickAdapter<RechargeBean, QuickViewHolder>() {
    private var chosen = 0

    fun setChoose(position: Int) {
        chosen = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_recharge, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RechargeBean?) {
        item ?: return
        // Outside audit mode the price joins prefix and amount, so a null prefix with price "4.99"
        // gives "$4.99", and a null price leaves only the prefix.
        holder.setText(R.id.name, item.name)
            .setText(R.id.tvPrice, if (isAudit) item.googlePrice ?: "" else (item.pricePrefix ?: "$") + (item.price ?: ""))
            .setSelected(R.id.clParent, position == chosen)
    }
}
