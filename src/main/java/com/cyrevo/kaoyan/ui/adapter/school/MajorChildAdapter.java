/*
 * A RecyclerView adapter that inflates layout_major_child_item rows and sets a background drawable
 * on each row's image. The row count is a fixed ten and does not depend on the list passed to
 * setData. Binding never reads that list either. Only positions 0, 1 and 2 get a drawable. A
 * listener can be stored through either setter, but this adapter does not call it.
 */
package com.cyrevo.kaoyan.ui.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;

import java.util.List;

public class MajorChildAdapter extends RecyclerView.Adapter<MajorChildAdapter.ViewHolder> {

    private MyItemClickListener mListener;
    private Context context;
    List<CategoryCommendBean.CourseInfo> mHomeRecommendEntity;
    /**
     * Replaces the list reference and asks the RecyclerView to rebind every row, but neither
     * binding nor the item count reads this list.
     */
    public void setData(List<CategoryCommendBean.CourseInfo> mList) {
        this.mHomeRecommendEntity = mList;
        notifyDataSetChanged();
    }

    public MajorChildAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_major_child_item, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Each of the first three positions maps to its own drawable, and positions 3 through 9
        // match no branch, so binding leaves their background as it already is.
        if (position == 0) {
            holder.iv_major_child_logo.setBackgroundResource(R.drawable.bg_yuanxiaotuijian);
        } else if (position == 1) {
            holder.iv_major_child_logo.setBackgroundResource(R.drawable.bg_peiyangmubiao);
        } else if (position == 2) {
            holder.iv_major_child_logo.setBackgroundResource(R.drawable.bg_jiuyefangxiang);
        }
    }

    @Override
    public int getItemCount() {
        // A constant count, so adding or removing entries through setData never changes how many
        // rows appear.
        return 10;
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
     * Writes the same field as setOnItemClickListener, so whichever setter runs last replaces the
     * other's listener.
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
     * Looks up the logo image once per inflated row so that each rebind reuses the cached
     * reference.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView iv_major_child_logo;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_major_child_logo = itemView.findViewById(R.id.iv_major_child_logo);
        }
    }
}
