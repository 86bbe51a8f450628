// Stands in for GSYVideoPlayer's StandardGSYVideoPlayer: which controls each play state shows.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

/**
 * The library's StandardGSYVideoPlayer is concrete, with its own layout, icons and start button;
 * this stub is abstract and leaves those to the subclass.
 */
public abstract class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the top bar, bottom bar, start button, loading spinner and thumb. */
    private void show(boolean bars, boolean start, boolean loading, boolean thumb) {
        setViewShowState(mTopContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mBottomContainer, bars ? VISIBLE : INVISIBLE);
        setViewShowState(mStartButton, start ? VISIBLE : INVISIBLE);
        setViewShowState(mLoadingProgressBar, loading ? VISIBLE : INVISIBLE);
        setViewShowState(mThumbImageViewLayout, thumb ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void changeUiToNormal() {
        show(true, true, false, true);
    }

    @Override
    protected void changeUiToPreparingShow() {
        show(true, false, true, true);
    }

    @Override
    protected void changeUiToPlayingShow() {
        show(true, true, false, false);
    }

    @Override
    protected void changeUiToPlayingClear() {
        changeUiToClear();
    }

    @Override
    protected void changeUiToPauseShow() {
        show(true, true, false, false);
    }

    @Override
    protected void changeUiToPlayingBufferingShow() {
        show(true, false, true, false);
    }

    @Override
    protected void changeUiToPlayingBufferingClear() {
        show(false, false, true, false);
    }

    @Override
    protected void changeUiToCompleteShow() {
        show(true, true, false, true);
    }

    @Override
    protected void changeUiToCompleteClear() {
        show(false, true, false, true);
    }

    @Override
    protected void changeUiToError() {
        show(false, true, false, true);
    }

    @Override
    protected void changeUiToClear() {
        show(false, false, false, false);
    }

    @Override
    protected void hideAllWidget() {
        setViewShowState(mTopContainer, INVISIBLE);
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }
}
