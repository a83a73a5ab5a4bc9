/*
 * Binds a row of received comments like CommentListAdapter, with three differences. The quoted
 * reply shows only its text, with no triangle, author or time. Only delete and report follow the
 * own-comment check; the reply button's visibility is never set here. The reply callback also
 * receives the row's CommentDataMode. Clicks go to the ItemClickListener with the bound position,
 * so it must be set before rows are tapped.
 */
package com.cyrevo.module.commentnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.utils.CommentUtils;

public class CommentReceivedAdapter extends BaseAdapter<CommentDataMode> {

    public CommentReceivedAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder holder, final CommentDataMode commentDataMode, final int position) {
        final LinearLayout linear2 = holder.findViewById(R.id.linear2);
        final LinearLayout linear_none = holder.findViewById(R.id.linear_none);
        final TextView finalTv_name1 = holder.findViewById(R.id.tv_name1);
        final TextView finalTv_like1 = holder.findViewById(R.id.tv_like1);
        final String finalName = Tools.regexName(commentDataMode.getUsernickname());
        finalTv_name1.setText(finalName);
        holder.setText(R.id.tv_time1, commentDataMode.getCreatetimestr());
        holder.setText(R.id.tv_content1, commentDataMode.getCommenttext());
        // The "" makes the count a String, so setText does not treat a number as a resource id.
        finalTv_like1.setText(commentDataMode.getZancount() + "");
        GlideUtils.display(mContext, commentDataMode.getUserimage(), (ImageView) holder.findViewById(R.id.image1), R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        final CommentDataMode replyMode = commentDataMode.getReplycomment();
        // With no reply, both panels are hidden. A removed reply shows linear_none. Otherwise
        // linear2 carries only the reply text.
        if (replyMode != null) {
            if (replyMode.isIsremove()) {
                linear2.setVisibility(View.GONE);
                linear_none.setVisibility(View.VISIBLE);
            } else {
                linear2.setVisibility(View.VISIBLE);
                linear_none.setVisibility(View.GONE);
                holder.setText(R.id.tv_content2, replyMode.getCommenttext());
            }
        } else {
            linear2.setVisibility(View.GONE);
            linear_none.setVisibility(View.GONE);
        }
        TextView tv_top1 = holder.findViewById(R.id.tv_top1);
        if (commentDataMode.isIstop()) {
            tv_top1.setVisibility(View.VISIBLE);
        } else {
            tv_top1.setVisibility(View.GONE);
        }

        CommentUtils.setLikeLight(mContext, finalTv_like1, commentDataMode.isIslight());
        final LinearLayout ll_delete = holder.findViewById(R.id.ll_delete);
        LinearLayout ll_report = holder.findViewById(R.id.ll_report);
        LinearLayout ll_reply = holder.findViewById(R.id.ll_reply);
        LinearLayout ll_like = holder.findViewById(R.id.ll_like);
        // getUserid must parse as an int, or binding throws. Example: signed-in id 7 and getUserid
        // "7" show delete and hide report; ll_reply keeps its layout visibility in both cases.
        if (UserSPF.getInstance().getUserId() == Integer.parseInt(commentDataMode.getUserid())) {
            ll_delete.setVisibility(View.VISIBLE);
            ll_report.setVisibility(View.GONE);
        } else {
            ll_delete.setVisibility(View.GONE);
            ll_report.setVisibility(View.VISIBLE);
        }
        // Each listener captures this bind's position and replaces the listener from the row's
        // previous use.
        ll_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mItemClickListener.onItemDeleteListener(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ll_reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Passes the whole comment with the transformed name, so the listener has the
                // row's data without looking it up again by position.
                mItemClickListener.onItemReplyListener(position, finalName,commentDataMode);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ll_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mItemClickListener.onItemLikeListener(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mItemClickListener.onItemReportListener(position, finalTv_name1.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // linear2 is shown only for a present, non-removed reply, so replyMode is non-null here.
        // The isIsremove check blocks opening a removed reply.
        linear2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (!replyMode.isIsremove()){
                    mItemClickListener.onIntoDetailListener(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * Read at click time, so it must be set before the first tap, but not necessarily before
     * binding.
     */
    ItemClickListener mItemClickListener;

    public void setListItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemDeleteListener(int position);

        /**
         * This extra CommentDataMode parameter is the only difference from
         * CommentListAdapter.ItemClickListener, so the two interfaces are not interchangeable.
         */
        void onItemReplyListener(int position, String nickname,CommentDataMode commentDataMode);

        void onItemLikeListener(int position);

        void onItemReportListener(int position, String name);

        void onIntoDetailListener(int position);
    }
}
