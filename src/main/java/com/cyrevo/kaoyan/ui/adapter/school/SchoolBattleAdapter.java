/*
 * Shows the schools picked for comparison plus one "add" slot, with a cap that depends on
 * Tools.getStudentInfo().isVip(): five schools for VIP users and two otherwise. getItemCount
 * returns the list size plus one while under the cap, or the cap itself once it is reached.
 * onBindViewHolder applies the same thresholds to decide whether a row shows a school (logo loaded
 * through GlideUtils, plus its name) or the add panel. Both methods read VIP status and list size
 * at call time, so a cap changed in one must be changed in the other. Clear and add taps go, with
 * the row position, to the single stored MyItemClickListener.
 */
package com.cyrevo.kaoyan.ui.adapter.school;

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
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBean;

import java.util.List;

public class SchoolBattleAdapter extends RecyclerView.Adapter<SchoolBattleAdapter.ViewHolder> {

    private MyItemClickListener mListener;
    private Context context;
    List<UniversityBean> list;

    public SchoolBattleAdapter(Context context, List<UniversityBean> mList) {
        this.context = context;
        // The list is held by reference, and setData swaps it and rebinds all rows.
        this.list = mList;
    }

    public void setData(List<UniversityBean> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_school_battle_item, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Worked example for a VIP user with three schools: getItemCount is 4, positions 0 to 2
        // show schools, and position 3 (getItemCount() - 1) becomes the add slot.
        if (Tools.getStudentInfo().isVip()) {
            // Sizes 1 to 4 leave room under the cap, so the last row is the add panel and each
            // earlier row shows the school at the same index.
            if (list.size() < 5 && list.size() > 0) {
                if (position < getItemCount() - 1) {
                    holder.ll_school.setVisibility(View.VISIBLE);
                    holder.ll_school_battle_add.setVisibility(View.GONE);
                    GlideUtils.displayLoginTime(context, list.get(position).getImageurl(), holder.iv_school_logo,
                            R.drawable.my_portrait_small, R.drawable.my_portrait_small);
                    holder.tv_school_name.setText(list.get(position).getName());
                } else {
                    holder.ll_school.setVisibility(View.GONE);
                    holder.ll_school_battle_add.setVisibility(View.VISIBLE);
                }
            } else if (list.size() == 5) {
                holder.ll_school.setVisibility(View.VISIBLE);
                holder.ll_school_battle_add.setVisibility(View.GONE);
                GlideUtils.displayLoginTime(context, list.get(position).getImageurl(), holder.iv_school_logo,
                        R.drawable.my_portrait_small, R.drawable.my_portrait_small);
                holder.tv_school_name.setText(list.get(position).getName());
            } else if (list.size() == 0) {
                holder.ll_school.setVisibility(View.GONE);
                holder.ll_school_battle_add.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-VIP with one school: the count is 2, position 0 shows the school and position 1
            // is the add panel.
            if (list.size() < 2 && list.size() > 0) {
                if (position < getItemCount() - 1) {
                    holder.ll_school.setVisibility(View.VISIBLE);
                    holder.ll_school_battle_add.setVisibility(View.GONE);
                    GlideUtils.displayLoginTime(context, list.get(position).getImageurl(), holder.iv_school_logo,
                            R.drawable.my_portrait_small, R.drawable.my_portrait_small);
                    holder.tv_school_name.setText(list.get(position).getName());
                } else {
                    holder.ll_school.setVisibility(View.GONE);
                    holder.ll_school_battle_add.setVisibility(View.VISIBLE);
                }
            } else if (list.size() == 2) {
                holder.ll_school.setVisibility(View.VISIBLE);
                holder.ll_school_battle_add.setVisibility(View.GONE);
                GlideUtils.displayLoginTime(context, list.get(position).getImageurl(), holder.iv_school_logo,
                        R.drawable.my_portrait_small, R.drawable.my_portrait_small);
                holder.tv_school_name.setText(list.get(position).getName());
            } else if (list.size() == 0) {
                holder.ll_school.setVisibility(View.GONE);
                holder.ll_school_battle_add.setVisibility(View.VISIBLE);
            }
        }


        // Listeners are recreated on every bind and capture the position from that bind, which is
        // the index reported to onItemClearClick and onItemAddClick.
        holder.iv_battle_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemClearClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        holder.ll_school_battle_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemAddClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    @Override
    public int getItemCount() {
        // Caps the count at five for VIP and two otherwise, adding one row for the add slot while
        // below the cap; for example, a non-VIP user with 0 schools gets 1 row.
        if (Tools.getStudentInfo().isVip()) {
            if (list.size() >= 5) {
                return 5;
            } else {
                return list.size() + 1;
            }
        } else {
            if (list.size() >= 2) {
                return 2;
            } else {
                return list.size() + 1;
            }
        }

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
        void onItemClearClick(View view, int postion);

        void onItemAddClick(View view, int postion);

    }


    /**
     * Caches both the school panel and the add panel, because each row toggles which of the two is
     * visible.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        RoundImageView iv_school_logo;
        ImageView iv_battle_clear;
        TextView tv_school_name;
        LinearLayout ll_school, ll_school_battle_add;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_school = itemView.findViewById(R.id.ll_school);
            iv_school_logo = itemView.findViewById(R.id.iv_school_logo);
            iv_battle_clear = itemView.findViewById(R.id.iv_battle_clear);
            tv_school_name = itemView.findViewById(R.id.tv_school_name);
            ll_school_battle_add = itemView.findViewById(R.id.ll_school_battle_add);
        }
    }
}
