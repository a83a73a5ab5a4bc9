/*
 * Shows one row per UniversityLineList: a year label and a nested vertical RecyclerView listing
 * that year's entries through SchoolLineChildAdapter. Each bind builds a new LinearLayoutManager
 * and a new child adapter for the row's getList(), so the inner list always reflects the current
 * outer item. Taps on ll_school go, with the position, to the single MyItemClickListener. setData
 * swaps the held list and rebinds all rows.
 */
package com.cyrevo.kaoyan.ui.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityLineList;

import java.util.List;

public class SchoolLineAdapter extends RecyclerView.Adapter<SchoolLineAdapter.ViewHolder> {

    private MyItemClickListener mListener;
    private Context context;
    List<UniversityLineList> list;
    public void setData(List<UniversityLineList> mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    public SchoolLineAdapter(Context context, List<UniversityLineList> mList) {
        this.context = context;
        this.list = mList;
        // No RecyclerView has this adapter yet at construction, so this notify has no rows to
        // refresh.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_school_proportion_item, parent, false);

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // The listener is rebuilt on every bind and captures the position for that bind.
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
        // Appends the "年" suffix to whatever getYear returns.
        holder.tv_year.setText(list.get(position).getYear() + "年");
        // The manager and adapter are recreated on every bind, which drops the recycled row's
        // previous inner adapter and its data.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.swipe_target.setLayoutManager(manager);
        // The inner list is set not to take part in nested scrolling with its parent.
        holder.swipe_target.setNestedScrollingEnabled(false);
        SchoolLineChildAdapter lineChildAdapter = new SchoolLineChildAdapter(context,list.get(position).getList());
        holder.swipe_target.setAdapter(lineChildAdapter);

    }

    @Override
    public int getItemCount() {
        // One outer row per year group, and the list must be non-null.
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
     * Holds the year label, the tap target and the inner RecyclerView that each bind gives a fresh
     * adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_year;
        LinearLayout ll_school;
        RecyclerView swipe_target;

        public ViewHolder(View itemView) {
            super(itemView);

            ll_school = itemView.findViewById(R.id.ll_school);
            tv_year = itemView.findViewById(R.id.tv_year);
            swipe_target = itemView.findViewById(R.id.swipe_target);
        }
    }

}
