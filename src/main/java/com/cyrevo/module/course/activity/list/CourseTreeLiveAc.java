/*
 * Shows a live course's lesson catalog as a list and turns each lesson click into local playback,
 * a browser link, a live or replay player, or a replay download. The presenter loads the catalog,
 * the lesson choice asks it for room data, and the room callbacks request player init parameters
 * through ParamsGetUtils. The results come back as EventBus events that open the player, start a
 * download, or begin the live chain: token check, then live status, then the cloud class screen.
 * currentRoomeBean, mItem_LessonInfo, isLive and the live credential fields are written early in
 * this chain and read by later steps, so the order matters. EventBus is registered in initView and
 * unregistered in onDestroy.
 */
package com.cyrevo.module.course.activity.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.EBRefreshDownload;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.adapter.live.CataloguelAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.widgets.live.ModulesBean;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.model.EBCCPlayerResult;
import com.cyrevo.module.course.model.EBPolyvDownloadInitResult;
import com.cyrevo.module.course.model.EBPolyvPlayerResult;
import com.cyrevo.module.course.model.LiveRoomBean;
import com.cyrevo.module.course.model.PlayParam;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.live.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveTreePresenter;
import com.cyrevo.network_mvp.childmvp.view.ILiveParamsView;
import com.cyrevo.network_mvp.childmvp.view.ILiveTreeView;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：直播列表页
 */
public class CourseTreeLiveAc extends BaseActivity<LiveTreePresenter> implements ILiveTreeView, ILiveParamsView {

    public NBSTraceUnit _nbs_trace;

    /**
     * Bound by ButterKnife and given its adapter only in inflateData, once the catalog has loaded.
     */
    @BindView(R.id.expendlist)
    ListView mTreeView;
    /**
     * Copied into mStateViewInView in initView, so the empty state shown in inflateData uses this
     * view.
     */
    @BindView(R.id.state_view_list)
    StateView stateView;

    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;

    /**
     * Must hold a numeric string by the time a lesson is clicked, because getRoomParams parses it
     * with Long.parseLong and executeDownload with Integer.valueOf; it stays empty when the
     * activity has no extras.
     */
    private String mCourseId = "";//课程ID
    private String mCourseName;//课程名字
    private Bundle mBundle;
    private CataloguelAdapter mTreeAdapter;//目录Adapter
    /**
     * Taken from the launch extras and passed to lessonManager.getCourse before a downloaded
     * lesson is inserted.
     */
    private CourseDetailBean courseDetailBean;
    /**
     * Holds the pending login-token request so onDestroy can dispose it if the activity closes
     * first.
     */
    private Disposable getTokenDisposable;//token
    /**
     * Set on a lesson or download click before any room request; startActivityForLive reads its
     * status at the end of the live chain.
     */
    private ModulesBean.LessonInfo mItem_LessonInfo;//当前点击得到的LessonInfo
    /**
     * Replaced by both room callbacks; getInitParams, setRoomBean and the live-parameter event
     * handler all read it afterwards.
     */
    private LiveRoomBean currentRoomeBean;

    /**
     * Built lazily once and reused by showSystemDialog.
     */
    private TwoBtnDialog mSystemDialog;//系统设置的Dialog
    /**
     * Rebuilt on every failed Wi-Fi check and shared by the download check and the playback check.
     */
    private TwoBtnDialog mTwoBtnDialog;//手机是否需要WIFI环境的Dialog
    private TwoBtnDialog mWebIntentDialog;

    private static final int SETTING = 1;

    //下载部分使用
    private DownloadManager wangxiaoDownloadManager;
    private LessonManager lessonManager;

    /**
     * Filled by the EB_POLYV_LIVEPARAMS_RESULT handler and consumed by checkToken,
     * requestLiveStatus and startActivityForLive.
     */
    private String liveAppid, liveAppSecret, liveUserid, liveChannelNum;//直播参数声明，保存好，后面用

