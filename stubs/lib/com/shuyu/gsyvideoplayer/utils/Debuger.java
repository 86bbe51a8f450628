// Stands in for GSYVideoPlayer's Debuger: the library's debug log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    public static void printfLog(String log) {
        // Always logs; the library logs only after Debuger.enable().
        Log.i("GSYVideoPlayer", log);
    }
}
