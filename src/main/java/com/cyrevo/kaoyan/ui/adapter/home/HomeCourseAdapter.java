/*
 * Shows home course cards in a RecyclerView; each row binds the name, a date range from
 * Util.reacherListTimeDisplay, a buy or signup count, the price, a cover image and a wrapping row
 * of teacher name chips. The chips are rebuilt from a comma-separated string on every bind, inside
 * a FlexboxLayout configured once per ViewHolder. Taps on the card go to the one
 * MyItemClickListener set by either setter, and setData replaces the list and refreshes all rows.
 */
package com.cyrevo.kaoyan.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.NiceImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;

import java.util.List;

public class HomeCourseAdapter extends RecyclerView.Adapter<HomeCourseAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference; getItemCount reads its size, so it must be non-null while attached.
     */
    List<CategoryCommendBean.CourseInfo> mHomeRecommendEntity;

    public void setData(List<CategoryCommendBean.CourseInfo> homeRecommendEntity) {
        this.mHomeRecommendEntity = homeRecommendEntity;
        notifyDataSetChanged();
    }

    public HomeCourseAdapter(Context context, List<CategoryCommendBean.CourseInfo> homeRecommendEntitys) {
        this.context = context;
        this.mHomeRecommendEntity = homeRecommendEntitys;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_course_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CategoryCommendBean.CourseInfo mHomeRecommend = mHomeRecommendEntity.get(position);
        holder.tv_title.setText(mHomeRecommend.getName());
        holder.tv_time.setText(Util.reacherListTimeDisplay(mHomeRecommend.getStartDate(), mHomeRecommend.getValidDate()));
        // Free courses, whose price text is exactly 免费, show a signup count, and every other price
        // shows a bought count, for example 已报名12人 versus 已购12人.
        if (mHomeRecommend.getRealPriceStr().equals("免费")) {
            holder.tv_buy_count.setText("已报名" + Integer.parseInt("" + mHomeRecommend.getCurBuyCount()) + "人");
        } else {
            holder.tv_buy_count.setText("已购" + Integer.parseInt("" + mHomeRecommend.getCurBuyCount()) + "人");
        }
        holder.tv_price.setText(mHomeRecommend.getRealPriceStr());
        // middle_live_pic serves as both the placeholder and the error image for the cover.
        GlideUtils.display(context, mHomeRecommend.getCourseImage(), holder.iv_course_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);

        String teachers = mHomeRecommend.getTeacher();
        // Splitting on commas gives one chip per name: "A,B" makes two chips, and an empty string
        // still makes one empty chip.
        String[] ss = teachers.split(",");
        // Recycled holders still hold the previous course's chips, so they are cleared first.
        holder.flexbox_teacher_layout.removeAllViews();
        for (int i = 0; i < ss.length; i++) {
            // Passing itemView as the parent without attaching lets the inflater read the chip's
            // layout attributes; the addView below does the actual attaching.
            View teacherView = LayoutInflater.from(context).inflate(R.layout.item_course_teacher_view,
                    (ViewGroup) holder.itemView, false);
            TextView tv_name = teacherView.findViewById(R.id.tv_teacher_name);
            tv_name.setText("" + ss[i]);
            holder.flexbox_teacher_layout.addView(teacherView);
        }
        // Only the whole card is clickable, and the reported position is the one captured at bind
        // time.
        holder.ll_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHomeRecommendEntity.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        NiceImageView iv_course_img;
        TextView tv_intoclass;
        TextView tv_title;
        TextView tv_price;
        TextView tv_time;
        TextView tv_buy_count;
        LinearLayout ll_course;
        FlexboxLayout flexbox_teacher_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_course = (LinearLayout) itemView.findViewById(R.id.ll_course);
            tv_buy_count = (TextView) itemView.findViewById(R.id.tv_buy_count);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            flexbox_teacher_layout = itemView.findViewById(R.id.flexbox_teacher_layout);
            // Chips flow left to right, wrap onto new lines and start at the left edge; they are
            // centered vertically within each line, and the lines are centered as a block.
            flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);
            flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);
            flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);
            flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);
            flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);
            // Clears any views declared in the XML, so only the chips added in onBindViewHolder
            // appear.
            flexbox_teacher_layout.removeAllViews();
        }
    }


    /**
     * 自定义接口,待调用
     */
    public interface MyItemClickListener {
        void onItemClick(View v, int position);

        void onItemCatidClick(String catid);
    }

    ;

    private MyItemClickListener mListener;

    /**
     * 回调方法
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Writes the same field as setOnItemClickListener, so the last call wins.
     */
    public void setIntentCatidListener(MyItemClickListener listener) {
        this.mListener = listener;

    }
}
