/*
 * Shows a paged list of comments for one course and lets the user like or report each one.
 * initData reads the course and lesson ids from the launching intent, attaches the adapter and
 * asks the presenter for page 1 of 10. The presenter answers through the IPingJiaView callbacks,
 * which merge pages into pingjiaEntityList and push the whole list to the adapter. Pull-to-refresh
 * resets pageNumber to 1 and load-more advances it. Item clicks record mCurItemPosition before
 * calling the presenter, and the like and report callbacks read that position back to find the
 * comment they act on.
 */
package com.cyrevo.module.evaluate.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.live.CoursePingjiaAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.module.evaluate.model.PingjiaBean;
import com.cyrevo.module.evaluate.model.PingjiaEntity;
import com.cyrevo.module.evaluate.pop.PopPingjiaReportWindow;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.presenter.PingjiaPresenter;
import com.cyrevo.network_mvp.childmvp.view.IPingJiaView;

import java.util.ArrayList;
import java.util.List;

public class PingjiaListActivity extends BaseActivity<PingjiaPresenter> implements IPingJiaView, OnLoadMoreListener, OnRefreshListener, CoursePingjiaAdapter.ItemClickListener {

    public NBSTraceUnit _nbs_trace;
    private String courseId;
    private CoursePingjiaAdapter mCoursePingjiaAdapter;
    /**
     * Accumulates every loaded page; cleared only when a page-1 response has rows, and handed
     * whole to the adapter after each change.
     */
    private List<PingjiaEntity> pingjiaEntityList = new ArrayList<>();
    /**
     * 1-based index of the last page requested, used with a fixed page size of 10.
     */
    private int pageNumber = 1;
    private String lessonId = "0";
    private PopPingjiaReportWindow popReportWindow;
    /**
     * Index into pingjiaEntityList of the comment last liked or reported; written by the item
     * listeners and read later by the presenter callbacks.
     */
    private int mCurItemPosition;
    private String mCurItemName;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.linearLayout_max)
    LinearLayout linearLayout_max;
    @BindView(R.id.ll_pingjia_num)
    LinearLayout ll_pingjia_num;
    @BindView(R.id.tv_pingjia_num1)
    TextView tv_pingjia_num1;
    @BindView(R.id.tv_pingjia_num2)
    TextView tv_pingjia_num2;
    @BindView(R.id.tv_pingjia_num3)
    TextView tv_pingjia_num3;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_pingjialist;
    }

    @Override
    protected PingjiaPresenter createPresenter() {
        return new PingjiaPresenter(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        // Exposes the bound swipe layout to the base class through its baseSwipeToLoadLayout
        // field.
        baseSwipeToLoadLayout = mSwipeToLoadLayout;
        UIUtils.setTextPaint(tv_pingjia_num1, 1f);
        UIUtils.setTextPaint(tv_pingjia_num2, 1f);
        UIUtils.setTextPaint(tv_pingjia_num3, 1f);
    }

    @Override
    public void initData() {
        super.initData();
        courseId = getIntent().getStringExtra("courseId");
        // getStringExtra returns null when the extra is absent, so lessonId falls back to "0".
        if ((lessonId = getIntent().getStringExtra("lessonId")) == null) {
            lessonId = "0";
        }
        mCoursePingjiaAdapter = new CoursePingjiaAdapter(this, R.layout.item_course_pingjia);
        mCoursePingjiaAdapter.setListItemClickListener(this);
        mListView.setAdapter(mCoursePingjiaAdapter);
        // courseId is parsed with Integer.valueOf, and the first request is page 1 with 10 rows.
        mPresenter.getPingjiaList(Integer.valueOf(courseId), pageNumber, 10);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onGetPingjiaListSuccess(Object object) {
        PingjiaBean pingjiaOfCourseBean = (PingjiaBean) object;
        List<PingjiaEntity> list = pingjiaOfCourseBean.getCommentList();
        // The header count comes from the response's total rather than the list size, so it stays
        // right while only some pages are loaded.
        tv_pingjia_num2.setText(pingjiaOfCourseBean.getTotalCount() + "");
        ll_pingjia_num.setVisibility(View.VISIBLE);
        // An empty page past the first steps pageNumber back, so the next load-more asks for the
        // same page again: page 3 empty gives 2, and the next swipe requests 3. An empty page 1
        // leaves the current list untouched.
        if (list == null || list.isEmpty()) {
            // No more data: step the page counter back
            if (pageNumber > 1) {
                pageNumber--;
                KYUtils.showToast("已加载全部");
            }
        } else {
            // Only a page-1 response replaces old rows, which is how refresh restarts the list;
            // later pages append.
            if (pageNumber == 1) {
                pingjiaEntityList.clear();
            }
            for (PingjiaEntity data : list) {
                pingjiaEntityList.add(data);
            }
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }
    }

    @Override
    public void onGetReportTypeSuccess(Object object) {
        List listReport = (List) object;
        popReportWindow = new PopPingjiaReportWindow(this);
        // Relies on mCurItemPosition having been set by onItemReportListener before getReportType
        // was requested. The popup receives the comment id, the report types and the presenter.
        popReportWindow.setLogicData(pingjiaEntityList.get(mCurItemPosition).getId(), listReport, mPresenter);
        popReportWindow.setName(mCurItemName, pingjiaEntityList.get(mCurItemPosition).getContent());
        popReportWindow.show(linearLayout_max, true);
    }

    @Override
    public void onAddReportSuccess(Integer integer) {
        // Closes the popup built in onGetReportTypeSuccess, then maps codes 1, 2 and 0 to distinct
        // toasts; any other code only dismisses.
        popReportWindow.dismiss();
        if (integer == 1) {
            MToast.makeTextShort(this, "感谢您的举报").show();
        } else if (integer == 2) {
            MToast.makeTextShort(this, "处理中，请耐心等待哦~").show();
        } else if (integer == 0) {
            MToast.makeTextShort(this, "举报失败").show();
        }
    }

    @Override
    public void onAddPingjiaSuccess(BaseModel baseModel) {

    }

    @Override
    public void onAddLikeSuccess(Boolean isSuccess) {
        // On success the local entity is flipped instead of reloading the page. A praised comment
        // with 5 likes becomes unpraised with 4, and an unpraised one with 5 becomes praised with
        // 6.
        if (isSuccess) {
            PingjiaEntity pingjiaEntity = pingjiaEntityList.get(mCurItemPosition);
            if (pingjiaEntity.isPraise()) {
                pingjiaEntity.setPraiseCount(pingjiaEntity.getPraiseCount() - 1);
                pingjiaEntity.setPraise(false);
            } else {
                pingjiaEntity.setPraiseCount(pingjiaEntity.getPraiseCount() + 1);
                pingjiaEntity.setPraise(true);
            }
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request; onGetPingjiaListSuccess undoes this if that
        // page comes back empty.
        pageNumber++;
        mPresenter.getPingjiaList(Integer.valueOf(courseId), pageNumber, 10);
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear the accumulated list before adding the
        // fresh rows.
        pageNumber = 1;
        mPresenter.getPingjiaList(Integer.valueOf(courseId), pageNumber, 10);
    }

    @Override
    public void onItemReportListener(int position, String name) {
        // Position and name are stored first because onGetReportTypeSuccess arrives later and
        // reads them back.
        mCurItemPosition = position;
        mCurItemName = name;
        mPresenter.getReportType();
    }

    @Override
    public void onItemLikeListener(int position) {
        mCurItemPosition = position;
        // The id is looked up at click time; onAddLikeSuccess re-reads the same index to update
        // its counts.
        mPresenter.addLike(pingjiaEntityList.get(mCurItemPosition).getId());
    }

    @Override
    protected void onResume() {
        // Each lifecycle override wraps the super call in tracing hooks so the start and end of
        // the platform work are recorded.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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
