/*
 * Renders UniversityBeanTwo items in the same row layout that the UniversityBean school list uses,
 * but the rank badge and school code are always hidden. Each bind sets the name and logo, then
 * rebuilds the property tags: it clears the FlexboxLayout and inflates one
 * item_course_teacher_view per UniversityProperty. Taps on ll_school go, with the row position, to
 * the single MyItemClickListener. The count equals the size of the held list, and setData swaps
 * that list and rebinds all rows.
 */
package com.cyrevo.kaoyan.ui.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBeanTwo;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityProperty;

import java.util.List;

public class SchoolChildTwoAdapter extends RecyclerView.Adapter<SchoolChildTwoAdapter.ViewHolder> {

    private MyItemClickListener mListener;
    private Context context;
    List<UniversityBeanTwo> list;
    public void setData(List<UniversityBeanTwo> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    public SchoolChildTwoAdapter(Context context, List<UniversityBeanTwo> mList) {
        this.context = context;
        this.list = mList;
        // No RecyclerView has this adapter yet at construction, so this notify has no rows to
        // refresh.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_school_child_item, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Recreated on every bind so that the captured position matches the row currently shown.
        holder.ll_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Both views are hidden on every bind because this adapter never fills the rank or code
        // fields.
        holder.ll_rank.setVisibility(View.GONE);
        holder.tv_school_name.setText(list.get(position).getName());
        holder.tv_school_code.setVisibility(View.GONE);

        GlideUtils.displayLoginTime(context, list.get(position).getImageurl(), holder.iv_school_logo,
                R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        // Clearing is needed because a recycled holder still holds the tags of its previous row,
        // and without it tags would accumulate.
        holder.flexbox_teacher_layout.removeAllViews();
        // Calls size() on getUniversity_property, so it must be non-null, and casts each element
        // to UniversityProperty.
        for (int i = 0; i < list.get(position).getUniversity_property().size(); i++) {
            View view = LayoutInflater.from(context)
                    .inflate(R.layout.item_course_teacher_view, (ViewGroup) holder.itemView, false);
            TextView tv_teacher_name = view.findViewById(R.id.tv_teacher_name);
            tv_teacher_name.setText(((UniversityProperty) list.get(position).getUniversity_property().get(i)).getName());
            holder.flexbox_teacher_layout.addView(view);
        }

    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so the list must be non-null.
        return list.size();
    }

    /***
     * 2.设置监听的方法
     *
     * @param listener
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Writes the same field as setOnItemClickListener, so the last call of either setter wins.
     */
    public void setIntentCatidListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /***
     * 3.接口
     */
    public interface MyItemClickListener {
        void onItemClick(View view, int postion);
        void onItemCatidClick(String postion);
    }


    /**
     * Configures the flexbox once per holder for wrapped, start-aligned rows with centred items,
     * and removes any children declared in XML.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        LinearLayout ll_rank, ll_rank_no;
        TextView tv_rank_no, tv_school_name, tv_school_code;
        RelativeLayout ll_school;
        RoundImageView iv_school_logo;
        FlexboxLayout flexbox_teacher_layout;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_school = itemView.findViewById(R.id.ll_school);
            ll_rank = itemView.findViewById(R.id.ll_rank);
            ll_rank_no = itemView.findViewById(R.id.ll_rank_no);
            tv_rank_no = itemView.findViewById(R.id.tv_rank_no);
            tv_school_name = itemView.findViewById(R.id.tv_school_name);
            tv_school_code = itemView.findViewById(R.id.tv_school_code);
            iv_school_logo = itemView.findViewById(R.id.iv_school_logo);

            flexbox_teacher_layout = itemView.findViewById(R.id.flexbox_teacher_layout);
            //设置主轴排列方式
            flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);
            //设置是否换行
            flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);
            //设置项目内容的排列
            flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);
            //设置侧轴的排列方式
            flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);
            //设置多行的对齐方式
            flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);
            flexbox_teacher_layout.removeAllViews();
        }
    }

}
