/*
 * Lists the user's live courses for one filter tab and opens the right player when one is tapped.
 * Filters 2 and 3 page through getMyLiveLesson and any other value through getMyLivePage;
 * mPullStatus and currPage tell onGetLiveLessonCatalogSuccess whether to replace or append. A tap
 * either plays a downloaded copy, offers a web link, shows a toast, or requests the lesson detail.
 * When the detail arrives, a network check leads to openLiveRoom. For live rooms that continues
 * through checkToken, requestLiveStatus and startActivityForLive; for replay rooms it asks for
 * permission and then calls gotoOnlineVideo. isLive, isHideCommend, mLessonDetail, mChannelNum,
 * mCurrentLiveId and mCourseId are set by the earlier steps and read by the later ones, so the
 * steps must run in that order.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bokecc.sdk.mobile.live.DWLive;
import com.bokecc.sdk.mobile.live.pojo.LoginInfo;
import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;
import com.easefun.polyv.businesssdk.PolyvChatDomainManager;
import com.easefun.polyv.businesssdk.model.chat.PolyvChatDomain;
import com.easefun.polyv.businesssdk.service.PolyvLoginManager;
import com.easefun.polyv.businesssdk.vodplayer.PolyvVodSDKClient;
import com.easefun.polyv.cloudclass.config.PolyvLiveSDKClient;
import com.easefun.polyv.cloudclass.model.PolyvLiveStatusVO;
import com.easefun.polyv.cloudclass.net.PolyvApiManager;
import com.easefun.polyv.foundationsdk.net.PolyvResponseBean;
import com.easefun.polyv.foundationsdk.net.PolyvResponseExcutor;
import com.easefun.polyv.foundationsdk.net.PolyvrResponseCallback;
import com.easefun.polyv.linkmic.PolyvLinkMicClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.adapter.live.MyLiveContentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.CommentParamUtils;
import com.cyrevo.kaoyan.utils.FastClick;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.livepolyv.activity.PolyvPlayerVideoActivity;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.live.MyLiveBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;
import com.galverel.base.LJLog;
import com.galverel.bean.LessonDeatilBean;
import com.galverel.polyv.permission.PolyvPermission;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/***
 * 直播页--正在直播、即将直播、已结束 内容页
 */
