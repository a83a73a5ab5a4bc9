/*
 * Shows year groups in RecyclerView rows built from layout_school_proportion_item, each row
 * holding a year label and a nested RecyclerView. The nested list is driven by
 * SchoolProportionChildAdapter over that year's child list. Data flows from the
 * UniversityProportionList list, which setData can swap and redraw, into each row at bind time.
 * Row clicks on ll_school go to the last MyItemClickListener set.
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
import com.cyrevo.network_mvp.childmvp.model.school.UniversityProportionList;

import java.util.List;

public class SchoolProportionAdapter extends RecyclerView.Adapter<SchoolProportionAdapter.ViewHolder> {
    private Context context;

    /**
     * Outer list shared by reference; each element supplies a year and the child list for its
     * nested RecyclerView.
     */
    List<UniversityProportionList>list;
    public void setData(List<UniversityProportionList>mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    public SchoolProportionAdapter(Context context, List<UniversityProportionList>mList) {
        this.context = context;
        this.list = mList;
        notifyDataSetChanged();
    }
    @Override
    public SchoolProportionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_school_proportion_item, parent, false);
        return new SchoolProportionAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SchoolProportionAdapter.ViewHolder holder, final int position) {
        // Click position is fixed at bind time; a null listener means the click is only
        // instrumented.
        holder.ll_school.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemClick(v,position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The year is suffixed with "年", e.g. 2020 becomes "2020年".
        holder.tv_year.setText(list.get(position).getYear()+"年");//年
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // drops the previous year's nested list and shows only the current one.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.swipe_target.setLayoutManager(manager);
        // With nested scrolling off, the inner list does not scroll on its own and gestures go to
        // the enclosing scroll container.
        holder.swipe_target.setNestedScrollingEnabled(false);//禁止recycleview滑动
        // The child adapter gets this row's sub-list directly, so changes to that list appear in
        // the nested rows only after they are redrawn.
        SchoolProportionChildAdapter adapter = new SchoolProportionChildAdapter(context, list.get(position).getList());
        holder.swipe_target.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Caches the click container, year label and nested RecyclerView for reuse when a row is
     * recycled.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_school;
        TextView tv_year;
        RecyclerView swipe_target;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_school = (LinearLayout) itemView.findViewById(R.id.ll_school);
            tv_year = (TextView) itemView.findViewById(R.id.tv_year);
            swipe_target = (RecyclerView) itemView.findViewById(R.id.swipe_target);

        }
    }

    // 声明自定义的接口
    public interface MyItemClickListener {
        void onItemClick(View view, int position);
        void onItemCatidClick(String catid);
    }

    // 定义一个MyItemClickListener成员变量
    private MyItemClickListener mListener;

    // 定义MyItemClickListener的set方法
    public void setOnItemClickListener(MyItemClickListener listener) {
        // Shares its field with setIntentCatidListener; the later call replaces the earlier
        // listener.
        this.mListener = listener;
    }

    public void setIntentCatidListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
