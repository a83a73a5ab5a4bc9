/*
 * Loads the user's paid orders page by page into a list inside a swipe layout. loadData,
 * pull-to-refresh and load-more all call loadPayedData, which asks the presenter for the page held
 * in mPageIndex. The presenter answers through ongetPayListSuccess. That callback stops both swipe
 * indicators, then replaces the stored rows on page 1 or appends them on later pages; when no rows
 * arrive, it shows an empty state or a toast instead.
 */
package com.cyrevo.kaoyan.ui.activity.myself.order;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.my.MyOrderAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.OrderInfoBean;
import com.cyrevo.network_mvp.childmvp.model.OrderResultBean;
import com.cyrevo.network_mvp.childmvp.presenter.MianShouDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.IMianShoudataView;

import java.util.ArrayList;
import java.util.List;

public class PayedFragment extends BaseFragment<MianShouDataPresenter> implements IMianShoudataView, OnLoadMoreListener, OnRefreshListener {
    /**
     * Public so the hosting activity can reset it to 1 before reloading.
     */
    public int mPageIndex = 1;
    protected List<OrderInfoBean> mOrderList = new ArrayList<>();
    private MyOrderAdapter mMyOrderAdapter;

    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView mListView;

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_payed;
    }

    @Override
    protected MianShouDataPresenter createPresenter() {
        return new MianShouDataPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mMyOrderAdapter = new MyOrderAdapter(getActivity(), R.layout.item_order_adapter,2);
        mListView.setAdapter(mMyOrderAdapter);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);

        // Both indicators start stopped, because the first fetch comes from loadData rather than
        // from a refresh gesture.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    protected void loadData() {
        loadPayedData();
    }

    public void loadPayedData() {
        mPresenter.getPayedList(mPageIndex);
    }

    @Override
    public void onTQServiceSuccess(Object result) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(BaseModel object) {

    }

    @Override
    public void ongetPayListSuccess(OrderResultBean orderResultBean) {
        // The indicators are stopped before the result check so they do not keep spinning when a
        // page comes back empty.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        if (orderResultBean != null && orderResultBean.getItems() != null && !orderResultBean.getItems().isEmpty()) {
            // Example: after pages 1 and 2 of 10 rows each, the list holds 20; a refresh asks for
            // page 1, and once it returns the 20 are cleared and its 10 rows are stored.
            if (mPageIndex ==1&&mOrderList!=null&&!mOrderList.isEmpty())
                mOrderList.clear();

            mOrderList.addAll(orderResultBean.getItems());
            mMyOrderAdapter.setList(mOrderList);

        } else {
            if (mPageIndex ==1){
                mStateView.showEmpty(-1,getResources().getString(R.string.payed_no_data),"");
            }else
                MToast.makeTextShort(getActivity(),"没有更多订单了").show();
        }
    }

    @Override
    public void onCancelOrderSuccess(Object result) {

    }

    @Override
    public void onLoadMore() {
        // The counter advances before the request so that the callback sees the number of the page
        // being loaded.
        mPageIndex++;
        loadPayedData();
    }

    @Override
    public void onRefresh() {
        mPageIndex=1;
        loadPayedData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UnpayFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UnpayFragment");
    }
}
