/*
 * Full-screen playback screen that hosts a player fragment declared in its layout and configures
 * it from Intent extras. initView fetches the fragment and gives it this activity. initData then
 * picks the local or online source, sets the fragment's data and calls startPlayer last, relying
 * on the field that initView set. Back finishes the screen with result code 2, and the lifecycle
 * overrides bracket each super call with tracing hooks.
 */
package com.cyrevo.player.ccsdk.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.player.PlayMode;
import com.cyrevo.player.ccsdk.fragment.CCPlayerFragment;

/**
 * 全屏播放的 activity
 */

public class CCFullScreenActivity extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private CCPlayerFragment cc_player_fragment_full;

    @Override
    public void initView() {
        setScreenOrientation(false);
        // The fragment comes from the layout, so it is found by id; if the id is missing the
        // lookup gives null and the next call throws.
        cc_player_fragment_full = (CCPlayerFragment) getSupportFragmentManager().findFragmentById(R.id.cc_player_fragment_full);
        cc_player_fragment_full.setAppCompatActivity(this);
    }

    @Override
    public void initData() {
        super.initData();
        // A missing extra defaults to true, so callers that want online playback must pass false
        // explicitly.
        boolean isLocalPlayer = getIntent().getBooleanExtra("isLocalPlayer", true);
        if (isLocalPlayer) {
            String vid = getIntent().getStringExtra("videoId");
            String playerName = getIntent().getStringExtra("lessonName");//视频的播放水印显示的名字
            // Stays -1 when the caller gives no lesson index.
            int currentIndex = getIntent().getIntExtra("curIndex", -1);//当前播放的课时
            boolean isContinuePlay = getIntent().getBooleanExtra("isContinuePlay", false);//是否点击了继续播放
            // Source and resume state are set before startPlayer so the player starts with them.
            cc_player_fragment_full.setLocalPlayeData(vid, playerName);
            cc_player_fragment_full.setIsContinuePlay(isContinuePlay, currentIndex);
            cc_player_fragment_full.startPlayer();
        } else {
            // The online branch needs this extra; without it bean is null and the next line
            // throws.
            LessonBean bean = (LessonBean) getIntent()
                    .getSerializableExtra("lessonBean");

            cc_player_fragment_full.setOnlinePlayeData(bean.getCCVid(), bean.getCCUid(), bean.getCcappKey(), bean.getLessonName());
            // getCode() yields 3 and getPlayMode(3) returns landScape, so this sets landscape
            // mode.
            cc_player_fragment_full.playMode = PlayMode.getPlayMode(PlayMode.landScape.getCode());//横屏模式
            cc_player_fragment_full.startPlayer();
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cc_localfullscreen;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Result code 2 goes back to the launching screen, and the event still reaches
                // super after finish().
                setResult(2);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base creation work falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        // Each override places its super call between begin and end hooks so the timing covers the
        // base work.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
