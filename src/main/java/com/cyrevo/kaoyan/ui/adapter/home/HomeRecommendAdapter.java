/*
 * Shows a RecyclerView list of info items, each with a title, publish time, formatted read count
 * and thumbnail, inflated from one item layout. setData swaps in a new list and redraws every row.
 * A click on a row's container is passed to one optional listener together with the position the
 * row was bound at. Both listener setters write the same field, so the last one called is the one
 * used.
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
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<HomeRecommendAdapter.ViewHolder> {
    /**
     * The caller's list is held by reference, not copied. getItemCount calls size() on it, so it
     * must be non-null once the RecyclerView asks for a count.
     */
    List<InfoEntity.InfoChildren> mHomeRecommendEntity;
    private Context context;
    private MyItemClickListener mListener;

    public void setData(List<InfoEntity.InfoChildren> mHomeRecommendEntity1) {
        mHomeRecommendEntity = mHomeRecommendEntity1;
        notifyDataSetChanged();
    }

    public HomeRecommendAdapter(Context context, List<InfoEntity.InfoChildren> mHomeRecommendEntity) {
        this.context = context;
        this.mHomeRecommendEntity = mHomeRecommendEntity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_info_child_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // position is captured as final here. The click handler reports this bind-time index, not
        // a position looked up when the click happens.
        InfoEntity.InfoChildren homeRecommendEntity = mHomeRecommendEntity.get(position);
        holder.tv_read.setText(Tools.displayReadCount(homeRecommendEntity.getClick_nums()));
        holder.tv_time.setText(homeRecommendEntity.getInputtime());
        holder.tv_title.setText(homeRecommendEntity.getTitle());
        // The same drawable is passed for both fallback arguments of the image load.
        GlideUtils.display(context, homeRecommendEntity.getThumb(), holder.iv_infofragment_listitem_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
        holder.ll_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the listener call. The exit
                // call runs even when no listener is set.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The listener is optional, so clicks that happen before one is set are dropped.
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

    public void setOnItemClickListener(HomeRecommendAdapter.MyItemClickListener mItemClickListener) {
        this.mListener = mItemClickListener;
    }

    /**
     * This writes the same field as setOnItemClickListener and replaces any listener set there.
     */
    public void setIntentCatidListener(HomeRecommendAdapter.MyItemClickListener mIntentListener) {
        this.mListener = mIntentListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_info;
        TextView tv_read;
        TextView tv_title;
        TextView tv_time;
        ImageView iv_infofragment_listitem_img;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_info = itemView.findViewById(R.id.ll_info);
            tv_read = itemView.findViewById(R.id.tv_read);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_time = itemView.findViewById(R.id.tv_time);
            iv_infofragment_listitem_img = itemView.findViewById(R.id.iv_infofragment_listitem_img);

        }
    }

    /**
     * The adapter only calls onItemClick. Nothing in it calls onItemCatidClick, but implementers
     * must still provide it.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int position);

        public void onItemCatidClick(String catid);
    }
}
