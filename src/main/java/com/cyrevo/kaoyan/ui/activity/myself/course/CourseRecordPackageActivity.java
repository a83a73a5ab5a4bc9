/*
 * Shows the user's courses as a list on a listening-record screen, with each row labelled by the
 * time of that course's last stored record. initView fills the list from the locally stored course
 * list when that list has entries; otherwise it asks the presenter for the course list. On success
 * the response goes to ClassListTask, and the local list is read again. Tapping a row opens
 * CourseRecordLessonActivity for that course with a request code. onActivityResult then either
 * closes this screen or redraws the rows, depending on the result code. Rows read records through
 * the RecordManager created in initView before any list is bound.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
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
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.async.ClassListTask;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.manager.RecordManager;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.Course;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.Record;
import com.cyrevo.network_mvp.childmvp.presenter.CoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICourseView;

import java.sql.Date;
import java.util.List;

/**
 * 听课记录页面
 */

public class CourseRecordPackageActivity extends BaseActivity<CoursePresenter> implements ICourseView {

    public NBSTraceUnit _nbs_trace;
    /**
     * Created on the first non-empty setData call only; later calls just notify it, so it keeps
     * showing the list it was built with.
     */
    private MyCourseAdapter adapter;
    /**
     * Assigned in initView before setData can run; the adapter queries it once per bound row.
     */
    private RecordManager recordManager;
    /**
     * Root frame found in injectTarget and handed back to the base class.
     */
    FrameLayout fl_study_record;
    /**
     * Tags the lesson-screen launch so that onActivityResult reacts only to results coming back
     * from it.
     */
    private static final int REQUEST_CODE_RECORD = 1;

    /**
     * These view fields are filled by CourseRecordPackageActivity_ViewBinding and nulled again on
     * unbind.
     */
    @BindView(R.id.custom_tool_bar)
    CustomToolBar custom_tool_bar;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.no_data_img)
    ImageView no_data_img;
    @BindView(R.id.no_data_tv)
    TextView no_data_tv;
    @BindView(R.id.tv_go)
    TextView tv_go;
    @BindView(R.id.swipe_target)
    ListView swipe_target;

    @Override
    protected View injectTarget() {
        fl_study_record = (FrameLayout) findViewById(R.id.fl_study_record);
        return fl_study_record;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        custom_tool_bar.setTitleText("听课记录");
        recordManager = new RecordManager(this);
        no_data_img.setImageResource(R.drawable.listen_record_pic);
        no_data_tv.setText("竟然还没开始学习?");
        // The button on the empty-state view only closes this screen.
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Each getMyCoursesFromLocal call builds a new LessonManager and reads storage, so this
        // condition can read the store up to three times; the remote request is made only when
        // that read yields null or an empty list.
        if (getMyCoursesFromLocal() != null && !getMyCoursesFromLocal().isEmpty()) {
            setData(getMyCoursesFromLocal());
        } else {
            // The answer arrives in onGetMyCourseSuccess.
            mPresenter.getMyCourse(1, 300);
        }
    }

    /**
     * A fresh LessonManager is made on every call rather than kept in a field.
     */
    private List<Course> getMyCoursesFromLocal() {
        return new LessonManager(this).getMyCourse();
    }

    /**
     * The first non-empty list creates the adapter and the row click listener. Any later non-empty
     * list only calls notifyDataSetChanged, which redraws from the list the adapter was created
     * with. An empty list shows the no-data view.
     */
    private void setData(final List<Course> myCourses) {
        if (myCourses.size() != 0) {
            if (adapter == null) {
                adapter = new MyCourseAdapter(myCourses, getCurrentActivity(), R.layout.item_mycourse);
                // The listener captures myCourses from the call that created the adapter, so
                // position i indexes the same list the adapter draws.
                swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        NBSActionInstrumentation.onItemClickEnter(view, i, this);
                        Course course = myCourses.get(i);
                        Intent intent = new Intent(BaseActivity.getCurrentActivity(), CourseRecordLessonActivity.class);
                        Bundle bnd = new Bundle();
                        // The course goes to the lesson screen as a Serializable under this key,
                        // which the receiving screen must read with the same key.
                        bnd.putSerializable("recommand_course_news_object", course);
                        intent.putExtras(bnd);
                        startActivityForResult(intent, REQUEST_CODE_RECORD);
                        NBSActionInstrumentation.onItemClickExit();
                    }
                });
                swipe_target.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
        // Only the empty case touches the no-data view; a later non-empty list does not hide it
        // again.
        if (myCourses.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_study_record;

    }

    /**
     * Result code 2 from the lesson screen closes this screen as well. Result code 3 with
     * is_click_item set to true redraws the rows so the last-record times are read again. Any
     * other code, or any other request code, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RECORD) {
            if (resultCode == 2)
            {
                finish();
            } else if (resultCode == 3 && data.getBooleanExtra("is_click_item", false)) {
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * A non-empty response is passed to ClassListTask together with the current network state, and
     * then the list is re-read from local storage. An empty response shows the no-data view
     * instead.
     */
    @Override
    public void onGetMyCourseSuccess(List<CourseDetailBean> o) {
        if (o.size() != 0) {
            new ClassListTask(Tools.isNetworkConnected(this), this, o);
            setData(getMyCoursesFromLocal());
        } else {
            rl_no_data.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Tracing starts before super.onCreate, so the base class setup falls inside the trace.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * These three callbacks are required by ICourseView but do nothing here; only the course-list
     * callback is used.
     */
    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean o) {

    }

    @Override
    public void onGetLessonListSuccess(List<LessonBean> o) {

    }

    @Override
    public void onGetTryLessonSuccess(LessonBean o) {

    }

    @Override
    public boolean onKeyDown(int i, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(i, getClass().getName());
        return super.onKeyDown(i, event);
    }

    /**
     * Like onResume and onStart, this wraps the super call in instrumentation begin/end hooks and
     * leaves all behaviour to the base class.
     */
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Binds item_mycourse rows: the cover image with rounded corners of dim15, the package name,
     * and the latest record time; the time icon is always hidden.
     */
    public class MyCourseAdapter extends BaseAdapter<Course> {

        public MyCourseAdapter(List<Course> mData, Context mContext, int mViewResLayout) {
            super(mData, mContext, mViewResLayout);
        }

        @Override
        public void operation(ViewGroup convertView, ViewHolder vh, Course course, final int position) {
            ImageView iv_pic = (ImageView) (vh.findViewById(R.id.iv_pic));
            TextView tv_title = (TextView) (vh.findViewById(R.id.tv_title));
            TextView tv_time = (TextView) (vh.findViewById(R.id.tv_time));
            ImageView iv_time_logo = (ImageView) vh.findViewById(R.id.iv_time_logo);
            iv_time_logo.setVisibility(View.GONE);
            GlideUtils.display(mContext, course.getImgpath(), iv_pic, mContext.getResources().getDimensionPixelSize(R.dimen.dim15));
            tv_title.setText(course.getPackagename());
            // The id comes from mData at this position, the same element as course, and is the key
            // used to look up that course's records.
            int myPau = mData.get(position).get_id();
            List<Record> records = recordManager.getlistByCourseId(myPau);
            if (records != null && records.size() > 0) {
                // the last record of the course is shown as its latest listening time
                Record record = records.get(records.size() - 1);
                // The long returned by getDate is wrapped in java.sql.Date, whose text form is a
                // yyyy-mm-dd date with no time of day.
                tv_time.setText("时间：" + new Date(record.getDate()));
            } else {
                // A course with no records gets an empty time line.
                tv_time.setText("");
            }
        }
    }
}
