/*
 * Shows the user's followed shows as a paged list, with an edit mode for choosing and deleting
 * rows. initData asks the view model for the first page, and each result on followLiveData sets
 * the trailing load-more state from the page numbers before updateList either replaces the rows
 * (page 1) or appends them. Whether edit mode is on is held in two places: tvEdit's visibility and
 * the adapter's chooseModel. onEditClick, onBackClick and deleteSelectedFollows switch them
 * together. Follow and watch-progress events from MonitorUtils remove or update single rows in
 * place without a reload.
 */
package com.obvovan.profile.follow

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.bean.VideoChangeDto
import com.obvovan.base.business.subscribe
import com.obvovan.base.utils.AppToast
import com.obvovan.base.utils.LogUtils
import com.obvovan.base.utils.MonitorUtils
import com.obvovan.base.utils.RecyclerViewAnimUtil
import com.obvovan.base.utils.setClick
import com.obvovan.base.widget.dialog.CusDialogBuilder
import com.obvovan.profile.R
import com.obvovan.profile.databinding.FragmentShowfollowBinding
import com.obvovan.profile.history.HistoryAdaptor
import com.obvovan.profile.history.HistoryData
import com.obvovan.profile.history.HistoryModel
import com.obvovan.profile.history.LastWatchEpisode
import com.obvovan.profile.history.VideoItemDiffCallBack
import com.chad.library.adapter4.QuickAdapterHelper
import com.chad.library.adapter4.loadState.LoadState
import com.chad.library.adapter4.loadState.trailing.TrailingLoadStateAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.obvovan.base.R as BaseR

/**
 * Implementing MonitorUtils.VideoChange lets follow and watch-progress events raised elsewhere
 * reach attentionTrack and videoRecordChange.
 */
class ShowFollowFragment : BaseViewBindingFragment<FragmentShowfollowBinding>(FragmentShowfollowBinding::inflate), MonitorUtils.VideoChange {
    var adapterHelper: QuickAdapterHelper? = null
    var historyAdapter: HistoryAdaptor? = null
    var deleteDialog: Dialog? = null
    /**
     * Holds the rows chosen at the moment of deletion. The delete callback reads it later to
     * decide whether to show the success toast.
     */
    var selectedItems = mutableListOf<HistoryData>()
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access.
     */
    val viewModel by lazy {
        ViewModelProvider(this)[ShowFollowModel::class.java]
    }

