/*
 * Binds a list of Daily tasks to a RecyclerView, using a progress row for type 4 and a plain row
 * for every other type. setStatusStyle sets each row's button look from the task's type and
 * status. The progress row also draws calcProgress onto a bar and feeds the task's items into one
 * shared WelfareNodeAdapter laid out horizontally. The change*Notice methods find the first task
 * of one type in the adapter's list and edit its status or count in place. They then write it back
 * with set at its own index, so only that row is bound again.
 */
package com.bratetec.module_welfare.adapter

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvovan.base.utils.LogUtils
import com.obvovan.base.utils.MyScreenUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.bratetec.module_welfare.R
import com.bratetec.module_welfare.bean.Daily
import com.bratetec.module_welfare.databinding.ItemWelfareNomalBinding
import com.bratetec.module_welfare.databinding.ItemWelfareProgressBinding
import com.bratetec.module_welfare.utils.CustomLinearLayoutManager

class WelfareAdapter : BaseMultiItemAdapter<Daily>() {
    /**
     * View type for every task whose type is not 4; it can be read from outside but only assigned
     * here.
     */
    var ITEM_NORMAL: Int = 0  //普通类型
        private set
    /**
     * View type that onItemViewType picks for type 4 tasks, which carry the node list and the bar.
     */
    val ITEM_PG: Int = 1   //进度类型

    /**
     * One node adapter instance serves every progress row. Each bind resets its size and list, so
     * a row bound later replaces what an earlier row showed.
     */
    var nodeAdapter: WelfareNodeAdapter

    init {
        nodeAdapter = WelfareNodeAdapter().apply {
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
            }
        }

