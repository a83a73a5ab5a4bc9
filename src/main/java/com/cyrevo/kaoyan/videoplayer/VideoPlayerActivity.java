/*
 * Builds its layout in code: a black FrameLayout holding a centred VideoView with the system
 * MediaController, and a full-size MarqueeTextSurfaceView on top. The video address comes from the
 * intent string extra, and playback starts at once.
 */
package com.cyrevo.kaoyan.videoplayer;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 播放解密后的课时视频（intent 中的 playingUri），画面上滚动用户名水印
 */
public class VideoPlayerActivity extends AppCompatActivity {
    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        root.addView(videoView, new FrameLayout.LayoutParams(match, match, Gravity.CENTER));
        // Added after the video so that it is drawn above it at full size.
        root.addView(new MarqueeTextSurfaceView(this), new FrameLayout.LayoutParams(match, match));
        setContentView(root);
        videoView.setMediaController(new MediaController(this));
        String uri = getIntent().getStringExtra("playingUri");
        // Without the extra, nothing is loaded and the screen stays black.
        if (uri != null) {
            videoView.setVideoURI(Uri.parse(uri));
            videoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback and releases the player when the screen is destroyed.
        videoView.stopPlayback();
    }
}
