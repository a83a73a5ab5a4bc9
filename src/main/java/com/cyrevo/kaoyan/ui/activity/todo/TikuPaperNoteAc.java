/*
 * Shows a subject's question notes as a paged list, fetched through TikuPaperNotePresenter. The
 * user can open a note's question or delete a note by swiping its row. initData requests page 1
 * for the subject id from the intent. A pull-down calls onRefresh, which goes back to page 1, and
 * a pull-up calls onLoadMore, which asks for the next page. mPullStatus records which kind of
 * request is in flight, so onSuccess knows whether to replace or append to mPaperNoteList, the
 * list the adapter also holds. A confirmed delete records the row position, so onDelSuccess can
 * drop that row locally without refetching.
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
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.adapter.todo.TikuPaperNoteAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.TikuPaperNoteEntity;
import com.cyrevo.network_mvp.childmvp.presenter.TikuPaperNotePresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuPaperNoteView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TikuPaperNoteAc extends BaseActivity<TikuPaperNotePresenter> implements View.OnClickListener,
        ITikuPaperNoteView, OnLoadMoreListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.swipe_target)
    RecyclerView listview;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.state_view_list)
    StateView stateView;
    private TikuPaperNoteAdapter mTikuPaperNoteAdapter;
    private Bundle mBundle;
    private int mSubjectId = 0;
    /**
     * The same instance is handed to the adapter in initView; it is changed in place and passed to
     * setData after each change.
     */
    List<TikuPaperNoteEntity.PaperNotes> mPaperNoteList = new ArrayList<>();
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * Page counter starting at 1; pageNum is the page size sent with every request.
     */
    private long currPage = 1;
    private long pageNum = 10;
    /**
     * Starts as PULL_DOWN, so the first load from initData is handled like a refresh.
     */
    private int mPullStatus = PULL_DOWN;
    /**
     * Row waiting for the server's delete answer; -1 means none has been chosen.
     */
    private int deletePosition = -1;
    private TwoBtnDialog singleclearBtnDialog;


    @Override
    protected TikuPaperNotePresenter createPresenter() {
        return new TikuPaperNotePresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_tiku_papernote;
    }

    @Override
    public void initView() {
        super.initView();
        // Pointing the base class field at this layout's StateView lets onSuccess show the empty
        // state there.
        mStateViewInView = stateView;
        mTikuPaperNoteAdapter = new TikuPaperNoteAdapter(this, mPaperNoteList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listview.setLayoutManager(manager);
        listview.setNestedScrollingEnabled(false);
        listview.setAdapter(mTikuPaperNoteAdapter);
        mTikuPaperNoteAdapter.setOnItemClickListener(new TikuPaperNoteAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                //跳转到做题详情
                Intent intent = new Intent(getCurrentActivity(), TikuPaperWebAc.class);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", mSubjectId);
                // postion indexes mPaperNoteList, which is the adapter's own list, so the tapped
                // row maps to its note's question id.
                bundle.putInt("questionid", mPaperNoteList.get(postion).getQuestionid());
                bundle.putInt("tikuType", 4); // 笔记
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemDeleteClick(View view, int postion, EasySwipeMenuLayout easySwipeMenuLayout) {
                // the dialog's listener captures this item's position, so it is rebuilt for every new click
                if (singleclearBtnDialog == null || !singleclearBtnDialog.isShowing()) {
                    singleclearBtnDialog = new TwoBtnDialog(getCurrentActivity(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            singleclearBtnDialog.dismiss();
                            // Sends the subject id and the row's question id, closes the swipe
                            // menu and saves the row for onDelSuccess.
                            mPresenter.deleteTikuPaperNotes(mSubjectId, mPaperNoteList.get(postion).getQuestionid());
                            easySwipeMenuLayout.resetStatus();
                            deletePosition = postion;
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                // Skips showing the dialog when it is already visible, so a repeated tap cannot
                // show it twice.
                if (!singleclearBtnDialog.isShowing())
                    singleclearBtnDialog.show(getString(R.string.delete), getString(R.string.cancel_delete), getString(R.string.confirm_delete));
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start off, because the first page comes from initData rather than from a
        // gesture.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        // Without extras, nothing is requested and the list stays empty.
        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            mPresenter.getTikuPaperNotes(mSubjectId, currPage, pageNum);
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
        // The presenter's result is turned into JSON and back to get a TikuPaperNoteEntity. A
        // fresh Gson always passes the instanceof test, so both directions go through
        // NBSGsonInstrumentation.
        Gson gson = new Gson();
        String json;
        if(!( gson instanceof Gson)){
            json = gson.toJson(result);
        }else{
            json = NBSGsonInstrumentation.toJson(gson,result);
        }
        Type type = new TypeToken<TikuPaperNoteEntity>() {
        }.getType();
        TikuPaperNoteEntity tikuNoteEntity = (TikuPaperNoteEntity) (!( gson instanceof Gson)?gson.fromJson(json, type):NBSGsonInstrumentation.fromJson(gson,json,type));
        List<TikuPaperNoteEntity.PaperNotes> list = tikuNoteEntity.getList();
        // Worked trace: after page 1 brings 10 items, onLoadMore sets page 2 and PULL_UP, and its
        // 10 items are appended to make 20. A later pull-down resets to page 1 and clears the list
        // before adding, so it again holds only the fresh page.
        if (list != null && list.size() > 0) {
            if (mPullStatus == PULL_DOWN && mPaperNoteList != null) {
                mPaperNoteList.clear();
            }
            for (TikuPaperNoteEntity.PaperNotes recordsBean : list) {
                mPaperNoteList.add(recordsBean);
            }
            mTikuPaperNoteAdapter.setData(mPaperNoteList);
        } else {
            // An empty refresh shows the empty-state picture, while an empty load-more keeps the
            // rows and puts the end-of-list text in the footer.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.lack_note_pic, "啊哦! 还没有记笔记", "");
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
        // Both indicators are stopped, whichever gesture started the request.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // The page advances before the request, so the presenter is asked for the page after the
        // last one loaded.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getTikuPaperNotes(mSubjectId, currPage, pageNum);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getTikuPaperNotes(mSubjectId, currPage, pageNum);
    }

    @Override
    public void onDelSuccess(Object result) {
        MToast.makeTextShort(TikuPaperNoteAc.this, "删除笔记成功！").show();
        // Removes the row saved by the delete dialog and refreshes the adapter instead of
        // reloading from the server.
        if (deletePosition > -1) {
            mPaperNoteList.remove(deletePosition);
            mTikuPaperNoteAdapter.setData(mPaperNoteList);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class's creation work is traced.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is not intercepted here; only the instrumentation hook runs before the
        // default handling.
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
        // The state monitor is told about start and stop before super runs.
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
