/*
 * Shows a question-bank screen that has one tab and one ViewPager page per subject returned by the
 * presenter. loadData asks the presenter for subjects. The answer arrives in onSubjectSuccess,
 * which replaces mDataList and rebuilds the pages and tabs in matching order. Taps on a tab move
 * the pager and save that subject to UserSPF, while swipes on the pager only move the tab
 * highlight. onVisible refreshes the header avatar, name and VIP badge from UserSPF each time the
 * fragment becomes visible.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.model.TabEntity;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.adapter.FragmentPageAdapter;
import com.cyrevo.kaoyan.ui.base.ViewFragment;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.presenter.QuestionBankNewPresenter;
import com.cyrevo.network_mvp.childmvp.view.IQuestionBankNewView;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankFragment extends ViewFragment<QuestionBankNewPresenter> implements IQuestionBankNewView {


    @BindView(R.id.tv_home_username)
    TextView tv_home_username;
    @BindView(R.id.course_viewpager)
    ViewPager course_viewpager;
    @BindView(R.id.iv_my_avatar)
    ImageView iv_my_avatar;
    @BindView(R.id.tv_home_username_vip)
    TextView tv_home_username_vip;
    @BindView(R.id.common_tab)
    CommonTabLayout mCommonTabLayout;


    /**
     * Tab entries kept in the same order as mFragmentList and mDataList. Index i in all three
     * lists describes the same subject.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList();

    private List<QuestionBankNewFragment> mFragmentList = new ArrayList();
    private FragmentPageAdapter mFragmentAdapter;

    /**
     * The subject list last received from the presenter. The tab listener reads it by position, so
     * it must stay the same list that built the current tabs.
     */
    List<PopEntity> mDataList = new ArrayList<>();

    @Override
    protected QuestionBankNewPresenter createPresenter() {
        return new QuestionBankNewPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_questionbank;
    }


    /**
     * Sizes the statusBar placeholder view to the system status bar height so the header starts
     * below it. It then colors the bar with toolbar_bg and sets statusBarDarkFont(false) for light
     * icons.
     */
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        LogUtils.eTag("wd", "initImmersionBar");
        View statusView = rootView.findViewById(R.id.statusBar);
        statusView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImmersionBar.getStatusBarHeight(mActivity)));
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .statusBarColor(R.color.toolbar_bg)
                .init();
    }

    /**
     * Only starts the subject request; the pages are built later in onSubjectSuccess. The name-tap
     * listener acts only while logged out and does nothing once the user is logged in.
     */
    @Override
    protected void loadData() {
        mPresenter.getSubjects();
        tv_home_username.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (!UserSPF.getInstance().isLogin()) {
                    // Records this activity's class with MyApp before opening LoginActivity, and
                    // passes the extra isToLoginAc as true.
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    Intent loginIntent = new Intent(mActivity, LoginActivity.class);
                    loginIntent.putExtra("isToLoginAc", true);
                    startActivity(loginIntent);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public void onVisible() {
        super.onVisible();
        LogUtils.eTag("wd", "onVisible");
        // Reads UserSPF on every visibility change, so a login or logout made on another screen
        // shows here the next time this fragment appears.
        if (UserSPF.getInstance().isLogin()) {
            GlideUtils.displayLoginTime(getActivity(), UserSPF.getInstance().getAvatarUrl(), iv_my_avatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
            // Newlines are stripped so the name stays on one line; for example, "A\nB" is shown as
            // "AB".
            tv_home_username.setText(UserSPF.getInstance().getUserName().replace("\n", ""));
            if (Tools.getStudentInfo().isVip()) {
                tv_home_username_vip.setVisibility(View.VISIBLE);
            } else {
                tv_home_username_vip.setVisibility(View.GONE);
            }
        } else {
            // Logged out: shows the login/register label and hides the VIP badge.
            tv_home_username.setText("登录/注册");
            tv_home_username_vip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onExamListSuccess(Object result) {

    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
    }

    @Override
    public void onSubjectSuccess(Object result) {
        // Clears the previous list object and then replaces the reference. A result that is not a
        // List throws ClassCastException at the cast, while its elements are only type-checked
        // when updateFragment reads them.
        if (mDataList != null)
            mDataList.clear();

        mDataList = (List<PopEntity>) result;
        updateFragment();
    }

    /**
     * Rebuilds the tabs, pages and adapter from mDataList. An empty list leaves the tab layout and
     * the pager with no items.
     */
    private void updateFragment() {
        if (mFragmentList != null)
            mFragmentList.clear();
        mTabEntities.clear();
        if (getChildFragmentManager().getFragments() != null)
            getChildFragmentManager().getFragments().clear();
        // One fragment and one tab per subject, in list order; for example, three subjects give
        // three tabs and three pages, with tab 2 showing page 2.
        for (PopEntity popEntity : mDataList) {
            mFragmentList.add(QuestionBankNewFragment.newInstance(popEntity.getProductid(), popEntity.getShortname()));
            mTabEntities.add(new TabEntity(popEntity.getShortname()));
        }
        mFragmentAdapter = new FragmentPageAdapter(getChildFragmentManager(), mFragmentList);
        course_viewpager.setAdapter(mFragmentAdapter);
        mCommonTabLayout.setTabData(mTabEntities);
        // Tapping tab i moves the pager to page i and saves subject i's productid and shortname,
        // so the saved subject always follows the last tapped tab.
        mCommonTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                course_viewpager.setCurrentItem(position);
                UserSPF.getInstance().setTikuSubject(mDataList.get(position).getProductid());
                UserSPF.getInstance().setTikuSubjectName(mDataList.get(position).getShortname());
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // A swipe only moves the tab highlight. This listener writes nothing to UserSPF, so the
        // saved subject is not updated by swiping.
        course_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                NBSActionInstrumentation.onPageSelectedEnter(i, this);
                mCommonTabLayout.setCurrentTab(i);
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * This callback and the ones below it are required by IQuestionBankNewView but are left empty,
     * because this screen uses only the subject result.
     */
    @Override
    public void onExamListHistorySuccess(Object result) {

    }

    @Override
    public void onExamListSuccess(Object result, RecyclerView rv_recyclerlistview, View rlhistory, String examname) {

    }

    @Override
    public void onExamTypeSuccess(Object result) {

    }

    @Override
    public void onGetZhuanTiSuccess(Object result) {

    }

    @Override
    public void onGetZAddShareSuccess(Object result) {

    }

    @Override
    public void onGetUserSummary(Object result) {

    }
}
