/*
 * Shows one purchased product's lessons in a list and turns play or download taps into room
 * requests sent through MyClassCatalogPresenter. The presenter answers through
 * onGetDianBoRoomSuccess or onGetZhiBoRoomSuccess. An on-demand room is decoded and then either
 * opened in CoursePlayerRoomAc or queued through LessonManager and DownloadManager. A live room
 * goes through a Polyv login-token check and a live-status query, both asynchronous, before the
 * live activity opens, so the room and its live fields are kept in shared state between those
 * steps. The intent extras read in initView feed both the room requests and the stored download
 * records.
 */
package com.cyrevo.module.course.activity.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.adapter.MyCourseProductAdapter;
import com.cyrevo.module.course.model.MyClassCatalogData;
import com.cyrevo.module.course.model.MyClassEntity;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.module.course.utils.CourseUtils;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.presenter.MyClassCatalogPresenter;
import com.cyrevo.network_mvp.childmvp.view.IMyClassCatalogView;
import com.cyrevo.player.ParamsInitBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CourseTreeProductCenterAc extends BaseActivity<MyClassCatalogPresenter>
        implements IMyClassCatalogView, MyCourseProductAdapter.OnItemPlayerClickListener {

    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    /**
     * Read from the intent with -1 as the fallback. It is sent with every room request and is cut
     * down to the package id when a lesson is downloaded.
     */
    private long productid;
    private String productname;
    /**
     * Product record passed in by the caller. Its validity end, name and image become the stored
     * course record when a lesson is downloaded, so it must be present for any download.
     */
    private MyClassEntity myClassEntity;
    private MyCourseProductAdapter mAdapter;
    /**
     * The last live room returned. It is kept so startActivityForLive can hand it to the live
     * screen after the asynchronous token and status checks finish.
     */
    private RoomBean result;
    private TwoBtnDialog mTwoBtnDialog, mSystemDialog, mWebIntentDialog;
    private DownloadManager downloadManager;
    private LessonManager lessonManager;
    /**
     * Set only in onItemDownloadClick, just before the request whose false flag leads to
     * dianBoDownloadLogic, where it is read.
     */
    private MyClassCatalogData currentLeafNode;// 当前点击下载的Item
    private CourseDetailBean wangxiaoCourseDetailBean;
    // 直播
    private String liveChannelNum; // ChannelId
    /**
     * Filled from the decoded live room in onGetZhiBoRoomSuccess and read later by checkToken,
     * requestLiveStatus and startActivityForLive. They always hold the values from the most recent
     * live room.
     */
    private String liveUserid;     // 账号id
    private String liveAppid;
    private String liveAppSecret;
    private Disposable getTokenDisposable; // 检查token用的

    @Override
    protected MyClassCatalogPresenter createPresenter() {
        return new MyClassCatalogPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myclasscatalog;
    }


    @Override
    public void initView() {
        super.initView();
        productid = getIntent().getLongExtra("productid", -1);
        productname = getIntent().getStringExtra("productname");
        myClassEntity = (MyClassEntity) getIntent().getSerializableExtra("currentEntity");

        customtool_bar.setTitleText(productname);
        mAdapter = new MyCourseProductAdapter(this);
        mAdapter.setOnItemPlayerClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);

        lessonManager = new LessonManager(this);
        downloadManager = DownloadManager.getInstance(getApplicationContext());
    }

    @Override
    public void initData() {
        super.initData();
        mPresenter.getMyClassCatalogList(productid);
    }

    @Override
    public void onGetCatalogSuccess(List<MyClassCatalogData> result) {

    }


    @Override
    public void onItemPlayerClick(MyClassCatalogData lessonTotal, int position) {
        // The network check runs before the local download lookup, so even a fully downloaded
        // lesson cannot be opened offline, or off Wi-Fi when Wi-Fi-only playback is set.
        if (!checkNetwork_Player()) {
            return;
        }
        Lesson downloads = lessonManager.getDownloads(lessonTotal.getLessonid());
        // Only a local record with status 4 plays from storage. No record, or any other status,
        // makes the lesson fetch a room from the server for streaming.
        if (downloads != null && downloads.getStatus() == 4) {
            // 已下完 直接播放
            intentPlayer(downloads);
        } else {
            // 请根据情况获取不同的token
            getRoomParams(lessonTotal, true);
        }
    }

    @Override
    public void onItemDownloadClick(MyClassCatalogData lessonTotal, int position) {
        // Remembered so dianBoDownloadLogic knows which lesson to look up in the local store when
        // the room answer comes back.
        currentLeafNode = lessonTotal;
        getRoomParams(lessonTotal, false);
    }

    private void getRoomParams(MyClassCatalogData lessonTotal, boolean isPlayerOrDownload) {
        // Any lesson type other than 0 or 1 matches no case, so the tap does nothing. A live
        // lesson with status 5 is requested as an on-demand room, so its answer arrives in
        // onGetDianBoRoomSuccess instead of onGetZhiBoRoomSuccess.
        int lessontype = lessonTotal.getLessontype();
        switch (lessontype) {
            case 0:
                // 直播
                if (lessonTotal.getLessonstatus() == 5) {
                    // 回放
                    mPresenter.getDianBoLessonRoom(productid, lessonTotal.getLessonid(), isPlayerOrDownload);
                } else {
                    // 看直播
                    mPresenter.getLessonZhiBoRoom(productid, lessonTotal.getLessonid(), isPlayerOrDownload);
                }
                break;
            case 1:
                // 点播
                mPresenter.getDianBoLessonRoom(productid, lessonTotal.getLessonid(), isPlayerOrDownload);
                break;
        }
    }

    // 播放已下载的课程
    private void intentPlayer(Lesson lesson) {
        Course course = lessonManager.getSuccessCourseByLessonId(lesson.getLessonid());
        // Only an expired course blocks playback. If no completed course record is found, the
        // lesson plays without any date check.
        if (course != null) {
            if (Tools.isOutOfDate(course.getCourse_date())) {
                showToastLong("\u62b1\u6b49\u60a8\u7684\u8bfe\u7a0b\u5df2\u5230\u671f\uff0c\u65e0\u6cd5\u7ee7\u7eed\u89c2\u770b\uff01");
                return;
            }
        }
        Intent intent = new Intent(this, CoursePlayerRoomAc.class);
        intent.putExtra("database_lesson", lesson);
        startActivity(intent);
    }

    @Override
    public void onGetDianBoRoomSuccess(RoomBean roomBean, boolean isPlayerOrDownload) {
        try {
            // A null decode ends the flow without any message. Any exception from decoding or from
            // the follow-up logic is only printed, so the user sees nothing.
            ParamsInitBean decodeInitParams = CourseUtils.decodeInitParams(this, roomBean);
            if (decodeInitParams == null) {
                return;
            }
            roomBean.setParamsInitBean(decodeInitParams);
            if (isPlayerOrDownload) {
                dianBoPlayerLogic(roomBean);
            } else {
                dianBoDownloadLogic(roomBean);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dianBoPlayerLogic(RoomBean roomBean) {
        // Companion 30 stores the decoded parameters on the app instance before the player starts.
        // The download path does the same for this companion value.
        if (roomBean.getCompanion() == 30) {
            MyApp.getInstance().setMoreAccount_initBean(roomBean.getParamsInitBean());
        }
        Intent intent = new Intent(this, CoursePlayerRoomAc.class);
        intent.putExtra("roomBean", roomBean);
        startActivity(intent);
    }


    @Override
    public void onGetZhiBoRoomSuccess(RoomBean roomBean, boolean isPlayerOrDownload) {
        // Stored before the status checks so the live screen later receives this room. The
        // play-or-download flag is not read here, so a download tap on a live lesson that is not a
        // replay leads into this same live flow.
        this.result = roomBean;
        // Statuses 6 and 7 only show a dialog, and status 1 only shows a toast. Every other status
        // goes on to decoding and the token check.
        if (roomBean.getStatus() == 6
                || roomBean.getStatus() == 7) {
            // 其他APP的直播
            showWebIntentDialog(roomBean);
            return;
        }

        if (roomBean.getStatus() == 1) {
            showToastShort("\u76f4\u64ad\u95f4\u5728\u8bfe\u7a0b\u5f00\u59cb\u4e00\u5c0f\u65f6\u524d\u5f00\u653e");
            return;
        }

        try {
            ParamsInitBean paramsInitBean = CourseUtils.decodeInitParams(this, roomBean);
            if (paramsInitBean == null) return;
            roomBean.setParamsInitBean(paramsInitBean);
            // All four live fields must be set before checkToken runs, because it reads them and
            // its callbacks reuse them.
            liveChannelNum = roomBean.getParam().getChannelNum();
            liveUserid = paramsInitBean.getUserID();
            liveAppid = paramsInitBean.getLive_AppID();
            liveAppSecret = paramsInitBean.getLive_AppSecret();
            checkToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showSystemDialog() {
        if (mSystemDialog == null) {
            mSystemDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mSystemDialog.dismiss();
                    // 去系统设置页
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        mSystemDialog.show("\u662f\u5426\u6253\u5f00\u7cfb\u7edf\u8bbe\u7f6e\uff1f", "\u53d6\u6d88", "\u786e\u5b9a");
    }

    private void showWebIntentDialog(final RoomBean roomBean) {
        mWebIntentDialog = new TwoBtnDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mWebIntentDialog.dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mWebIntentDialog.show("\u6587\u90fd\u76f4\u64adapp\u6682\u4e0d\u652f\u6301\u89c2\u770b\u8be5\u8bfe\u7a0b\uff0c\n\u524d\u5f80\u79fb\u52a8\u7ad9\u89c2\u770b\uff1f",
                "\u53d6\u6d88", "\u786e\u5b9a");
    }

    /**
     * Returns false and informs the user in two cases: when there is no network, or when
     * downloading over mobile data is not allowed and the device is not on Wi-Fi. The dialog's
     * confirm button opens SettingActivity.
     */
    private boolean checkNetwork_Download() {
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getResources().getString(R.string.no_network));
            return false;
        }
        // 选择不加载 或则不是wifi
        if (!UserSPF.getInstance().isAllowDownloadOn234G() && !Tools.isWifi(this)) {
            /**
             * 未打开的情况下 dialog提示 去设置
             */
            mTwoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mTwoBtnDialog.dismiss();
                    Intent intent = new Intent(CourseTreeProductCenterAc.this, SettingActivity.class);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mTwoBtnDialog.show("\u63d0\u793a",
                    getResources().getString(R.string.download_network_hint));
            return false;
        }
        return true;
    }

    /**
     * Follows the same steps as checkNetwork_Download but checks the Wi-Fi-only playback
     * preference. It shares the mTwoBtnDialog field, which each blocked call replaces with a new
     * dialog.
     */
    private boolean checkNetwork_Player() {
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getResources().getString(R.string.no_network));
            return false;
        }
        // 选择不加载 或则不是wifi
        if (UserSPF.getInstance().isOnlyWiFiPlay() && !Tools.isWifi(this)) {
            /**
             * 未打开的情况下 dialog提示 去设置
             */
            mTwoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mTwoBtnDialog.dismiss();
                    Intent intent = new Intent(CourseTreeProductCenterAc.this, SettingActivity.class);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mTwoBtnDialog.show("\u63d0\u793a",
                    getResources().getString(R.string.player_network_hint));
            return false;
        }

        return true;
    }


    private void checkToken() {

        // A null or empty user id stops the live flow with a toast, and no request is made.
        if (null == liveUserid || liveUserid.isEmpty()) {
            showToastShort("\u76f4\u64ad\u95f4userid\u4e3a\u7a7a");
        } else {
            // The returned Disposable is kept so onDestroy can cancel the check. The callbacks run
            // later and rely on the live fields still holding this room's values.
            getTokenDisposable = PolyvLoginManager.checkLoginToken(liveUserid,
                    liveAppSecret,
                    liveAppid,
                    liveChannelNum,
                    null,
                    new PolyvrResponseCallback<PolyvChatDomain>() {
                        @Override
                        public void onSuccess(PolyvChatDomain polyvChatDomain) {
                            // The link-mic, live and on-demand SDK clients get the app id and
                            // secret before requestLiveStatus is started. The chat domain returned
                            // by the check is stored only after that call has been made.
                            PolyvLinkMicClient.getInstance().setAppIdSecret(liveAppid, liveAppSecret);
                            PolyvLiveSDKClient.getInstance().setAppIdSecret(liveAppid, liveAppSecret);
                            PolyvVodSDKClient.getInstance().initConfig(liveAppid, liveAppSecret);
                            requestLiveStatus();
                            PolyvChatDomainManager.getInstance().setChatDomain(polyvChatDomain);
                        }

                        @Override
                        public void onFailure(PolyvResponseBean<PolyvChatDomain> responseBean) {
                            super.onFailure(responseBean);
                            // A rejected token check ends the live flow and shows the server's
                            // message.
                            showToastShort(responseBean.getMessage());
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            super.onError(throwable);
                            showToastShort(throwable.getMessage());
                        }
                    });
        }
    }


    private void requestLiveStatus() {
        PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(liveChannelNum),
                new PolyvrResponseCallback<PolyvLiveStatusVO>() {
            @Override
            public void onSuccess(PolyvLiveStatusVO result) {
                // Takes the second comma-separated field of the status data. For data such as
                // "x,alone" that field is "alone" and isSingle is true; any other second field
                // gives false. Data with no comma makes the index lookup throw.
                String phpstatus = result.getData().split(",")[1];
                boolean isSingle = "alone".equals(phpstatus);
                startActivityForLive(isSingle);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                showToastShort(responseBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showToastShort("\u8bf7\u68c0\u6d4b\u7f51\u7edc\u72b6\u51b5");
            }
        });
    }

    private void startActivityForLive(boolean isSingle) {
        // Passes the channel, the user id, the single-mode flag and the stored room, which must
        // still be the room set in onGetZhiBoRoomSuccess.
        PolyvCloudClassHomeNewActivity2.startActivityForLive(this, liveChannelNum,
                liveUserid,
                isSingle, result
                , true);

    }

    // 下载
    private void dianBoDownloadLogic(final RoomBean roomBean) {
        // The network rules are checked only after the room has been fetched, so a blocked
        // download still costs one room request.
        if (!checkNetwork_Download()) {
            return;
        }

        // Any existing local record for this lesson, whatever its status, stops the lesson from
        // being queued a second time.
        Lesson hasExsitLesson = lessonManager.getDownloads(currentLeafNode.getLessonid());
        if (hasExsitLesson != null) {
            showToastShort("\u5df2\u52a0\u5165\u4e0b\u8f7d\u961f\u5217");
            return;
        }
        // 下载存储的是包id
        if (roomBean.getCompanion() == 30) {
            MyApp.getInstance().setMoreAccount_initBean(roomBean.getParamsInitBean());
        }
        // Drops the first five characters of the product id, so 1000012345 becomes "12345". An id
        // shorter than six characters, such as the -1 default, makes substring throw, and a
        // remainder that is not a number makes the parsing below throw.
        String packageid = String.valueOf(productid).substring(5);

        wangxiaoCourseDetailBean = new CourseDetailBean();
        wangxiaoCourseDetailBean.setPackageId(Integer.valueOf(packageid));
        // Keeps the text before the first space of the validity end. With no space, indexOf
        // returns -1 and substring throws.
        String endTime = myClassEntity.getValidatEnd().substring(0, myClassEntity.getValidatEnd().indexOf(" "));
        wangxiaoCourseDetailBean.setServiceDate(endTime);  // 过期时间
        wangxiaoCourseDetailBean.setPackageName(myClassEntity.getProductName());
        wangxiaoCourseDetailBean.setImagePath(myClassEntity.getProductImg().getProductSmallImg());
        wangxiaoCourseDetailBean.setLive(true);
        // Hands the package record to LessonManager before the lesson itself is inserted and
        // queued.
        lessonManager.getCourse(wangxiaoCourseDetailBean);

        LessonBean lb = new LessonBean();
        // Companion 30 stores the video id as a type 2 lesson, and any other companion stores it
        // as type 1. excuteDownLoad later switches on the inserted lesson's type using the same
        // two values.
        if (roomBean.getCompanion() == 30) {
            // 保利威
            lb.setLessonType(2);
            lb.setPolyVid(roomBean.getParam().getVid());
        } else {
            // CC视频
            lb.setLessonType(1);
            lb.setCCVid(roomBean.getParam().getVid());
        }

        lb.setPackageId(Integer.parseInt(packageid));
        // The same replay user id fills both uid fields. Without decoded parameters, both fields
        // stay unset.
        if (roomBean.getParamsInitBean() != null) {
            lb.setCCUid(roomBean.getParamsInitBean().getReplay_User_ID());
            lb.setPolyUid(roomBean.getParamsInitBean().getReplay_User_ID());
        }
        lb.setLessonId(roomBean.getID());
        lb.setLessonName(roomBean.getName());
        // The inserted Lesson carries the database id that DownloadManager uses for its status and
        // slot checks below.
        Lesson lesson = lessonManager.insertLesson_intoExecute(lb);
        excuteDownLoad(lesson, roomBean);
    }

    // 点击下载
    private void excuteDownLoad(Lesson lesson, RoomBean roomBean) {
        // A false answer shows a toast containing the configured download count and leaves the
        // lesson's status unchanged.
        if (!downloadManager.getDownloadStatue(lesson.get_id().intValue())) {
            showToastShort("\u540c\u65f6\u53ea\u80fd\u4e0b\u8f7d" + UserSPF.getInstance().getDownloadCount() + "\u4e2a\u8bfe\u4ef6");
            return;
        }
        // Status 3 is written to both the in-memory lesson and DownloadManager before any download
        // is started. A type other than 1 or 2 still gets status 3 but starts nothing.
        lesson.setStatus(3); // 下载中
        downloadManager.updateStatus(3, lesson.get_id().intValue());
        switch (lesson.getType()) {
            case 1:

                downloadManager.executeCCVid(lesson);
                break;
            case 2:
                downloadManager.executePyVid(lesson, roomBean.getParamsInitBean());
                break;
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels a pending token check so its callbacks do not run against a destroyed activity.
        if (getTokenDisposable != null) {
            getTokenDisposable.dispose();
        }


    }

    @Override
    protected View injectTarget() {
        return null;
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the whole of the base creation is measured, and
        // the end mark follows it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in begin and end calls to the networkbench
        // instrumentation. onStop reports only before super.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is reported before normal handling, and the super result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
