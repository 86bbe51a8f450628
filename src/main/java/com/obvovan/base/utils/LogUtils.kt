/*
 * Thin wrappers over android.util.Log; LogUtils joins its arguments with spaces under a fixed or
 * given tag.
 */
package com.obvovan.base.utils

import android.util.Log

object LogUtils {
    private const val TAG = "LogUtils"

    fun d(vararg contents: Any?) {
        // joinToString writes null arguments as the text null.
        Log.d(TAG, contents.joinToString(" "))
    }

    fun e(vararg contents: Any?) {
        Log.e(TAG, contents.joinToString(" "))
    }

    fun dTag(tag: String, vararg contents: Any?) {
        Log.d(tag, contents.joinToString(" "))
    }
}

object MyLogUtils {
    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun test(msg: String) {
        Log.d("test", msg)
    }

    fun videoLog(msg: String) {
        Log.d("video", msg)
    }
}

fun loge(tag: String, msg: String) {
    Log.e(tag, msg)
}
