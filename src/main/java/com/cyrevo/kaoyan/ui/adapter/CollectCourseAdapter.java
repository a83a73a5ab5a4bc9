/*
 * Binds a list of collected courses to RecyclerView rows. Each row shows the product name, a
 * validity period formatted from its begin and end, a price shown as free when it equals "0.00",
 * an image loaded through GlideUtils, and one chip per comma-separated teacher name inside a
 * wrapping flexbox. setData swaps the list and redraws every row. A tap on a row's course area
 * reports the bound position to the registered listener, which either setter may install.
 */
package com.cyrevo.kaoyan.ui.adapter;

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
import com.cyrevo.network_mvp.childmvp.model.CollectionList;

import java.util.List;

/**
 * 课程RecyclerView适配器
 */

public class CollectCourseAdapter extends RecyclerView.Adapter<CollectCourseAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied; getItemCount reads its size directly, so the list must not be
     * null.
     */
    private List<CollectionList> mHomeRecommendEntity;
    private MyItemClickListener mListener;

    /**
     * notifyDataSetChanged rebinds every visible row, with no per-item animations.
     */
    public void setData(List<CollectionList> mHomeRecommendEntity) {
        this.mHomeRecommendEntity = mHomeRecommendEntity;
        notifyDataSetChanged();
    }

    public CollectCourseAdapter(Context context, List<CollectionList> mHomeRecommendEntity) {
        this.context = context;
        this.mHomeRecommendEntity = mHomeRecommendEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachment is left to RecyclerView, which is why
        // the last argument is false.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_home_course_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        CollectionList collectionList = mHomeRecommendEntity.get(position);
        holder.tv_title.setText(collectionList.getProductName());
        holder.tv_time.setText(Util.reacherListTimeDisplay(collectionList.getValidatBegin(), collectionList.getValidatEnd()));
        // INVISIBLE keeps the buy count's space in the layout, so rows keep the same shape.
        holder.tv_buy_count.setVisibility(View.INVISIBLE);
        // Exact string match: "0.00" shows 免费, while "19.90" ends up as "¥19.90"; other spellings
        // of zero such as "0" still get the currency prefix.
        if (collectionList.getPrice().getTradePrice().equals("0.00")) {
            holder.tv_price.setText("免费");
        } else {
            holder.tv_price.setText(collectionList.getPrice().getTradePrice());
            holder.tv_price.setText("¥" + collectionList.getPrice().getTradePrice());
        }
        GlideUtils.display(context, collectionList.getProductImg().getProductMidImg(), holder.iv_course_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
        // "A,B" yields two chips; parts are not trimmed, so "A, B" gives " B", and an empty
        // teacher string still yields one empty chip.
        String[] teachers = collectionList.getProductExtInfo().getTeacher().split(",");
        // A recycled holder still carries the previous item's chips, so they are cleared before
        // this item's chips are added.
        holder.flexbox_teacher_layout.removeAllViews();//防止多次添加
        for (String teacher : teachers) {
            // itemView supplies layout params only; the chip is attached to the flexbox on the
            // next lines, not to itemView.
            View teacherView = LayoutInflater.from(context).inflate(R.layout.item_course_teacher_view, (ViewGroup) holder.itemView, false);
            TextView teacher_tv = teacherView.findViewById(R.id.tv_teacher_name);
            teacher_tv.setText("" + teacher);
            holder.flexbox_teacher_layout.addView(teacherView);
        }

        // position is captured at bind time, while mListener is read at click time, so a listener
        // set after binding still receives clicks.
        holder.ll_course.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null)
                    mListener.onItemClick(v, position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mHomeRecommendEntity.size();
    }

    /**
     * Caches the row's view lookups once per inflated row, so binding does not repeat
     * findViewById.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_course;
        TextView tv_buy_count;
        TextView tv_title;
        TextView tv_time;
        TextView tv_price;
        TextView tv_intoclass;//进入教室
        NiceImageView iv_course_img;
        FlexboxLayout flexbox_teacher_layout;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_course = itemView.findViewById(R.id.ll_course);
            tv_buy_count = itemView.findViewById(R.id.tv_buy_count);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_price = itemView.findViewById(R.id.tv_price);
            iv_course_img = itemView.findViewById(R.id.iv_course_img);
            flexbox_teacher_layout = itemView.findViewById(R.id.flexbox_teacher_layout);

            // Row direction with wrapping makes teacher chips flow left to right and continue on
            // new lines when the width runs out, centred across each line.
            flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);//setFlexDirection主轴的方向
            flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);
            flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);
            flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);//子条目在交叉轴方向上的对齐方式
            flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);//多个行在交叉轴方向上的对齐方式，只有多行布局时才生效
            //setFlexDirection ()方法也主要有以下几个值可选
//ROW（默认）：主轴为水平方向，起点在左端。
//ROW_REVERSE：主轴为水平方向，起点在右端。
//COLUMN：主轴为垂直方向，起点在上沿。
//COLUMN_REVERSE：主轴为垂直方向，起点在下沿。
//setFlexWrap()方法主要有以下几个值可选
//NOWRAP（默认）：不换行。
//WRAP：换行，第一行在上方。
//WRAP_REVERSE：换行，第一行在下方。
            flexbox_teacher_layout.removeAllViews();//防止多次添加
        }
    }

    public interface MyItemClickListener {
        void onItemClick(View view, int position);

        void onItemCatidClick(String catid);
    }

    /**
     * Both setters write the same field, so whichever is called last replaces the other's
     * listener.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    public void setIntentCatidListener(MyItemClickListener mListener) {
        this.mListener = mListener;
    }
}