        //设置多类型任务处理
        addItemType(ITEM_NORMAL, object : OnMultiItemAdapterListener<Daily, WelfareNomalVH> {

            override fun onBind(
                holder: WelfareNomalVH,
                position: Int,
                item: Daily?
            ) {
                holder.binding.apply {
                    // A null item is passed as status 0 and type 0, which reaches the else branch
                    // of setStatusStyle and matches none of its status cases.
                    setStatusStyle(llStatus, tvStatus, item?.status ?: 0, item?.type ?: 0)

                    //广告奖励
                    if (item != null && item.type == 3) {
                        tvTitleDes.visibility = View.VISIBLE

                        // Shows the ad count as "(cur/total)" and colours only the current count.
                        // For curNum 2 and totalNum 5 the text is "(2/5)" and the span runs from 1
                        // to 2, covering just the "2".
                        val spannableString = SpannableString(String.format("(%s/%s)", item.curNum, item.totalNum)).apply {
                            setSpan(
                                ForegroundColorSpan(context.getColor(R.color.color_FF6600)),
                                1,
                                item.curNum.toString()
                                    .length + 1,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }

                        tvTitleDes.text = spannableString
                    } else {
                        tvTitleDes.visibility = View.GONE
                    }

                    //抽奖特别处理
                    if (item != null && item.type == 5) {
                        tvOtherDes.visibility = View.VISIBLE
                        tvOtherDes.text =
                            context.getString(com.obvovan.base.R.string.str_wf_lottery_des)
                        imageView4.visibility = View.GONE
                        tvGold.visibility = View.GONE
                    } else {
                        tvOtherDes.visibility = View.GONE
                        imageView4.visibility = View.VISIBLE
                        tvGold.visibility = View.VISIBLE
                    }

                    val isAd = if (item != null && item.type == 3) {
                        true
                    } else {
                        false
                    }

                    // The play icon stays visible until the count is reached; it is hidden once
                    // curNum and totalNum are both 5, for example.
                    ivAdPlay.visibility =
                        if (isAd && item?.curNum != item?.totalNum) View.VISIBLE else View.GONE
                    imageView3.setImageResource(getWelfareIconRes(item?.type ?: 0))
                    tvTitle.text = item?.name
                    tvGold.text = "+" + item?.coin
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): WelfareNomalVH {
                val binding = ItemWelfareNomalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return WelfareNomalVH(binding)
            }

            // Returning true makes every row of this type take the full width when the list uses a
            // grid or staggered layout.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })

        addItemType(ITEM_PG, object : OnMultiItemAdapterListener<Daily, WelfarePGVH> {

            override fun onBind(
                holder: WelfarePGVH,
                position: Int,
                item: Daily?
            ) {
                holder.binding.apply {
                    // The same view is passed as both container and text target, so background,
                    // colour and text all go to llStatus.
                    setStatusStyle(llStatus, llStatus, item?.status ?: 0, item?.type ?: 0)
                    pgNode.progress = calcProgress(item)
                    imageView3.setImageResource(getWelfareIconRes(item?.type ?: 0))
                    tvTitle.text = item?.name
                    tvGold.text =
                        context.getString(com.obvovan.base.R.string.str_watch_video_des)

                    rvDayWelfare.layoutManager =
                        CustomLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    rvDayWelfare.adapter = nodeAdapter
                    // Size is set before submitList so node holders created for this list are
                    // sized with it. A null or empty item list falls back to 4, which also keeps
                    // the width division in WelfareNodeAdapter away from zero.
                    nodeAdapter.size = item?.items?.takeIf { it.isNotEmpty() }?.size ?: 4
                    nodeAdapter.submitList(item?.items)

                    // Each node gets an equal share of the screen width minus 32dp. The bar is
                    // inset by half a node plus 5dp on each side, so it runs between the centres
                    // of the first and last nodes. A node width of 246px gives margins of 123px
                    // plus 5dp.
                    val nodeWidth = (MyScreenUtils.getScreenWidth(context)
                            - MyScreenUtils.dip2px(context, 32f)) / nodeAdapter.size
                    val layoutParams = pgNode.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.marginStart =
                        nodeWidth / 2 + MyScreenUtils.dip2px(context, 5f)
                    layoutParams.marginEnd =
                        nodeWidth / 2 + MyScreenUtils.dip2px(context, 5f)
                    // Reassigning layoutParams makes the view lay itself out again with the new
                    // margins.
                    pgNode.layoutParams = layoutParams
                }
            }

            override fun onCreate(
                context: Context,
                parent: ViewGroup,
                viewType: Int
            ): WelfarePGVH {
                val binding = ItemWelfareProgressBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return WelfarePGVH(binding)
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })

        // The type is chosen per position from the current list, and only type 4 gets the progress
        // row.
        onItemViewType { position, list ->
            return@onItemViewType if (list[position].type == 4) {
                ITEM_PG
            } else {
                ITEM_NORMAL
            }
        }
    }

    /**
     * Maps a task type to its row icon; type 0 (from a null item) and any unlisted type share the
     * fallback icon.
     */
    fun getWelfareIconRes(type: Int): Int {
        return when (type) {
            2 -> R.drawable.ic_welfare_type1
            3 -> R.drawable.ic_welfare_type2
            4 -> R.drawable.ic_welfare_watchvideo_type
            5 -> R.drawable.ic_welfare_type3
            6 -> R.drawable.ic_welfare_type4
            else -> R.drawable.ic_welfare_type5
        }
    }

    /**
     * 广告任务次数+1，返回剩余次数
     */
    fun changeAdNotice(): Int {
        //广告播放-1
        var dailyAd: Daily? = null
        // Only the first type 3 task is changed. If there is none, dailyAd stays null and the
        // method returns 0.
        items.firstOrNull {
            it.type == 3
        }?.apply {
            dailyAd = this
            // Status becomes 3 exactly when the count reaches totalNum, otherwise 1. With totalNum
            // 5, curNum goes from 4 to 5, status becomes 3 and the method returns 0.
            curNum++
            status = if (this.curNum == this.totalNum) {
                3
            } else 1
            // Writing the same object back through set makes the adapter rebind that row.
            this@WelfareAdapter.set(this@WelfareAdapter.items.indexOf(this), this)
        }
        // The remaining count is totalNum minus the new curNum, with no clamping, so it turns
        // negative if curNum goes past totalNum.
        return (dailyAd?.totalNum ?: 0).minus(dailyAd?.curNum ?: 0)
    }

    /**
     * 状态变化
     */
    fun changeNotice() {
        items.firstOrNull {
            it.type == 7
        }?.apply {
            // Moves a type 7 task from status 1 to 2 only and leaves other statuses as they are,
            // but rebinds the row either way.
            if (status == 1) {
                status = 2
            }
            this@WelfareAdapter.set(this@WelfareAdapter.items.indexOf(this), this)
        }
    }

    /**
     * 类型7任务设为已领取
     */
    fun changeOpenNotice() {
        // Unlike changeNotice, this sets status 3 whatever the current status is.
        items.firstOrNull {
            it.type == 7
        }?.apply {
            status = 3
            this@WelfareAdapter.set(this@WelfareAdapter.items.indexOf(this), this)
        }
    }

    /**
     * Marks the first type 2 task as status 3 and rebinds it; does nothing when there is none.
     */
    fun changeTrackNotice() {
        items.firstOrNull {
            it.type == 2
        }?.apply {
            status = 3
            this@WelfareAdapter.set(this@WelfareAdapter.items.indexOf(this), this)
        }
    }

    /**
     * 观看短视频
     */
    fun changeWatchNotice() {
        items.firstOrNull {
            it.type == 4
        }?.apply {
            // Status comes from the counts, which stay unchanged here: curNum 3 of totalNum 3
            // gives 3, and curNum 2 gives 1.
            status = if (curNum >= totalNum) 3 else 1
            this@WelfareAdapter.set(this@WelfareAdapter.items.indexOf(this), this)
        }
    }

    /**
     * VIP会员
     */
    fun changeVipNotice() {
        // Sets the first type 6 task to status 3 and rebinds its row.
        items.firstOrNull {
            it.type == 6
        }?.apply {
            status = 3
            this@WelfareAdapter.set(this@WelfareAdapter.items.indexOf(this), this)
        }
    }

    /**
     * Returns 0..100. Example: goals [0,10,20,30], totalNum 30, curNum 15. The last goal passed is
     * index 1 (10), so positionPer = (15-10)/(20-10) = 0.5 and per = 100/3 = 33, giving 33 + 16 =
     * 49.
     */
    fun calcProgress(daily: Daily?): Int {
        // A null daily counts as totalNum 0 and so returns a full bar.
        val curNum = daily?.curNum ?: 0
        val totalNum = daily?.totalNum ?: 0
        if (totalNum == 0) {
            return 100
        }
        //计算进度
        if (daily?.items.isNullOrEmpty()) {
            return 100
        }
        // Reaching or passing totalNum fills the bar whatever the goals are.
        if (totalNum <= curNum) {
            return 100
        }

        //1、计算节点步骤
        val itemGoalNumList = daily?.items
        if (itemGoalNumList.isNullOrEmpty()) {
            return 100
        }
        // A count at or below the first goal shows an empty bar.
        if (curNum <= itemGoalNumList[0].goalNum) {
            //第一段之前不算
            return 0
        }

        var newCurOrder = 0
        //2、获取进度
        for (index in 0..<itemGoalNumList.size) {
            val curGoalNum = itemGoalNumList[index].goalNum
            if (curNum > curGoalNum) {
                newCurOrder = index
            } else {
                break
            }
        }

        val newGoalNum = itemGoalNumList[newCurOrder].goalNum


        // The fraction is measured from the last passed goal up to the next node's goal, or up to
        // totalNum past the last node.
        val positionPer = ((curNum - newGoalNum)
            .toFloat() / ((itemGoalNumList.getOrNull(newCurOrder + 1)?.goalNum ?: totalNum) - newGoalNum))

        // Integer division, so the bar below totalNum can fall short of 100 (3 gaps give 33 each).
        // A single node spans the whole bar.
        val per = 100 / (itemGoalNumList.size - 1).coerceAtLeast(1)
        // Adds the whole segments passed to the share of the current segment, each cut to an Int.
        val progress = (newCurOrder * per) + (positionPer * per).toInt()

        LogUtils.dTag(
            "test_log",
            progress
        )
        return progress
    }

    /**
     * 设置任务状态样式
     */
    fun setStatusStyle(
        llStatus: View,
        tvStatus: TextView,
        status: Int,
        dailyType: Int
    ) {
        // Type 5 always shows the look button whatever its status. Type 3 treats status 1 as
        // claimable and every other status as claimed.
        when (dailyType) {
            5 -> {
                //抽奖去看看
                llStatus.setBackgroundResource(R.drawable.btn_sign_get_round16)
                tvStatus.setTextColor(context.getColor(com.obvovan.base.R.color.white))
                tvStatus.text = context.getString(com.obvovan.base.R.string.str_welfare_look)
            }

            3 -> {
                if (status == 1) {
                    //待领取
                    llStatus.setBackgroundResource(R.drawable.btn_sign_get_round16)
                    tvStatus.setTextColor(context.getColor(com.obvovan.base.R.color.white))
                    tvStatus.text = context.getString(com.obvovan.base.R.string.str_welfare_get)
                } else {
                    //已领取
                    llStatus.setBackgroundResource(R.drawable.btn_sign_geted_round16)
                    tvStatus.setTextColor(context.getColor(R.color.color_B0B0B0))
                    tvStatus.text = context.getString(com.obvovan.base.R.string.str_welfare_geted)
                }
            }

            else -> {
                // For other types, status 1 is to do, 2 is claimable and 3 is claimed. Any other
                // status, such as 0 from a null item, changes nothing, so the view keeps what it
                // showed last.
                when (status) {
                    1 -> {
                        llStatus.setBackgroundResource(R.drawable.btn_sign_do_round16) //待完成
                        tvStatus.setTextColor(context.getColor(R.color.color_sign_main))
                        tvStatus.text = when (dailyType) {
                            // Type 7 alone gets its own to-do label.
                            7 -> context.getString(com.obvovan.base.R.string.str_welfare_doopen)
                            else -> context.getString(com.obvovan.base.R.string.str_welfare_do)
                        }
                    }

                    2 -> {
                        //待领取
                        llStatus.setBackgroundResource(R.drawable.btn_sign_get_round16)
                        tvStatus.setTextColor(context.getColor(com.obvovan.base.R.color.white))
                        tvStatus.text = context.getString(com.obvovan.base.R.string.str_welfare_get)
                    }

                    3 -> {
                        //已领取
                        llStatus.setBackgroundResource(R.drawable.btn_sign_geted_round16)
                        tvStatus.setTextColor(context.getColor(R.color.color_B0B0B0))
                        tvStatus.text = context.getString(com.obvovan.base.R.string.str_welfare_geted)
                    }
                }
            }
        }

        LogUtils.dTag("test_log", "dailyType:" + dailyType + ",status:" + status)
    }

    /**
     * 普通任务视图
     */
    inner class WelfareNomalVH(val binding: ItemWelfareNomalBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * 进度任务视图
     */
    inner class WelfarePGVH(val binding: ItemWelfareProgressBinding) :
        RecyclerView.ViewHolder(binding.root)

}
