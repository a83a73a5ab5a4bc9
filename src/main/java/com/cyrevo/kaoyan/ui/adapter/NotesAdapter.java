/*
 * Lists notes in rows showing the package name, the creation time and the note text, with a toggle
 * that expands or collapses long text. Edit and delete taps are only forwarded to an
 * OnCourseOperateListener set by the caller, and nothing happens until one is set.
 */
package com.cyrevo.kaoyan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.widgets.OverLineTextView;
import com.cyrevo.network_mvp.childmvp.model.DataListEntity;

import java.util.List;

/**
 * The set listener is read when a tap happens rather than when a row is bound, so it can be set
 * after the rows are shown.
 */
public class NotesAdapter extends BaseAdapter<DataListEntity> {
    public interface OnCourseOperateListener {
        /**
         * The second argument receives the note id from getNoteId.
         */
        public void courseDelete(int position, int type);
        /**
         * ids holds the package id, a 0 and the note id, in that order.
         */
        public void courseEdit(int[] ids, String content);
    }

    /**
     * The expand toggle compares the current max lines with this value, so it must match the
     * collapsed line count that the layout starts with.
     */
    public static int DEFAULT_LINE_NUM = 3;
    OnCourseOperateListener onCourseOperateListener;
    private Context mContext;

    public NotesAdapter(List<DataListEntity> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
        this.mContext = mContext;
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder holder, final DataListEntity item, final int position) {
        final TextView tv_expand = (TextView) holder.findViewById(R.id.tv_expand);
        // Despite its name, tv_title is bound to the tv_date view and receives the creation time,
        // while tv_pk_name shows the package name in the tv_title view.
        final TextView tv_title = (TextView) holder.findViewById(R.id.tv_date);
        final OverLineTextView tv_content = (OverLineTextView) holder.findViewById(R.id.tv_content);
        final TextView tv_pk_name = (TextView) holder.findViewById(R.id.tv_title);
        final LinearLayout ll_item_note_edit = (LinearLayout) holder.findViewById(R.id.ll_item_note_edit);
        final LinearLayout ll_delete = (LinearLayout) holder.findViewById(R.id.ll_item_note_delete);
        tv_content.setOnOverLineChangerListener(new OverLineTextView.OnOverLineChangerListener() {
            @Override
            public void onOverLine(boolean isOver) {
                // The toggle is shown when the text overflows, and also when more than three lines
                // are already allowed, so an expanded note can still be collapsed after it stops
                // overflowing.
                if (isOver)
                    tv_expand.setVisibility(View.VISIBLE);
                else if (tv_content.getMaxLines() > 3)
                    tv_expand.setVisibility(View.VISIBLE);
                else
                    tv_expand.setVisibility(View.GONE);
            }
        });
        ll_item_note_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != onCourseOperateListener) {
                    // Passes {packageId, 0, noteId} together with the note text from getContext.
                    onCourseOperateListener.courseEdit(new int[]{item.getPackageId(), 0,item.getNoteId()}, item.getContext());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Max lines is switched between 3 and Integer.MAX_VALUE, and the label follows:
                // "收起" (collapse) when the note is expanded and "展开" (expand) when it is
                // collapsed.
                if (tv_content.getMaxLines() == DEFAULT_LINE_NUM) {
                    tv_content.setMaxLines(Integer.MAX_VALUE);
                    tv_expand.setText("收起");
                } else {
                    tv_content.setMaxLines(DEFAULT_LINE_NUM);
                    tv_expand.setText("展开");
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (null != onCourseOperateListener) {
                    // The position lets the listener remove the right row from the list, and the
                    // note id identifies the note itself.
                    onCourseOperateListener.courseDelete(position,item.getNoteId());
                }
                NBSActionInstrumentation.onClickEventExit();

            }
        });

        tv_pk_name.setText(item.getPackageName());
        tv_title.setText(item.getCreatetime());
        tv_content.setText(item.getContext());


    }

    public void setOnCourseOperateListener(OnCourseOperateListener onCourseOperateListener) {
        this.onCourseOperateListener = onCourseOperateListener;
    }
}
