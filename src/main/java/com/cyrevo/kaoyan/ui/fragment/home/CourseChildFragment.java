/*
 * Shows one category's courses in a two-column grid with pull-to-refresh and pull-up loading.
 * newInstance stores the category id in the arguments; loadData copies it into mCId and requests
 * the page in currPage through getLiveCourseNew. onGetLiveCourseSuccessNet turns the result into
 * CourseInfo items and, depending on mPullStatus, replaces or extends courseInfoList, which is the
 * same list the adapter holds. Tapping a card opens the live course detail screen for that course.
 * The remaining ILivedataView callbacks are empty.
 */
package com.cyrevo.kaoyan.ui.fragment.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.home.HomeCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.util.ArrayList;
import java.util.List;

public class CourseChildFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    /**
     * Argument key under which newInstance stores the category id that loadData reads.
     */
    public static String TopCatid = "top_catid";

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;              //下拉刷新动画
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipe_load_more_footer)  //加载更多
    ClassicLoadMoreFooterView footerView;

    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;

    /**
     * Page index that starts at 1: refresh resets it and each load-more adds 1; pageNum items are
     * asked for per page.
     */
    private long currPage = 1;
    private long pageNum = 10;

    private List<CategoryCommendBean.CourseInfo> courseInfoList = new ArrayList<CategoryCommendBean.CourseInfo>();
    /**
     * Category id sent with every request; loadData overwrites the default 1 with the value from
     * the arguments.
     */
    private int mCId = 1;
    private HomeCourseAdapter homeCourseAdapter;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_child;
    }

    /**
     * Build instances through this method: loadData reads the id from the arguments, and an
     * instance made without them has nothing to read.
     */
    public static CourseChildFragment newInstance(int top_catid) {
        CourseChildFragment fragment = new CourseChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TopCatid, top_catid);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initCourse();
    }


    @Override
    protected void loadData() {
        // Read again each time loadData runs; Bundle.getInt gives 0 if the key is absent.
        mCId = getArguments().getInt(TopCatid);
        getZhiBoList();

    }

    @Override
    public void initListener() {
        super.initListener();
        // Both swipe gestures are handled by this fragment, and both indicators start off.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * Set by onRefresh and onLoadMore before each request and read by the result handler:
     * PULL_DOWN replaces the rows, PULL_UP appends them.
     */
    public int mPullStatus = PULL_DOWN;


    private void initCourse() {
        // Two cards per row; nested scrolling is turned off so the grid does not hand its
        // scrolling to an enclosing scrolling parent.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        swipe_target.setLayoutManager(layoutManager);    //设置GridView样式
        swipe_target.setNestedScrollingEnabled(false);
        // The adapter is given the very list this fragment fills, and later setData calls pass
        // that same list back.
        homeCourseAdapter = new HomeCourseAdapter(getContext(), courseInfoList);
        swipe_target.setAdapter(homeCourseAdapter);
        homeCourseAdapter.setOnItemClickListener(
                new HomeCourseAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int postion) {
                        // The tapped position indexes courseInfoList, so it must match the
                        // adapter's order; the id travels as a string, e.g. 7 becomes "7".
                        String course_id = "" + courseInfoList.get(postion).getId();
                        Intent intent = new Intent(getContext(), CourseDetailLiveAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("course_id", course_id);
                        intent.putExtras(bundle);
                        startActivity(intent);

                    }

                    // Category taps do nothing on this screen.
                    @Override
                    public void onItemCatidClick(String s) {
                    }
                }
        );

    }

    public void getZhiBoList() {
        // Sends nothing while the presenter is null.
        if(null != mPresenter) {
            mPresenter.getLiveCourseNew(mCId, currPage, pageNum);
        }

    }


    @Override
    public void onLoadMore() {
        // Advances the page before requesting it.
        currPage++;
        mPullStatus = PULL_UP;
        getZhiBoList();
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; the old rows stay until a non-empty first page replaces them.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        getZhiBoList();
    }


    @Override
    public void onGetLiveCourseSuccessNet(Object list) {
        List<CategoryCommendBean.CourseInfo> info = null;
        // A null result or an empty string means no data; anything else is written back to JSON
        // and parsed as a list of CourseInfo.
        if (list != null && !list.equals("")) {
            info = new Gson().fromJson(new Gson().toJson(list), new TypeToken<List<CategoryCommendBean.CourseInfo>>() {}.getType());
        }
        if (null != info && info.size() > 0) {
            // Only a refresh clears first; a load-more appends, so 10 rows plus a second page of
            // 10 gives 20.
            if (mPullStatus == PULL_DOWN) {
                courseInfoList.clear();
            }
            for (CategoryCommendBean.CourseInfo blv : info) {
                // Each item gets course type 0 before it is added.
                blv.setCourseType(0);
                courseInfoList.add(blv);
            }
            homeCourseAdapter.setData(courseInfoList);

        } else {
            if (mPullStatus == PULL_DOWN) {
                // Empty first page: the empty-state view with its picture and message is shown.
                mStateView.showEmpty(R.drawable.no_data,"数据持续更新中......", "");
            } else {
                // Empty later page: the rows stay and the footer says there is nothing more to
                // load.
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));

            }
        }
        // Both indicators are stopped on every outcome.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onSubjectSuccess(Object userInfo) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object recommendBeanList) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean aBoolean) {

    }

    @Override
    public void onGetCataloguelSuccess(Object recommendBeanList) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object integralListBean) {

    }

    @Override
    public void onCollectionSuccess(Object o) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object o) {

    }
    @Override
    public void onGetDetailSuccess(Object o) {

    }
    @Override
    public void onGetLessonSuccess(Object lessonBean) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object lessonDetailBean) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object cataloguelBean) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object o) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object o) {

    }

    @Override
    public void onTQServiceSuccess(Object o) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object o) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object o) {
    }

    @Override
    public void onGetEvaluateSuccess(Object o) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object o) {
    }

    @Override
    public void onGetZeroLessonSuccess(Object o) {

    }


}
