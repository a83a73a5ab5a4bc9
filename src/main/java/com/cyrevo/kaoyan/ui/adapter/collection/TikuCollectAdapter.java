/*
 * A RecyclerView adapter lists collected question-bank entries, each with its name and its
 * question count followed by "道". Rows are inflated from item_tiku_collect_view, and the
 * ViewHolder looks up the clickable layout and both text views once per created view. Clicks on a
 * row's LinearLayout go to an optional MyItemClickListener with the bound position. setData swaps
 * in a new list and redraws every row.
 */
package com.cyrevo.kaoyan.ui.adapter.collection;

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

public class TikuCollectAdapter extends RecyclerView.Adapter<TikuCollectAdapter.ViewHolder> {


        /**
         * The list is held by reference and not copied, and it must not be null because
         * getItemCount calls size on it.
         */
        List<TikuCollectsEntity.TikuCollects> mCollectList;
        private MyItemClickListener mListener;

        private Context context;

        public TikuCollectAdapter(Context context, List<TikuCollectsEntity.TikuCollects> examInfoList) {
                mCollectList = examInfoList;
                this.context = context;
        }

        @Override
        public TikuCollectAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiku_collect_view, parent, false);
                return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TikuCollectAdapter.ViewHolder holder, final int position) {
                final TikuCollectsEntity.TikuCollects collects = mCollectList.get(position);
                holder.tv_tiku_collectname.setText(collects.getName());
                holder.tv_tiku_collectcount.setText(collects.getQuestionstemcount() + "道");
                // mListener is read at click time, so a listener set after binding still gets
                // clicks. While it is null, clicks are ignored.
                holder.ll_tiku_item_onclick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                if (mListener != null)
                                        mListener.onItemClick(v, position);
                                NBSActionInstrumentation.onClickEventExit();
                        }
                });
        }


        @Override
        public int getItemCount() {
                return mCollectList.size();
        }


        /**
         * Replaces the list reference and calls notifyDataSetChanged, so all rows rebind with no
         * per-item animation.
         */
        public void setData(List<TikuCollectsEntity.TikuCollects> microCourseEntityList) {
                this.mCollectList = microCourseEntityList;
                notifyDataSetChanged();
        }


        public void setOnItemClickListener(MyItemClickListener listener) {
                this.mListener = listener;
        }

        /**
         * The callback gets the clicked view and the adapter position bound to that row.
         */
        public interface MyItemClickListener {
                public void onItemClick(View view, int position);
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
                LinearLayout ll_tiku_item_onclick;
                TextView tv_tiku_collectname, tv_tiku_collectcount;

                public ViewHolder(View itemView) {
                        super(itemView);
                        ll_tiku_item_onclick = itemView.findViewById(R.id.ll_tiku_item_onclick);
                        tv_tiku_collectname = itemView.findViewById(R.id.tv_tiku_collectname);
                        tv_tiku_collectcount = itemView.findViewById(R.id.tv_tiku_collectcount);
                }
        }

}
