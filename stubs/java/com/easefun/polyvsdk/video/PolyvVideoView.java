// Stand-in for the Polyv VOD SDK (com.easefun.polyvsdk): video view without decoding. It shows the video's
// title, "plays" it on the ijk stand-in (progress ticks on the main Looper) and reports prepared, buffering,
// play/pause, completion and errors to the listeners; taps reach the gesture listeners.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.vo.PolyvPathProgressVO;
import com.easefun.polyvsdk.vo.PolyvVideoVO;
import java.io.File;
import java.util.List;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PolyvVideoView extends PolyvVideoViewListenerEvent implements IPolyvVideoView {
    private static final int IDLE = 0, PREPARING = 1, PREPARED = 2, ERROR = 3;
    private final IjkMediaPlayer player = new IjkMediaPlayer();
    private final TextView titleView;
    private final GestureDetector gestureDetector;
    private String currentVid;
    private PolyvVideoVO video;
    private int state = IDLE, bitRate, aspectRatio, pendingSeek, currentRoute = 1;
    private boolean localPlay, autoContinue, needGesture, openMarquee;
    private View bufferingIndicator;

    public PolyvVideoView(Context context) { this(context, null); }

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        player.setOnInfoListener((mp, what, extra) -> {
            if (bufferingIndicator != null) bufferingIndicator.setVisibility(what == IMediaPlayer.MEDIA_INFO_BUFFERING_START ? VISIBLE : GONE);
            return mOnInfoListener != null && mOnInfoListener.onInfo(what, extra);
        });
        player.setOnPreparedListener(mp -> onPrepared());
        player.setOnCompletionListener(mp -> {
            PolyvSDKClient.getInstance().getVideoProgressService().saveVideoProgress(currentVid, 0);
            if (mOnCompletionListener != null) mOnCompletionListener.onCompletion();
            if (mOnPlayPauseListener != null) mOnPlayPauseListener.onCompletion();
        });
        player.setOnErrorListener((mp, what, extra) -> {
            state = ERROR;
            return mOnErrorListener != null && mOnErrorListener.onError();
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) { return true; }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (mOnGestureClickListener != null) mOnGestureClickListener.callback(true, true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (mOnGestureDoubleClickListener != null) mOnGestureDoubleClickListener.callback();
                return true;
            }
        });
    }

    private void onPrepared() {
        state = PREPARED;
        int seek = pendingSeek;
        pendingSeek = 0;
        if (seek == 0 && autoContinue) {
            PolyvPathProgressVO saved = PolyvSDKClient.getInstance().getVideoProgressService().getVideoProgress(currentVid);
            if (saved != null && saved.getProgress() < getDuration()) seek = saved.getProgress();
        }
        if (seek > 0) player.seekTo(seek);
        if (mOnPreparedListener != null) mOnPreparedListener.onPrepared();
        start();
    }

    public void setVid(String vid) { setVid(vid, 0, false); }

    public void setVid(String vid, boolean fromLocal) { setVid(vid, 0, fromLocal); }

    public void setVid(String vid, int bitRate, boolean fromLocal) {
        stopPlayback();
        currentVid = vid;
        this.bitRate = bitRate;
        localPlay = fromLocal;
        if (vid == null || vid.isEmpty()) {
            playError(PolyvPlayErrorReason.VID_ERROR);
            return;
        }
        video = new PolyvVideoVO(vid);
        titleView.setText(video.getTitle());
        String source = vid;
        if (fromLocal) {
            List<File> files = bitRate == 0 ? PolyvVideoUtil.validateLocalVideo(vid).getHasLocalVideoVOList()
                    : PolyvVideoUtil.validateLocalVideo(vid, bitRate).getHasLocalVideoVOList();
            if (files.isEmpty()) {
                playError(PolyvPlayErrorReason.LOCAL_VIDEO_NOT_FOUND);
                return;
            }
            source = files.get(0).getPath();
        }
        player.setDataSource(source);
        state = PREPARING;
        player.prepareAsync();
    }

    private void playError(int reason) {
        state = ERROR;
        post(() -> { if (mOnVideoPlayErrorListener != null) mOnVideoPlayErrorListener.onVideoPlayError(reason); });
    }

    private void saveProgress() {
        if (state == PREPARED && !player.isCompleted() && currentVid != null)
            PolyvSDKClient.getInstance().getVideoProgressService().saveVideoProgress(currentVid, getCurrentPosition());
    }

    private void stopPlayback() {
        saveProgress();
        player.reset();
        state = IDLE;
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
    }

    public void start() {
        if (state != PREPARED || player.isPlaying()) return;
        player.start();
        if (mOnPlayPauseListener != null) mOnPlayPauseListener.onPlay();
    }

    public void pause() { pause(false); }

    public void pause(boolean fromUser) { pause(fromUser, true); }

    /**
     * Both flags are ignored, and this stub never requests or releases audio focus. The SDK's view
     * can give up focus when it pauses.
     */
    public void pause(boolean fromUser, boolean abandonAudioFocus) {
        if (!player.isPlaying()) return;
        player.pause();
        saveProgress();
        if (mOnPlayPauseListener != null) mOnPlayPauseListener.onPause();
    }

    public void seekTo(int msec) { player.seekTo(msec); }
    public void seekTo(long msec) { player.seekTo(msec); }
    public int getDuration() { return (int) player.getDuration(); }
    public int getCurrentPosition() { return (int) player.getCurrentPosition(); }
    /**
     * Reports 100 once prepared and 0 otherwise, since nothing is streamed in this stub. The SDK's
     * view reports how much of the stream has actually been buffered.
     */
    public int getBufferPercentage() { return state == PREPARED ? 100 : 0; }
    public boolean isPlaying() { return player.isPlaying(); }
    public boolean isInPlaybackState() { return state == PREPARED; }
    public boolean isPauseState() { return state == PREPARED && !player.isPlaying() && !player.isCompleted(); }
    public boolean isCompletedState() { return state == PREPARED && player.isCompleted(); }
    public boolean isExceptionCompleted() { return false; }
    public boolean isLocalPlay() { return localPlay; }
    public String getCurrentVid() { return currentVid; }
    public PolyvVideoVO getVideo() { return video; }
    public int getBitRate() { return bitRate; }
    public void setSpeed(float speed) { player.setSpeed(speed); }
    public float getSpeed() { return player.getSpeed(); }
    public long getTcpSpeed() { return 0; }
    public boolean isPPTEnabled() { return false; }
    public int getRouteCount() { return 1; }
    public int getCurrentRoute() { return currentRoute; }
    public int getAspectRatio() { return aspectRatio; }
    public void setAspectRatio(int ratio) { aspectRatio = ratio; }

    public void changeBitRate(int bitRate) { reload(bitRate); }

    public void changeRoute(int route) {
        currentRoute = route;
        reload(bitRate);
    }

    private void reload(int newBitRate) {
        int position = getCurrentPosition();
        setVid(currentVid, newBitRate, localPlay);
        pendingSeek = position;
    }

    public void release() { stopPlayback(); }

    public void destroy() {
        stopPlayback();
        currentVid = null;
    }

    public void onActivityResume() { start(); }

    public boolean onActivityStop() {
        boolean playing = isPlaying();
        pause();
        return playing;
    }

    private AudioManager audio() { return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE); }

    public int getVolume() {
        AudioManager am = audio();
        return am.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / Math.max(1, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
    }

    public void setVolume(int volume) {
        AudioManager am = audio();
        am.setStreamVolume(AudioManager.STREAM_MUSIC, volume * am.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }

    public int getBrightness(Activity activity) {
        if (activity == null) return 0;
        float b = activity.getWindow().getAttributes().screenBrightness;
        return b < 0 ? 50 : (int) (b * 100);
    }

    public void setBrightness(Activity activity, int brightness) {
        if (activity == null) return;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = Math.max(1, Math.min(100, brightness)) / 100f;
        activity.getWindow().setAttributes(lp);
    }

    public Bitmap screenshot() {
        if (getWidth() == 0 || getHeight() == 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    private PolyvBaseMediaController mediaController;

    public void setMediaController(PolyvBaseMediaController controller) {
        mediaController = controller;
        controller.setMediaPlayer(this);
    }

    public PolyvBaseMediaController getMediaController() { return mediaController; }
    public void setPlayerBufferingIndicator(View view) { bufferingIndicator = view; }
    /**
     * The view passed in is dropped, so nothing is ever shown on it here. The SDK's view keeps it
     * and plays on it.
     */
    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) { }
    public void setAutoContinue(boolean autoContinue) { this.autoContinue = autoContinue; }
    public void setNeedGestureDetector(boolean need) { needGesture = need; }
    public void setOpenMarquee(boolean open) { openMarquee = open; }

    public void setMarqueeView(PolyvMarqueeView view, PolyvMarqueeItem item) {
        if (openMarquee) view.setItem(item);
    }

    public void disableScreenCAP(Activity activity, boolean disable) {
        if (activity != null && disable) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /**
     * These setters and clearGestureInfo ignore their arguments, so none of them changes playback
     * in this stub. The SDK's view applies each one.
     */
    public void setPriorityMode(String mode) { }
    public void setOpenAd(boolean open) { }
    public void setOpenTeaser(boolean open) { }
    public void setOpenTeaserWhenLocalPlay(boolean open) { }
    public void setOpenQuestion(boolean open) { }
    public void setOpenSRT(boolean open) { }
    public void setOpenPreload(boolean open, int seconds) { }
    public void setSeekType(int type) { }
    public void setLoadTimeoutSecond(boolean open, int seconds) { }
    public void setBufferTimeoutSecond(boolean open, int seconds) { }
    public void clearGestureInfo() { }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return needGesture ? gestureDetector.onTouchEvent(event) : super.onTouchEvent(event);
    }
}
