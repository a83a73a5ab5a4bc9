/*
 * Shows recommended courses in a RecyclerView, with name, date range, price, a buyer count and an
 * action button per row. The wording of the count and the button depends on whether the price text
 * is the "free" literal. Tapping either the button or the whole row reports onItemClick with the
 * bound position to one shared listener. setData replaces the list and redraws all rows.
 */
package com.cyrevo.kaoyan.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;

import java.util.List;

public class HomeRecommendCourseAdapter extends RecyclerView.Adapter<HomeRecommendCourseAdapter.ViewHolder> {
    /**
     * The list is held by reference. getItemCount calls size() on it, so a null list would throw
     * when the RecyclerView counts items.
     */
    List<CategoryCommendBean.CourseInfo> mHomeRecommendEntity;
    private Context context;
    private MyItemClickListener mListener;

    public void setData(List<CategoryCommendBean.CourseInfo> mHomeRecommendEntity1) {
        mHomeRecommendEntity = mHomeRecommendEntity1;
        notifyDataSetChanged();
    }

    public HomeRecommendCourseAdapter(Context context, List<CategoryCommendBean.CourseInfo> mHomeRecommendEntity) {
        this.context = context;
        this.mHomeRecommendEntity = mHomeRecommendEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_course_child_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        CategoryCommendBean.CourseInfo homeRecommendEntity = mHomeRecommendEntity.get(position);
        holder.tv_title.setText(homeRecommendEntity.getName());
        // The time text comes from the course's start and valid dates together, through
        // Util.reacherListTimeDisplay.
        holder.tv_time.setText(Util.reacherListTimeDisplay(homeRecommendEntity.getStartDate(), homeRecommendEntity.getValidDate()));
        // The price string is compared to the exact literal "免费" (free). A match shows the
        // signed-up wording and a "sign up" button; any other price shows the purchased wording
        // and a "buy" button. Calling equals on a null price string would throw
        // NullPointerException.
        if (homeRecommendEntity.getRealPriceStr().equals("免费")) {
            // The count is turned into a string and parsed back, so a count of 12 shows 已报名12人. A
            // value that is not a plain integer, such as "12.0", makes parseInt throw
            // NumberFormatException.
            holder.tv_buy_count.setText("已报名" + Integer.parseInt("" + homeRecommendEntity.getCurBuyCount()) + "人");
            holder.tv_intoclass.setText("我要报名");
        } else {
            holder.tv_buy_count.setText("已购" + Integer.parseInt("" + homeRecommendEntity.getCurBuyCount()) + "人");
            holder.tv_intoclass.setText("我要购买");
        }
        holder.tv_price.setText(homeRecommendEntity.getRealPriceStr());
        GlideUtils.display(context, homeRecommendEntity.getCourseImage(), holder.iv_course_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
        // The button and the container both fire the same onItemClick. A listener can tell them
        // apart only by the id of the view it receives.
        holder.tv_intoclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A missing listener is skipped, but the instrumentation exit call below still
                // runs.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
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

    public void setOnItemClickListener(HomeRecommendCourseAdapter.MyItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    /**
     * This sets the same field as setOnItemClickListener, so whichever setter is called last wins.
     */
    public void setIntentCatidListener(HomeRecommendCourseAdapter.MyItemClickListener mIntentListener) {
        this.mListener = mIntentListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_course;
        TextView tv_intoclass, tv_buy_count, tv_title, tv_time, tv_price;
        ImageView iv_course_img;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_course = itemView.findViewById(R.id.ll_course);
            tv_intoclass = itemView.findViewById(R.id.tv_intoclass);
            tv_buy_count = itemView.findViewById(R.id.tv_buy_count);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_course_img = itemView.findViewById(R.id.iv_course_img);
        }
    }

    /**
     * Only onItemClick is called from this adapter. onItemCatidClick is declared but never called
     * here.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemCatidClick(String catid);
    }
}
