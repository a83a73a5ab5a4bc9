package com.cyrevo.kaoyan.ui.activity.cloudclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerMediaController;
import com.cyrevo.player.polyvsdk.util.PolyvErrorMessageUtils;
import com.cyrevo.player.polyvsdk.util.PolyvScreenUtils;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.galverel.bean.LessonDeatilBean;

/**
 * 保利威云课堂直播间：显示直播间标题和频道号，并在播放器中播放该频道
 */
public class PolyvCloudClassHomeNewActivity2 extends AppCompatActivity {
    private static final String CHANNEL_ID = "channelId", USER_ID = "userId", IS_ALONE = "isAloneChannel",
            TITLE = "title", COURSE_ID = "courseId", HIDE_COMMEND = "isHideCommend";

    private PolyvVideoView videoView;
    private PolyvPlayerMediaController mediaController;

    public static void startActivityForLive(Activity activity, String channelId, String userId, boolean isAloneChannel,
                                            RoomBean room, boolean isHideCommend) {
        Intent intent = intent(activity, channelId, userId, isAloneChannel, isHideCommend);
        intent.putExtra(TITLE, room == null ? null : room.getName());
        activity.startActivity(intent);
    }

    public static void startActivityForLive(Activity activity, String channelId, String userId, boolean isAloneChannel,
                                            LessonDeatilBean lesson, int courseId, boolean isHideCommend) {
        Intent intent = intent(activity, channelId, userId, isAloneChannel, isHideCommend);
        intent.putExtra(TITLE, lesson == null ? null : lesson.getName());
        intent.putExtra(COURSE_ID, courseId);
        activity.startActivity(intent);
    }

    private static Intent intent(Activity activity, String channelId, String userId, boolean isAloneChannel, boolean isHideCommend) {
        return new Intent(activity, PolyvCloudClassHomeNewActivity2.class).putExtra(CHANNEL_ID, channelId)
                .putExtra(USER_ID, userId).putExtra(IS_ALONE, isAloneChannel).putExtra(HIDE_COMMEND, isHideCommend);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String channelId = getIntent().getStringExtra(CHANNEL_ID);
        String title = getIntent().getStringExtra(TITLE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setTextColor(Color.BLACK);
        titleView.setText((title == null ? "" : title + "\n") + "频道号：" + channelId);
        root.addView(titleView);

        FrameLayout videoLayout = new FrameLayout(this);
        videoLayout.setBackgroundColor(Color.BLACK);
        videoView = new PolyvVideoView(this);
        mediaController = new PolyvPlayerMediaController(this);
        ProgressBar loading = new ProgressBar(this);
        int match = ViewGroup.LayoutParams.MATCH_PARENT, wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        videoLayout.addView(videoView, new FrameLayout.LayoutParams(match, match));
        videoLayout.addView(mediaController, new FrameLayout.LayoutParams(match, match));
        videoLayout.addView(loading, new FrameLayout.LayoutParams(wrap, wrap, Gravity.CENTER));
        root.addView(videoLayout, new LinearLayout.LayoutParams(match, PolyvScreenUtils.generateHeight16_9(this)));
        setContentView(root);

        mediaController.initConfig(videoLayout);
        videoView.setMediaController(mediaController);
        videoView.setPlayerBufferingIndicator(loading);
        videoView.setNeedGestureDetector(true);
        videoView.setOnPreparedListener(() -> mediaController.preparedView());
        videoView.setOnGestureClickListener((start, end) -> {
            if (mediaController.isShowing()) mediaController.hide();
            else mediaController.show();
        });
        videoView.setOnVideoPlayErrorListener(reason -> {
            Toast.makeText(this, PolyvErrorMessageUtils.getPlayErrorMessage(reason), Toast.LENGTH_SHORT).show();
            return true;
        });
        videoView.setVid(channelId);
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
        mediaController.disable();
        videoView.destroy();
    }
}
