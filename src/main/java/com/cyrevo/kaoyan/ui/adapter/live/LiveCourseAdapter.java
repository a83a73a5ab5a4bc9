/*
 * Binds one CourseInfo per row of a course list: title, date range, price, teachers, cover image
 * and a count line whose wording depends on whether showStr marks the course as live.
 */
package com.cyrevo.kaoyan.ui.adapter.live;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;

import java.util.List;

public class LiveCourseAdapter extends BaseAdapter<CategoryCommendBean.CourseInfo> {

    public LiveCourseAdapter(List<CategoryCommendBean.CourseInfo> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    public LiveCourseAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder vh, CategoryCommendBean.CourseInfo data, int position) {
        vh.setText(R.id.tv_title, data.getName());
        vh.setText(R.id.tv_date, Util.reacherListTimeDisplay(data.getStartDate(), data.getValidDate()));
        // Live courses show a buyer count ending in "人领取" when the price string is "免费" and "人购买"
        // otherwise. For example, 12 buyers of a paid course give "12人购买"; other courses show
        // showStr itself.
        if (data.getShowStr().contains("直播")) {
            if (data.getRealPriceStr().equals("免费")) {
                vh.setText(R.id.tv_personcount, Integer.parseInt(data.getCurBuyCount() + "") + "人领取");
            } else {
                vh.setText(R.id.tv_personcount, Integer.parseInt(data.getCurBuyCount() + "") + "人购买");
            }
        } else {
            vh.setText(R.id.tv_personcount, data.getShowStr());
        }
        // Commas between teacher names become spaces, so "A,B" shows as "A B".
        vh.setText(R.id.tv_course_teacher, data.getTeacher().replace(",", " "));
        vh.setText(R.id.tv_price, data.getRealPriceStr());
        // The same drawable is passed for both fallback images.
        GlideUtils.display(mContext, data.getCourseImage(), (ImageView) vh.findViewById(R.id.iv_title),
                R.drawable.middle_live_pic, R.drawable.middle_live_pic);
    }
}
