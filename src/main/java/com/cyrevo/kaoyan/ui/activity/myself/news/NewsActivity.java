/*
 * Shows a paged, pull-to-refresh list of all messages, fetched ten at a time through NewsPresenter
 * and drawn by NewsAdapter. initData asks for page 1, onRefresh resets to page 1, onLoadMore moves
 * one page on, and onGetNewsSuccess either replaces the list (page 1) or appends to it before
 * stopping both swipe indicators. A delete starts in the adapter's callback, which saves the row
 * position that onDeleteNewsSuccess later removes. An EventBus subscription lives from onCreate to
 * onDestroy and marks a row as read when a read event for its position arrives.
 */
package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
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
import com.cyrevo.kaoyan.ui.adapter.my.NewsAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.EBNewsIsRead;
import com.cyrevo.network_mvp.childmvp.model.NewsEntity;
import com.cyrevo.network_mvp.childmvp.presenter.NewsPresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 所有消息
 */

public class NewsActivity extends BaseActivity<NewsPresenter> implements INewsView, NewsAdapter.OnDeleteNewsListener {

    /**
     * Trace handle for the performance agent; it is declared here but not read anywhere in this
     * class.
     */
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
     * Message type codes sent to the presenter; only NEWS_TYPE_ALL is passed in this screen.
     */
    private final String NEWS_TYPE_ALL = "0";//全部消息
    private final String NEWS_TYPE_NOTICE = "1";//公告
    private final String NEWS_TYPE_SYSTEM = "2";//课堂消息
    /**
     * Pull direction markers; onRefresh and onLoadMore write mPullStatus, but nothing here reads
     * it back.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    private final int PAGE_SIZE = 10;//分页大小
    /**
     * One-based page counter shared by the request methods and both response callbacks; the value
     * 1 tells onGetNewsSuccess to replace the list rather than append to it.
     */
    private int currentPageIndex = 1; // 当前页码
    private int mPullStatus = PULL_DOWN;
    private List<NewsEntity> mNewsList = new ArrayList();
    private NewsAdapter newsAdapter;

    /**
     * 删除消息记录的位置
     */
    private int mDeleteNewsPositon;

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
        // Hands the bound state view to the inherited field so the base class works on this
        // screen's loading, empty and error view.
        mStateViewInView = stateView;
    }

    @Override
    public void initData() {
        super.initData();
        // The adapter is built on the empty list before the first request, so the ListView has an
        // adapter even before data arrives.
        newsAdapter = new NewsAdapter(this, mNewsList);
        listView.setAdapter(newsAdapter);
        mPresenter.getNews(NEWS_TYPE_ALL, currentPageIndex, PAGE_SIZE);
    }

    @Override
    public void initListener() {
        super.initListener();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // The delete callback is wired only if initData has already created the adapter by this
        // point.
        if (newsAdapter != null) {
            newsAdapter.setOnDeleteNewsListener(this);
        }
    }


    @Override
    public void delete(int position, String newsId) {
        // The delete response carries no position, so the row index is kept here until the
        // response arrives; a second delete sent before the first one answers overwrites it.
        mDeleteNewsPositon = position;
        mPresenter.deleteNews(newsId);
    }

    @Override
    public void onGetNewsSuccess(Object object) {
        // Turns the untyped response into a list of NewsEntity by writing it to JSON and reading
        // it back with a generic TypeToken.
        Gson gson = new Gson();
        String jsonStr = NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<ArrayList<NewsEntity>>() {
        }.getType();
        List<NewsEntity> list = (List<NewsEntity>) NBSGsonInstrumentation.fromJson(gson, jsonStr, type);
        // Page 1 replaces the held list with the new one; later pages append. For example, after
        // pages 1 and 2 the list holds up to 20 items, and a refresh brings it back to at most 10.
        if (currentPageIndex == 1) {
            mNewsList.clear();
            mNewsList = list;
        } else {
            if (list.size() > 0) {
                mNewsList.addAll(list);
            } else {
                // An empty later page leaves the list as it is and only shows a toast saying that
                // all messages are shown.
                MToast.makeTextShort(this, "消息已全部展示").show();
            }
        }
        // The empty-state picture appears only when nothing at all is loaded, not when a later
        // page comes back empty.
        if (mNewsList.size() == 0) {
            stateView.showEmpty(R.drawable.lack_news_pic, "暂时还没有消息打扰您", "");
        } else {
            if (newsAdapter == null) {
                newsAdapter = new NewsAdapter(this, mNewsList);
                listView.setAdapter(newsAdapter);
            }
            // setData receives the current list each time because a page-1 response replaces the
            // list object the adapter was built on.
            newsAdapter.setData(mNewsList);
        }
        // Both indicators are cleared whichever gesture started the request.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onGetNewsFailure(Object object) {
        // Undoes the increment from onLoadMore so the next load-more asks for the same page again.
        // For example, if page 3 fails the counter goes back to 2, and the next pull asks for 3
        // again.
        if (currentPageIndex > 1) {
            currentPageIndex--;
        }
        // A failure shows the empty state even when earlier pages are already in the list.
        stateView.showEmpty(R.drawable.lack_news_pic, "暂时还没有消息打扰您", "");
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onDeleteNewsSuccess(Object object) {
        MToast.makeTextShort(this, "删除成功").show();
        // Removes the row by the index saved in delete; the list must not have changed order
        // between the tap and the response.
        mNewsList.remove(mDeleteNewsPositon);
        // If the last visible row was deleted, page 1 is fetched again so that any messages left
        // on the server fill the screen.
        if (mNewsList.size() == 0) {
            currentPageIndex = 1;
            mPresenter.getNews(NEWS_TYPE_ALL, currentPageIndex, PAGE_SIZE);
        } else {
            newsAdapter.setData(mNewsList);
        }
    }

    @Subscribe
    public void onEventMainThread(EBNewsIsRead isNewsRed) {
        // The event's position indexes mNewsList directly; is_read becomes 1 and the adapter
        // redraws.
        if (isNewsRed.isRead()) {
            mNewsList.get(isNewsRed.getPosition()).setIs_read(1);
            newsAdapter.setData(mNewsList);
        }
    }


    @Override
    public void onLoadMore() {
        // The page number rises before the request goes out; onGetNewsFailure takes it back down.
        currentPageIndex++;
        mPullStatus = PULL_UP;
        mPresenter.getNews(NEWS_TYPE_ALL, currentPageIndex, PAGE_SIZE);

    }

    @Override
    public void onRefresh() {
        currentPageIndex = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getNews(NEWS_TYPE_ALL, currentPageIndex, PAGE_SIZE);
    }

    /**
     * These callbacks belong to INewsView and serve course messages, so this screen leaves them
     * empty.
     */
    @Override
    public void onNewCourseNewsNumberSuccess(Object object) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is needed because onCreate registered this activity with the default
        // EventBus.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onGetCourseNewsSuccess(Object o) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle and key override reports the event to the tracing agent and then runs the
        // default behaviour.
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
