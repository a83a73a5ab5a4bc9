/*
 * Shows home recommendation headlines in a RecyclerView; each row binds the entry's title,
 * category name, formatted input time, thumbnail and comment count. Row taps and category taps are
 * forwarded to one MyItemClickListener, which either setter installs; with no listener set, taps
 * do nothing. setData replaces the list and refreshes all rows.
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
import com.cyrevo.network_mvp.childmvp.model.HomeRecommendEntity;

import java.util.List;

public class HeadlineAdapter extends RecyclerView.Adapter<HeadlineAdapter.ViewHolder> {
    private Context context;
    /**
     * Held by reference from the constructor or setData; getItemCount reads its size, so it must
     * not be null while attached.
     */
    List<HomeRecommendEntity> mHomeRecommendEntity;

    public void setData(List<HomeRecommendEntity> homeRecommendEntity) {
        this.mHomeRecommendEntity = homeRecommendEntity;
        notifyDataSetChanged();
    }

    public HeadlineAdapter(Context context, List<HomeRecommendEntity> homeRecommendEntitys) {
        this.context = context;
        this.mHomeRecommendEntity = homeRecommendEntitys;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_headline, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The position indexes straight into the list. getData() supplies the title, time and
        // thumbnail, while the category and comment count come from the entry itself.
        final HomeRecommendEntity mHomeRecommend = mHomeRecommendEntity.get(position);
        holder.tv_title.setText(mHomeRecommend.getData().getTitle());
        holder.tv_course_type.setText(mHomeRecommend.getCatname());
        // Appending "000" to the input time multiplies it by 1000 as text, so 1234 becomes
        // 1234000, before Util.formatDisplayTime formats it.
        holder.tv_time.setText(Util.formatDisplayTime((mHomeRecommend.getData().getInputtime() + "000")));
        GlideUtils.display(context, mHomeRecommend.getData().getThumb(), holder.iv_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);

        // The comment count follows a fixed 评论 label, for example 评论 5.
        holder.tv_comment.setText("评论 " + mHomeRecommend.getComment_number());
        // Both handlers are set again on every bind, and the row handler reports the position
        // captured at bind time.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.tv_course_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    // The category name is what gets passed as the argument.
                    mListener.onItemCatidClick(mHomeRecommend.getCatname());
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
        ImageView iv_img;
        TextView tv_title;
        TextView tv_course_type;
        TextView tv_time;
        LinearLayout item_layout;
        TextView tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            // tv_course_type is bound to the tv_commend_type view id.
            tv_course_type = (TextView) itemView.findViewById(R.id.tv_commend_type);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            tv_comment = (TextView) itemView.findViewById(R.id.tv_comment);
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

    /**
     * A single listener slot shared by both setters below.
     */
    private MyItemClickListener mListener;

    /**
     * 回调方法
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Writes the same mListener field as setOnItemClickListener, so whichever setter runs last
     * decides both the row and the category callbacks.
     */
    public void setIntentCatidListener(MyItemClickListener listener) {
        this.mListener = listener;

    }
}
