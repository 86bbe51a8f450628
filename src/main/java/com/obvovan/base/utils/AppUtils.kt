/*
 * Small app helpers: a text share chooser, a cache wipe, and ActivityUtils. ActivityUtils keeps
 * weak references to activities in lifecycle order, so getTopActivity can return the most recent
 * one that is not finishing.
 */
package com.obvovan.base.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

object ShareUtils {
    fun shareTxt(context: Context, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null))
    }
}

object CacheDataUtils {
    /** Deletes the app's cache files (blocking). */
    fun clearAllCache(context: Context?) {
        context ?: return
        // Deletes what the cache directories hold but keeps the directories; externalCacheDir is
        // null when external storage is unavailable.
        context.cacheDir?.listFiles()?.forEach { it.deleteRecursively() }
        context.externalCacheDir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}

/** Tracks the resumed activities; registered by the Application. */
object ActivityUtils : Application.ActivityLifecycleCallbacks {
    private val activities = mutableListOf<WeakReference<Activity>>()

    /**
     * Activities that are created but not yet resumed are also in the list, so the newest created
     * one can count as top.
     */
    fun getTopActivity(): Activity? = activities.lastOrNull { it.get()?.isFinishing == false }?.get()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities.add(WeakReference(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        // Removing first moves the activity to the end, so the list stays ordered by last resume,
        // and it also drops collected entries.
        activities.removeAll { it.get() == null || it.get() == activity }
        activities.add(WeakReference(activity))
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.removeAll { it.get() == null || it.get() == activity }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
