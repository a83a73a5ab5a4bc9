/*
 * Renders each lesson row of a course's lesson list and turns row taps into local playback, online
 * playback or a download. Each bind reads the lesson's local download record (only when logged in)
 * and its live status to pick the icons and the right-hand layout. Taps that can't play a finished
 * download go through CheckCourseStatePresenter, and onWangXiaoCheckCourseStateSuccess then plays,
 * opens the live room, starts a download or shows a dialog. Downloads are queued through
 * LessonManager and DownloadManager; lessons whose type isn't 1 first wait for player parameters,
 * which arrive in an EventBus handler that resumes executeDownload. The context must be a
 * CourseDetailWangXiaoAc, since it is cast to that class throughout.
 */
package com.cyrevo.kaoyan.ui.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.OnClickUtill;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.widgets.ListViewDialog;
import com.cyrevo.module.course.activity.detail.CourseDetailWangXiaoAc;
import com.cyrevo.module.course.model.EBPolyvDownloadInitResult;
import com.cyrevo.module.course.utils.CourseUtils;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.presenter.CheckCourseStatePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICheckCourseStateView;
import com.cyrevo.player.ParamsInitBean;
import com.cyrevo.player.polyvsdk.util.ParamsGetUtils;
import com.galverel.polyv.permission.PolyvPermission;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程的Adapter
 */

public class LessonAdapter extends BaseAdapter<LessonBean> implements ICheckCourseStateView {

    /**
     * Compared with each row's lesson name to pick the highlight colour; equals is called on it,
     * so it must not be null.
     */
    private String recordLessoName;

    /**
     * These view fields are reassigned on every operation call, so they point at the row bound
     * most recently; showRightLayout relies on that.
     */
    private TextView tv_title, tv_live_time, tv_live_status, tv_down_status;
    private ImageView viewBtn, iv_live_status;
    /**
     * Dialogs are created lazily and reused. mWiFiDialog is the exception: checkNetwork builds a
     * new one every time it fails.
     */
    private OneBtnDialog mOneBtnDialog;
    private TwoBtnDialog mTwoBtnDialog;
    private TwoBtnDialog mWiFiDialog;
    private TwoBtnDialog mSystemDialog;
    private TwoBtnDialog mHintDialog;

    /**
     * Player parameters for lessons whose type isn't 1, set by onEventMainThread and passed to
     * executePyVid for type 2 lessons; it stays null until the first event arrives.
     */
    private ParamsInitBean initBean;
    private LinearLayout ll_downloadlessonlist_max, ll_downing, ll_live;

    /**
     * The dialog that hosts this list; it is dismissed whenever playback starts from a row.
     */
    private ListViewDialog mListViewDialog;

    private Context mContext;

    private List<LessonBean> list;

    private LessonManager lessonManager;
    private DownloadManager downloadManager;
    CheckCourseStatePresenter mPresenter;
    /**
     * The lesson chosen in inflateIsOk; executeDownload reads it later, possibly only after the
     * asynchronous parameter event.
     */
    private LessonBean curItemLessonBean;
    private CourseDetailBean mCourseDetailBean;

    /**
     * Position of the row last tapped for online play, saved before the check request because the
     * callback does not carry it; the download button does not update it.
     */
    private int mPosition = 0;
    private LessonBean checkState_LessonBean;
    private boolean isTryLesson;

    private PolyvPermission polyvPermission;
    private ParamsGetUtils paramsGetUtils;

    /**
     * The context is cast to CourseDetailWangXiaoAc on the last line, so any other context type
     * throws a ClassCastException here.
     */
    public LessonAdapter(List<LessonBean> data, Context context, int resLayout, CourseDetailBean mCourseDetailBean,
                         ListViewDialog dialog, String recordLessoName, boolean isTryLesson) {
        super(data, context, resLayout);
        mContext = context;
        list = data;
        lessonManager = new LessonManager(mContext);
        // The singleton receives the application context rather than the activity.
        downloadManager = DownloadManager.getInstance(mContext.getApplicationContext());
        this.mCourseDetailBean = mCourseDetailBean;
        mListViewDialog = dialog;
        this.recordLessoName = recordLessoName;
        mPresenter = new CheckCourseStatePresenter(this);
        this.isTryLesson = isTryLesson;
        paramsGetUtils = ParamsGetUtils.getInstance((CourseDetailWangXiaoAc) context);
    }



