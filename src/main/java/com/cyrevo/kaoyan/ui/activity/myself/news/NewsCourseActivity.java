/*
 * Shows a paged, pull-to-refresh list of course messages, of type "2", which NewsPresenter fetches
 * with the page number and page size as strings plus the value of Tools.getIMEI. Each response is
 * a CourseNewsEntity whose getMessages list replaces the shown list on page 1 and is appended on
 * later pages. A read event from the detail screen, received through EventBus between onCreate and
 * onDestroy, sets the matching row's status to 1. The callbacks for failure, delete and the
 * general message list are empty, so a failed request leaves the counter and the indicators as
 * they are.
 */
package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.my.NewsCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.AnnouceEntity;
import com.cyrevo.network_mvp.childmvp.model.CourseNewsEntity;
import com.cyrevo.network_mvp.childmvp.model.EBNewsCourseIsRead;
import com.cyrevo.network_mvp.childmvp.presenter.NewsPresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课堂消息
 */

public class NewsCourseActivity extends BaseActivity<NewsPresenter> implements INewsView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.swipe_target)
    ListView listView;
    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;
    /**
     * Type code for course messages; it is public so other classes can use the same value.
     */
    public final static String COURSE_NEWS = "2";
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    private final int PAGE_SIZE = 10;//分页大小
    private int currentPageIndex = 1; // 当前页码
    private int mPullStatus = PULL_DOWN;
    private List<AnnouceEntity> mNewsList = new ArrayList();
    private NewsCourseAdapter newsAdapter;

    @Override
    protected View injectTarget() {
        return findViewById(R.id.swipeToLoadLayout);
    }

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        mStateViewInView = stateView;
        // Both screens use the same layout, so only this screen sets the title in code.
        toolBar.setTitleText("课堂消息");
    }

    @Override
    public void initData() {
        super.initData();
        newsAdapter = new NewsCourseAdapter(this, mNewsList);
        listView.setAdapter(newsAdapter);
        // All paging values go to the presenter as strings, built by appending "" to the ints.
        mPresenter.getCourseNews(COURSE_NEWS, currentPageIndex + "", PAGE_SIZE + "", Tools.getIMEI(getCurrentActivity()));
    }

    @Override
    public void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    @Subscribe
    public void onEventMainThread(EBNewsCourseIsRead isNewsRed) {
        if (isNewsRed.isRead()) {
            // For course messages a status of 1 marks the message as read, the same value the
            // detail screen checks against 0 before reporting a read.
            mNewsList.get(isNewsRed.getPosition()).setStatus(1);
            newsAdapter.setData(mNewsList);
        }
    }


    @Override
    public void onLoadMore() {
        // The page number rises before the request. No failure handler lowers it again, so a
        // failed page is skipped on the next pull.
        currentPageIndex++;
        mPullStatus = PULL_UP;
        mPresenter.getCourseNews(COURSE_NEWS, currentPageIndex + "", PAGE_SIZE + "", Tools.getIMEI(getCurrentActivity()));
    }

    @Override
    public void onRefresh() {
        currentPageIndex = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getCourseNews(COURSE_NEWS, currentPageIndex + "", PAGE_SIZE + "", Tools.getIMEI(getCurrentActivity()));
    }

    @Override
    public void onGetCourseNewsSuccess(Object object) {
        Gson gson = new Gson();
        String jsonStr = NBSGsonInstrumentation.toJson(gson, object);
        CourseNewsEntity list = (CourseNewsEntity) NBSGsonInstrumentation.fromJson(gson, jsonStr, CourseNewsEntity.class);
        // The messages sit inside a wrapper object, so the response is parsed as CourseNewsEntity
        // and its message list is taken out.
        List<AnnouceEntity> newsList = list.getMessages();
        // Page 1 replaces the list and later pages append. An empty later page only shows the "all
        // shown" toast.
        if (currentPageIndex == 1) {
            mNewsList.clear();
            mNewsList = newsList;
        } else {
            if (newsList.size() > 0) {
                mNewsList.addAll(newsList);
            } else {
                MToast.makeTextShort(this, "消息已全部展示").show();
            }
        }
        if (mNewsList.size() == 0) {
            stateView.showEmpty(R.drawable.lack_news_pic, "暂时还没有消息打扰您", "");
        } else {
            if (newsAdapter == null) {
                newsAdapter = new NewsCourseAdapter(this, mNewsList);
                listView.setAdapter(newsAdapter);
            }
            newsAdapter.setData(mNewsList);
        }
        // The swipe indicators are cleared only here, on success.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetNewsSuccess(Object object) {
    }
    @Override
    public void onGetNewsFailure(Object object) {
    }

    @Override
    public void onDeleteNewsSuccess(Object object) {
    }


    @Override
    public void onNewCourseNewsNumberSuccess(Object object) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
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
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
