/*
 * Shows the agreements fetched with type code 0 and opens an agreement's page when a row is
 * tapped. initData connects a MyAgreementAdapter to the ListView and sets the empty-state icon and
 * text. onViewCreated asks the MyAgreementPresenter for the list once. onSuccess parses the reply
 * into mAgreementListBeans, passes it to the adapter and toggles the empty layout, and onItemClick
 * indexes that same list by row position.
 */
package com.cyrevo.kaoyan.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.myself.AgreementAc;
import com.cyrevo.kaoyan.ui.adapter.my.MyAgreementAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.AgreementListBean;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.presenter.MyAgreementPresenter;
import com.cyrevo.network_mvp.childmvp.view.MyAgreementView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class UnsignFragment extends BaseFragment<MyAgreementPresenter> implements MyAgreementView,
        AdapterView.OnItemClickListener {

    @BindView(R.id.topbar)
    LinearLayout topbar;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.layout_no_content)
    RelativeLayout layout_no_content;
    @BindView(R.id.iv_no_content_icon)
    ImageView iv_no_content_icon;
    @BindView(R.id.tv_no_content_text)
    TextView tv_no_content_text;

    private MyAgreementAdapter mMyAgreementAdapter;
    /**
     * Starts empty and is handed to the adapter; onSuccess replaces the reference with a freshly
     * parsed list and passes that to setList.
     */
    private List<AgreementListBean> mAgreementListBeans = new ArrayList<>();

    /**
     * Set false after the first onViewCreated, so the list is requested only once per fragment
     * instance.
     */
    private boolean isFirstLoad = true;

    @Override
    protected MyAgreementPresenter createPresenter() {
        return new MyAgreementPresenter(this);
    }

    @Override
    public void initData() {
        super.initData();
        mMyAgreementAdapter = new MyAgreementAdapter(mAgreementListBeans, getActivity(),
                R.layout.item_agreement_list, 0 );
        listview.setAdapter(mMyAgreementAdapter);
        listview.setOnItemClickListener(this);

        iv_no_content_icon.setImageResource(R.drawable.icon_agreement);
        tv_no_content_text.setText("还没有需要签署的协议呦");

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request goes out as soon as the view exists, whether or not the page is visible;
        // clearing the flag afterwards stops a view recreated for this same instance from fetching
        // again.
        if (isFirstLoad) {
            mPresenter.getAgreementList(0 + "", Tools.getIMEI(getContext()));
        }
        isFirstLoad = false;
    }


    @Override
    public void onSuccess(Object agreementListBeans) {
        super.onSuccess(agreementListBeans);
        Gson gson = new Gson();
        // The untyped reply is serialized to JSON and read back through this TypeToken, whose
        // anonymous subclass keeps the List<AgreementListBean> type at runtime.
        Type listType = new TypeToken<List<AgreementListBean>>() {
        }.getType();
        String json = gson.toJson(agreementListBeans);
        mAgreementListBeans = gson.fromJson(json, listType);

        // A null or empty result leaves the adapter untouched and only shows the no-content
        // layout.
        if (mAgreementListBeans != null && !mAgreementListBeans.isEmpty()) {
            layout_no_content.setVisibility(View.GONE);
            mMyAgreementAdapter.setList(mAgreementListBeans);
        } else {
            layout_no_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_agreement;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onGetCourseDetailSuccess(CourseDetailBean courseDetailBean) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String packageName = mAgreementListBeans.get(position).getPackageName();
        String packageId = mAgreementListBeans.get(position).getPackageId();
        // A row without a package name or package id shows a toast and returns; otherwise both
        // values go to AgreementAc as extras.
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(packageId)) {
            MToast.makeTextShort(getContext(), "暂时无法查看该协议，请联系客服").show();
            return;
        }
        Intent intent = new Intent(getActivity(), AgreementAc.class);
        intent.putExtra("packageName", packageName);
        intent.putExtra("packageId", packageId);
        startActivity(intent);
    }
}
