/*
 * Binds a LiveCollectBean.CollectionInfo to each row of a list: course name, a date range built
 * from the start and end dates, the teacher names, the price, the status text and the cover image
 * loaded through GlideUtils. Both constructors pass straight to BaseAdapter, which calls operation
 * with the holder for each row.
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
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.LiveCollectBean;

import java.util.List;

public class LiveCollectionAdapter extends BaseAdapter<LiveCollectBean.CollectionInfo> {


    public LiveCollectionAdapter(Context mContext,  int mViewResLayout) {
        super(mContext, mViewResLayout);
    }
    public LiveCollectionAdapter(List<LiveCollectBean.CollectionInfo> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder holder, LiveCollectBean.CollectionInfo collectionInfo, int position) {

         holder.setText(R.id.tv_title, collectionInfo.getCourseName());
         holder.setText(R.id.tv_date, Util.reacherListTimeDisplay(collectionInfo.getCourseStartDate(), collectionInfo.getCourseEndDate()));
         // Commas in the teacher string become spaces, so "A,B" is shown as "A B".
         holder.setText(R.id.tv_course_teacher, collectionInfo.getTeacher().replace(",",  " "));
        TextView tv_price = (TextView) holder.findViewById(R.id.tv_price);
        // Price strings longer than six characters use the smaller txt25 size; for example,
        // "1280.00" (7 characters) is smaller, while "99.00" uses txt32. getDimensionPixelSize
        // already returns pixels, so the unit is PX to avoid scaling the value a second time.
        if (collectionInfo.getCourseRealPriceStr().length() > 6) {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.txt25));
        } else {
            tv_price.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.txt32));
        }
        holder.setText(R.id.tv_price,collectionInfo.getCourseRealPriceStr());
        holder.setText(R.id.tv_personcount, collectionInfo.getCourseStatusStr());
        GlideUtils.display(mContext, collectionInfo.getCourseImage(), (ImageView) holder.findViewById(R.id.iv_title));

    }

}
