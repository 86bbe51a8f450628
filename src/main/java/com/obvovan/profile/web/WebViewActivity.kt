/*
 * Opens the page named by the url extra in an in-app WebView, under the title from the title
 * extra. It is reached through the /user/webview route.
 */
package com.obvovan.profile.web

import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.obvovan.profile.R

/** A web page (extra "url") under a title bar (extra "title"). */
@Route(path = "/user/webview")
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_commenth5)
        findViewById<View>(R.id.ivBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tvTitle).text = intent.getStringExtra("title")
        findViewById<WebView>(R.id.webView).apply {
            // A plain WebViewClient keeps link navigation inside this WebView rather than handing
            // it to another app.
            webViewClient = WebViewClient()
            // With no url extra, onCreate returns here and the page stays blank.
            loadUrl(intent.getStringExtra("url") ?: return)
        }
    }
}
