/*
 * Binds agreement rows through the generic BaseAdapter's operation hook, with the row layout
 * chosen by a load type fixed at construction. Type 0 shows only the package name. Every other
 * type also shows labelled sign and expiry dates.
 */
package com.cyrevo.kaoyan.ui.adapter.my;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.AgreementListBean;

import java.util.List;

/**
 * 我的-协议列表
 */

public class MyAgreementAdapter extends BaseAdapter<AgreementListBean> {

    /**
     * Set once from LoadType and never changed, so every row of one adapter takes the same branch.
     */
    private int mType;
    public MyAgreementAdapter(List<AgreementListBean> mData, Context mContext, int mViewResLayout, int LoadType) {
        super(mData, mContext, mViewResLayout);
        this.mType = LoadType;
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, AgreementListBean agreementListBean, int position) {
        if(mType == 0){
            vh.setText(R.id.tv_package_name, agreementListBean.getPackageName());
            // The hidden views are never made visible again, which works only because mType is the
            // same for every recycled row.
            vh.setTextVisibility(R.id.tv_sign_time, View.GONE);
            vh.setTextVisibility(R.id.tv_expire_time, View.GONE);
        }else{
            vh.setText(R.id.tv_package_name, agreementListBean.getPackageName());
            // The labels are prefixed to the raw date strings from the bean, with no reformatting.
            vh.setText(R.id.tv_sign_time, "签署日期:" + agreementListBean.getCreateDate());
            vh.setText(R.id.tv_expire_time, "截止日期:" + agreementListBean.getValidDate());
        }
    }
}
