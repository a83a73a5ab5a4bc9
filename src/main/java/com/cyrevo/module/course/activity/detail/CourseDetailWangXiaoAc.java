/*
 * Course detail screen with a video area above a three-tab pager of detail, catalogue and notes
 * fragments. The video area holds two player fragments, CC and Polyv. initView sets up the
 * presenters, managers and the two player fragments found in the layout. initData resolves the
 * package id from the intent, builds the pager and requests the course detail; its callback fills
 * every tab and prepares the trial-lesson player. setShowPlayerLayout picks which player fragment
 * is visible and records mCurrentLessonType, which the back key reads. mLessonBeans and
 * mCurrentPosition let completion listeners advance through the catalogue, and EventBus events
 * deliver player readiness, download parameters and live-room parameters between registration in
 * initView and unregistration in onDestroy.
 */
package com.cyrevo.module.course.activity.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.easefun.polyvsdk.video.PolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.cloudclass.PolyvCloudClassHomeNewActivity2;
import com.cyrevo.kaoyan.ui.activity.course.CataloguelFragment;
import com.cyrevo.kaoyan.ui.activity.course.CourseDetailFragment;
import com.cyrevo.kaoyan.ui.activity.course.CourseNotesFragment;
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.OnClickUtill;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.logic.KaoYanAddStudyRecordLogic;
import com.cyrevo.module.course.model.EBCCPlayerResult;
import com.cyrevo.module.course.model.EBPolyvDownloadInitResult;
import com.cyrevo.module.course.model.EBPolyvPlayerResult;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.module.evaluate.dialog.PingJiaDialog;
import com.cyrevo.module.evaluate.model.EBPingJiaSuccessResult;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.presenter.CheckCourseStatePresenter;
import com.cyrevo.network_mvp.childmvp.presenter.CoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICheckCourseStateView;
import com.cyrevo.network_mvp.childmvp.view.ICourseView;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.ccsdk.fragment.CCPlayerFragment;
import com.cyrevo.player.polyvsdk.fragment.PolyvPlayerFragment;
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils;
import com.cyrevo.player.polyvsdk.util.PolyvScreenUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Implements ICourseView for CoursePresenter results, CataloguelFragment.Callback so the catalogue
 * tab can request trial lessons and read the trial flag, and ICheckCourseStateView for per-lesson
 * authorization results.
 */
