/*
 * Binds course records into rows of a live-course list, in one of three layouts picked by a filter
 * type fixed at construction. operation fills the title and cover image, resets the date label's
 * top margin, then hands off to myTodayView for type 2, myLatelyView for type 3, or myCourseView
 * for any other value. The today layout passes taps on its status label to a listener set from
 * outside. The course layout starts course screens itself, sending the course id as a string
 * extra. setDataView binds a fuller row that also has price and person-count labels.
 */
package com.cyrevo.kaoyan.ui.adapter.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.module.course.activity.list.CourseTreeLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.galverel.utils.Utils;

public class MyLiveContentAdapter extends BaseAdapter<CategoryCommendBean.CourseInfo> {

    /**
     * Row layout selector: 2 is today, 3 is lately, and anything else is the course layout. The
     * default of 1 is always replaced by the constructor argument.
     */
    private int mFilterType = 1;

    public MyLiveContentAdapter(Context context, int layout_id, int filterType) {
        super(context, layout_id);
        mFilterType = filterType;
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder viewHolder,
                          final CategoryCommendBean.CourseInfo model, int position) {
        viewHolder.setText(R.id.tv_title, model.getName());

        ImageView iv_live_pic = (ImageView) viewHolder.findViewById(R.id.iv_title);
        // The same drawable is used as both the loading placeholder and the error image, so a
        // missing or failed cover still shows the stock picture.
        GlideUtils.display(mContext, model.getCourseImage(), iv_live_pic, R.drawable.middle_live_pic, R.drawable.middle_live_pic);

        TextView tv_date = (TextView) viewHolder.findViewById(R.id.tv_date);
        TextView tv_start_live_time = (TextView) viewHolder.findViewById(R.id.tv_start_live_time);
        TextView tv_intoclass = (TextView) viewHolder.findViewById(R.id.tv_intoclass);

        // Every layout starts from the dim5 top margin. myLatelyView then raises it to dim12 after
        // this point, so this step must run before the switch.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_date.getLayoutParams();
        layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dim5);

        tv_date.setLayoutParams(layoutParams);

