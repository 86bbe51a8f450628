// Stands in for GSYVideoPlayer's player view bases (GSYVideoView, GSYVideoControlView, GSYVideoPlayer): the play state machine over GSYVideoManager, progress, controls and touch.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationOption;

import java.util.Locale;

public abstract class GSYVideoPlayer extends FrameLayout implements View.OnClickListener, View.OnTouchListener,
        SeekBar.OnSeekBarChangeListener, TextureView.SurfaceTextureListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mOriginUrl;
    protected String mTitle;
    protected boolean mHadPlay;
    protected boolean mStartAfterPrepared = true;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mChangePosition;
    protected boolean mChangeVolume;
    protected boolean mBrightness;
    protected boolean mNeedShowWifiTip = true;
    protected long mCurrentPosition;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected float mSpeed = 1;
    protected VideoAllCallBack mVideoAllCallBack;

    protected View mStartButton;
    protected SeekBar mProgressBar;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected ViewGroup mTopContainer;
    protected ViewGroup mBottomContainer;
    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected ImageView mFullscreenButton;
    protected View mLoadingProgressBar;

    private Surface mSurface;
    private GestureDetector mGestureDetector;
    private boolean mPauseBeforePrepared;
    private boolean mTouchingProgressBar;
    private float mDownX;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            setTextAndProgress();
            postDelayed(this, 300);
        }
    };

    private final Runnable mDismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (mCurrentState != CURRENT_STATE_NORMAL && mCurrentState != CURRENT_STATE_ERROR
                    && mCurrentState != CURRENT_STATE_AUTO_COMPLETE) hideAllWidget();
        }
    };

    public GSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public abstract int getEnlargeImageRes();

    public abstract int getShrinkImageRes();

    protected void initInflate(Context context) {
        View.inflate(context, getLayoutId(), this);
    }

    protected void init(Context context) {
        initInflate(context);
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = context.getResources().getDisplayMetrics().heightPixels;
        mTextureViewContainer = findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mProgressBar = findViewById(R.id.progress);
        mCurrentTimeTextView = findViewById(R.id.current);
        mTotalTimeTextView = findViewById(R.id.total);
        mTopContainer = findViewById(R.id.layout_top);
        mBottomContainer = findViewById(R.id.layout_bottom);
        mLoadingProgressBar = findViewById(R.id.loading);
        mFullscreenButton = findViewById(R.id.fullscreen);
        mThumbImageViewLayout = findViewById(R.id.thumb);
        mStartButton.setOnClickListener(this);
        mProgressBar.setOnSeekBarChangeListener(this);
        mProgressBar.setOnTouchListener(this);
        mTextureViewContainer.setOnTouchListener(this);
        if (mFullscreenButton != null) mFullscreenButton.setImageResource(getEnlargeImageRes());
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(textureView, 0, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A single tap toggles the controls and a long press goes to touchLongPress; a double tap
        // does nothing here, where the library's control view pauses or resumes on it.
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onClickUiToggle();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                touchLongPress(e);
            }
        });
    }

    /** Sets the source; playing starts with startPlayLogic. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        // cacheWithPlay is ignored and the URL is played as given; in the library, true sends the
        // play through its local cache proxy.
        mOriginUrl = url;
        mUrl = url;
        mTitle = title;
        mHadPlay = false;
        mCurrentPosition = 0;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) return;
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        getGSYVideoManager().prepare(mUrl, this);
        if (mSurface != null) getGSYVideoManager().setDisplay(mSurface);
    }

    protected void startButtonLogic() {
        startPlayLogic();
    }

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) return;
        if (mStartAfterPrepared && !mPauseBeforePrepared) startAfterPrepared();
        else setStateAndUi(CURRENT_STATE_PAUSE);
        mPauseBeforePrepared = false;
    }

    protected void startAfterPrepared() {
        getGSYVideoManager().start();
        if (mSpeed != 1) getGSYVideoManager().setSpeed(mSpeed);
        mHadPlay = true;
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    /** Another view took the media over. */
    public void onCompletion() {
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onError(int what, int extra) {
        if (isCurrentMediaListener()) getGSYVideoManager().releaseMediaPlayer();
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    public void onInfo(int what, int extra) {
        // Buffering is shown only when it begins while playing and always ends in playing; the
        // library remembers the state buffering began in, such as paused, and returns to it.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            mCurrentPosition = getGSYVideoManager().getCurrentPosition();
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        mPauseBeforePrepared = false;
        if (mCurrentState != CURRENT_STATE_PAUSE || !isCurrentMediaListener()) return;
        // Playback resumes where the player stands, with no seek to mCurrentPosition; the
        // library's onVideoResume seeks back to the saved position first by default.
        if (!mHadPlay) {
            startAfterPrepared();
        } else {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void release() {
        if (isCurrentMediaListener()) getGSYVideoManager().releaseMediaPlayer();
        mHadPlay = false;
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected boolean isCurrentMediaListener() {
        return getGSYVideoManager().listener() == this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void seekTo(long position) {
        if (isCurrentMediaListener()) getGSYVideoManager().seekTo(position);
    }

    public long getDuration() {
        return isCurrentMediaListener() ? getGSYVideoManager().getDuration() : 0;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setSpeed(float speed) {
        mSpeed = speed;
        if (isCurrentMediaListener()) getGSYVideoManager().setSpeed(speed);
    }

    /** A play over mobile data asks first, once. */
    protected boolean isShowNetConfirm() {
        // Only URLs starting with http can ask here; the library asks for any URL that is not a
        // local file or Android resource and not already cached.
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return mNeedShowWifiTip && mOriginUrl != null && mOriginUrl.startsWith("http")
                && (info == null || info.getType() != ConnectivityManager.TYPE_WIFI);
    }

    protected void showWifiDialog() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.tips_not_wifi)
                .setPositiveButton(R.string.tips_not_wifi_confirm, (dialog, which) -> {
                    mNeedShowWifiTip = false;
                    startPlayLogic();
                })
                .setNegativeButton(R.string.tips_not_wifi_cancel, null)
                .show();
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public void setIfCurrentIsFullscreen(boolean ifCurrentIsFullscreen) {
        mIfCurrentIsFullscreen = ifCurrentIsFullscreen;
        if (mFullscreenButton != null)
            mFullscreenButton.setImageResource(ifCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /** None is set: OrientationUtils here needs no options. */
    public OrientationOption getOrientationOption() {
        return null;
    }

    /** The four rotation settings below: this stand-in follows no sensor and no video size, so only clicks rotate. */
    public void setOnlyRotateLand(boolean onlyRotateLand) {
    }

    public void setRotateWithSystem(boolean rotateWithSystem) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    /** Hooks of the library's full-screen window and thumb: the app overrides them, nothing here calls them. */
    protected void resolveNormalVideoShow(View oldF, ViewGroup vp, GSYVideoPlayer gsyVideoPlayer) {
    }

    protected void resolveThumbImage(View thumb) {
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(mProgressTask);
        if (state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PLAYING_BUFFERING_START) post(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
                loopSetProgressAndTime();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                mProgressBar.setProgress(100);
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                changeUiToError();
                break;
        }
        updateStartImage();
    }

    protected void onClickUiToggle() {
        boolean shown = mBottomContainer.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToClear(); else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear(); else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) changeUiToClear(); else changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                if (shown) changeUiToCompleteClear(); else changeUiToCompleteShow();
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                if (shown) changeUiToPlayingBufferingClear(); else changeUiToPlayingBufferingShow();
                break;
        }
        startDismissControlViewTimer();
    }

    private void startDismissControlViewTimer() {
        removeCallbacks(mDismissControlTask);
        postDelayed(mDismissControlTask, 2500);
    }

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingClear();

    protected abstract void changeUiToPauseShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected abstract void changeUiToPlayingBufferingClear();

    protected abstract void changeUiToCompleteShow();

    protected abstract void changeUiToCompleteClear();

    protected abstract void changeUiToError();

    protected abstract void changeUiToClear();

    protected abstract void hideAllWidget();

    protected abstract void updateStartImage();

    protected abstract void clickStartIcon();

    @Override
    public void onClick(View v) {
        if (v == mStartButton) clickStartIcon();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.progress) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) removeCallbacks(mDismissControlTask);
            else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) startDismissControlViewTimer();
            return false;
        }
        if (v.getId() != R.id.surface_container) return false;
        mGestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                removeCallbacks(mDismissControlTask);
                break;
            case MotionEvent.ACTION_MOVE:
                touchSurfaceMoveFullLogic(Math.abs(event.getX() - mDownX), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchSurfaceUp();
                startDismissControlViewTimer();
                break;
        }
        return true;
    }

    /** Drag gestures (seek, volume, brightness): the app's player turns them all off, so this stand-in has none. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
    }

    protected void touchSurfaceUp() {
    }

    protected void touchLongPress(MotionEvent e) {
    }

    /** Progress and the current time back to zero. */
    protected void loopSetProgressAndTime() {
        mProgressBar.setProgress(0);
        mProgressBar.setSecondaryProgress(0);
        mCurrentTimeTextView.setText(stringForTime(0));
    }

    private void setTextAndProgress() {
        long position = getGSYVideoManager().getCurrentPosition();
        long duration = getDuration();
        // Only the played share is drawn; the secondary progress stays at zero, where the library
        // fills it from the player's buffering updates.
        if (!mTouchingProgressBar && duration > 0) mProgressBar.setProgress((int) (position * 100 / duration));
        mCurrentTimeTextView.setText(stringForTime(position));
        mTotalTimeTextView.setText(stringForTime(duration));
    }

    private static String stringForTime(long ms) {
        long seconds = ms / 1000;
        return seconds >= 3600
                ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) mCurrentTimeTextView.setText(stringForTime(progress * getDuration() / 100));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        seekTo(seekBar.getProgress() * getDuration() / 100);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mSurface = new Surface(surface);
        if (isCurrentMediaListener()) getGSYVideoManager().setDisplay(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (isCurrentMediaListener()) getGSYVideoManager().setDisplay(null);
        if (mSurface != null) mSurface.release();
        mSurface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
