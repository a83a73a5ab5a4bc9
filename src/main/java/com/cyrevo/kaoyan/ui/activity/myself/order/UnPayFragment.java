/*
 * Lists the user's unpaid orders page by page through MianShouDataPresenter.getUnPayedList, and
 * lets each one be cancelled after a confirmation dialog or paid in a web page. Pagination and
 * list handling follow the same mPageIndex and mOrderList pattern as PayingFragment. Loading is
 * driven by onResume, refresh and load more, and loadData does nothing. payOrderId remembers the
 * order last sent to payment. Each time a page arrives, the fragment checks whether that order has
 * left the unpaid list, and if so asks the host MyOrderAc to loadLatestData.
 */
package com.cyrevo.kaoyan.ui.activity.myself.order;

import Decoder.BASE64Encoder;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.Utils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.live.OrderWebViewAc;
import com.cyrevo.kaoyan.ui.adapter.my.MyOrderAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.DesPKCS7Encrypter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.OrderInfoBean;
import com.cyrevo.network_mvp.childmvp.model.OrderResultBean;
import com.cyrevo.network_mvp.childmvp.presenter.MianShouDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.IMianShoudataView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnPayFragment extends BaseFragment<MianShouDataPresenter> implements IMianShoudataView ,MyOrderAdapter.OnOrderItemClickListener
        ,OnLoadMoreListener, OnRefreshListener{

    /**
     * One-based page number. onResume and refresh reset it to 1, and load more increments it.
     */
    public int mPageIndex = 1;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    ListView        mListView;
    private MyOrderAdapter mMyOrderAdapter;
    protected List<OrderInfoBean> mOrderList = new ArrayList<>();
    private TwoBtnDialog mCancelOrderDialog;
    /**
     * The order tapped last. The cancel dialog and onCancelOrderSuccess both read it when they
     * run, not when the dialog is created.
     */
    private OrderInfoBean mItemOrderInfoBean;
    /**
     * An empty value means no payment has been started. It is set only in the pay-now branch and
     * is not cleared in this class.
     */
    private String payOrderId = "";
    /**
     * Rebuilt from every row in mOrderList after each page that has rows, and used only for the
     * paid-order check.
     */
    public List<String> payOrderIdList = new ArrayList<>();
    /**
     * Left empty because onResume already loads page 1 each time the fragment becomes visible,
     * including on return from the payment page.
     */
    @Override
    protected void loadData() {

    }

    @Override
    protected MianShouDataPresenter createPresenter() {
        return new MianShouDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_unpay;
    }
    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        // Mode argument 0, where PayingFragment passes 1 to the same adapter.
        mMyOrderAdapter = new MyOrderAdapter(getActivity(), R.layout.item_order_adapter,
                0);
        mMyOrderAdapter.setOnOrderItemClickListener(this);
        mListView.setAdapter(mMyOrderAdapter);

        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
          // Both indicators start off so the layout is idle until a swipe.
          mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    public void loadUnPayData() {

            mPresenter.getUnPayedList(mPageIndex);
    }
    @Override
    public void onTQServiceSuccess(Object object) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(BaseModel object) {

    }

    @Override
    public void ongetPayListSuccess(OrderResultBean orderResultBean) {
        // Indicators are stopped before branching so they end on both empty and non-empty results.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
        if (orderResultBean == null || orderResultBean.getItems() == null || orderResultBean.getItems().isEmpty()) {
            if (mPageIndex == 1) {
                // Example: the user pays their only unpaid order and comes back. onResume loads
                // page 1, it arrives empty, and payOrderId is set, so the host is told to refresh.
                // The cast requires the host activity to be MyOrderAc.
                if(!payOrderId.isEmpty()) {
                    ((MyOrderAc)getActivity()).loadLatestData();
                }
                mStateView.showEmpty(-1, getResources().getString(R.string.unpay_no_data), "");
            } else {
                MToast.makeTextShort(getActivity(), "没有更多订单了").show();
            }
        } else {
            if (mPageIndex == 1 && mOrderList != null && !mOrderList.isEmpty()) {
                mOrderList.clear();
            }

            mOrderList.addAll(orderResultBean.getItems());
            mMyOrderAdapter.setList(mOrderList);

            // The id list is rebuilt from the accumulated rows, not just this page, so after load
            // more the check covers every page fetched so far.
            payOrderIdList.clear();
            for (int i = 0;i<mOrderList.size();i++){
                payOrderIdList.add(mOrderList.get(i).getOrderID());
            }
            // Example: rows were [A, B] and A was sent to payment. After returning, page 1 holds
            // only [B], so A is absent and the host reloads. Because payOrderId stays set, each
            // later reload without A repeats this call.
            if(!mOrderList.isEmpty() && !payOrderId.isEmpty()){
                  if(!payOrderIdList.contains(payOrderId)){
                      /**
                       * 该订单已经支付成功，刷新已支付列表
                       */
                      ((MyOrderAc)getActivity()).loadLatestData();
                  }
            }
        }

    }

    @Override
    public void OnOrderItemClick(View view, int position, OrderInfoBean orderInfoBean) {
        mItemOrderInfoBean = orderInfoBean;
        int id = view.getId();
        if(id == R.id.tv_cancel_order){
            // The dialog is built once and reused. Its confirm listener dismisses it and cancels
            // whatever mItemOrderInfoBean holds at click time.
            if(mCancelOrderDialog == null){
                mCancelOrderDialog = new TwoBtnDialog(getActivity(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCancelOrderDialog.dismiss();
                         mPresenter.cancelOrder(mItemOrderInfoBean);
                    }
                });

            }

             // The isShowing guard keeps repeated taps from opening the dialog twice.
             if(!mCancelOrderDialog.isShowing()){
                 mCancelOrderDialog.show("是否要取消订单","否","是");
             }

        }else if(id == R.id.tv_paynow){
            // Stored before payNow so the reload in onResume can tell whether this order is still
            // unpaid.
            payOrderId =  orderInfoBean.getOrderID();
            payNow(orderInfoBean);
        }
    }

    /**
     * Builds the same signed payment URL as PayingFragment.payNow: an encrypted, Base64- and
     * URL-encoded user id, fixed parameters, the order id, then a lower-cased signature. It then
     * opens OrderWebViewAc. Any exception is caught and no page opens.
     */
    private void payNow(final OrderInfoBean orderInfoBean) {
        try {
            DesPKCS7Encrypter encrypter = new DesPKCS7Encrypter();
            String userId = UserSPF.getInstance().getUserId() + "";
             ByteArrayInputStream bais = new ByteArrayInputStream(userId.getBytes("utf-8"));
             //2.再加密流
            ByteArrayOutputStream cipherOutputStream = new ByteArrayOutputStream();
            BASE64Encoder encoder = new BASE64Encoder();

            encrypter.encrypt(bais, cipherOutputStream);
            encoder.encode( cipherOutputStream.toByteArray());

            String s = encoder.encode( cipherOutputStream .toByteArray());
            String userID = Utils.UrlEncode(s);

            Map map = new HashMap<>();
            String beijingTime = Tools.getBeijingTime();
            map.put("appid", "YOUR_APP_ID");//根据业务分配后的appid
            map.put("platform", "1"); //1 android,2 ios
            map.put("time",  beijingTime);
            map.put("ver", "1.0"); //客户端版本
            map.put("devicetype", "1"); //1 phone ,2 pad
            map.put("userid",  userID);
            map.put("theme", "kaoyan");
            map.put("apporderid", orderInfoBean.getOrderID()); //商家订单号唯一
            // The signature is computed before "sign" is added, so it covers only the other
            // parameters.
            String sign = Tools.sign(map).toLowerCase();
            map.put("sign", sign);

            Intent intent = new Intent(getActivity(), OrderWebViewAc.class);
            intent.putExtra("url",  "https://pay.example/AppPay?" + Tools.getStringFromMap(map));
            startActivity(intent);

        } catch (Exception e) {
        }

    }

    @Override
    public void onCancelOrderSuccess(Object result) {
          MToast.makeTextShort(getActivity(), "取消订单成功").show();
          // Removes the remembered order from the backing list, then hands the list back to the
          // adapter so the row disappears.
          mOrderList.remove(mItemOrderInfoBean);
          mMyOrderAdapter.setList(mOrderList);
    }


    @Override
    public void onLoadMore() {
        mPageIndex++;
        // Advances one page; the callback appends rows and re-runs the paid-order check over all
        // rows.
        loadUnPayData();
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the callback clears the old rows first.
        mPageIndex = 1;
        loadUnPayData();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UnpayFragment"); //统计页面
        // Reloading page 1 on every resume is what lets the paid-order check run after the payment
        // page closes.
        mPageIndex = 1;
        loadUnPayData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UnpayFragment");
    }

}
