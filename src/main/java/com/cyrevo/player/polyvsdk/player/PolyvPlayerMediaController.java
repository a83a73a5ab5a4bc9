/*
 * Control overlay for a Polyv video view, built in code: a bottom bar with play/pause, elapsed
 * time, seek bar, total time and a full-screen toggle. The video view supplies the player through
 * setMediaPlayer, and preparedView then sets the seek range and shows the bar. While the bar is
 * shown, a runnable that reposts itself refreshes progress every second, and another hides the bar
 * after five seconds. The full-screen button rotates the activity and resizes the parent given to
 * initConfig, or finishes the activity in full-screen-only mode.
 */
package com.cyrevo.player.polyvsdk.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrevo.kaoyan.feature.player.utils.PlayerUtils;
import com.cyrevo.player.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.IPolyvVideoView;
import com.easefun.polyvsdk.video.PolyvBaseMediaController;
import com.easefun.polyvsdk.video.PolyvVideoView;

/**
 * 保利威播放器的控制栏：播放/暂停、进度、时间和全屏切换
 */
public class PolyvPlayerMediaController extends PolyvBaseMediaController {
    private static final int DEFAULT_TIMEOUT = 5000;

    /** 播放完成后再次点击播放的回调 */
    public interface OnVideoRepeatPlayListener {
        void onRepeat();
    }

