/*
 * Router opens screens by ARouter path, which works only after ARouter.init and only for paths the
 * target screens register. ARouterUtils opens the Play subscriptions page from the top activity.
 */
package com.obvovan.base.router

import android.content.Intent
import android.net.Uri
import com.alibaba.android.arouter.launcher.ARouter
import com.obvovan.base.utils.ActivityUtils

/** Opens the app's screens by their routes. */
object Router {
    private fun go(path: String) {
        ARouter.getInstance().build(path).navigation()
    }

    fun toSearchMain() = go("/search/MainActivity")

    fun toOpenVip() = go("/user/vipOpen")

    fun toRecharge() = go("/user/recharge")

    fun toWelfare() = go("/welfareInfo/welfareInfoActivity")

    fun toTrack() = go("/user/track")

    fun toHistory() = go("/user/history")

    fun toFeedback() = go("/user/feedback")

    fun toAbout() = go("/user/about")

    fun toWebView(title: String, url: String) {
        // The extras are passed under the keys title and url.
        ARouter.getInstance().build("/user/webview").withString("title", title).withString("url", url).navigation()
    }
}

object ARouterUtils {
    /** Opens Google Play's management of this app's subscriptions. */
    fun toSet() {
        // With no live activity tracked, nothing opens.
        val activity = ActivityUtils.getTopActivity() ?: return
        // It starts from an activity, so no new-task flag is needed.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.packageName}")))
    }
}

object RouterConstant {
    object Common {
        /** The ad offer wall (a stand-in screen in stubs/lib). */
        const val page_event_wall = "/common/page_event_wall"
    }
}
