/*
 * Hosts a Polyv video player inside a fragment. A preview cover with a play button shows first,
 * and starting playback hides it, shows the player layout and hands the current videoId to the
 * video view. initView wires the video view to a media controller and to gesture listeners that
 * change brightness, volume and seek position through overlay views, and the lifecycle callbacks
 * pass stop, resume and destroy on to it. When playback starts through player(), a Handler polls a
 * single-login check every 10000 ms, and a duplicate-login answer pauses everything and sends the
 * user to login. An optional continue-play queue plays the next video either in another player
 * activity that replaces this screen or in this same view.
 */
package com.cyrevo.player.polyvsdk.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.ContinuePlay;
import com.cyrevo.network_mvp.childmvp.model.VideoParamsEntity;
import com.cyrevo.network_mvp.childmvp.view.IVideoParamView;
import com.cyrevo.player.PlayMode;
import com.cyrevo.player.ccsdk.activity.CCFullScreenActivity;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerLightView;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerMediaController;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerProgressView;
import com.cyrevo.player.polyvsdk.player.PolyvPlayerVolumeView;
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils;
import com.cyrevo.player.polyvsdk.util.PolyvErrorMessageUtils;
import com.galverel.bean.BaseBeanPHP;
import com.galverel.bean.SingleLoginBean;
import com.galverel.net.NetField;
import com.galverel.net.RequestString;
import com.galverel.utils.VolleyQuestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放Fragment
 */

public class PolyvPlayerFragment extends BaseFragment implements IVideoParamView {
    /**
     * Log tag for the normal-status message written in onStatus.
     */
    private static String TAG = PolyvPlayerFragment.class.getSimpleName();
    private RelativeLayout viewLayout = null;
    private PolyvVideoView videoView = null;
    public PolyvPlayerMediaController mediaController = null;
    private PolyvPlayerLightView lightView = null;
    private PolyvPlayerVolumeView volumeView = null;
    private PolyvPlayerProgressView progressView = null;
    private ProgressBar loadingProgress = null;

    /**
     * Target seek position built up during a horizontal swipe. 0 means no swipe is in progress, so
     * the first callback of a swipe captures the current position, and the value goes back to 0
     * when the swipe ends.
     */
    private int fastForwardPos = 0;
    /**
     * Holds what videoView.onActivityStop() returned in onStop; onResume resumes the video view
     * only when this is true.
     */
    private boolean isPlay = false;
    private boolean isContinuePlay = false;

    /**
     * Continue-play queue, filled from UserSPF by setIsContinuePlay; currentLocalPlayerIndex
     * points at the entry now playing and is -1 until it is set.
     */
    private List<ContinuePlay.VideoInfo> videoInfoList = new ArrayList<>();
    private int currentLocalPlayerIndex = -1;

    private VolleyQuestUtils mVolleyQuestUtils;
    /**
     * Handler what value; each such message runs one single-login check, and
     * removeCallbacksAndMessages(null) in player, stopPlay and onDestroy cancels any pending one.
     */
    private static final int MESSAGE_CHECK_SINGLE_LOGIN = 1;
    private static final int STUDY_RECORD_SUBMIT = 2;
    /**
     * Vid that startPlay hands to the video view; while it is empty, startPlay does nothing and
     * the preview hides its play button.
     */
    private String videoId;

