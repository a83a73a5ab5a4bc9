/*
 * Shows a lesson's live room as a web page loaded into an AgentWeb view and adds a toolbar button
 * for commenting on the lesson. onCreate reads the lesson bean, course id, hide flag and page URL
 * from the intent extras and builds the web view. initComment then wires the toolbar and asks the
 * server whether this user may comment. That reply sets isCanComment, which decides whether the
 * edit button opens CommentAddAc or LookMyCommentAc, and a successful add coming back through
 * onActivityResult clears the flag. The lifecycle overrides forward resume, pause and destroy to
 * AgentWeb so the page's timers stop while the screen is not in front.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.PermissionInterceptor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.galverel.CommentAddAc;
import com.galverel.LookMyCommentAc;
import com.galverel.base.BaseActivity;
import com.galverel.base.LJLog;
import com.galverel.bean.BaseBean;
import com.galverel.bean.LessonDeatilBean;
import com.galverel.constants.Constant;
import com.galverel.net.NetField;
import com.galverel.net.RequestString;
import com.galverel.utils.Tools;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class LiveRoomH5Ac extends BaseActivity {

    LinearLayout view_layout;

    /**
     * Stays false until a successful CanComment reply says otherwise, so while offline, logged out
     * or after a failed reply the edit button opens LookMyCommentAc.
     */
    private boolean isCanComment = false;

    private int mCourseId;

    private LessonDeatilBean mLessonDetail;

    /**
     * The initial true is always replaced in onCreate by the isHideCommend extra, which defaults
     * to false, so the edit button shows unless the caller asks to hide it.
     */
    private boolean mIsHideCommend = true;//是否隐藏评价
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    /**
     * Time of the last accepted edit-button tap; starting at 0 means the first tap always passes
     * the MIN_CLICK_DELAY_TIME check.
     */
    private long lastClickTime = 0;

    AgentWeb mAgentWeb;

    String mUrl;

    CustomToolBar customToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveroom_h5);
        // A placeholder back button and title; initComment replaces both with the lesson name and
        // a listener that asks before leaving.
        setLeftImageButton(R.drawable.nav_return, null);
        setTitleName("直播间");
        setNeedBackGesture(false);
        view_layout = (LinearLayout) findViewById(R.id.view_layout);
        Bundle bundle = getIntent().getExtras();
        // The lesson extra must be present, because initComment reads its name and the CanComment
        // request sends its id.
        mLessonDetail = (LessonDeatilBean) bundle.getSerializable("lesson");
        mCourseId = bundle.getInt("CourseId");
        mIsHideCommend = bundle.getBoolean("isHideCommend", false);
        mUrl = bundle.getString("url");
        // view_layout has to be found first because AgentWeb attaches its web view to it.
        initWebView();
        initComment();
    }

    private void initComment() {
        setTitleName(mLessonDetail.getName());
        setNeedBackGesture(false);
        setLeftImageButton(R.drawable.nav_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showExitLiveDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setRightImageButton(R.drawable.edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!UserSPF.getInstance().isLogin()) {
                    showToastShort(getString(R.string.no_login));
                } else {
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // Ignores taps that come within 1000 ms of the last accepted one; for example
                    // taps at t and t+600 ms open one screen, and a further tap at t+1200 ms opens
                    // another.
                    if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                        lastClickTime = currentTime;
                        Intent intent = new Intent();
                        if (isCanComment) {
                            intent.setClass(mContext, CommentAddAc.class);
                        } else {
                            intent.setClass(mContext, LookMyCommentAc.class);
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("lesson", mLessonDetail);
                        bundle.putInt("CourseId", mCourseId);
                        intent.putExtras(bundle);
                        // Started for a result so that onActivityResult can react when
                        // CommentAddAc reports a saved comment.
                        startActivityForResult(intent, Constant.REQUEST_CODE_ADD_COMMENT);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if (mIsHideCommend) {
            hideRightImageButton();
        }
        requsetIsCanComment();
    }

    private void initWebView() {
        // Fills view_layout with the web view using -1 for width and height (MATCH_PARENT), shows
        // AgentWeb's default progress bar, routes page permission requests through
        // mPermissionInterceptor, and starts loading mUrl.
        mAgentWeb = AgentWeb.with(this)//传入Activity
                .setAgentWebParent(view_layout, new LinearLayout.LayoutParams(-1, -1))//传入AgentWeb的父控件。
                .useDefaultIndicator()// 使用默认进度条
                .setPermissionInterceptor(mPermissionInterceptor) //权限拦截
                .createAgentWeb()
                .ready()
                .go(mUrl);
    }

    private void requsetIsCanComment() {
        // Both guards only show a toast and send nothing, leaving isCanComment false.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getString(R.string.network_not_available));
        } else if (!UserSPF.getInstance().isLogin()) {
            showToastShort(getString(R.string.no_login));
        } else {
            network(new RequestString(
                    1, "https://liveapi.example/UserComment/CanComment",
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            LJLog.e(response);
                            Gson gson = new Gson();
                            Type type = new TypeToken<BaseBean>() {
                            }.getType();
                            // The body is parsed into the shared BaseBean shape, and
                            // NetField.netSuccess decides which branch handles it.
                            BaseBean respond = (BaseBean) NBSGsonInstrumentation.fromJson(gson, response.toString(), type);
                            dismissDialog();
                            if (NetField.netSuccess(respond)) {
                                // The cast expects the success result to come back as a Boolean.
                                isCanComment = (Boolean) respond.getResult();
                            } else {
                                getDefaultNetWorkError(respond);
                            }
                        }
                    }, mErrorListener) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    // Both ids go out as string parameters, which RequestString's getParams(Map)
                    // receives.
                    params.put("CourseId", mCourseId + "");
                    params.put("CourseLessonId", mLessonDetail.getId() + "");
                    return super.getParams(params);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    return getDefaultHeaders();
                }

            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After CommentAddAc reports success, commenting is turned off for this screen and the
        // user is taken straight to LookMyCommentAc with the same lesson and course id.
        if (resultCode == RESULT_OK && requestCode == Constant.REQUEST_CODE_ADD_COMMENT) {
            isCanComment = false;
            Intent intent = new Intent();
            intent.setClass(mContext, LookMyCommentAc.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("lesson", mLessonDetail);
            bundle.putInt("CourseId", mCourseId);
            intent.putExtras(bundle);
            startAc(intent);
        }
    }

    private TwoBtnDialog mExitLiveDialog;

    /**
     * A new dialog is built on every back tap; the one listener passed in closes the screen
     * through finishAc.
     */
    private void showExitLiveDialog() {
        mExitLiveDialog = new TwoBtnDialog(mContext, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                finishAc();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mExitLiveDialog.show(getString(R.string.hint), "您确认结束观看直播吗？", getString(R.string.cancel), getString(R.string.confirm));
    }

    /**
     * Only logs the page URL, requested permissions and action; returning false lets AgentWeb
     * carry on with its own permission handling.
     */
    protected PermissionInterceptor mPermissionInterceptor = new PermissionInterceptor() {
        @Override
        public boolean intercept(String url, String[] permissions, String action) {
            LJLog.e("AgentWeb", "url:" + url + "  permission:" + permissions + " action:" + action);
            return false;
        }
    };

    @Override
    public void onResume() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onResume();
            // WebView timers are paused in onPause and resumed here, and these calls act on every
            // WebView in the process, not only this one.
            mAgentWeb.getWebCreator().getWebView().resumeTimers();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onPause();
            mAgentWeb.getWebCreator().getWebView().pauseTimers();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // AgentWeb is torn down after the base class has finished its own onDestroy.
        super.onDestroy();
        if (mAgentWeb != null) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
    }

}