        // Any value other than 2 or 3, including the default 1, falls through to myCourseView.
        switch (mFilterType) {
            case 2:
                myTodayView(viewHolder, model, tv_date, tv_start_live_time, tv_intoclass);
                break;

            case 3:
                myLatelyView(viewHolder, model, tv_date, tv_start_live_time, tv_intoclass);
                break;

            default:
                myCourseView(viewHolder, model, iv_live_pic, tv_date, tv_start_live_time, tv_intoclass);
        }

    }

    /**
     * Shows the start–end time range and a status label whose icon and colour depend on the live
     * status.
     */
    private void myTodayView(ViewHolder viewHolder, final CategoryCommendBean.CourseInfo model, TextView tv_date, TextView tv_start_live_time, TextView tv_intoclass) {
        tv_start_live_time.setVisibility(View.GONE);
        tv_intoclass.setVisibility(View.VISIBLE);
        tv_date.setText("开播时间： " + Utils.ConverToStringHM(model.getStartTime()) + "-" + Utils.ConverToStringHM(model.getEndTime()));

        String statusStr = model.getStatusStr();

        Drawable drawable = null;
        // The default colour is set before the status check, so only status 3 ends up orange.
        // Statuses other than 2 and 3 keep this colour and get no icon.
        tv_intoclass.setTextColor(mContext.getResources().getColor(R.color.toolbar_bg));
        if (model.getStatus() == 3) {
            drawable = mContext.getResources().getDrawable(R.drawable.bg_live_ing);
            tv_intoclass.setTextColor(mContext.getResources().getColor(R.color.orange_ff7070));
        } else if (model.getStatus() == 2) {
            drawable = mContext.getResources().getDrawable(R.drawable.bg_into_live);
        }
        if (drawable != null) {
            // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set
            // from its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
        }
        // A null drawable clears any icon left from an earlier bind of this view.
        tv_intoclass.setCompoundDrawables(null, null, drawable, null);

        // Only the exact text "暂无回放" is replaced, by "直播已结束". Null, empty and any other text pass
        // through unchanged.
        statusStr = (statusStr != null && !statusStr.equals("") && statusStr.equals("暂无回放")) ? "直播已结束" : statusStr;
        tv_intoclass.setText(statusStr);

        // Comma-separated teacher names are shown space-separated, for example "A,B" becomes "A
        // B".
        viewHolder.setText(R.id.tv_course_teacher, "主讲人： " + model.getTeacherName().replace(",", " "));

        // The click hands the bound model to the outside listener. If no listener is set, the tap
        // does nothing.
        tv_intoclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnTryLessonItemClickListener != null) {
                    mOnTryLessonItemClickListener.onLessonItemClick(model);
                }
            }
        });
    }

    /**
     * Puts the start date and the time range on separate labels and hides the enter-class label,
     * so rows in this layout set no click handlers.
     */
    private void myLatelyView(ViewHolder viewHolder, CategoryCommendBean.CourseInfo model, TextView tv_date, TextView tv_start_live_time, TextView tv_intoclass) {
        tv_start_live_time.setVisibility(View.VISIBLE);
        tv_intoclass.setVisibility(View.GONE);

        // Overrides the dim5 margin set in operation with the larger dim12.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_date.getLayoutParams();
        layoutParams.topMargin = (int) mContext.getResources().getDimension(R.dimen.dim12);
        tv_date.setLayoutParams(layoutParams);

        tv_date.setText("开播日期： " + Utils.ConverToStringMD(model.getStartTime()));

        tv_start_live_time.setText("开播时间： " + Utils.ConverToStringHM(model.getStartTime()) +
                "-" + Utils.ConverToStringHM(model.getEndTime()));

        viewHolder.setText(R.id.tv_course_teacher, "主讲人： " + model.getTeacherName().replace(",", " "));
    }

    /**
     * Shows the validity date and an enter-class label that is disabled once the course is
     * delisted. The cover image and the right-hand container open the course detail screen.
     */
    private void myCourseView(ViewHolder viewHolder, final CategoryCommendBean.CourseInfo model,
                              ImageView live_pic, TextView tv_date, TextView tv_start_live_time, TextView tv_intoclass) {
        tv_start_live_time.setVisibility(View.GONE);
        tv_intoclass.setVisibility(View.VISIBLE);

        // This layout reads getTeacher, while the today and lately layouts read getTeacherName.
        viewHolder.setText(R.id.tv_course_teacher, "主讲人： " + model.getTeacher().replace(",", " "));

        tv_date.setText("有效期： " + Utils.ConverToStringYMD(model.getValidDate()));

        // A status above 6 counts as delisted. With whole-number statuses, 6 still enables the
        // label and 7 shows "课程下架".
        if (model.getStatus() > 6) {
            viewHolder.setText(R.id.tv_intoclass, "课程下架");
            viewHolder.setTextColor(R.id.tv_intoclass, mContext.getResources().getColor(R.color.grey_999999));
            tv_intoclass.setEnabled(false);
            // Clearing the icon here stops the play icon from a previous enabled bind staying on a
            // delisted row.
            tv_intoclass.setCompoundDrawables(null, null, null, null);
        } else {
            viewHolder.setText(R.id.tv_intoclass, "进入教室");
            viewHolder.setTextColor(R.id.tv_intoclass, mContext.getResources().getColor(R.color.toolbar_bg));
            tv_intoclass.setEnabled(true);

            Drawable drawable = mContext.getResources().getDrawable(R.drawable.bg_play_live);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//设置边界
            }
            tv_intoclass.setCompoundDrawables(null, null, drawable, null);
        }

        RelativeLayout container_right = (RelativeLayout) viewHolder.findViewById(R.id.container_right);

        tv_intoclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tap handler checks the same boundary again: status < 7 matches status <= 6
                // in the bind check above. A delisted course shows a short toast instead of
                // starting the course tree screen.
                if (model.getStatus() < 7) {

                        Intent intent = new Intent(mContext, CourseTreeLiveAc.class);
                        Bundle bundle = new Bundle();
                        // The numeric id becomes a String by concatenation, so the receiving
                        // screen gets "course_id" as a string extra. The course name is sent
                        // alongside it.
                        String course_id = "" + model.getId();
                        bundle.putString("course_id", course_id);
                        bundle.putString("course_name", model.getName());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                } else {
                    showToastShort("该课程已下架");
                }
            }
        });

        // Tapping the cover opens the detail screen with only the course id, not the course tree
        // screen.
        live_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String course_id = "" + model.getId();
                Intent mIntent = new Intent(mContext, CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", course_id);
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });

        // The right-hand container does the same as the cover image, so the whole row apart from
        // the label leads to course details.
        container_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String course_id = "" + model.getId();
                Intent mIntent = new Intent(mContext, CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", course_id);
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });

    }

    /**
     * Stores the listener that myTodayView calls when its status label is tapped.
     */
    public void setOnTryLessonItemClickListener(OnTryLessonItemClickListener onTryLessonItemClickListener) {
        mOnTryLessonItemClickListener = onTryLessonItemClickListener;
    }

    /**
     * Public field, so it can also be assigned directly without the setter.
     */
    public OnTryLessonItemClickListener mOnTryLessonItemClickListener;

    /**
     * Callback receiving the course bound to the tapped today-row label.
     */
    public interface OnTryLessonItemClickListener {
        void onLessonItemClick(CategoryCommendBean.CourseInfo model);
    }

    /**
     * Binds the title, date range, teacher, price and cover, then applies the same delisted rule
     * and click targets as myCourseView.
     */
    private void setDataView(ViewHolder viewHolder, final CategoryCommendBean.CourseInfo model) {
        viewHolder.setText(R.id.tv_title, model.getName());
        viewHolder.setText(R.id.tv_date,
                Utils.reacherListTimeDisplay(model.getStartDate(), model.getEndDate()));
        viewHolder.setText(R.id.tv_course_teacher, model.getTeacher().replace(",", " "));


        TextView tv_price = (TextView) viewHolder.findViewById(R.id.tv_price);
        // The price is green when its text equals the localized free-course string, and orange for
        // any other price text.
        if (model.getRealPriceStr().equals(mContext.getString(R.string.course_detail_free))) {
            tv_price.setTextColor(mContext.getResources().getColor(R.color.green_1abc9c));
        } else {
            tv_price.setTextColor(mContext.getResources().getColor(R.color.orange_ff7070));
        }
        viewHolder.setText(R.id.tv_price, model.getRealPriceStr());
        viewHolder.setText(R.id.tv_personcount, model.getShowStr());

        ImageView live_pic = (ImageView) viewHolder.findViewById(R.id.iv_title);
        // This load gives Glide no placeholder or error image, unlike the GlideUtils call in
        // operation.
        Glide.with(mContext).load(model.getCourseImage()).into(live_pic);

        TextView intoclass = (TextView) viewHolder.findViewById(R.id.tv_intoclass);

        // Same status boundary as myCourseView: above 6 disables the label and shows "课程下架".
        if (model.getStatus() > 6) {
            viewHolder.setText(R.id.tv_intoclass, "课程下架");
            intoclass.setEnabled(false);
        } else {
            viewHolder.setText(R.id.tv_intoclass, "进入教室");
            intoclass.setEnabled(true);
        }

        // The person-count label is hidden even though its text was set above, and the enter-class
        // label is forced visible.
        View personcount = viewHolder.findViewById(R.id.tv_personcount);
        personcount.setVisibility(View.GONE);
        View tv_intoclass = viewHolder.findViewById(R.id.tv_intoclass);
        tv_intoclass.setVisibility(View.VISIBLE);

        RelativeLayout container_right = (RelativeLayout) viewHolder.findViewById(R.id.container_right);

        // Repeats the myCourseView handlers: the label opens the course tree with id and name, and
        // the cover and container open course details with the id only.
        intoclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (model.getStatus() < 7) {

                        Intent intent = new Intent(mContext, CourseTreeLiveAc.class);
                        Bundle bundle = new Bundle();
                        String course_id = "" + model.getId();
                        bundle.putString("course_id", course_id);
                        bundle.putString("course_name", model.getName());
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                } else {
                    showToastShort("该课程已下架");
                }
            }
        });

        live_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String course_id = "" + model.getId();
                Intent mIntent = new Intent(mContext, CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", course_id);
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });

        container_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String course_id = "" + model.getId();
                Intent mIntent = new Intent(mContext, CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", course_id);
                mIntent.putExtras(bundle);
                mContext.startActivity(mIntent);
            }
        });

    }

}
