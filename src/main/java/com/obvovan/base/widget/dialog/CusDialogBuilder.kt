/*
 * Collects a view or a layout id; create then builds the CusDialog and show displays it, and show
 * does nothing before create.
 */
package com.obvovan.base.widget.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes

/** Builds a [CusDialog] from a view or a layout; [create] returns null without a context. */
class CusDialogBuilder(private val context: Context?) {
    private var view: View? = null
    private var layoutId = 0
    /**
     * Holds the last dialog made by create.
     */
    var customDialog: CusDialog? = null
        private set

    fun setLayoutView(view: View) = apply { this.view = view }

    fun setLayoutId(@LayoutRes id: Int) = apply { layoutId = id }

    fun create(): CusDialog? {
        val ctx = context ?: return null
        customDialog = CusDialog(ctx).apply {
            val v = view
            // A set view wins over layoutId.
            if (v != null) setContentView(v) else setContentView(layoutId)
        }
        return customDialog
    }

    /** Shows the created dialog unless its activity is finishing. */
    fun show() {
        // For a non-activity context the finishing check is skipped.
        if ((context as? Activity)?.isFinishing == true) return
        customDialog?.show()
    }
}
