/*
 * Shows exam papers as a subject picker popup above a tabbed pager of ExamListNewChildFragment
 * pages: one page per exam type, plus a leading "all papers" tab. initData reads the subject and
 * exam type from the intent and asks the presenter for subjects, and also for exam types when
 * extras exist. onSubjectSuccess settles the subject and builds the popup. onExamTypeSuccess turns
 * exam types into tabs through updateFragment. A popup pick stores the new subject and requests
 * its exam types, which rebuilds every page. All pages share mSubjectId through their arguments.
 */
package com.cyrevo.kaoyan.ui.activity.todo.exam;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KaoyanUitils;
import com.cyrevo.kaoyan.utils.logic.KaoyanTiKuTopPopLogic;
import com.cyrevo.network_mvp.childmvp.model.TikuExamTypeEntiity;
import com.cyrevo.network_mvp.childmvp.presenter.QuestionBankNewPresenter;
import com.cyrevo.network_mvp.childmvp.view.IQuestionBankNewView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ExamListNewAc extends BaseActivity<QuestionBankNewPresenter> implements View.OnClickListener, IQuestionBankNewView, KaoyanTiKuTopPopLogic.OnPopClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.ll_fragment_questionbank)
    LinearLayout ll_fragment_questionbank;
    @BindView(R.id.exam_magicindicator)
    MagicIndicator magicindicator;
    @BindView(R.id.exam_viewpager)
    ViewPager viewpager;
    /**
     * Intent extras kept from initData; null when the activity was started without any.
     */
    private Bundle mBundle;
    private List<ExamListNewChildFragment> mFragmentList = new ArrayList<>();
    private FragmentAdapter mFragmentAdapter;
    /**
     * Tab source: index i matches page i in mFragmentList and in the indicator, with the synthetic
     * "all papers" entry at index 0 once built.
     */
    List<TikuExamTypeEntiity> mExamTypeEntiities = new ArrayList<>();
    private KaoyanTiKuTopPopLogic kaoyanTiKuTopPopLogic;
    /**
     * Current subject id, sent to exam-type requests and to every page; 0 until the intent,
     * preferences, the first subject or a popup pick sets it.
     */
    private int mSubjectId = 0;
    /**
     * Exam type number whose tab updateFragment opens; starts as the intent value and follows page
     * selection, except on the first tab.
     */
    private int mExamTypeId = 0;
    private int mExamtypeno = 0;
    @Override
    protected QuestionBankNewPresenter createPresenter() {
        return new QuestionBankNewPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_examlist_new;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        super.initData();
        // Missing extras read as 0 through Bundle.getInt. Exam types are requested here only when
        // extras exist, and by onSubjectSuccess when the subject it settles on is another one (so
        // always without extras). The subject list is always requested.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mSubjectId = mBundle.getInt("subjectId");
            mExamTypeId = mBundle.getInt("examTypeId");
            mPresenter.getExamType(mSubjectId);
        }
        mPresenter.getSubjects();
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onSubjectSuccess(Object result) {
        // The result is round-tripped through JSON so that whatever object the presenter returns
        // is reparsed as a list of PopEntity, which replaces mDataList.
        Gson gson = new Gson();
        if (mDataList != null)
            mDataList.clear();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type type = new TypeToken<List<PopEntity>>() {
        }.getType();
        mDataList = (List<PopEntity>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
        // A stored subject (non-zero id with a name) wins over the id from the intent. Otherwise
        // the first subject in the response is used and stored, so the response must hold at least
        // one entry in that case. When that changes the subject, its exam types are requested, so
        // the tabs and the pages' subject id stay those of the subject in the title.
        int requestedSubjectId = mSubjectId;
        if (UserSPF.getInstance().getTikuSubject() != 0 && UserSPF.getInstance().getTikuSubjectName() != null) {
            mSubjectId = UserSPF.getInstance().getTikuSubject();
        } else {
            mSubjectId = mDataList.get(0).getProductid();
            UserSPF.getInstance().setTikuSubject(mSubjectId);
            UserSPF.getInstance().setTikuSubjectName(mDataList.get(0).getShortname());
        }
        if (mSubjectId != requestedSubjectId) {
            mPresenter.getExamType(mSubjectId);
        }
        // A new popup helper is built for each subject response, with this activity as its
        // listener, so a pick arrives in onPopItemIdClick.
        kaoyanTiKuTopPopLogic = new KaoyanTiKuTopPopLogic(this, mDataList, ll_fragment_questionbank);
        kaoyanTiKuTopPopLogic.showBack();
        kaoyanTiKuTopPopLogic.setOnPopClickListener(this);
    }


    @Override
    public void onExamTypeSuccess(Object result) {
        Gson gson = new Gson();
        // Clearing first makes a later response, such as one after a subject pick, replace the
        // tabs instead of adding to them.
        if (mExamTypeEntiities != null)
            mExamTypeEntiities.clear();
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, result) : gson.toJson(result);
        Type type = new TypeToken<List<TikuExamTypeEntiity>>() {
        }.getType();
        List<TikuExamTypeEntiity> list = (List<TikuExamTypeEntiity>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
        // A synthetic first entry holds the current subject id and examtypeno -1, which the page
        // treats as the all-papers query; the response entries follow in order. Example: three
        // exam types give four tabs.
        TikuExamTypeEntiity tikuExamTypeEntiity = new TikuExamTypeEntiity();
        tikuExamTypeEntiity.setId(mSubjectId);
        tikuExamTypeEntiity.setName("全部试卷");
        tikuExamTypeEntiity.setExamtypeno(-1);
        mExamTypeEntiities.add(tikuExamTypeEntiity);
        for (TikuExamTypeEntiity tikuSubjectEntiity : list) {
            mExamTypeEntiities.add(tikuSubjectEntiity);
        }
        updateFragment();
    }

    /**
     * Recreates every page from mExamTypeEntiities, each with its own argument bundle, then
     * attaches a fresh adapter to the pager and the indicator.
     */
    private void updateFragment() {
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        for (TikuExamTypeEntiity exam : mExamTypeEntiities) {
            ExamListNewChildFragment questionbankChildFragment = new ExamListNewChildFragment();
            questionbankChildFragment.setArguments(this.bundleChildClassXQuestion(exam.getExamtypeno()));
            mFragmentList.add(questionbankChildFragment);
        }
        mFragmentAdapter = new FragmentAdapter<ExamListNewChildFragment>(getSupportFragmentManager(),
                mFragmentList);
        mFragmentAdapter.notifyDataSetChanged();
        KaoyanUitils.initMagicIndicatorTiku(this, viewpager, magicindicator, mFragmentAdapter, mExamTypeEntiities);
        // Keeps every page loaded; with four tabs the limit is four, so no page is dropped while
        // switching tabs.
        viewpager.setOffscreenPageLimit(mFragmentList.size());
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // The first tab is skipped, so choosing "all papers" keeps the last concrete exam
                // type, and a later rebuild reopens that type's tab.
                if (position != 0)
                    mExamTypeId = mExamTypeEntiities.get(position).getExamtypeno();
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Opens the tab whose examtypeno equals mExamTypeId. If none matches, for example the
        // default 0 when no tab uses 0, the pager stays on its current page.
        for (int i = 0; i < mExamTypeEntiities.size(); i++) {
            if (mExamTypeId == mExamTypeEntiities.get(i).getExamtypeno()) {
                viewpager.setCurrentItem(i);
                break;
            }
        }
    }

    /**
     * Page arguments carry the current subject id under the fragment's ExamTypeId key, which the
     * page reads as its product id, and the tab's exam type number.
     */
    private Bundle bundleChildClassXQuestion(int kaoyanTiKuExamtypeno) {
        Bundle bundleChild = new Bundle();
        bundleChild.putInt(ExamListNewChildFragment.ExamTypeId, mSubjectId);
        bundleChild.putInt(ExamListNewChildFragment.Examtypeno, kaoyanTiKuExamtypeno);
        return bundleChild;
    }





    /**
     * Subjects from the last onSubjectSuccess; popup clicks index into this list.
     */
    List<PopEntity> mDataList = new ArrayList<>();

    @Override
    public void onPopItemIdClick(int id) {
        // id is a position in mDataList, so it must lie within the last subject response. The pick
        // is stored as the default subject, and its exam types rebuild the tabs through
        // onExamTypeSuccess.
        PopEntity to = mDataList.get(id);
        mSubjectId = to.getProductid();
        UserSPF.getInstance().setTikuSubject(mSubjectId);
        UserSPF.getInstance().setTikuSubjectName(to.getShortname());
        mPresenter.getExamType(mSubjectId);
    }

    @Override
    public void onPopItemClick(String to) {

    }



    /**
     * The other view callbacks are empty here; the pages load exam lists and handle shares through
     * their own presenters.
     */
    @Override
    public void onGetUserSummary(Object result) {

    }

    @Override
    public void onGetZAddShareSuccess(Object result) {

    }

    @Override
    public void onGetZhuanTiSuccess(Object result) {

    }
    @Override
    public void onExamListSuccess(Object result) {

    }

    @Override
    public void onExamListSuccess(Object result, RecyclerView rv_recyclerlistview, View view, String examname) {

    }

    @Override
    public void onExamListHistorySuccess(Object result) {

    }

    /**
     * These lifecycle and key overrides only wrap the super call with NBS calls placed before it,
     * after it, or both.
     */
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
}
