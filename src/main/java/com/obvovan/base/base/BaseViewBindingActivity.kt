/*
 * Base activity that holds the view binding, a single network-error view and a loading dialog made
 * on first use. Subclasses pass their binding's inflate function. binding is lateinit, so it must
 * not be read before onCreate has run.
 */
package com.obvovan.base.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.obvovan.base.R

/**
 * Inflates [VB] into activity_base, above the banner slot flBanner (where the banner ad goes).
 */
abstract class BaseViewBindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) :
    AppCompatActivity() {
    lateinit var binding: VB
    private var errorView: View? = null
    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated without a parent and is attached below, at index 0 of
        // llRootContent.
        binding = inflate(layoutInflater)
        setContentView(R.layout.activity_base)
        // A height of 0 with weight 1 gives the content the space left by the other children of
        // llRootContent, so the banner keeps its own height.
        findViewById<LinearLayout>(R.id.llRootContent)
            .addView(binding.root, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
    }

    /**
     * Shows the network-error view with [msg] and a retry button inside the FrameLayout [containerId].
     */
    fun showErrorView(
        containerId: Int,
        msg: String = getString(R.string.common_network_error),
        retryClickListener: () -> Unit
    ) {
        // Keeps only one error view at a time. Retry does not remove the view, so callers must
        // call removeError themselves.
        removeError()
        errorView = netErrorView(findViewById(containerId), msg, retryClickListener)
    }

    fun removeError() {
        errorView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        errorView = null
    }

    fun hideBanner(hide: Boolean) {
        findViewById<View>(R.id.flBanner).visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** Shows the loading dialog with [msg] (the default text when empty). */
    fun showDialog(msg: String) {
        if (loadingDialog == null) loadingDialog = loadingDialog(this)
        loadingDialog?.findViewById<TextView>(R.id.loading_text)?.text = msg.ifEmpty { getString(R.string.common_loading) }
        // The dialog is not shown once the activity is finishing, because its window is going
        // away.
        if (!isFinishing) loadingDialog?.show()
    }

    fun dismissDialog() {
        loadingDialog?.dismiss()
    }

    override fun onDestroy() {
        // Dismissing here keeps the dialog window from outliving the activity.
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
