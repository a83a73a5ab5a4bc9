/*
 * Binds a list of UniversityLineChildList records into RecyclerView rows built from
 * layout_school_line_child_item, one row per record, each showing a name, four labelled subject
 * scores and a total score. The list is held by reference and can be replaced through setData,
 * which redraws every row. Each bind attaches a click handler to the row's ll_school container.
 * That handler passes the view and the bound position to whichever MyItemClickListener was set
 * last.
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
import com.cyrevo.network_mvp.childmvp.model.school.UniversityLineChildList;

import java.util.List;

public class SchoolLineChildAdapter extends RecyclerView.Adapter<SchoolLineChildAdapter.ViewHolder> {
    private Context context;

    /**
     * Backing list shared by reference with the caller; getItemCount and onBindViewHolder read it
     * directly, so it must not be null once the adapter is attached.
     */
    List<UniversityLineChildList>list;
    /**
     * Replaces the whole list and redraws all rows, rather than reporting which items changed.
     */
    public void setData(List<UniversityLineChildList>mList) {
        this.list = mList;
        notifyDataSetChanged();
    }

    public SchoolLineChildAdapter(Context context, List<UniversityLineChildList>mList) {
        this.context = context;
        this.list = mList;
        notifyDataSetChanged();
    }
    @Override
    public SchoolLineChildAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false keeps the row's layout params from the
        // RecyclerView while leaving attachment to the RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.layout_school_line_child_item, parent, false);
        return new SchoolLineChildAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SchoolLineChildAdapter.ViewHolder holder, final int position) {
        // The position captured here is the one from this bind, so a click reports where the row
        // sat when it was last bound; with no listener set the click only passes through the
        // instrumentation enter and exit calls.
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
        // The Chinese prefixes label each value, e.g. a politics score of 60 shows as "政治:60".
        holder.tv_politics.setText("政治:"+list.get(position).getPolitics());
        holder.tv_english.setText("英语:"+list.get(position).getEnglish());
        holder.tv_subject_first.setText("科目一:"+list.get(position).getSubjectFirst());
        holder.tv_subject_second.setText("科目二:"+list.get(position).getSubjectSecond());
        // Appending an empty string turns the score into text, so the CharSequence overload of
        // setText is used whatever type getScore returns.
        holder.tv_score.setText(list.get(position).getScore()+"");
    }

    @Override
    public int getItemCount() {
        // Row count is the list size; an empty list shows no rows.
        return list.size();
    }


    /**
     * Looks up every child view once per inflated row, so rebinding a recycled row only sets text
     * and listeners.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout ll_school;
        TextView tv_name;
        TextView tv_politics;
        TextView tv_english;
        TextView tv_subject_first;
        TextView tv_subject_second;
        TextView tv_score;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_school = (LinearLayout) itemView.findViewById(R.id.ll_school);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_politics = (TextView) itemView.findViewById(R.id.tv_politics);
            tv_english = (TextView) itemView.findViewById(R.id.tv_english);
            tv_subject_first = (TextView) itemView.findViewById(R.id.tv_subject_first);
            tv_subject_second = (TextView) itemView.findViewById(R.id.tv_subject_second);
            tv_score = (TextView) itemView.findViewById(R.id.tv_score);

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
        // Both setters write the same field, so whichever of this and setIntentCatidListener runs
        // last decides the listener.
        this.mListener = listener;
    }

    public void setIntentCatidListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
