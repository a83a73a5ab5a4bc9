/*
 * Shows a tabbed pager of three content pages inside a fragment and asks the user to sign in when
 * they are not logged in. loadData reads the tab titles from a string array, builds the pages and
 * hands them to the inner adapter. It then links the tabs to the pager and puts dividers between
 * the tabs. Next it reads an optional argument and, when there is no login, shows a two-button
 * dialog whose confirm button opens LoginActivity. The fragment creates no presenter.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyLiveFragment extends BaseFragment<BasePresenter> {

    @BindView(R.id.mylive_title_tabs)
    TabLayout tabLayout;

    @BindView(R.id.mylive_viewpager)
    ViewPager viewPager;

    private String[] titles;

    private Adapter mAdapter;
    /**
     * Pages in tab order. The adapter reads its count and items straight from this list, so the
     * list must be filled before the adapter is set.
     */
    private List<MyliveContentFragment> mFragmentPages = new ArrayList<>();
    private boolean isShowBack = false;
    private TwoBtnDialog mLoginDialog;

    @Override
    protected void loadData() {

        // The adapter takes its tab labels from this array by position. The array needs at least
        // as many entries as there are pages, three here, or getPageTitle fails with an index
        // error.
        titles = getResources().getStringArray(R.array.mylive_tab);

        mFragmentPages.add(MyliveContentFragment.newInstance(2));
        mFragmentPages.add(MyliveContentFragment.newInstance(3));
        mFragmentPages.add(MyliveContentFragment.newInstance(1));
        // Uses the child fragment manager because the pages live inside this fragment.
        mAdapter = new Adapter(getChildFragmentManager(), Arrays.asList(titles));
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The tab layout's first child is the container that holds the tab views, so a divider
        // drawable set on it appears between tabs. SHOW_DIVIDER_MIDDLE draws one between each pair
        // of tabs and none at the ends.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(getContext(), R.drawable.shape_verticel_line_f3f3f3));
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);

        Bundle bundle = getArguments();
        if (bundle != null){

            // Stays false when there are no arguments or the key is absent.
            isShowBack = bundle.getBoolean("isShowBack", false);

        }
        if (!UserSPF.getInstance().isLogin()) { //未登录
            // The dialog is built once and reused; the isShowing check below keeps a repeated call
            // from showing it again.
            if (mLoginDialog == null) {
                mLoginDialog = new TwoBtnDialog(getContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Dismisses the dialog before starting login so it is not left open over
                        // this fragment.
                        mLoginDialog.dismiss();
                        startActivity(new Intent(getContext(), LoginActivity.class));
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
            if (!mLoginDialog.isShowing())
                mLoginDialog.show(getString(R.string.no_login), "取消", "登录");
        }
    }

    protected class Adapter extends FragmentStatePagerAdapter {

        private List<String> mTitles;

        public Adapter(FragmentManager fm, List<String> titles) {
            super(fm);
            mTitles = titles;
        }


        @Override
        public Fragment getItem(int position) {
            // Returns the held instance rather than making a new one, so each position always maps
            // to the same page object in mFragmentPages.
            return mFragmentPages.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentPages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mylive;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter; nothing in this fragment calls one.
        return null;
    }

}
