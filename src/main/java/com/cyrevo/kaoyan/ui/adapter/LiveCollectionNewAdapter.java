/*
 * Binds a CollectionList product to each row of a list: product name, a validity range with each
 * end formatted by Tools.getData and joined with " - ", teacher names from the extra info, the
 * trade price and the middle-size image. A price of exactly "0.00" is shown as the word for free
 * ("免费"), and any other price gets a "¥" prefix.
 */
package com.cyrevo.kaoyan.ui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.CollectionList;

import java.util.List;

public class LiveCollectionNewAdapter extends BaseAdapter<CollectionList> {


    public LiveCollectionNewAdapter(Context mContext,  int mViewResLayout) {
        super(mContext, mViewResLayout);
    }
    public LiveCollectionNewAdapter(List<CollectionList> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder holder, CollectionList collectionInfo, int position) {

        holder.setText(R.id.tv_title, collectionInfo.getProductName());
        holder.setText(R.id.tv_date, Tools.getData(collectionInfo.getValidatBegin()) + " - " + Tools.getData(collectionInfo.getValidatEnd()));
        holder.setText(R.id.tv_course_teacher, collectionInfo.getProductExtInfo().getTeacher().replace(",",  " "));
        TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
        // The size is chosen from the bare trade price, so the added "¥" is not counted. "1280.00"
        // gets txt25 and "99.00" gets txt32.
        if (collectionInfo.getPrice().getTradePrice().length() > 6) {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.txt25));
        } else {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.txt32));
        }
        // The match is on the exact string, so a price such as "0" or "0.0" is shown with a "¥"
        // prefix rather than as free.
        if (collectionInfo.getPrice().getTradePrice().equals("0.00")) {
            holder.setText(R.id.tv_price, "免费");
        } else {
            holder.setText(R.id.tv_price, "¥" + collectionInfo.getPrice().getTradePrice());
        }
        // R.drawable.middle_live_pic is passed for both extra drawable arguments of
        // GlideUtils.display.
        GlideUtils.display(mContext, collectionInfo.getProductImg().getProductMidImg(), (ImageView) holder.findViewById(R.id.iv_title),
                R.drawable.middle_live_pic, R.drawable.middle_live_pic);

    }

}
