/*
 * Shows a list of majors in a RecyclerView backed by a MajorChildAdapter. newInstance stores a top
 * category id in the fragment arguments under the top_catid key. initView runs initMajorChild,
 * which installs the layout manager and the adapter and then attaches an item click listener. The
 * listener's two callbacks, the ISchoolView callbacks and loadData all have empty bodies, and no
 * presenter is created.
 */
package com.cyrevo.kaoyan.ui.fragment.school;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.school.MajorChildAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

/**
 * 选专业
 */
public class MajorChildFragment extends BaseFragment<SchoolPresenter> implements ISchoolView, View.OnClickListener {
    /**
     * Argument key under which newInstance stores the top category id.
     */
    public static String TopCatid = "top_catid";
    @BindView(R.id.swipe_target)
    RecyclerView major_child_recyclerlistview;

    private MajorChildAdapter majorChildAdapter;

    public MajorChildFragment() {
    }

    /**
     * Passes the id through setArguments rather than a constructor parameter. The value then
     * survives the framework recreating the fragment through the empty constructor.
     */
    public static MajorChildFragment newInstance(int top_catid) {
        MajorChildFragment fragment = new MajorChildFragment();
        Bundle args = new Bundle();
        args.putInt(TopCatid, top_catid);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected SchoolPresenter createPresenter() {
        // Returns null: this fragment supplies no presenter of its own.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_major_child;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        initMajorChild();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void onSchoolListSuccess(Object result) {

    }

    @Override
    public void onHotSchoolListSuccess(Object result) {

    }

    @Override
    public void onSchoolTypeSuccess(Object result) {

    }

    @Override
    public void onSchoolLineSuccess(Object result) {

    }

    @Override
    public void onSchoolProportionSuccess(Object result) {

    }

    @Override
    public void onSchoolDetailSuccess(Object result) {

    }

    @Override
    public void onMajorSchoolListSuccess(Object result) {

    }

    @Override
    public void onAimSchoolSuccess(Object result) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object result) {

    }

    @Override
    public void onAcadListSuccess(Object result) {

    }

    @Override
    public void onAimMajorSuccess(Object result) {

    }

    @Override
    public void onNonAimMajorSuccess(Object result) {

    }

    @Override
    public void onClick(View v) {
        // Only the instrumentation enter/exit pair runs, and no view ids are dispatched.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initMajorChild() {
        // LinearLayoutManager defaults to a vertical list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        major_child_recyclerlistview.setLayoutManager(layoutManager);
        // Turns off nested scrolling, so the list does not start a nested scroll with an enclosing
        // scrolling parent.
        major_child_recyclerlistview.setNestedScrollingEnabled(false);
        majorChildAdapter = new MajorChildAdapter(getContext());
        major_child_recyclerlistview.setAdapter(majorChildAdapter);
        // The adapter keeps this listener for item taps, reported either by position or by
        // category id.
        majorChildAdapter.setOnItemClickListener(new MajorChildAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

            }

            @Override
            public void onItemCatidClick(String catid) {

            }
        });
    }
}
