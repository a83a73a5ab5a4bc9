/*
 * Shows a list of TikuCollects entries as rows holding a name and a question count, and passes row
 * taps to one optional listener. The list reference comes from the constructor or from setData,
 * and both getItemCount and onBindViewHolder read it directly, so it must not be null.
 * onCreateViewHolder inflates item_tiku_collect_view and the ViewHolder looks up its views once.
 * onBindViewHolder then fills those views for each position and attaches a click handler that
 * calls MyItemClickListener with that position.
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
import com.cyrevo.network_mvp.childmvp.model.TikuCollectsEntity;

import java.util.List;

public class TikuErrorNoteAdapter extends RecyclerView.Adapter<TikuErrorNoteAdapter.ViewHolder> {

    private Context context;
    List<TikuCollectsEntity.TikuCollects> mCollectList;

    public TikuErrorNoteAdapter(Context context, List<TikuCollectsEntity.TikuCollects> examInfoList) {
        mCollectList = examInfoList;
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiku_collect_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TikuCollectsEntity.TikuCollects collects = mCollectList.get(position);
        holder.tv_tiku_collectname.setText(collects.getName());
        // The count gets the suffix "道" appended, so a questionstemcount of 25 is shown as "25道".
        holder.tv_tiku_collectcount.setText(collects.getQuestionstemcount()+"道");
        // Each bind sets a fresh handler over the previous one, so a recycled row reports the
        // position it was last bound to.
        holder.ll_tiku_item_onclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // With no listener set, a tap does nothing; the callback sits between the
                // instrumentation enter and exit calls so that both are always made.
                if (mListener != null) {
                    mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCollectList.size();
    }

    /**
     * Caches the three views found by id in item_tiku_collect_view so binding does not search the
     * layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

         LinearLayout ll_tiku_item_onclick;
         TextView tv_tiku_collectname,tv_tiku_collectcount;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_tiku_item_onclick = itemView.findViewById(R.id.ll_tiku_item_onclick);
            tv_tiku_collectname = itemView.findViewById(R.id.tv_tiku_collectname);
            tv_tiku_collectcount = itemView.findViewById(R.id.tv_tiku_collectcount);
        }
    }

    /**
     * Keeps the caller's list reference as is and redraws every row; later edits to that same list
     * show only after another notify call.
     */
    public void setData(List<TikuCollectsEntity.TikuCollects> microCourseEntityList) {
        mCollectList = microCourseEntityList;
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
    }

    private  MyItemClickListener mListener;


    /**
     * Only one listener is held; a later call replaces the earlier one, and passing null turns
     * taps off.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
