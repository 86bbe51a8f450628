// Stands in for GSYVideoPlayer's GSYVideoManager: the one android.media.MediaPlayer that the player views share.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import java.io.File;

public class GSYVideoManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    private static GSYVideoManager sInstance;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    private GSYVideoPlayer mListener;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) sInstance = new GSYVideoManager();
        return sInstance;
    }

    /** The player view that the media events go to. */
    public GSYVideoPlayer listener() {
        return mListener;
    }

    /** Prepares [url] for [listener]; the view that played before is told it lost the media. */
    public void prepare(String url, GSYVideoPlayer listener) {
        GSYVideoPlayer old = mListener;
        releaseMediaPlayer();
        if (old != null && old != listener) old.onCompletion();
        mListener = listener;
        // A new android.media.MediaPlayer is made for each prepare, taking only the URL; the
        // library's manager builds its player from a configurable factory, IjkPlayer by default,
        // with headers, looping, speed and cache options.
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnInfoListener(this);
        try {
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
        } catch (Exception e) {
            onError(mPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void setDisplay(Surface surface) {
        if (mPlayer != null) mPlayer.setSurface(surface);
    }

    public void start() {
        if (mPrepared) mPlayer.start();
    }

    public void pause() {
        if (mPrepared) mPlayer.pause();
    }

    public void seekTo(long position) {
        if (mPrepared) mPlayer.seekTo((int) position);
    }

    public long getCurrentPosition() {
        return mPrepared ? mPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mPlayer.getDuration() : 0;
    }

    public void setSpeed(float speed) {
        if (mPrepared && mPlayer.isPlaying()) mPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
    }

    public void releaseMediaPlayer() {
        if (mPlayer != null) mPlayer.release();
        mPlayer = null;
        mPrepared = false;
        mListener = null;
    }

    /** Deletes the default play cache (the app's cache dir "video-cache"). */
    public void clearAllDefaultCache(Context context) {
        if (context != null) delete(new File(context.getCacheDir(), "video-cache"));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        if (mListener != null) mListener.onPrepared();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mListener != null) mListener.onAutoCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mListener != null) mListener.onError(what, extra);
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (mListener != null) mListener.onInfo(what, extra);
        return false;
    }
}
