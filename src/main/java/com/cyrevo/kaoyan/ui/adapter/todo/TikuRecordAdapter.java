/*
 * Shows exam records as rows with name, last change date, a status line and time used, and reports
 * row taps to one optional listener. The list comes from the constructor or setData and is read
 * directly by getItemCount and onBindViewHolder, so it must not be null. onCreateViewHolder
 * inflates item_tiku_record_view, the ViewHolder finds its four text views and click area once,
 * and onBindViewHolder fills them per position. The status line depends on the record's status
 * value.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.TikuRecordEntity;

import java.util.List;

public class TikuRecordAdapter extends RecyclerView.Adapter<TikuRecordAdapter.ViewHolder> {

    private Context context;
    List<TikuRecordEntity.PaperRecord> mPaperRecordList;

    public TikuRecordAdapter(Context context, List<TikuRecordEntity.PaperRecord> examInfoList) {
        mPaperRecordList = examInfoList;
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiku_record_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TikuRecordEntity.PaperRecord collects = mPaperRecordList.get(position);

        holder.tv_record_name.setText(collects.getExamname());
        holder.tv_record_date.setText(collects.getLastmodifydate());
        // Status 0 shows the server's own status description; any other value shows the score, so
        // dorightcount 7 and allcount 10 give "答对7/10道".
        if (collects.getStatus() == 0) {
            holder.tv_record_status.setText(collects.getStatusdescription());
        } else {
            holder.tv_record_status.setText("答对" + collects.getDorightcount() + "/" + collects.getAllcount() + "道");
        }
        // Usetimes is appended after "用时 " unchanged, so its unit and format are whatever the
        // entity holds.
        holder.tv_record_time.setText("用时 " + collects.getUsetimes());
        // A fresh handler replaces the previous one on each bind, so a recycled row reports only
        // its latest position.
        holder.ll_item_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener set the tap is ignored, while the instrumentation enter and
                // exit calls still run.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaperRecordList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_record_name, tv_record_date, tv_record_status, tv_record_time;
        LinearLayout ll_item_onclick;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_record_name = itemView.findViewById(R.id.tv_record_name);
            tv_record_date = itemView.findViewById(R.id.tv_record_date);
            tv_record_status = itemView.findViewById(R.id.tv_record_status);
            tv_record_time = itemView.findViewById(R.id.tv_record_time);
            ll_item_onclick = itemView.findViewById(R.id.ll_item_onclick);
        }
    }

    /**
     * Uses the given list directly and rebinds all rows, which also re-evaluates each row's status
     * text.
     */
    public void setData(List<TikuRecordEntity.PaperRecord> microCourseEntityList) {
        mPaperRecordList = microCourseEntityList;
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    private MyItemClickListener mListener;

    /**
     * Only one listener is kept; a later call replaces it and null disables taps.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
