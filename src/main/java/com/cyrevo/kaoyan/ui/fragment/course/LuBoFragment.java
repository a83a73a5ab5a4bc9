/*
 * Lists the user's courses in a ListView inside a SwipeToLoadLayout, with pull-to-refresh and
 * paged loading of 50 items at a time. initView connects the adapter and swipe listeners,
 * registers on the default EventBus and requests page 1. onRefresh, onLoadMore and an
 * EBUpdateMyCourse event each set pageIndex and call getMyCourse, and onGetMyCourseSuccess
 * replaces or appends to mCourseDetailBeanList depending on that shared page number. Tapping a
 * course first goes through a PolyvPermission request, then opens CourseDetailActivity with the
 * chosen item.
 */
package com.cyrevo.kaoyan.ui.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.course.MyCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.EBUpdateMyCourse;
import com.cyrevo.network_mvp.childmvp.model.LessonBean;
import com.cyrevo.network_mvp.childmvp.presenter.CoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.ICourseView;
import com.cyrevo.player.polyvsdk.permission.PolyvPermission;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LuBoFragment extends BaseFragment<CoursePresenter> implements ICourseView, MyCourseAdapter.OnGotoDetailActivityListener,
        OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipe_target)
    ListView swipe_target;
    /**
     * Looked up by id in initView rather than bound, so it is null until initView runs.
     */
    protected SwipeToLoadLayout swipeToLoadLayout;

    private PolyvPermission polyvPermission = null;
    /**
     * Page of the most recent request; onGetMyCourseSuccess reads it to choose between replacing
     * and appending, so it must be set before each getMyCourse call.
     */
    private int pageIndex = 1;
    private int pageSize = 50;
    /**
     * Row chosen in gotoDetailActivity, kept so the later permission callback opens the right
     * course.
     */
    private int itemPosition;
    private MyCourseAdapter mAdapter;
    private List<CourseDetailBean> mCourseDetailBeanList = new ArrayList<>();

    @Override
    protected CoursePresenter createPresenter() {
        return new CoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_lubo;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);

        // Paired with the unregister in onDestroy; without it the update event below never
        // arrives.
        EventBus.getDefault().register(this);

        mAdapter = new MyCourseAdapter(mCourseDetailBeanList, getActivity());
        mAdapter.setOnGotoDetailActivityListener(this);

        swipe_target.setAdapter(mAdapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);

        mPresenter.getMyCourse(pageIndex, pageSize);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EBUpdateMyCourse bean) {
        // An update event restarts at page 1, so the reply replaces the whole list instead of
        // being appended.
        if (bean != null && bean.isUpdateMyCourse()) {
            pageIndex = 1;
            mPresenter.getMyCourse(pageIndex, pageSize);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean courseDetailBean) {

    }

    @Override
    public void onGetLessonListSuccess(List<LessonBean> lessonBeans) {

    }

    @Override
    public void onGetTryLessonSuccess(LessonBean lessonBean) {

    }

    @Override
    public void onGetMyCourseSuccess(List<CourseDetailBean> courseDetailBeanList) {
        // Called first so it runs for every reply, including both early returns below.
        KaoyanUitils.setSwipeToLoadState(swipeToLoadLayout);
        // Trace: page 1 with an empty reply shows the empty state and keeps the old list; page 1
        // with items clears the list, then adds them; a later page with items appends; a later
        // empty reply only shows a toast.
        if (pageIndex == 1 && (courseDetailBeanList == null || courseDetailBeanList.isEmpty())) {
            mStateView.showEmpty(R.drawable.my_course_empty, "还没有激活任何课程哦", "");
            return;
        }

        if (pageIndex == 1) {
            if (!mCourseDetailBeanList.isEmpty()) {
                mCourseDetailBeanList.clear();
            }
        } else {
            if (courseDetailBeanList == null || courseDetailBeanList.isEmpty()) {
                MToast.makeTextShort(getActivity(), "已全部加载").show();
                return;
            }
        }
        mCourseDetailBeanList.addAll(courseDetailBeanList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        mPresenter.getMyCourse(pageIndex, pageSize);
    }

    @Override
    public void onLoadMore() {
        // pageIndex advances before the request, for example from 1 to 2, so the reply is treated
        // as an appended page.
        pageIndex++;
        mPresenter.getMyCourse(pageIndex, pageSize);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void gotoDetailActivity(int position) {
        itemPosition = position;
        polyvPermission = new PolyvPermission();
        // The callback ignores the reported operation type and always opens the detail page.
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(PolyvPermission.OperationType operationType) {
                gotoCourseDetailActivity();
            }
        });
        polyvPermission.applyPermission(getActivity(), PolyvPermission.OperationType.playAndDownload);
    }

    private void gotoCourseDetailActivity() {
        Intent intent = new Intent(getActivity(), CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        // Reads the itemPosition stored just before the permission request and passes that course
        // as a Serializable extra.
        bundle.putSerializable("myCourseBean", mCourseDetailBeanList.get(itemPosition));
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
