/*
 * Fills one row of a comment list from a CommentDataMode: the author's name, time, text, like
 * count and avatar, an optional quoted reply, a pinned label, and the action buttons. The buttons
 * shown depend on whether the comment's user id equals the signed-in user's id. Own comments get
 * delete only; other comments get report and reply. Every click goes to the ItemClickListener with
 * the row position.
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

public class CommentListAdapter extends BaseAdapter<CommentDataMode> {

    public CommentListAdapter(Context context, int layout) {
        super(context, layout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder holder, final CommentDataMode commentDataMode, final int position) {
        final LinearLayout linear2 = holder.findViewById(R.id.linear2);
        final LinearLayout linear_none =  holder.findViewById(R.id.linear_none);
        final TextView tv_name1 = holder.findViewById(R.id.tv_name1);
        TextView tv_like1 = holder.findViewById(R.id.tv_like1);
        ImageView iv_triangle = holder.findViewById(R.id.iv_triangle);
        // The transformed name is both displayed and passed to the reply callback, so the two
        // always match.
        final String finalName = Tools.regexName(commentDataMode.getUsernickname());
        tv_name1.setText(finalName);
        holder.setText(R.id.tv_time1,commentDataMode.getCreatetimestr());
        holder.setText(R.id.tv_content1,commentDataMode.getCommenttext());
        // Appending "" makes the argument a String, so setText shows the count as text instead of
        // reading a number as a string resource id.
        tv_like1.setText(commentDataMode.getZancount()+"");
        GlideUtils.display(mContext, commentDataMode.getUserimage(), (ImageView) holder.findViewById(R.id.image1), R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        final CommentDataMode replyMode = commentDataMode.getReplycomment();
        // There are three cases. With no reply, the triangle and both reply panels are hidden. A
        // removed reply shows linear_none in its place. Otherwise linear2 shows the reply's
        // author, time and text.
        if (replyMode!=null){
            iv_triangle.setVisibility(View.VISIBLE);
            if (replyMode.isIsremove()){
                linear2.setVisibility(View.GONE);
                linear_none.setVisibility(View.VISIBLE);
            }else {
                linear2.setVisibility(View.VISIBLE);
                linear_none.setVisibility(View.GONE);
                String s1 = Tools.regexName(replyMode.getUsernickname());
                TextView tv_name2 = holder.findViewById(R.id.tv_name2);
                tv_name2.setText(s1);
                holder.setText(R.id.tv_time2,replyMode.getCreatetimestr());
                holder.setText(R.id.tv_content2,replyMode.getCommenttext());
            }
        }else {
            iv_triangle.setVisibility(View.GONE);
            linear2.setVisibility(View.GONE);
            linear_none.setVisibility(View.GONE);
        }
        TextView tv_top1 = holder.findViewById(R.id.tv_top1);
        if (commentDataMode.isIstop()){
            tv_top1.setVisibility(View.VISIBLE);
        }else {
            tv_top1.setVisibility(View.GONE);
        }

        CommentUtils.setLikeLight(mContext,tv_like1, commentDataMode.isIslight());
        LinearLayout ll_delete = holder.findViewById(R.id.ll_delete);
        LinearLayout ll_report = holder.findViewById(R.id.ll_report);
        LinearLayout ll_reply = holder.findViewById(R.id.ll_reply);
        LinearLayout ll_like = holder.findViewById(R.id.ll_like);
        // getUserid must hold a decimal integer string, or parseInt throws NumberFormatException
        // while binding. Example: signed-in id 42 and getUserid "42" show delete and hide report
        // and reply.
        if (UserSPF.getInstance().getUserId()== Integer.parseInt(commentDataMode.getUserid())){
            ll_delete.setVisibility(View.VISIBLE);
            ll_report.setVisibility(View.GONE);
            ll_reply.setVisibility(View.GONE);
        }else {
            ll_delete.setVisibility(View.GONE);
            ll_report.setVisibility(View.VISIBLE);
            ll_reply.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on every bind. Each captures this bind's position, so a click
        // reports the position the row was last bound at.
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
                mItemClickListener.onItemReplyListener(position,finalName);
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
                // The name read back from tv_name1 is finalName, set above.
                mItemClickListener.onItemReportListener(position,tv_name1.getText().toString());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // linear2 is visible only when replyMode is non-null and not removed, so replyMode is
        // non-null whenever this runs. The isIsremove check keeps a removed reply from opening
        // details.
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
     * Stays null until setListItemClickListener runs. The listeners read it at click time, so
     * setting it after binding still applies to rows already on screen.
     */
    ItemClickListener mItemClickListener;

    public void setListItemClickListener(ItemClickListener itemClickListener){
        mItemClickListener = itemClickListener;
    }

    /**
     * Callbacks receive the row position, and for reply and report also the displayed name.
     */
    public interface ItemClickListener{
        void onItemDeleteListener(int position);
        void onItemReplyListener(int position,String nickname);
        void onItemLikeListener(int position);
        void onItemReportListener(int position,String name);
        void onIntoDetailListener(int position);
    }
}
