/*
 * Opens three simple profile screens directly and checks their content. The web screen takes its
 * title and URL from intent extras, the about screen shows the version, and the feedback email row
 * starts a chooser around a mailto intent for the address on screen.
 */
package com.obvovan.profile

import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.example.testing.AppTest
import com.obvovan.profile.about.AboutActivity
import com.obvovan.profile.feedback.FeedbackActivity
import com.obvovan.profile.web.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScreensTest : AppTest() {
    @Test
    fun webAboutAndFeedbackShowTheirContent() {
        val web = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent().putExtra("title", "Terms").putExtra("url", "https://sites.example/view/terms")).setup().get()
        assertEquals("Terms", web.text(R.id.tvTitle))
        // The WebView shadow records the URL passed to loadUrl, so the test compares against that.
        assertEquals("https://sites.example/view/terms", shadowOf(web.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals("Version 1.0", about.text(R.id.tvVersionName))
        val help = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        help.findViewById<View>(R.id.rlEmail).performClick()
        // The started intent is a chooser, and the mail intent sits in its EXTRA_INTENT.
        val mail = shadowOf(help).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("mailto:" + help.text(R.id.tvEmail), mail.dataString)
    }
}
