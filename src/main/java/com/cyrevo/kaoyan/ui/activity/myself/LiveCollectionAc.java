/*
 * Shows the user's collected live courses in a paged list, with pull-to-refresh, load-more, tap to
 * open and long-press to delete. initData loads page 1, and onRefresh and onLoadMore set the page
 * and the pull status before each request. The success callback reads that status to decide
 * whether to replace or append the shared list, or how to show an empty reply. A long press asks
 * for confirmation, remembers the row index and asks the presenter to delete by course id; on a
 * true reply the row is removed and page 1 is reloaded. A tap opens CourseDetailLiveAc unless the
 * course is shown as delisted.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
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
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.ui.adapter.LiveCollectionAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.LiveCollectBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveCollectionPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILiveCollectView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiveCollectionAc extends BaseActivity<LiveCollectionPresenter> implements ILiveCollectView {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.state_view_list)
    StateView stateView;

    @BindView(R.id.swipe_target)
    ListView mListView;

    /**
     * Marks whether the request in flight came from a refresh (PULL_DOWN) or a load-more
     * (PULL_UP).
     */
    private final int PULL_DOWN=1;
    private final int PULL_UP =2;

    /**
     * Page number starts at 1; every request asks for pageNum rows, 10 here.
     */
    private long currPage=1;
    private long pageNum=10;
    private LiveCollectionAdapter mCollectionAdapter;
    /**
     * One list instance shared with the adapter through setList and changed in place by loads and
     * deletes.
     */
    private List<LiveCollectBean.CollectionInfo> mCollectionInfoList=new ArrayList<>();

    /**
     * Starts as PULL_DOWN so the first load replaces the list instead of appending to it.
     */
    private int mPullStatus=PULL_DOWN;
    /**
     * Row position of the pending delete, read by onDeleteCollectionSuccess.
     */
    private int mDelIndex=0;

    @Override
    protected LiveCollectionPresenter createPresenter() {
        return new LiveCollectionPresenter(LiveCollectionAc.this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_livecollection;
    }

    @Override
    public void initView() {
        super.initView();
        // Hands the state view to the base class field used below to show the empty state.
        mStateViewInView=stateView;
        mSwipeToLoadLayout=mSwipeToLoadLayout;
         mCollectionAdapter=new LiveCollectionAdapter(this,R.layout.item_livecourse_layout);
        mListView.setAdapter(mCollectionAdapter);
         mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
             @Override
             public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int i, long l) {
                 // A new dialog is built on every long press and stored in the field so the
                 // confirm listener can dismiss it.
                 delCollectDialog =new TwoBtnDialog(LiveCollectionAc.this, new View.OnClickListener() {
                     @Override
                     public void onClick(View view) {
                         NBSActionInstrumentation.onClickEventEnter(view, this);
                         if (mCollectionInfoList!=null && mCollectionInfoList.size()>0){
                             // The index i is captured from the long press that opened this
                             // dialog.
                             final LiveCollectBean.CollectionInfo collectionCourseInfo= mCollectionInfoList.get(i);
                             mDelIndex=i;
                             mPresenter.requestDelteCollection(""+collectionCourseInfo.getCourseId());
                             delCollectDialog.dismiss();
                         }
                         NBSActionInstrumentation.onClickEventExit();
                     }
                 });
                 delCollectDialog.show("温馨提示","是否删除？","取消","确定");
                  // Returning true consumes the long press, so the item click does not also fire.
                  return true;
             }
         });

         mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                 NBSActionInstrumentation.onItemClickEnter(view, i, this);
                 // Opens the course if its status is 5 or its status text is not "已下架"; for
                 // example status 3 with text "已下架" shows the not-exist toast instead.
                 if (mCollectionInfoList.get(i).getCourseStatus()==5 || !mCollectionInfoList.get(i).getCourseStatusStr().equals("已下架")){
                     String course_id=""+mCollectionInfoList.get(i).getCourseId();
                     Bundle bundle = new Bundle();
                     bundle.putString("course_id",course_id);
                     startActivity(new Intent(LiveCollectionAc.this, CourseDetailLiveAc.class).putExtras(bundle));
                 }else {
                     showToastShort(getString(R.string.collection_no_exist));
                 }
                 NBSActionInstrumentation.onItemClickExit();
             }
         });
    }

    @Override
    public void initData() {
        super.initData();
        // First load, with currPage 1 and mPullStatus still PULL_DOWN.
        mPresenter.requestCollectionPage(currPage,pageNum);

    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    public void onGetCollectSuccess(Object result) {
        LJPLog.e(result.toString());
        Gson gson = new Gson();
        // The TypeToken supplies the bean type for the JSON round trip that turns the presenter
        // result into LiveCollectBean.
        Type type = new TypeToken<LiveCollectBean>(){}.getType();
        LiveCollectBean liveCollectBean=(LiveCollectBean) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), type);

        if (liveCollectBean!=null && liveCollectBean.getDataList().size()>0) {
           // A refresh clears the old rows first, while a load-more keeps them and appends the new
           // page.
           if (mPullStatus==PULL_DOWN){
               mCollectionInfoList.clear();
           }
            for (LiveCollectBean.CollectionInfo collectionInfo : liveCollectBean.getDataList()) {
                 mCollectionInfoList.add(collectionInfo);
            }
            mCollectionAdapter.setList(mCollectionInfoList);
            if (mPullStatus==PULL_UP){
                // After a load-more the list jumps to row (currPage-1)*4, for example row 8 when
                // page 3 arrives.
                mListView.setSelection((int) ((currPage-1)*4));
            }

        } else {
            // An empty refresh shows the empty state, while an empty load-more only sets the
            // footer text and keeps the existing rows.
            if (mPullStatus==PULL_DOWN){
                mStateViewInView.showEmpty(R.drawable.lack_collection_pic, getResources().getString(R.string.collection_no_data_new),"");

            }else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
    }

    @Override
    public void onDeleteCollectionSuccess(Object result) {
        // The result is cast to boolean, so the presenter must deliver a Boolean here.
        boolean isDeleleSucess=(boolean)result;
        if (isDeleleSucess  && mCollectionInfoList!=null && mCollectionInfoList.size()>0){
            // Removes the remembered row at once, then onRefresh reloads page 1, which replaces
            // the whole list.
            mCollectionInfoList.remove(mDelIndex);
            mCollectionAdapter.setList(mCollectionInfoList);
            showToastShort(getString(R.string.collection_cancel));
            onRefresh();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; the success callback appends because the status is
        // now PULL_UP.
        currPage=currPage+1;
        mPullStatus=PULL_UP;
        mPresenter.requestCollectionPage(currPage,pageNum);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the next success replaces the list.
        currPage=1;
        mPullStatus=PULL_DOWN;
        mPresenter.requestCollectionPage(currPage,pageNum);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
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

    /**
     * Confirmation dialog from the most recent long press, kept so its confirm listener can
     * dismiss it.
     */
    TwoBtnDialog delCollectDialog;

}