    override fun getErrorContainerId(): Int = R.id.commten
    override fun initView() {
        historyAdapter = HistoryAdaptor()
        binding.recyclerListView.run {
            layoutManager = LinearLayoutManager(this@ShowFollowFragment.context)
        }
        historyAdapter?.setHasStableIds(true)
        // Both a normal load-more and a retry after failure call loadMoreFollowList. Since
        // isAllowLoading is always true, further loading stops only through the NotLoading(end)
        // state set in initData.
        adapterHelper = QuickAdapterHelper.Builder(historyAdapter!!)
            .setTrailingLoadStateAdapter(object : TrailingLoadStateAdapter.OnTrailingListener {
                override fun isAllowLoading(): Boolean = true
                override fun onFailRetry() = viewModel.loadMoreFollowList()
                override fun onLoad() = viewModel.loadMoreFollowList()
            }).build()
        adapterHelper?.trailingLoadStateAdapter?.addLoadStateListener { previousState, currentState ->
            logLoadStateChange(previousState, currentState)
        }
        // The helper's combined adapter is attached, not historyAdapter, so the trailing
        // load-state footer is shown after the rows.
        binding.recyclerListView.adapter = adapterHelper?.adapter
        RecyclerViewAnimUtil.closeDefaultAnimator(binding.recyclerListView)
        // Edit starts disabled and greyed out; updateList enables it once a non-empty page
        // arrives.
        binding.tvEdit.isEnabled = false
        binding.tvEdit.setTextColor(resources.getColor(BaseR.color.color_A8A7A9))
        context?.let {
            binding.layoutEmpty.emptyTv.text = getString(BaseR.string.str_no_track)
            binding.layoutEmpty.emptyIv.setImageResource(R.drawable.icon_empty_sf_history)
        }
        binding.tvTitle.text = getString(BaseR.string.str_my_track)
        binding.ivBack.setImageResource(BaseR.drawable.icon_back_black)
        binding.ivBack.setOnClickListener { onBackClick() }

        binding.tvEdit.setOnClickListener { onEditClick(it) }
        // The icon's selected flag records whether everything is chosen. The title shows the
        // adapter's row count, so with 7 rows str_choose_item is formatted with "7". Unselecting
        // formats it with "0".
        binding.ivAllChoose.setClick {
            if (!binding.ivAllChoose.isSelected) {
                binding.ivAllChoose.isSelected = true
                historyAdapter?.chooseAll()
                binding.tvTitle.text =
                    String.format(getString(BaseR.string.str_choose_item), historyAdapter?.items?.size.toString())
            } else {
                binding.ivAllChoose.isSelected = false
                historyAdapter?.cancelAllChoose()
                binding.tvTitle.text = String.format(getString(BaseR.string.str_choose_item), "0")
            }
        }
        // With everything chosen, deletion waits for the confirmation dialog. A partial selection
        // is deleted at once.
        binding.ivDelete.setClick {
            if (binding.ivAllChoose.isSelected) {
                showDeleteConfirmDialog()
            } else {
                deleteSelectedFollows()
            }
        }
        // In edit mode a tap updates the chosen list, and the all-choose icon lights only when the
        // chosen count equals the row count, for example 5 of 5. Outside edit mode a tap opens the
        // player.
        historyAdapter?.setOnItemClickListener { _, view, position ->
            //编辑模式
            if (historyAdapter?.chooseModel == true) {
                historyAdapter?.addChooseItem(position)
                binding.ivAllChoose.isSelected =
                    historyAdapter?.getMChooseList()?.size == historyAdapter?.items?.size
                binding.tvTitle.text = String.format(
                    getString(BaseR.string.str_choose_item),
                    historyAdapter?.getMChooseList()?.size.toString()
                )
            } else {
                //点击某条可以跳转内容播放页
                historyAdapter?.run {
                    historyAdapter?.items?.get(position)?.let {
                        // Rows whose albumStatus is 2 do nothing on tap. is_long_video is true
                        // only when albumType is "2", and the episode id falls back to -1 when
                        // nothing has been watched.
                        if (it.albumInfo?.albumStatus != 2) {
                            ARouter.getInstance().build("/detail/video_play_activity")
                                .withBoolean(
                                    "is_long_video",
                                    it.albumInfo.albumType == "2"
                                )
                                .withInt(
                                    "player_video_id",
                                    it.albumInfo.albumId
                                )
                                .withInt(
                                    "player_video_mid",
                                     it.lastWatchEpisode?.episodeId ?: -1
                                )
                                .navigation(view.context)
                        }
                    }
                }
            }
        }
        RecyclerViewAnimUtil.closeDefaultAnimator(binding.recyclerListView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate so the follow and watch-progress callbacks below are
        // connected before any view exists; onDestroy removes it.
        MonitorUtils.addAttentionChangeListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        MonitorUtils.removeAttentionChangeListener(this)
    }


    /**
     * Load-more state comes from the page numbers: currentPage 2 of pageCount 3 gives
     * NotLoading(false), so more can load, while 3 of 3 gives NotLoading(true), which ends
     * loading. A missing page defaults both to 1, so it counts as the end, and it also makes
     * isRefresh false, so the rows are appended. On error, the retry reloads from the first page.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel.loadFollowList()
        subscribe(viewModel.followLiveData, errorCallback = {
            showErrorView {
                viewModel.loadFollowList()
            }
        }, successCallback = {
            if ((it?.page?.currentPage ?: 1) < (it?.page?.pageCount ?: 1)) {
                adapterHelper?.trailingLoadState = LoadState.NotLoading(false)
            } else {
                adapterHelper?.trailingLoadState = LoadState.NotLoading(true)
            }
            updateList(it, it?.page?.currentPage == 1)
        })
    }

    /**
     * Rows are matched by albumId turned into a string and compared with trackDot.id. A row is
     * removed only when the event says it is no longer tracked, and a follow event never adds a
     * row.
     */
    override fun attentionTrack(trackDot: VideoChangeDto) {
        val index = historyAdapter?.items?.indexOfFirst {
            it?.albumInfo?.albumId.toString() == trackDot.id
        }
        if (index != -1 && !trackDot.isTrack) {
            historyAdapter?.removeAt(index!!)
        }
    }

    /**
     * Updates the last-watched episode of the matching row in place, creating a LastWatchEpisode
     * if the row has none. Only that position is then notified, with a VideoItemPayload, rather
     * than submitting the whole list again.
     */
    override fun videoRecordChange(trackDot: VideoChangeDto) {
        historyAdapter?.items?.indexOfFirst {
            it?.albumInfo?.albumId.toString() == trackDot.id
        }?.let { index ->
            if (index != -1) {
                historyAdapter?.items?.get(index)?.run {
                    if (this.lastWatchEpisode == null) {
                        this.lastWatchEpisode = LastWatchEpisode().apply {
                            episodeId = trackDot.episodeId
                            episodeIndex = trackDot.watchIndex
                        }
                    } else {
                        this.lastWatchEpisode!!.episodeId = trackDot.episodeId
                        this.lastWatchEpisode!!.episodeIndex = trackDot.watchIndex
                    }
                    historyAdapter?.notifyItemChanged(index, VideoItemDiffCallBack.VideoItemPayload(true))
                }
            }

        }
    }

    /**
     * 更新列表数据
     */
    fun updateList(model: HistoryModel?, isRefresh: Boolean) {
        // The parameter means "disabled", so a null or empty list greys out Edit.
        setEditEnabled(model?.list.isNullOrEmpty())
        updateEmptyView(model?.list)
        // The state view is switched on only here and is never switched off again in this class.
        if(model?.list.isNullOrEmpty()) historyAdapter?.isStateViewEnable = true
        // A refresh replaces the rows and, once the new list is applied, scrolls to the top. Both
        // branches check the page fill only after the rows are in the adapter, so the check
        // measures the real content.
        if (isRefresh) {
            historyAdapter?.submitList(model?.list) {
                binding.recyclerListView.scrollToPosition(0)
                checkLoadMoreIfNotFullPage()
            }
        } else {
            model?.list?.let { historyAdapter?.addAll(it) { checkLoadMoreIfNotFullPage() } }
        }
    }
    /**
     * 隐藏/显示空数据布局
     */
    fun updateEmptyView(listData: MutableList<*>?) {
        if (listData.isNullOrEmpty()) {
            binding.layoutEmpty.root.visibility = View.VISIBLE
            binding.recyclerListView.visibility = View.GONE
        } else {
            binding.layoutEmpty.root.visibility = View.GONE
            binding.recyclerListView.visibility = View.VISIBLE
        }
    }

    /**
     * true disables Edit and greys it out; false enables it with the main text color.
     */
    fun setEditEnabled(disabled: Boolean) {
        if (disabled) {
            binding.tvEdit.isEnabled = false
            binding.tvEdit.setTextColor(resources.getColor(BaseR.color.color_A8A7A9))
        } else {
            binding.tvEdit.isEnabled = true
            binding.tvEdit.setTextColor(resources.getColor(BaseR.color.main_text_color))
        }
    }

    /**
     * 检查是否需要加载更多。
     * 如果当前页面未满，则禁用加载更多功能。
     */
    fun checkLoadMoreIfNotFullPage() {
        adapterHelper?.trailingLoadStateAdapter?.checkDisableLoadMoreIfNotFullPage()
    }

    companion object {
        fun newInstance() = ShowFollowFragment()
    }

    /**
     * The dialog is built on first use and kept for reuse. tvNextSay only closes it; tvTrack
     * closes it and deletes the chosen rows.
     */
    fun showDeleteConfirmDialog() {
        if (deleteDialog == null) {
            val view = LayoutInflater.from(activity).inflate(R.layout.dg_layout_delete_confirm, null)
            view.findViewById<View>(R.id.tvNextSay).setOnClickListener { onCancelDeleteClick() }
            view.findViewById<View>(R.id.tvTrack).setOnClickListener { onConfirmDeleteClick() }
            deleteDialog = CusDialogBuilder(activity)
                .setLayoutView(view)
                .create()
        }
        deleteDialog?.show()
    }

    fun onCancelDeleteClick() {
        deleteDialog?.dismiss()
    }

    fun onConfirmDeleteClick() {
        deleteDialog?.dismiss()
        deleteSelectedFollows()
    }

    /**
     * 删除选中的追剧项并处理结果
     * 先清空已选列表，再从适配器中取出所有选中项加入其中，
     * 并提取这些项目的ID进行删除
     */
    fun deleteSelectedFollows() {
        // The screen leaves edit mode right after the request is sent, without waiting for the
        // result. The callback switches to the main thread through lifecycleScope before touching
        // views.
        selectedItems.clear()
        selectedItems.addAll(historyAdapter?.getMChooseList() ?: arrayListOf())
        val ids = ArrayList<Int>()
        selectedItems.forEach {
            ids.add(it.albumInfo.albumId)
        }
        // When nothing is chosen, doDeleteAll still runs with an empty id list, and on success no
        // toast appears.
        viewModel.doDeleteAll(ids) { success ->
            lifecycleScope.launch(Dispatchers.Main) {
                if (success) {
                    // Edit stays disabled until the reload's updateList finds rows again.
                    setEditEnabled(true)
                    if (selectedItems.size > 0) {
                        AppToast.show(context, getString(BaseR.string.str_delete_suc))
                    }
                    // Reloads from the first page, so the followLiveData handler in initData
                    // replaces the list.
                    viewModel.loadFollowList()
                } else {
                    AppToast.show(context, getString(BaseR.string.str_delete_fail))
                }
            }
        }
        binding.tvTitle.text = getString(BaseR.string.str_my_track)
        binding.tvEdit.visibility = View.VISIBLE
        binding.llEdit.visibility = View.GONE
        historyAdapter?.chooseModel = false
        binding.ivBack.setImageResource(BaseR.drawable.icon_back_black)
    }

    /**
     * A visible Edit button means normal mode, so back closes the activity. Otherwise back only
     * leaves edit mode, restoring the same title, icon and buttons as after a delete.
     */
    fun onBackClick() {
        // 编辑界面按返回退出编辑状态
        if (binding.tvEdit.isVisible) {
            activity?.finish()
        } else {
            binding.tvEdit.visibility = View.VISIBLE
            binding.llEdit.visibility = View.GONE
            historyAdapter?.chooseModel = false
            binding.ivBack.setImageResource(BaseR.drawable.icon_back_black)
            binding.tvTitle.text = getString(BaseR.string.str_my_track)
        }
    }

    /**
     * Acts only when not already editing. It resets the title count to "0" and clears the
     * all-choose icon.
     */
    fun onEditClick(view: View) {
        if (binding.tvEdit.isVisible) {
            binding.tvEdit.visibility = View.GONE
            binding.llEdit.visibility = View.VISIBLE
            historyAdapter?.chooseModel = true
            binding.ivBack.setImageResource(R.drawable.icon_follow_close)
            binding.tvTitle.text = String.format(getString(BaseR.string.str_choose_item), "0")
            binding.ivAllChoose.isSelected = false
        }
    }
}


/**
 * Logs each change of the trailing load state under the tag "test_log", with both the old and the
 * new state.
 */
private fun logLoadStateChange(
    previousState: LoadState,
    currentState: LoadState,
) {
    LogUtils.dTag("test_log", "previousState:$previousState,currentState:$currentState")
}
