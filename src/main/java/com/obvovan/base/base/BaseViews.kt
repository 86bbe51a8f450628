/*
 * Helpers for the network-error view and the loading dialog, shared by the base activity and
 * fragment.
 */
package com.obvovan.base.base

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.obvovan.base.R

/** Adds fragment_net_error with [msg] to [container] and shows it; retry calls [onRetry]. */
internal fun netErrorView(container: ViewGroup, msg: String, onRetry: () -> Unit): View {
    // attachToRoot is false, so the view gets the container's layout params but is only attached
    // by the addView below.
    val v = LayoutInflater.from(container.context).inflate(R.layout.fragment_net_error, container, false)
    v.findViewById<TextView>(R.id.tvError).text = msg
    v.findViewById<View>(R.id.common_btn_retry).setOnClickListener { onRetry() }
    container.addView(v)
    // The container is made visible in case it was hidden; otherwise the error would not show.
    container.visibility = View.VISIBLE
    return v
}

/** A non-cancelable dialog with common_loading. */
internal fun loadingDialog(context: Context): Dialog = Dialog(context).apply {
    setContentView(R.layout.common_loading)
    setCancelable(false)
}
