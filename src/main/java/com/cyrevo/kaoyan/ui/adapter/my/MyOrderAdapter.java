/*
 * Binds order rows: order number, formatted creation time, one inflated sub-row per product, the
 * paid amount or a free label, and two action buttons. The generic BaseAdapter calls operation for
 * each row. Each call rebuilds the product container from scratch, so a recycled row never keeps
 * products from an earlier order. The cancel and pay-now buttons both report to the one
 * OnOrderItemClickListener and pass the clicked view, so the listener can tell them apart. A load
 * type of 2 switches rows to a reduced form without the purchase number, deadline and bottom bar.
 */
package com.cyrevo.kaoyan.ui.adapter.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.OrderInfoBean;
import com.cyrevo.network_mvp.childmvp.model.OrderProductsBean;

import java.util.List;

/**
 * 我的订单页面
 */

public class MyOrderAdapter extends BaseAdapter<OrderInfoBean> {

   /**
    * The list-data constructor leaves this at 0, so only the three-argument constructor can select
    * type 2.
    */
   private int mType; // 列表类型，为2时隐藏购买数量、截止日期和底部栏

    public MyOrderAdapter(List<OrderInfoBean> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }
    public MyOrderAdapter(Context mContext, int mViewResLayout, int LoadType) {
        super(mContext, mViewResLayout);
        this.mType = LoadType;
    }
    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, final OrderInfoBean t, final int position) {
        vh.setText(R.id.tv_order_num, "订单编号 : " + t.getOrderID());
        vh.setText(R.id.tv_order_time, "下单时间 : " + Util.coverStringToDate(t.getCreateTime(),1));

        TextView cancelOrder = (TextView) vh.findViewById(R.id.tv_cancel_order);
        LinearLayout container = (LinearLayout) vh.findViewById(R.id.container_course_package);
        LinearLayout llPaying = (LinearLayout) vh.findViewById(R.id.ll_order_adapter_paying);
        LinearLayout llBottom = (LinearLayout) vh.findViewById(R.id.container_bottom);
        TextView tv_hadpay_money = (TextView)vh.findViewById(R.id.tv_hadpay_money); // 已支付
        TextView tv_nextpay_money = (TextView)vh.findViewById(R.id.tv_nextpay_money); // 下次需要支付的费用

        List<OrderProductsBean> productList = t.getProducts();
        // Clearing first is required because the row may be recycled, and its container would
        // otherwise stack products from earlier binds.
        container.removeAllViews();
        for (int i = 0; i < productList.size(); i++) {
            OrderProductsBean productsBean = productList.get(i);
            // Each product view is freshly inflated, so any child left untouched below keeps its
            // layout default rather than a stale value.
            View courseView = LayoutInflater.from(mContext).inflate(R.layout.layout_order_course_item, container, false);
            ImageView iv_title = (ImageView) courseView.findViewById(R.id.iv_title);
            //课程老师
            TextView tv_teacher = (TextView) courseView.findViewById(R.id.tv_teacher);
            //购买数量
            TextView tv_purchaseNumber = (TextView) courseView.findViewById(R.id.tv_purchasenum);
            //是否有试听课
            TextView tv_trylesson = (TextView) courseView.findViewById(R.id.tv_is_has_trylesson);
            //课程名称
            TextView tv_title = (TextView) courseView.findViewById(R.id.tv_title);
            //课程分割线
            View line = courseView.findViewById(R.id.line_package);
            GlideUtils.display(mContext, productsBean.getProductMidImg(), iv_title);
            if(mType == 2){
                tv_purchaseNumber.setVisibility(View.GONE);
                tv_trylesson.setVisibility(View.GONE);
            }else{
                tv_purchaseNumber.setText(""); // 课程购买数量
                // 课程末尾截止日期
                String productValidEnd = productsBean.getProductValidEnd();
                if(!TextUtils.isEmpty(productValidEnd)){
                    // The drawables are removed before the deadline text replaces the try-lesson
                    // label.
                    tv_trylesson.setCompoundDrawables(null, null, null, null);
                    // Only the part before the first "T" is kept, e.g. "yyyy-MM-ddThh:mm" becomes
                    // "yyyy-MM-dd截止". With no end date, the label stays as inflated.
                    tv_trylesson.setText(productValidEnd.split("T")[0] + "截止");
                }
            }
            tv_title.setText(productsBean.getProductName());
            container.addView(courseView);

            // 去掉最后一组分割线
            if (i == productList.size() - 1) {
                line.setVisibility(View.GONE);
            }
        }
        // 实付为0或订单类型为3、5、13时显示为免费
        int orderType = Integer.parseInt(t.getOrderType());
        // Both fields are parsed as numbers, so a non-numeric order type or pay amount throws
        // NumberFormatException. For example, amount "0.00" parses to 0.0 and shows 免费, amount
        // "99" with order type 1 shows "￥99", and the same amount with type 5 shows 免费.
        if (0.0 != Double.parseDouble(t.getPayAmount()) && orderType != 3 && orderType != 5 && orderType != 13) {
            vh.setText(R.id.tv_pay_money, "￥" + t.getPayAmount());
        } else {
            vh.setText(R.id.tv_pay_money, "免费");
        }

        TextView tv_paynow = (TextView) vh.findViewById(R.id.tv_paynow);
        // In type 2 the bottom bar is hidden and the pay label is replaced. Other types never
        // touch these views, relying on the type being fixed for the adapter.
        if(mType == 2){
            llBottom.setVisibility(View.GONE);
            vh.setText(R.id.pay,"实付:   ");
        }

        // Listeners are set on every bind so they capture this row's position and order, not those
        // of the row the view was recycled from.
        cancelOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A click with no listener registered is ignored.
                if ((mOnOrderItemClickListener != null)) {
                    mOnOrderItemClickListener.OnOrderItemClick(v, position, t);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_paynow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if ((mOnOrderItemClickListener != null)) {
                    mOnOrderItemClickListener.OnOrderItemClick(v, position, t);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        if(mType == 2){
            // Type 5 orders hide ll_layout. VISIBLE is set explicitly otherwise, because a
            // recycled row may have been hidden by an earlier type-5 order.
            if(t.getOrderType().equals("5")){
                LinearLayout ll_layout = (LinearLayout)vh.findViewById(R.id.ll_layout);
                ll_layout.setVisibility(View.GONE);
            }else{
                LinearLayout ll_layout = (LinearLayout)vh.findViewById(R.id.ll_layout);
                ll_layout.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Read at click time, so a listener set after binding still receives clicks.
     */
    public OnOrderItemClickListener mOnOrderItemClickListener;
    public void setOnOrderItemClickListener(OnOrderItemClickListener onOrderItemClickListener) {
        this.mOnOrderItemClickListener = onOrderItemClickListener;
    }
    public interface OnOrderItemClickListener {
        /**
         * view is the clicked button (cancel or pay-now), position is the row index and t is the
         * bound order.
         */
        void OnOrderItemClick(View view, int position, OrderInfoBean t);
    }
}
