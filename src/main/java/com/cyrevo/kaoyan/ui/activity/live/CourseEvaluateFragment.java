/*
 * Shows up to five evaluations of a course, or an empty-state layout. setIsOwner must be called
 * before onActivityCreated: only when it is true does the fragment create the adapter and request
 * the first page of five from the presenter. Otherwise it shows the empty layout and requests
 * nothing. The reply in onGetPingjiaListSuccess replaces the shown items and switches between list
 * and empty layout, and the "look all" text opens the full evaluation list for the same course id.
 */
package com.cyrevo.kaoyan.ui.activity.live;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.live.CoursePingjiaAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.module.evaluate.activity.PingjiaListActivity;
import com.cyrevo.module.evaluate.model.PingjiaBean;
import com.cyrevo.module.evaluate.model.PingjiaEntity;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.util.ArrayList;
import java.util.List;

public class CourseEvaluateFragment extends BaseFragment<LiveDataPresenter> implements ILivedataView, View.OnClickListener {

    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tv_look_all)
    TextView tv_look_all;
    @BindView(R.id.ll_pingjia_num)
    LinearLayout ll_pingjia_num;
    @BindView(R.id.tv_pingjia_num1)
    TextView tv_pingjia_num1;
    @BindView(R.id.tv_pingjia_num2)
    TextView tv_pingjia_num2;
    @BindView(R.id.tv_pingjia_num3)
    TextView tv_pingjia_num3;

    private CoursePingjiaAdapter mCoursePingjiaAdapter;
    private String courseId = "";
    /**
     * False by default, so the fragment shows the empty state unless setIsOwner(true) runs first.
     */
    private boolean isOwner=false;
    /**
     * Only read when the request is made, so it stays 1 here.
     */
    private int pageNumber=1;
    /**
     * Reused across replies and cleared each time, so it holds only the latest page.
     */
    private List<PingjiaEntity> pingjiaEntityList=new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_evaluate;
    }

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be a decimal integer string, because it is parsed with Integer.valueOf below, which
        // throws NumberFormatException otherwise.
        courseId=getArguments().getString("course_id");
        if (isOwner){
            mCoursePingjiaAdapter=new CoursePingjiaAdapter(getContext(),R.layout.item_course_pingjia);
            mListView.setAdapter(mCoursePingjiaAdapter);
            // The adapter is created before the request so the success callback has something to
            // fill.
            mPresenter.getPingjiaList(Integer.valueOf(courseId),0,pageNumber,5);
        }else{
            no_data_layout.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }
    }

    /**
     * Takes effect only if called before onActivityCreated, the one place the flag is read.
     */
    public void setIsOwner(boolean ower){
        isOwner=ower;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initData() {
        super.initData();
        UIUtils.setTextPaint(tv_pingjia_num1,1f);
        UIUtils.setTextPaint(tv_pingjia_num2,1f);
        UIUtils.setTextPaint(tv_pingjia_num3,1f);
        // Clicks on the look-all text are routed to this fragment's onClick.
        tv_look_all.setOnClickListener(this);
    }

    public CourseEvaluateFragment() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onGetPingjiaListSuccess(Object data) {
        // The presenter must deliver a PingjiaBean here, or the cast throws ClassCastException.
        PingjiaBean pingjiaBean = (PingjiaBean) data;
        List<PingjiaEntity> pingjiaEntityLoadList= pingjiaBean.getCommentList();
        // The total count is shown even when the returned page is empty.
        tv_pingjia_num2.setText(pingjiaBean.getTotalCount()+"");
        pingjiaEntityList.clear();

        // For a null or empty page the empty layout is shown; the look-all text and count row keep
        // their earlier visibility.
        if (pingjiaEntityLoadList != null && !pingjiaEntityLoadList.isEmpty()) {
            for (PingjiaEntity people : pingjiaEntityLoadList) {
                pingjiaEntityList.add(people);
            }

            no_data_layout.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            tv_look_all.setVisibility(View.VISIBLE);
            ll_pingjia_num.setVisibility(View.VISIBLE);
            // The adapter exists here because the request is only sent from the owner branch that
            // creates it.
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }else{
            no_data_layout.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetLiveCourseSuccessNet(Object data) {

    }

    @Override
    public void onGetCataloguelSuccess(Object data) {

    }

    @Override
    public void onSubjectSuccess(Object data) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean data) {

    }

    @Override
    public void onTQServiceSuccess(Object data) {

    }

    @Override
    public void onGetDetailSuccess(Object data) {

    }

    @Override
    public void onGetLiveSearchSuccess(Object data) {

    }

    @Override
    public void onGetLessonSuccess(Object data) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object data) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object data) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object data) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object data) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object data) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object data) {

    }

    @Override
    public void onGetEvaluateSuccess(Object data) {

    }

    @Override
    public void onCollectionSuccess(Object data) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object data) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object data) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object data) {

    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler for the monitoring library, so exit must
        // stay after the switch.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_look_all:
             // 查看所有评价
                Intent intent=new Intent(getContext(), PingjiaListActivity.class);
                // The course id is passed on as the string read from the arguments.
                intent.putExtra("courseId",courseId);
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
