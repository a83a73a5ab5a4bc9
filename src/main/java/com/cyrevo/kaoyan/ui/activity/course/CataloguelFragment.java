/*
 * Shows a course's module tree and, when a leaf is tapped, asks the presenter for that node's
 * lessons and lists them in a dialog. setCourseDetailBeanData must run first, since it builds the
 * tree adapter and attaches the click listener. The presenter then calls onGetLessonListSuccess.
 * That method finds the most recently watched lesson from local records and passes it, with the
 * lessons, to a LessonAdapter shown in one reused ListViewDialog. The host activity must implement
 * Callback, and EBRefreshDownload events on the EventBus redraw the open dialog's list.
 */
package com.cyrevo.kaoyan.ui.activity.course;

import android.app.Activity;
import android.widget.ListView;

import butterknife.BindView;

import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.manager.EBRefreshDownload;
import com.cyrevo.kaoyan.manager.RecordManager;
import com.cyrevo.kaoyan.ui.adapter.course.LessonAdapter;
import com.cyrevo.kaoyan.ui.adapter.course.SimpleTreeAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.widgets.ListViewDialog;
import com.cyrevo.kaoyan.widgets.treeview.Node;
import com.cyrevo.kaoyan.widgets.treeview.TreeListViewAdapter;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.model.Record;
import com.cyrevo.network_mvp.childmvp.presenter.CoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICourseView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CataloguelFragment extends BaseFragment<CoursePresenter> implements ICourseView {
    @BindView(R.id.lv)
    ListView mTree;
    /**
     * Built from the course modules in setCourseDetailBeanData; null until that call succeeds.
     */
    private TreeListViewAdapter mAdapter;
    private int mPackageId;
    /**
     * Name of the last tapped leaf, used as the dialog title when its lessons arrive.
     */
    private String NodeName = "";
    public LessonAdapter lessonAdapter;
    public ListViewDialog mListviewDialog;
    private CourseDetailBean mCourseDetailBean;
    private Callback mCallback;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_cataloguel;
    }

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected void loadData() {
        // Subscribes this fragment to EventBus; onDestroy removes the subscription.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that does not implement Callback is rejected at attach time, so
        // onGetLessonListSuccess can call mCallback without a null check.
        if (activity instanceof CataloguelFragment.Callback) {
            mCallback = (Callback) activity;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新列表
     *
     * @param eb
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBRefreshDownload eb) {
        // Only redraws while the lesson dialog is on screen and the activity is alive; other
        // events are ignored.
        if (eb != null && eb.isRefresh() && getActivity() != null && !getActivity().isFinishing() && mListviewDialog != null && mListviewDialog.isShowing()) {
            if (lessonAdapter != null)
                lessonAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取课程目录数据
     *
     * @param courseDetailBean
     */
    public void setCourseDetailBeanData(CourseDetailBean courseDetailBean) {
        if (courseDetailBean == null)
            return;
        mCourseDetailBean = courseDetailBean;
        mPackageId = courseDetailBean.getPackageId();
        List modules = courseDetailBean.getModules();
        try {
            // A failure while building the tree is printed and swallowed, leaving mAdapter at its
            // previous value, so the listener is attached only if some adapter exists.
            mAdapter = new SimpleTreeAdapter<>(mTree, getActivity(), modules, 0, courseDetailBean.isPurchased());
            mTree.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mAdapter != null)
            initEvent();
    }

    private void initEvent() {
        mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
            @Override
            public void onClick(Node node, int position) {
                // Only leaf nodes start a request, and Tools.isFastClick drops rapid repeat taps.
                if (node.isLeaf() && !Tools.isFastClick()) {//如果为叶子节点发送请求获取课程目录
                    mPresenter.getLessonList(mPackageId, node.getId());
                    NodeName = node.getName();
                }
            }
        });
    }

    /**
     * 获取课程目录列表成功
     *
     * @param lessonBeanList
     */
    @Override
    public void onGetLessonListSuccess(List<LessonBean> lessonBeanList) {
        RecordManager recordManager = new RecordManager(getActivity());
        // Local watch records for this package are matched against the returned lessons by name.
        List<Record> records = recordManager.getlistByCourseId(mPackageId);//获取观看记录
        List<String> list = new ArrayList<>();
        long index = 0;
        String lastStudyRecordDownLessonName = "";//最新的观看记录的课程名，本地有下载课程无观看记录情况
        // If either list is null, no lesson is marked as last studied and the name stays empty.
        if (lessonBeanList != null && records != null) {
            for (int i = 0; i < lessonBeanList.size(); i++) {
                list.add(lessonBeanList.get(i).getLessonName());
            }
            // Keeps the latest matching record. Example: lessons A and B with records A@100,
            // C@300, B@200 gives B, because C is not in this list. Dates of 0 or less never win,
            // and on equal dates the earlier record stays.
            for (int i = 0; i < records.size(); i++) {//查询当前目录课程是否有观看记录
                if (list.contains(records.get(i).getName())) {
                    if (index < records.get(i).getDate()) {
                        index = records.get(i).getDate();
                        lastStudyRecordDownLessonName = records.get(i).getName();
                    }
                }
            }
        }
        // The dialog is created once and reused for later taps.
        if (mListviewDialog == null)
            mListviewDialog = new ListViewDialog(getActivity());
        lessonAdapter = new LessonAdapter(lessonBeanList, getActivity(), R.layout.activity_download_lessonlist, mCourseDetailBean, mListviewDialog, lastStudyRecordDownLessonName, mCallback.isTryLesson());
        mListviewDialog.setLessonBeanData(getActivity(), lessonAdapter, lessonBeanList);
        // If the dialog is already showing, setLessonBeanData has already given it the new
        // adapter, so it is not shown again.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (!mListviewDialog.isShowing())
                mListviewDialog.show(NodeName);
        }
    }

    @Override
    public void onGetTryLessonSuccess(LessonBean lessonBean) {
    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean courseDetailBean) {

    }

    @Override
    public void onGetMyCourseSuccess(List<CourseDetailBean> courseDetailBeanList) {
    }

    /**
     * Implemented by the host activity; its answer is passed to LessonAdapter each time lessons
     * are listed.
     */
    public interface Callback {
        /**
         * 是否是试听课
         */
        boolean isTryLesson();
    }

}
