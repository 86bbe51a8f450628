/*
 * Callbacks from the player view to the screen that drives it. VideoController implements them to
 * update UI, buy, follow and record.
 */
package com.obvovan.detail.view

/** What [FullScreenVideoView] reports to the screen that drives it. */
interface VideoControllerListener {
    fun showVideoList()

    /** 90 % of the episode played. */
    fun completeVIew()

    /**
     * isFullScreen is true when the player has entered full screen.
     */
    fun onConfigurationChanged(isFullScreen: Boolean)

    fun followChange(isFollow: Boolean)

    fun changeUiToPlayingShow()

    fun changeUiToPauseShow()

    fun changeUiToPreparingShow()

    fun changeUiToCompleteShow()

    fun hideAllWidget()

    fun changeUiToClear()

    /** Called on a background thread, 2 s after playing started. */
    fun playVideo()

    /** A tap on a player that may not play (a locked episode). */
    fun clickStartIcon()
}
