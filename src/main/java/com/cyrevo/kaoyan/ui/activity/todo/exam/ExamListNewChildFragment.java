/*
 * Shows one paged, pull-to-refresh list of exam papers for the subject and exam type in its
 * arguments. initData reads the arguments; loadData sets up the list and requests page 1.
 * onRefresh and onLoadMore request further pages, and onExamListSuccess replaces or appends rows.
 * Sharing runs in a chain: a share click fills mShareBean and requests share data,
 * onGetZhuanTiSuccess opens ShareDialog, shareSuccess reports a matching share, and
 * onGetZAddShareSuccess reloads the list.
 */
package com.cyrevo.kaoyan.ui.activity.todo.exam;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.ui.adapter.exam.ExamListNewAdapter;
import com.cyrevo.kaoyan.ui.adapter.exam.share.Shareutils;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.TikuExamListEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuShareBean;
import com.cyrevo.network_mvp.childmvp.model.TikuShareData;
import com.cyrevo.network_mvp.childmvp.presenter.QuestionBankNewPresenter;
import com.cyrevo.network_mvp.childmvp.view.IQuestionBankNewView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ExamListNewChildFragment extends BaseFragment<QuestionBankNewPresenter> implements IQuestionBankNewView, OnLoadMoreListener, OnRefreshListener, ExamListNewAdapter.OnExamShareListener, ShareDialog.OnShareSuccess {
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    /**
     * Argument keys set by the activity: ExamTypeId carries the subject id, read here as
     * mProductid, and Examtypeno carries the tab's exam type, -1 for all papers.
     */
    public static String ExamTypeId = "examTypeId";
    public static String Examtypeno = "examtypeno";
    @BindView(R.id.swipe_target)
    RecyclerView rv_recyclerlistview;
    private int mExamtypeno = 0;
    private int mProductid = 0;
    ExamListNewAdapter mExamListNewAdapter;
    /**
     * Rows shown by the adapter; a refresh replaces its contents and a load-more appends to them.
     */
    List<TikuExamListEntity.ExamInfo> mExamInfoList = new ArrayList<>();
    private final int PULL_DOWN = 0x01;
    private final int PULL_UP = 0x02;
    /**
     * Page index: 1 at start and on refresh, raised by each load-more. pageNum is the page size
     * sent with every request.
     */
    private long currPage = 1;
    private long pageNum = 10;
    /**
     * PULL_DOWN makes the next result replace the rows and PULL_UP makes it append; on an empty
     * page it also chooses between the empty view and the end footer.
     */
    private int mPullStatus = PULL_DOWN;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;


    @Override
    protected QuestionBankNewPresenter createPresenter() {
        return new QuestionBankNewPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_examlistnew_child;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        // Arguments must be set, as the activity's updateFragment does; missing keys fall back to
        // 0.
        Bundle arguments = getArguments();
        mProductid = arguments.getInt(ExamTypeId, 0);
        mExamtypeno = arguments.getInt(Examtypeno, 0);
    }


    @Override
    protected void loadData() {
        // Builds the list from mExamInfoList and the product id, then requests page 1 with the
        // all-papers or exam-type query.
        mExamListNewAdapter = new ExamListNewAdapter(getContext(), mExamInfoList, mProductid);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_recyclerlistview.setLayoutManager(layoutManager);
        rv_recyclerlistview.setNestedScrollingEnabled(false);
        rv_recyclerlistview.setAdapter(mExamListNewAdapter);
        mExamListNewAdapter.setOnExamShareListener(this);
        if (mPresenter != null) {
            // -1 marks the "all papers" tab
            if (mExamtypeno == -1) {
                mPresenter.getAllExamList(mProductid, currPage, pageNum);
            } else {
                mPresenter.getExamList(mProductid, currPage, pageNum, mExamtypeno);
            }
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible) {
            // Becoming visible with nothing loaded shows the empty state, for example on a tab
            // whose first request returned no papers.
            if (mExamInfoList.isEmpty()) {
                mStateView.showEmpty(R.drawable.lack_note_pic, "啊哦! 还没有试卷", "");
            }
        }
    }

    @Override
    public void onExamListSuccess(Object result) {
        Gson gson = new Gson();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type type = new TypeToken<TikuExamListEntity>() {
        }.getType();
        List<TikuExamListEntity.ExamInfo> list = ((TikuExamListEntity) (gson instanceof Gson ?
                NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type))).getList();
        // Example: a load-more that returns 10 papers after a first page of 10 leaves 20 rows. An
        // empty page on refresh shows the empty state but keeps the old rows; on load-more it sets
        // the end footer, and currPage stays raised.
        if (list != null && list.size() > 0) {
            if (mPullStatus == PULL_DOWN) {
                if (mExamInfoList != null)
                    mExamInfoList.clear();
            }
            for (TikuExamListEntity.ExamInfo data : list) {
                mExamInfoList.add(data);
            }
            mExamListNewAdapter.setData(mExamInfoList);
        } else {
            if (mPullStatus == PULL_DOWN) {
                mStateView.showEmpty(R.drawable.lack_note_pic, "啊哦! 还没有试卷", "");
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
        // Both loading indicators stop whatever the outcome, so a pull never keeps spinning after
        // a response.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Share in progress: examShareClickListener fills it, share adds the page URL, and
     * shareSuccess reads it; it must be set before any dialog callback arrives.
     */
    private TikuShareBean mShareBean;

    @Override
    public void onGetZhuanTiSuccess(Object result) {
        Gson gson = new Gson();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);

        Type type = new TypeToken<TikuShareData>() {
        }.getType();
        TikuShareData tikuShareData = (TikuShareData) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
        share(tikuShareData);
    }

    @Override
    public void onGetZAddShareSuccess(Object result) {
        // A recorded share reloads the list from page 1 in replace mode.
        onRefresh();
    }
    @Override
    public void onLoadMore() {
        currPage++;
        mPullStatus = PULL_UP;
        if (mExamtypeno == -1) {
            mPresenter.getAllExamList(mProductid, currPage, pageNum);
        } else {
            mPresenter.getExamList(mProductid, currPage, pageNum, mExamtypeno);
        }
    }

    @Override
    public void onRefresh() {
        currPage = 1;
        mPullStatus = PULL_DOWN;
        if (mExamtypeno == -1) {
            mPresenter.getAllExamList(mProductid, currPage, pageNum);
        } else {
            mPresenter.getExamList(mProductid, currPage, pageNum, mExamtypeno);
        }
    }

    @Override
    public void examShareClickListener(TikuExamListEntity.ExamInfo examInfo) {
        // Records which paper is being shared, then requests its share data; the reply reaches
        // onGetZhuanTiSuccess, which opens the dialog.
        mShareBean = new TikuShareBean();
        mShareBean.setDestination(examInfo.getDestination());
        mShareBean.setObjectid(examInfo.getId());
        mShareBean.setZhuantiid(examInfo.getZhuantiid());
        mPresenter.getZhuanTiShare(mProductid, examInfo.getZhuantiid());

    }

    @Override
    public void shareSuccess(SHARE_MEDIA platform) {
        // The share is reported only when Shareutils.isSamePla accepts the platform for the bean;
        // otherwise a toast names the destination the share must go to.
        if (Shareutils.isSamePla(mShareBean, platform)) {
            mPresenter.getAddExamShare(mProductid, mShareBean.getObjectid(), mShareBean.getDestination(), mShareBean.getZhuantiid());
        } else {
            String desStringByInt = Shareutils.getDesStringByInt(mShareBean.getDestination());
            MToast.makeTextShort(getActivity(), "分享到" + desStringByInt + "才有效哦！").show();
        }
    }

    private ShareDialog mShareDialog;

    private void share(TikuShareData shareData) {
        mShareBean.setZhuantiurl(shareData.getUrl());
        // One dialog is created lazily and reused. Its content is replaced on each share, and it
        // is shown only if it is not already showing.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(getActivity());
            mShareDialog.setOnShareSuccess(this);
        }
        mShareDialog.setShareInfo(shareData.getUrl(),
                shareData.getTitle(),
                shareData.getImgurl(),
                shareData.getDescription());
        if (!mShareDialog.isShowing())
            mShareDialog.show();

    }

    /**
     * The remaining view callbacks serve activity-level results and do nothing in a page.
     */
    @Override
    public void onExamListSuccess(Object result, RecyclerView rv_recyclerlistview, View view, String examname) {

    }

    @Override
    public void onExamListHistorySuccess(Object result) {

    }

    @Override
    public void onExamTypeSuccess(Object result) {

    }

    @Override
    public void onSubjectSuccess(Object result) {

    }

    @Override
    public void onGetUserSummary(Object result) {

    }



}
