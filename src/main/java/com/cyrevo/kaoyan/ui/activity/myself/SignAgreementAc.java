/*
 * Collects a name and an ID-card number typed twice, checks them in order, and asks the presenter
 * to sign the agreement for the package id passed in the intent. The presenter reports back
 * through onSuccess, which then requests the course detail without login. onGetCourseDetailSuccess
 * receives that detail, removes the earlier course and agreement screens from the activity stack
 * and opens the course detail screen. The package id is read in initView and shared by both
 * requests.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.presenter.MyAgreementPresenter;
import com.cyrevo.network_mvp.childmvp.view.MyAgreementView;

public class SignAgreementAc extends BaseActivity<MyAgreementPresenter> implements MyAgreementView {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.edt_name)
    EditText edt_name;
    @BindView(R.id.edt_id)
    EditText edt_id;
    @BindView(R.id.edt_reid)
    EditText edt_reid;

    /**
     * Package name from the "packageName" extra; it is stored here but not read by any method in
     * this class.
     */
    private String mPackageName;
    /**
     * Package id from the "packageId" extra, or null if the extra is absent; it is sent with the
     * signing request and again with the course-detail request.
     */
    private String mPackageId;

    @Override
    protected MyAgreementPresenter createPresenter() {
        // The presenter gets this activity as its MyAgreementView, so its results come back to
        // onSuccess and onGetCourseDetailSuccess here.
        return new MyAgreementPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.sign_agreement_dialog;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        mPackageName = intent.getStringExtra("packageName");
        mPackageId = intent.getStringExtra("packageId");
    }

    @OnClick({R.id.tv_sign})
    public void onViewClicked(View view) {
        // Only tv_sign is wired to this handler, so the default branch does nothing.
        switch (view.getId()) {
            case R.id.tv_sign:
                signAgreement();
                break;
            default:
                break;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows one toast and returns, so the
     * request is sent only when every check passes.
     */
    private void signAgreement() {
        String name = edt_name.getText().toString().trim();
        // The ID entries have all whitespace removed, including spaces in the middle, while the
        // name is only trimmed at its ends. For example " 1101 05 " becomes "110105", but a space
        // inside a name is kept.
        String identity = edt_id.getText().toString().replaceAll("\\s*", "");
        String reidentity = edt_reid.getText().toString().replaceAll("\\s*", "");
        if (TextUtils.isEmpty(name)) {
            showToastShort("请输入身份证件上的姓名");
            return;
        }
        // The bounds 4 and 32 are passed to the validator, and the toast text states the same 4 to
        // 32 character range.
        if (!Tools.validateName(name, 4, 32)) {
            showToastShort("姓名支持非数字字符和特殊符号'·'和'.'，长度限制4~32个字符之间");
            return;
        }
        if (TextUtils.isEmpty(identity)) {
            showToastShort("请填写身份证号码");
            return;
        }
        if (!Tools.validateIdCard(identity)) {
            showToastShort("身份证号码不合法");
            return;
        }
        if (TextUtils.isEmpty(reidentity)) {
            showToastShort("请再次填写身份证号码以确认");
            return;
        }
        // The repeat entry is validated on its own before the equality check, so an invalid repeat
        // gets the invalid-number message rather than the mismatch message.
        if (!Tools.validateIdCard(reidentity)) {
            showToastShort("身份证号码不合法");
            return;
        }
        if (!TextUtils.equals(identity, reidentity)) {
            showToastShort("两次输入身份证号码不同请确认");
            return;
        }
        // Only the first ID entry is sent; the equality check above guarantees both entries are
        // the same.
        mPresenter.signAgreement(mPackageId, name, identity);
    }

    @Override
    public void onSuccess(Object o) {
        // Runs after the signing request succeeds; the course-detail fetch it starts is answered
        // in onGetCourseDetailSuccess.
        super.onSuccess(o);
        showToastShort("签署成功！");
        mPresenter.getCourseDetailNoLogin(mPackageId);
    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean bean) {
        //销毁前面界面，并直接进入课程详情界面
        ActivityStack.getInstance().killActivities(CourseDetailActivity.class, AgreementAc.class, MyAgreementAc.class);
        // The bean goes into the intent as a Serializable extra under "myCourseBean". finish then
        // closes this form, so the back key does not return to it.
        Intent intent = new Intent(getCurrentActivity(), CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("myCourseBean", bean);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base-class creation falls inside the
        // traced span. The lifecycle overrides below each wrap their super call between tracing
        // begin and end calls, except onStop, which only reports the stop before delegating.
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