public class CourseDetailWangXiaoAc extends BaseActivity<CoursePresenter>
        implements ICourseView , CataloguelFragment.Callback, ICheckCourseStateView{

    public NBSTraceUnit _nbs_trace;

    /**
     * onConfigurationChanged hides this back/share bar in landscape and shows it again in
     * portrait.
     */
    @BindView(R.id.ll_backandshare) LinearLayout ll_backandshare;
    @BindView(R.id.iv_back) ImageView iv_back;
    @BindView(R.id.iv_share) ImageView iv_share;

    /**
     * The three tab labels are added to tvTextList in this order, so their list index equals the
     * pager page index 0, 1, 2.
     */
    @BindView(R.id.tv_course_detail) TextView tv_course_detail;
    @BindView(R.id.tv_catalog) TextView tv_catalog;
    @BindView(R.id.tv_note) TextView tv_note;

    @BindView(R.id.viewpager) ViewPager mViewpager;

    /**
     * Underlines are paired by index with the tab labels; setShowStyle shows only the one at
     * currentPageIndex.
     */
    @BindView(R.id.tv_line1) TextView tv_line1;
    @BindView(R.id.tv_line2) TextView tv_line2;
    @BindView(R.id.tv_line4) TextView tv_line4;

    /**
     * Cover image shown in place of a player when there is no playable trial lesson
     * (LESSONTYPE_NONE).
     */
    @BindView(R.id.iv_notrylesson_default) ImageView iv_notrylesson_default;


    //第三方播放器fragment
    CCPlayerFragment cc_player_fragment;
    /**
     * Both player fragments are declared in the layout and fetched by id in initView. For
     * LESSONTYPE_CC and LESSONTYPE_POLYV, setShowPlayerLayout shows one of them and hides the
     * other.
     */
    PolyvPlayerFragment polyv_player_fragment;

    @BindView(R.id.linearLayout_max) LinearLayout linearLayout_max;

    /**
     * Selected tab index, 0 detail, 1 catalogue, 2 notes. It is written by tab clicks and by
     * onPageSelected.
     */
    private int currentPageIndex;
    private List<TextView> tvTextList = new ArrayList<TextView>();
    private List<TextView> tvLineList = new ArrayList<TextView>();
    /**
     * Pager pages in display order, filled once by initViewPager; CourseDetailAdapter serves pages
     * straight from this list.
     */
    private List<Fragment> mFragmentList = new ArrayList<Fragment>();



    private CourseDetailFragment mCourseDetailFragment;
    private CataloguelFragment mCataloguelFragment;
    private CourseNotesFragment mCourseNotesFragment;

    /**
     * Used for download lookups, expiry checks and inserting lessons before a download starts.
     */
    private LessonManager lessonManager;
    private DownloadManager downloadManager;





    private ShareDialog mShareDialog;
    @BindView(R.id.iv_pingjia) ImageView iv_pingjia;
    /**
     * Created on the first rating click and reused afterwards.
     */
    private PingJiaDialog pingJiaDialog;




    /**
     * Separate presenter for per-lesson authorization checks; its results arrive in
     * onWangXiaoCheckCourseStateSuccess.
     */
    CheckCourseStatePresenter mCheckCourseStatePresenter;
    /**
     * The dialogs below are created lazily on first need and reused.
     */
    private TwoBtnDialog mTwoBtnDialog;
    private TwoBtnDialog judgeSaveDialog;
    private TwoBtnDialog mSystemDialog;

    private OneBtnDialog mOneBtnDialog;
    private OneBtnDialog playTipsDialog;
    /**
     * Resolved in initData from the intent. It stays at the int default 0 when neither the course
     * bean nor the "packageId" extra is present.
     */
    private int mPackageId;
    /**
     * Null until onGetCourseDetailSuccess. Click handlers check for null, but the player and
     * download methods read its merchant code or image path directly, so they expect the detail to
     * have arrived.
     */
    private CourseDetailBean courseDetailBean;
    @BindView(R.id.tv_sign)
    TextView tv_sign;

    /**
     * Lesson type codes compared with LessonBean.getLessonType() and Lesson.getType(), and passed
     * to setShowPlayerLayout.
     */
    public static final int LESSONTYPE_NONE = 0;
    public static final int LESSONTYPE_CC = 1;
    public static final int LESSONTYPE_POLYV = 2;

    //直播需要的参数
    private String liveUserid;
    /**
     * The live fields are filled by the string event handler, then used by checkToken,
     * requestLiveStatus and startActivityForLive in that order.
     */
    private String liveChannelNum;
    private String liveAppSecret;
    private String liveAppid;
    /**
     * Holds the subscription returned by PolyvLoginManager.checkLoginToken.
     */
    private Disposable getTokenDisposable;
    /**
     * Set by setGoToZhiBoJian. It is read when live parameters arrive and again when the room bean
     * is built.
     */
    private LessonBean currentLessonBean;




    //是否是试听课
    private boolean isTryLesson = false;

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registers before any request is sent so that posted player and parameter events reach
        // the @Subscribe handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mCheckCourseStatePresenter = new CheckCourseStatePresenter(this);

        lessonManager = new LessonManager(this);
        downloadManager = DownloadManager.getInstance(getApplicationContext());
        PolyvScreenUtils.generateHeight16_9(this);

        FragmentManager mFragmentManager = getSupportFragmentManager();
        // The cast assumes this layout id holds a CCPlayerFragment, and the fragment gets the
        // activity before any playback call.
        cc_player_fragment = (CCPlayerFragment) mFragmentManager.findFragmentById(R.id.cc_player_fragment);
        cc_player_fragment.setAppCompatActivity(this);
        polyv_player_fragment = (PolyvPlayerFragment) mFragmentManager.findFragmentById(R.id.polyv_player_fragment);
    }



    @Override
    public void initData() {
        super.initData();

        // Exposed to the catalogue through isTryLesson().
        isTryLesson = getIntent().getBooleanExtra("isTryLesson",false);


        // The serialized course bean wins over the int extra. For example, with no bean and
        // packageId 57, mPackageId becomes 57; with a bean, the bean's package id is used and the
        // extra is ignored.
        CourseDetailBean myCourseBean  = (CourseDetailBean) getIntent().getSerializableExtra("myCourseBean");
        int packageId = getIntent().getIntExtra("packageId", -1);

        if (myCourseBean != null){
            mPackageId = myCourseBean.getPackageId();
        }else if (packageId != -1){
            mPackageId = packageId;
        }

        // A fresh LessonManager, local to this call, receives the intent's course bean, which may
        // be null; the field lessonManager is left unchanged here.
        LessonManager lessonManager = new LessonManager(getCurrentActivity());
        lessonManager.getCourse(myCourseBean);

        // Must run before the detail response arrives, because onGetCourseDetailSuccess writes
        // into the three fragments created here.
        initViewPager();
        // Logged-in users also request their course list and use the logged-in detail endpoint;
        // anonymous users only get the public detail.
        if (UserSPF.getInstance().isLogin()) {
            mPresenter.getMyCourse(1, 300);
            mPresenter.getCourseDetailYesLogin(mPackageId);
        } else {
            mPresenter.getCourseDetailNoLogin(mPackageId);
        }
    }

    ////////////////////////////////////////////////注册事件////////////////////////////////////////////////////

    @OnClick({R.id.iv_back, R.id.tv_course_detail, R.id.tv_catalog, R.id.tv_note, R.id.iv_share, R.id.iv_pingjia,R.id.tv_sign})
    public void onViewClicked(View view) {
        // Tab clicks set the index, restyle the tabs, then move the pager; the pager's
        // onPageSelected then restyles again with the same index.
        switch (view.getId()) {
            // The back icon goes through the same unsaved-note check as the hardware back key.
            case R.id.iv_back:
                judgeNoteSave();
                break;
            case R.id.tv_course_detail:
                currentPageIndex = 0;
                setShowStyle();
                mViewpager.setCurrentItem(currentPageIndex);
                break;
            case R.id.tv_catalog:
                currentPageIndex = 1;
                setShowStyle();
                mViewpager.setCurrentItem(currentPageIndex);
                break;
            case R.id.tv_note:
                currentPageIndex = 2;
                setShowStyle();
                mViewpager.setCurrentItem(currentPageIndex);
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.tv_sign:
                // The agreement screen opens only for a purchased course, with the package id
                // passed as a string extra.
                if (courseDetailBean != null&&courseDetailBean.isPurchased()){
                    Intent intent = new Intent(this, AgreementAc.class);
                    intent.putExtra("packageName",courseDetailBean.getPackageName());
                    intent.putExtra("packageId",""+courseDetailBean.getPackageId());
                    startActivity(intent);
                }
                break;
            case R.id.iv_pingjia:
                // Does nothing until the detail has loaded; the dialog is created once and filled
                // with the package id, name and merchant code on each click.
                if (courseDetailBean == null) {
                    break;
                }
                if (pingJiaDialog == null) {
                    pingJiaDialog = new PingJiaDialog(this);
                }
                pingJiaDialog.show();
                pingJiaDialog.addPingJia(courseDetailBean.getPackageId(), courseDetailBean.getPackageName(), 0, "", 0,courseDetailBean.getMerchantCode());

                break;
        }
        }

    ///////////////////////////////////////////////////分享功能///////////////////////////////////////////////////////
    private void share() {

        // Sharing is a silent no-op before the detail loads. The share info is refreshed on every
        // click, and the dialog is shown only if it is not already open.
        if (courseDetailBean != null){
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(this);
            }
            mShareDialog.setShareInfo(courseDetailBean.getPackageUrl(), courseDetailBean.getPackageName(), courseDetailBean.getImagePath(), courseDetailBean.getDescription());
            if (!mShareDialog.isShowing()){
                mShareDialog.show();
            }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientations other than landscape or portrait leave the bar's visibility as it was.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            ll_backandshare.setVisibility(View.GONE);
        }else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT){
            ll_backandshare.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the share SDK first, so share flows launched from
        // ShareDialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Only request code 1 together with result code 2 resets the status bar to the toolbar
        // colour.
        if (requestCode == 1 && resultCode == 2){
            Eyes.setStatusBarColor(this,KYUtils.getColor(com.galverel.R.color.toolbar_bg));
        }
    }



    ////////////////////////////////////接收网络请求回调////////////////////////////////////////////

    @Override
    public void onGetMyCourseSuccess(List<CourseDetailBean> courseDetailBeanList) {

    }

    @Override
    public void onGetLessonListSuccess(List<LessonBean> lessonBeanList) {

    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean courseDetail) {
        // The bean is stored before the trial lesson is set up, because setOnlineAuditionData and
        // setShowPlayerLayout read its merchant code and image path.
        this.courseDetailBean = courseDetail;
        mCourseDetailFragment.setCourseDetailBeanData(courseDetail);
        mCataloguelFragment.setCourseDetailBeanData(courseDetail);
        mCourseNotesFragment.setCourseDetailBeanData(courseDetail);
        //判断获取在线播放的数据
        setOnlineAuditionData(courseDetail.getTryLesson());

        // A license id of 0 hides the agreement entry; any other value shows it.
        if(courseDetail.getLicenseId() == 0){
            tv_sign.setVisibility(View.GONE);
        }else{
            tv_sign.setVisibility(View.VISIBLE);
        }
    }




    /**
     * The catalogue list and the index of the lesson now playing. A position of -1 means no
     * position, and playNextVideo then does nothing.
     */
    List<LessonBean> mLessonBeans = new ArrayList<>() ;
    private int mCurrentPosition = -1 ;
    /**
     * Replaces both values as given, without any checks.
     */
    public void setEndLessonBeanList(List<LessonBean> lessonBeans, int mCurrentPosition) {
        this.mLessonBeans = lessonBeans;
        this.mCurrentPosition = mCurrentPosition;
    }

    /**
     * 改变在线视频的播放数据
     * 从课程目录界面切换目录视频
     * @param onlineAuditionBean 目录界面选择的课程
     * @param lessonBeanList  课程目录
     * @param currentItemPostion 当前所选课程的位置
     */
    public void setOnlineSwitchAuditionData(LessonBean onlineAuditionBean, List<LessonBean> lessonBeanList, int currentItemPostion) {
        // A null lesson shows the default cover and leaves the list state untouched.
        if (onlineAuditionBean == null){
            setShowPlayerLayout(LESSONTYPE_NONE);
            return;
        }

        //记录课程列表，当前所在位置
        if (lessonBeanList != null && lessonBeanList.size()>0 &&
                currentItemPostion != -1) {
            // The previous list object is cleared before the new reference and position are taken.
            if (mLessonBeans != null) {
                mLessonBeans.clear();
            }
            mLessonBeans = lessonBeanList;
            mCurrentPosition = currentItemPostion;
        }else {
            // Without a usable list and position, the list is emptied and the position reset to
            // -1, so playback stops after this lesson. onGetTryLessonSuccess passes null and -1
            // and always lands here.
            if (mLessonBeans != null) {
                mLessonBeans.clear();
            }
            mCurrentPosition = -1 ;
        }

        initPlayLayout(onlineAuditionBean);

    }

    /**
     * Records the lesson in study history, then routes CC lessons to the online CC path and Polyv
     * lessons to the Polyv player; any other type is only recorded.
     */
    private void initPlayLayout(LessonBean onlineAuditionBean) {
        //添加到该课程对应的学习记录中
        KaoYanAddStudyRecordLogic.addToStudyRecord(this, onlineAuditionBean);

        //直接进入在线 播放，判断是第三方播放器
        if (onlineAuditionBean.getLessonType() == LESSONTYPE_CC){//cc播放器
            swithCCPlayer(onlineAuditionBean, null, false);
        }else if (onlineAuditionBean.getLessonType() == LESSONTYPE_POLYV){
            swithPolyvPlayer(onlineAuditionBean.getPolyVid(),onlineAuditionBean.getPolyUid());
        }
    }


    /**
     * 播放下一个视频;使用条件目录页存在视频正在播放
     */
    private void playNextVideo() {
        // Auto-advance needs a non-empty list and a known position; otherwise completion simply
        // ends playback.
        if (mLessonBeans == null || mLessonBeans.size() == 0 || mCurrentPosition == -1){
            return;
        }

        // The position moves forward before the bounds check. For example, with 3 lessons at
        // position 2 it becomes 3, 3 <= 3 holds, the end-of-unit dialog appears and the position
        // stays at 3.
        mCurrentPosition++ ;
        if (mLessonBeans.size() <= mCurrentPosition){
            if (playTipsDialog == null){
                playTipsDialog = new OneBtnDialog(this,null);
            }
            if (!playTipsDialog.isShowing()) {
                playTipsDialog.show("温馨提示", "本单元已经播放完毕，\n请手动开始下一单元的播放", "我知道了");
            }
            return;
        }


        // Downloads are looked up only for logged-in users, so an anonymous user always goes
        // through the online state check.
        Lesson downloads = null;
        //是否已经登录
        if (UserSPF.getInstance().isLogin()) {
            downloads = lessonManager.getDownloads(mLessonBeans.get(mCurrentPosition).getLessonId());
        }
        //如果已经下载成功
        if (downloads != null && downloads.getStatus() == 4) {
            Course course = lessonManager.getSuccessCourseByLessonId(downloads.getLessonid());
            if (course != null) {
                // A finished download whose course date has passed shows a toast and plays
                // nothing; if it is still valid, or no course record is found, it plays locally.
                boolean isOutOfDate = Tools.isOutOfDate(course.getCourse_date());
                if (isOutOfDate) {
                    showToastLong("抱歉您的课程已到期，无法继续观看！");
                    return;
                }
            }
            setLocalPlayerData(downloads);
        } else {
            // When OnClickUtill.isFastClick() reports a fast repeat, no check is sent, although
            // mCurrentPosition has already advanced.
            if (!OnClickUtill.isFastClick()) {
                if(UserSPF.getInstance().isLogin()){//登陆
                    // The check result returns asynchronously to
                    // onWangXiaoCheckCourseStateSuccess, which decides whether the lesson at
                    // mCurrentPosition plays.
                    mCheckCourseStatePresenter.requestCheckState(mLessonBeans.get(mCurrentPosition), true);
                }else{//未登录
                    mCheckCourseStatePresenter.requestCheckStateNoLogin(mLessonBeans.get(mCurrentPosition), true);
                }
            }
        }
    }

    /**
     * 根据试听课程设置在线观看数据
     * @param onlineAuditionBean 试听课程
     */
    public void setOnlineAuditionData(LessonBean onlineAuditionBean) {
        // Prepares the trial lesson from the course detail. Unlike initPlayLayout, it does not
        // record study history and does not stop the other player.
        if (onlineAuditionBean == null){
            setShowPlayerLayout(LESSONTYPE_NONE);
            return;
        }

        int lessonType = onlineAuditionBean.getLessonType();

        // For a type other than CC or Polyv, setShowPlayerLayout only stores the type and commits
        // an empty transaction.
        setShowPlayerLayout(lessonType);
        if (lessonType == LESSONTYPE_CC){//cc播放器
            cc_player_fragment.setOnlinePlayeData(onlineAuditionBean.getCCVid(),onlineAuditionBean.getCCUid(),
                    onlineAuditionBean.getCcappKey(),onlineAuditionBean.getLessonName());
            // Passes false here, whereas swithCCPlayer passes true for a lesson the user picked.
            cc_player_fragment.initWangXiaoPlayerParams(courseDetailBean.getMerchantCode(),onlineAuditionBean.getCCUid(),false);
        }else if (lessonType == LESSONTYPE_POLYV){
            polyv_player_fragment.setVideoId(onlineAuditionBean.getPolyVid());
            // The Polyv uid is empty here, while swithPolyvPlayer passes the lesson's uid.
            polyv_player_fragment.initWangXiaoPlayerParams(courseDetailBean.getMerchantCode(),"");
            polyv_player_fragment.initPreViewLayout(courseDetailBean.getImagePath());
        }

    }




    /**
     * 播放本地已下载的课程
     * @param item_database_lesson 课程目录界面，数据库存在的课程，下载成功的课程
     */
    public void setLocalPlayerData(Lesson item_database_lesson) {
        // Records study history, then plays from the downloaded record's vid (and uid for Polyv);
        // a type other than CC or Polyv is only recorded.
        KaoYanAddStudyRecordLogic.addToStudyRecord(this, item_database_lesson);
        int lessonType = item_database_lesson.getType();
        if (lessonType == LESSONTYPE_CC) { //cc播放器
           swithCCPlayer(null,item_database_lesson,true);
        }else if (lessonType == LESSONTYPE_POLYV){ //保利威
            swithPolyvPlayer(item_database_lesson.getVid(),item_database_lesson.getUid());
        }
    }


    /**
     * Stays -1 until the first setShowPlayerLayout call; onKeyDown reads it to decide which player
     * to rotate back to portrait.
     */
    private int mCurrentLessonType = -1;
    private void swithCCPlayer(LessonBean onlineAuditionBean, Lesson item_database_lesson, boolean isLocalPlayer) {
        // Polyv playback is stopped before the CC fragment takes the player area.
        polyv_player_fragment.stopPlay();

        setShowPlayerLayout(LESSONTYPE_CC);
        // The caller passes a non-null value only for the branch it needs: a Lesson for local
        // play, a LessonBean for online play.
        if (isLocalPlayer){ //本地播放
            cc_player_fragment.setLocalPlayeData(item_database_lesson.getVid(),item_database_lesson.getName());
        }else{
            cc_player_fragment.setOnlinePlayeData(onlineAuditionBean.getCCVid(),onlineAuditionBean.getCCUid(),
                    onlineAuditionBean.getCcappKey(),onlineAuditionBean.getLessonName());
            cc_player_fragment.initWangXiaoPlayerParams(courseDetailBean.getMerchantCode(),onlineAuditionBean.getCCUid(),true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBCCPlayerResult ccPlayerResult) {
        // When CC playback is requested, it starts and installs a new completion listener;
        // otherwise the preview cover is shown.
        if (ccPlayerResult.isNeedCCPlay()) {
           cc_player_fragment.player();
           cc_player_fragment.getPlay().setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
               @Override
               public void onCompletion(IMediaPlayer mp) {
                   // For example, with duration 600000 ms and a position of 599000, the gap of
                   // 1000 is within 1500, so the next lesson plays. At position 300000 the player
                   // seeks back to that point and resumes.
                   if (cc_player_fragment.getPlay().getDuration() - mp.getCurrentPosition() <= 1500){//距结尾1.5秒内视为播放完毕
                       playNextVideo();
                   }else {
                       cc_player_fragment.getPlay().seekTo(mp.getCurrentPosition());
                       cc_player_fragment.getPlay().start();
                   }
               }
           });
        }else{
            cc_player_fragment.initPreViewLayout(courseDetailBean.getImagePath());
        }
    }

    private void swithPolyvPlayer(String pyVid, String pyUid) {

        // The CC player is stopped before the Polyv fragment takes the player area.
        cc_player_fragment.onPlayerStop();

        setShowPlayerLayout(LESSONTYPE_POLYV);
        polyv_player_fragment.setVideoId(pyVid);
        polyv_player_fragment.initWangXiaoPlayerParams(courseDetailBean.getMerchantCode(),pyUid);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPolyvPlayerResult polyvPlayerResult) {
        // In landscape no portrait start is done, so fullscreen is kept.
        if (!PolyvScreenUtils.isLandscape(this)){
            //切换到竖版播放
            polyv_player_fragment.startPortait();
        }
        polyv_player_fragment.player();

        // The cast assumes the Polyv video view implements PolyvVideoViewListenerEvent.
        PolyvVideoViewListenerEvent videoView = (PolyvVideoViewListenerEvent) polyv_player_fragment.getVideoView();
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // Every Polyv completion tries to advance to the next catalogue lesson.
                playNextVideo();
            }
        });
    }

    /**
     * Stores the type first so the back key sees it. NONE only shows the cover and leaves the
     * fragments' visibility as it was. commitAllowingStateLoss lets a call after the state has
     * been saved commit instead of throwing.
     */
    public  void setShowPlayerLayout(int isPlayCCVid){

        mCurrentLessonType = isPlayCCVid;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        switch (isPlayCCVid){
            case LESSONTYPE_NONE://没有可播放的视频时显示默认封面
                iv_notrylesson_default.setVisibility(View.VISIBLE);
                if (courseDetailBean != null){
                    GlideUtils.display(this,courseDetailBean.getImagePath(), iv_notrylesson_default, R.drawable.class_cover_place, R.drawable.class_cover_place);
                }
                break;
            case LESSONTYPE_CC:
                fragmentTransaction.hide(polyv_player_fragment).show(cc_player_fragment);
                iv_notrylesson_default.setVisibility(View.GONE);
                break;
            case LESSONTYPE_POLYV:
                fragmentTransaction.hide(cc_player_fragment).show(polyv_player_fragment);
                iv_notrylesson_default.setVisibility(View.GONE);
                break;
        }

        fragmentTransaction.commitAllowingStateLoss();

    }

    //////////////////////////////一些公共方法////////////////////////////////////
    private void setShowStyle() {
        // Highlights the tab at currentPageIndex with the accent colour and its underline, and
        // greys the others with their underlines hidden.
        for (int i = 0; i < tvTextList.size(); i++) {
            if (currentPageIndex == i) {
                tvTextList.get(i).setTextColor(getResources().getColor(R.color.color_8168ed));
                tvLineList.get(i).setVisibility(View.VISIBLE);
            } else {
                tvTextList.get(i).setTextColor(getResources().getColor(com.galverel.R.color.black_222222));
                tvLineList.get(i).setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain both player fragment ids and every view bound with @BindView
        // above.
        return R.layout.activity_course_detail;
    }


    /**
     * The trial lesson plays without a list position, so it does not auto-advance.
     */
    @Override
    public void onGetTryLessonSuccess(LessonBean tryLessonBean) {
        //这里用来播放试听课程
        setOnlineSwitchAuditionData(tryLessonBean,null,-1);
    }


    /**
     * Called from the catalogue; the lesson arrives in onGetTryLessonSuccess.
     */
    public void GetTyrLesson(Integer lessonId) {
        mPresenter.getTyrLesson(lessonId);
    }

    @Override
    public boolean isTryLesson(){
        return isTryLesson;
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    /////////////////////////////////////网校添加课程，下载课程回调方法////////////////////////////////////////


    @Override
    public void onWangXiaoCheckCourseStateSuccess(LessonBean wangXiaoCheckStateLessonBean, LessonBean item_Lessonbean, boolean isOnlinePlay) {
        // Only status 1 can lead to playback. Statuses 2, 3 and 4 show their dialogs, and any
        // other value shows the purchase prompt.
        switch (wangXiaoCheckStateLessonBean.getStatus()){
            case 4://过期
                if (mOneBtnDialog == null){
                    mOneBtnDialog = new OneBtnDialog(this,null);
                }
                mOneBtnDialog.show("课程已过期");
                break;
            case 2://超限次播放
                if (mOneBtnDialog == null){
                    mOneBtnDialog = new OneBtnDialog(this,null);
                }
                mOneBtnDialog.show("课件播放次数超限， 请联系客服！");
                break;
            case 3://未签协议
                if (mTwoBtnDialog == null){
                    // Built once. Its confirm button opens the agreement screen for the current
                    // course detail and closes the dialog.
                    mTwoBtnDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            Intent intent = new Intent(CourseDetailWangXiaoAc.this, AgreementAc.class);
                            intent.putExtra("packageName",courseDetailBean.getPackageName());
                            intent.putExtra("packageId",""+courseDetailBean.getPackageId());
                            startActivity(intent);
                            mTwoBtnDialog.dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                mTwoBtnDialog.show("嗨，协议还没签吧～","稍候", "签协议");
                break;
            // Lesson types 17 and 18 only show a dialog pointing to the web, with no playback.
            case 1://可以观看
                //不同课程类型，要走不同的跳转或者下载逻辑
                if (wangXiaoCheckStateLessonBean.getLessonType() == 17 ||
                        wangXiaoCheckStateLessonBean.getLessonType() == 18){
                    if (mOneBtnDialog == null){
                        mOneBtnDialog = new OneBtnDialog(this,null);
                    }
                    mOneBtnDialog.show("直播课程需要去网页端观看的哦！");
                } else {
                    // For live status 1 to 4, playNextVideo runs again and moves past the checked
                    // lesson. For 5, the lesson at mCurrentPosition plays through initPlayLayout.
                    // Any other value does nothing.
                    switch (wangXiaoCheckStateLessonBean.getLiveStatus()){
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                            playNextVideo();
                            break;
                        case 5:
                            initPlayLayout(mLessonBeans.get(mCurrentPosition));
                            break;
                    }
                }

                break;
            default://未授权
                if (mOneBtnDialog == null){
                    mOneBtnDialog = new OneBtnDialog(this,null);
                }
                mOneBtnDialog.show("请购买课程后进行在线播放！");
                break;

        }
    }

    /**
     * 跳转直播间
     * @param zhiboNeeedParams 直播课程
     */
    public void setGoToZhiBoJian(LessonBean zhiboNeeedParams) {
        // Stores the lesson first, because the live-parameter result comes back as the string
        // event and reads currentLessonBean there.
        this.currentLessonBean = zhiboNeeedParams;
        ParamsGetUtils.getInstance(this)
                .getParams("100016", 3,courseDetailBean.getMerchantCode(),currentLessonBean.getLiveUId(),true);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String Result) {
        // Only this token triggers the live flow. The stored parameters are split on commas into
        // app id then app secret; for example, "a,b" gives app id a and secret b, so at least two
        // fields are required.
        if (Result.equals("EB_POLYV_LIVEPARAMS_RESULT")) {
            liveUserid = currentLessonBean.getLiveUId();
            liveChannelNum = currentLessonBean.getLiveChannelID();
            String playerParams = UserSPF.getInstance().getPlayerParams(liveUserid);
            String[] split = playerParams.split(",");
            liveAppid = split[0];
            liveAppSecret = split[1];
            checkToken();
        }
    }

    //======================================直播，第三方逻辑=========================================
    private void checkToken() {
        // On success, the link-mic, live and VOD clients get the app id and secret, the live
        // status is requested and the chat domain is stored. Both failure paths show the message
        // as a toast.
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
    private void requestLiveStatus() {
        PolyvResponseExcutor.excuteUndefinData(PolyvApiManager.getPolyvLiveStatusApi().geLiveStatusJson(liveChannelNum), new PolyvrResponseCallback<PolyvLiveStatusVO>() {

            @Override
            public void onFailure(PolyvResponseBean<PolyvLiveStatusVO> responseBean) {
                super.onFailure(responseBean);
                showToastShort(responseBean.getMessage());

            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                showToastShort(throwable.getMessage());

            }

            @Override
            public void onSuccess(PolyvLiveStatusVO polyvLiveStatusVO) {
                // The status data is split on commas, and the second field equal to "alone"
                // selects solo watching. For example, "x,alone" gives true and "x,y" gives false.
                String extra = polyvLiveStatusVO.getData();
                String[] split = extra.split(",");
                boolean isAloneWatch = "alone".equals(split[1]);
                startActivityForLive(isAloneWatch);
            }
        });
    }
    private void startActivityForLive(boolean watchAlone) {

        PolyvCloudClassHomeNewActivity2.startActivityForLive(CourseDetailWangXiaoAc.this, liveChannelNum, liveUserid, watchAlone, setRoomBean(),true);
    }
    /**
     * The room carries the lesson id and name and the package id as a string.
     */
    private RoomBean setRoomBean() {
        RoomBean bean = new RoomBean();
        bean.setID(currentLessonBean.getLessonId());
        bean.setName(currentLessonBean.getLessonName());
        bean.setCourseId(""+mPackageId);
        return bean;
    }


    //////////////////////////////////////////////////////////////////////////////////////
    @Override
    public void onStudyCheckCourseStateSuccess(LessonBean wangXiaoCheckStateLessonBean) {

    }

    /**
     * The lifecycle overrides below wrap the super calls with the tracing library's begin/end
     * hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    ///////////////////////////////////////////////////////下载课程方法///////////////////////////////////////////////////////////
    private LessonBean curItemLessonBean;
    /**
     * Download entry from the catalogue. A non-CC lesson first requests Polyv download parameters,
     * and executeDownload then runs from the EBPolyvDownloadInitResult event; a CC lesson
     * downloads immediately.
     */
    public void inflateIsOk(LessonBean item_Lessonbean) {
        curItemLessonBean = item_Lessonbean;
        if (item_Lessonbean.getLessonType() != 1) {
            String pyuId = item_Lessonbean.getPolyUid();
            ParamsGetUtils.getInstance(this)
                    .getParams("100016",2,courseDetailBean.getMerchantCode(),pyuId);
        } else {
            //cc
            executeDownload();
        }
    }

    private void executeDownload() {
        // The course is registered with lessonManager before the lesson row is inserted for
        // execution.
        lessonManager.getCourse(courseDetailBean);
        Lesson lesson = lessonManager.insertLesson_intoExecute(curItemLessonBean);
            download(lesson);
    }

    //保利威下载参数初始化完成的EventBus回调
    private ParamsInitBean initBean;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPolyvDownloadInitResult ebPolyvDownloadInitResult) {
        // Kept so that startDownLoad can hand it to executePyVid for Polyv downloads.
        initBean = ebPolyvDownloadInitResult.getParamsInitBean();
        executeDownload();
    }

    private void download(final Lesson l) {
        // Refreshes the catalogue list so the new lesson row state is visible before the download
        // starts.
        mCataloguelFragment.lessonAdapter.notifyDataSetChanged();
        startDownLoad(l);
    }
    private void startDownLoad(Lesson lesson) {
        // When the download manager refuses, a toast shows the configured concurrent limit and
        // nothing starts.
        if (!downloadManager.getDownloadStatue(lesson.get_id())) {
            showToastShort("同时只能下载"+ UserSPF.getInstance().getDownloadCount() + "个课件");
            return;
        }
        // Status 3 is set on the object and in storage before execution; only types 1 and 2 start
        // a download.
        lesson.setStatus(3);
        downloadManager.updateStatus(3, lesson.get_id());
        switch (lesson.getType()) {
            case 1:////cc
                downloadManager.executeCCVid(lesson);
                break;
            case 2:
                downloadManager.executePyVid(lesson, initBean);
                break;
        }
    }

    //========================评论成功==========================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPingJiaSuccessResult ebPingJiaSuccessResult) {
        if (ebPingJiaSuccessResult.isPingjiaSuccess()) {
            mViewpager.getCurrentItem();
        }
    }


    ////////////////////////////////////////////////////生命周期方法///////////////////////////////////////////////////////

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    /**
     * The confirm button closes the dialog and opens the system write-settings screen for this
     * app's package.
     */
    private void showSystemDialog() {
        if (mSystemDialog == null) {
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
    /**
     * The tracing hooks surround the super call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        // Back is intercepted only after the detail has loaded. A landscape player first returns
        // to portrait; otherwise the unsaved-note check runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && courseDetailBean != null) {
            if (mCurrentLessonType == LESSONTYPE_POLYV){
                // The Polyv path also needs a non-null media controller to rotate; without one it
                // falls through to the note check.
                if (PolyvScreenUtils.isLandscape(this) && polyv_player_fragment.mediaController != null) {
                    polyv_player_fragment.mediaController.changeToPortrait();
                    return true;
                }
            }else if (mCurrentLessonType == LESSONTYPE_CC){
                if (PolyvScreenUtils.isLandscape(this)) {
                    cc_player_fragment.changeToPortrait();
                    return true;
                }
            }
            judgeNoteSave();
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Prompts only when the notes tab reports changes and a stored note exists for this package.
     * Confirm finishes with the stored note kept; cancel clears it and then finishes. The
     * listeners are set again on every call.
     */
    private void judgeNoteSave() {
        if (mCourseNotesFragment != null && mCourseNotesFragment.isNoteAlter()
                && courseDetailBean != null && !UserSPF.getInstance().getNoteContent(courseDetailBean.getPackageId()+"").isEmpty()) {
            if (judgeSaveDialog == null) {
                judgeSaveDialog = new TwoBtnDialog(this);
            }
            if (!judgeSaveDialog.isShowing()) {
                judgeSaveDialog.show("是否保存输入的笔记内容");
            }
            judgeSaveDialog.setConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    judgeSaveDialog.dismiss();
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            judgeSaveDialog.setCcancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    UserSPF.getInstance().setNoteContent(courseDetailBean.getPackageId()+"","");
                    judgeSaveDialog.dismiss();
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            finish();
        }
    }



    ///////////////////////////////////////////ViewPager相关代码//////////////////////////////////////////////



    public class CourseDetailAdapter extends FragmentStatePagerAdapter {

        public CourseDetailAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment instances from mFragmentList rather than creating new
            // ones.
            return mFragmentList.get(position);
        }


        @Override
        public int getCount() {
            return mFragmentList.size();
        }
    }

    private void initViewPager() {

        // The label and underline order must match the fragment order added below, because all
        // three lists share page indexes.
        tvTextList.add(tv_course_detail);
        tvTextList.add(tv_catalog);
        tvTextList.add(tv_note);

        tvLineList.add(tv_line1);
        tvLineList.add(tv_line2);
        tvLineList.add(tv_line4);


        mCourseDetailFragment = new CourseDetailFragment();
        mCataloguelFragment = new CataloguelFragment();
        mCourseNotesFragment = new CourseNotesFragment();
        mFragmentList.add(mCourseDetailFragment);
        mFragmentList.add(mCataloguelFragment);
        mFragmentList.add(mCourseNotesFragment);



        Bundle b = new Bundle();
        b.putString("course_id", mPackageId+"");


        // With three pages, a limit of 3 covers every neighbour, so each page stays created once
        // built.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new CourseDetailAdapter(getSupportFragmentManager()));
    }



    @Override
    public void initListener() {
        // Keeps the tab styling in step with swipes, which clicks alone would not cover.
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                currentPageIndex = position;
                setShowStyle();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
