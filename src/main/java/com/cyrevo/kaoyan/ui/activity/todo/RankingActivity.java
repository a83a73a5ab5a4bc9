/*
 * Shows the signed-in user's ranking for one subject, plus the full ranking list. initData reads
 * subjectId from the launching intent and asks the presenter for both the user's rank and the
 * whole list. The presenter answers through onGetUserRanking and onGetAllRanking, which turn the
 * untyped result into TikuUserRankEntity objects by a JSON round trip and fill the header and the
 * ListView. The lifecycle overrides only wrap the superclass calls with NBS tracing hooks.
 */
package com.cyrevo.kaoyan.ui.activity.todo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.todo.RankingNewAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.TikuUserRankEntity;
import com.cyrevo.network_mvp.childmvp.presenter.RankingPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRankingView;

import java.lang.reflect.Type;
import java.util.List;

public class RankingActivity extends BaseActivity<RankingPresenter> implements View.OnClickListener, IRankingView {

   /**
    * Public trace handle for the NBS instrumentation; this class's own code never reads or writes
    * it.
    */
   public NBSTraceUnit _nbs_trace;

   @BindView(R.id.lv_activity_ranking)
   ListView mListView;
   @BindView(R.id.iv_activity_ranking_back)
   ImageView iv_activity_ranking_back;
   @BindView(R.id.tv_ranking_nickname)
   TextView tv_ranking_nickname;
   @BindView(R.id.tv_ranking_todonum)
   TextView tv_ranking_todonum;
   @BindView(R.id.tv_ranking_rank)
   TextView tv_ranking_rank;
   @BindView(R.id.tv_ranking_hundred_after)
   TextView tv_ranking_hundred_after;
   @BindView(R.id.ll_ranking_hundred_before)
   LinearLayout ll_ranking_hundred_before;
   @BindView(R.id.iv_my_avatar)
   ImageView iv_my_avatar;

   private Bundle mBundle;
   /**
    * Defaults to 0. If the intent carries no extras, it stays 0 and no request is sent.
    */
   private int mSubjectId = 0;

   @Override
   protected RankingPresenter createPresenter() {
      return new RankingPresenter(this);
   }

   @Override
   protected int provideContentViewId() {
      return R.layout.activity_ranking;
   }

   @Override
   protected View injectTarget() {
      return null;
   }

   @Override
   public void initView() {
      Eyes.translucentStatusBar(this, true);
   }

   @Override
   public void initListener() {
      iv_activity_ranking_back.setOnClickListener(this);
   }

   @Override
   public void initData() {
      super.initData();

      mBundle = getIntent().getExtras();
      // Without extras nothing is requested, so both the header and the list stay empty. If extras
      // exist but lack subjectId, getInt returns 0 and 0 is sent to the presenter.
      if (mBundle != null) {
         mSubjectId = mBundle.getInt("subjectId");
         // The two requests are independent. Each callback fills only its own views, so neither
         // depends on the other having run first.
         mPresenter.getUserRankingNew(mSubjectId);
         mPresenter.getAllRankNew(mSubjectId);
      }
   }

   @Override
   public void onSuccess(Object result) {
      super.onSuccess(result);
   }

   @Override
   public void onClick(View v) {
      // The enter and exit calls bracket the handler for NBS click tracing. Only the back icon has
      // a listener, and it closes the screen.
      NBSActionInstrumentation.onClickEventEnter(v, this);
      if (v.getId() == R.id.iv_activity_ranking_back) {
         finish();
      }
      NBSActionInstrumentation.onClickEventExit();
   }

   @Override
   public void onGetUserRanking(Object result) {
      // The presenter hands back a plain Object. Serialising it to JSON and parsing it with a
      // TypeToken turns it into a TikuUserRankEntity.
      Gson gson = new Gson();
      String json;
      if(!(gson instanceof Gson)) {
         json = gson.toJson(result);
      } else {
         json = NBSGsonInstrumentation.toJson(gson, result);
      }
      Type type = new TypeToken<TikuUserRankEntity>() {
      }.getType();
      TikuUserRankEntity rank;
      if(!(gson instanceof Gson)) {
         rank = gson.fromJson(json, type);
      } else {
         rank = (TikuUserRankEntity) NBSGsonInstrumentation.fromJson(gson, json, type);
      }
      // Name and avatar come from the locally stored user preferences, not from the response.
      tv_ranking_nickname.setText(UserSPF.getInstance().getUserName());
      GlideUtils.display(this, UserSPF.getInstance().getAvatarUrl(), iv_my_avatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
      // Concatenating with "" makes sure setText receives a String.
      tv_ranking_todonum.setText(rank.getQuestioncount() + "");
      // Ranks above 100 show only the "after hundred" text. For example, orderno 101 hides the
      // rank block, while 100 shows "100" in tv_ranking_rank.
      if (rank.getOrderno() > 100) {
         tv_ranking_hundred_after.setVisibility(View.VISIBLE);
         ll_ranking_hundred_before.setVisibility(View.GONE);
      } else {
         tv_ranking_hundred_after.setVisibility(View.GONE);
         ll_ranking_hundred_before.setVisibility(View.VISIBLE);
         tv_ranking_rank.setText(rank.getOrderno() + "");
      }
   }

   @Override
 public void onGetAllRanking(Object result) {
      // Same JSON round trip as above, but with a List TypeToken, so Gson builds
      // TikuUserRankEntity elements instead of generic maps.
      Gson gson = new Gson();
      String json;
      if(!(gson instanceof Gson)) {
         json = gson.toJson(result);
      } else {
         json = NBSGsonInstrumentation.toJson(gson, result);
      }
      Type type = new TypeToken<List<TikuUserRankEntity>>() {
      }.getType();
      List<TikuUserRankEntity> list;
      if(!(gson instanceof Gson)) {
         list = gson.fromJson(json, type);
      } else {
         list = (List<TikuUserRankEntity>) NBSGsonInstrumentation.fromJson(gson, json, type);
      }
      // A fresh adapter replaces the previous one on every callback, so a repeated call shows only
      // the newest list.
      RankingNewAdapter rankingAdapter = new RankingNewAdapter(this, R.layout.item_ranking);
      rankingAdapter.setList(list);
        mListView.setAdapter(rankingAdapter );
   }

   @Override
   public void onCreate(Bundle bundle) {
      // Tracing starts before super.onCreate so that the superclass setup counts toward the
      // measured creation time.
      NBSTraceEngine.startTracing(getClass().getName());
      super.onCreate(bundle);
      NBSAppInstrumentation.activityCreateEndIns();
   }

   /**
    * This and the remaining overrides only call NBS hooks around the superclass call and otherwise
    * keep the default behaviour.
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
