// Stands in for GSYVideoPlayer's VideoAllCallBack: the player's click callbacks that the app's player reports.
package com.shuyu.gsyvideoplayer.listener;

/**
 * Holds only four of the library's many callbacks.
 */
public interface VideoAllCallBack {
    void onClickStop(String url, Object... objects);

    void onClickStopFullscreen(String url, Object... objects);

    void onClickResume(String url, Object... objects);

    void onClickResumeFullscreen(String url, Object... objects);
}
