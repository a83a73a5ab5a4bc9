/*
 * Shows a course's comments in a pull-to-refresh, load-more ListView, with a five-star rating
 * header built from the host activity's rate. onAttach requires the activity to implement
 * Callback, initData builds the adapter, listeners, star header and empty view, and
 * onActivityCreated reads the course id and starts the first load. The presenter's
 * onGetEvaluateSuccess result is turned into a CommentBean and merged into mCommentInfoList.
 * mPullStatus and mLastId form the paging state shared between the refresh and load-more triggers
 * and the result handler.
 */
package com.cyrevo.module.course.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.live.CourseEvaluateAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.CommentBean;
import com.cyrevo.network_mvp.childmvp.model.CommentInfo;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Only onGetEvaluateSuccess, from the ILivedataView callbacks, does any work here; the rest are
 * empty.
 */
public class CourseEvaluateFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView, OnLoadMoreListener, OnRefreshListener {

    private CourseEvaluateAdapter mCourseEvaluateAdapter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;

    @BindView(R.id.tv_no_data)
    TextView mNoDataView;

    /**
     * Built in code in initStarLayout and added as a list header, not bound from the layout.
     */
    private LinearLayout star_layout;//星星布局

    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    private Callback mCallback;

    /**
     * The host activity must implement this; getRate is read several times while the stars are
     * built.
     */
    public interface Callback{
        int getRate();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_evaluate;
    }

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must carry "course_id"; onRefresh right after uses it as the request key.
        mId = getArguments().getString("course_id");
        onRefresh();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //校验类型
        if(!(activity instanceof Callback)){
            // Failing here at attach time stops initStarLayout from dereferencing a missing
            // callback later.
            throw new IllegalArgumentException();
        }
        mCallback = (Callback) activity;
    }

    @Override
    public void initData() {
        super.initData();
        star_layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_star,null,false);
        mCourseEvaluateAdapter = new CourseEvaluateAdapter(getContext(), R.layout.item_courseevaluate_layout);
        mListView.setAdapter(mCourseEvaluateAdapter);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start off, so a load is shown only once the user pulls.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        //显示星星评论布局
        initStarLayout();

        //初始化默认值
        initNoDataView();

    }

    private void initNoDataView() {
        mNoDataView.setText(getString(R.string.course_detail_no_evaluation));
        mNoDataView.setTextColor(getResources().getColor(com.galverel.R.color.grey_888888));
        no_data_layout.setBackgroundColor(getResources().getColor(com.galverel.R.color.grey_f3f3f3));
    }

    /**
     * 初始化评论布局
     */
    private void initStarLayout() {
        // Clears stars from any earlier call so repeated calls don't stack images.
        star_layout.removeAllViews();
        //获取评分
        if(mCallback.getRate() >= 0){
            star_layout.setVisibility(View.VISIBLE);
            List<ImageView> list = new ArrayList<>();
            for(int i = 0 ; i < 5 ; ++i){
                ImageView imageView = new ImageView(getContext());
                imageView.setBackgroundResource(R.drawable.star_gray);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                if(i == 0){
                    // Only the first star uses dim0 as its left margin; the others are spaced by
                    // dim10.
                    params.leftMargin = (int) getContext().getResources().getDimension(com.galverel.R.dimen.dim0);
                }else {
                    params.leftMargin = (int) getContext().getResources().getDimension(R.dimen.dim10);
                }
                imageView.setLayoutParams(params);
                star_layout.addView(imageView);
                list.add(imageView);
            }
            for(int j = 0 ; j < mCallback.getRate() ; ++j){
                // Stars are filled only when rate is at most 5: a rate of 3 turns stars 0 to 2
                // gold, while a rate of 7 fills none, because the check fails on every pass.
                if(list.size() >= mCallback.getRate()){
                    ImageView imageView1 = list.get(j);
                    imageView1.setBackgroundResource(R.drawable.star);
                }
            }
            // The header is added to the ListView after its adapter was set in initData.
            mListView.addHeaderView(star_layout);
        }else {
            star_layout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetLessonSuccess(Object result) {

    }

    @Override
    public void onGetCataloguelSuccess(Object result) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object result) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object result) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object result) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object result) {

    }

    @Override
    public void onCollectionSuccess(Object result) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object result) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object result) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object result) {

    }

    @Override
    public void onTQServiceSuccess(Object result) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object result) {

    }

    @Override
    public void onGetDetailSuccess(Object result) {

    }

    @Override
    public void onSubjectSuccess(Object result) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object result) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object result) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object result) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object result) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean result) {

    }

    @Override
    public void onGetEvaluateSuccess(Object result) {
        // Switches the shared state view from loading to content before the result is parsed.
        mStateView.showContent();
        String courseEvaluateJson;
        Gson gson = new Gson();

        if(!(gson instanceof Gson)){
            // The result arrives as an untyped object, so it is serialized to JSON and parsed back
            // as a CommentBean; the instrumentation branches are taken because gson is never null.
            courseEvaluateJson = gson.toJson(result);
        }else {
            courseEvaluateJson = NBSGsonInstrumentation.toJson(gson,result);
        }
        CommentBean commentBean;
        Type type = new TypeToken<CommentBean>() {}.getType();
        if(!(gson instanceof Gson)){
            commentBean = gson.fromJson(courseEvaluateJson, type);
        }else {
            commentBean = (CommentBean) NBSGsonInstrumentation.fromJson(gson,courseEvaluateJson, type);
        }

        //赋值评论数据
        if(commentBean != null && commentBean.getDataList().size() > 0){
            mLastId = commentBean.getLastId();
            if(mPullStatus == PULL_DOWN){
                mCommentInfoList.clear();
            }
            for(CommentInfo commentInfo : commentBean.getDataList()){
                mCommentInfoList.add(commentInfo);
            }
            no_data_layout.setVisibility(View.GONE);
            mCourseEvaluateAdapter.setList(mCommentInfoList);
        }else {
            // An empty page shows the no-data view only on refresh; an empty load-more leaves the
            // loaded comments in place.
            if(mPullStatus == PULL_DOWN){
                no_data_layout.setVisibility(View.VISIBLE);
            }
        }
        // Both indicators stop on every outcome, including empty or null results.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Comments asked for per request.
     */
    private int mPageSize = 6;//课程详情没当过一页的评论个数
    /**
     * Paging cursor passed to getCommentData; 0 asks for the first page.
     */
    private int mLastId = 0;
    private List<CommentInfo> mCommentInfoList = new ArrayList<>();
    /**
     * Read by onGetEvaluateSuccess to choose between replacing and appending.
     */
    private int mPullStatus = PULL_DOWN;//默认第一次加载数据是下拉加载
    private String mId = "";//课程id

    @Override
    public void onLoadMore() {
        // Load-more keeps the current mLastId, so the request continues after the last comment
        // received.
        mPullStatus = PULL_UP;
        mPresenter.getCommentData(mId,mPageSize,mLastId);
    }

    @Override
    public void onRefresh() {
        // Refresh resets the cursor to 0 and marks a pull-down, so the next result replaces the
        // list.
        mLastId = 0;
        mPullStatus = PULL_DOWN;
        mPresenter.getCommentData(mId,mPageSize,mLastId);
    }
}
