/*
 * Shows the Pingjia entries of one course inside a fragment. Each time the fragment becomes
 * visible, it builds the list adapter if needed and asks PingjiaPresenter for entries for the
 * course_id argument. Results come back through the IPingJiaView callbacks, which refill
 * pingjiaEntityList and switch between the no-data layout and the scroll view. Like and report
 * taps store the tapped position (and, for reports, the name) in fields before calling the
 * presenter, and the later callbacks read those fields to find the entry. Reports are sent from
 * PopPingjiaReportWindow, which is dismissed when onAddReportSuccess arrives.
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
import com.cyrevo.module.evaluate.model.PingjiaReportMode;
import com.cyrevo.module.evaluate.pop.PopPingjiaReportWindow;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.presenter.PingjiaPresenter;
import com.cyrevo.network_mvp.childmvp.view.IPingJiaView;

import java.util.ArrayList;
import java.util.List;

public class DetailPingjiaLuBoFragment
    extends BaseFragment<PingjiaPresenter>
    implements IPingJiaView, CoursePingjiaAdapter.ItemClickListener {

    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.no_data_layout)
    LinearLayout no_data_layout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.tv_look_all)
    TextView tv_look_all;
    /**
     * Created on the first visible load; the callbacks that call setList on it assume that load
     * has already happened.
     */
    private CoursePingjiaAdapter mCoursePingjiaAdapter;
    @BindView(R.id.tv_pingjia_num1)
    TextView tv_pingjia_num1;
    @BindView(R.id.tv_pingjia_num2)
    TextView tv_pingjia_num2;
    @BindView(R.id.tv_pingjia_num3)
    TextView tv_pingjia_num3;
    @BindView(R.id.ll_pingjia_num)
    LinearLayout ll_pingjia_num;
    @BindView(R.id.linearLayout_max)
    LinearLayout linearLayout_max;
    /**
     * Only assigned here, so every load asks for page 1.
     */
    private int pageNumber=1;
    /**
     * One list instance is handed to the adapter and refilled on each result, and adapter
     * positions are used as indices into it.
     */
    private List<PingjiaEntity> pingjiaEntityList = new ArrayList<>();
    /**
     * Built again on each report-type result; onAddReportSuccess dismisses it, so it must exist by
     * then.
     */
    private PopPingjiaReportWindow popReportWindow;
    private String courseId="";

    /**
     * Set by the item tap callbacks and read later by the presenter callbacks, once the server
     * answers.
     */
    private String mCurItemName;
    private int mCurItemPosition;

    private boolean isOwner=false;
    @Override
    protected PingjiaPresenter createPresenter() {
        return new PingjiaPresenter(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void initData() {
        super.initData();
        // The fragment must be created with a course_id argument, because initAndLoadData parses
        // it as an integer.
        courseId=getArguments().getString("course_id");
        UIUtils.setTextPaint(tv_pingjia_num1,1);
        UIUtils.setTextPaint(tv_pingjia_num2,1);
        UIUtils.setTextPaint(tv_pingjia_num3,1);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        // Every change to visible triggers a new fetch, not only the first one.
        if (isVisible) {
            initAndLoadData();
        }
    }

    public void initAndLoadData() {
        // The adapter and its click listener are wired once; later calls only fetch again.
        if (mCoursePingjiaAdapter == null) {
            mCoursePingjiaAdapter = new CoursePingjiaAdapter(getContext(), R.layout.item_course_pingjia);
            mCoursePingjiaAdapter.setListItemClickListener(this);
            mListView.setAdapter(mCoursePingjiaAdapter);
        }
        // Integer.valueOf throws NumberFormatException if courseId is not a decimal integer.
        mPresenter.getPingjiaList(Integer.valueOf(courseId),pageNumber,5);
    }


    @OnClick({ R.id.tv_look_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_look_all:
                // The same course id is passed on under the key courseId, not course_id.
                Intent intent=new Intent(getContext(), PingjiaListActivity.class);
                intent.putExtra("courseId",courseId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetPingjiaListSuccess(Object model) {
        PingjiaBean pingjiaBean=(PingjiaBean) model;
        List<PingjiaEntity> pingjiaEntityList2=pingjiaBean.getCommentList();
        // The total count is shown even when the returned list is empty.
        tv_pingjia_num2.setText(pingjiaBean.getTotalCount()+"");
        // Clearing first makes each result replace the previous entries rather than add to them.
        pingjiaEntityList.clear();

        // A null or empty list shows the no-data layout, and this branch does not call setList on
        // the adapter.
        if(pingjiaEntityList2==null||pingjiaEntityList2.isEmpty()){
            no_data_layout.setVisibility(View.VISIBLE);
            scroll_view.setVisibility(View.GONE);
        }else {
            for (PingjiaEntity entity: pingjiaEntityList2){
                pingjiaEntityList.add(entity);
            }
            no_data_layout.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
            // The look-all link and the count row appear only once some entries exist.
            tv_look_all.setVisibility(View.VISIBLE);
            ll_pingjia_num.setVisibility(View.VISIBLE);
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }

    }

    @Override
    public void onAddPingjiaSuccess(BaseModel model) {

    }

    @Override
    public void onGetReportTypeSuccess(Object model) {
        List<PingjiaReportMode> listReport=(List<PingjiaReportMode>) model;
        // A new popup is built for each request and is given the id and content of the entry at
        // mCurItemPosition, which onItemReportListener stored.
        popReportWindow = new PopPingjiaReportWindow(getActivity());
        popReportWindow.setLogicData(pingjiaEntityList.get(mCurItemPosition).getId(), listReport, mPresenter);
        popReportWindow.setName(mCurItemName,pingjiaEntityList.get(mCurItemPosition).getContent());
        popReportWindow.show(linearLayout_max, true);
    }

    @Override
    public void onAddReportSuccess(Integer model) {
        // Dismissing also restores the window alpha through the popup's dismiss listener.
        popReportWindow.dismiss();
        // Comparing an Integer with int literals unboxes it, so a null result throws
        // NullPointerException; codes other than 1, 2 and 0 show no toast.
        if (model == 1) {
            MToast.makeTextShort(getActivity(), "感谢您的举报").show();
        } else if (model == 2) {
            MToast.makeTextShort(getActivity(), "处理中，请耐心等待哦~").show();
        } else if (model == 0) {
            MToast.makeTextShort(getActivity(), "举报失败").show();
        }
    }

    @Override
    public void onAddLikeSuccess(Boolean model) {
        // Only a true result flips the entry's praise state locally: a praised entry with count 3
        // becomes unpraised with 2, and an unpraised one with 3 becomes praised with 4.
        if(model){
            PingjiaEntity entity=pingjiaEntityList.get(mCurItemPosition);
            if(entity.isPraise()){
                entity.setPraiseCount(entity.getPraiseCount()-1);
                entity.setPraise(false);
            }else {
                entity.setPraiseCount(entity.getPraiseCount()+1);
                entity.setPraise(true);
            }
            // Hands the same list back to the adapter so the changed entry can be redrawn.
            mCoursePingjiaAdapter.setList(pingjiaEntityList);
        }
    }

    @Override
    public void onItemReportListener(int position, String name) {
        // The position and name are kept for onGetReportTypeSuccess, which runs after the report
        // types arrive.
        mCurItemPosition = position;
        mCurItemName = name;
        mPresenter.getReportType();
    }

    @Override
    public void onItemLikeListener(int position) {
        mCurItemPosition=position;
        // The id is read now, but onAddLikeSuccess reads the entry at mCurItemPosition again when
        // the answer arrives.
        mPresenter.addLike(pingjiaEntityList.get(mCurItemPosition).getId());
    }

    @Override
    protected int provideContentViewId() {
        // This layout must contain every id the binding looks up, because each lookup is required.
        return R.layout.fragment_course_evaluate;
    }

    @Override
    protected void loadData() {

    }


}