    /**
     * Picks the room endpoint in getRoomParams; statuses 2 and 3 set it true, status 5 sets it
     * false, and any other status keeps the previous value.
     */
    private boolean isLive = false;//是否直播，默认回放

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_courselist;
    }

    @Override
    protected LiveTreePresenter createPresenter() {
        // The activity serves as both the catalog view and the room-params view for the presenter.
        return new LiveTreePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registered before any request so that player, download and live-parameter events can
        // reach this activity.
        EventBus.getDefault().register(this);
        mStateViewInView = stateView;

        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mCourseId = mBundle.getString("course_id");
            mCourseName = mBundle.getString("course_name");

            customtool_bar.setTitleText(mCourseName);
            courseDetailBean = (CourseDetailBean) mBundle.getSerializable("courseDetailBean");
        }
        lessonManager = new LessonManager(this);
        wangxiaoDownloadManager = DownloadManager.getInstance(getApplicationContext());

        // Runs after the extras are read, because the request needs mCourseId; the result arrives
        // in onGetLiveLessonCatalogSuccess.
        mPresenter.getLiveLessonCatalog(mCourseId);
    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object data) {
        // Converts whatever object the presenter returns into a typed ModulesBean by writing it to
        // JSON and parsing that JSON back; the NBS wrappers delegate to the given Gson instance.
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, data);
        Type type = new TypeToken<ModulesBean>() {
        }.getType();
        ModulesBean catalogueBean = (ModulesBean) NBSGsonInstrumentation.fromJson(gson, json, type);
        inflateData(catalogueBean);
    }

    private void inflateData(ModulesBean modulesBean) {
        // The list is built only for a root node, one whose parentId is 0, that has children; any
        // other result shows the empty state.
        if (modulesBean.getParentId() == 0 && modulesBean.getChildren() != null) {
            try {
                // The adapter constructor can throw IllegalAccessException, hence the catch; if it
                // throws, no adapter is set and no empty state is shown.
                mTreeAdapter = new CataloguelAdapter<>(mTreeView, this, modulesBean.getChildren(), 0, false);

                mTreeAdapter.setOnTryLessonItemClickListener(new CataloguelAdapter.OnTryLessonItemClickListener() {
                    //Item点击事件
                    @Override
                    public void onLessonItemClick(final ModulesBean.LessonInfo item_LessonInfo) {
                        //判断网络
                        if (!checkNetwork_Player()) {
                            return;
                        }

                        // Runs only after checkNetwork_Player passes; every further decision waits
                        // until storage permission is granted.
                        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                //已下载完成的直接本地播放
                                Lesson lesson = lessonManager.getDownloads(item_LessonInfo.getId());
                                // A lesson whose local download has status 4 plays offline first,
                                // whatever its catalog status.
                                if (isLocationExist(lesson)) {
                                    intentPlayer(lesson);
                                    return;
                                }

                                // Lessons with status 6 or 7 are not played here; the user is
                                // offered the lesson's mobile site instead.
                                if (item_LessonInfo.getStatus() == 6 || item_LessonInfo.getStatus() == 7) {
                                    showWebIntentDialog(item_LessonInfo);
                                    return;
                                }

                                // Status 1 stops with a toast and requests no room.
                                if (item_LessonInfo.getStatus() == 1) {
                                    showToastShort("直播间在课程开始一小时前开放");
                                    return;
                                }
                                // Example: status 2 sets isLive, so getRoomParams calls
                                // getLiveZhiBoRoom; status 5 goes to getLiveDianBoRoom.
                                if (item_LessonInfo.getStatus() == 2 || item_LessonInfo.getStatus() == 3) {
                                    isLive = true;
                                }
                                if (item_LessonInfo.getStatus() == 5) {
                                    isLive = false;
                                }

                                CourseTreeLiveAc.this.mItem_LessonInfo = item_LessonInfo;
                                // true marks this as a play request, so the replay room callback
                                // takes its playback branch.
                                getRoomParams(item_LessonInfo.getId(), true);
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("没有存储访问权限");
                            }
                        }).request();
                    }

                    //下载图标点击事件
                    @Override
                    public void onDownLoadItemClick(final ModulesBean.LessonInfo item_LessonInfo, TextView iv_download) {
                        //申请读写权限
                        PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                mItem_LessonInfo = item_LessonInfo;
                                // Only status 5 lessons move on to a download; for other statuses
                                // the click only sets isLive.
                                if (item_LessonInfo.getStatus() == 5) {
                                    isLive = false;
                                    if (!checkNetwork()) return;
                                    inflateIsOk(item_LessonInfo);
                                } else
                                    isLive = true;
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("没有存储访问权限");
                            }
                        }).request();
                    }
                });
                mTreeView.setAdapter(mTreeAdapter);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        else {
            // Shown when the catalog has no root node or no children.
            mStateViewInView.showEmpty(R.drawable.no_liveing, getResources().getString(R.string.live_course_list_no_data_new), "");
        }
    }

    /**
     * 得到直播或点播Room参数
     *
     * @param ID                    课时ID
     * @param isPlayerOrDownloading 是否播放or下载
     */
    private void getRoomParams(int ID, boolean isPlayerOrDownloading) {
        // The same lesson ID goes to either the live or the replay room endpoint;
        // isPlayerOrDownloading is passed through to the callback unchanged.
        if (isLive)
            mPresenter.getLiveZhiBoRoom(Long.parseLong(mCourseId), ID, isPlayerOrDownloading);
        else
            mPresenter.getLiveDianBoRoom(Long.parseLong(mCourseId), ID, isPlayerOrDownloading);
    }

    //下载执行这个方法
    private boolean checkNetwork() {
        // Checks before a download: offline gives a toast; on a non-Wi-Fi network with mobile-data
        // downloads turned off, a dialog links to SettingActivity and the check fails.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getResources().getString(R.string.no_network));
            return false;
        }
        //不满足任意条件 则设置弹窗show
        if (!UserSPF.getInstance().isAllowDownloadOn234G() && !Tools.isWifi(this)) {
            mTwoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mTwoBtnDialog.dismiss();
                    Intent intent = new Intent(CourseTreeLiveAc.this, SettingActivity.class);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mTwoBtnDialog.show("提示", getResources().getString(R.string.download_network_hint));


            return false;
        }
        return true;
    }

    //播放执行这个方法
    private boolean checkNetwork_Player() {
        // Checks before playback: like checkNetwork, but it blocks only when the Wi-Fi-only
        // playback setting is on and the device is not on Wi-Fi.
        if (!Tools.isNetworkConnected(this)) {
            showToastShort(getResources().getString(R.string.no_network));
            return false;
        }

        //不满足任意条件 则设置弹窗show
        if (UserSPF.getInstance().isOnlyWiFiPlay() && !Tools.isWifi(this)) {
            mTwoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mTwoBtnDialog.dismiss();
                    Intent intent = new Intent(CourseTreeLiveAc.this, SettingActivity.class);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            mTwoBtnDialog.show("提示", getResources().getString(R.string.player_network_hint));


            return false;
        }
        return true;
    }

    /**
     * A lesson already in the download table only gets a toast; otherwise the replay room is
     * requested with false, so onGetDianBoRoomSuccess takes its download branch.
     */
    public void inflateIsOk(ModulesBean.LessonInfo item_LessonInfo) {
        Lesson lesson = lessonManager.getDownloads(item_LessonInfo.getId());
        if (lesson != null) {
            showToastShort("已加入下载队列");
        } else
            getRoomParams(item_LessonInfo.getId(), false);
    }

    private boolean isLocationExist(Lesson lesson) {
        // True only for an existing local lesson whose status is 4.
        return (lesson != null && lesson.getStatus() == 4);
    }

    //播放本地课程
    private void intentPlayer(Lesson lesson) {
        Course course = lessonManager.getSuccessCourseByLessonId(lesson.getLessonid());
        // An expired course blocks offline playback; a null course still plays.
        if (course != null && Tools.isOutOfDate(course.getCourse_date())) {
            showToastLong("抱歉您的课程已到期，无法继续观看！");
            return;
        }
        CoursePlayerRoomAc.startActivityForLesson(this, lesson);
    }

    @Override
    public void onGetDianBoRoomSuccess(LiveRoomBean liveRoomBean, boolean isPlayerOrDownloading) {
        this.currentRoomeBean = liveRoomBean;

        // Playback goes through getInitParams; a download calls the four-argument getParams with
        // mode 2, and executeDownload runs only from the EBPolyvDownloadInitResult handler.
        if (isPlayerOrDownloading) {
            getInitParams(false);
        } else {
            String merchantCode = liveRoomBean.getMerchantCode();
            String uid = currentRoomeBean.getParam().getUid();
            ParamsGetUtils.getInstance(this).getParams("100011", 2, merchantCode, uid);
        }
    }

    //回放下载执行这个方法
    private void executeDownload(ParamsInitBean paramsInitBean) {
        // Registers the course first, then inserts a lesson built from the current room, then
        // hands it to download.
        lessonManager.getCourse(courseDetailBean);
        Lesson lesson = lessonManager.insertLesson_intoExecute(setRoomBean(), Integer.valueOf(mCourseId));
        download(lesson, paramsInitBean);
    }

    @Override
    public void onGetZhiBoRoomSuccess(LiveRoomBean liveRoomBean, boolean isPlayerOrDownloading) {
        this.currentRoomeBean = liveRoomBean;
        // Live rooms always go to the playback init path, whatever the flag says.
        getInitParams(true);
    }

    /**
     * 得到直播初始化播放参数
     */
    private void getInitParams(boolean isZhibo) {
        int isPlayBack = 0;
        if (isZhibo) {
            isPlayBack = 3;
        } else {
            // Live rooms use mode 3; replay uses companion 30 → 2, 20 → 1, anything else → 0.
            // Example: companion 20 gives isPlayBack 1.
            isPlayBack = currentRoomeBean.getCompanion() == 30 ? 2 : (currentRoomeBean.getCompanion() == 20 ? 1 : 0);
        }

        String merchantCode = currentRoomeBean.getMerchantCode();
        String uid = currentRoomeBean.getParam().getUid();
        ParamsGetUtils.getInstance(this).getParams("100011", isPlayBack, merchantCode, uid, true);
    }

    //=====================播放EventBus==================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCCPlayerResult eb) {
        // Both player result events open the player room with a RoomBean built from
        // currentRoomeBean.
        CoursePlayerRoomAc.startActivityForRoomBean(this, setRoomBean());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPolyvPlayerResult eb) {
        CoursePlayerRoomAc.startActivityForRoomBean(this, setRoomBean());
    }

    //=====================下载EventBus==================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPolyvDownloadInitResult ebPolyvDownloadInitResult) {
        executeDownload(ebPolyvDownloadInitResult.getParamsInitBean());
    }

    /**
     * 直播参数获取成功
     *
     * @param STRING 事件标识
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String STRING) {
        // Reacts only to this event name; other String events are ignored.
        if (STRING.equals("EB_POLYV_LIVEPARAMS_RESULT")) {

            // A companion of 0 stops the flow with a toast saying the live room is not created
            // yet.
            if (currentRoomeBean.getCompanion() == 0) {
                showToastShort("该直播间暂未创建");
                return;
            }

            liveUserid = currentRoomeBean.getParam().getUid();
            liveChannelNum = currentRoomeBean.getParam().getChannelNum();

            //取出身份验证参数
            String string = UserSPF.getInstance().getPlayerParams(liveUserid);
            // The stored player params for this uid are split on commas; the first part is the app
            // ID and the second the secret, so at least two parts are expected.
            String[] s = string.split(",");
            liveAppid = s[0];
            liveAppSecret = s[1];

            checkToken();
        }
    }

    private RoomBean setRoomBean() {
        // Builds a new RoomBean from currentRoomeBean: uid and vid, companion, lesson ID and name,
        // and this course's ID.
        RoomBean roomBean = new RoomBean();
        PlayParam param = new PlayParam();
        param.setUid(currentRoomeBean.getParam().getUid());
        param.setVid(currentRoomeBean.getParam().getVid());
        roomBean.setParam(param);
        roomBean.setCompanion(currentRoomeBean.getCompanion());
        roomBean.setID(currentRoomeBean.getLessonInfo().getID());
        roomBean.setName(currentRoomeBean.getLessonInfo().getName());
        roomBean.setCourseId(mCourseId);
        return roomBean;
    }

    /**
     * 验证是否登录（Token）功能
     */
    private void checkToken() {
        // Stores the disposable so onDestroy can cancel it; on success it sets the app ID and
        // secret on three SDK clients, requests the live status and sets the chat domain.
        getTokenDisposable = PolyvLoginManager.checkLoginToken(liveUserid, liveAppSecret, liveAppid, liveChannelNum, null, new PolyvrResponseCallback<PolyvChatDomain>() {
            @Override
            public void onSuccess(PolyvChatDomain polyvChatDomain) {
                PolyvLinkMicClient.getInstance().setAppIdSecret(liveAppid, liveAppSecret);
                PolyvLiveSDKClient.getInstance().setAppIdSecret(liveAppid, liveAppSecret);
                PolyvVodSDKClient.getInstance().initConfig(liveAppid, liveAppSecret);

                requestLiveStatus();
                PolyvChatDomainManager.getInstance().setChatDomain(polyvChatDomain);
            }

            @Override
            public void onFailure(PolyvResponseBean<PolyvChatDomain> responseBean) {
                super.onFailure(responseBean);
                showToastShort(responseBean.getMessage());
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showToastShort(throwable.getMessage());
            }
        });
    }

    /**
     * 获取直播状态
     */
    private void requestLiveStatus() {
        PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi()
                        .geLiveStatusJson(liveChannelNum),
                new PolyvrResponseCallback<PolyvLiveStatusVO>() {
                    @Override
                    public void onSuccess(PolyvLiveStatusVO polyvLiveStatusVO) {
                        // The status data is comma-separated; a second field equal to "alone" sets
                        // isAlone, and a reply with fewer than two fields would fail on split[1].
                        String[] split = polyvLiveStatusVO.getData().split(",");
                        boolean isAlone = "alone".equals(split[1]);
                        startActivityForLive(isAlone);
                    }

                    @Override
                    public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                        super.onFailure(responseBean);
                        showToastShort(responseBean.getMessage());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        showToastShort("请检测网络状况");
                    }
                });
    }

    private void startActivityForLive(boolean isAlone) {
        // Lesson status 1 or 2 is passed to the cloud class screen as isLiveClose.
        boolean isLiveClose = mItem_LessonInfo.getStatus() == 1 || mItem_LessonInfo.getStatus() == 2;
        PolyvCloudClassHomeNewActivity2.startActivityForLive(this, liveChannelNum, liveUserid, isAlone, setRoomBean(), isLiveClose);
    }


    //DownLoad Executor
    private void download(Lesson lesson, ParamsInitBean result) {
        // When the manager accepts another download, the lesson is set to status 3 both in memory
        // and in the manager before executePyVid starts, and the list refreshes; otherwise a toast
        // shows the download limit.
        if (wangxiaoDownloadManager.getDownloadStatue(lesson.get_id())) {
            lesson.setStatus(3);
            wangxiaoDownloadManager.updateStatus(3, lesson.get_id());
            wangxiaoDownloadManager.executePyVid(lesson, result);

            mTreeAdapter.notifyDataSetChanged();
        } else {
            showToastShort("同时只能下载" + UserSPF.getInstance().getDownloadCount() + "个课件");
        }
    }

    private void showSystemDialog() {
        if (mSystemDialog == null) {
            // Confirming opens the system write-settings screen for this package.
            mSystemDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mSystemDialog.dismiss();
                    Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        mSystemDialog.show("是否打开系统设置？", "取消", "确定");
    }

    //显示WebIntentDialog
    private void showWebIntentDialog(final ModulesBean.LessonInfo lessonInfo) {
        // Rebuilt on each call so that the click handler uses this lesson's mobile site URL, which
        // opens with ACTION_VIEW.
        mWebIntentDialog = new TwoBtnDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Uri url = Uri.parse(lessonInfo.getMobileSiteUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, url);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mWebIntentDialog.show("示例直播app暂不支持观看该课程，\n前往移动站观看？", "取消", "确定");
    }


    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBRefreshDownload eBRefreshDownload) {
        // Refreshes only when the event asks for it and the catalog adapter already exists.
        if (eBRefreshDownload != null && eBRefreshDownload.isRefresh() && mTreeAdapter != null) {
            mTreeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the register call in initView; the pending token check is
        // disposed as well.
        EventBus.getDefault().unregister(this);
        if (getTokenDisposable != null) {
            getTokenDisposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it; the other lifecycle overrides
        // below wrap their super calls the same way.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
        // The state monitor is told before super.onStart, and the end hook runs after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop, and no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
