/*
 * Lists live courses in a pull-to-refresh ListView, loaded page by page from LiveDataPresenter for
 * the category in mCId. The title opens a drop-down of categories; picking a different one resets
 * to page 1 and reloads. Refresh also reloads page 1, and load-more asks for the next page.
 * mPullStatus records which kind of request is in flight, so onGetLiveCourseSuccessNet knows
 * whether to replace or append to courseInfoList and, on an empty result, whether to show the
 * empty-state view or the no-more footer. A row tap opens CourseDetailLiveAc, the search button
 * opens LiveSerachAc, and the my-live area opens MyLiveAc through startAcCheckLogin.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.pop.BaseListPopupWindow;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.activity.live.LiveSerachAc;
import com.cyrevo.kaoyan.ui.activity.live.MyLiveAc;
import com.cyrevo.kaoyan.ui.adapter.live.LiveCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiveCourseFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView,
        View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private int mFilterType = 1;
    /**
     * PULL_DOWN marks a first-page request (refresh or category change) whose result replaces the
     * list; PULL_UP marks a load-more whose result is appended.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.mylive_layout)
    RelativeLayout mylive_layout;
    @BindView(R.id.custom_tool_titlet)
    CustomToolBar customToolBar;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    private BaseListPopupWindow popupWindow;

    private Callback mCallback;

    private TwoBtnDialog mLoginDialog;

    /**
     * 页数
     */
    private long currPage = 1;
    /**
     * 页长
     */
    private long pageNum = 10;
    private LiveCourseAdapter liveCourseAdapter;
    /**
     * Category id sent with each request; it starts at 1, the 考研 entry checked in initData, and
     * changes only when a different popup entry is picked.
     */
    private int mCId = 1;
    private String mSaleType = "";
    private String mSortType = "";

    /**
     * Rows gathered across pages; the adapter is given this list and the item click indexes it by
     * row position, so both rely on the same order.
     */
    private List<CategoryCommendBean.CourseInfo> courseInfoList = new ArrayList<>();

    /**
     * Starts as PULL_DOWN, so the reply to the first loadData replaces the list rather than
     * appending to it.
     */
    public int mPullStatus = 1;

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Callback; any other activity makes attach fail with
        // IllegalArgumentException.
        if (activity instanceof Callback) {
            mCallback = (Callback) activity;
        } else {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        customToolBar.setHideLeftButton();
        customToolBar.setTitleName("考研", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The arrow flips to pull_up while the popup is open; the popup's dismiss listener
                // turns it back to pull_down.
                customToolBar.setTitleDrawableRight(R.drawable.pull_up);
                showPopupWindow();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        customToolBar.setTitleDrawableRight(R.drawable.pull_down);

        customToolBar.setRightImageButton(R.drawable.nav_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getActivity(), LiveSerachAc.class);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        liveCourseAdapter = new LiveCourseAdapter(getContext(), R.layout.item_livecourse_layout);
        mListView.setAdapter(liveCourseAdapter);

        //item 点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The numeric id is turned into a string and passed as the course_id extra.
                String id_str = courseInfoList.get(position).getId() + "";
                Intent intent = new Intent(getContext(), CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", id_str);
                intent.putExtras(bundle);
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both spinners start off; they are switched off again at the end of every
        // onGetLiveCourseSuccessNet.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        mylive_layout.setOnClickListener(this);

    }

    List<PopEntity> mDataList = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        // Rebuilt on each call with 考研 (product id 1) checked, which matches the initial mCId of
        // 1; the ids 0, 1 and 2 are the values later sent as mCId.
        mDataList = new ArrayList<>();
        mDataList.add(new PopEntity("全部", 0));
        PopEntity entity = new PopEntity("考研", 1);
        entity.setChecked(true);
        mDataList.add(entity);
        mDataList.add(new PopEntity("四六级", 2));
    }

    private void showPopupWindow() {
        if (popupWindow == null) { //防止窗口反复被创建，使用成员变量保存
            popupWindow = new BaseListPopupWindow(getContext());
        }

        // The data and the click listener are set again on every opening, so the popup reflects
        // mDataList's current checked state.
        popupWindow.setmDataList(mDataList);
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(customToolBar);

        }
        popupWindow.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Picking the entry that is already checked returns early: no reload happens, and
                // the popup is left open.
                if (popupWindow.adapter.getItem(position).isChecked()) {
                    NBSActionInstrumentation.onItemClickExit();
                    return;
                }
                // For a new entry, only this entry stays checked, its product id becomes mCId and
                // its text becomes the title. Paging then restarts at page 1 as PULL_DOWN, so the
                // reply replaces the rows. For example, picking 四六级 sets mCId to 2 and requests
                // page 1 of 10.
                popupWindow.clearEntityChecked();
                popupWindow.adapter.getItem(position).setChecked(true);
                mCId = popupWindow.adapter.getItem(position).getProductid();
                customToolBar.setTitleText(popupWindow.adapter.getItem(position).getText());
                currPage = 1l;
                mPullStatus = PULL_DOWN;
                getZhiBoList();
                popupWindow.dismiss();
                NBSActionInstrumentation.onItemClickExit();
            }

        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                customToolBar.setTitleDrawableRight(R.drawable.pull_down);
            }
        });
    }

    @Override
    protected void loadData() {
        getZhiBoList();
    }

    /**
     * Does nothing while there is no presenter; otherwise it requests page currPage of pageNum
     * (10) courses for mCId, and the reply arrives in onGetLiveCourseSuccessNet.
     */
    public void getZhiBoList() {
        if (mPresenter != null) {
            mPresenter.getLiveCourseNew(mCId, currPage, pageNum);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.mylive_layout:
                startAcCheckLogin(MyLiveAc.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_livecourse;
    }


    /**
     * Contract the host activity must meet for onAttach to succeed.
     */
    public interface Callback {

        int getBottomViewTop();
    }

    @Override
    public void onGetDetailSuccess(Object object) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object object) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object object) {

    }

    @Override
    public void onTQServiceSuccess(Object object) {

    }

    @Override
    public void onCollectionSuccess(Object object) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object object) {

    }

    @Override
    public void onGetCataloguelSuccess(Object object) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object object) {

    }

    @Override
    public void onSubjectSuccess(Object object) {


    }

    @Override
    public void onGetLessonSuccess(Object object) {

    }


    @Override
    public void onGetLiveLessonCatalogSuccess(Object mLiveCatalogBean) {

    }


    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object mLiveDownloadDetailBean) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object object) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object object) {

    }

    /**
     * Advances to the next page and marks it PULL_UP so the reply is appended: after page 1, the
     * first load-more requests page 2, which holds rows 11 to 20 at 10 per page.
     */
    @Override
    public void onLoadMore() {
        currPage++;
        mPullStatus = PULL_UP;
        getZhiBoList();
    }

    /**
     * Goes back to page 1 as PULL_DOWN, so the reply replaces all rows.
     */
    @Override
    public void onRefresh() {
        currPage = 1;
        mPullStatus = PULL_DOWN;
        getZhiBoList();
    }

    @Override
    public void onGetLiveSearchSuccess(Object resultBeas) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object liveBean) {
        // A null or empty-string result takes the same path as an empty list.
        if (liveBean != null && !liveBean.equals("")) {
            List<CategoryCommendBean.CourseInfo> lessonLiveList;
            Gson gson = new Gson();
            String json;
            // Round-trips the untyped result through JSON to get typed CourseInfo objects; gson is
            // always a Gson, so the instrumented conversions run.
            if (!(gson instanceof Gson)) {
                json = gson.toJson(liveBean);
            } else {
                json = NBSGsonInstrumentation.toJson(gson, liveBean);
            }

            Type type = new TypeToken<List<CategoryCommendBean.CourseInfo>>() {
            }.getType();
            lessonLiveList = !(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type);
            if (lessonLiveList != null && lessonLiveList.size() > 0) {
                // Only a first-page reply clears the list; a load-more reply is added after the
                // existing rows, and each row gets course type 0 before it is added.
                if (mPullStatus == PULL_DOWN) {
                    courseInfoList.clear();
                }
                for (CategoryCommendBean.CourseInfo bean : lessonLiveList) {
                    bean.setCourseType(0);
                    courseInfoList.add(bean);
                }
                liveCourseAdapter.setList(courseInfoList);
            } else {
                // When nothing came back on a first-page request, the list area shows the empty
                // state; on load-more, the footer shows the no-more text and the rows already
                // shown stay.
                if (mPullStatus == PULL_DOWN) {
                    mStateView.showEmpty(R.drawable.no_liveing, "暂无直播课程，看看别的吧", "");
                } else {
                    footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                }
            }
        } else {
            if (mPullStatus == PULL_DOWN) {
                mStateView.showEmpty(R.drawable.no_liveing, "暂无直播课程，看看别的吧", "");
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
        // Both spinners are stopped on every path, whichever request this reply answers.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onAddPingjiaSuccess(Boolean bool) {

    }

    @Override
    public void onGetEvaluateSuccess(Object mEvaluateBean) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object ccReplayBean) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object presell) {

    }
}