    @BindView(R.id.preview_framelayout)
    FrameLayout preview_framelayout;
    @BindView(R.id.preview_background_pic)
    ImageView preview_background_pic;     //背景
    @BindView(R.id.preview_begin_pic)
    ImageView preview_begin_pic;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_polyv_player;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        mVolleyQuestUtils = new VolleyQuestUtils(mActivity);
    }


    //单终端登录
    private Handler handler = new Handler() {
        // Only MESSAGE_CHECK_SINGLE_LOGIN is handled, and each delivery sends one check request;
        // the next check is scheduled from the response, not here, so polling stops as soon as a
        // response does not reschedule it.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_CHECK_SINGLE_LOGIN:
                    checkSingleLogin();
                    break;
            }
        }
    };

    /**
     * Posts JSON with common parameters plus device data and parses the reply as
     * BaseBeanPHP<SingleLoginBean>. Code 1 schedules the next check, and code 2 pauses playback
     * and shows a one-button dialog that leads to LoginActivity. Any other code, or a failed
     * result, ends polling.
     */
    private void checkSingleLogin() {
        // 1 = POST
        RequestString stringRequest = new RequestString(1, "https://passport.example/api/UserApp/CheckLoginSingleToken", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                BaseBeanPHP<SingleLoginBean> baseBean = gson.fromJson(response.toString(), new TypeToken<BaseBeanPHP<SingleLoginBean>>() {
                }.getType());
                if (NetField.netSuccess(baseBean)) {
                    final SingleLoginBean loginBean = baseBean.getData();
                    if (loginBean != null) {
                        if (loginBean.getCode() == 1) {
                            // Polls again in 10000 ms; after the first check, this is the only
                            // place polling continues.
                            handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SINGLE_LOGIN, 10000);
                        } else if (loginBean.getCode() == 2) {//重复登录检测
                            // A finishing activity gets no dialog, and polling also ends here
                            // because nothing is rescheduled.
                            if (mActivity.isFinishing()) {
                                return;
                            }

                            // Pauses both the controller and the video view and hides the volume,
                            // brightness and progress overlays before the dialog appears.
                            if (videoView != null) {
                                mediaController.pause();
                                videoView.pause();
                                volumeView.hide();
                                lightView.hide();
                                progressView.hide();
                            }
                            multiLoginDialog = new OneBtnDialog(mActivity, false, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button dismisses the dialog, finishes the host activity
                                    // and opens LoginActivity.
                                    multiLoginDialog.dismiss();
                                    mActivity.finish();
                                    startActivity(new Intent(mActivity, LoginActivity.class));
                                }
                            });
                            multiLoginDialog.show("温馨提示", loginBean.getMessage(), "我知道了");
                        }
                    }
                } else {
                    // A non-success result only toasts the server message, and no further check is
                    // scheduled.
                    Toast.makeText(mActivity, baseBean.getResultmsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }, mVolleyQuestUtils.getmErrorListener()) {
            @Override
            public byte[] getBody() throws AuthFailureError {
                Gson gson = new Gson();
                HashMap<String, String> commentParam = (HashMap<String, String>) CommentParamUtils.getCommentParam();
                commentParam.put("ver", "1.0");
                commentParam.put("sign", Tools.sign(commentParam));

                Map<String, Object> body = new HashMap<>();
                body.put("DeviceInfo", com.galverel.utils.Tools.getCellPhoneInfo(mActivity));
                body.put("MobileSecret", Tools.getIMEI(mActivity));

                Map<String, Object> map = new HashMap<>();
                map.putAll(commentParam);
                map.put("data", body);

                String postBody = gson.toJson(map);
                return postBody.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map headers = new HashMap<String, String>();
                headers.put("UserId", UserSPF.getInstance().getUserId() + "");
                headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
                headers.put("Product", "7");
                return headers;
            }
        };
        mVolleyQuestUtils.network(stringRequest);
    }

    private OneBtnDialog multiLoginDialog;

    //显示试看页面
    public void initPreViewLayout(String preViewPic) {
        // Uses class_cover_place for both drawable slots of the cover image. The play button
        // depends on videoId, so setVideoId must be called before this for the button to appear.
        preview_framelayout.setVisibility(View.VISIBLE);
        //播放背景图
        GlideUtils.display(getActivity(), preViewPic, preview_background_pic,
                R.drawable.class_cover_place, R.drawable.class_cover_place);
        if (!TextUtils.isEmpty(videoId))//如果没有视频地址就不显示播放按钮
            preview_begin_pic.setVisibility(View.VISIBLE);
        else
            preview_begin_pic.setVisibility(View.GONE);
    }

    //设置监听
    @Override
    public void initListener() {
        // Tapping play switches to portrait and starts the video, but unlike player() it does not
        // start single-login polling.
        preview_begin_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                preview_framelayout.setVisibility(View.GONE);
                startPortait();
                startPlay();
            }
        });
    }


    public void startPortait() {
        // Shows the player layout before the controller switches to portrait; this needs initView
        // to have run first.
        viewLayout.setVisibility(View.VISIBLE);
        mediaController.changeToPortrait();
    }

    //开始播放视频
    public void player() {
        // Hides the preview, shows the player and loads videoId. It then clears any queued check
        // and schedules the first single-login check 10000 ms later, so repeated calls leave only
        // one polling loop.
        preview_framelayout.setVisibility(View.GONE);
        viewLayout.setVisibility(View.VISIBLE);

        startPlay();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SINGLE_LOGIN, 10000);
    }


    //连续播放
    public void setIsContinuePlay(boolean isContinuePlay, int currentLocalPlayerIndex) {
        // The index is the entry playing now, and continuePlayVideos advances from it. The list is
        // reloaded from UserSPF only when continue play is turned on; turning it off keeps the old
        // list.
        this.isContinuePlay = isContinuePlay;
        this.currentLocalPlayerIndex = currentLocalPlayerIndex;
        if (isContinuePlay) {
            videoInfoList = UserSPF.getInstance().getContinuePlayVideo().getVideoInfoList();
        }
    }


    //参数设置
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    //获取播放的参数
    public void initWangXiaoPlayerParams(String viewId, String userId) {
        // A null or empty userId is replaced by a fixed default before the parameters are
        // requested.
        if (userId == null || userId.isEmpty()) {
            userId = "YOUR_POLYV_USER_ID";//默认userid
        }
        ParamsGetUtils.getInstance(getActivity()).getParams("100016", 2, viewId, userId, true);
    }

    //设置已有全屏播放的参数
    public void setFullScreenPlayMode() {
        // Marks the controller as full-screen play and switches it to landscape; mediaController
        // is null until initView runs.
        mediaController.setFullScreenPlay(true);
        mediaController.changeToLandscape();
    }

    public void startPlay() {
        // Does nothing without a videoId. Otherwise it releases the previous video so setVid
        // starts a fresh load, and it resets the progress overlay's maximum, which onPrepared
        // later sets to the new duration.
        if (TextUtils.isEmpty(videoId))
            return;
        videoView.release();
        mediaController.hide();//隐藏控制栏
        loadingProgress.setVisibility(View.GONE);
        progressView.resetMaxValue();
        videoView.setVid(videoId);
    }


    public void stopPlay() {
        // Returns to the preview cover, releases the video and cancels pending single-login
        // checks; both error handlers call this when continue play is off.
        preview_framelayout.setVisibility(View.VISIBLE);
        viewLayout.setVisibility(View.GONE);

        videoView.release();
        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        progressView.resetMaxValue();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    //初始化
    @Override
    public void initView(View view) {
        super.initView(view);
        // Finds the views from the layout, then calls mediaController.initConfig with viewLayout
        // before attaching the controller to the video view. The listeners set up afterwards use
        // all of these views.
        viewLayout = (RelativeLayout) view.findViewById(com.galverel.R.id.view_layout);
        videoView = (PolyvVideoView) view.findViewById(com.galverel.R.id.polyv_video_view);
        mediaController = (PolyvPlayerMediaController) view.findViewById(com.galverel.R.id.polyv_player_media_controller);
        lightView = (PolyvPlayerLightView) view.findViewById(com.galverel.R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) view.findViewById(com.galverel.R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) view.findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) view.findViewById(com.galverel.R.id.loading_progress);
        mediaController.initConfig(viewLayout);
        /** 设置视频控制器 */
        videoView.setMediaController(mediaController);
        /** 设置buffer的进度条 */
        videoView.setPlayerBufferingIndicator(loadingProgress);
        /** 初始化视图 */
        PlayMode playMode = PlayMode.portrait;
        // playMode is fixed to portrait just above, so only the portrait branch runs here.
        switch (playMode) {//横屏或者竖屏
            case landScape:
                mediaController.changeToLandscape();
                break;
            case portrait:
                mediaController.changeToPortrait();
                break;
        }

        /** 初始化视频播放器数据和监听滑动事件 */
        initPlayerDataAndListener();
    }

    private void continuePlayVideos() {
        // Advances to the next queued video. With three entries and index 2, the index becomes 3,
        // which is past the end, so it wraps to 0 and continue play turns off without playing
        // anything; with index 0 it becomes 1 and entry 1 is opened.
        if (isContinuePlay) {
            currentLocalPlayerIndex++;
            if (currentLocalPlayerIndex >= videoInfoList.size()) {
                currentLocalPlayerIndex = 0;
                isContinuePlay = false;
            } else {//播放下一个视频
                ContinuePlay.VideoInfo curVideoInfo = videoInfoList.get(currentLocalPlayerIndex);
                intentContiuePlay(curVideoInfo);
            }
        }
    }

    //视频跳转
    private void intentContiuePlay(ContinuePlay.VideoInfo videoInfo) {
        // Type 1 opens CCFullScreenActivity with the vid, name, continue-play flag and index, then
        // finishes this activity. Type 2 plays the vid in this fragment through player(), and any
        // other type is ignored.
        if (videoInfo.getType() == 1) {
            Intent intent = new Intent(getActivity(), CCFullScreenActivity.class);
            intent.putExtra("videoId", videoInfo.getVid());
            intent.putExtra("lessonName", videoInfo.getName());
            intent.putExtra("isContinuePlay", true);
            intent.putExtra("curIndex", currentLocalPlayerIndex);
            getActivity().startActivity(intent);
            getActivity().finish();
        } else if (videoInfo.getType() == 2) {
            setVideoId(videoInfo.getVid());
            player();
        }
    }

    /**
     * 初始化视频播放器数据和监听滑动事件
     */
    private void initPlayerDataAndListener() {
        /** 开启续播 */
        videoView.setAutoContinue(true);
        /** 开启手势功能 */
        videoView.setNeedGestureDetector(true);

        ((PolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            // Once the video is prepared, the controller sets up its views and the progress
            // overlay takes the duration as its maximum; swipe seeking later clamps against the
            // same duration.
            @Override
            public void onPrepared() {
                /* 视频初始化完成后配置视图信息 */
                mediaController.preparedView();
                progressView.setViewMaxValue(videoView.getDuration());
            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                // What value 701 shows the buffering bar and 702 hides it; every info event
                // returns true.
                switch (what) {
                    case 701://加载时ProgressBar显示
                        loadingProgress.setVisibility(View.VISIBLE);
                        break;
                    case 702:
                        loadingProgress.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                // Statuses below 60 are shown to the user as an error toast; the rest are only
                // logged.
                if (status < 60) {
                    Toast.makeText(getActivity(), "状态错误 " + status, Toast.LENGTH_SHORT).show();
                } else {
                    Log.d(TAG, String.format("状态正常 %d", status));
                }
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason final int playErrorReason) {
                // The hint joins the message for the reason code with the raw code. Nothing is
                // shown if the activity is gone or finishing, or if the video view is not attached
                // to a window, yet true is returned in every case. Pressing OK resets the player
                // to the preview unless continue play is on.
                String playErrorHint = PolyvErrorMessageUtils.getPlayErrorMessage(playErrorReason) + "(error code " + playErrorReason + ")";
                if (getActivity() == null || getActivity().isFinishing()) {
                    return true;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("错误");
                builder.setMessage(playErrorHint);
                builder.setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                if (!isContinuePlay) {
                                    stopPlay();//视频播放错误，重置播放器
                                }
                                dialog.dismiss();
                            }
                        }
                );
                if (videoView.getWindowToken() == null) {
                    return true;
                }
                builder.show();
                return true;
            }
        });

        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                // Shows a fixed message with code 20001 and, when continue play is off, resets the
                // player to the preview cover.
                Toast.makeText(getActivity(), "当前视频无法播放，请尝试切换网络重新播放或者向管理员反馈" + "(error code 20001)", Toast.LENGTH_SHORT).show();
                if (!isContinuePlay) {//视频播放错误，重置播放器
                    stopPlay();
                }
                return true;
            }
        });

        /** 设置播放手势的监听事件 */
        ((PolyvVideoViewListenerEvent) videoView).setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean isLeft, boolean isEnd) {
                // Each step of this left-side gesture raises brightness by 5, capped at 100, so 98
                // becomes 100. lightView receives the value together with isEnd.
                int currentBrightness = videoView.getBrightness(getActivity()) + 5;
                if (currentBrightness > 100) {
                    currentBrightness = 100;
                }
                videoView.setBrightness(getActivity(), currentBrightness);
                lightView.setViewLightValue(currentBrightness, isEnd);
            }

        });

        ((PolyvVideoViewListenerEvent) videoView).setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {

            @Override
            public void callback(boolean isLeft, boolean isEnd) {
                // Lowers brightness by 5 per step with a floor of 0, so 3 becomes 0.
                int currentBrightness = videoView.getBrightness(getActivity()) - 5;
                if (currentBrightness < 0) {
                    currentBrightness = 0;
                }
                videoView.setBrightness(getActivity(), currentBrightness);
                lightView.setViewLightValue(currentBrightness, isEnd);
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {

            @Override
            public void callback(boolean isLeft, boolean isEnd) {
                // Each step of this right-side gesture raises volume by 10, capped at 100, so 95
                // becomes 100.
                int currentVolume = videoView.getVolume() + 10;
                if (currentVolume > 100) {
                    currentVolume = 100;
                }
                videoView.setVolume(currentVolume);
                volumeView.setViewVolumeValue(currentVolume, isEnd);
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {

            @Override
            public void callback(boolean isLeft, boolean isEnd) {
                // Lowers volume by 10 per step with a floor of 0, so 4 becomes 0.
                int currentVolume = videoView.getVolume() - 10;
                if (currentVolume < 0) {
                    currentVolume = 0;
                }
                videoView.setVolume(currentVolume);
                volumeView.setViewVolumeValue(currentVolume, isEnd);
            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean isLeft, boolean isEnd) {
                // A swipe starts from the current position and moves back 10000 per callback. The
                // floor is stored as -1, not 0, because 0 would make the next callback restart
                // from the current position. From 25000 the steps give 15000, then 5000, then
                // -5000 stored as -1; the end callback raises it to 0, seeks there, restarts a
                // completed video and clears the sentinel.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isEnd) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }

                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isEnd, false);

            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {

            @Override
            public void callback(boolean isRight, boolean isEnd) {
                // Moves forward 10000 per callback, capped at the duration. With position 50000
                // and duration 65000 the steps give 60000, then 65000. At the end, a completed
                // video below the duration seeks and restarts, a completed video at the duration
                // is left alone, and otherwise it only seeks.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isEnd) {
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                // The overlay gets the target, the duration, the end flag and the direction, which
                // is true here and false for the left swipe.
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isEnd, true);

            }
        });

        ((PolyvVideoViewListenerEvent) videoView).setOnGestureClickListener(new IPolyvOnGestureClickListener() {

            @Override
            public void callback(boolean isClickCenter, boolean doubleClick) {
                // Toggles the controller while the video is in playback state, or when it
                // completed through an exception and a controller exists.
                if (videoView.isInPlaybackState() || videoView.isExceptionCompleted() && mediaController != null) {
                    if (mediaController.isShowing()) {
                        mediaController.hide();
                    } else {
                        mediaController.show();
                    }
                }
            }
        });
    }

    /**
     * 清除视频播放的手势信息，使手势复位
     */
    private void clearGestureInfo() {
        // Resets the video view's gesture tracking and hides all three overlays; onPause calls it
        // so none stays on screen after leaving.
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }


    @Override
    public void onResume() {
        // Resumes the video view only if onStop reported that it was playing.
        super.onResume();
        // activity生命周期
        if (isPlay) {
            videoView.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // activity生命周期
        clearGestureInfo();
    }

    @Override
    public void onStop() {
        // Keeps the result of onActivityStop in isPlay for the next onResume.
        super.onStop();
        // activity生命周期
        isPlay = videoView.onActivityStop();
    }

    @Override
    public void onDestroy() {
        // Destroys the video view, disables the controller and drops pending single-login checks,
        // so no check request is sent after destruction.
        super.onDestroy();
        // activity生命周期
        videoView.destroy();
        mediaController.disable();
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    public PolyvVideoView getVideoView() {
        // Returns the view found in initView, or null before initView has run.
        return videoView;
    }

    @Override
    public void onGetParamSuccess(List<VideoParamsEntity> videoParamsEntityList) {
    }
}
