/*
 * Base fragment that inflates its binding and keeps one network-error view in the container named
 * by getErrorContainerId. It also makes its loading dialog on first use and reuses it afterwards.
 */
package com.obvovan.base.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.obvovan.base.R

/**
 * Once the view exists, initView runs, then initData.
 */
abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {
    lateinit var binding: VB
    private var errorView: View? = null
    private var loadingDialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData(savedInstanceState)
    }

    abstract fun initView()

    abstract fun initData(savedInstanceState: Bundle?)

    /** The FrameLayout that holds the error view; NO_ID = none. */
    open fun getErrorContainerId(): Int = View.NO_ID

    /** Shows the network-error view; retry removes it, then calls [onClickRetry]. */
    open fun showErrorView(onClickRetry: () -> Unit = {}) {
        // With the default NO_ID no container is found, so the call does nothing; the same happens
        // before the view exists.
        val container = view?.findViewById<ViewGroup>(getErrorContainerId()) ?: return
        errorView?.let { container.removeView(it) }
        errorView = netErrorView(container, getString(R.string.common_network_error)) {
            // The error view removes itself before onClickRetry runs, so a retry that fails again
            // can add a fresh error view.
            errorView?.let { container.removeView(it) }
            errorView = null
            onClickRetry()
        }
    }

    fun showLoading() {
        // A detached fragment has no context, so no dialog is made or shown.
        val ctx = context ?: return
        if (loadingDialog == null) loadingDialog = loadingDialog(ctx)
        loadingDialog?.show()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    override fun onDestroyView() {
        // Dismissing along with the view keeps the dialog from outliving it.
        loadingDialog?.dismiss()
        super.onDestroyView()
    }
}
