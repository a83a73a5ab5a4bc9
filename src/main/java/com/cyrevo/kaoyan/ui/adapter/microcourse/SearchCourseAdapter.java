/*
 * Fills search-result course rows through the project's generic BaseAdapter. That base class calls
 * operation for each row with the row's ViewHolder and the CourseDetailBean at that position. Each
 * row shows an image, the package name, and a line holding either an approval status or a
 * deadline.
 */
package com.cyrevo.kaoyan.ui.adapter.microcourse;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;

import java.util.List;

/**
 * 搜索界面的课程列表适配器
 */

public class SearchCourseAdapter extends BaseAdapter<CourseDetailBean> {

    public SearchCourseAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    public SearchCourseAdapter(List<CourseDetailBean> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, CourseDetailBean courseDetailBean, int position) {
        ImageView imageView = (ImageView) vh.findViewById(R.id.iv_title);
        TextView titleView = (TextView) vh.findViewById(R.id.tv_title);
        TextView timeView = (TextView) vh.findViewById(R.id.tv_time);
        // Along with the image path, the display call receives a pixel size read from the dim15
        // dimension resource.
        GlideUtils.display(mContext,courseDetailBean.getImagePath(),imageView,
                mContext.getResources().getDimensionPixelSize(R.dimen.dim15));
        titleView.setText(courseDetailBean.getPackageName());
        // A non-empty approve status takes priority. Otherwise the service date is shown with "
        // 截止" appended, e.g. a service date D shows "D 截止".
        if(!TextUtils.isEmpty(courseDetailBean.getApproveStatus())) {
            timeView.setText(courseDetailBean.getApproveStatus());
        }else{
            timeView.setText(courseDetailBean.getServiceDate() + " 截止");
        }
    }
}