    /**
     * Called once per row bind: it refreshes the view fields, status icons and click listeners for
     * item_Lessonbean at position.
     */
    @Override
    public void operation(ViewGroup convertView, ViewHolder holder, final LessonBean item_Lessonbean,final int position) {
        ll_downloadlessonlist_max = (LinearLayout) holder.findViewById(R.id.ll_downloadlessonlist_max);
        tv_title = (TextView) holder.findViewById(R.id.tv_title);
        viewBtn = (ImageView) holder.findViewById(R.id.iv_down);
        tv_down_status = holder.findViewById(R.id.tv_down_status);
        ll_downing = holder.findViewById(R.id.ll_downing);
        tv_live_time = holder.findViewById(R.id.tv_live_time);
         ll_live = holder.findViewById(R.id.ll_live);
         iv_live_status= holder.findViewById(R.id.iv_live_status);
        tv_live_status = holder.findViewById(R.id.tv_live_status);
        //当前记录的课时标题高亮
        if (recordLessoName.equals(item_Lessonbean.getLessonName())) {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.color_8168ed));
        } else {
            tv_title.setTextColor(mContext.getResources().getColor(R.color.grey_666666));
        }
        tv_title.setText(item_Lessonbean.getLessonName());

        // Runs after the highlight colour is set, so for any lesson whose live status isn't 5 the
        // title colour chosen there replaces the highlight.
        showRightLayout(item_Lessonbean);
        // Trial lessons never show the download area, even when showRightLayout has just made it
        // visible for status 5.
        if (isTryLesson) {
            ll_downing.setVisibility(View.GONE);
        }

        //仅登录后查询本地下载记录
        Lesson lesson = null;
        // When logged out, lesson stays null, so the row shows the download icon and taps go to
        // the no-login check.
        if (UserSPF.getInstance().isLogin()) {
            lesson = lessonManager.getDownloads(item_Lessonbean.getLessonId());
        }
        // A final copy so the anonymous click listeners below can capture it.
        final Lesson finalItem_database_lesson = lesson;
        if (finalItem_database_lesson != null) {

            // Only status 4 counts as finished and shows the play icon. Statuses 1 to 3 swap the
            // icon for the status text, and any other value shows the download icon, just as when
            // there is no record.
            if (finalItem_database_lesson.getStatus() == 4) {
                //下载完播放按钮
                viewBtn.setBackgroundResource(R.drawable.icon_play);
                tv_down_status.setVisibility(View.GONE);
                viewBtn.setVisibility(View.VISIBLE);

            } else if (finalItem_database_lesson.getStatus() == 1) {
                //等待下载、开始下载、正在下载状态
                viewBtn.setVisibility(View.GONE);
                tv_down_status.setVisibility(View.VISIBLE);

            } else if (finalItem_database_lesson.getStatus() == 2) {
                //等待下载、开始下载、正在下载状态
                viewBtn.setVisibility(View.GONE);
                tv_down_status.setVisibility(View.VISIBLE);
            } else if (finalItem_database_lesson.getStatus() == 3) {
                //等待下载、开始下载、正在下载状态
                viewBtn.setVisibility(View.GONE);
                tv_down_status.setVisibility(View.VISIBLE);
            } else {
                viewBtn.setBackgroundResource(R.drawable.course_download);
                tv_down_status.setVisibility(View.GONE);
                viewBtn.setVisibility(View.VISIBLE);
            }
        } else {
            viewBtn.setBackgroundResource(R.drawable.course_download);
            tv_down_status.setVisibility(View.GONE);
            viewBtn.setVisibility(View.VISIBLE);
        }
        //下载完成的条目点击播放视频
        ll_downloadlessonlist_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a tap that comes too soon after the previous one.
                if (OnClickUtill.isFastClick())
                    return;
                // A finished download plays from the local record, but only after an expiry check
                // on its course.
                if (finalItem_database_lesson != null && finalItem_database_lesson.getStatus() == 4) {
                    mListViewDialog.dismiss();
                    Course successCourseByLessonId = lessonManager.getSuccessCourseByLessonId(finalItem_database_lesson.getLessonid());
                    // When no finished course is found for the lesson, the expiry check is skipped
                    // and playback goes ahead.
                    if (successCourseByLessonId != null) {
                        if (Tools.isOutOfDate(successCourseByLessonId.getCourse_date())) {
                            showToastLong("抱歉您的课程已到期，无法继续观看！");
                            return;
                        }
                    }
                    ((CourseDetailWangXiaoAc) mContext).setLocalPlayerData(finalItem_database_lesson);
                    ((CourseDetailWangXiaoAc) mContext).setEndLessonBeanList(list, position);
                } else {
                    mPosition = position;
                    //登陆状态为onLine，反之offline
                    if (UserSPF.getInstance().isLogin()) {
                        // true marks this as an online-play check; the download button passes
                        // false.
                        mPresenter.requestCheckState(item_Lessonbean, true);
                    } else {
                        mPresenter.requestCheckStateNoLogin(item_Lessonbean, true);
                    }
                }
            }
        });
        //下载按钮点击
        ll_downing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (OnClickUtill.isFastClick())
                    return;
                // Unlike a row tap, a finished download played from this button skips the course
                // expiry check.
                if (finalItem_database_lesson != null && finalItem_database_lesson.getStatus() == 4) {
                    mListViewDialog.dismiss();
                    ((CourseDetailWangXiaoAc) mContext).setLocalPlayerData(finalItem_database_lesson);
                } else if (finalItem_database_lesson != null && finalItem_database_lesson.getStatus() != 4) {
                    // Any existing record that isn't finished means the lesson is already queued,
                    // so no second request is sent.
                    showToastShort(mContext.getResources().getString(R.string.already_add_download));
                } else {
                    //请求check是否允许下载
                    mPresenter.requestCheckState(item_Lessonbean, false);
                }

            }
        });

    }

    /**
     * Live status 5 shows the download area; any other value shows the live time and status
     * instead. The method also sets title and status colours, which is why operation calls it
     * after the highlight.
     */
    private void showRightLayout(LessonBean item_lessonbean) {
       if (item_lessonbean.getLiveStatus()==5){
           ll_downing.setVisibility(View.VISIBLE);
           tv_live_time.setVisibility(View.GONE);
           ll_live.setVisibility(View.GONE);
       }else {
           ll_downing.setVisibility(View.GONE);
           tv_live_time.setVisibility(View.VISIBLE);
           ll_live.setVisibility(View.VISIBLE);
           // Multiplying by the long literal makes the product a long, so a seconds value of
           // 1,600,000,000 becomes 1,600,000,000,000 milliseconds without int overflow.
           tv_live_time.setText(Tools.formatDuration(item_lessonbean.getLiveBeginTime()*1000L,item_lessonbean.getLiveEndTime()*1000L,"yyyy.MM.dd HH:mm"));
           tv_live_status.setText(CourseUtils.getLessonStatusString(item_lessonbean.getLiveStatus()));
           // Status 4 hides the status icon and greys out both the status and the title.
           if (item_lessonbean.getLiveStatus()==4){
               iv_live_status.setVisibility(View.GONE);
               tv_live_status.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
               tv_title.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
           }else {
               iv_live_status.setVisibility(View.VISIBLE);
               tv_live_status.setTextColor(mContext.getResources().getColor(R.color.purple_8092ff));
               tv_title.setTextColor(mContext.getResources().getColor(R.color.black_444444));
           }
       }

        // Only statuses 1, 2 and 3 set an icon. For other values the ImageView keeps whatever
        // image it had; it is hidden for 4, and for 5 its layout is gone.
        switch (item_lessonbean.getLiveStatus()) {
            case 1:
                iv_live_status.setImageResource(R.drawable.icon_to_be_live);
                break;
            case 2:
            case 3:
                iv_live_status.setImageResource(R.drawable.icon_living);
                break;
        }
    }

    /**
     * 课程状态检查回调
     *
     * @param isOnlinePlayer 为true时在线播放，反之下载
     */
    @Override
    public void onWangXiaoCheckCourseStateSuccess(LessonBean result, LessonBean item_Lessonbean, boolean isOnlinePlayer) {

        // The result's own status and live status decide the action, not those of the tapped item.
        checkState_LessonBean = result;
        switch (checkState_LessonBean.getStatus()) {
            //可以播放
            case 1:
                // Lesson types 17 and 18 only show a dialog and never play or download here.
                if (checkState_LessonBean.getLessonType() == 17 || checkState_LessonBean.getLessonType() == 18) {
                    if (mOneBtnDialog == null) {
                        mOneBtnDialog = new OneBtnDialog(mContext, null);
                    }
                    mOneBtnDialog.show("直播课程需要去网页端观看的哦！");
                } else {
                    switch (checkState_LessonBean.getLiveStatus()) {
                        case 5:
                            if (isOnlinePlayer) {

                                // Plays when on Wi-Fi or when the Wi-Fi-only setting is off; the
                                // position comes from mPosition, saved at tap time.
                                if (Tools.isWifi(mContext) || !UserSPF.getInstance().isOnlyWiFiPlay()) {//非2/3/4G网络环境
                                    ((CourseDetailWangXiaoAc) mContext).setOnlineSwitchAuditionData(checkState_LessonBean, list, mPosition);
                                } else {
                                    showHintDialog();
                                }
                                // The list dialog is dismissed even when the hint dialog is shown
                                // instead of playing.
                                mListViewDialog.dismiss();
                            } else {
                                // The download path goes ahead only when checkNetwork passes; on
                                // failure checkNetwork has already shown a toast or dialog.
                                if (checkNetwork()) {
                                    ((CourseDetailWangXiaoAc) mContext).inflateIsOk(item_Lessonbean);
                                }
                            }
                            break;
                        case 1:
                            //提醒直播入场时间
                            showToastShort("直播间在课程开始一小时前开放");
                            break;
                        case 2:
                        case 3:
                            ((CourseDetailWangXiaoAc) mContext).setGoToZhiBoJian(checkState_LessonBean);
                            break;
                        // Live status 4 and any value not listed do nothing.
                        case 4:
                            break;
                    }
                }

                break;
            //播放次数大于服务设置的播放次数
            case 2:
                if (mOneBtnDialog == null) {
                    mOneBtnDialog = new OneBtnDialog(mContext, null);
                }
                mOneBtnDialog.show("课件播放次数超限， 请联系客服！");
                break;
            //签署协议弹框
            case 3:

                // The dialog is created once and reused. download also uses this field.
                if (mTwoBtnDialog == null) {
                    // The confirm button opens the agreement screen with the package name and the
                    // package id turned into a string, then closes the dialog.
                    mTwoBtnDialog = new TwoBtnDialog(mContext, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Intent intent = new Intent(mContext, AgreementAc.class);
                            intent.putExtra("packageName", mCourseDetailBean.getPackageName());
                            intent.putExtra("packageId", mCourseDetailBean.getPackageId() + "");
                            mContext.startActivity(intent);
                            mTwoBtnDialog.dismiss();
                        }
                    });
                }
                mTwoBtnDialog.show("嗨，协议还没签吧～", "稍候", "签协议");
                break;
            //过期
            case 4:
                if (mOneBtnDialog == null) {
                    mOneBtnDialog = new OneBtnDialog(mContext, null);
                }
                mOneBtnDialog.show("课程已过期");
                break;
            //无权限
            default:
                if (mOneBtnDialog == null) {
                    mOneBtnDialog = new OneBtnDialog(mContext, null);
                }
                mOneBtnDialog.show("请购买课程后进行在线播放！");
                break;
        }

    }

    @Override
    public void onStudyCheckCourseStateSuccess(LessonBean result) {

    }

    /**
     * Returns false with a toast when there is no connection, and false with a settings dialog
     * when not on Wi-Fi and downloads on 2/3/4G are not allowed; it returns true otherwise.
     */
    private boolean checkNetwork() {
        if (!Tools.isNetworkConnected(mContext)) {
            showToastShort(mContext.getResources().getString(R.string.no_network));
            return false;
        }
        if (!UserSPF.getInstance().isAllowDownloadOn234G() && !Tools.isWifi(mContext)) {
            mWiFiDialog = new TwoBtnDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mWiFiDialog.dismiss();
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent);
                }
            });
            mWiFiDialog.show("提示", mContext.getResources().getString(R.string.download_network_hint));
            return false;
        }
        return true;
    }

    /**
     * Type 1 lessons download at once. Other types first request parameters with the lesson's
     * polyUid, and the download continues in onEventMainThread.
     */
    public void inflateIsOk(LessonBean item_Lessonbean) {
        curItemLessonBean = item_Lessonbean;
        if (item_Lessonbean.getLessonType() == 1) {
            executeDownload();
        } else {
            String polyUid = item_Lessonbean.getPolyUid();
            //参数获取结果通过EBPolyvDownloadInitResult事件返回
            paramsGetUtils.getParams("100016", 2, mCourseDetailBean.getMerchantCode(), polyUid);
        }
    }

    private void executeDownload() {
        // Runs with the current course detail before the lesson is inserted for download.
        lessonManager.getCourse(mCourseDetailBean);

        Lesson l = lessonManager.insertLesson_intoExecute(curItemLessonBean);
        download(l);
    }

    /**
     * Stores the parameters and downloads curItemLessonBean, the lesson set by the latest
     * inflateIsOk call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBPolyvDownloadInitResult polyvDownloadInitResult) {
        initBean = polyvDownloadInitResult.getParamsInitBean();
        executeDownload();
    }

    /*
     *关闭提示框，刷新列表并开始下载
     *@param l 课程
     * */
    private void download(final Lesson l) {
        // The same field holds the agreement dialog, so it is cancelled only if it was ever
        // created.
        if (mTwoBtnDialog != null) {
            mTwoBtnDialog.cancel();
        }
        // Rebinding lets the rows read the newly inserted record and switch to the status text.
        notifyDataSetChanged();
        excuteDownLoad(l);
    }

    private void excuteDownLoad(Lesson l) {
        // A false result means the download limit is reached. The toast quotes the limit, for
        // example 3 from the settings, and the inserted record is left as it is.
        boolean flag = downloadManager.getDownloadStatue(l.get_id());
        if (!flag) {
            showToastShort("同时只能下载" + UserSPF.getInstance().getDownloadCount() + "个课件");
            return;
        }
        // Status 3 is set on both the object and the stored record before the download starts.
        l.setStatus(3);
        downloadManager.updateStatus(3, l.get_id());
        // Type 1 goes to executeCCVid and type 2 to executePyVid with initBean; any other type
        // stays at status 3 and no download call is made.
        switch (l.getType()) {
            case 1:
                downloadManager.executeCCVid(l);
                break;
            case 2:
                downloadManager.executePyVid(l, initBean);
                break;
        }
    }

    private void showHintDialog() {
        if (mHintDialog == null) {
            mHintDialog = new TwoBtnDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHintDialog.dismiss();
                    //打开设置页进行修改
                    Intent intent = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
        // Checking isShowing stops the same dialog from being shown again while it is already
        // open.
        if (!mHintDialog.isShowing()) {
            mHintDialog.show("您当前设置不允许在2/3/4G网络环境下观看视频，是否前去修改？", "取消", "确定");
        }
    }

    /**
     * Empty, so a plain success result has no effect on the list.
     */
    @Override
    public void onSuccess(Object result) {

    }
}
