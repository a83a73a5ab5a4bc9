/*
 * Plays back a recorded course lesson in one of two player fragments, CC or Polyv, and adds a
 * comment button for online lessons. The launch extras carry either a locally stored Lesson or an
 * online RoomBean. initData reads them, setAttribute works out the lesson type and the local flag,
 * setShowPlayerLayout shows the matching fragment, and setPlayParams gives it the video id and
 * credentials. Player credentials are shared through UserSPF and the MyApp singleton. For online
 * lessons with a course id, a POST asks whether the user may comment, and the reply decides
 * whether the title bar button opens the add-comment or view-comment screen.
 */
package com.cyrevo.module.course.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.net.RequestString;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.FastClick;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.presenter.CoursePresenter;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.ccsdk.fragment.CCPlayerFragment;
import com.cyrevo.player.polyvsdk.fragment.PolyvPlayerFragment;
import com.cyrevo.player.polyvsdk.util.PolyvScreenUtils;
import com.galverel.CommentAddAc;
import com.galverel.LookMyCommentAc;
import com.galverel.base.LJLog;
import com.galverel.bean.BaseBean;
import com.galverel.net.NetField;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Description 课程回放
 */
public class CoursePlayerRoomAc extends BaseActivity implements CustomAdapt {

    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    /**
     * Both player fragments are declared in the layout and looked up in initView;
     * setShowPlayerLayout keeps just one of them visible.
     */
    CCPlayerFragment cc_player_fragment;
    PolyvPlayerFragment polyv_player_fragment;


    /**
     * Holds LESSONTYPE_NONE, CC or POLYV, or another value copied straight from a companion code;
     * it stays -1 when neither extra is present, so no switch below matches and nothing plays.
     */
    private int mCurrentLessonType = -1;
    public static final int LESSONTYPE_NONE = 0x00;
    public static final int LESSONTYPE_CC = 0x01;
    public static final int LESSONTYPE_POLYV = 0x02;

    private ParamsInitBean paramsInitBean = null;//网络回放需要的参数

    /**
     * Set to true once a local Lesson extra is read; the play methods then take the video id from
     * item_database_lesson instead of roomBean.
     */
    private boolean isLocal = false;
    private RoomBean roomBean;
    private Lesson item_database_lesson;

    /**
     * Each starter puts exactly one extra, and initData reads both keys, so these strings must
     * match the ones read there.
     */
    public static void startActivityForRoomBean(Activity activity, RoomBean roomBean) {
        Intent intent = new Intent(activity, CoursePlayerRoomAc.class);
        intent.putExtra("roomBean", roomBean);
        activity.startActivity(intent);
    }

    public static void startActivityForLesson(Activity activity, Lesson lesson) {
        Intent intent = new Intent(activity, CoursePlayerRoomAc.class);
        intent.putExtra("database_lesson", lesson);
        activity.startActivity(intent);


    }

    @Override
    protected CoursePresenter createPresenter() {
        return null;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_productcenter_player;
    }

    @Override
    public void initView() {
        super.initView();
        PolyvScreenUtils.generateHeight16_9(this);
        FragmentManager fm = getSupportFragmentManager();
        // The casts assume the layout holds these fragment ids; later methods use the fields
        // without null checks, so they must be set before initData runs.
        cc_player_fragment = (CCPlayerFragment) fm.findFragmentById(R.id.cc_player_fragment);
        cc_player_fragment.setAppCompatActivity(this);
        polyv_player_fragment = (PolyvPlayerFragment) fm.findFragmentById(R.id.polyv_player_fragment);

    }

    @Override
    public void initData() {
        super.initData();
        roomBean = (RoomBean) getIntent().getSerializableExtra("roomBean");
        item_database_lesson = (Lesson) getIntent().getSerializableExtra("database_lesson");

        // Order matters: setAttribute fixes the lesson type, then the matching fragment is shown,
        // then it gets its parameters and starts playing.
        setAttribute();

        setShowPlayerLayout();
        setPlayParams();

    }

    private void setAttribute() {
        // The local lesson is handled first; if a roomBean is also present, its title and type
        // override these, while isLocal stays true.
        if (item_database_lesson != null) {
            customtool_bar.setTitleText(item_database_lesson.getName());
            mCurrentLessonType = item_database_lesson.getType();
            isLocal = true;
            setLocalPolyvInitParmas();
        }

        if (roomBean != null) {
            customtool_bar.setTitleText(roomBean.getName());
            paramsInitBean = roomBean.getParamsInitBean();
            // companion 30 为保利威视，20 为CC
            if (roomBean.getCompanion() == 30) {
                mCurrentLessonType = LESSONTYPE_POLYV;
            } else if (roomBean.getCompanion() == 20) {
                mCurrentLessonType = LESSONTYPE_CC;
            } else {
                mCurrentLessonType = roomBean.getCompanion();
            }

            // The comment check needs the course id; without it no request is sent and no title
            // bar button is added.
            if (roomBean.getCourseId() != null) {
                requsetIsCanComment();
            }

        }
    }

