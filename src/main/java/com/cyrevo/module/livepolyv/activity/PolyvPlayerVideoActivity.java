/*
 * Plays one video in a PolyvVideoView. newIntent packs the play mode name, vid, bitrate and local
 * flag as extras, and onCreate reads them back under the same keys. It wires the media controller
 * to the view, picks landscape or portrait, and only then hands the vid to the player. The
 * lifecycle callbacks forward resume, pause and teardown to the controller and the view set up in
 * onCreate.
 */
package com.cyrevo.module.livepolyv.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerMediaController;
import com.cyrevo.player.polyvsdk.util.PolyvErrorMessageUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.galverel.bean.LessonDeatilBean;

/**
 * 保利威点播（直播回放、本地课时）播放页
 */
public class PolyvPlayerVideoActivity extends AppCompatActivity {

    /**
     * Stored in the intent by name() and compared by name, so renaming a constant changes the
     * extra's value.
     */
    public enum PlayMode {
        landScape, portrait
    }

    CustomToolBar customtool_bar;
    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;

    public static Intent newIntent(Context context, PlayMode playMode, String vid) {
        // Defaults bitrate to 0 and isLocalPlay to false, the same defaults onCreate uses when
        // those extras are absent.
        return newIntent(context, playMode, vid, 0, false);
    }

    public static Intent newIntent(Context context, PlayMode playMode, String vid, int bitrate, boolean isLocalPlay) {
        Intent intent = new Intent(context, PolyvPlayerVideoActivity.class);
        // Only the exact string "landScape" selects landscape; any other value, or none, falls
        // through to portrait.
        intent.putExtra("playMode", playMode.name());
        intent.putExtra("value", vid);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("isLocalPlay", isLocalPlay);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polyv_player_video);
        // Runs before the toolbar lines below, because customtool_bar has no other assignment in
        // this class.
        new PolyvPlayerVideoActivity_ViewBinding(this);
        // newIntent never adds "lesson", so without it, or with a different type, the title is
        // empty.
        Object lesson = getIntent().getSerializableExtra("lesson");
        customtool_bar.setTitleText(lesson instanceof LessonDeatilBean ? ((LessonDeatilBean) lesson).getName() : "");
        customtool_bar.setLeftImgClick(v -> finish());

        FrameLayout viewLayout = findViewById(R.id.layout_video);
        videoView = findViewById(R.id.polyv_video_view);
        mediaController = findViewById(R.id.polyv_player_media_controller);
        ProgressBar loading = findViewById(R.id.loading_progress);
        mediaController.initConfig(viewLayout);
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loading);
        videoView.setNeedGestureDetector(true);
        videoView.setOnPreparedListener(() -> mediaController.preparedView());
        // A tap on the video toggles the controller's visibility.
        videoView.setOnGestureClickListener((start, end) -> {
            if (mediaController.isShowing()) mediaController.hide();
            else mediaController.show();
        });
        videoView.setOnVideoPlayErrorListener(reason -> {
            Toast.makeText(this, PolyvErrorMessageUtils.getPlayErrorMessage(reason), Toast.LENGTH_SHORT).show();
            return true;
        });
        if (PlayMode.landScape.name().equals(getIntent().getStringExtra("playMode"))) {
            // Landscape hides the toolbar entirely, and the controller handles orientation in
            // either case.
            customtool_bar.setVisibility(View.GONE);
            mediaController.changeToLandscape();
        } else {
            mediaController.changeToPortrait();
        }
        // Runs last, so the prepared, tap and error listeners are all registered before loading
        // starts.
        videoView.setVid(getIntent().getStringExtra("value"), getIntent().getIntExtra("bitrate", 0),
                getIntent().getBooleanExtra("isLocalPlay", false));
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
        // The controller is disabled before the view it drives is destroyed.
        mediaController.disable();
        videoView.destroy();
    }
}
