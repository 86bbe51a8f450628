/*
 * Wires a SearchView to SearchListViewModel: a submitted query is trimmed and searched. subscribe
 * then switches between the grid and the no-result view for each result. The default view is
 * hidden on the first result and stays hidden, and an error shows a network toast and leaves the
 * views unchanged.
 */
package com.obvovan.search

import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.base.base.BaseViewBindingActivity
import com.obvovan.base.business.subscribe
import com.obvovan.base.utils.AppToast
import com.obvovan.search.adapter.SearchVideoAdapter
import com.obvovan.search.databinding.FragmentSearchInputBinding
import com.obvovan.search.ui.main.SearchListViewModel

/**
 * The search screen: a submitted keyword lists the matching dramas, or the no-result view.
 */
@Route(path = "/search/MainActivity")
class SearchActivity : BaseViewBindingActivity<FragmentSearchInputBinding>(FragmentSearchInputBinding::inflate) {
    /**
     * Lazy, so the provider is asked only after the activity exists.
     */
    private val viewModel by lazy { ViewModelProvider(this)[SearchListViewModel::class.java] }
    private val videoAdapter = SearchVideoAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.searchList.layoutManager = GridLayoutManager(this, 3)
        binding.searchList.adapter = videoAdapter
        binding.searchCancel.setOnClickListener { finish() }
        binding.searchBar.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // A null query becomes empty before trimming; for example, "  ab " is sent as
                // "ab".
                viewModel.search(query.orEmpty().trim())
                return true
            }

            // Returning false leaves typing to the default behaviour, so only a submit starts a
            // search.
            override fun onQueryTextChange(newText: String?) = false
        })
        subscribe(viewModel.videoListLD, error = { AppToast.show(this, getString(com.obvovan.base.R.string.common_network_error), true) }) {
            binding.searchDefult.root.isVisible = false
            binding.searchList.isVisible = !it.isNullOrEmpty()
            binding.searchNotResult.root.isVisible = it.isNullOrEmpty()
            videoAdapter.submitList(it)
        }
    }
}
