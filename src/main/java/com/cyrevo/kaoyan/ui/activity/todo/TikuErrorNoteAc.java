/*
 * Shows one subject's error-note entries as a paged list, loaded through the presenter, with
 * pull-to-refresh and load-more. initData reads subjectId from the intent extras and asks for page
 * 1. onRefresh goes back to page 1 with PULL_DOWN, and onLoadMore moves to the next page with
 * PULL_UP. onSuccess reads that status to decide whether to replace or extend mCollectList, and
 * what an empty page shows. The adapter and the item click handler share mCollectList; a click
 * opens TikuPaperWebAc for the clicked entry. The lifecycle and key overrides call the NBS
 * instrumentation around the base-class calls.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.todo.TikuErrorNoteAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.TikuCollectsEntity;
import com.cyrevo.network_mvp.childmvp.presenter.TikuErrorNotePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuErrorNoteView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TikuErrorNoteAc extends BaseActivity<TikuErrorNotePresenter> implements View.OnClickListener, ITikuErrorNoteView, OnLoadMoreListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.state_view_list)
    StateView stateView;
    private Bundle mBundle;
    private TikuErrorNoteAdapter mTikuErrorNoteAdapter;
    /**
     * Stays 0 when the activity starts without extras, and later refresh and load-more requests
     * then send 0.
     */
    private int mSubjectId = 0;

    /**
     * The adapter is built on this same instance, and onSuccess passes it back through setData
     * after each change; item clicks index into it by adapter position.
     */
    List<TikuCollectsEntity.TikuCollects> mCollectList = new ArrayList<>();


    @Override
    protected TikuErrorNotePresenter createPresenter() {
        return new TikuErrorNotePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();

        // onSuccess calls showEmpty on the base-class field, so it has to point at the bound state
        // view before the first response is handled.
        mStateViewInView = stateView;
        mTikuErrorNoteAdapter = new TikuErrorNoteAdapter(this, mCollectList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listview.setLayoutManager(manager);
        listview.setNestedScrollingEnabled(false);
        listview.setAdapter(mTikuErrorNoteAdapter);
        mTikuErrorNoteAdapter.setOnItemClickListener(new TikuErrorNoteAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position reads mCollectList directly, so it relies on the adapter showing
                // this list in this order; examid carries the entry's refid and tikuType is always
                // 3 from this screen.
                Intent intent = new Intent(getCurrentActivity(), TikuPaperWebAc.class);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", mSubjectId);
                bundle.putInt("examid", mCollectList.get(postion).getRefid());
                bundle.putInt("tikuType", 3);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start off; onSuccess switches them off again after every response.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);

    }

    @Override
    public void initData() {
        super.initData();

        mBundle = getIntent().getExtras();
        // With no extras no request is made, so the list stays empty until the user refreshes or
        // loads more.
        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            // currPage and pageNum are declared lower down, but field initialisers have already
            // run, so this asks for page 1 with 10 entries.
            mPresenter.getTikuErrorNotes(mSubjectId, currPage, pageNum);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        // The response is serialised back to JSON and parsed as TikuCollectsEntity, which turns
        // whatever object the presenter delivers into the typed entity with its list.
        Gson gson = new Gson();
        String result = NBSGsonInstrumentation.toJson(gson, o);
        Type type = new TypeToken<TikuCollectsEntity>() {
        }.getType();

        List<TikuCollectsEntity.TikuCollects> mList = ((TikuCollectsEntity) NBSGsonInstrumentation.fromJson(gson, result, type)).getList();

        if (mList != null && mList.size() > 0) {
            // A refresh replaces the list and a load-more appends to it. Example: page 1 with 10
            // entries, then load-more page 2 with 4, gives 14 rows; a refresh returning 10 brings
            // it back to 10.
            if (mPullStatus == PULL_DOWN) {
                if (mCollectList != null) {
                    mCollectList.clear();
                }
            }
            for (TikuCollectsEntity.TikuCollects mCollects : mList) {
                mCollectList.add(mCollects);
            }
            mTikuErrorNoteAdapter.setData(mCollectList);
        } else {
            // An empty first page shows the empty state. An empty later page only sets the
            // footer's end text and leaves the rows as they are.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.lack_error_pic, "哇！ 竟然没有错题", "");
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
        // Both spinners are stopped on every success path, whichever gesture started the request.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }


    /**
     * currPage counts from 1 and pageNum is the page size. mPullStatus records which gesture sent
     * the latest request, so onSuccess knows whether to replace the list or append to it.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    private long currPage = 1;
    private long pageNum = 10;
    private int mPullStatus = PULL_DOWN;

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page number goes up before the request is sent, so the response that follows is for
        // this new currPage.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getTikuErrorNotes(mSubjectId, currPage, pageNum);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Back to the first page; onSuccess clears the old rows only when this page comes back
        // non-empty.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getTikuErrorNotes(mSubjectId, currPage, pageNum);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before the base onCreate and ends after it, so the work in the base
        // creation falls inside the measured span.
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

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tiku_errornote;
    }
}
