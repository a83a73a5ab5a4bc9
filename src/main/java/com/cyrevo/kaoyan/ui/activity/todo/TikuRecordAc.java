/*
 * Lists a subject's question-bank paper records page by page and opens each one in a web screen.
 * initData reads subjectId and asks the presenter for page 1. onRefresh and onLoadMore reset or
 * advance currPage and set mPullStatus, which onSuccess reads to decide whether to replace the
 * list or append to it. A record with status 1 opens TikuRecordWebAc; any other status reopens the
 * paper in TikuPaperWebAc with the same record id.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.todo.TikuRecordAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.TikuRecordEntity;
import com.cyrevo.network_mvp.childmvp.presenter.TikuRecordPresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuRecordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TikuRecordAc extends BaseActivity<TikuRecordPresenter> implements ITikuRecordView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.state_view_list)
    StateView stateView;

    private Bundle mBundle;
    private int mSubjectId = 0;

    private TikuRecordAdapter mTikuRecordAdapter;
    /**
     * The same list instance is given to the adapter and passed back through setData, so the
     * screen and the adapter share one list.
     */
    List<TikuRecordEntity.PaperRecord> mPaperRecordList = new ArrayList<>();
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * Pages are counted from 1, with pageNum (10) records asked for each time.
     */
    private long currPage = 1;
    private long pageNum = 10;
    /**
     * Starts as PULL_DOWN, so the first load from initData is treated like a refresh.
     */
    private int mPullStatus=PULL_DOWN;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tiku_record;
    }

    @Override
    protected TikuRecordPresenter createPresenter() {
        return new TikuRecordPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // The base class shows empty and loading states through mStateViewInView.
        mStateViewInView = stateView;
        mSwipeToLoadLayout = mSwipeToLoadLayout;
        mTikuRecordAdapter = new TikuRecordAdapter(this, mPaperRecordList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listview.setLayoutManager(manager);
        listview.setNestedScrollingEnabled(false);
        listview.setAdapter(mTikuRecordAdapter);
        mTikuRecordAdapter.setOnItemClickListener(new TikuRecordAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Status 1 opens the record view with the record and exam ids.
                if(mPaperRecordList.get(postion).getStatus()==1){
                    Intent cIntent = new Intent(getCurrentActivity(), TikuRecordWebAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mSubjectId);
                    bundle.putInt("examrecordid", mPaperRecordList.get(postion).getExamrecordid());
                    bundle.putInt("examid", mPaperRecordList.get(postion).getExamid());
                    cIntent.putExtras(bundle);
                    startActivity(cIntent);
                }else{
                    // No tikuType is put in the bundle, so TikuPaperWebAc defaults to 0 and builds
                    // its paper URL, carrying this record's examrecordid.
                    Intent cIntent = new Intent(getCurrentActivity(), TikuPaperWebAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("subjectId", mSubjectId);
                    bundle.putInt("examid", mPaperRecordList.get(postion).getExamid());
                    bundle.putInt("examrecordid", mPaperRecordList.get(postion).getExamrecordid());
                    cIntent.putExtras(bundle);
                    startActivity(cIntent);
                }


            }
        });
    }


    @Override
    public void initData() {
        super.initData();

        mBundle = getIntent().getExtras();
        // Without extras no request is made and the list stays empty.
        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            mPresenter.getTikuRecord(mSubjectId,currPage,pageNum);

        }

    }


    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        // the result is converted to the entity through a JSON round trip
        Gson gson = new Gson();
        // Serialising the result and parsing it back as TikuRecordEntity turns whatever object the
        // presenter delivered into the entity type.
        String json = NBSGsonInstrumentation.toJson(gson, result);
        Type entityType = new TypeToken<TikuRecordEntity>() {}.getType();
        List<TikuRecordEntity.PaperRecord> tempRecordList=((TikuRecordEntity) NBSGsonInstrumentation.fromJson(gson, json, entityType)).getList();
        if (tempRecordList != null && tempRecordList.size() > 0) {
            // A refresh clears old rows before adding, while a load-more appends. Example: a
            // refresh returning 10 records shows 10; page 2 returning 10 more shows 20.
            if(mPullStatus==PULL_DOWN) {
                if(mPaperRecordList!=null) {
                    mPaperRecordList.clear();
                }
            }
            for (TikuRecordEntity.PaperRecord record : tempRecordList) {
                mPaperRecordList.add(record);
            }
            mTikuRecordAdapter.setData(mPaperRecordList);

        } else {
            // An empty refresh shows the empty-state picture; an empty load-more shows the
            // end-of-list footer text instead.
            if(mPullStatus==PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.lack_record_pic, "竟然还没有学习？","");
            }else {
                footerView.setFootView("我是有底线的");
            }
        }


    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page advances before the request, so after the first load this asks for page 2.
        currPage++;
        mPullStatus=PULL_UP;
        mPresenter.getTikuRecord(mSubjectId, currPage,pageNum);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Resets to page 1 so the next onSuccess replaces the list rather than appending to it.
        currPage=1;
        mPullStatus=PULL_DOWN;
        mPresenter.getTikuRecord(mSubjectId, currPage,pageNum);
    }

    /**
     * These lifecycle overrides only wrap the superclass call in tracing hooks.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

}
