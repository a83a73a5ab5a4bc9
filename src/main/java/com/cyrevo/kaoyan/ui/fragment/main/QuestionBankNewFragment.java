/*
 * Builds the question-bank home screen for one subject: a user summary, shortcut links, and one
 * section of exam papers per exam type. When the fragment becomes visible it asks the presenter
 * for exam types, then for the user's exam history if logged in. It then rebuilds every section in
 * initPaperView, which issues one exam-list request per type. Each list callback fills its own
 * row, marks exams already done using the stored history, or removes the row if it is empty.
 * Sharing runs a request chain through the presenter, and a matching share triggers another full
 * rebuild.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.myself.LiveCollectionNewAc2;
import com.cyrevo.kaoyan.ui.activity.todo.RankingActivity;
import com.cyrevo.kaoyan.ui.activity.todo.TikuErrorNoteAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuPaperNoteAc;
import com.cyrevo.kaoyan.ui.activity.todo.TikuRecordAc;
import com.cyrevo.kaoyan.ui.activity.todo.exam.ExamListNewAc;
import com.cyrevo.kaoyan.ui.adapter.exam.ExamListNewHomeAdapter;
import com.cyrevo.kaoyan.ui.adapter.exam.ExamListNewHomeStageAdapter;
import com.cyrevo.kaoyan.ui.adapter.exam.share.Shareutils;
import com.cyrevo.kaoyan.ui.base.ViewFragment;
import com.cyrevo.kaoyan.utils.logic.KaoyanTiKuTopPopLogic;
import com.cyrevo.network_mvp.childmvp.model.TikuExamHistoryEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuExamListEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuExamTypeEntiity;
import com.cyrevo.network_mvp.childmvp.model.TikuShareBean;
import com.cyrevo.network_mvp.childmvp.model.TikuShareData;
import com.cyrevo.network_mvp.childmvp.model.TikuUserSummaryEntity;
import com.cyrevo.network_mvp.childmvp.presenter.QuestionBankNewPresenter;
import com.cyrevo.network_mvp.childmvp.view.IQuestionBankNewView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 新版题库
 * fragment碎片
 */
