/*
 * Shows a paged, pull-to-refresh list of hot special items that opens the chosen item in a web
 * page screen. initData builds the adapter over the shared list mHotSpecialEntitys and asks the
 * presenter for page 1. The presenter answers through onHotSpecialSuccess, which converts the
 * result, merges it into that list and stops both spinners. Pull-down resets the page to 1 and
 * replaces the list; pull-up advances the page and appends. The lifecycle overrides wrap the base
 * calls with tracing hooks.
 */
package com.cyrevo.kaoyan.ui.activity.hotspecial;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;
import com.cyrevo.kaoyan.ui.adapter.home.HotSpecialAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.HotSpecialEntity;
import com.cyrevo.network_mvp.childmvp.presenter.HotSpecialPresenter;
import com.cyrevo.network_mvp.childmvp.view.IHotSpecialVIew;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HotSpecialAc extends BaseActivity<HotSpecialPresenter> implements IHotSpecialVIew
        , OnLoadMoreListener, OnRefreshListener
{

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.swipe_target)
    ListView swipe_target;

    private HotSpecialAdapter mHotSpecialAdapter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout; // 上拉、下拉控件
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView; // 上拉加载更多控件

    /**
     * Passed to the presenter with each request and handed back to onHotSpecialSuccess, where it
     * decides between replacing and appending.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;

    /**
     * The page is counted from 1; with pageNum 10, page 3 asks for items 21 to 30.
     */
    private long currPage = 1; // 从第一页开始
    private long pageNum = 10; // 10个单位 一页的数据

    /**
     * The adapter and the click handler both read this list, so click positions match what was
     * last merged here.
     */
    private List<HotSpecialEntity> mHotSpecialEntitys = new ArrayList<>();


    @Override
    protected int provideContentViewId()
    {
        return R.layout.layout_hotspecial;
    }

    @Override
    protected HotSpecialPresenter createPresenter()
    {
        return new HotSpecialPresenter(this);
    }

    @Override
    protected View injectTarget()
    {
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start off; they are only switched off again in onHotSpecialSuccess.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void initData()
    {
        super.initData();
        mHotSpecialAdapter = new HotSpecialAdapter(this, mHotSpecialEntitys); // 适配器
        swipe_target.setAdapter(mHotSpecialAdapter); // listview绑定适配器
        // listview的点击事件
        swipe_target.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Intent intent = new Intent(HotSpecialAc.this, InformationWebViewAc.class);
                // The position indexes the shared list directly, so it relies on the adapter
                // showing that list in the same order.
                intent.putExtra("url", mHotSpecialEntitys.get(position).getUrl());
                intent.putExtra("title", mHotSpecialEntitys.get(position).getName());
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // The first load is sent as a pull-down, so the list is replaced rather than appended.
        mPresenter.getHotSpecialList(currPage, pageNum, PULL_DOWN);
    }


    @Override
    public void onHotSpecialSuccess(Object obj, int pullflag)
    {
        // The result arrives untyped; serialising it to JSON and parsing it back turns it into a
        // typed list of HotSpecialEntity.
        Gson gson = new Gson();
        Type type = new TypeToken<List<HotSpecialEntity>>() {}.getType();
        List<HotSpecialEntity> entitys = (List<HotSpecialEntity>) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, obj), type);

        // A null or empty page leaves the current items untouched, even on a refresh.
        if (entitys != null && entitys.size() > 0)
        {
            if (pullflag == PULL_DOWN)
            {
                // Clearing only on pull-down means a refresh replaces the list, while a pull-up
                // adds to it.
                mHotSpecialEntitys.clear();
            }
            for (HotSpecialEntity conference: entitys)
            {
                mHotSpecialEntitys.add(conference);
            }

            mHotSpecialAdapter.setData(mHotSpecialEntitys);

        } else {

            // An empty pull-up page means no more data, so the footer shows the end-of-list text;
            // an empty refresh shows nothing.
            if (pullflag != PULL_DOWN)
            {
                footerView.setFootView("我是有底线的");
            }
        }

        // 上拉、下拉完毕 控件
        swipeToLoadLayout.setLoadingMore(false);
        // Both indicators are reset whatever the result, since the same callback ends either kind
        // of request.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() // 上拉
    {
        // From page 1 a pull-up asks for page 2 with 10 items.
        currPage++;
        mPresenter.getHotSpecialList(currPage, pageNum, PULL_UP);
    }

    @Override
    public void onRefresh() // 下拉
    {
        // Going back to page 1 keeps later pull-ups counting from 2 again.
        currPage = 1;
        mPresenter.getHotSpecialList(currPage, pageNum, PULL_DOWN);
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        // Tracing starts before super.onCreate so the base setup is inside the traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }


}