    private final LinearLayout bar;
    private final ImageButton playButton, fullButton;
    private final TextView currentTime, totalTime;
    private final SeekBar seekBar;
    private IPolyvVideoView player;
    private ViewGroup parentLayout;
    private OnVideoRepeatPlayListener repeatPlayListener;
    /**
     * showing keeps the progress loop alive, and disabled blocks show until preparedView.
     * fromPlayer and fullScreenPlay make leaving landscape finish the activity. pausedByLifecycle
     * remembers whether pause() stopped a playing video. dragging stops progress ticks from moving
     * the thumb mid-drag.
     */
    private boolean showing, disabled, fromPlayer, fullScreenPlay, pausedByLifecycle, dragging;
    private final Runnable hideAction = this::hide;
    private final Runnable progressAction = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // Reposts only while shown; hide also removes any pending post, which ends the loop.
            if (showing) postDelayed(this, 1000);
        }
    };

    public PolyvPlayerMediaController(Context context) {
        this(context, null);
    }

    public PolyvPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0x99000000);
        playButton = new ImageButton(context);
        playButton.setBackground(null);
        playButton.setOnClickListener(v -> togglePlay());
        currentTime = timeText(context);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar s, int progress, boolean fromUser) {
                // During a drag only the label follows the thumb; the player seeks on release.
                if (fromUser) currentTime.setText(PlayerUtils.Companion.formatTime(progress, false));
            }

            @Override
            public void onStartTrackingTouch(SeekBar s) {
                dragging = true;
                // Cancels auto-hide so the bar stays up while the user drags.
                removeCallbacks(hideAction);
            }

            @Override
            public void onStopTrackingTouch(SeekBar s) {
                dragging = false;
                // Seeks only when the base controller's canDragSeek accepts the position. show
                // then restarts the five-second hide timer.
                if (player != null && canDragSeek(s.getProgress())) player.seekTo(s.getProgress());
                show();
            }
        });
        totalTime = timeText(context);
        fullButton = new ImageButton(context);
        fullButton.setBackground(null);
        fullButton.setImageResource(com.galverel.R.drawable.polyv_btn_fullscreen);
        fullButton.setOnClickListener(v -> onFullClick());
        bar.addView(playButton);
        bar.addView(currentTime);
        // Zero width with weight 1 lets the seek bar take all the space the buttons and labels
        // leave.
        bar.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(totalTime);
        bar.addView(fullButton);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // Stays hidden until show, which preparedView calls once the video is ready.
        setVisibility(GONE);
    }

    private static TextView timeText(Context context) {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        t.setText("00:00");
        return t;
    }

    private Activity activity() {
        // Returns null when the context is not an Activity, and then the orientation methods do
        // nothing.
        return getContext() instanceof Activity ? (Activity) getContext() : null;
    }

    /** 绑定播放器所在的区域，用于横竖屏切换时调整大小 */
    public void initConfig(ViewGroup parentLayout) {
        this.parentLayout = parentLayout;
    }

    public void setVideoRepeatPlayListener(OnVideoRepeatPlayListener listener) {
        repeatPlayListener = listener;
    }

    /** 来自播放页面时，退出全屏即关闭页面 */
    public void setFormToPlayer(boolean fromPlayer) {
        this.fromPlayer = fromPlayer;
    }

    /** 只以全屏播放，退出全屏即关闭页面 */
    public void setFullScreenPlay(boolean fullScreenPlay) {
        this.fullScreenPlay = fullScreenPlay;
    }

    public void hideFullButton() {
        fullButton.setVisibility(GONE);
    }

    private void onFullClick() {
        Activity activity = activity();
        if (activity == null) return;
        // In landscape, full-screen-only or from-player mode closes the page. Otherwise landscape
        // switches to portrait and portrait switches to landscape.
        if (PolyvScreenUtils.isLandscape(activity) && (fullScreenPlay || fromPlayer)) activity.finish();
        else if (PolyvScreenUtils.isLandscape(activity)) changeToPortrait();
        else changeToLandscape();
    }

    public void changeToLandscape() {
        Activity activity = activity();
        if (activity == null) return;
        PolyvScreenUtils.setLandscape(activity);
        PolyvScreenUtils.hideStatusBar(activity);
        resizeParent(ViewGroup.LayoutParams.MATCH_PARENT);
        fullButton.setImageResource(com.galverel.R.drawable.polyv_btn_exitfulls);
    }

    public void changeToPortrait() {
        Activity activity = activity();
        if (activity == null) return;
        PolyvScreenUtils.setPortrait(activity);
        PolyvScreenUtils.reSetStatusBar(activity);
        // The portrait height is 9/16 of the screen's short side, e.g. 1080 px wide gives 607 px.
        resizeParent(PolyvScreenUtils.generateHeight16_9(activity));
        fullButton.setImageResource(com.galverel.R.drawable.polyv_btn_fullscreen);
    }

    private void resizeParent(int height) {
        // Skips resizing before initConfig, or while the parent has no layout params yet.
        if (parentLayout == null || parentLayout.getLayoutParams() == null) return;
        ViewGroup.LayoutParams lp = parentLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = height;
        parentLayout.setLayoutParams(lp);
    }

    /** 视频准备完成后刷新总时长并显示控制栏 */
    public void preparedView() {
        // Clears the flag set by disable so a newly prepared video can show its controls.
        disabled = false;
        if (player != null) {
            // The seek range equals the player's duration, so progress values are positions in the
            // same unit that seekTo takes.
            seekBar.setMax(player.getDuration());
            totalTime.setText(PlayerUtils.Companion.formatTime(player.getDuration(), false));
        }
        show();
    }

    private void togglePlay() {
        if (player == null) return;
        if (player.isPlaying()) {
            player.pause();
        } else {
            // Replaying a completed video notifies the repeat listener and rewinds to 0 before
            // starting.
            if (player instanceof PolyvVideoView && ((PolyvVideoView) player).isCompletedState()) {
                if (repeatPlayListener != null) repeatPlayListener.onRepeat();
                player.seekTo(0);
            }
            player.start();
        }
        show();
    }

    private void updateProgress() {
        if (player == null) return;
        int position = player.getCurrentPosition();
        if (!dragging) {
            seekBar.setProgress(position);
            currentTime.setText(PlayerUtils.Companion.formatTime(position, false));
        }
        // The icon is refreshed every tick, so it also tracks pauses made outside the bar.
        playButton.setImageResource(player.isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    /** 页面暂停时暂停播放，并记下是否要在恢复时继续 */
    public void pause() {
        // Records whether the video was playing, so resume restarts only what pause stopped and
        // never a video the user had paused.
        pausedByLifecycle = player != null && player.isPlaying();
        if (pausedByLifecycle) player.pause();
    }

    public void resume() {
        if (pausedByLifecycle && player != null) player.start();
        // Cleared after each resume, so a second resume does nothing.
        pausedByLifecycle = false;
    }

    /** 页面销毁时停用控制栏 */
    public void disable() {
        hide();
        // Set after hide, so only preparedView can bring the bar back.
        disabled = true;
    }

    @Override
    public void setMediaPlayer(IPolyvVideoView player) {
        this.player = player;
    }

    /**
     * Intentionally empty; the bar is positioned by the layout this view sits in.
     */
    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void show(int timeout) {
        if (disabled) return;
        showing = true;
        setVisibility(VISIBLE);
        // Removing before posting keeps a single progress loop even when show is called
        // repeatedly.
        removeCallbacks(progressAction);
        post(progressAction);
        removeCallbacks(hideAction);
        // A timeout of 0 or less keeps the bar up until hide is called.
        if (timeout > 0) postDelayed(hideAction, timeout);
    }

    @Override
    public void show() {
        show(DEFAULT_TIMEOUT);
    }

    @Override
    public void hide() {
        showing = false;
        removeCallbacks(hideAction);
        removeCallbacks(progressAction);
        setVisibility(GONE);
    }
}
