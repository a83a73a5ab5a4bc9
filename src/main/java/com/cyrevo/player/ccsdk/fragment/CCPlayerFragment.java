/*
 * Plays one lesson video at a time through DWIjkMediaPlayer on a SurfaceView, either streamed or
 * from a downloaded file, with a controller bar, speed and definition pop-up menus, and vertical
 * swipes for volume and brightness. The host sets the video data with setOnlinePlayeData or
 * setLocalPlayeData and the activity with setAppCompatActivity, then calls startPlayer or player.
 * initPlayData hands the source to the player, and surfaceStart (also run from surfaceCreated)
 * attaches listeners and calls prepareAsync. onPrepared starts playback and a one-second TimerTask
 * that posts to playerHandler to move the seek bar. While a video is open, a second handler polls
 * a single-login check every 10 seconds and pauses playback when the session has moved elsewhere.
 */
package com.cyrevo.player.ccsdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.bokecc.sdk.mobile.exception.DreamwinException;
import com.bokecc.sdk.mobile.play.DWIjkMediaPlayer;
import com.bokecc.sdk.mobile.play.OnDreamWinErrorListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.constants.Constant;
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
import com.cyrevo.player.ccsdk.util.ParamsUtil;
import com.cyrevo.player.ccsdk.view.PopMenu;
import com.cyrevo.player.polyvsdk.activity.PolyvFullScreenActivity;
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils;
import com.cyrevo.player.polyvsdk.util.PolyvScreenUtils;
import com.galverel.bean.BaseBeanPHP;
import com.galverel.bean.SingleLoginBean;
import com.galverel.net.NetField;
import com.galverel.net.RequestString;
import com.galverel.utils.VolleyQuestUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The fragment is its own player, surface, SDK-error, gesture and touch callback, so every
 * callback below reads and writes the same shared fields (isPrepared, isPlaying, isFreeze,
 * currentPosition).
 */
