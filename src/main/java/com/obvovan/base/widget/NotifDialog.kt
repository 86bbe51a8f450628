package com.obvovan.base.widget

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
import com.obvovan.base.R
import com.obvovan.base.widget.dialog.CusDialog
import com.obvovan.base.widget.dialog.startActivityLogged

/**
 * The notification dialog, as showNotifDialog shows it: close, or Open, which asks for
 * POST_NOTIFICATIONS (request code 10010), or opens the app's settings once the user has refused.
 */
class NotifDialog(activity: Activity) : CusDialog(activity) {
    init {
        setContentView(R.layout.notif_dialog)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
        findViewById<View>(R.id.tvOpen)?.setOnClickListener {
            dismiss()
            val permission = Manifest.permission.POST_NOTIFICATIONS
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !activity.shouldShowRequestPermissionRationale(permission)) {
                ActivityCompat.requestPermissions(activity, arrayOf(permission), 10010)
            } else {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                startActivityLogged(activity, intent)
            }
        }
    }
}
