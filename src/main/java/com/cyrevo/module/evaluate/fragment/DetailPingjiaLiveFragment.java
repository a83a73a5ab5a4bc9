/*
 * Shows the first five evaluations of a course and the total count, and lets the user like or
 * report an entry or open the full list. setSource must run before initData. initData reads the
 * course_id argument and either loads data through PingjiaPresenter or shows the empty layout when
 * the user does not own the course. Results come back through the IPingJiaView callbacks. Like and
 * report clicks from CoursePingjiaAdapter store the row in mCurItemPosition, which the matching
 * callback later uses to index pingjiaEntityList, so that list must stay unchanged between the
 * request and its reply.
 */
package com.cyrevo.module.evaluate.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.live.CoursePingjiaAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.module.evaluate.activity.PingjiaListActivity;
import com.cyrevo.module.evaluate.model.PingjiaBean;
import com.cyrevo.module.evaluate.model.PingjiaEntity;
import com.cyrevo.module.evaluate.pop.PopPingjiaReportWindow;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.presenter.PingjiaPresenter;
import com.cyrevo.network_mvp.childmvp.view.IPingJiaView;

import java.util.ArrayList;
import java.util.List;

public class DetailPingjiaLiveFragment extends BaseFragment<PingjiaPresenter> implements IPingJiaView , CoursePingjiaAdapter.ItemClickListener {

    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tv_look_all)
    TextView tv_look_all;
    @BindView(R.id.tv_pingjia_num1)
    TextView tv_pingjia_num1;
    @BindView(R.id.tv_pingjia_num2)
    TextView tv_pingjia_num2;
    @BindView(R.id.tv_pingjia_num3)
    TextView tv_pingjia_num3;
    @BindView(R.id.ll_pingjia_num)
    LinearLayout ll_pingjia_num;

    private int pageNumber = 1;
    private CoursePingjiaAdapter mCoursePingjiaAdapter;
    private List<PingjiaEntity> pingjiaEntityList = new ArrayList<>();
    private String courseId = "";

    // 举报弹窗的锚点视图
    private View linearLayout_max;
    /**
     * Row of the last like or report click. Both flows share it and read it back in their
     * callbacks.
     */
    private int mCurItemPosition;
    private String mCurItemName;

    private PopPingjiaReportWindow popReportWindow;

    //是否拥有该线课程权限，否则不显示下方的课程评价列表
    private boolean isOwner = false;

    @Override
    protected PingjiaPresenter createPresenter() {
        return new PingjiaPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_course_evaluate;
    }

    /**
    * onActivityCreated比onCreate后执行
    */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Must run before initData, which decides from isOwner whether to load anything. The view is
     * the anchor for the report popup.
     */
    public void setSource(boolean isOwner, View linearLayout_max) {
        this.isOwner = isOwner;
        this.linearLayout_max = linearLayout_max;
    }

    @Override
    public void initData() {
        super.initData();


        // course_id must be a numeric string, because initAndLoadData parses it with
        // Integer.valueOf.
        courseId = getArguments().getString("course_id");
        if (isOwner) {
            initAndLoadData();
        } else {
            no_data_layout.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }

        UIUtils.setTextPaint(tv_pingjia_num1, 1f);
        UIUtils.setTextPaint(tv_pingjia_num2, 1f);
        UIUtils.setTextPaint(tv_pingjia_num3, 1f);
    }

    /**
     * pageNumber is never changed in this class, so each call requests the first page of five
     * entries again.
     */
    public void initAndLoadData() {
        // The adapter is created and attached only once, so later calls only issue a new request.
        if (mCoursePingjiaAdapter == null) {
            mCoursePingjiaAdapter = new CoursePingjiaAdapter(getContext(), R.layout.item_course_pingjia);
            mCoursePingjiaAdapter.setListItemClickListener(this);
            mListView.setAdapter(mCoursePingjiaAdapter);
        }

        //只取前5条数据
        mPresenter.getPingjiaList(Integer.valueOf(courseId), pageNumber, 5);

    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onAddPingjiaSuccess(BaseModel baseModel) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object o) {

        PingjiaBean pingjiaBean = (PingjiaBean) o;

        //为了获取评价总人数
        List<PingjiaEntity> temp = pingjiaBean.getCommentList();
        // The total is set before the list is checked, so it updates even when no entries come
        // back.
        tv_pingjia_num2.setText(pingjiaBean.getTotalCount() + "");

        // Clearing first means each load replaces the rows instead of appending duplicates.
        pingjiaEntityList.clear();
        // A null or empty list shows the no-data layout; tv_look_all and ll_pingjia_num are only
        // made visible when entries exist.
        if (temp == null || temp.isEmpty()) {
            //没有数据
            no_data_layout.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        } else {
            for (PingjiaEntity bean : temp) {
                pingjiaEntityList.add(bean);
            }

            no_data_layout.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            tv_look_all.setVisibility(View.VISIBLE);
            ll_pingjia_num.setVisibility(View.VISIBLE);
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }
    }

    @Override
    public void onGetReportTypeSuccess(Object o) {
        List reportTypeList = (List) o;
        popReportWindow = new PopPingjiaReportWindow(getActivity());
        // Uses the row stored by onItemReportListener to choose the evaluation id and text shown
        // in the popup.
        popReportWindow.setLogicData(pingjiaEntityList.get(mCurItemPosition).getId(), reportTypeList, mPresenter);
        popReportWindow.setName(mCurItemName, pingjiaEntityList.get(mCurItemPosition).getContent());
        popReportWindow.show(linearLayout_max, true);
    }

    @Override
    public void onAddReportSuccess(Integer intFlag) {
        // Closes the popup built in onGetReportTypeSuccess before the toast. Flag 1 thanks the
        // user, 2 asks them to wait while the report is processed, 0 reports failure, and any
        // other value shows nothing.
        popReportWindow.dismiss();
        if (intFlag == 1) {
            MToast.makeTextShort(getActivity(), "感谢您的举报").show();
        } else if (intFlag == 2) {
            MToast.makeTextShort(getActivity(), "处理中，请耐心等待哦~").show();
        } else if (intFlag == 0) {
            MToast.makeTextShort(getActivity(), "举报失败").show();
        }
    }

    @Override
    public void onAddLikeSuccess(Boolean isSuccess) {
        if(isSuccess) {
            PingjiaEntity pingjiaEntity = pingjiaEntityList.get(mCurItemPosition);
            // Toggles the local like state to follow the server change, e.g. a liked entry with 3
            // likes becomes unliked with 2; the same list is then passed to the adapter to redraw.
            if(pingjiaEntity.isPraise()){
                pingjiaEntity.setPraiseCount(pingjiaEntity.getPraiseCount()-1);
                pingjiaEntity.setPraise(false);
            }else{
                pingjiaEntity.setPraiseCount(pingjiaEntity.getPraiseCount()+1);
                pingjiaEntity.setPraise(true);
            }
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }
    }

    @OnClick(R.id.tv_look_all)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_all:
                Intent intent = new Intent(getContext(), PingjiaListActivity.class);
                // Only the course id is passed; no lesson id goes to the full list.
                intent.putExtra("courseId", courseId);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemReportListener(int position, String name) {
        mCurItemPosition = position;
        mCurItemName = name;
        // The popup is built only when the report types arrive in onGetReportTypeSuccess.
        mPresenter.getReportType();
    }

    @Override
    public void onItemLikeListener(int position) {
        mCurItemPosition = position;
        mPresenter.addLike(pingjiaEntityList.get(mCurItemPosition).getId());
    }
}