    /**
     * 加载本地保存的播放参数
     */
    private void setLocalPolyvInitParmas() {
        try {
            // Type 2 equals LESSONTYPE_POLYV, so only Polyv lessons change the app-wide player
            // settings here.
            if (item_database_lesson.getType() == 2) {
                String uid = item_database_lesson.getUid();
                if (uid == null || uid.isEmpty()) {
                    MyApp.getInstance().setConfig_default();
                } else {
                    // The saved parameters are one comma-joined string, split back into an array
                    // for MyApp; an empty uid or a missing entry falls back to the default config.
                    String playerParams = UserSPF.getInstance().getPlayerParams(uid);
                    if (playerParams != null) {
                        String[] array = playerParams.split(",");
                        MyApp.getInstance().setMoreAccount_array(array);
                    } else {
                        MyApp.getInstance().setConfig_default();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTitleBar() {
        customtool_bar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showExitDialog();
            }
        });
    }


    /**
     * 动态显示不同切片类型的布局
     */
    public void setShowPlayerLayout() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (mCurrentLessonType) {
            case LESSONTYPE_POLYV:
                // hide and show only toggle the visibility of the two fragments from the layout;
                // none is added or removed.
                transaction.hide(cc_player_fragment).show(polyv_player_fragment);
                break;
            case LESSONTYPE_CC:
                transaction.hide(polyv_player_fragment).show(cc_player_fragment);
                break;
            case LESSONTYPE_NONE:
                break;
            default:
                break;
        }
        // commitAllowingStateLoss commits without throwing even after the activity state is saved;
        // the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 切片类型 设置播放参数
     */
    private void setPlayParams() {
        switch (mCurrentLessonType) {
            case LESSONTYPE_POLYV:
                // A local lesson supplies its own vid; otherwise roomBean.getParam() must be
                // non-null.
                swithPolyvPlayer(isLocal ? item_database_lesson.getVid() : roomBean.getParam().getVid());
                break;
            case LESSONTYPE_CC:
                swithCCPlayer();
                break;
            case LESSONTYPE_NONE:
                break;

        }
    }


    private void initLocalPlay() {
        switch (mCurrentLessonType) {
            case LESSONTYPE_POLYV:
                swithPolyvPlayer(roomBean.getParam().getVid());
                break;
            case LESSONTYPE_CC:
                swithCCPlayer();
                break;
            case LESSONTYPE_NONE:
                break;
        }
    }

    /**
     * Filled by swithCCPlayer on each online call and handed to the CC fragment.
     */
    String vid = "";
    String uid = "";
    String secretkey = "";

    /**
     * 切换CC视频
     */
    private void swithCCPlayer() {
        // Local lessons play from the stored vid and name, with no uid or key.
        if (isLocal) {
            cc_player_fragment.setLocalPlayeData(item_database_lesson.getVid(), item_database_lesson.getName());
            cc_player_fragment.player();
            return;
        }

        vid = roomBean.getParam().getVid();
        // Without network replay params, the key is the one stored in UserSPF under the room's
        // uid. With them, the pair is first saved to UserSPF, so a later launch without params can
        // still find the key, and then used directly.
        if (paramsInitBean == null) {
            uid = roomBean.getParam().getUid();//用户id
            secretkey = UserSPF.getInstance().getPlayerParams(uid);//秘钥key
        } else {
            UserSPF.getInstance().setPlayerParams(paramsInitBean.getReplay_User_ID(), paramsInitBean.getReplay_SecretKey());
            uid = paramsInitBean.getReplay_User_ID();//用户id
            secretkey = paramsInitBean.getReplay_SecretKey();//秘钥key
        }

        cc_player_fragment.setOnlinePlayeData(vid, uid, secretkey, roomBean.getName());
        cc_player_fragment.player();
    }

    /**
     * 切换POLYV视频
     */
    private void swithPolyvPlayer(String polyVid) {
        //有网络回放参数时重新设置sdk参数
        if (paramsInitBean != null) {
            // Server-supplied config replaces the shared Polyv client settings; otherwise whatever
            // MyApp already holds is used, for example the settings from setLocalPolyvInitParmas.
            MyApp.getInstance().getPolyvSDKClient().settingsWithConfigString(paramsInitBean.getConfig(), paramsInitBean.getAeskey(), paramsInitBean.getIv());
        }

        // The video id is set before the fragment is switched to portrait and started.
        polyv_player_fragment.setVideoId(polyVid);
        polyv_player_fragment.startPortait();
        polyv_player_fragment.player();
    }


    public void onViewClicked(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 横竖屏切换
     * 由该Activity来管理当前横竖屏显示哪个控制器
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toolbar is hidden in landscape so the player fills the screen, and shown again in
        // portrait.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 隐藏 你的普通View控件
            customtool_bar.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 显示 你的普通View控件
            customtool_bar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 重写返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back first returns the active player to portrait and consumes the key; the
        // key reaches super only in portrait or when no type matches. The Polyv path also needs a
        // non-null media controller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //横屏切换为竖屏
            if (mCurrentLessonType == LESSONTYPE_POLYV) {//如果保利威视播放器当前横屏状态，则切换为竖屏幕显示
                if (PolyvScreenUtils.isLandscape(this) && polyv_player_fragment.mediaController != null) {
                    polyv_player_fragment.mediaController.changeToPortrait();
                    //控制全屏转换为竖屏
                    return true;
                }
            } else if (mCurrentLessonType == LESSONTYPE_CC) {
                if (PolyvScreenUtils.isLandscape(this)) {//如果CC播放器当前横屏状态，则切换为竖屏幕显示
                    cc_player_fragment.changeToPortrait();
                    //控制全屏转换为竖屏
                    return true;
                }

            }
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * 是否能评论
     */
    private boolean isCanComment;

    private void requsetIsCanComment() {
        RequestString request = null;
        request = new RequestString(Request.Method.POST, "https://liveapi.edu-platform.example/UserComment/CanComment",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String arg0) {
                        LJLog.e(arg0);
                        Gson gson = new Gson();
                        Type type = new TypeToken<BaseBean>() {
                        }.getType();
                        // The reply is a BaseBean whose result is a boolean.
                        BaseBean<Boolean> data = gson.fromJson(arg0.toString(), type);
                        if (NetField.netSuccess(data)) {
                            isCanComment = data.getResult();
                        }
                        // This runs even when the reply is not a success, leaving isCanComment
                        // false so the button opens the view-comment screen; failed requests go to
                        // mErrorListener and never reach this code.
                        setTitleBarRightImg();
                    }
                }, mErrorListener) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // The body carries the course id and the lesson id as a string, passed through
                // RequestString's getParams(map).
                map.put("CourseId", roomBean.getCourseId());
                map.put("CourseLessonId", roomBean.getID() + "");
                return super.getParams(map);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers carry the stored user id and access token with each request.
                Map<String, String> map = new HashMap<String, String>();
                map.put("UserId", UserSPF.getInstance().getUserId() + "");
                map.put("AccessToken", UserSPF.getInstance().getAccessToken());
                map.put("Product", "7");
                return map;
            }
        };
        network(request);

    }

    private void setTitleBarRightImg() {

        customtool_bar.setRightImageButton(com.galverel.R.drawable.edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClick filters out rapid repeat taps, so only one screen opens.
                if (!FastClick.isFastDoubleClickTwo()) {
                    Intent intent = new Intent();

                    if (isCanComment) {
                        intent.setClass(CoursePlayerRoomAc.this, CommentAddAc.class);
                    } else {
                        intent.setClass(CoursePlayerRoomAc.this, LookMyCommentAc.class);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("lessonId", String.valueOf(roomBean.getID()));
                    // CourseId is parsed to an int, so a non-numeric id throws
                    // NumberFormatException here.
                    bundle.putInt("CourseId", Integer.parseInt(roomBean.getCourseId()));
                    intent.putExtras(bundle);
                    // Request code 300 lets onActivityResult recognise the return from this
                    // screen.
                    startActivityForResult(intent, 300);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LJLog.e(data + "");
        // A successful return for code 300 marks the comment as made, so the button later opens
        // the view-comment screen, and that screen is opened now.
        if (resultCode == RESULT_OK && requestCode == 300) {
            isCanComment = false;
            Intent intent = new Intent();
            intent.setClass(this, LookMyCommentAc.class);
            Bundle bundle = new Bundle();
            bundle.putString("lessonId", String.valueOf(roomBean.getID()));
            bundle.putInt("CourseId", Integer.parseInt(roomBean.getCourseId()));
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Request code 1 with result 2 restores the toolbar status bar colour.
        if (requestCode == 1 && resultCode == 2) {
            Eyes.setStatusBarColor(CoursePlayerRoomAc.this, KYUtils.getColor(com.galverel.R.color.toolbar_bg));
        }

    }

    private TwoBtnDialog mExitLiveDialog;

    private void showExitDialog() {

        mExitLiveDialog = new TwoBtnDialog(CoursePlayerRoomAc.this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming the dialog ends playback by finishing the activity.
                finish();
            }
        });
        mExitLiveDialog.show(getString(R.string.hint), "您确认结束观看回放吗？", getString(com.galverel.R.string.cancel), getString(R.string.confirm));
    }

    @Override
    public boolean isBaseOnWidth() {
        // AutoSize scales the layout by screen width with a 375 dp design size in portrait, and by
        // height with 375 dp in landscape.
        int orientation = getResources().getConfiguration().orientation;//获取当前的横竖屏状态
        boolean isPortrait = orientation == Configuration.ORIENTATION_PORTRAIT;//true为竖屏，false为横屏
        return isPortrait;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }
}
