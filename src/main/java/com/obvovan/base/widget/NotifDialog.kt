/*
 * Wrapper that lets callers hold an object and show the dialog later through showNotifDialog.
 */
package com.obvovan.base.widget

import android.app.Activity
import com.obvovan.base.widget.dialog.showNotifDialog

/** The notification dialog for callers that construct it; [showNotifDialog] builds and shows it. */
class NotifDialog(private val activity: Activity) {
    fun show() {
        activity.showNotifDialog()
    }
}
