/*
 * Hosts the school/major switcher, where two child fragments from the layout share the screen and
 * the tab labels toggle which one is shown, enlarging the selected label. initView looks up both
 * children through the child FragmentManager, so it must run before any tab tap reaches
 * showSchoolLayout or showMajorLayout. The major tab and the battle icon need UserSPF's login
 * flag. Without a login, the current activity class is stored on MyApp and LoginActivity is opened
 * with isToLoginAc set. initImmersionBar sizes a spacer to the status bar height and colors the
 * bar.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.school.SchoolBattleAc;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.ui.fragment.school.MajorFragment;
import com.cyrevo.kaoyan.ui.fragment.school.SchoolChildFragment;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

/**
 * 选学校,选专业
 */
public class SchoolFragment extends BaseFragment<SchoolPresenter> implements ISchoolView, View.OnClickListener {
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_major)
    TextView tv_major;
    @BindView(R.id.iv_school_battle)
    ImageView iv_school_battle;
    /**
     * Child fragments declared in the layout, resolved once in initView. They are null until then,
     * so the show methods must not run earlier.
     */
    SchoolChildFragment schoolChildFragment;
    MajorFragment majorFragment;

    public SchoolFragment() {
    }

    @Override
    protected SchoolPresenter createPresenter() {
        // Returns null: this fragment supplies no presenter of its own.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_school;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        // The children are nested in this fragment's layout, so they are found through
        // getChildFragmentManager. The casts throw ClassCastException if either id holds a
        // fragment of another type.
        FragmentManager fragmentManager = getChildFragmentManager();
        schoolChildFragment = (SchoolChildFragment) fragmentManager.findFragmentById(R.id.fragment_school_child);
        majorFragment = (MajorFragment) fragmentManager.findFragmentById(R.id.fragment_major);

    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        //设置共同沉浸式样式
        LogUtils.eTag("wd", "initImmersionBar");
        // The statusBar view is a spacer whose height is set to the device's status bar height.
        // LinearLayout.LayoutParams are used, so the spacer is expected to sit inside a
        // LinearLayout.
        View statusBar = rootView.findViewById(R.id.statusBar);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup
            .LayoutParams.MATCH_PARENT, ImmersionBar
            .getStatusBarHeight(mActivity));
        statusBar.setLayoutParams(layoutParams);
        // Colors the status bar with toolbar_bg, and statusBarDarkFont(false) keeps its icons
        // light.
        ImmersionBar.with(this)
            .statusBarColor(R.color.toolbar_bg)
            .statusBarDarkFont(false)
            .init();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        // Listeners are attached after the bound views exist, and all three taps are routed to
        // onClick.
        tv_school.setOnClickListener(this);
        tv_major.setOnClickListener(this);
        iv_school_battle.setOnClickListener(this);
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
        // The instrumentation enter and exit calls bracket every path, since each case ends with a
        // break rather than a return.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_school:
                showSchoolLayout();
                break;
            case R.id.tv_major:
                // Unlike the school tab, the major tab needs a login. Otherwise the tab state
                // stays unchanged and the login screen opens instead.
                if (UserSPF.getInstance().isLogin()) {
                    showMajorLayout();
                } else {
                    //登录拦截,保存当前activity,以后登录进来可以返回
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
                break;
            case R.id.iv_school_battle:
                // The battle screen uses the same login gate, and both gated branches build an
                // identical login intent.
                if (UserSPF.getInstance().isLogin()) {
                    startActivity(new Intent(mActivity, SchoolBattleAc.class));
                } else {
                    //登录拦截,保存当前activity,以后登录进来可以返回
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows the major child, hides the school child and resizes the labels, which setTextSize
     * takes in sp. After a major tap, for example, tv_major is 22sp and tv_school is 16sp.
     */
    private void showMajorLayout() {
        schoolChildFragment.showLayoutVisible(false);
        majorFragment.showLayoutVisible(true);
        tv_major.setTextSize(22);
        tv_school.setTextSize(16);
    }

    /**
     * Mirror of showMajorLayout for the school tab, which makes tv_school 22sp and tv_major 16sp.
     */
    private void showSchoolLayout() {
        schoolChildFragment.showLayoutVisible(true);
        majorFragment.showLayoutVisible(false);
        tv_school.setTextSize(22);
        tv_major.setTextSize(16);

    }
}
