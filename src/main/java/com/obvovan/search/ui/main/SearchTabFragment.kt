/*
 * Shows the search tab: a horizontal row of ranking tags above a three-column grid of the dramas
 * of the selected tag. initView wires both lists and the buttons, and initData subscribes to the
 * view model's two states before it starts the first load. The chain runs from loadRankTags to the
 * tags subscription, which fills the tag adapter and asks for the selected tag's ranking, and then
 * to the video subscription, which fills the grid. A failure in either state shows an error view
 * whose retry repeats that step.
 */
package com.obvovan.search.ui.main

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.base.BaseViewBindingFragment
import com.obvovan.base.business.subscribe
import com.obvovan.search.R
import com.obvovan.search.adapter.SearchRankAdaptor
import com.obvovan.search.adapter.SearchVideoAdapter
import com.obvovan.search.databinding.FragmentSearchTabBinding

/**
 * The search tab: the ranking tags, and the dramas of the chosen one (the first at start).
 */
@Route(path = "/search/main")
class SearchTabFragment : BaseViewBindingFragment<FragmentSearchTabBinding>(FragmentSearchTabBinding::inflate) {
    /**
     * The view model is built lazily and scoped to this fragment, so it is first created when
     * initData touches it and lives as long as the fragment's ViewModelStore.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SearchListViewModel::class.java] }
    /**
     * Needs a Context, so it is created in initView; the subscriptions in initData use it, so it
     * must be set before they deliver.
     */
    private lateinit var rankAdaptor: SearchRankAdaptor
    private val videoAdapter = SearchVideoAdapter()

    override fun initView() {
        rankAdaptor = SearchRankAdaptor(requireContext())
        binding.mostTagView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.mostTagView.adapter = rankAdaptor
        // The title follows the chosen tag at the next layout of the tags.
        binding.mostTagView.viewTreeObserver.addOnGlobalLayoutListener {
            val title = rankAdaptor.currentSelectText.toString()
            // The text is set only when it differs, because setting text can request a new layout,
            // which would run this listener again.
            if (binding.categoryTitleView.text.toString() != title) binding.categoryTitleView.text = title
        }
        binding.searchList.layoutManager = GridLayoutManager(context, 3)
        binding.searchList.adapter = videoAdapter
        binding.tvSearch.setOnClickListener { ARouter.getInstance().build("/search/MainActivity").navigation(context) }
        binding.imgScrollTop.setOnClickListener {
            // Expanding the app bar along with scrolling the grid to the top brings the collapsed
            // tag rows back into view too.
            binding.appBarLayout.setExpanded(true)
            binding.searchList.scrollToPosition(0)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        subscribe(viewModel.rankTagsLD, error = { showErrorView { viewModel.loadRankTags() } }) { tags ->
            rankAdaptor.updateData(viewModel, tags)
            rankAdaptor.notifyDataSetChanged()
            // getOrNull keeps an empty list or an out-of-range selection from throwing: then, or
            // for a null tag or id, no ranking is requested. With two tags and selectedPosition 0,
            // the first tag's id is loaded.
            tags?.getOrNull(rankAdaptor.selectedPosition)?.id?.let { viewModel.mostRank(it) }
        }
        subscribe(viewModel.videoListLD, error = {
            showErrorView { rankAdaptor.requestMostRank(rankAdaptor.getItemId(rankAdaptor.selectedPosition).toInt()) }
        }) {
            videoAdapter.submitList(it)
            // The no-result view shows for a null or empty list, such as a ranking or keyword with
            // no dramas, and hides otherwise.
            binding.searchNotResult.root.isVisible = it.isNullOrEmpty()
        }
        // The first load; its success triggers the ranking request in the tags subscription above.
        viewModel.loadRankTags()
    }

    override fun getErrorContainerId() = R.id.home_error_container
}
