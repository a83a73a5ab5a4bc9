// Stand-in for ijkplayer (tv.danmaku.ijk.media.player): no decoding; "plays" a data source for a set
// duration with progress ticks on the main Looper. Also the playback engine of the Polyv and CC stand-ins.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements IMediaPlayer {
    public static long DEFAULT_DURATION_MS = 300_000L;
    public static final int TICK_MS = 500;

    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mDataSource;
    private long mDuration = DEFAULT_DURATION_MS, mPosition;
    private float mSpeed = 1f;
    private boolean mPrepared, mPlaying, mCompleted;
    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnBufferingUpdateListener mOnBuffering;
    private OnInfoListener mOnInfo;
    private OnVideoSizeChangedListener mOnSize;
    private OnErrorListener mOnError;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) return;
            mPosition = Math.min(mDuration, mPosition + (long) (TICK_MS * mSpeed));
            if (mOnBuffering != null) mOnBuffering.onBufferingUpdate(IjkMediaPlayer.this, 100);
            if (mPosition >= mDuration) {
                mPlaying = false;
                mCompleted = true;
                if (mOnCompletion != null) mOnCompletion.onCompletion(IjkMediaPlayer.this);
            } else {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    public void setDataSource(String path) { mDataSource = path; }
    public String getDataSource() { return mDataSource; }
    public void setDuration(long durationMs) { mDuration = durationMs; }
    /**
     * Both calls are ignored here, while IjkMediaPlayer renders into the holder's surface and
     * keeps the screen on during playback.
     */
    public void setDisplay(SurfaceHolder holder) { }
    public void setScreenOnWhilePlaying(boolean screenOn) { }
    public void setSpeed(float speed) { mSpeed = speed; }
    public float getSpeed() { return mSpeed; }

    public void prepareAsync() {
        mHandler.removeCallbacksAndMessages(null);
        mPrepared = mPlaying = mCompleted = false;
        if (mDataSource == null) {
            mHandler.post(() -> { if (mOnError != null) mOnError.onError(this, 1, -1004); });
            return;
        }
        info(MEDIA_INFO_BUFFERING_START);
        mHandler.postDelayed(() -> {
            mPrepared = true;
            info(MEDIA_INFO_BUFFERING_END);
            // Always reports 1280x720 with square pixels whatever the source, where IjkMediaPlayer
            // reports the decoded video's size.
            if (mOnSize != null) mOnSize.onVideoSizeChanged(this, 1280, 720, 1, 1);
            if (mOnPrepared != null) mOnPrepared.onPrepared(this);
        }, TICK_MS);
    }

    private void info(int what) { if (mOnInfo != null) mOnInfo.onInfo(this, what, 0); }

    public void start() {
        if (!mPrepared || mPlaying) return;
        if (mCompleted) { mPosition = 0; mCompleted = false; }
        mPlaying = true;
        mHandler.postDelayed(mTick, TICK_MS);
    }

    public void pause() { mPlaying = false; mHandler.removeCallbacks(mTick); }
    public void stop() { pause(); mPrepared = false; }
    public void reset() { stop(); mHandler.removeCallbacksAndMessages(null); mPosition = 0; mCompleted = false; mDataSource = null; }
    public void release() { reset(); }

    public void seekTo(long msec) {
        mPosition = Math.max(0, Math.min(mDuration, msec));
        mCompleted = false;
    }

    public long getDuration() { return mPrepared ? mDuration : 0; }
    public long getCurrentPosition() { return mPosition; }
    public boolean isPlaying() { return mPlaying; }
    public boolean isPrepared() { return mPrepared; }
    public boolean isCompleted() { return mCompleted; }

    public void selectTrack(int track) { }
    public void deselectTrack(int track) { }
    /**
     * Track calls do nothing here and no track reads as selected, unlike IjkMediaPlayer, which
     * switches and reports streams.
     */
    public int getSelectedTrack(int trackType) { return -1; }

    public void setOnPreparedListener(OnPreparedListener l) { mOnPrepared = l; }
    public void setOnCompletionListener(OnCompletionListener l) { mOnCompletion = l; }
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener l) { mOnBuffering = l; }
    public void setOnInfoListener(OnInfoListener l) { mOnInfo = l; }
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener l) { mOnSize = l; }
    public void setOnErrorListener(OnErrorListener l) { mOnError = l; }
}
