/*
 * Shows, in a list, the approval progress entries that the presenter's relearn-progress request
 * returns for one course package. Each onResume asks the presenter for the progress of the package
 * id read from the intent, and the success callback hands a non-empty result to the list adapter.
 * When the screen is opened with the isRelearnDataInto flag, leaving through the toolbar's left
 * icon or the back key posts an EBUpdateMyCourse event before finishing. Listeners of that event
 * can then refresh my-course data.
 */
package com.cyrevo.kaoyan.ui.activity.myself.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.course.ApprovalProgressAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressBean;
import com.cyrevo.network_mvp.childmvp.model.ApprovalProgressListBean;
import com.cyrevo.network_mvp.childmvp.model.EBUpdateMyCourse;
import com.cyrevo.network_mvp.childmvp.model.RelearnDataBean;
import com.cyrevo.network_mvp.childmvp.presenter.RequestRelearnPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRequestRelearnView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApprovalProgressActivity extends BaseActivity<RequestRelearnPresenter> implements IRequestRelearnView {
    public NBSTraceUnit _nbs_trace;

    //点关闭按钮时需要刷新我的课程
    private boolean isRelearnDataInto;

    @BindView(R.id.lv_approval_progress)
    ListView mListView;
    @BindView(R.id.custom_tool_bar)
    CustomToolBar customToolBar;

    /**
     * Starts null and is replaced only when a non-empty progress list arrives.
     */
    private List<ApprovalProgressBean> mApprovalList;
    private ApprovalProgressAdapter mAdapter;
    /**
     * Read from the "package_id" extra; it is given to the adapter and used for every progress
     * request.
     */
    private String mPackageId;

    @Override
    protected RequestRelearnPresenter createPresenter() {
        return new RequestRelearnPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_approval_progress;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        Intent intent = getIntent();
        // Without an intent, both fields keep their defaults: a null package id and a false flag.
        if (intent != null) {
            mPackageId = intent.getStringExtra("package_id");
            isRelearnDataInto = intent.getBooleanExtra("isRelearnDataInto", false);
        }
        customToolBar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Posts the update only when the flag is set, then finishes in either case.
                if (isRelearnDataInto) {
                    EventBus.getDefault().post(new EBUpdateMyCourse(true));
                }
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The adapter is built while the list is still null; rows reach it later through setList.
        mAdapter = new ApprovalProgressAdapter(mPackageId, mApprovalList, this, R.layout.item_approval_progress);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Requesting here rather than in initView reloads the list each time the screen returns to
        // the foreground, not only when it first opens.
        mPresenter.getRelearnProgress(mPackageId);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onGetRelearnProgressSuccess(ApprovalProgressListBean bean) {
        // A null or empty result leaves the adapter showing whatever it already had.
        if (bean.getApprovalProgress() == null || bean.getApprovalProgress().isEmpty()) {
            //没有申请过
        } else {
            mApprovalList = bean.getApprovalProgress();
            mAdapter.setList(mApprovalList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // With the flag set, back posts the update and finishes, then still passes the key on to
        // the base class.
        if (isRelearnDataInto && keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new EBUpdateMyCourse(true));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onGetMyRelearnData(RelearnDataBean o) {
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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

    @Override
    public void onSubmitSuccess(Object o) {
    }

}
