/*
 * Plays one Polyv video full screen in landscape. The video, the control overlay and a centered
 * buffering spinner are stacked in a FrameLayout built in code. The vid, a continue-play flag and
 * a current index come from the intent. When a video completes with continue play on, playNext
 * reads the saved ContinuePlay list and advances the index. It then plays the next type-2 entry in
 * place, or hands a type-1 entry to CCFullScreenActivity and finishes.
 */
package com.cyrevo.player.polyvsdk.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.network_mvp.childmvp.model.ContinuePlay;
import com.cyrevo.player.ccsdk.activity.CCFullScreenActivity;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerMediaController;
import com.cyrevo.player.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;

import java.util.List;

/**
 * 全屏播放已下载的保利威视频；连播时播完接着播放列表中的下一个
 */
public class PolyvFullScreenActivity extends AppCompatActivity {
    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;
    private boolean isContinuePlay;
    private int curIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new PolyvVideoView(this);
        mediaController = new PolyvPlayerMediaController(this);
        ProgressBar loading = new ProgressBar(this);
        int match = ViewGroup.LayoutParams.MATCH_PARENT, wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        root.addView(videoView, new FrameLayout.LayoutParams(match, match));
        // Added after the video so the controller draws on top; the spinner is added last so it
        // stays visible over both.
        root.addView(mediaController, new FrameLayout.LayoutParams(match, match));
        root.addView(loading, new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER));
        setContentView(root);

        isContinuePlay = getIntent().getBooleanExtra("isContinuePlay", false);
        // Defaults to -1 when absent, so the first playNext moves to index 0.
        curIndex = getIntent().getIntExtra("curIndex", -1);
        // The controller gets the root so orientation changes can resize it. Full-screen-play mode
        // makes its exit button finish this activity instead of going to portrait.
        mediaController.initConfig(root);
        mediaController.setFullScreenPlay(true);
        mediaController.changeToLandscape();
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loading);
        videoView.setNeedGestureDetector(true);
        videoView.setOnPreparedListener(() -> mediaController.preparedView());
        // A tap on the video shows the controller or hides it.
        videoView.setOnGestureClickListener((start, end) -> {
            if (mediaController.isShowing()) mediaController.hide();
            else mediaController.show();
        });
        videoView.setOnVideoPlayErrorListener(reason -> {
            Toast.makeText(this, PolyvErrorMessageUtils.getPlayErrorMessage(reason), Toast.LENGTH_SHORT).show();
            return true;
        });
        videoView.setOnCompletionListener(this::playNext);
        videoView.setVid(getIntent().getStringExtra("vid"), true);
    }

    private void playNext() {
        if (!isContinuePlay) return;
        ContinuePlay continuePlay = UserSPF.getInstance().getContinuePlayVideo();
        List<ContinuePlay.VideoInfo> list = continuePlay == null ? null : continuePlay.getVideoInfoList();
        // The index advances before the bounds check. With 3 entries and curIndex 2 it becomes 3,
        // continue play turns off and no later completion tries again.
        curIndex++;
        if (list == null || curIndex >= list.size()) {
            isContinuePlay = false;
            return;
        }
        ContinuePlay.VideoInfo next = list.get(curIndex);
        // Type 2 plays here by vid and type 1 moves to the CC player. Any other type does nothing,
        // so playback simply ends.
        if (next.getType() == 2) {
            videoView.setVid(next.getVid(), true);
        } else if (next.getType() == 1) {
            Intent intent = new Intent(this, CCFullScreenActivity.class);
            intent.putExtra("videoId", next.getVid());
            intent.putExtra("lessonName", next.getName());
            intent.putExtra("isContinuePlay", true);
            // Passes the advanced index so the CC activity continues from the same list position.
            intent.putExtra("curIndex", curIndex);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mediaController.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaController.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The controller is disabled before the view is destroyed, so it stops showing and cancels
        // its pending updates.
        mediaController.disable();
        videoView.destroy();
    }
}
