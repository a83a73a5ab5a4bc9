/*
 * Lists the user's collected practice papers for one subject in a paged RecyclerView with
 * pull-to-refresh. initData loads page 1 using subjectId from the intent. Pulling down resets to
 * page 1 and pulling up requests the next page, with mPullStatus recording which kind of load is
 * pending. onSuccess turns the presenter result into a TikuCollectsEntity, replaces or extends
 * mCollectList, and stops both loading indicators. Tapping an item opens TikuPaperWebAc for that
 * paper.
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
import com.cyrevo.kaoyan.ui.adapter.collection.TikuCollectAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.TikuCollectsEntity;
import com.cyrevo.network_mvp.childmvp.presenter.TikuCollectPresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuCollectView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TikuCollectAc extends BaseActivity<TikuCollectPresenter> implements View.OnClickListener, ITikuCollectView, OnLoadMoreListener, OnRefreshListener {

   public NBSTraceUnit _nbs_trace;

   @BindView(R.id.state_view_list)
   StateView stateView;
   @BindView(R.id.swipe_target)
   RecyclerView listview;

   @BindView(R.id.swipeToLoadLayout)
   SwipeToLoadLayout mSwipeToLoadLayout;
   @BindView(R.id.swipe_load_more_footer)
   ClassicLoadMoreFooterView footerView;

   private TikuCollectAdapter mTikuCollectAdapter;

   private Bundle mBundle;
   private int mSubjectId = 0;
   /**
    * The adapter is built with this same list instance, and clicks index into it. Positions stay
    * aligned only while the adapter shows this list.
    */
   List<TikuCollectsEntity.TikuCollects> mCollectList = new ArrayList<>();

   /**
    * The two values mPullStatus can hold.
    */
   private final int PULL_DOWN = 1;
   private final int PULL_UP = 2;
   /**
    * One-based page number sent to the presenter. pageNum is the page size, 10 items per request.
    */
   private long currPage = 1;
   private long pageNum = 10;
   private int mPullStatus = PULL_DOWN;   // 来标示现在是下拉刷新还是上拉加载

   @Override
   protected TikuCollectPresenter createPresenter() {
      return new TikuCollectPresenter(this);
   }

   @Override
   protected int provideContentViewId() {
      return R.layout.activity_tiku_collect;
   }

   @Override
   protected View injectTarget() {
      return null;
   }

   @Override
   public void initView() {
      super.initView();

      // Hands this screen's state view to the base-class field, so the showEmpty call in onSuccess
      // uses it.
      mStateViewInView = stateView;
      mTikuCollectAdapter = new TikuCollectAdapter(this, mCollectList);   // 获取 adapter 实例
      LinearLayoutManager manager = new LinearLayoutManager(this);
      listview.setLayoutManager(manager);
      listview.setNestedScrollingEnabled(false);   // 设置RecyclerView 的滑动属性
      listview.setAdapter(mTikuCollectAdapter);

      // 实现item 的点击事件
      mTikuCollectAdapter.setOnItemClickListener(new TikuCollectAdapter.MyItemClickListener() {
         @Override
         public void onItemClick(View view, int postion) {
            Intent intent = new Intent(getCurrentActivity(), TikuPaperWebAc.class);
            Bundle bundle = new Bundle();
            bundle.putInt("subjectId", mSubjectId);
            // postion indexes mCollectList, which must match the rows the adapter displays.
            bundle.putInt("examid", mCollectList.get(postion).getRefid());   // 试卷id
            bundle.putInt("tikuType", 2);   // 2: 我的收藏
            intent.putExtras(bundle);
            startActivity(intent);
         }
      });

      // 设置加载监听
      mSwipeToLoadLayout.setOnRefreshListener(this);
      mSwipeToLoadLayout.setOnLoadMoreListener(this);
      // Both indicators start off, because the first load comes from initData rather than from a
      // refresh gesture.
      mSwipeToLoadLayout.setRefreshing(false);
      mSwipeToLoadLayout.setLoadingMore(false);
   }

   @Override
   public void initData() {
      super.initData();

      mBundle = getIntent().getExtras();
      // Without extras no request is made, so the list stays blank and no empty-state view is
      // shown.
      if (mBundle != null) {
         mSubjectId = mBundle.getInt("subjectId");
         mPresenter.getTikuCollects(mSubjectId, currPage, pageNum);
      }
   }

   @Override
   public void onClick(View v) {
      NBSActionInstrumentation.onClickEventEnter(v, this);
      NBSActionInstrumentation.onClickEventExit();
   }

   @Override
   public void onSuccess(Object result) {
      super.onSuccess(result);
      // Presenter results arrive untyped. A JSON round trip with a TypeToken turns them into a
      // TikuCollectsEntity.
      Gson gson = new Gson();
      String json;
      if(!(gson instanceof Gson)) {
         json = gson.toJson(result);
      } else {
         json = NBSGsonInstrumentation.toJson(gson, result);
      }
      Type type = new TypeToken<TikuCollectsEntity>() {
      }.getType();
      TikuCollectsEntity whole;
      if(!(gson instanceof Gson)) {
         whole = gson.fromJson(json, type);
      } else {
         whole = (TikuCollectsEntity) NBSGsonInstrumentation.fromJson(gson, json, type);
      }
      // A null list from the entity is handled the same way as an empty page below.
      List<TikuCollectsEntity.TikuCollects> serverData = whole.getList();

      // Example: a refresh returns 10 items, so the list becomes those 10; a load-more then
      // returns 4, and the list grows to 14. An empty page shows the empty state on refresh, but
      // only the footer text on load-more.
      if (serverData != null && serverData.size() > 0) {
         // 判断是否清理 原有集合的数据
         if (mPullStatus == PULL_DOWN && mCollectList != null) {   // 如果是下拉刷新的状态则需要清除原先的数据
            // The list is cleared only when the refresh brings data, so an empty refresh leaves
            // the old items in mCollectList while the empty state shows.
            mCollectList.clear();
         }

         for (TikuCollectsEntity.TikuCollects tasks : serverData) {   //update data
            mCollectList.add(tasks);
         }

         // The same list object is passed back, so the adapter and the click handler see the same
         // positions.
         mTikuCollectAdapter.setData(mCollectList);   // 关联数据和UI
      } else {
         if (mPullStatus == PULL_DOWN) {   // 第一次进来就没数据
            mStateViewInView.showEmpty(R.drawable.lack_collection_pic, "啊哦! 还没有收藏任何东西", "");
         } else {
            footerView.setFootView("我是有底线的");
         }
      }

      // Runs on every path, so neither spinner stays visible after a response arrives.
      mSwipeToLoadLayout.setLoadingMore(false);
      mSwipeToLoadLayout.setRefreshing(false);
   }

   @Override
   public void onLoadMore() {
      super.onLoadMore();
      // The page advances before the request, for example from 1 to 2 after the first page.
      // PULL_UP then tells onSuccess to append rather than replace.
      currPage++;   // 累加
      mPullStatus = PULL_UP;
      mPresenter.getTikuCollects(mSubjectId, currPage, pageNum);
   }

   @Override
   public void onRefresh() {
      super.onRefresh();
      // Resetting to page 1 with PULL_DOWN makes onSuccess replace the list instead of appending
      // to it.
      currPage = 1;   // 第一页
      mPullStatus = PULL_DOWN;
      mPresenter.getTikuCollects(mSubjectId, currPage, pageNum);
   }

   @Override
   public void onCreate(Bundle bundle) {
      // Tracing starts before super.onCreate, so the superclass setup counts toward the measured
      // creation time.
      NBSTraceEngine.startTracing(getClass().getName());
      super.onCreate(bundle);
      NBSAppInstrumentation.activityCreateEndIns();
   }

   /**
    * This and the later lifecycle overrides only add NBS hooks around the superclass call.
    */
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
