/*
 * Lists courses whose lessons are stored on the device in an expandable list, one group per course
 * and one child row per lesson, and opens the player for a tapped lesson unless its course has
 * expired. A Lesson passed in the launch extras is queued for download straight away in initData.
 * getCourse reloads both the course list and the count of lessons still downloading; it runs in
 * every onResume and whenever an EBRefreshDownload event with its refresh flag set arrives on the
 * main thread. The nested CourseAdapter reads lessons through the activity's lessonManager, which
 * getCourse creates before it hands the adapter any courses. Tracing calls wrap the lifecycle and
 * input callbacks.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.manager.DownloadManager;
import com.cyrevo.kaoyan.manager.EBRefreshDownload;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.FastClick;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.CoursePlayerRoomAc;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.Lesson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements View.OnClickListener only for the download-manager banner registered in initView; the
 * toolbar's right text uses its own listener to open the same manager screen.
 */
public class MyCourseDownLoadActivity extends BaseActivity<BasePresenter> implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private final int REQUEST_STORAGE = 110;
    @BindView(R.id.customtool_bar)
    CustomToolBar customtool_bar;
    @BindView(R.id.expandableCourseListView)
    ExpandableListView mExpendListView;
    @BindView(R.id.download_manager_layout)
    RelativeLayout mDownLoadManagerLayout;
    @BindView(R.id.tv_downing_count)
    TextView downingCountView;
    @BindView(R.id.state_view_list)
    StateView stateView;
    /**
     * Created anew on every getCourse and excuteDownLoad call; CourseAdapter reads lessons through
     * this field rather than keeping its own copy.
     */
    private LessonManager lessonManager;
    private CourseAdapter courseAdapter;
    /**
     * Set only when a download is started from the launch extras; the adapter takes its own
     * reference from DownloadManager.getInstance.
     */
    private DownloadManager downloadManager;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_mydownload;
    }

    @Override
    public void initView() {
        super.initView();
        // Registered here and unregistered in onDestroy, so onEventMainThread refresh events are
        // received for the whole life of the screen.
        EventBus.getDefault().register(this);
        // Hands the bound StateView to the base class field that getCourse uses to switch between
        // the list content and the empty state.
        mStateViewInView = stateView;
        customtool_bar.setRightTextClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startActivity(new Intent(MyCourseDownLoadActivity.this, CourseDownloadMangaerActivity.class));
            }
        });
        // The adapter starts with an empty group list; getCourse fills it through setData.
        courseAdapter = new CourseAdapter(this, mExpendListView);
        mExpendListView.setAdapter(courseAdapter);
        mDownLoadManagerLayout.setOnClickListener(this);
        // Child taps open the lesson player; FastClick filters out a second tap that comes too
        // soon, and returning false leaves the list's default click handling in place.
        mExpendListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int j, long l) {
                if (!FastClick.isFastDoubleClickTwo()) {
                    intentPlayer(i, j);
                }
                return false;
            }
        });
        // Requests READ_EXTERNAL_STORAGE through the base class's checkPermissions.
        isCheckPermission();
    }

    @Override
    public void initData() {
        super.initData();
        // When the launch intent carries extras, the Lesson stored under the key "Lesson" is
        // queued for download immediately.
        Bundle bundle = getIntent().getExtras();
        if (bundle !=null){
            Lesson lesson = (Lesson) bundle.getSerializable("Lesson");
            excuteDownLoad(lesson);
        }
    }

    /**
     * Starts downloading one lesson: type 1 goes to executeCCVid and type 2 to executePyVid, each
     * after the lesson object and its stored record are set to status 3; any other type starts
     * nothing.
     */
    private void excuteDownLoad(Lesson lesson) {
        lessonManager = new LessonManager(this);
        downloadManager = DownloadManager.getInstance(getApplicationContext());
        boolean downloadStatue = downloadManager.getDownloadStatue(lesson.get_id().intValue());
        // getDownloadStatue only decides whether to show a toast telling the user how many lessons
        // may download at once (the count from UserSPF); the switch below runs either way.
        if (!downloadStatue)
            showToastShort("同时只能下载" + UserSPF.getInstance().getDownloadCount() + "个课件");
        switch (lesson.getType()) {
            case 1:
                lesson.setStatus(3);
                downloadManager.updateStatus(3, lesson.get_id().intValue());
                downloadManager.executeCCVid(lesson);
                break;
            case 2:
                lesson.setStatus(3);
                downloadManager.updateStatus(3, lesson.get_id().intValue());
                downloadManager.executePyVid(lesson);
                break;
        }
    }


    @Override
    public void initListener() {
        super.initListener();

    }

    private void isCheckPermission() {

        checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Group position i selects the course and child position j the lesson; if Tools.isOutOfDate
     * reports the course date as passed, a long toast says the course has expired and nothing
     * opens, otherwise CoursePlayerRoomAc starts for the lesson.
     */
    private void intentPlayer(int i, int j) {
        Course course = courseAdapter.getGroup(i);
        if (Tools.isOutOfDate(course.getCourse_date())) {// 过期
            showToastLong("抱歉您的课程已到期，无法继续观看！");
        } else {
            Lesson lesson = (Lesson) courseAdapter.getChild(i, j);
            CoursePlayerRoomAc.startActivityForLesson(this, lesson);
        }
    }


    /**
     * Rebuilds the screen from stored data: listMyNew gives the lessons still downloading and
     * getSuccessCourse the courses with downloaded lessons.
     */
    private void getCourse() {
        lessonManager = new LessonManager(this);
        List<Course> courses = lessonManager.getSuccessCourse();//加载已下载的课程
        List<?> lessonBeans = lessonManager.listMyNew();
        // With lessons in progress the banner shows their count, for 2 lessons "有2个课程正在下载"; with
        // none it is hidden.
        if (lessonBeans != null && lessonBeans.size() > 0) {
            downingCountView.setText("有" + lessonBeans.size() + "个课程正在下载");
            mDownLoadManagerLayout.setVisibility(View.VISIBLE);//如果有正在下载的课程 显示下载管理
        } else {
            mDownLoadManagerLayout.setVisibility(View.GONE);
        }
        // With courses present, every group is collapsed first and the adapter receives the whole
        // course list once any course has at least one stored lesson; with none, the list is
        // hidden and the StateView shows the empty image and message.
        if (courses != null && courses.size() != 0) { // 如果不为空
            mExpendListView.setVisibility(View.VISIBLE);
            for (int i = 0; i < courses.size(); i++) {
                mExpendListView.collapseGroup(i);
                List<Lesson> lessons = lessonManager.findByCid(courses.get(i).get_id());
                if (lessons != null && !lessons.isEmpty()) {
                    courseAdapter.setData(courses);
                }
            }
            mStateViewInView.showContent();
        } else {
            mExpendListView.setVisibility(View.GONE);//无数据时
            mStateViewInView.showEmpty(R.drawable.no_downloading_video,
                    getResources().getString(R.string.my_download_no_data_new), "");
        }
    }

    /**
     * Concatenates three strings and colours them by offset: the first and third in grey_666666,
     * the middle in toolbar_bg. For "有", "3", "个" the spans cover [0,1), [1,2) and [2,3);
     * SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at a segment's start take that segment's colour.
     */
    private SpannableString getSpanString(String content1, String content2, String content3) {
        SpannableString spanContent;
        spanContent = new SpannableString(content1 + content2 + content3);
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.grey_666666));
        spanContent.setSpan(span1, 0, content1.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.toolbar_bg));
        spanContent.setSpan(span2, content1.length(), content1.length() + content2.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span3 = new ForegroundColorSpan(getResources().getColor(R.color.grey_666666));
        spanContent.setSpan(span3, content1.length() + content2.length(), content1.length() + content2.length() + content3.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanContent;
    }

    /**
     * Tracing starts before super.onCreate and ends after it, so the recorded creation interval
     * includes the base class's setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Start and restart bracket their super calls with begin and end tracing calls; onStop reports
     * the stop before calling super.
     */
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Unregistering here keeps refresh events from reaching a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reloads the lists every time the screen comes to the foreground, so downloads that finished
     * while another screen was in front appear on return.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        getCourse();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Only the download-manager banner is routed here; the enter and exit tracing calls bracket
     * the switch.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vid = v.getId();
        switch (vid) {
            case R.id.download_manager_layout:
                startActivity(new Intent(MyCourseDownLoadActivity.this, CourseDownloadMangaerActivity.class));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 刷新数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBRefreshDownload refreshDownload) {
        // Null events and events whose refresh flag is false are ignored.
        if (refreshDownload != null && refreshDownload.isRefresh()) {
            getCourse();
        }
    }

    /**
     * Groups come from the course list given to setData; children are fetched from the activity's
     * lessonManager by course id on every call. The children field is overwritten by each
     * getChildrenCount and getChild call, so it holds only the lessons of the last course queried.
     */
    private class CourseAdapter extends BaseExpandableListAdapter {
        public List<Course> group = new ArrayList<>();
        public List<Lesson> children;
        public DownloadManager downloadManager;
        public MyCourseDownLoadActivity context;

        /**
         * Constructor used by initView; the group list starts empty until setData fills it.
         */
        public CourseAdapter(MyCourseDownLoadActivity context, ExpandableListView viewById) {
            this.context = context;
            downloadManager = DownloadManager.getInstance(getApplicationContext());
            mExpandableListView = viewById;
        }

        public boolean isExpand;

        ExpandableListView mExpandableListView;

        /**
         * Takes the passed list object as the group list itself, so a later setData clears and
         * refills that same list.
         */
        public CourseAdapter(List<Course> all, MyCourseDownLoadActivity context, ExpandableListView viewById) {
            this.group = all;
            this.context = context;
            downloadManager = DownloadManager.getInstance(getApplicationContext());
            mExpandableListView = viewById;
        }

        /**
         * Clears, copies the given courses in and redraws; null or empty input leaves the list
         * empty.
         */
        public void setData(List<Course> all) {
            group.clear();
            if (all != null && !all.isEmpty()) {
                group.addAll(all);
            }
            notifyDataSetChanged();
        }

        @Override
        public Course getGroup(int groupPosition) {
            Course course = group.get(groupPosition);
            if (group == null) {
                return null;
            } else if (group.size() == 0) {
                return null;
            }
            if (group.size() <= groupPosition) {
                return null;
            }
            return group.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            if (group != null && group.size() > 0) {
                return group.size();
            }
            return 0;
        }

        /**
         * Ids are just positions, which matches hasStableIds returning false.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        /**
         * Queries lessonManager on each call; a missing course or one whose id is 0 counts as
         * having no lessons. getGroupView also calls this for its downloaded count.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
            Course group = getGroup(groupPosition);
            if (group == null) {
                return 0;
            }
            if (group.get_id().intValue() == 0) {
                return 0;
            }
            children = lessonManager.findByCid(group.get_id());
            if (children != null && children.size() > 0) {
                return children.size();
            }
            return 0;
        }

        /**
         * Looks the lessons up again by course id instead of reusing the list from
         * getChildrenCount.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {

            Course group = getGroup(groupPosition);
            if (group == null) {
                return null;
            }
            children = lessonManager.findByCid(group.get_id());
            if (children.size() == 0) {
                return null;
            }
            if (children.size() < childPosition) {
                return null;
            }
            return children.get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Reuses the GroupHolder tagged on a recycled convertView. The arrow drawable follows
         * isExpanded, the count text reads "3课时已下载" for three stored lessons, and
         * GlideUtils.display loads the course image with course_small_place passed for both
         * fallback images.
         */
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mydownload_group, null);
                groupHolder = new GroupHolder();
                groupHolder.iv_title = (ImageView) convertView.findViewById(R.id.iv_title);
                groupHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                groupHolder.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
                groupHolder.tv_downloaded_count = (TextView) convertView.findViewById(R.id.tv_downloaded_count);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            Course group = this.group.get(groupPosition);
            if (isExpanded) {
                groupHolder.iv_icon.setBackgroundResource(R.drawable.small_closed);
            } else {
                groupHolder.iv_icon.setBackgroundResource(R.drawable.small_down);
            }
            groupHolder.tv_downloaded_count.setText(this.getChildrenCount(groupPosition) + "课时已下载");
            groupHolder.tv_title.setText(group.getPackagename() + "");

            GlideUtils.display(context, group.getImgpath(), (ImageView) convertView.findViewById(R.id.iv_title), R.drawable.course_small_place, R.drawable.course_small_place);
            return convertView;
        }

        /**
         * Inflates or reuses a ChildHolder and shows the name of the lesson returned by getChild.
         */
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
            ChildHolder childHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_mydownload_child, null);
                childHolder = new ChildHolder();
                childHolder.id_treenode_label = (TextView) convertView.findViewById(R.id.id_treenode_label);

                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            Lesson lesson = (Lesson) getChild(groupPosition, childPosition);
            childHolder.id_treenode_label.setText(lesson.getName());

            return convertView;
        }

        /**
         * Returning true is what lets the child click listener set in initView fire.
         */
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        /**
         * Row views cached as the view tag, so findViewById runs only when a row is first
         * inflated.
         */
        class GroupHolder {
            ImageView iv_icon, iv_title;
            TextView tv_title, tv_downloaded_count;
        }

        class ChildHolder {
            TextView id_treenode_label;
        }

    }
}