public class MyliveContentFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;

    /**
     * Read from the arguments in initView, defaulting to 1. Values 2 and 3 use getMyLiveLesson and
     * any other value uses getMyLivePage; it also picks the empty-state text and is passed to the
     * adapter.
     */
    private int mFilterType = 1;//请求数据类型
    /**
     * Request code for the system write-settings screen opened by showSystemDialog, matched again
     * in onActivityResult.
     */
    private static final int SETTING = 1;
    /**
     * Bundle key written by newInstance and read in initView.
     */
    public static String FilterType = "filterType";
    private DWLive dwLive;
    private TwoBtnDialog mContinueDialog;
    private TwoBtnDialog mHintDialog;
    private final int PULL_DOWN = 1;  //下拉刷新
    private final int PULL_UP = 2;  //上拉加载
    /**
     * Reset to 1 by onRefresh and incremented before each onLoadMore request, so the first
     * load-more after a refresh asks for page 2.
     */
    private long currPage = 1;  //当前请求的页数
    /**
     * Page size sent with every list request.
     */
    private long pageNum = 10;
    /**
     * Set by onRefresh or onLoadMore just before the request, and read when the result arrives to
     * decide whether the list is replaced or extended.
     */
    private int mPullStatus = PULL_DOWN;//请求方式，下拉
    /**
     * Accumulated rows of every page loaded since the last refresh, handed whole to the adapter
     * each time.
     */
    private List<CategoryCommendBean.CourseInfo> courseInfoList = new ArrayList<>();
    private LessonManager lessonManager; //下载类
    /**
     * A detail request is sent only when more than MIN_CLICK_DELAY_TIME has passed since the last
     * request that got through. For example, a tap at 5000 ms is sent, a tap at 5800 ms is ignored
     * (800 is not greater than 1000), and a tap at 6001 ms is sent.
     */
    private long lastClickTime = 0; //点击事件
    public static final int MIN_CLICK_DELAY_TIME = 1000; //1S，防止双击
    /**
     * Room credentials below are filled by openLiveRoom from mLessonDetail, using either the
     * live-room or the replay-room parameters.
     */
    private String mRoomId = "";
    private String mUserId = "";
    private String mUserName = "";
    private String mPassword = "";
    private String mCurrentLiveId = "";
    private String mChannelNum = "";
    /**
     * Set by the tap handler: true for live statuses, false for status 5. It selects the live or
     * replay room in openLiveRoom and the path resumed in onActivityResult and
     * onRequestPermissionsResult.
     */
    private boolean isLive = false;
    /**
     * True only when a live tap had status 2. Status 5 taps leave it unchanged from the previous
     * tap. It is passed to the player screens.
     */
    private boolean isHideCommend = false;
    private LoginInfo mLoginInfo;
    /**
     * Filled by onGetLessonDetailSuccess; openLiveRoom and every launch method read it, so they
     * can only run after a detail has arrived.
     */
    private LessonDeatilBean mLessonDetail;
    /**
     * Created on first use in showSystemDialog and reused afterwards.
     */
    private TwoBtnDialog mSystemDialog;//打开系统权限提醒
    /**
     * Permission helper for the replay path; its callback leads to gotoOnlineVideo.
     * polyvPermission below serves the live path and leads to gotoPlay.
     */
    private com.galverel.polyvvideo.permission.PolyvPermission polyvVideoPermission = null;
    private PolyvPermission polyvPermission;

    private int mCourseId;  //课程id
    private MyLiveContentAdapter myLiveContentAdapter;
    private TwoBtnDialog mWebIntentDialog;

    /**
     * Shows the error text carried in msg.obj for what codes -1 (live login) and -2 (replay
     * login), and switches the state view back to content.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case -1:// 直播登陆失败
                    String errMessage = (String) msg.obj;
                    MToast.makeTextShort(getContext(), errMessage).show();

                    mStateView.showContent();
                    break;
                case -2:// 回放登陆失败
                    String replayerr = (String) msg.obj;
                    MToast.makeTextShort(getContext(), replayerr).show();

                    mStateView.showContent();
                    break;
            }
        }
    };
    private DWLiveReplay dwLiveReplay = DWLiveReplay.getInstance();
    private ReplayLoginInfo mReplayLoginInfo;

    /**
     * Stores the filter type in the arguments, which initView requires, so the fragment should be
     * created through this method.
     */
    public static MyliveContentFragment newInstance(int filterType) {
        MyliveContentFragment fragment = new MyliveContentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(FilterType, filterType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mylive_content;
    }

    /**
     * Left empty because the first page is requested from initView through onRefresh.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void initView(View view) {
        super.initView(view);

        // getArguments() is used without a null check, which relies on the fragment having been
        // built by newInstance.
        mFilterType = getArguments().getInt(FilterType, 1);

        // The adapter assigned below is the one onGetLiveLessonCatalogSuccess fills, so this first
        // result has to arrive after initView returns.
        onRefresh();

        lessonManager = new LessonManager(getContext());
        myLiveContentAdapter = new MyLiveContentAdapter(getContext(), R.layout.item_my_live_content, mFilterType);
        mListView.setAdapter(myLiveContentAdapter);
        // Routes a tap by course status. Status 5 plays a downloaded copy when one is complete;
        // otherwise it falls through to the detail request with isLive false. Statuses 6 and 7
        // offer the mobile site, status 1 only shows a toast, and any other status is treated as
        // live.
        myLiveContentAdapter.setOnTryLessonItemClickListener(new MyLiveContentAdapter.OnTryLessonItemClickListener() {

            @Override
            public void onLessonItemClick(CategoryCommendBean.CourseInfo courseInfo) {
                //进入回放
                if (courseInfo.getStatus() == 5) {
                    MyliveContentFragment.this.isLive = false;
                    Lesson lesson = lessonManager.getDownloads(courseInfo.getId());
                    // Only a stored lesson with status 4 counts as playable locally. FastClick
                    // additionally suppresses a quick second launch.
                    if (isLocationExist(lesson)) {
                        if (!FastClick.isFastDoubleClickTwo())
                            intentPlayer(lesson);
                        return;
                    }
                    //后台进入回放

                }
                //转跳web
                else if (courseInfo.getStatus() == 6 || courseInfo.getStatus() == 7) {
                    showWebIntentDialog(courseInfo);
                    return;
                }
                //直播开始前一小时
                else if (courseInfo.getStatus() == 1) {
                    MToast.makeTextShort(getContext(), "直播间在课程开始一小时前开放").show();
                    return;
                } else {
                    //正在直播
                    MyliveContentFragment.this.isLive = true;
                    // Status 1 has already returned above, so only status 2 makes isHideCommend
                    // true here.
                    if (courseInfo.getStatus() == 1 || courseInfo.getStatus() == 2) {
                        isHideCommend = true;
                    } else {
                        isHideCommend = false;
                    }

                }
                long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
                if (currentTimeMillis - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTimeMillis;

                    mCourseId = courseInfo.getCourseId();

                    // Both ids are sent as strings; the reply arrives in onGetLessonDetailSuccess.
                    mPresenter.getLiveLessonDetail(mCourseId + "", courseInfo.getId() + "");
                }

            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start idle even though onRefresh has already sent a request.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        //权限
        polyvVideoPermission = new com.galverel.polyvvideo.permission.PolyvPermission();
        // When the replay permission check passes, the callback runs
        // requestPermissionWriteSettingsVideo, which opens the online player.
        polyvVideoPermission.setResponseCallback(new com.galverel.polyvvideo.permission.PolyvPermission.ResponseCallback() {
            @Override
            public void callback() {
                requestPermissionWriteSettingsVideo();
            }
        });
        //权限
        polyvPermission = new PolyvPermission();
        // When the live permission check passes, the callback runs requestPermissionWriteSettings,
        // which starts the token check through gotoPlay.
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback() {
                requestPermissionWriteSettings();
            }
        });
    }


    /**
     * 目录
     */
    @Override
    public void onGetCataloguelSuccess(Object o) {
    }

    /**
     * 我的直播
     */
    @Override
    public void onGetLiveLessonCatalogSuccess(Object o) {
        // The presenter hands over an untyped object, so it is serialized to JSON and parsed back
        // as MyLiveBean. gson is always a Gson here, so the instrumented branch of each
        // conditional is the one taken.
        Gson gson = new Gson();
        Type type = new TypeToken<MyLiveBean>() {
        }.getType();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, o) : gson.toJson(o);
        MyLiveBean myLiveBean = (MyLiveBean) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));

        // An empty result keeps the current rows. After a refresh it shows the empty state; after
        // a load-more it puts the no-more text in the footer.
        if (myLiveBean != null && myLiveBean.getDataList().size() > 0) {
            // A refresh clears the rows first so page 1 replaces them; a load-more appends to
            // them.
            if (mPullStatus == PULL_DOWN) {
                courseInfoList.clear();
            }
            for (CategoryCommendBean.CourseInfo courseInfo : myLiveBean.getDataList()) {
                courseInfoList.add(courseInfo);
            }

            myLiveContentAdapter.setList(courseInfoList);


        } else {
            if (mPullStatus == PULL_DOWN) {
                showNoDataTips();
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }

        // Both indicators are stopped whatever the outcome, so the swipe layout never stays
        // spinning after a reply.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 课程详情
     */
    @Override
    public void onGetLessonDetailSuccess(Object o) {
        LJLog.e(o.toString());
        Gson gson = new Gson();
        Type type = new TypeToken<LessonDeatilBean>() {
        }.getType();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, o) : gson.toJson(o);
        // Same round trip through JSON as the list result. The parsed detail is kept in a field
        // because the dialogs call openLiveRoom later.
        mLessonDetail = (LessonDeatilBean) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));

        // Wi-Fi opens the room at once. Otherwise the only-Wi-Fi setting leads to a dialog that
        // opens SettingActivity, and without that setting a confirm dialog opens the room.
        if (Tools.isWifi(getContext())) {
            openLiveRoom();
        } else if (UserSPF.getInstance().isOnlyWiFiPlay()) {
            showHintDialog("您当前设置不允许在2/3/4G网络环境下观看直播，是否前去修改？");
        } else {
            showContinueDialog("您当前在非wifi环境下，是否继续？");
        }
    }

    @Override
    public void onGetPingjiaListSuccess(Object o) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean aBoolean) {

    }

    @Override
    public void onGetEvaluateSuccess(Object o) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object o) {

    }

    @Override
    public void onGetLessonSuccess(Object o) {

    }

    @Override
    public void onCollectionSuccess(Object o) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object o) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object o) {
    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object o) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object o) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object o) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object o) {

    }

    @Override
    public void onTQServiceSuccess(Object o) {

    }

    @Override
    public void onSubjectSuccess(Object o) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object o) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object o) {

    }

    @Override
    public void onGetDetailSuccess(Object o) {

    }

    @Override
    public void onClick(View v) {
    }

    //上拉
    @Override
    public void onLoadMore() {
        // Incremented before the request: after a refresh (page 1), the first call asks for page
        // 2.
        currPage++;

        mPullStatus = PULL_UP;
        // Filters 2 and 3 share one endpoint; any other value, including the default 1, uses the
        // paged endpoint.
        if (mFilterType == 2)
            mPresenter.getMyLiveLesson(mFilterType, currPage, pageNum);//正在直播
        else if (mFilterType == 3)
            mPresenter.getMyLiveLesson(mFilterType, currPage, pageNum);//即将直播

        else
            mPresenter.getMyLivePage(mFilterType, currPage, pageNum);//已结束
    }

    //下拉
    @Override
    public void onRefresh() {

        currPage = 1;
        mPullStatus = PULL_DOWN;
        if (mFilterType == 2)
            mPresenter.getMyLiveLesson(mFilterType, currPage, pageNum);//正在直播
        else if (mFilterType == 3)
            mPresenter.getMyLiveLesson(mFilterType, currPage, pageNum);//即将直播

        else
            mPresenter.getMyLivePage(mFilterType, currPage, pageNum);//已结束

    }

    /**
     * Chooses the empty-state message by filter: 2, 3 and everything else each have their own
     * string.
     */
    private void showNoDataTips() {
        String msg = null;
        if (mFilterType == 2) {
            msg = getString(R.string.my_live_no_ing_data);
        } else if (mFilterType == 3) {
            msg = getString(R.string.my_live_no_will_data);

        } else {
            msg = getString(R.string.my_live_no_end_data);
        }
        mStateView.showEmpty(R.drawable.no_liveing, msg, "");
    }

    /**
     * 回放
     *
     * @param lesson
     */
    private void intentPlayer(Lesson lesson) {
        // Builds a detail object carrying only id and name, since only the downloaded Lesson is at
        // hand.
        LessonDeatilBean mLesson = new LessonDeatilBean();
        mLesson.setId(lesson.getLessonid());
        mLesson.setName(lesson.getName());

        Intent intent;
        //  video
        if (lesson.getType() != 2) {

            intent = PolyvPlayerVideoActivity.newIntent(getContext(), PolyvPlayerVideoActivity.PlayMode.portrait, lesson.getVid(),
                    lesson.getBitrate(), true);

            intent.putExtra("isVlmsOnline", true);
            Bundle bundleVideo = new Bundle();
            bundleVideo.putSerializable("lesson", mLesson);
            bundleVideo.putInt("CourseId", lesson.getCourse_id());
            bundleVideo.putBoolean("isHideCommend", false);
            intent.putExtras(bundleVideo);

        } else {
            return;
        }
        getContext().startActivity(intent);
    }

    /**
     * Returns false for a missing record, and true only when the stored status is 4.
     */
    private boolean isLocationExist(Lesson mLesson) {
        if (mLesson == null) return false;
        return mLesson.getStatus() == 4;
    }

    /**
     * 3G、4G提醒
     *
     * @param msg
     */
    private void showContinueDialog(String msg) {
        // A new dialog is built on each call. Its confirm button opens the room and then dismisses
        // the dialog.
        mContinueDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLiveRoom();
                mContinueDialog.dismiss();
            }
        });
        mContinueDialog.show(msg, "取消", "确定");
    }

    /**
     * 不允许在2/3/4G环境下观看直播
     *
     * @param msg
     */
    private void showHintDialog(String msg) {
        // The confirm button closes the dialog and opens SettingActivity, where the only-Wi-Fi
        // setting can be changed.
        mHintDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHintDialog.dismiss();

                Intent intent = new Intent(getContext(), SettingActivity.class);
                getContext().startActivity(intent);

            }
        });
        mHintDialog.show(msg, "取消", "确定");
    }


    /**
     * On confirm, the course's mobile-site URL is opened through ACTION_VIEW, leaving the choice
     * of app to the system.
     */
    private void showWebIntentDialog(final CategoryCommendBean.CourseInfo courseInfo) {
        mWebIntentDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebIntentDialog.dismiss();
                Uri uri = Uri.parse(courseInfo.getMobileSiteUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebIntentDialog.show("云课直播app暂不支持观看该课程，\n前往移动站观看？", "取消", "确定");
    }


    /**
     * 打开观看房间
     */
    private void openLiveRoom() {
        dwLive = DWLive.getInstance();
        // Only the companion 2 branches set a token, so clearing it first keeps an earlier room's
        // token from carrying over.
        mPassword = "";
        if (isLive) {

            // Companion 0 means the room is missing: a toast is shown and nothing else happens.
            // Companion 2 fills a LoginInfo; any other value keeps uid and channel number for the
            // token check.
            if (mLessonDetail.getZhiBoRoom().getCompanion() == 0) {
                MToast.makeTextShort(getContext(), "该直播间暂未创建").show();
                return;
            }
            if (mLessonDetail.getZhiBoRoom().getCompanion() == 2) {
                mUserId = mLessonDetail.getZhiBoRoom().getParam().getUserid();
                mRoomId = mLessonDetail.getZhiBoRoom().getParam().getRoomid();
                mUserName = mLessonDetail.getZhiBoRoom().getParam().getViewername();
                mPassword = mLessonDetail.getZhiBoRoom().getParam().getViewertoken();
                mLoginInfo = new LoginInfo();
                mLoginInfo.setRoomId(mRoomId);
                mLoginInfo.setUserId(mUserId);
                mLoginInfo.setViewerName(mUserName);
                mLoginInfo.setViewerToken(mPassword);
            } else {
                mUserId = mLessonDetail.getZhiBoRoom().getParam().getUid();
                mChannelNum = mLessonDetail.getZhiBoRoom().getParam().getChannelNum();
            }

        } else {
            // Same rule for replays. Companion 2 fills a ReplayLoginInfo; any other value stores
            // the replay vid in mCurrentLiveId, which gotoOnlineVideo plays.
            if (mLessonDetail.getReplayRoom().getCompanion() == 0) {
                MToast.makeTextShort(getContext(), "该直播间暂未创建").show();
                return;
            }
            if (mLessonDetail.getReplayRoom().getCompanion() == 2) {
                mUserId = mLessonDetail.getReplayRoom().getParam().getUserid();
                mRoomId = mLessonDetail.getReplayRoom().getParam().getRoomid();
                mCurrentLiveId = mLessonDetail.getReplayRoom().getParam().getLiveid();
                mUserName = mLessonDetail.getReplayRoom().getParam().getViewername();
                mPassword = mLessonDetail.getReplayRoom().getParam().getViewertoken();
                mReplayLoginInfo = new ReplayLoginInfo();
                mReplayLoginInfo.setRoomId(mRoomId);
                mReplayLoginInfo.setUserId(mUserId);
                mReplayLoginInfo.setViewerName(mUserName);
                mReplayLoginInfo.setViewerToken(mPassword);
                mReplayLoginInfo.setLiveId(mCurrentLiveId);
            } else {
                mCurrentLiveId = mLessonDetail.getReplayRoom().getParam().getVid();
            }

        }

        // For a companion 2 room this method only prepares the login info; it starts no screen
        // itself, so it shows no loading either.
        if (isLive) {
            // A loading view is shown here. checkToken, requestLiveStatus and startActivityForLive
            // each switch back to content on every outcome.
            if (mLessonDetail.getZhiBoRoom().getCompanion() != 2) {
                mStateView.showLoading();
                gotoPlay();
            }
        } else {

            if (mLessonDetail.getReplayRoom().getCompanion() != 2) {
                // Starts the permission check; when it is granted, the helper's callback or
                // onRequestPermissionsResult continues to gotoOnlineVideo.
                polyvVideoPermission.applyPermission(getActivity(), com.galverel.polyvvideo.permission.PolyvPermission.OperationType.play);
            }
        }
    }

    /**
     * Shared entry for the live path, called from openLiveRoom, from the permission callbacks and
     * from onActivityResult.
     */
    private void gotoPlay() {
        gotoPolyvCloudClass();

    }

    /**
     * Each call replaces the stored handle, so onDestroy disposes only the latest token check and
     * the latest status request.
     */
    private Disposable getTokenDisposable;
    private Disposable liveStatusDisposable;

    private void gotoPolyvCloudClass() {

        // The app key is passed in the appSecret slot and vid is null for live rooms. checkToken
        // puts its arguments in a different order for checkLoginToken, so both orders have to be
        // kept in step.
        checkToken(mLessonDetail.getZhiBoRoom().getParam().getUid(), MyApp.getInstance().getPOLYV_LIVE_APPKEY(), mLessonDetail.getZhiBoRoom().getParam().getChannelNum(), null, MyApp.getInstance().getPOLYV_LIVE_APPID());

    }


    /**
     * 检查登录令牌
     */
    private void checkToken(final String userId, final String appSecret, String channel, final String vid, final String appId) {

        // On success the same id and secret configure the link-mic, live and VOD clients before
        // the status request starts and the chat domain is stored. On failure or error the message
        // is shown as a toast and the loading view is cleared.
        getTokenDisposable = PolyvLoginManager.checkLoginToken(userId, appSecret, appId, channel, vid, new PolyvrResponseCallback<PolyvChatDomain>() {
            @Override
            public void onSuccess(PolyvChatDomain chatDomain) {
                PolyvLinkMicClient.getInstance().setAppIdSecret(appId, appSecret);
                PolyvLiveSDKClient.getInstance().setAppIdSecret(appId, appSecret);
                PolyvVodSDKClient.getInstance().initConfig(appId, appSecret);

                requestLiveStatus(userId);
                PolyvChatDomainManager.getInstance().setChatDomain(chatDomain);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvChatDomain> responseBean) {
                super.onFailure(responseBean);
                Toast.makeText(getActivity(), responseBean.getMessage(), Toast.LENGTH_SHORT).show();
                mStateView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                mStateView.showContent();
            }
        });
    }

    /**
     * 请求直播的状态
     */
    private void requestLiveStatus(final String userId) {
        // mChannelNum must already have been set by openLiveRoom. The status data is split on
        // commas and its second field is compared with "alone": "x,alone" gives true, and
        // "x,other" gives false. The data therefore needs at least one comma.
        liveStatusDisposable = PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(mChannelNum), new PolyvrResponseCallback<PolyvLiveStatusVO>() {
            @Override
            public void onSuccess(PolyvLiveStatusVO liveStatusVO) {
                String split = liveStatusVO.getData().split(",")[1];
                boolean isAloneChannel = "alone".equals(split);
                startActivityForLive(userId, isAloneChannel);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                Toast.makeText(getActivity(), responseBean.getMessage(), Toast.LENGTH_SHORT).show();
                mStateView.showContent();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                mStateView.showContent();
            }
        });
    }

    /**
     * Clears the loading view before handing channel, user, alone flag, detail, course id and hide
     * flag to the live screen.
     */
    private void startActivityForLive(String userId, boolean isAloneChannel) {
        mStateView.showContent();
        PolyvCloudClassHomeNewActivity2.startActivityForLive(getActivity(), mChannelNum, userId, isAloneChannel, mLessonDetail, mCourseId, isHideCommend);
    }

    /**
     * The signature covers the common parameters plus userid and param1. sign and vc are added
     * only after signing, and the time placed in the URL is read back from the signed map so that
     * both match.
     */
    private void intoH5LiveRoom() {
        mStateView.showContent();
        HashMap<String, String> mParams = (HashMap<String, String>) CommentParamUtils.getLiveH5CommentParam();
        mParams.put("userid", UserSPF.getInstance().getUserId() + "");
        mParams.put("param1", mChannelNum);
        String sign = Tools.sign(mParams);
        mParams.put("sign", sign);
        mParams.put("vc", "3");
        String time = mParams.get("time");
        String url = "https://player.live-course.example/h5/live" +
                "?userid=" + UserSPF.getInstance().getUserId() +
                "&param1=" + mChannelNum + "&sign=" + sign +
                "&appid=YOUR_APP_ID&platform=1&time=" + time + "&ver=1.0" +
                "&vc=3";
        Intent intent = new Intent(getContext(), LiveRoomH5Ac.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putSerializable("lesson", mLessonDetail);
        bundle.putInt("CourseId", mCourseId);
        bundle.putBoolean("isHideCommend", isHideCommend);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * The confirm button opens this package's write-settings page for a result under SETTING,
     * which onActivityResult handles.
     */
    private void showSystemDialog() {
        if (mSystemDialog == null) {
            mSystemDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getContext().getPackageName()));
                    startActivityForResult(intent, SETTING);
                    mSystemDialog.dismiss();
                }
            });
        }
        mSystemDialog.show("是否打开系统设置？", "取消", "确定");
    }

    /**
     * Despite its name, it only continues to the live token check; the permission work is done by
     * the helper before this is called.
     */
    private void requestPermissionWriteSettings() {
        gotoPlay();
    }

    private void requestPermissionWriteSettingsVideo() {
        gotoOnlineVideo();
    }

    /**
     * Plays the replay vid held in mCurrentLiveId online, with isVlmsOnline false. This differs
     * from intentPlayer, which plays a downloaded copy.
     */
    private void gotoOnlineVideo() {
        mStateView.showContent();

        Intent intent = PolyvPlayerVideoActivity.newIntent(getContext(), PolyvPlayerVideoActivity.PlayMode.portrait, mCurrentLiveId);
        intent.putExtra("isVlmsOnline", false);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("lesson", mLessonDetail);
        mBundle.putInt("CourseId", mCourseId);
        mBundle.putBoolean("isHideCommend", isHideCommend);
        intent.putExtras(mBundle);
        startActivity(intent);
        LJLog.i("polyv_video", mCurrentLiveId + "");

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After an OK return from the write-settings screen, the path chosen by isLive resumes if
        // writing is now allowed. Otherwise the loading view is cleared and an alert is shown.
        if (resultCode == Activity.RESULT_OK && requestCode == SETTING) {
            if (Settings.System.canWrite(getContext())) {
                if (this.isLive) {
                    gotoPlay();
                } else {
                    gotoOnlineVideo();
                }
            } else {
                mStateView.showContent();
                new AlertDialog.Builder(getContext()).setTitle("showPermissionInternet")
                        .setMessage(Settings.ACTION_MANAGE_WRITE_SETTINGS + " not granted")
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to the helper that matches the current path: if it is granted, that
        // path's play step continues; if not, the helper shows its own snackbar.
        if (isLive) {
            if (polyvPermission.operationHasPermission(requestCode)) {
                requestPermissionWriteSettings();
            } else {
                polyvPermission.makePostRequestSnack();
            }
        } else {
            if (polyvVideoPermission.operationHasPermission(requestCode)) {
                requestPermissionWriteSettingsVideo();
            } else {
                polyvVideoPermission.makePostRequestSnack();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the token check and the live status request keeps their callbacks from
        // showing toasts or starting screens after the fragment is gone.
        if (getTokenDisposable != null) getTokenDisposable.dispose();
        if (liveStatusDisposable != null) liveStatusDisposable.dispose();
    }
}