public class QuestionBankNewFragment extends ViewFragment<QuestionBankNewPresenter> implements View.OnClickListener,
        IQuestionBankNewView, ExamListNewHomeAdapter.OnExamShareListener, ShareDialog.OnShareSuccess, ExamListNewHomeStageAdapter.OnExamShareListener {
    /**
     * Argument keys written by newInstance; only TopCatid is read back, in loadData.
     */
    public static String TopCatid = "top_catid"; //父类id
    public static String TopName = "top_name";
    private KaoyanTiKuTopPopLogic kaoyanTiKuTopPopLogic;
    @BindView(R.id.ll_fragment_questionbank)
    LinearLayout ll_fragment_questionbank;
    @BindView(R.id.ll_leixing_layout)
    LinearLayout ll_leixing_layout;
    /**
     * 做题量
     */
    @BindView(R.id.tv_zuoti_count)
    TextView tv_zuoti_count;
    /**
     * 正确率
     */
    @BindView(R.id.tv_true_count)
    TextView tv_true_count;
    /**
     * 排行榜
     */
    @BindView(R.id.tv_ranklist)
    TextView tv_ranklist;
    /**
     * 我的收藏
     */
    @BindView(R.id.tv_tilku_collect)
    TextView tv_tilku_collect;
    /**
     * 错题笔记
     */
    @BindView(R.id.tv_tiku_errornote)
    TextView tv_tiku_errornote;
    /**
     * 我的试卷
     */
    @BindView(R.id.tv_tiku_papernote)
    TextView tv_tiku_papernote;
    /**
     * 练习记录
     */
    @BindView(R.id.tv_tiku_record)
    TextView tv_tiku_record;
    /**
     * Exam types in display order; onVisible checks whether it is empty to decide between fetching
     * types and refreshing history, and onExamTypeSuccess replaces it with a new list.
     */
    List<TikuExamTypeEntiity> mExamTypeEntiities = new ArrayList<>();

    /**
     * History entries used by onExamListSuccess to flag exams already done; refilled on every
     * history response.
     */
    private List<TikuExamHistoryEntity.ExamHistory> mHistoryList = new ArrayList<>();

    /**
     * 分享的对象
     */
    private ShareDialog mShareDialog;

    /**
     * Built in examShareClickListener and read later by share() and shareSuccess(), so a share
     * click must come before either of those runs.
     */
    private TikuShareBean mShareBean;


    /**
     * Stays 0 until loadData reads the arguments, and is sent with every presenter request and
     * every activity launched from here.
     */
    private int mSubjectId = 0; //父类id
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * Page arguments passed unchanged to each getExamList call in initPaperView (page 1, value 5);
     * nothing here changes them.
     */
    private long currPage = 1L;
    private long pageNum = 5L;
    private int mPullStatus = PULL_DOWN;


    public QuestionBankNewFragment() {

    }


    /**
     * Packs the subject id and name into the fragment arguments so loadData can read them back
     * after the fragment is created.
     */
    public static QuestionBankNewFragment newInstance(int top_catid, String toptopName) {
        QuestionBankNewFragment questionBankFragment = new QuestionBankNewFragment();
        Bundle args = new Bundle();
        args.putInt(TopCatid, top_catid);
        args.putString(TopName, toptopName);
        questionBankFragment.setArguments(args);
        return questionBankFragment;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_questionbank_new;
    }

    @Override
    protected QuestionBankNewPresenter createPresenter() {
        return new QuestionBankNewPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        LogUtils.eTag("wd", "initView");
        tv_ranklist.setOnClickListener(this);
        tv_tilku_collect.setOnClickListener(this);
        tv_tiku_errornote.setOnClickListener(this);
        tv_tiku_papernote.setOnClickListener(this);
        tv_tiku_record.setOnClickListener(this);
    }

    /**
     * Only the subject id is taken; without arguments, or without the key, mSubjectId stays 0.
     */
    @Override
    protected void loadData() {
        LogUtils.eTag("wd", "loadData");
        Bundle bundle = getArguments();
        if (bundle != null) {
            mSubjectId = bundle.getInt(TopCatid);
        }

    }

    /**
     * With no types loaded yet, it fetches them, and the history fetch and rebuild follow from
     * that callback. With types already loaded, a logged-in user only gets the history refreshed,
     * which also rebuilds the sections. A logged-out user with types loaded gets no refresh. The
     * summary is fetched separately on every visit while logged in.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        LogUtils.eTag("wd", "onVisible");
        if (mExamTypeEntiities.isEmpty()) {
            mPresenter.getExamType(mSubjectId);
        } else if (UserSPF.getInstance().isLogin()) {
            mPresenter.getUserExamHistory();
        }

        if (UserSPF.getInstance().isLogin()) {
            mPresenter.getUserSummary(mSubjectId);
        }
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Each case except the collection case puts mSubjectId into the extras as "subjectId" and
        // passes the intent to startAcCheckLogin.
        switch (v.getId()) {
            case R.id.tv_ranklist:
                Intent intent = new Intent(getActivity(), RankingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("subjectId", mSubjectId);
                intent.putExtras(bundle);
                startAcCheckLogin(intent);
                break;
            case R.id.tv_tiku_errornote: //错误笔记
                Intent tikuErrorntentf = new Intent(getActivity(), TikuErrorNoteAc.class);
                Bundle bundleErr = new Bundle();
                bundleErr.putInt("subjectId", mSubjectId);
                tikuErrorntentf.putExtras(bundleErr);
                startAcCheckLogin(tikuErrorntentf);
                break;
            case R.id.tv_tiku_papernote:  //我的试卷
                Intent papernoteintentf = new Intent(getActivity(), TikuPaperNoteAc.class);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("subjectId", mSubjectId);
                papernoteintentf.putExtras(bundle1);

                startAcCheckLogin(papernoteintentf);
                break;
            case R.id.tv_tiku_record:  //练习记录
                Intent reocrdintentf = new Intent(getActivity(), TikuRecordAc.class);
                Bundle bundle2 = new Bundle();
                bundle2.putInt("subjectId", mSubjectId);
                reocrdintentf.putExtras(bundle2);

                startAcCheckLogin(reocrdintentf);
                break;

            // Passes the class alone, so this screen gets no subject id.
            case R.id.tv_tilku_collect: //我的收藏
                startAcCheckLogin(LiveCollectionNewAc2.class);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();

    }


    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);
    }


    /**
     * 获取到了试卷类型 对象
     */
    @Override
    public void onExamTypeSuccess(Object o) {
        // The presenter delivers an untyped object, so it is written to JSON and read back as
        // List<TikuExamTypeEntiity>; because gson is a Gson, both steps go through
        // NBSGsonInstrumentation.
        LogUtils.eTag("wd", "获取试卷类型数据成功");
        Gson gson = new Gson();
        if (mExamTypeEntiities != null) {
            mExamTypeEntiities.clear();
        }
        String jsonstr;
        if (!(gson instanceof Gson)) {
            jsonstr = gson.toJson(o);
        } else {
            jsonstr = NBSGsonInstrumentation.toJson(gson, o);
        }
        Type type = new TypeToken<List<TikuExamTypeEntiity>>() {
        }.getType();
        mExamTypeEntiities = (List<TikuExamTypeEntiity>) (!(gson instanceof Gson) ? gson.fromJson(jsonstr, type) : NBSGsonInstrumentation.fromJson(gson, jsonstr, type));

        // Each match is swapped with index 0. For example, with the match at index 3 the entries
        // at 0 and 3 trade places, and a match already at 0 swaps with itself. If two entries
        // match, the later one ends up first.
        if (mExamTypeEntiities != null && mExamTypeEntiities.size() > 0) {  //将 阶段测试 试卷类型放在列表的第一个位置
            for (int i = 0; i < mExamTypeEntiities.size(); i++) {
                if ("阶段测试".equals(mExamTypeEntiities.get(i).getName())) {
                    TikuExamTypeEntiity examTypeEntiity = mExamTypeEntiities.get(0);
                    mExamTypeEntiities.set(0, mExamTypeEntiities.get(i));
                    mExamTypeEntiities.set(i, examTypeEntiity);
                }
            }
        }


        //查询该用户下的历史记录
        if (UserSPF.getInstance().isLogin()) {
            mPresenter.getUserExamHistory();
        } else {
            initPaperView();
        }

    }


    /**
     * 根据类型 获取试卷列表
     */
    private void initPaperView() {
        // Removes all existing rows first so repeated calls (after history, after a share) do not
        // stack duplicate sections. It then adds one row per type in list order and fires one
        // async list request per row.
        ll_leixing_layout.removeAllViews();
        for (TikuExamTypeEntiity examTypeEntiity : mExamTypeEntiities) {
            //展示数据
            View inflate = LayoutInflater.from(getContext()).inflate(R.layout.view_tiku_leixinglist, null);
            TextView tv_tiku_examtype = inflate.findViewById(R.id.tv_tiku_examtype); //试卷类型
            RecyclerView rv_recyclerlistview = inflate.findViewById(R.id.rv_recyclerlistview); //试卷列表
            TextView tv_recommend_more = inflate.findViewById(R.id.tv_recommend_more); //试卷更多

            tv_tiku_examtype.setText(examTypeEntiity.getName());
            // The listener captures this row's exam type, so "more" opens the list for the right
            // examtypeno.
            tv_recommend_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (UserSPF.getInstance().isLogin()) {
                        Intent examListIntent = new Intent(getActivity(), ExamListNewAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("subjectId", mSubjectId);
                        bundle.putInt("examTypeId", examTypeEntiity.getExamtypeno());
                        examListIntent.putExtras(bundle);
                        startActivity(examListIntent);
                    } else {
                        // Records the current activity class on MyApp before opening the login
                        // screen; the extra isToLoginAc is set to true.
                        MyApp.getInstance().setBackAc(mActivity.getClass());
                        Intent intentWX = new Intent(mActivity, LoginActivity.class);
                        intentWX.putExtra("isToLoginAc", true);
                        startActivity(intentWX);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            ll_leixing_layout.addView(inflate);
            LogUtils.eTag("wd", "获取试卷列表---id>" + examTypeEntiity.getExamtypeno());
            //获取相关的试卷列表
            mPresenter.getExamList(mSubjectId, currPage, pageNum, examTypeEntiity.getExamtypeno(), examTypeEntiity.getName(),rv_recyclerlistview, inflate);
        }
    }

    /**
     * 获取到试卷列表了
     */
    @Override
    public void onExamListSuccess(Object o,RecyclerView rv_recyclerlistview, View inflate,String examname) {
        // Converts the payload through JSON into TikuExamListEntity, as the other callbacks do.
        // When the list has items, it flags done exams and attaches an adapter chosen by the exam
        // name.
        LogUtils.eTag("wd", "获取试卷列表--->"+examname);
        Gson gson = new Gson();
        String jsonstr;
        if (!(gson instanceof Gson)) {
            jsonstr = gson.toJson(o);
        } else {
            jsonstr = NBSGsonInstrumentation.toJson(gson, o);
        }
        Type type = new TypeToken<TikuExamListEntity>() {
        }.getType();
        TikuExamListEntity examListEntity = (TikuExamListEntity) (!(gson instanceof Gson) ? gson.fromJson(jsonstr, type) : NBSGsonInstrumentation.fromJson(gson, jsonstr, type));


        List<TikuExamListEntity.ExamInfo> list = examListEntity.getList();
        if (list != null && list.size() != 0) {
            //存在历史记录  给做过的题 打标记
            if (!mHistoryList.isEmpty()) {
                for (TikuExamListEntity.ExamInfo info : examListEntity.getList()) {
                    for (TikuExamHistoryEntity.ExamHistory history : mHistoryList) {
                        if (info.getId() == history.getId()&&history.getDoneCount()>0) {
                            LogUtils.eTag("test", "该题已经答过了" + info.getId());

                            info.setBegin(true);

                        }
                    }
                }
            }

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            // The "阶段测试" type scrolls horizontally with the stage adapter; every other type uses a
            // vertical list. Both set this fragment as the share listener.
            if (examname.equals("阶段测试")) {
                linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_recyclerlistview.setLayoutManager(linearLayoutManager);
                rv_recyclerlistview.setNestedScrollingEnabled(false);
                ExamListNewHomeStageAdapter examListNewHomeAdapter = new ExamListNewHomeStageAdapter(getContext(), list, mSubjectId);
                rv_recyclerlistview.setAdapter(examListNewHomeAdapter);
                examListNewHomeAdapter.setOnExamShareListener(this);
            } else {
                rv_recyclerlistview.setLayoutManager(linearLayoutManager);
                rv_recyclerlistview.setNestedScrollingEnabled(false);
                ExamListNewHomeAdapter examListNewHomeAdapter = new ExamListNewHomeAdapter(getContext(), list, mSubjectId);
                rv_recyclerlistview.setAdapter(examListNewHomeAdapter);
                examListNewHomeAdapter.setOnExamShareListener(this);
            }

        } else {  //试卷列表为空 移除
            // A type with no exams loses its whole row, header included, so no empty section is
            // shown.
            ll_leixing_layout.removeView(inflate);
        }

    }

    @Override
    public void onExamListSuccess(Object o) {

    }

    @Override
    public void onSubjectSuccess(Object o) {
    }

    /**
     * 获取总的情况  做题量和正确率的一些情况
     */
    @Override
    public void onGetUserSummary(Object o) {
        // Fills the question count and the accuracy text from the summary entity.
        Gson gson = new Gson();

        String jsonstr;
        if (!(gson instanceof Gson)) {
            jsonstr = gson.toJson(o);
        } else {
            jsonstr = NBSGsonInstrumentation.toJson(gson, o);
        }
        Type type = new TypeToken<TikuUserSummaryEntity>() {
        }.getType();
        TikuUserSummaryEntity userSummaryEntity = (TikuUserSummaryEntity) (!(gson instanceof Gson) ? gson.fromJson(jsonstr, type) : NBSGsonInstrumentation.fromJson(gson, jsonstr, type));
        tv_zuoti_count.setText(String.valueOf(userSummaryEntity.getQuestiontotal()));
        // Accuracy is scaled to a percent and truncated, not rounded: 0.876 shows as 87.
        tv_true_count.setText(String.valueOf((int) (userSummaryEntity.getCorrectprecent() * 100)));

    }

    /**
     * 获取专题分享成功
     */
    @Override
    public void onGetZhuanTiSuccess(Object o) {
        // Second step of the share chain: the share data for the topic requested in
        // examShareClickListener is converted and handed to share().
        Gson gson = new Gson();
        String jsonstr;
        if (!(gson instanceof Gson)) {
            jsonstr = gson.toJson(o);
        } else {
            jsonstr = NBSGsonInstrumentation.toJson(gson, o);
        }
        Type type = new TypeToken<TikuShareData>() {
        }.getType();
        TikuShareData shareData = (TikuShareData) (!(gson instanceof Gson) ? gson.fromJson(jsonstr, type) : NBSGsonInstrumentation.fromJson(gson, jsonstr, type));
        share(shareData);
    }


    /**
     * 获取专题分享数量成功  重新加载试卷列表
     */
    @Override
    public void onGetZAddShareSuccess(Object o) {
        // Last step of the share chain: after the presenter records the share, every section is
        // rebuilt, including fresh list requests.
        LogUtils.eTag("wd", "onGetZAddShareSuccess initPaperView");
        initPaperView();
    }

    /**
     * 获取做题阶段的 历史记录
     */
    @Override
    public void onExamListHistorySuccess(Object o) {

        // Any other payload type is ignored, leaving the history and sections as they were.
        if (o instanceof TikuExamHistoryEntity) {
            LogUtils.eTag("test", "类型正确");
            TikuExamHistoryEntity historyEntity = (TikuExamHistoryEntity) o;
            List<TikuExamHistoryEntity.ExamHistory> mapList = historyEntity.getResult();
            // Cleared before refilling so stale entries never flag exams; a null or empty result
            // leaves the list empty and nothing is flagged.
            mHistoryList.clear();
            if (!(historyEntity.getResult() == null || historyEntity.getResult().isEmpty())) {
                mHistoryList.addAll(historyEntity.getResult());
            }

            initPaperView();
        }
    }


    /**
     * 开始分享干货
     */
    @Override
    public void examShareClickListener(TikuExamListEntity.ExamInfo info) {

        // First step of the share chain: records the exam's destination, id and topic id for the
        // later platform check and share count, then asks the presenter for the topic's share
        // data.
        mShareBean = new TikuShareBean();
        mShareBean.setDestination(info.getDestination());
        mShareBean.setObjectid(info.getId());
        mShareBean.setZhuantiid(info.getZhuantiid());
        mPresenter.getZhuanTiShare(mSubjectId, info.getZhuantiid());
    }


    /**
     * Relies on mShareBean set by examShareClickListener, and stores the returned URL in it.
     */
    private void share(TikuShareData shareData) {
        mShareBean.setZhuantiurl(shareData.getUrl());
        // The dialog is created once and reused, so the success listener is registered only once.
        if (mShareDialog == null) {
            mShareDialog = new ShareDialog(getActivity());
            mShareDialog.setOnShareSuccess(this);
        }

        mShareDialog.setShareInfo(shareData.getUrl(), shareData.getTitle(), shareData.getImgurl(), shareData.getDescription());
        // Calls show() only when the dialog is hidden; the new share info still replaces the old
        // one on an open dialog.
        if (!mShareDialog.isShowing()) {
            mShareDialog.show();
        }
    }


    /**
     * A share counts only if the platform matches the exam's destination, as judged by
     * Shareutils.isSamePla. A mismatch shows a toast naming the required platform; a match sends
     * the share record, whose callback rebuilds the sections.
     */
    @Override
    public void shareSuccess(SHARE_MEDIA platform) {
        if (!Shareutils.isSamePla(mShareBean, platform)) {
            String desStringByInt = Shareutils.getDesStringByInt(mShareBean.getDestination());
            MToast.makeTextShort(getActivity(), "分享到" + desStringByInt + "才有效哦！").show();
        } else {
            mPresenter.getAddExamShare(mSubjectId, mShareBean.getObjectid(), mShareBean.getDestination(), mShareBean.getZhuantiid());

        }
    }
}
