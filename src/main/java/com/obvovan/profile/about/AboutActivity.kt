/*
 * Fills a fixed about screen. Back finishes the activity, the title comes from the shared strings,
 * and the version line formats the installed package's versionName.
 */
package com.obvovan.profile.about

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.profile.R
import com.obvovan.base.R as BaseR

/** The app's logo, name and version. */
@Route(path = "/user/about")
class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).setText(BaseR.string.str_about)
        // Queries the package manager for this app's own package; a missing versionName is
        // formatted as an empty version.
        val version = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        findViewById<TextView>(R.id.tvVersionName).text = getString(BaseR.string.current_version, version)
    }
}
