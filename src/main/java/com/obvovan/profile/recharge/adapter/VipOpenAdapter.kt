/*
 * Lists VIP products with one chosen row, marked by clParent's selected state. On a payload update
 * the price is drawn from the payload bean's prices rather than from the bound item.
 */
package com.obvovan.profile.recharge.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.obvovan.base.billing.VipBean
import com.obvovan.profile.R

/** VIP products; a VipBean payload redraws only the price. */
class VipOpenAdapter(private val isAudit: Boolean) : BaseQuickAdapter<VipBean, QuickViewHolder>() {
    private var chosen = 0

    fun setChoose(position: Int) {
        chosen = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.item_vip, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VipBean?) {
        item ?: return
        holder.setText(R.id.name, item.name).setSelected(R.id.clParent, position == chosen)
        bindPrice(holder, item)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: VipBean?, payloads: List<Any>) {
        // The first VipBean among the payloads wins; any other payload falls back to a full bind.
        val bean = payloads.firstOrNull { it is VipBean } as VipBean?
        if (bean != null) bindPrice(holder, bean) else onBindViewHolder(holder, position, item)
    }

    private fun bindPrice(holder: QuickViewHolder, item: VipBean) {
        // Outside audit mode a null prefix becomes "$", and the price is appended as it is.
        holder.setText(R.id.tvPrice, if (isAudit) item.googlePrice ?: "" else (item.pricePrefix ?: "$") + item.price)
    }
}
