/*
 * Fills the nested rows of a year group, one layout_school_proportion_child_item row per
 * UniversityProportionChildList record. Each row shows a name with labelled registration count,
 * admission count and ratio. SchoolProportionAdapter constructs this adapter with one year's list
 * on every bind. setData can also swap the list and redraw all rows. Row clicks on ll_school go to
 * the last MyItemClickListener set, or are only instrumented if none is set.
 */
package com.cyrevo.kaoyan.ui.adapter.school;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityProportionChildList;

import java.util.List;

public class SchoolProportionChildAdapter extends RecyclerView.Adapter<SchoolProportionChildAdapter.ViewHolder> {
    private Context context;

    /**
     * Held by reference from the parent row's data; getItemCount throws if it is null.
     */
    List<UniversityProportionChildList>list;
    public void setData(List<UniversityProportionChildList>mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    public SchoolProportionChildAdapter(Context context, List<UniversityProportionChildList>mList) {
        this.context = context;
        this.list = mList;
        notifyDataSetChanged();
    }
    @Override
    public SchoolProportionChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_school_proportion_child_item, parent, false);
        return new SchoolProportionChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SchoolProportionChildAdapter.ViewHolder holder, final int position) {
        // Reports the position within this nested list, not the outer year row's position.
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
        holder.tv_name.setText(list.get(position).getName());
        // Counts are appended to their labels by string concatenation, e.g. 120 registrations
        // shows as "报名人数:120".
        holder.tv_register_count.setText("报名人数:"+list.get(position).getRegisterCount());
        holder.tv_admission_count.setText("录取人数:"+list.get(position).getAdmissionCount());
        // The ratio is shown as returned by getPercentage, with no formatting applied here.
        holder.tv_percentage.setText("报录比:"+list.get(position).getPercentage());

    }

    @Override
    public int getItemCount() {
        // Empty sub-lists produce an empty nested list rather than an error.
        return list.size();
    }


    /**
     * Holds the row's click container and four text views, found once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_school;
        TextView tv_name;
        TextView tv_register_count;
        TextView tv_admission_count;
        TextView tv_percentage;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_school = (LinearLayout) itemView.findViewById(R.id.ll_school);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_register_count = (TextView) itemView.findViewById(R.id.tv_register_count);
            tv_admission_count = (TextView) itemView.findViewById(R.id.tv_admission_count);
            tv_percentage = (TextView) itemView.findViewById(R.id.tv_percentage);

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
        // This setter and setIntentCatidListener share one field, so the last one called wins.
        this.mListener = listener;
    }

    public void setIntentCatidListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
