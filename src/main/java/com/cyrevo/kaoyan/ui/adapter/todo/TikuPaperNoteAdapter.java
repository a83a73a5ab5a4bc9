/*
 * Shows paper notes as swipeable rows of question name and update time, and reports two kinds of
 * tap, opening a note and deleting it, to one optional listener. The list is set in the
 * constructor or replaced by setData and read directly by getItemCount and onBindViewHolder, so it
 * must not be null. onCreateViewHolder inflates item_tiku_papernote_view and the ViewHolder finds
 * the swipe layout, the content area, the delete area and two text views. onBindViewHolder fills
 * the texts and wires both areas to the matching MyItemClickListener methods, passing the bound
 * position.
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

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.TikuPaperNoteEntity;

import java.util.List;

public class TikuPaperNoteAdapter extends RecyclerView.Adapter<TikuPaperNoteAdapter.ViewHolder> {

    private Context context;
    List<TikuPaperNoteEntity.PaperNotes> mPaperNoteList;

    public TikuPaperNoteAdapter(Context context, List<TikuPaperNoteEntity.PaperNotes> examInfoList) {
        mPaperNoteList = examInfoList;
        this.context = context;
    }

    @SuppressLint("WrongConstant")
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tiku_papernote_view, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TikuPaperNoteEntity.PaperNotes paperNotes = mPaperNoteList.get(position);
        holder.tv_tiku_papernote_name.setText(paperNotes.getQuestionname());
        // Updatedtime is shown exactly as the entity returns it; no date formatting happens here.
        holder.tv_tiku_papernote_date.setText(paperNotes.getUpdatedtime());
        // The content area and the delete area are separate click targets, so a tap on one never
        // triggers the other's callback.
        holder.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                mListener.onItemClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        holder.ll_item_collection_bank_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    // Along with the position, the delete callback gets this row's
                    // EasySwipeMenuLayout, so the listener can act on that row's swipe menu
                    // without looking it up.
                    mListener.onItemDeleteClick(v, position,holder.easySwipeMenuLayout);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPaperNoteList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Swipe container of the row, found by the id easyswipemenulayout and handed to
         * onItemDeleteClick.
         */
        EasySwipeMenuLayout easySwipeMenuLayout;
        LinearLayout ll_item_collection_bank_delete, content;
        TextView tv_tiku_papernote_name, tv_tiku_papernote_date;

        public ViewHolder(View itemView) {
            super(itemView);
            easySwipeMenuLayout = itemView.findViewById(R.id.easyswipemenulayout);
            ll_item_collection_bank_delete = itemView.findViewById(R.id.ll_item_collection_bank_delete);
            content = itemView.findViewById(R.id.content);
            tv_tiku_papernote_name = itemView.findViewById(R.id.tv_tiku_papernote_name);
            tv_tiku_papernote_date = itemView.findViewById(R.id.tv_tiku_papernote_date);
        }
    }

    /**
     * Stores the given list reference without copying and rebinds every row; the delete flow can
     * use it to show a list without the removed note.
     */
    public void setData(List<TikuPaperNoteEntity.PaperNotes> microCourseEntityList) {
        mPaperNoteList = microCourseEntityList;
        notifyDataSetChanged();
    }

    /**
     * Any listener must implement both methods, since one listener object serves both the open tap
     * and the delete tap.
     */
    public interface MyItemClickListener {
        public void onItemClick(View view, int postion);
        public void onItemDeleteClick(View view, int postion, EasySwipeMenuLayout easySwipeMenuLayout);
    }

    private  MyItemClickListener mListener;


    /**
     * Holds a single listener; null leaves both taps without effect.
     */
    public void setOnItemClickListener(MyItemClickListener listener) {
        this.mListener = listener;
    }
}
