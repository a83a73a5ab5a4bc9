/*
 * Shows collected items one subject at a time, with a row of subject tabs above a pull-to-refresh,
 * load-more list whose items open TikuPaperWebAc. loadData asks the presenter for subjects;
 * onSubjectSuccess stores them and updateTitle builds one tab per subject, selects the first and
 * requests page 1 of its items. Tab clicks, onRefresh and onLoadMore all call getTikuCollects with
 * mSubjectId, currPage and pageNum, and onSuccess uses mPullStatus to replace or append the
 * results. Tab colors are loaded in initView, so tabs must only be built after it has run.
 */
package com.cyrevo.kaoyan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.todo.TikuPaperWebAc;
import com.cyrevo.kaoyan.ui.adapter.collection.TikuCollectAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.TikuCollectsEntity;
import com.cyrevo.network_mvp.childmvp.presenter.TikuCollectFragmentPresenter;
import com.cyrevo.network_mvp.childmvp.view.ITikuCollectFragmentView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CollectQuestionFragment extends BaseFragment<TikuCollectFragmentPresenter> implements ITikuCollectFragmentView,View.OnClickListener,OnLoadMoreListener, OnRefreshListener {
    private TikuCollectAdapter homeCourseAdapter;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * mPullStatus values: PULL_DOWN replaces the list with page 1, PULL_UP appends the next page.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    /**
     * Page sent to getTikuCollects; tab clicks, updateTitle and onRefresh reset it to 1,
     * onLoadMore increments it.
     */
    private long currPage = 1;//默认从第一页开始请求
    private long pageNum = 10;

    /**
     * Subjects from onSubjectSuccess, one tab each; updateTitle makes the first one current.
     */
    List<PopEntity> mDataList = new ArrayList<>();
    /**
     * Subject whose items are listed; stays 0 until updateTitle picks the first subject, so a
     * refresh before subjects arrive requests subject 0.
     */
    private int mSubjectId = 0;

    //选中与默认文本颜色
    private int selectedTextColor = 0;
    /**
     * Both are 0 until initView loads them from resources; setTextColor applies them as they are.
     */
    private int defaultTextColor = 0;

    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    /**
     * Backing list shared with the adapter; item clicks index into it by position.
     */
    private List<TikuCollectsEntity.TikuCollects> mCollectionInfoList = new ArrayList<>();
    /**
     * Set before each getTikuCollects call and read in onSuccess to choose replace or append.
     */
    public int mPullStatus = PULL_DOWN;
    public static CollectQuestionFragment newInstance() {
        CollectQuestionFragment fragment = new CollectQuestionFragment();
        return fragment;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_collect_question;
    }

    @Override
    protected TikuCollectFragmentPresenter createPresenter() {
        return new TikuCollectFragmentPresenter(this);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Hands the bound StateView to the inherited mStateView used by onSuccess.
        mStateView=stateView;
        defaultTextColor = ContextCompat.getColor(getActivity(), R.color.black);
        selectedTextColor = ContextCompat.getColor(getActivity(), R.color.yellow_ffab74);
        initCollectQuestionData();
    }

    @Override
    protected void loadData() {
        getCollectionListData();
    }

    @Override
    public void initListener() {
        super.initListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initCollectQuestionData() {
        //声明列表的布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        swipe_target.setLayoutManager(manager);
        swipe_target.setNestedScrollingEnabled(false);
        homeCourseAdapter = new TikuCollectAdapter(getContext(), mCollectionInfoList);
        swipe_target.setAdapter(homeCourseAdapter);
        homeCourseAdapter.setOnItemClickListener(new TikuCollectAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the item with the current subject, the item's refid as examid and tikuType
                // fixed at 2.
                Intent intent = new Intent(getActivity(), TikuPaperWebAc.class);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", mSubjectId);
                bundle.putInt("examid", mCollectionInfoList.get(position).getRefid());
                bundle.putInt("tikuType", 2);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
        Gson gson = new Gson();
        // Round-trips the presenter's object through JSON so it is read back as a
        // TikuCollectsEntity; the instanceof test routes both steps through
        // NBSGsonInstrumentation.
        String json = (!(gson instanceof Gson) ? gson.toJson(o) : NBSGsonInstrumentation.toJson(gson, o));
        Type fanxing = new TypeToken<TikuCollectsEntity>() {
        }.getType();
        TikuCollectsEntity tikuCollectsEntity = (!(gson instanceof Gson) ? gson.fromJson(json, fanxing) : NBSGsonInstrumentation.fromJson(gson, json, fanxing));
        // Items present: a pull-down clears the list first, then the page is appended.
        if (tikuCollectsEntity.getList() != null && tikuCollectsEntity.getList().size() > 0) {
            if (mPullStatus == PULL_DOWN) {
                if (mCollectionInfoList != null) {
                    mCollectionInfoList.clear();
                }
            }
            for (TikuCollectsEntity.TikuCollects info : tikuCollectsEntity.getList()) {
                mCollectionInfoList.add(info);
            }
            homeCourseAdapter.setData(mCollectionInfoList);
            mStateView.showContent();
        }else{
            // No items on a pull-down empties the list and shows the empty state; on a pull-up
            // only the footer shows its end-of-list text.
            if (mPullStatus == PULL_DOWN) {
                if (mCollectionInfoList != null) {
                    mCollectionInfoList.clear();
                }
                homeCourseAdapter.setData(mCollectionInfoList);
                mStateView.showEmpty(R.drawable.no_data_two, "一切空空如也，快快去收藏吧！", "");
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
        // Both indicators stop after every result onSuccess handles.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advances to the next page of the current subject, keeping the selected tab.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getTikuCollects(mSubjectId,currPage,pageNum);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getTikuCollects(mSubjectId,currPage,pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 of the current subject on each resume.
        onRefresh();
    }

   public void getCollectionListData() {
       // Starts the subject request; onSubjectSuccess then rebuilds the tabs and requests page 1
       // for the first subject.
       mPresenter.getSubjects();
    }

    @Override
    public void onSubjectSuccess(Object o) {
        if(mDataList != null){
            // Empties the previous list object before the field is replaced with o, which is cast
            // unchecked and must hold PopEntity items.
            mDataList.clear();
        }
        mDataList = (List<PopEntity>) o;
        updateTitle();
    }

    private void updateTitle(){
        // With no subjects nothing changes: existing tabs stay and no item request is made.
        if(mDataList != null && mDataList.size() > 0){
            // The first subject becomes current on every rebuild, discarding any earlier tab
            // choice.
            mSubjectId = mDataList.get(0).getProductid();
            // Clears old tabs so resetTextColor only sees the TextViews added in this loop.
            llTitle.removeAllViews();
            for(int i = 0;i<mDataList.size();i++){
                final PopEntity popEntity = mDataList.get(i);
                // Inflated without a parent, so layout params are set explicitly below: wrap
                // content with a 40 px right margin.
                final TextView tv_content = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.collect_question_type_text, null, false);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 40, 0);
                tv_content.setLayoutParams(params);
                tv_content.setText(popEntity.getShortname());
                llTitle.addView(tv_content);
                // Only the first tab, i == 0, starts selected.
                setTextColor(i == 0 ? true : false, tv_content);
                tv_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // A tab click switches subject and reloads its page 1, then moves the
                        // highlight to this tab.
                        mSubjectId = popEntity.getProductid();
                        currPage = 1;
                        mPullStatus = PULL_DOWN;
                        mPresenter.getTikuCollects(mSubjectId,currPage,pageNum);
                        resetTextColor();
                        setTextColor(true, tv_content);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            // Requests page 1 for the first subject once all tabs are in place.
            currPage = 1;
            mPullStatus = PULL_DOWN;
            mPresenter.getTikuCollects(mSubjectId,currPage,pageNum);
        }
    }


    private void resetTextColor() {
        for (int i = 0; i < llTitle.getChildCount(); i++) {
            // Casts every child to TextView, relying on updateTitle having filled llTitle only
            // with inflated tabs.
            TextView tv = (TextView) llTitle.getChildAt(i);
            setTextColor(false, tv);
        }
    }

    private void setTextColor(boolean selected, TextView tv) {
        // Selected tabs get the selected color on the yellow shape, others the default color on
        // the white shape.
        if (selected) {
            tv.setTextColor(selectedTextColor);
            tv.setBackgroundResource(R.drawable.shape_bg_yellow);

        } else {
            tv.setTextColor(defaultTextColor);
            tv.setBackgroundResource(R.drawable.shape_bg_white);
        }
    }
}
