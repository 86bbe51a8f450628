// Stands in for the Facebook SDK's AppLinkData: no deferred app link exists here, so the answer is null.
package com.facebook.applinks

import android.content.Context
import android.net.Uri

class AppLinkData private constructor(val targetUri: Uri?) {

    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            // Synchronous here; the Facebook SDK calls back from a background thread.
            completionHandler.onDeferredAppLinkDataFetched(null)
        }
    }
}
