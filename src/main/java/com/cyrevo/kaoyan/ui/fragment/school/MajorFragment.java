/*
 * Shows the user's target major, with its name, code and four HTML text sections, and lets the
 * user open a school list for it or change it. On resume, a logged-in user's saved target major is
 * requested through SchoolPresenter unless a change is pending. A major picked elsewhere arrives
 * as a PerfectDataProfessionEntity over EventBus, sets isChange and requests that major instead.
 * Both replies are re-serialized to JSON, parsed into BaseCenterBean<AimMajorData> and rendered by
 * the same steps. EventBus registration in initData is undone in onDestroy.
 */
package com.cyrevo.kaoyan.ui.fragment.school;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.GoalProfessionAc;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.school.AimMajorData;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选专业
 */
public class MajorFragment extends BaseFragment<SchoolPresenter> implements ISchoolView, View.OnClickListener {
    @BindView(R.id.ll_major_root)
    RelativeLayout ll_major_root;
    @BindView(R.id.tv_my_target_major)
    TextView tv_my_target_major;
    @BindView(R.id.tv_my_target_major_code)
    TextView tv_my_target_major_code;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_major_introduction)
    TextView tv_major_introduction;
    @BindView(R.id.tv_train_objective)
    TextView tv_train_objective;
    @BindView(R.id.tv_employment_direction)
    TextView tv_employment_direction;
    @BindView(R.id.tv_university_recommendation)
    TextView tv_university_recommendation;
    @BindView(R.id.tv_school)
    TextView tv_school;

    /**
     * Set while an event-driven change of major is in flight and cleared when its reply returns
     * code 200. While it is set, onResume skips refetching the saved target, so the freshly chosen
     * major is not overwritten.
     */
    private boolean isChange;
    /**
     * Id and name of the last major shown. Both stay null until a reply with code 200 arrives, and
     * they are passed as extras when the school list opens.
     */
    private String majorId, majorName;

    public MajorFragment() {
    }

    @Override
    protected SchoolPresenter createPresenter() {
        // Unlike its siblings, this fragment creates a SchoolPresenter with itself as the view, so
        // requests made here report back to the callbacks below.
        return new SchoolPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_major;
    }


    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        //EventBus注册
        EventBus.getDefault().register(this);
        tv_school.setOnClickListener(this);
        tv_change.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A logged-out user gets no request, so the fields keep whatever they already show.
        if (UserSPF.getInstance().isLogin()) {
            if (isChange) return;
            if (null != mPresenter) {
                mPresenter.getAimMajor();
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PerfectDataProfessionEntity event) {
        isChange = true;
        if (null != mPresenter) {
            mPresenter.getNonAimMajor(event.getId());
        }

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
        Gson gson = new Gson();
        String json = "";
        // gson is always a Gson here, so the instrumented toJson and fromJson branches are the
        // ones taken. The untyped result is turned back into JSON and reparsed into the typed
        // bean.
        if (!(gson instanceof Gson)) {
            json = gson.toJson(result);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, result);
        }
        // The anonymous TypeToken subclass keeps the generic argument AimMajorData, which a plain
        // class literal would lose to erasure.
        Type jsonType = new TypeToken<BaseCenterBean<AimMajorData>>() {
        }.getType();
        BaseCenterBean<AimMajorData> bean = null;
        if (!(gson instanceof Gson)) {
            bean = gson.fromJson(json, jsonType);
        } else {
            bean = NBSGsonInstrumentation.fromJson(gson, json, jsonType);
        }
        // Only code 200 updates the screen, and any other code leaves the previous major
        // displayed. getCode and getData are used without null checks, so a reply lacking either
        // throws a NullPointerException.
        if (bean.getCode() == 200) {
            this.majorId = bean.getData().getId();
            this.majorName = bean.getData().getName();
            tv_my_target_major.setText(bean.getData().getName());
            // The code is wrapped in parentheses, so a code of 0812 shows as (0812).
            tv_my_target_major_code.setText("(" + bean.getData().getCode() + ")");
            // All four sections are blanked first, so text from the previous major does not linger
            // when the new one lacks a section. Each section is then filled only if non-empty,
            // parsed as HTML.
            tv_major_introduction.setText("");
            tv_train_objective.setText("");
            tv_employment_direction.setText("");
            tv_university_recommendation.setText("");
            if (!TextUtils.isEmpty(bean.getData().getDescription())) {
                tv_major_introduction.setText(Html.fromHtml(bean.getData().getDescription()));
            }
            if (!TextUtils.isEmpty(bean.getData().getTrainaim())) {
                tv_train_objective.setText(Html.fromHtml(bean.getData().getTrainaim()));
            }
            if (!TextUtils.isEmpty(bean.getData().getEmploymentaim())) {
                tv_employment_direction.setText(Html.fromHtml(bean.getData().getEmploymentaim()));
            }
            if (!TextUtils.isEmpty(bean.getData().getMainUniversity())) {
                tv_university_recommendation.setText(Html.fromHtml(bean.getData().getMainUniversity()));
            }
        }

    }

    @Override
    public void onNonAimMajorSuccess(Object result) {
        Gson gson = new Gson();
        String json = "";
        if (!(gson instanceof Gson)) {
            json = gson.toJson(result);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, result);
        }
        Type jsonType = new TypeToken<BaseCenterBean<AimMajorData>>() {
        }.getType();
        BaseCenterBean<AimMajorData> bean = null;
        if (!(gson instanceof Gson)) {
            bean = gson.fromJson(json, jsonType);
        } else {
            bean = NBSGsonInstrumentation.fromJson(gson, json, jsonType);
        }
        // Renders the same way as onAimMajorSuccess, and a 200 reply also clears isChange so later
        // resumes refetch the saved target. On any other code, isChange stays set and onResume
        // keeps skipping the refetch.
        if (bean.getCode() == 200) {
            isChange = false;
            this.majorId = bean.getData().getId();
            this.majorName = bean.getData().getName();
            tv_my_target_major.setText(bean.getData().getName());
            tv_my_target_major_code.setText("(" + bean.getData().getCode() + ")");
            tv_major_introduction.setText("");
            tv_train_objective.setText("");
            tv_employment_direction.setText("");
            tv_university_recommendation.setText("");
            if (!TextUtils.isEmpty(bean.getData().getDescription())) {
                tv_major_introduction.setText(Html.fromHtml(bean.getData().getDescription()));
            }
            if (!TextUtils.isEmpty(bean.getData().getTrainaim())) {
                tv_train_objective.setText(Html.fromHtml(bean.getData().getTrainaim()));
            }
            if (!TextUtils.isEmpty(bean.getData().getEmploymentaim())) {
                tv_employment_direction.setText(Html.fromHtml(bean.getData().getEmploymentaim()));
            }
            if (!TextUtils.isEmpty(bean.getData().getMainUniversity())) {
                tv_university_recommendation.setText(Html.fromHtml(bean.getData().getMainUniversity()));
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_school:
                // Opens the school list in major mode. majorId and majorName are null if no major
                // has loaded yet.
                intent = new Intent(mActivity, SchoolListAc.class);
                intent.putExtra("isMajor", true);
                intent.putExtra("majorId", majorId);
                intent.putExtra("majorName", majorName);
                startActivity(intent);
                break;
            case R.id.tv_change:
                startActivity(new Intent(mActivity, GoalProfessionAc.class));
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The parent fragment calls this to swap tabs. GONE removes the root from the layout instead
     * of leaving blank space.
     */
    public void showLayoutVisible(boolean isShow) {
        if (isShow) {
            ll_major_root.setVisibility(View.VISIBLE);
        } else {
            ll_major_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration in initData, so EventBus stops holding a reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }
}
