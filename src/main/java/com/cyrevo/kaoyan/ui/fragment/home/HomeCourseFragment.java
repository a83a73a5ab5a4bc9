/*
 * Shows a course page as a pager of CourseChildFragment pages with a tab strip above it, one page
 * and one tab for each entry in a fixed two-item list. initData builds that list and calls
 * updateFragment. updateFragment creates the child pages, attaches the adapter, links the tabs to
 * the pager and gives each tab a custom view whose selected and checked states follow tab
 * selection. Picking a tab also writes that entry's product id to the user preferences store as
 * the parent category. The presenter callbacks have empty bodies, so presenter results change
 * nothing on screen.
 */
package com.cyrevo.kaoyan.ui.fragment.home;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.android.material.tabs.TabLayout;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.util.ArrayList;
import java.util.List;

public class HomeCourseFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView, OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.course_viewpager)
    ViewPager course_viewpager;
    @BindView(R.id.ll_home_course_root)
    LinearLayout ll_home_course_root;
    @BindView(R.id.tab_course_layout)
    TabLayout tab_course_layout;


    private FragmentAdapter mFragmentAdapter;
    /**
     * Child pages in tab order. Page i belongs to mDataList entry i and to tab i.
     */
    private List<CourseChildFragment> mFragmentList = new ArrayList<>();

    /**
     * Tab entries. Each holds a label and the product id that is passed to its child page.
     */
    List<PopEntity> mDataList = new ArrayList<>();

    public HomeCourseFragment() {
        //Required empty public constructor
    }


    public static HomeCourseFragment newInstance() {
        HomeCourseFragment fragment = new HomeCourseFragment();
        return fragment;
    }


    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_course;
    }

    /**
     * Left empty because the page list is built from local data in initData, not from a request.
     */
    @Override
    protected void loadData() {


    }

    @Override
    public void initData() {
        super.initData();
        // The list is replaced, not appended to, so a repeated initData call starts again from
        // just two entries.
        mDataList = new ArrayList<>();

        // The first entry, product id 1, is marked checked and its tab starts selected. The second
        // entry has id 2.
        PopEntity kaoyanPopEntity = new PopEntity("考研", 1);
        kaoyanPopEntity.setChecked(true);
        mDataList.add(kaoyanPopEntity);
        mDataList.add(new PopEntity("四六级", 2));
        updateFragment();
    }

    /**
     * Rebuilds pages and tabs from mDataList. The views must already be bound, since
     * course_viewpager and tab_course_layout are used directly.
     */
    private void updateFragment() {
        if (mFragmentList != null) {
            mFragmentList.clear();
        }
        if (getChildFragmentManager().getFragments() != null) {
            getChildFragmentManager().getFragments().clear();
        }
        for (PopEntity entity : mDataList) {
            // Each page receives only its entry's product id, so ids 1 and 2 give two pages.
            mFragmentList.add(CourseChildFragment.newInstance(entity.getProductid()));
        }

        mFragmentAdapter = new FragmentAdapter<>(getChildFragmentManager(), mFragmentList);
        course_viewpager.setAdapter(mFragmentAdapter);
        // setupWithViewPager creates the tabs from the adapter, so custom views can only be set
        // after this call.
        tab_course_layout.setupWithViewPager(course_viewpager);
        // The adapter count equals the size of mDataList, so mDataList.get(i) stays in range.
        for (int i = 0; i < mFragmentAdapter.getCount(); i++) {
            TabLayout.Tab tab = tab_course_layout.getTabAt(i);
            tab.setCustomView(R.layout.view_item_course_indicator);
            // The listener below is set only after the tabs exist, so the starting tab is styled
            // here by hand: its text is selected and its indicator checked.
            if (i == 0) {
                ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setSelected(true);
                ((CheckedTextView) tab.getCustomView().findViewById(R.id.tv_indicator)).setChecked(true);
            }
            ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setText(mDataList.get(i).getText());
        }
        tab_course_layout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setSelected(true);
                    ((CheckedTextView) tab.getCustomView().findViewById(R.id.tv_indicator)).setChecked(true);
                }
                // Keeps the pager in step with the tab, then stores the chosen entry's product id;
                // selecting tab 1, for example, stores 2.
                course_viewpager.setCurrentItem(tab.getPosition());
                UserSPF.getInstance().setCategoryIdParent(mDataList.get(tab.getPosition()).getProductid());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clears both the text and indicator states, so only the selected tab looks
                // active.
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView().findViewById(R.id.tab_text_left)).setSelected(false);
                    ((CheckedTextView) tab.getCustomView().findViewById(R.id.tv_indicator)).setChecked(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onGetLessonSuccess(Object result) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object result) {

    }

    @Override
    public void onSubjectSuccess(Object result) {

    }

    @Override
    public void onCollectionSuccess(Object result) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object result) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object result) {

    }

    @Override
    public void onGetDetailSuccess(Object result) {

    }

    @Override
    public void onGetCataloguelSuccess(Object result) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object object) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean aBoolean) {

    }

    @Override
    public void onGetEvaluateSuccess(Object result) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object result) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object result) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object result) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object result) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object result) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object result) {

    }

    @Override
    public void onTQServiceSuccess(Object result) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object data) {

    }

    /**
     * Shows or hides the whole course layout. GONE also frees the space it takes in the parent.
     */
    public void showLayoutVisible(boolean isShow){
        if (isShow){
            ll_home_course_root.setVisibility(View.VISIBLE);
        }else {
            ll_home_course_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetZeroLessonSuccess(Object object) {

    }
}
