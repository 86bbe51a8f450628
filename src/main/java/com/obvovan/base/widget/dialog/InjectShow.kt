/*
 * Builds and shows dialogs from an Activity that may be null. Each function returns null when it
 * is null; otherwise it returns the dialog created by CusDialogBuilder after show() has been
 * called on the builder. The notification dialog sends the user either to a permission request or
 * to the app's settings page. The welfare dialog shows a reward text and hands its button click to
 * the caller. Activities are started through startActivityLogged.
 */
package com.obvovan.base.widget.dialog

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.obvovan.base.R
import com.obvovan.base.utils.setClick
import com.safedk.android.utils.Logger

/**
 * cancelable controls both back-press and outside-touch dismissal, so by default neither one
 * closes the dialog.
 */
fun Activity?.showCusDialog(view: View, cancelable: Boolean = false): CusDialog? {
    if (this == null) return null
    val dialogBuild = CusDialogBuilder(this)
    val dialog = dialogBuild.setLayoutView(view).create()
    dialog?.setCancelable(cancelable)
    dialog?.setCanceledOnTouchOutside(cancelable)
    dialogBuild.show()
    return dialog
}

fun Activity?.showNotifDialog(): CusDialog? {
    if (this == null) return null
    val dialogBuild = CusDialogBuilder(this)
    val dialog = dialogBuild.setLayoutId(R.layout.notif_dialog).create()
    dialog?.findViewById<ImageView>(R.id.close)?.setOnClickListener {
        dialog?.dismiss()
    }
    dialog?.findViewById<TextView>(R.id.tvOpen)?.setOnClickListener {
        dialog?.dismiss()
        // This is true when the user has refused the permission before, and the code then opens
        // the app's settings page instead of asking again.
        if (this.shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri = Uri.fromParts("package", this.packageName, null)
            intent.data = uri
            startActivityLogged(this, intent)
        } else {
            // Android 13 and later ask for POST_NOTIFICATIONS at runtime, and the result is
            // delivered to this activity under request code 10010. Older versions have no such
            // runtime request, so the settings page is opened instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 弹出通知授权框
                ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 10010)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", this.packageName, null)
                intent.data = uri
                startActivityLogged(this, intent)
            }
        }
    }
    dialogBuild.customDialog?.setCanceledOnTouchOutside(false)
    dialogBuild.customDialog?.setCancelable(false)
    dialogBuild.show()
    return dialog
}

fun Activity?.showWelfareDialog(gold: String, nextStr: String, showClose: Boolean = false, defNextClick: () -> Unit): CusDialog? {
    if (this == null) return null

    val dialogBuild = CusDialogBuilder(this)
    val dialog = dialogBuild.setLayoutId(R.layout.dialog_welfare_layout).create()
    val defClose = dialog?.findViewById<ImageView>(R.id.defClose)
    val tvNext = dialog?.findViewById<TextView>(R.id.tvNext)
    val tvGold = dialog?.findViewById<TextView>(R.id.tvGold)
    val imageView = dialog?.findViewById<ImageView>(R.id.imageView)
    // The close button is gone unless showClose is true, while tvNext always dismisses the dialog
    // and then runs defNextClick.
    defClose?.visibility = if (showClose) View.VISIBLE else View.GONE
    // Any gold text containing VIP gets the VIP icon and a plus prefix, so VIP is shown as +VIP,
    // while 100 is shown as 100 with the gold icon.
    if (gold.contains("VIP")) {
        imageView?.setImageResource(R.mipmap.ic_forever_vip)
    } else {
        imageView?.setImageResource(R.mipmap.icon_gift_gold)
    }
    if (gold.contains("VIP")) {
        tvGold?.text = "+$gold"
    } else {
        tvGold?.text = gold
    }
    tvNext?.text = nextStr

    tvNext.setClick {
        dialog?.dismiss()
        defNextClick()
    }

    defClose.setClick {
        dialog?.dismiss()
    }

    dialogBuild.customDialog?.setCanceledOnTouchOutside(false)
    dialogBuild.customDialog?.setCancelable(false)
    dialogBuild.show()
    return dialog
}

// Logs the call before starting the activity; a null intent is ignored
fun startActivityLogged(activity: Activity, intent: Intent?) {
    Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
    if (intent == null) return
    activity.startActivity(intent)
}