public class CCPlayerFragment extends BaseFragment implements IVideoParamView,

        IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener, IMediaPlayer.OnInfoListener,
        IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnErrorListener, IMediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback, OnDreamWinErrorListener, GestureDetector.OnGestureListener, View.OnTouchListener
{
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private DWIjkMediaPlayer player;
    private AppCompatActivity appCompatActivity;
    /**
     * Keys of definitionMap in key-set order, so a definition menu index maps back to an SDK
     * definition value through definitionMap.
     */
    private String[] definitionArray;
    private String lessonName;

    private ImageView playOp;
    private ImageView backPlayList;
    private SeekBar skbProgress;
    private TextView playDuration;
    private TextView videoDuration;
    // UI
    private ProgressBar bufferProgressBar;
    /**
     * Shows lessonName (set in initPlayData), not the video id.
     */
    private TextView videoIdText;
    private Button definitionBtn;
    private Button speedPlayBtn;
    private PopMenu speedPlayMenu;
    private RelativeLayout rl_ccplayer;
    /**
     * Created in initPlayHander, fed by the timer task once a second and set to null in onDestroy.
     * The single-login callback treats null as "fragment destroyed".
     */
    private Handler playerHandler;
    private PopMenu definitionMenu;
    private ImageView iv_land;
    private LinearLayout playerTopLayout;
    private RelativeLayout playerBottomLayout;

    /**
     * Preview cover views bound by ButterKnife annotations. They are used by initPreViewLayout,
     * initListener, onPlayerStop and onPlayError.
     */
    @BindView(R.id.preview_framelayout)
    FrameLayout preview_framelayout;
    @BindView(R.id.preview_background_pic)
    ImageView preview_background_pic;
    @BindView(R.id.preview_begin_pic)
    ImageView preview_begin_pic;

    /** 音量的控制 **/
    private AudioManager audioManager;
    /**
     * 0=音量 1=亮度调节
     */
    private static final int GESTURE_MODIFY_VOLUME = 0;
    private static final int GESTURE_MODIFY_BRIGHT = 1;

    /**
     * Chosen on the first scroll of each touch and kept for the rest of that touch. Being static,
     * it is shared by all instances and keeps its last value between touches. Its default 0 equals
     * GESTURE_MODIFY_VOLUME.
     */
    private static int GESTURE_FLAG;
    /**
     * 最大声音
     */
    private int maxVolume;
    /**
     * 当前声音
     */
    private int currentVolume;
    /**
     * 当前亮度
     */
    private float mBrightness;
    public GestureDetector gestureDetector;
    /**
     * True until the first onScroll after onDown, so only the first scroll event of a touch picks
     * the gesture mode.
     */
    private boolean firstScroll=true;


    private Map<String, Integer> definitionMap;
    private String userId;
    private String videoId;
    private TimerTask timerTask;
    /**
     * Index into speedArray; 1 selects "1.0". It also marks the highlighted menu item, and
     * onPrepared reapplies it.
     */
    private int currentSpeedFlag = 1;
    /**
     * Index into definitionArray of the last chosen definition, used as the menu's highlighted
     * item.
     */
    private int currentDefinition = 0;
    /**
     * Null until a pause or definition switch records a state. onPrepared pauses only when it is
     * exactly false, and onResume restarts only when it is true.
     */
    private Boolean isPlaying;
    /**
     * True only between onPrepared and the next stop, reset or surface loss. Progress updates,
     * gestures and the play button do nothing while it is false.
     */
    private boolean isPrepared;
    private boolean isLocalPlay =false;
    /**
     * Whether the controller bars are currently shown; touch toggles it through
     * setLayoutVisibility.
     */
    private boolean isDisplay = false;
    /**
     * Set when onPause arrives before preparation finishes, so onPrepared does not auto-start.
     * onResume then clears it and starts.
     */
    private boolean isFreeze = false;
    private boolean isSurfaceDestroy = false;
    /**
     * Playback position in milliseconds, saved on surface loss or a definition switch and restored
     * by seekTo in onPrepared. onPlayerStop resets it to 0 so a new video starts from the
     * beginning.
     */
    int currentPosition;
    /**
     * Result code set on the host activity before it is finished from this fragment.
     */
    private static final int STUDY_RECORD_SUBMIT = 2;

    private static final int MESSAGE_CHECK_SINGLE_LOGIN = 1;


    /**
     * Menu labels that are also parsed with Float.parseFloat as the playback speed.
     */
    private final String[] speedArray = { "0.5", "1.0", "1.5", "2.0" };
    boolean definitionChangeFlag = false;

    /**
     * One Timer thread runs each progress TimerTask; individual tasks are cancelled and replaced
     * by initTimerTask.
     */
    private Timer timer = new Timer();
    private boolean isContinuePlay = false;// 是否连播视频
    /**
     * Position of the current video in videoInfoList; continuePlayVideos increments it before
     * reading, so it holds the index of the video now playing.
     */
    private int currentLocalPlayerIndex = -1;
    private List<ContinuePlay.VideoInfo> videoInfoList = new ArrayList<>();
    /**
     * 当前屏幕播放模式
     */
    public PlayMode playMode;
    /**
     * 登陆后调取参数
     */
    private ParamsGetUtils paramsGetUtils;

    private OneBtnDialog multiLoginDialog;
    /**
     * Posted with MESSAGE_CHECK_SINGLE_LOGIN by player, startPlayer and a successful check itself,
     * forming a 10-second polling chain that onPlayerStop and onDestroy cut.
     */
    private Handler handler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MESSAGE_CHECK_SINGLE_LOGIN:
                    checkSingleLogin();
                    break;
            }

        }

    };

    private VolleyQuestUtils mVolleyQuestUtils;

    /**
     * Looks up the views, reads the music stream volumes and wires click, seek and surface
     * callbacks. Adding the surface callback means surfaceCreated calls surfaceStart once the
     * surface exists. Touches on the surface toggle the controller bars, and touches on
     * rl_ccplayer feed the gesture detector.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        paramsGetUtils = ParamsGetUtils.getInstance(getActivity());
        surfaceView = (SurfaceView) rootView.findViewById(R.id.playerSurfaceView);
        rl_ccplayer = (RelativeLayout) rootView.findViewById(R.id.rl_ccplayer);
        playOp = (ImageView) rootView.findViewById(R.id.btnPlay);
        iv_land = (ImageView) rootView.findViewById(R.id.iv_land);
        backPlayList = (ImageView) rootView.findViewById(R.id.backPlayList);
        bufferProgressBar = (ProgressBar) rootView.findViewById(R.id.bufferProgressBar);
        videoIdText = (TextView) rootView.findViewById(R.id.videoIdText);
        playDuration = (TextView) rootView.findViewById(R.id.playDuration);
        videoDuration = (TextView) rootView.findViewById(R.id.videoDuration);

        // Both time labels show zero until onPrepared and the progress ticks replace them.
        playDuration.setText(ParamsUtil.millsecondsToStr(0));
        videoDuration.setText(ParamsUtil.millsecondsToStr(0));

        definitionBtn = (Button) rootView.findViewById(R.id.definitionBtn);
        speedPlayBtn = (Button) rootView.findViewById(R.id.speedPlayBtn);

        //获取手机最大音量
        if (getActivity() != null) {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        }

        ll_brightness = (LinearLayout) rootView.findViewById(R.id.ll_brightness);
        tv_brightness = (TextView) rootView.findViewById(R.id.tv_brightness);
        ll_volume = (LinearLayout) rootView.findViewById(R.id.ll_volume);
        tv_volume = (TextView) rootView.findViewById(R.id.tv_volume);
        skbProgress = (SeekBar) rootView.findViewById(R.id.skbProgress);
        skbProgress.setOnSeekBarChangeListener(onSeekBarChangeListener);
        playerTopLayout = (LinearLayout) rootView.findViewById(R.id.playerTopLayout);
        playerBottomLayout = (RelativeLayout) rootView.findViewById(R.id.playerBottomLayout);
        // 初始化事件
        playOp.setOnClickListener(onClickListener);
        backPlayList.setOnClickListener(onClickListener);
        definitionBtn.setOnClickListener(onClickListener);
        speedPlayBtn.setOnClickListener(onClickListener);
        iv_land.setOnClickListener(onClickListener);

        surfaceHolder = surfaceView.getHolder();
        // RGBA_8888 surface with push buffers so the native player can write frames directly to
        // it.
        surfaceHolder.setFormat(PixelFormat.RGBA_8888);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        surfaceHolder.addCallback(this);

        surfaceView.setOnTouchListener(touchListener);

        //定义手势滑动监听
        rl_ccplayer.setLongClickable(true);
        rl_ccplayer.setOnTouchListener(this);

    }

    @Override
    public void onGetParamSuccess(List<VideoParamsEntity> result) {
    }

    /**
     * Builds playerHandler before the player exists so that timer ticks always have a handler. The
     * Volley helper used by checkSingleLogin is created last; the first check is posted only
     * later, 10 seconds after startPlayer or player.
     */
    @Override
    public void initData() {
        initPlayHander();
        initPlayInfo();

        mVolleyQuestUtils = new VolleyQuestUtils(mActivity);
    }
    /**
     * POSTs a signed JSON body with user id and token headers, and parses the reply as
     * BaseBeanPHP<SingleLoginBean>. Code 1 schedules the next check, and code 2 pauses playback
     * and shows a one-button dialog that finishes the host and opens LoginActivity. Any other
     * code, or a failed result (shown as a toast), ends the polling chain until player or
     * startPlayer posts it again.
     */
    private void checkSingleLogin() {

        RequestString requestString = new RequestString(Request.Method.POST, "https://passport.service.example/api/UserApp/CheckLoginSingleToken",
                new Response.Listener<String>(){
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        Type jsonType = new TypeToken<BaseBeanPHP<SingleLoginBean>>(){}.getType();
                        BaseBeanPHP<SingleLoginBean> dataInfo = gson.fromJson(response.toString(), jsonType);
                        if (NetField.netSuccess(dataInfo)) {
                            SingleLoginBean data = dataInfo.getData();
                            if(data!=null){
                                if(data.getCode()==1){
                                    // Code 1 means the session is still valid, so check again in
                                    // 10 s, unless onDestroy has already run.
                                    if (playerHandler != null) {
                                        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SINGLE_LOGIN, 10000);
                                    }
                                }
                                else if(data.getCode()==2){
                                    // Skips the dialog when the host is already finishing.
                                    if(mActivity.isFinishing())return;
                                    if(player != null){
                                        //被挤下线则暂停播放
                                        player.pause();
                                    }
                                    multiLoginDialog = new OneBtnDialog(mActivity, false, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            multiLoginDialog.dismiss();
                                            mActivity.finish();
                                            startActivity(new Intent(mActivity, LoginActivity.class));
                                        }
                                    });
                                    multiLoginDialog.show("温馨提示", data.getMessage(), "我知道了");

                                }
                            }
                        } else {
                            Toast.makeText(mActivity, dataInfo.getResultmsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, mVolleyQuestUtils.getmErrorListener()) {

            // The signature is computed over the common parameters plus "ver" only. The "data"
            // object with device info and device id is added after signing and is not part of what
            // Tools.sign covers. The JSON is encoded with the platform default charset.
            @Override
            public byte[] getBody() throws AuthFailureError {
                Gson gson = new Gson();
                Map<String, String> map = CommentParamUtils.getCommentParam();
                map.put("ver","1.0");
                map.put("sign", Tools.sign(map));
                Map<String, Object> data = new HashMap<>();
                data.put("DeviceInfo", com.galverel.utils.Tools.getCellPhoneInfo(mActivity));
                data.put("MobileSecret", Tools.getIMEI(mActivity));
                Map<String, Object> json = new HashMap<>();
                json.putAll(map);
                json.put("data", data);
                String requestBody = gson.toJson(json);
                return requestBody.getBytes();
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                // Appending "" turns whatever getUserId returns into a string header value.
                headers.put("UserId", UserSPF.getInstance().getUserId() + "");
                headers.put("AccessToken", UserSPF.getInstance().getAccessToken());
                headers.put("Product","7");
                return headers;
            }

        };

        mVolleyQuestUtils.network(requestString);
    }
    /**
     * Forces portrait orientation, then resizes the player box to the portrait size.
     */
    public void changeToPortrait() {
        PolyvScreenUtils.setPortrait(appCompatActivity);
        initPortraitWH();
    }

    /**
     * Fills the width and takes the height from PolyvScreenUtils.getHeight16_9, and shows the
     * enter-full-screen icon.
     */
    public void initPortraitWH() {
        ViewGroup.LayoutParams params = rl_ccplayer.getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = PolyvScreenUtils.getHeight16_9();
        rl_ccplayer.setLayoutParams(params);
        iv_land.setImageResource(com.galverel.R.drawable.polyv_btn_fullscreen);
    }


    /**
     * Landscape is applied before the status bar is hidden and the box resized, so getNormalWH
     * measures the landscape screen.
     */
    public void changeToLandscape() {
        PolyvScreenUtils.setLandscape(appCompatActivity);
        PolyvScreenUtils.hideStatusBar(appCompatActivity);
        initLandScapeWH();

    }

    /**
     * Uses FrameLayout.LayoutParams, so rl_ccplayer's parent must be a FrameLayout. The portrait
     * path instead edits the existing params.
     */
    private void initLandScapeWH() {
        int[] ints = PolyvScreenUtils.getNormalWH(appCompatActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ints[0], ints[1]);
        rl_ccplayer.setLayoutParams(params);
        iv_land.setImageResource(com.galverel.R.drawable.polyv_btn_exitfulls);
    }
    /**
     * Rotation is handled in place: the controller bars are hidden and the box is resized for the
     * new orientation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        resetControllerLayout();
    }

    private void resetControllerLayout() {
        if (isDisplay) {
            setLayoutVisibility(View.GONE,false);
        }
        // Resets the status bar first, so only the landscape branch's sizing follows the new
        // screen state.
        PolyvScreenUtils.reSetStatusBar(appCompatActivity);
        // 判断全屏还是竖屏
        if (PolyvScreenUtils.isLandscape(appCompatActivity)) {
            initLandScapeWH();
        } else {
            initPortraitWH();
        }
    }
    /**
     * Must be called before initPlayData, initPreViewLayout or any menu or orientation call, since
     * all of them use appCompatActivity.
     */
    public void setAppCompatActivity(AppCompatActivity appCompatActivity) {
        this.appCompatActivity = appCompatActivity;
    }





    /**
     * 获取网校播放凭证
     */
    public void initWangXiaoPlayerParams(String merchantCode,String userIds, boolean isNeedPlayer){
        // Delegates to the shared ParamsGetUtils instance with fixed arguments plus the caller's
        // merchant code, user ids and flag.
        paramsGetUtils.getParams("100016",1,merchantCode,userIds,isNeedPlayer);
    }


    /**
     * 获取在线播放需要的参数
     *
     * @param videoId
     *            视频ID
     * @param userId
     *            用户ID
     * @param apiKey
     *            未使用
     * @param lessonName
     *            课程名称
     */
    public void setOnlinePlayeData(String videoId, String userId, String apiKey,String lessonName) {
        this.videoId = videoId;
        this.userId = userId;
        this.lessonName = lessonName;
        this.isLocalPlay = false;
    }

    /**
     * 获取 离线播放需要的参数
     *
     * @param videoId
     *            视频ID
     * @param lessonName
     *            课程名称
     */
    public void setLocalPlayeData(String videoId, String lessonName) {
        this.videoId = videoId;
        this.lessonName = lessonName;
        this.isLocalPlay =true;
    }

    /**
     * 连续播放视频
     */
    public void setIsContinuePlay(boolean isContinuePlay, int currentLocalPlayerIndex) {
        this.isContinuePlay = isContinuePlay;
        this.currentLocalPlayerIndex = currentLocalPlayerIndex;
        if (this.isContinuePlay) {
            this.videoInfoList = UserSPF.getInstance().getContinuePlayVideo().getVideoInfoList();
        }
    }


    /**
     * The start icon appears only when videoId is non-empty, so set the video data before calling
     * this.
     */
    public void initPreViewLayout(String coverPath) {
        preview_framelayout.setVisibility(View.VISIBLE);
        GlideUtils.display(appCompatActivity,coverPath, preview_background_pic, R.drawable.class_cover_place,R.drawable.class_cover_place);
        if (!TextUtils.isEmpty(videoId)) {
            preview_begin_pic.setVisibility(View.VISIBLE);
        } else {
            preview_begin_pic.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        preview_begin_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startPlayer();
            }
        });
    }

    /**
     * 如提前没有调用
     */
    public void player() {
        onPlayerStop();
        //调用参数
        initPlayData();
        surfaceStart();
        initSpeedPlayMenu();
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SINGLE_LOGIN, 10000);
    }

    /**
     * 如提前调用
     */
    public void startPlayer() {
        // Hides the cover and shows the player box. This path does not call surfaceStart;
        // preparation relies on surfaceCreated once the SurfaceView's surface is created.
        preview_framelayout.setVisibility(View.GONE);
        rl_ccplayer.setVisibility(View.VISIBLE);
        //调用参数
        initPlayData();
        initSpeedPlayMenu();
        // Clears any pending check first, so only one polling chain runs.
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
        handler.sendEmptyMessageDelayed(MESSAGE_CHECK_SINGLE_LOGIN, 10000);
    }
    /**
     * Runs on the thread that created it and turns each tick into seek-bar units. For example,
     * with a bar max of 1000, a position of 30000 ms and a duration of 120000 ms gives
     * 1000*30000/120000 = 250. The duration > 0 test skips live or unknown lengths and avoids
     * dividing by zero.
     */
    private void initPlayHander() {
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (player == null)
                    return;
                if (!isPrepared)
                    return;
                int currentPos = (int) player.getCurrentPosition();
                int duration = (int) player.getDuration();
                if (duration > 0) {
                    long pos = skbProgress.getMax() * currentPos / duration;
                    playDuration.setText(ParamsUtil.millsecondsToStr((int) player.getCurrentPosition()));
                    skbProgress.setProgress((int) pos);
                }
            }
        };

    }

    /**
     * Creates a fresh player with isPrepared false and points it at the app's local DRM server
     * port. It needs getActivity() to be non-null, so it runs from initData after attachment.
     */
    public void initPlayInfo() {
        isPrepared = false;
        player = new DWIjkMediaPlayer();
        getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
        player.reset();
        player.setDRMServerPort(MyApp.getInstance().getDrmServerPort());
    }

    /**
     * Sets up gestures, orientation and the data source in that order. A landscape screen always
     * forces landScape mode; otherwise the stored playMode is applied, defaulting to portrait.
     * Online play passes the per-user stored player parameters to setVideoPlayInfo. Local play
     * only builds path, which surfaceStart later hands to setOfflineVideoPath.
     */
    public void initPlayData() {

        //判读当前屏幕模式
        gestureDetector = new GestureDetector(appCompatActivity, this);
        gestureDetector.setIsLongpressEnabled(true);
        if (PolyvScreenUtils.isLandscape(appCompatActivity)) {
            playMode = PlayMode.landScape;
            changeToLandscape();
        } else {
            if (playMode == null) {
                playMode = PlayMode.portrait;
            }
            switch (playMode) {
                case landScape:
                    changeToLandscape();
                    break;
                case portrait:
                    changeToPortrait();
                    break;
                default:
                    break;
            }
        }
        videoIdText.setText(lessonName);
        try {
            if(!isLocalPlay){
                String playerParams = UserSPF.getInstance().getPlayerParams(userId);
                player.setVideoPlayInfo(videoId,userId,playerParams,null,appCompatActivity);
            }else{
                // If storage is not mounted, path keeps its previous value.
                String sdState = Environment.getExternalStorageState();
                if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                    path = Constant.DOWNLOAD_PATH + File.separator +videoId+".pcm";
                    File file = new File(path);
                    // In continuous play, a missing file only shows a toast. Otherwise the host
                    // finishes with STUDY_RECORD_SUBMIT.
                    if(!file.exists()){//视频已删除
                        if(isContinuePlay)
                            Toast.makeText(appCompatActivity, "CC播放异常信息:此视频没有找到下载路径,将播放下一个视频", Toast.LENGTH_SHORT).show();
                        else{
                            Toast.makeText(appCompatActivity, "CC播放异常信息:无法找到下载路径,请删除该课程后,重新下载", Toast.LENGTH_LONG).show();
                            appCompatActivity.setResult(STUDY_RECORD_SUBMIT);
                            appCompatActivity.finish();
                        }
                    }
                }
            }

        } catch (IllegalArgumentException e) {
            Log.e("player error", e.getMessage());
        } catch (SecurityException e) {
            Log.e("player error", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("player error", "illegal", e);
        }
    }

    /**
     * Moves to the next list entry. For example, with 3 entries and index 2, the index becomes 3,
     * which is >= 3, so it wraps to 0 and continuous play turns off without opening anything.
     */
    private void continuePlayVideos() {
        if (isContinuePlay) {
            currentLocalPlayerIndex++;
            if (currentLocalPlayerIndex >= videoInfoList.size()) {
                currentLocalPlayerIndex = 0;
                isContinuePlay = false;
            } else {
                ContinuePlay.VideoInfo v = videoInfoList.get(currentLocalPlayerIndex);
                intentContiuePlay(v);
            }
        }
    }
    /**
     * Type 1 entries replay locally in this fragment through player(). Type 2 entries move to
     * PolyvFullScreenActivity with the vid, the continuous-play flag and the index, and finish
     * this host. Other types do nothing.
     */
    private void intentContiuePlay(ContinuePlay.VideoInfo v){
        if (v.getType() == 1) {
            setLocalPlayeData(v.getVid(), v.getName());
            player();
        } else if (v.getType() == 2) {
            Intent intent = new Intent(getActivity(), PolyvFullScreenActivity.class);
            intent.putExtra("vid", v.getVid());
            intent.putExtra("isContinuePlay", true);// 是否连播视频
            intent.putExtra("curIndex", currentLocalPlayerIndex);// 当前播放视频索引
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Rebuilt on each start so its highlight matches currentSpeedFlag. Picking index 2 stores it,
     * shows "1.5倍速播放" and calls setSpeed(1.5f), and onPrepared reapplies the same speed after any
     * re-prepare.
     */
    private void initSpeedPlayMenu() {
        speedPlayBtn.setVisibility(View.VISIBLE);
        speedPlayMenu = new PopMenu(appCompatActivity, R.drawable.popup, currentSpeedFlag, 400);
        speedPlayMenu.addItems(speedArray);
        speedPlayMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {

            @Override
            public void onItemClick(int index) {
                currentSpeedFlag =index;
                Toast.makeText(appCompatActivity, speedArray[index] + "倍速播放", Toast.LENGTH_SHORT).show();
                player.setSpeed(Float.parseFloat(speedArray[index]));
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceStart();
    }

    /**
     * Attaches the surface and listeners, gives the offline path for local play, resets the DRM
     * server, then prepares asynchronously; onPrepared continues the flow. Any exception is only
     * logged.
     */
    public void surfaceStart() {
        try {
            player.setDisplay(surfaceHolder);

            player.setOnDreamWinErrorListener(this);
            player.setOnInfoListener(this);
            player.setOnBufferingUpdateListener(this);
            player.setOnPreparedListener(this);
            player.setOnErrorListener(this);
            if(isLocalPlay){
                player.setOfflineVideoPath(path,appCompatActivity);
            }
            MyApp.getInstance().getDRMServer().reset();
            player.prepareAsync();

        } catch (Exception e) {
            Log.e("videoPlayer", "error", e);
        }
        Log.i("videoPlayer", "surface created");
    }

    /**
     * Local file path built by initPlayData and read by surfaceStart.
     */
    String path;

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Saves the position only if prepared, since reading it earlier has no meaning. Stop and reset
     * leave the player needing a full prepare, which surfaceCreated triggers through surfaceStart;
     * onPrepared then seeks back to currentPosition.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if(player == null){
            return;
        }
        if (isPrepared) {
            currentPosition = (int) player.getCurrentPosition();
        }
        isPrepared = false;
        isSurfaceDestroy =true;
        player.stop();
        player.reset();


    }

    /**
     * Order matters: the timer starts first, but ticks are ignored until isPrepared is set.
     * Playback starts unless a pause came before preparation. Speed is reapplied, a recorded
     * paused state is honoured, and the saved position is restored. Definitions are read after
     * every prepare, but the menu is built only for online play, since local files use a fixed
     * source.
     */
    @Override
    public void onPrepared(IMediaPlayer mp) {
        initTimerTask();
        isPrepared = true;
        if (!isFreeze) {
            player.start();
            player.setScreenOnWhilePlaying(true);
            player.setSpeed(Float.parseFloat(speedArray[currentSpeedFlag]));
        }
        bufferProgressBar.setVisibility(View.GONE);
        if (isPlaying != null && (isPlaying == false)) {
            player.pause();
        }
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        }

        definitionMap = player.getDefinitions();
        if(!isLocalPlay){
            initDefinitionPopMenu();
        }
        bufferProgressBar.setVisibility(View.GONE);
        videoDuration.setText(ParamsUtil.millsecondsToStr((int) player.getDuration()));
    }

    /**
     * Cancels the previous task so a single tick runs per second. The task runs on the Timer
     * thread, so it only posts to playerHandler, which updates the views on its own thread.
     */
    private void initTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                if (!isPrepared)
                    return;
                playerHandler.sendEmptyMessage(0);
            }
        };
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Builds the menu from the definitionMap key set. Choosing an item records the position and
     * whether the video was playing, hides the controls, shows the spinner and passes the mapped
     * value to setDefaultDefinition. onPrepared later consumes the recorded position and playing
     * state.
     */
    private void initDefinitionPopMenu() {
        definitionBtn.setVisibility(View.VISIBLE);
        definitionMenu = new PopMenu(appCompatActivity, R.drawable.popup, currentDefinition, 400);
        definitionArray = new String[] {};
        definitionArray = definitionMap.keySet().toArray(definitionArray);
        definitionMenu.addItems(definitionArray);
        definitionMenu.setOnItemClickListener(new PopMenu.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                try {
                    if (isPrepared) {
                        currentPosition = (int) player.getCurrentPosition();
                        if(player.isPlaying())
                            isPlaying = true;
                        else
                            isPlaying = false;
                    }
                    definitionChangeFlag = true;
                    setLayoutVisibility(View.GONE, false);
                    bufferProgressBar.setVisibility(View.VISIBLE);
                    currentDefinition = index;
                    int definition = definitionMap.get(definitionArray[index]);
                    player.setDefaultDefinition(definition);
                    //控件闪动
                    surfaceView.setVisibility(View.INVISIBLE);
                    surfaceView.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    Log.e("player error",""+e.getMessage());
                }
            }
        });
    }

    /**
     * The buffered percent is written as is as the secondary progress.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
        skbProgress.setSecondaryProgress(percent);
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {

    }

    /**
     * A buffering start shows the spinner only while playing, so a paused video shows none. A
     * buffering end hides it and sets the pause icon. Returns false, leaving the event unhandled.
     */
    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        switch (what) {
        // 开始卡
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                if(player.isPlaying())
                    bufferProgressBar.setVisibility(View.VISIBLE);
                break;
            // 卡顿结束，继续播放
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                bufferProgressBar.setVisibility(View.GONE);
                playOp.setImageResource(R.drawable.smallstop_ic);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
        // Sizes the surface buffer to the video frame size reported by the player.
        surfaceHolder.setFixedSize(width, height);
    }

    @Override
    public boolean onError(IMediaPlayer mp, int what, int extra) {
        return false;
    }

    /**
     * Switches to the UI thread before touching views. When the video id, user id or stored player
     * parameters are missing, it reports missing parameters; otherwise it shows a generic error
     * unless the message is exactly "null ". In the full-screen activity it returns to portrait
     * and finishes with STUDY_RECORD_SUBMIT; elsewhere it stops playback and brings back the cover
     * so the start icon can retry.
     */
    @Override
    public void onPlayError(DreamwinException e) {
        appCompatActivity.runOnUiThread(new Runnable() {
            public void run() {
                String playerParams = UserSPF.getInstance().getPlayerParams(userId);
                if (TextUtils.isEmpty(videoId) || TextUtils.isEmpty(userId) || TextUtils.isEmpty(playerParams)) {
                    Toast.makeText(appCompatActivity,
                            "CC播放异常信息: 视频缺少播放参数,请拨打客服专线", Toast.LENGTH_SHORT).show();
                } else {
                    if(!e.getMessage().equals("null ")){
                        Toast.makeText(appCompatActivity, "视频播放异常, 请联系客服", Toast.LENGTH_SHORT).show();
                    }
                }
                if(appCompatActivity instanceof CCFullScreenActivity) {
                    PolyvScreenUtils.setPortrait(appCompatActivity);
                    appCompatActivity.setResult(STUDY_RECORD_SUBMIT);
                    appCompatActivity.finish();
                }else{
                    //竖屏播放异常
                    if(!e.getMessage().equals("null ")){
                        onPlayerStop();
                        preview_framelayout.setVisibility(View.VISIBLE);
                        rl_ccplayer.setVisibility(View.GONE);
                    }
                }
            }
        });
    }



    /**
     * Resumes only when prepared. A start deferred by isFreeze is completed here, and otherwise
     * playback restarts only if it was playing when paused.
     */
    @Override
    public void onResume() {
        if (isFreeze) {
            isFreeze = false;
            if (isPrepared) {
                player.start();
            }
        } else {
            if (isPlaying != null && isPlaying) {
                if (isPrepared) {
                    player.start();
                }
            }
        }
        super.onResume();
    }

    /**
     * Records whether the video was playing before pausing, so onResume restores the same state.
     * Before preparation it sets isFreeze instead, which blocks the auto-start in onPrepared.
     */
    @Override
    public void onPause() {
        if (isPrepared) {
            if (player != null) {
                if (player.isPlaying()) {
                    isPlaying = true;
                } else {
                    isPlaying = false;
                }
                player.pause();
            }
        } else {
            isFreeze = true;
        }
        super.onPause();
    }

    /**
     * Cancels the tick, then clears and nulls playerHandler so a late login callback stops
     * rescheduling. It then resets and releases the player, drops the DRM stream, and clears the
     * login handler.
     */
    @Override
    public void onDestroy() {
        // 结束计时器的运行
        if (timerTask != null) {
            timerTask.cancel();
        }
        playerHandler.removeCallbacksAndMessages(null);
        playerHandler = null;
        if (player != null) {
            player.reset();
            player.release();
            player = null;
        }
        MyApp.getInstance().getDRMServer().disconnectCurrentStream();// 断掉当前流的连接
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 此方法可选,在跳转播放时可用于终止上个视频的播放
     */
    public void onPlayerStop() {
        if(preview_framelayout != null){
            preview_framelayout.setVisibility(View.GONE);
            rl_ccplayer.setVisibility(View.VISIBLE);
        }
        isPrepared = false;
        setLayoutVisibility(View.GONE, false);
        bufferProgressBar.setVisibility(View.VISIBLE);
        currentPosition = 0;
        if (timerTask != null) {
            timerTask.cancel();
        }
        if(player != null){
            player.pause();
            player.stop();
            player.reset();
        }
        if (handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Does nothing until the player knows a positive duration, so before preparation neither the
     * bars nor isDisplay change. The top bar is shown only in landscape but is always hidden.
     */
    private void setLayoutVisibility(int visibility, boolean isDisplay) {
        if (player == null)
            return;
        if (player.getDuration() <= 0)
            return;
        this.isDisplay = isDisplay;
        if (PolyvScreenUtils.isLandscape(appCompatActivity)||visibility==View.GONE) {
            playerTopLayout.setVisibility(visibility);
        }
        playerBottomLayout.setVisibility(visibility);
    }
    //////////////////////////////////////////////////////////////////Gestures//////////////////////////////////////////////////////////////////
    public LinearLayout ll_brightness, ll_volume;
    private TextView tv_brightness,tv_volume;
    /**
     * Toggles the bars on ACTION_DOWN only while prepared. It returns false so the touch is not
     * consumed here and the parent layout's gesture handling can still receive it.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (!isPrepared)
                return false;
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (isDisplay) {
                    setLayoutVisibility(View.GONE, false);
                } else {
                    setLayoutVisibility(View.VISIBLE, true);
                }
            }

            return false;
        }
    };
    /**
     * Marks the next scroll as the first of a new touch so onScroll picks the mode again.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        firstScroll=true;
        return false;
    }

    /**
     * The first vertical-dominant scroll chooses the mode by starting x. Beyond 3/5 of the width
     * it adjusts volume, before 2/5 it adjusts brightness, and in the middle band the previous
     * GESTURE_FLAG stays. distanceY is the previous y minus the current y, so moving the finger up
     * gives a positive value that raises the level.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (!isPrepared)
            return false;
        float mOldX = e1.getX();
        if (firstScroll) {// 以触摸屏幕处为起点，手势向上或者向下滑动
            // 判断横向滑动大还是纵向滑动大
            if (Math.abs(distanceX) <= Math.abs(distanceY)) {
                if (mOldX > rl_ccplayer.getMeasuredWidth() * 3.0 / 5.0) {// 右边滑动
                    ll_volume.setVisibility(View.VISIBLE);
                    GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                } else if (mOldX < rl_ccplayer.getMeasuredWidth() * 2.0 / 5.0) {// 左边滑动
                    ll_brightness.setVisibility(View.VISIBLE);
                    mBrightness = appCompatActivity.getWindow().getAttributes().screenBrightness;
                    GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                }
            }
        }
        // 如果每次触摸屏幕后第一次scroll是调节音量，那之后的scroll事件都处理音量调节，直到离开屏幕执行下一次操作
        if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
            // A negative value means the window follows the system. The system brightness (0 to
            // 255) is scaled to 0 to 1, with a fallback of 0.5 and a floor of 0.01.
            if (mBrightness < 0) {
                mBrightness = (float) com.cyrevo.commonlibrary.util.Tools.getBrightness(appCompatActivity) / 255;
                if (mBrightness < 0) {
                    mBrightness = 0.5f;
                }
                if (mBrightness < 0.01f)
                    mBrightness = 0.01f;
            }
            WindowManager.LayoutParams lpa = appCompatActivity.getWindow().getAttributes();
            float deltaY = distanceY;
            // A full-height swipe changes brightness by 2.0 before clamping. For example, moving
            // 30 px up on a 600 px box adds 30*2/600 = 0.1.
            mBrightness = mBrightness + deltaY * 2 / rl_ccplayer.getMeasuredHeight();
            if (mBrightness > 1.0f) {
                mBrightness = 1.0f;
            } else if (mBrightness < 0.01f) {
                mBrightness = 0.01f;
            }
            lpa.screenBrightness = mBrightness;
            appCompatActivity.getWindow().setAttributes(lpa);
            WindowManager.LayoutParams lp = appCompatActivity.getWindow().getAttributes();
            int b = (int) (lp.screenBrightness * 100);
            tv_brightness.setText(b + "%");
        } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
            // Re-reads the real stream volume first, since hardware keys may have changed it since
            // the last scroll.
            if(audioManager!=null){
        		 int _currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        		 if(currentVolume != _currentVolume){
        			 currentVolume = _currentVolume;
        		 }
        	}
            // For example, with a height of 600 px, maxVolume 15 and a 10 px move, 10*4/600*15 =
            // 1.0, which adds one step. Smaller moves truncate to 0 and change nothing.
            float deltaYY = distanceY *4/ rl_ccplayer.getMeasuredHeight()*maxVolume;
            currentVolume+=(int) deltaYY;
            if(currentVolume>maxVolume){
                currentVolume = maxVolume;
            }else if(currentVolume <0){
                currentVolume = 0;
            }
            if(audioManager!=null){
            	audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
            }
            // For example, a volume of 7 with a max of 15 shows 46%.
            int v =(int) (currentVolume*1.0f/maxVolume*100);
            tv_volume.setText(v+ "%");
        }
        firstScroll =false;
        return false;
    }
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }



    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
    /** 控制栏事件封装部分 */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.definitionBtn:
                    definitionMenu.showAsDropDown(v);
                    break;
                case R.id.speedPlayBtn:
                    speedPlayMenu.showAsDropDown(v);
                    break;
                case R.id.backPlayList:
                    if (isLocalPlay&& appCompatActivity instanceof CCFullScreenActivity) {
                        appCompatActivity.setResult(STUDY_RECORD_SUBMIT);
                        appCompatActivity.finish();
                    } else {
                        changeToPortrait();
                    }
                    break;
                case R.id.iv_land:
                    if (isLocalPlay && appCompatActivity instanceof CCFullScreenActivity) {
                        appCompatActivity.setResult(STUDY_RECORD_SUBMIT);
                        appCompatActivity.finish();
                    } else {
                        if (PolyvScreenUtils.isLandscape(appCompatActivity)) {
                            changeToPortrait();
                        } else {
                            changeToLandscape();
                        }
                    }
                    break;
                case R.id.btnPlay:
                    // Ignored until prepared. After that it toggles play and pause and swaps the
                    // icon to match.
                    if (!isPrepared)
                        return;

                    if (player.isPlaying()) {
                        player.pause();
                        playOp.setImageResource(R.drawable.smallbegin_ic);
                    } else {
                        player.start();
                        playOp.setImageResource(R.drawable.smallstop_ic);
                    }


                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Converts bar units to milliseconds on each change but seeks only when the user lifts the
     * thumb. For example, with a max of 100 and a duration of 600000 ms, progress 25 gives
     * 25*600000/100 = 150000 ms.
     */
    SeekBar.OnSeekBarChangeListener onSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

        int progress = 0;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            this.progress = progress * (int) player.getDuration() / skbProgress.getMax();
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            player.seekTo(progress);
        }
    };



    /**
     * Hides both level overlays when the finger lifts and passes every event to gestureDetector,
     * which initPlayData creates.
     */
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            ll_brightness.setVisibility(View.GONE);
            ll_volume.setVisibility(View.GONE);
        }
        return gestureDetector.onTouchEvent(event);
    }
    /**
     * Exposes the shared player to the host; it is null after onDestroy.
     */
    public DWIjkMediaPlayer getPlay() {
        return player;
    }

    /**
     * The fragment uses no presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_ccplayer;
    }
}
