/*
 * Shows the study records saved on the device for one course package and lets the user replay any
 * of them. The package id comes from the Course passed in the intent, and the local record store
 * is queried by that id. Tapping a row plays the lesson from local storage when it is found there.
 * Otherwise, depending on the network type and the Wi-Fi-only setting, it asks the presenter to
 * check the lesson online; the answer arrives in onStudyCheckCourseStateSuccess, which either
 * opens the player room or shows why playback is refused. On leaving, the screen returns a result
 * code and whether any row was tapped.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.OneBtnDialog;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.manager.RecordManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.myself.setting.SettingActivity;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.logic.KaoYanAddStudyRecordLogic;
import com.cyrevo.kaoyan.video.MyVideoDec;
import com.cyrevo.kaoyan.videoplayer.VideoPlayerActivity;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.module.course.model.PlayParam;
import com.cyrevo.module.course.model.RoomBean;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.Lesson;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.Record;
import com.cyrevo.network_mvp.childmvp.presenter.CheckCourseStatePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICheckCourseStateView;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CourseRecordLessonActivity extends BaseActivity<CheckCourseStatePresenter> implements ICheckCourseStateView {

    /**
     * Result code sent when the user leaves the empty state through tv_go. No extras are attached.
     */
    public static final int RESULT_CODE_NO_DATA = 2;
    /**
     * Result code set by backEvent, on the toolbar back button or any key press. It carries the
     * is_click_item flag.
     */
    public static final int RESULT_CODE_UPDATE_TIME = 3;
    public NBSTraceUnit _nbs_trace;
    private RecordManager recordManager;
    private LessonManager lessonManager;
    private MyCourseAdapter adapter;
    private MyVideoDec vd;
    private Bundle bundle_result_bean;
    private int mPackageId;
    /**
     * Replaced wholesale by getStudyRecord. A row position in the list view indexes straight into
     * this list, so the adapter and the click handler must share the same instance.
     */
    private List<Record> mStudyRecord = new ArrayList<Record>();
    /**
     * Record of the most recently tapped row; it stays set after the click handler returns.
     */
    private Record curRecord;
    private OneBtnDialog mOneBtnDialog;
    /**
     * Set when any row is tapped and never reset here, so the result tells the caller whether
     * playback was attempted.
     */
    private boolean mIsClickItem = false;

    @Override
    protected CheckCourseStatePresenter createPresenter() {
        return new CheckCourseStatePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();

        recordManager = new RecordManager(this);
        lessonManager = new LessonManager(this);
        // The decoder is only used by DecryptTask. If construction throws, vd stays null and the
        // error is only printed.
        try {
            vd = new MyVideoDec(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Requires the launching intent to carry a Course under "recommand_course_news_object".
        // The whole screen is keyed to that object's id.
        bundle_result_bean = getIntent().getExtras();
        final Course mRecommandCourse = (Course) bundle_result_bean
                .getSerializable("recommand_course_news_object");
        mPackageId = mRecommandCourse.get_id();
        custom_tool_bar.setTitleText(mRecommandCourse.getPackagename());
        // Must run after mPackageId is set, because records are looked up by it.
        getStudyRecord();
        no_data_img.setImageResource(R.drawable.listen_record_pic);
        no_data_tv.setText("竟然还没开始学习?");

        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tells the caller there were no records, then closes.
                setResult(RESULT_CODE_NO_DATA);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        custom_tool_bar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // backEvent sets the result before finish, so the caller receives is_click_item.
                backEvent();
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * With at least one record it builds the adapter, the divider and the click handler. With none
     * it only shows the empty-state layout, and the list never gets an adapter.
     */
    private void getStudyRecord() {
        mStudyRecord = recordManager.getlistByCourseId(mPackageId);
        if (mStudyRecord.size() != 0) {
            adapter = new MyCourseAdapter(mStudyRecord, this, R.layout.item_study_record);
            swipe_target.setDivider(new ColorDrawable(getResources().getColor(R.color.grey_cccccc)));
            swipe_target.setDividerHeight(1);
            swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // Held in a field so that the button listener, created in the same expression, can
                // dismiss this dialog.
                private TwoBtnDialog twoBtnDialog;

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    NBSActionInstrumentation.onItemClickEnter(view, i, this);
                    mIsClickItem = true;
                    curRecord = mStudyRecord.get(i);
                    final int lessonid = curRecord.getLesson_id();
                    final int courseid = curRecord.getCourse_id();
                    // Local lookup by lesson id. A non-null lesson means the courseware is on the
                    // device, so no network check is made.
                    Lesson curLesson = lessonManager.get(curRecord.getLesson_id());
                    if (curLesson != null) {
                        playingLocalLesson(curLesson);
                    } else {
                        // Decision order: with no network, only a toast is shown. On Wi-Fi the
                        // online check starts at once. On mobile data the check also starts,
                        // unless the Wi-Fi-only setting is on; then the dialog is shown and
                        // nothing is requested. For example, mobile data with Wi-Fi-only off goes
                        // straight to TryplayingLesson.
                        if (!Tools.isNetworkConnected(BaseActivity.getCurrentActivity())) {
                            showToastShort("课件不存在!请联网后下载或在线观看!");
                        } else {
                            if (Tools.isWifi(getCurrentActivity())) {
                                TryplayingLesson(lessonid, courseid);
                            } else {
                                twoBtnDialog = new TwoBtnDialog(BaseActivity.getCurrentActivity(), new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        NBSActionInstrumentation.onClickEventEnter(view, this);
                                        twoBtnDialog.dismiss();
                                        // The dialog's button only opens SettingActivity; playback
                                        // is not started from this listener.
                                        Intent intent = new Intent(BaseActivity.getCurrentActivity(), SettingActivity.class);
                                        getCurrentActivity().startActivity(intent);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                                if (UserSPF.getInstance().isOnlyWiFiPlay()) {
                                    twoBtnDialog.show("正在手机流量下观看视频", "取消", "确定手机流量下观看视频?");
                                } else {
                                    TryplayingLesson(lessonid, courseid);
                                }
                            }
                        }
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });

            swipe_target.setAdapter(adapter);
        }
        else
            rl_no_data.setVisibility(View.VISIBLE);
    }


    /**
     * The caller passes the record's course id as packageid. The answer comes back asynchronously
     * through onStudyCheckCourseStateSuccess, since the presenter was created with this activity
     * as its view.
     */
    private void TryplayingLesson(int lessonid, int packageid) {
        mIsClickItem = true;
        //请求
        mPresenter.requestDifferCheckState(lessonid, packageid);
    }

    /**
     * Playback is refused only when a course is found for the lesson and Tools.isOutOfDate reports
     * its date as past. When no course is found, the lesson plays anyway.
     */
    public void playingLocalLesson(Lesson less) { //播放本地的课程
        Course course = lessonManager.getSuccessCourseByLessonId(less.getLessonid());
        if (course != null) {
            // 判断一下课程是否过期了，过期了就提示
            if (Tools.isOutOfDate(course.getCourse_date())) {
                showToastLong("抱歉您的课程已到期，无法继续观看！");
                return;
            }
        }
        //播放之前先添加到学习记录
        KaoYanAddStudyRecordLogic.addToStudyRecord(getCurrentActivity(), less);
        CoursePlayerRoomAc.startActivityForLesson(CourseRecordLessonActivity.this, less);
    }

    @Override
    public void onStudyCheckCourseStateSuccess(final LessonBean bean) {
        //status: 1:成功播放，2:次数超过限制，3：没有签署协议，4：课程失效
        switch (bean.getStatus()) {
            case 1:
                startRoomActivity(bean);
                break;
            case 2:
                showToastShort("课件播放次数超限， 请联系客服！");
                break;
            case 4:
                // The one-button dialog is created lazily on the first expiry and reused after
                // that.
                if (null == mOneBtnDialog)
                    mOneBtnDialog = new OneBtnDialog(this, null);
                mOneBtnDialog.show("课程已过期");
                break;
            case 3:
                showToastShort("请登录网站，签署协议后播放！");
                break;
            // Any status outside 1 to 4 falls here, including zero or negative values.
            default:
                showToastShort("请购买课程后进行在线播放！");
                break;
        }
    }

    /**
     * Lesson type picks which vid/uid pair fills PlayParam and how the player configuration is
     * prepared. For a type other than 1 or 2, PlayParam gets no vid or uid, yet the room is still
     * started.
     */
    private void startRoomActivity(LessonBean bean) {
        RoomBean roombean = new RoomBean();
        roombean.setName(bean.getLessonName());
        roombean.setCompanion(bean.getLessonType());
        PlayParam param = new PlayParam();
        switch (bean.getLessonType()) {
            case 1:
                param.setVid(bean.getCCVid());
                param.setUid(bean.getCCUid());
                // Stores the app key under the CC uid through UserSPF.setPlayerParams.
                UserSPF.getInstance().setPlayerParams(bean.getCCUid(), bean.getCcappKey());
                break;
            case 2:
                param.setVid(bean.getPolyVid());
                String uid_poly = bean.getPolyUid();
                if (uid_poly != null && !uid_poly.isEmpty()) {
                    // A stored config is split on commas into the account array; for example
                    // "a,b,c" gives three entries. A null config, or a null or empty uid, falls
                    // back to the default configuration.
                    String config = UserSPF.getInstance().getPlayerParams(uid_poly);
                    if (config != null) {
                        String[] config_array = config.split(",");
                        MyApp.getInstance().setMoreAccount_array(config_array);
                    } else {
                        MyApp.getInstance().setConfig_default();
                    }
                } else {
                    MyApp.getInstance().setConfig_default();
                }
                break;
        }
        roombean.setParam(param);
        CoursePlayerRoomAc.startActivityForRoomBean(CourseRecordLessonActivity.this, roombean);
    }

    /**
     * Opens VideoPlayerActivity with the decrypted URI under "playingUri". It is reached only from
     * DecryptTask.onPostExecute.
     */
    private void playingDecrpyLesson(String uri) { //播放网络解密课程
        Intent intent = new Intent(CourseRecordLessonActivity.this, VideoPlayerActivity.class);
        intent.putExtra("playingUri", uri);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        backEvent();
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The caller reads is_click_item from this intent to learn whether a row was opened.
     */
    private void backEvent() {
        Intent intent = new Intent();
        intent.putExtra("is_click_item", mIsClickItem);
        setResult(RESULT_CODE_UPDATE_TIME, intent);
    }

    /**
     * Decrypts a video path off the main thread. onPreExecute shows a progress dialog, and
     * doInBackground returns the decrypted URI, or "" if any exception is thrown. onPostExecute
     * dismisses the dialog, then either plays the URI or shows a deleted-courseware alert.
     */
    private class DecryptTask extends AsyncTask<String, Long, String> {

        private ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(final String strUri) {
            // The dialog is dismissed in both outcomes, before either the alert or the player
            // opens.
            mProgressDialog.dismiss();
            mProgressDialog = null;

            if (strUri.equals("")) {
                Resources res = getResources();
                AlertDialog.Builder builder = new AlertDialog.Builder(CourseRecordLessonActivity.this);
                builder.setTitle("提示");
                builder.setMessage("该课件已被删除！");
                builder.setPositiveButton(res.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            } else {
                playingDecrpyLesson(strUri);
            }
        }

        @Override
        protected void onPreExecute() {
            Resources res = getResources();
            // Indeterminate (true) and not cancelable (false), so the user waits until
            // onPostExecute.
            mProgressDialog = ProgressDialog.show(CourseRecordLessonActivity.this,
                    res.getString(R.string.video_title), res.getString(R.string.video_message),
                    true, false);
        }

        @Override
        protected String doInBackground(String... prarms) {
            String strUri = "";
            try {
                // If vd failed to construct in initView, this call throws, and the caught
                // exception leaves "" as the result.
                strUri = vd.DecryptVideo(prarms[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return strUri;
        }

    }

    /**
     * ListView的Adapter
     */

    public class MyCourseAdapter extends BaseAdapter<Record> {

        public MyCourseAdapter(List<Record> mData, Context mContext, int mViewResLayout) {
            super(mData, mContext, mViewResLayout);
        }

        @Override
        public void operation(ViewGroup conve, ViewHolder vh, Record t, int position) {
            // A new formatter is made for each row, and it formats in the device's default time
            // zone.
            SimpleDateFormat sdfdaily = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getDate() is taken as milliseconds since the epoch. For example, 86400000 prints as
            // 1970-01-02 00:00:00 in a UTC zone.
            Date time = new Date(t.getDate());
            vh.setText(R.id.tv_title, t.getName())
                    .setText(R.id.tv_history_time, "历史时间：" + sdfdaily.format(time));

        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class's setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
        // Start is reported before super.onStart, and stop is likewise reported before
        // super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_study_record;
    }

    /**
     * These fields are assigned by CourseRecordLessonActivity_ViewBinding, so they must stay
     * non-private.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    @BindView(R.id.no_data_img)
    ImageView no_data_img;

    @BindView(R.id.no_data_tv)
    TextView no_data_tv;

    @BindView(R.id.tv_go)
    TextView tv_go;


    @BindView(R.id.custom_tool_bar)
    CustomToolBar custom_tool_bar;

    @BindView(R.id.swipe_target)
    ListView swipe_target;

    @Override
    public void onWangXiaoCheckCourseStateSuccess(LessonBean lessonBean, LessonBean lessonBean1, boolean isOutOfPeriod) {

    }

}
