/*
 * Backs a ListView of the user's course packages, one CourseDetailBean per row. getView inflates
 * item_mycourse only for a fresh row and keeps its views in a ViewHolder on the view tag, then
 * fills the title, cover image and either the approval status or a service end date. A row's
 * approveNodeType decides whether the relearn area shows, and whether tapping it opens the relearn
 * submission screen or the approval progress screen; both get the package id as a string. Taps on
 * the course area go to an optional OnGotoDetailActivityListener with the row position.
 */
package com.cyrevo.kaoyan.ui.adapter.course;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.myself.course.ApprovalProgressActivity;
import com.cyrevo.kaoyan.ui.activity.myself.course.SubmitRelearnDataActivity;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;

import java.util.List;

public class MyCourseAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so getCount and getView always read the caller's current
     * list.
     */
    private List<CourseDetailBean> mData;
    private Context mContext;
    /**
     * Stays null until setOnGotoDetailActivityListener is called; until then taps on the course
     * area do nothing.
     */
    private OnGotoDetailActivityListener onGotoDetailActivityListener;

    public MyCourseAdapter(List<CourseDetailBean> mData, Context mContext) {
        this.mData = mData;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public CourseDetailBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id belongs to a slot rather than to a bean.
        return i;
    }

    public void setOnGotoDetailActivityListener(OnGotoDetailActivityListener onGotoDetailActivityListener) {
        this.onGotoDetailActivityListener = onGotoDetailActivityListener;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Only a fresh row pays for inflation and findViewById; a recycled row gets its holder
        // back from the tag set below.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_mycourse, null);
            holder.ll_course_container = (LinearLayout) view.findViewById(R.id.ll_course_container);
            holder.tv_title = (TextView) view.findViewById(R.id.tv_title);
            holder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            holder.iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            holder.ll_relearn_container = (LinearLayout) view.findViewById(R.id.ll_relearn_container);
            holder.tv_relearn_status = (TextView) view.findViewById(R.id.tv_relearn_status);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final CourseDetailBean courseDetailBean = mData.get(position);
        holder.tv_title.setText(courseDetailBean.getPackageName());
        GlideUtils.display(mContext, courseDetailBean.getImagePath(), holder.iv_pic, mContext.getResources().getDimensionPixelSize(R.dimen.dim15));
        // A non-empty approval status replaces the end date; a null or empty status shows the
        // service date followed by the deadline word, so a service date X reads as "X 截止".
        if (!TextUtils.isEmpty(courseDetailBean.getApproveStatus())) {
            holder.tv_time.setText(courseDetailBean.getApproveStatus());
        } else {
            holder.tv_time.setText(courseDetailBean.getServiceDate() + " 截止");
        }
        // 0 hides the relearn area, 1 shows it with the apply label, 2 shows it with the progress
        // label; each shown case also sets its own click target.
        if (courseDetailBean.getApproveNodeType() == 0) {
            //不显示重学信息
            holder.ll_relearn_container.setVisibility(View.GONE);
        } else if (courseDetailBean.getApproveNodeType() == 1) {
            //申请重学
            holder.ll_relearn_container.setVisibility(View.VISIBLE);
            holder.tv_relearn_status.setText("申请重学");
            // Set again on every bind because the row view is reused for other beans; the final
            // courseDetailBean captured here ties the click to this row's package.
            holder.tv_relearn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, SubmitRelearnDataActivity.class);
                    // Appending an empty string turns the package id into a String extra;
                    // from_where marks this list as the caller.
                    intent.putExtra("package_id", courseDetailBean.getPackageId() + "");
                    intent.putExtra("from_where", "MyCourseAc");
                    mContext.startActivity(intent);
                }
            });
        } else if (courseDetailBean.getApproveNodeType() == 2) {
            //查看申请重学进度
            holder.ll_relearn_container.setVisibility(View.VISIBLE);
            holder.tv_relearn_status.setText("查看申请重学进度");
            holder.tv_relearn_status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ApprovalProgressActivity.class);
                    intent.putExtra("package_id", courseDetailBean.getPackageId() + "");
                    mContext.startActivity(intent);
                }
            });
        }
        // Hands over the position, not the bean, so the listener has to look the bean up in the
        // same list.
        holder.ll_course_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onGotoDetailActivityListener != null) {
                    onGotoDetailActivityListener.gotoDetailActivity(position);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        LinearLayout ll_course_container;
        TextView tv_title, tv_relearn_status;
        TextView tv_time;
        ImageView iv_pic;
        LinearLayout ll_relearn_container;
    }

    /**
     * Implemented by the host to react to a tap on a row's course area; it receives only the row
     * index.
     */
    public interface OnGotoDetailActivityListener {
        void gotoDetailActivity(int position);
    }
}
