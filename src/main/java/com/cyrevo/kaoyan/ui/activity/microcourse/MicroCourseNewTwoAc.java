/*
 * Shows free course videos filtered by a category chosen from a drop-down under the toolbar title,
 * with pull-to-refresh and load-more paging. initData builds the category list and requests page 1
 * for courseId 0; picking another category in showPopupWindow sets courseId, resets paging and
 * requests again. Every request goes through MicroCoursePresenter.getCatCourse and returns in
 * onGetCatCourseSuccess, which replaces or appends to catCourseDataList depending on mPullStatus
 * and then stops both loading indicators. Tapping a row opens the detail screen, and the search
 * button opens search with the current courseId. The lifecycle overrides wrap the superclass calls
 * in NBS tracing hooks.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.pop.BaseListPopupWindow;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.microcourse.MicroCourseNewAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;
import com.cyrevo.network_mvp.childmvp.presenter.MicroCoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.IFreeCourseView;

import java.util.ArrayList;
import java.util.List;

public class MicroCourseNewTwoAc extends BaseActivity<MicroCoursePresenter> implements IFreeCourseView, View.OnClickListener {

    /**
     * Public trace handle for the NBS tracing agent; it is not read in this class.
     */
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.customtoolbar)
    CustomToolBar customtoolbar;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * The same list instance the adapter shows and the row-click handler indexes, so it is cleared
     * and refilled in place rather than replaced.
     */
    List<CatCourseData> catCourseDataList = new ArrayList<>();

    private MicroCourseNewAdapter mMicroCourseAdapter;
    private BaseListPopupWindow popupWindow;
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * One-based page index; pageNum (10) is sent with it as the page size.
     */
    private int currPage = 1;
    private int pageNum = 10;
    /**
     * Decides in onGetCatCourseSuccess whether results replace the list (PULL_DOWN) or are
     * appended (PULL_UP).
     */
    private int mPullStatus = PULL_DOWN;
    @BindView(R.id.state_view_list)
    StateView stateView;
    List<PopEntity> mDataList = new ArrayList<>();
    /**
     * Category id sent with each request and to search; 0 matches the "全部" entry that initData
     * checks by default.
     */
    private int courseId =0;

    @Override
    protected MicroCoursePresenter createPresenter() {
        return new MicroCoursePresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_microcourse_new_two;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the base class the state view that onGetCatCourseSuccess uses for the empty
        // screen.
        mStateViewInView = stateView;
        customtoolbar.setTitleName("免费视频", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The arrow flips to pull_up while the popup is open; the dismiss listener set in
                // showPopupWindow flips it back to pull_down.
                customtoolbar.setTitleDrawableRight(R.drawable.pull_up);
                showPopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        customtoolbar.setTitleDrawableRight(R.drawable.pull_down);
        customtoolbar.setRightImageButton(R.drawable.nav_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(MicroCourseNewTwoAc.this, MicoCourseSearchNewAc.class);
                // The key "microcouresetype" matches MicroCourseFragment.MicroCoureseType, so
                // search starts in the category currently selected.
                intent.putExtra("microcouresetype", courseId);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mMicroCourseAdapter = new MicroCourseNewAdapter(this, catCourseDataList);
        mListView.setAdapter(mMicroCourseAdapter);
        // Both listeners are this activity, so the swipe gestures land in onRefresh and onLoadMore
        // below.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Starts with neither indicator running; onGetCatCourseSuccess turns both off again after
        // each response.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    private void showPopupWindow() {
        // Created once and reused on later openings.
        if (popupWindow == null) {
            popupWindow = new BaseListPopupWindow(mCurrentActivity);
        }
        // The data is set again on every opening before showing, and a window already on screen is
        // not shown a second time.
        popupWindow.setmDataList(mDataList);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(customtoolbar);
        }

        // The listener is set anew on each opening, replacing the previous one.
        popupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Tapping the category that is already checked sends no request and leaves the
                // popup open; the exit hook still runs before returning.
                if (popupWindow.adapter.getItem(position).isChecked()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                // Only one entry stays checked, because all are cleared before the tapped one is
                // set.
                popupWindow.clearEntityChecked();
                popupWindow.adapter.getItem(position).setChecked(true);
                //这里通过popupWindow.adapter.getItem()里面的ID进行数据刷新
                courseId = popupWindow.adapter.getItem(position).getProductid();
                customtoolbar.setTitleText(popupWindow.adapter.getItem(position).getText());
                // Starting over at page 1 with PULL_DOWN makes the response replace the old
                // category's rows. Example: picking the entry built with id 438 sends
                // getCatCourse(438, 1, 10).
                currPage = 1;
                mPullStatus = PULL_DOWN;
                mPresenter.getCatCourse(courseId,currPage,pageNum);
                popupWindow.dismiss();
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                             @Override
                                             public void onDismiss() {
                                                 customtoolbar.setTitleDrawableRight(R.drawable.pull_down);
                                             }
                                         });
    }

    @Override
    public void initData() {
        super.initData();
        // Each entry pairs a label with the id sent as courseId; the first, id 0, starts checked
        // to match the initial courseId.
        mDataList = new ArrayList<>();
        PopEntity entity = new PopEntity("全部", 0);
        entity.setChecked(true);
        mDataList.add(entity);
        mDataList.add(new PopEntity("公共课", 438));
        mDataList.add(new PopEntity("专业课", 437));
        mDataList.add(new PopEntity("专业硕士", 374));
        mDataList.add(new PopEntity("考研复试", 707));
        mDataList.add(new PopEntity("心理学", 900));
        mDataList.add(new PopEntity("教育学", 1009));
        mDataList.add(new PopEntity("四六级", 430));
        // The first request uses courseId 0, page 1 and size 10.
        mPresenter.getCatCourse(courseId,currPage,pageNum);
    }

    @Override
    public void initListener() {
        super.initListener();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Row position indexes catCourseDataList directly, which holds while the adapter
                // shows that list one row per entry.
                CatCourseData microCourseEntity = catCourseDataList.get(position);
                Intent intent = new Intent(MicroCourseNewTwoAc.this, MicroCourseDeatilAc.class);
                intent.putExtra("id",microCourseEntity.getId());
                intent.putExtra("url",microCourseEntity.getUrl());
                intent.putExtra("title",microCourseEntity.getTitle());
                intent.putExtra("thumb",microCourseEntity.getThumb());
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // No view id is acted on here; only the tracing hooks around it have an effect.
        v.getId();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onGetCatCourseSuccess(List<CatCourseData> object) {
        // Example: with PULL_DOWN and 10 rows returned, the list is cleared and then holds 10; a
        // following load-more that returns 4 rows appends them, giving 14.
        if (object != null && object.size() > 0) {
            if (mPullStatus == PULL_DOWN) {
                if (catCourseDataList != null) {
                    catCourseDataList.clear();
                }
            }
            for (CatCourseData catCourseData : object) {
                catCourseDataList.add(catCourseData);
            }
            mMicroCourseAdapter.setData(catCourseDataList);

        } else {
            // A null or empty result keeps the current rows. After a refresh or a category change
            // it shows the empty state; after a load-more the footer shows its end-of-list text.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_my_record, "没有符合条件的试听哦", "");
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
        // Runs for empty and non-empty results alike, so neither indicator keeps spinning after a
        // response.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object object) {
    }

    @Override
    public void onGetWangxiaoCourseSuccess(List<CourseDetailBean> data) {

    }

    @Override
    public void onGetWangxiaoCourseSelectSuccess(CoureseNetSelectBean data) {

    }

    @Override
    public void onLoadMore() {
        // The page advances before the request and stays advanced even if that page comes back
        // empty.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getCatCourse(courseId,currPage,pageNum);
    }

    @Override
    public void onRefresh() {
        // Returns to page 1 for the current courseId, and the response replaces the list.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getCatCourse(courseId,currPage,pageNum);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the base class setup falls inside the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
