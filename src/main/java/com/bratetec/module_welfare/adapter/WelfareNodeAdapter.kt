/*
 * Binds a task's reward nodes as equal-width cells in a horizontal list, each showing its coin,
 * name and a circle for whether it is claimed. Each cell's width is fixed when its holder is
 * created, from the size field that the owning adapter sets before submitting a list.
 */
package com.bratetec.module_welfare.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.utils.MyScreenUtils
import com.chad.library.adapter4.BaseQuickAdapter
import com.bratetec.module_welfare.R
import com.bratetec.module_welfare.bean.DailyContent
import com.bratetec.module_welfare.databinding.ItemWelfareNodeBinding

class WelfareNodeAdapter : BaseQuickAdapter<DailyContent, WelfareNodeAdapter.BookVH>() {
    /**
     * Number of cells sharing the width. It must not be zero, and in this class it is read only
     * when holders are created.
     */
    var size: Int = 4
    override fun onBindViewHolder(
        holder: BookVH,
        position: Int,
        item: DailyContent?
    ) {
        holder.binding.apply {
            tvNodeGold.text = "+${item?.coin}"
            tvDes.text = item?.name
            // Status 1 means unclaimed; a null item or any other status shows the claimed circle.
            if (item != null && item.status == 1) {
                //未领取
                ivStatus.setImageResource(R.drawable.bg_circle_unsign)
            } else {
                ivStatus.setImageResource(R.drawable.bg_circle_sign)

            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BookVH {
        val binding = ItemWelfareNodeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        val itemLayoutParams = binding.root.layoutParams
        // Screen width minus 32dp, split evenly by integer division: a 1080px screen where 32dp is
        // 96px, with size 4, gives 246px per cell.
        itemLayoutParams.width =
            (MyScreenUtils.getScreenWidth(context) - MyScreenUtils.dip2px(
                context,
                32f
            )) / size
        binding.root.layoutParams = itemLayoutParams
        return BookVH(binding)
    }


    inner class BookVH(val binding: ItemWelfareNodeBinding) :
        RecyclerView.ViewHolder(binding.root)

}
