/*
 * Shows the user's own live courses in a paged ListView with pull-to-refresh and pull-up loading.
 * The refresh and load-more gestures set currPage and mPullStatus, then getZhiBoList asks the
 * presenter for that page. The list is filled only in onGetLiveLessonCatalogSuccess, which reads
 * mPullStatus to decide whether to replace or extend courseInfoList, then stops both swipe
 * animations. Tapping a row first runs a PolyvPermission request, and the live course detail
 * screen opens only from its callback. The other ILivedataView callbacks are empty here.
 */
package com.cyrevo.kaoyan.ui.fragment.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.adapter.live.LiveCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.model.live.MyLiveBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;
import com.cyrevo.player.polyvsdk.permission.PolyvPermission;

import java.util.ArrayList;
import java.util.List;

public class ZhiBoMyCourseFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;              //下拉刷新动画
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.swipe_load_more_footer)  //加载更多
    ClassicLoadMoreFooterView footerView;

    /**
     * Filter passed as the first argument of every getMyLivePage request; nothing in this class
     * changes it from 1.
     */
    private int mFilterType = 1;
    /**
     * Values for mPullStatus, telling the result handler which gesture started the request.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * Page index that starts at 1: onRefresh resets it to 1 and each onLoadMore adds 1, so the
     * second load-more after a refresh asks for page 3.
     */
    private long currPage = 1;
    /**
     * Page size sent with each request; with 10, pages 1 and 2 together bring at most 20 courses.
     */
    private long pageNum = 10;
    private int mCId = 1;
    private String mSaleType = "";
    private String mSortType = "";

    /**
     * Rows gathered across pages; a tapped row's position indexes into this list, so its order
     * must match what the adapter shows.
     */
    private List<CategoryCommendBean.CourseInfo> courseInfoList = new ArrayList<CategoryCommendBean.CourseInfo>();
    private LiveCourseAdapter liveCourseAdapter;
    private TwoBtnDialog mLoginDialog;
    /**
     * Set before each request and read when the result arrives: PULL_DOWN means replace the rows,
     * PULL_UP means append to them.
     */
    public int mPullStatus = PULL_DOWN;


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_zhibo_mycourse;
    }


    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // Rows are drawn with the item_livecourse_layout layout.
        liveCourseAdapter = new LiveCourseAdapter(getContext(), R.layout.item_livecourse_layout);
        mListView.setAdapter(liveCourseAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {


                // The course detail is opened once the play/download permissions have been handled
                (mpolyvPermission = new PolyvPermission()).setResponseCallback(new PolyvPermission.ResponseCallback() {

                    @Override
                    public void callback(PolyvPermission.OperationType operationType) {
                        // position is captured from the tap and read only when the permission
                        // callback fires; the course id travels as a string, e.g. id 42 becomes
                        // "42".
                        String course_id = "" + courseInfoList.get(position).getId();

                        Intent intent = new Intent(getContext(), CourseDetailLiveAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("course_id", course_id);
                        intent.putExtras(bundle);
                        startActivity(intent);


                    }
                });
                mpolyvPermission.applyPermission(getActivity(), PolyvPermission.OperationType.playAndDownload);



            }
        });
        // This fragment answers both swipe gestures itself; both indicators start off so nothing
        // animates before the first load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }


    @Override
    protected void loadData() {
        getZhiBoList();
    }

    /**
     * Sends nothing while the presenter is null, so a call made before the presenter exists is
     * dropped.
     */
    public void getZhiBoList() {
        if(null != mPresenter) {
            mPresenter.getMyLivePage(mFilterType, currPage, pageNum);
        }

    }


    @Override
    public void onClick(View v) {

    }




    /**
     * The page is advanced before the request, so while it is out currPage already names the page
     * being fetched.
     */
    @Override
    public void onLoadMore() {
        currPage++;
        mPullStatus = PULL_UP;
        getZhiBoList();
    }

    /**
     * Restarts at page 1; the old rows stay until a non-empty first page replaces them.
     */
    @Override
    public void onRefresh() {
        currPage = 1;
        mPullStatus = PULL_DOWN;
        getZhiBoList();
    }

    @Override
    public void onGetLiveCourseSuccessNet(Object list) {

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
    public void onGetLessonSuccess(Object lessonBean) {
    }

    @Override
    public void onGetLessonDetailSuccess(Object lessonDetailBean) {


    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object cataloguelBean) {
        // Round-trips the untyped result through Gson: whatever object the presenter delivered is
        // written back to JSON and parsed as MyLiveBean, which yields typed CourseInfo items.
        MyLiveBean mCataloguelBean = new Gson().fromJson(new Gson().toJson(cataloguelBean), new TypeToken<MyLiveBean>() {}.getType());
        // A null bean or an empty data list counts as no data; what happens then depends on which
        // gesture made the request.
        if (null != mCataloguelBean && mCataloguelBean.getDataList().size() > 0 ) {
            //下拉刷新
            if (mPullStatus == PULL_DOWN) {
                // Only a refresh clears first; a load-more appends, so 10 rows plus a second page
                // of 10 gives 20.
                courseInfoList.clear();
            }
            for(CategoryCommendBean.CourseInfo info : mCataloguelBean.getDataList()) {
                courseInfoList.add(info);
            }
            liveCourseAdapter.setList(courseInfoList);

        } else {
            if (mPullStatus == PULL_DOWN) {
                // Empty first page: the empty-state view with its picture and message is shown.
                mStateView.showEmpty(R.drawable.no_liveing,getString(R.string.my_live_no_end_data), "");
            } else {
                // Empty later page: the rows stay and the footer text says there is nothing more
                // to load.
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));

            }
        }
        // Both indicators are stopped on every outcome, whichever gesture started the request.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);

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
    public void onGetDetailSuccess(Object o) {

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


    /**
     * Permission request started by the most recent row tap; each tap replaces it.
     */
    private PolyvPermission mpolyvPermission;

}
