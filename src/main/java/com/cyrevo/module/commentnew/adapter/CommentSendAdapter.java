/*
 * Binds each comment the user has sent into one list row: author name, time, text, like count,
 * avatar, a top badge and an optional panel quoting the comment it answered. The row's action
 * areas (delete, reply, like, report and the quoted panel) forward the row position, and sometimes
 * the shown name, to the ItemClickListener stored through setListItemClickListener. That listener
 * is called directly on every tap, so it has to be set before the list can be touched. The
 * signed-in user's own rows show delete; other rows show report and reply instead.
 */
package com.cyrevo.module.commentnew.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.commentnew.model.CommentDataMode;
import com.cyrevo.module.commentnew.utils.CommentUtils;

public class CommentSendAdapter extends BaseAdapter<CommentDataMode> {

    /**
     * Receives every row action; it is only assigned by setListItemClickListener.
     */
    ItemClickListener mItemClickListener;

    public CommentSendAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, final CommentDataMode commentDataMode, final int position) {

        // linear2 is the quoted-comment panel and linear_none is the placeholder shown instead
        // when the quoted comment has been removed.
        final LinearLayout layout = vh.findViewById(R.id.linear2);
        final LinearLayout layout1 = vh.findViewById(R.id.linear_none);
        final TextView finalTv_name = vh.findViewById(R.id.tv_name1);
        TextView view1 = vh.findViewById(R.id.tv_like1);
        // Kept final so the reply callback passes the same formatted name that the row displays.
        final String finalName = Tools.regexName(commentDataMode.getUsernickname());
        finalTv_name.setText(finalName);
        vh.setText(R.id.tv_time1, commentDataMode.getCreatetimestr());
        vh.setText(R.id.tv_content1, commentDataMode.getCommenttext());
        // Prefixing "" turns the int count into a String, so TextView.setText(CharSequence) is
        // used rather than the overload that treats an int as a resource id.
        view1.setText("" + commentDataMode.getZancount());

        GlideUtils.display(mContext, commentDataMode.getUserimage(), (ImageView) vh.findViewById(R.id.image1), R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        final CommentDataMode replyMode = commentDataMode.getReplycomment();

        // There are three cases. With no quoted comment, both panels are hidden. A removed quote
        // shows only the placeholder. Any other quote shows the quoted panel.
        if (replyMode != null) {
            if (replyMode.isIsremove()) {
                layout.setVisibility(View.GONE);
                layout1.setVisibility(View.VISIBLE);
            } else {
                layout1.setVisibility(View.GONE);
                layout.setVisibility(View.VISIBLE);
                TextView view2 = vh.findViewById(R.id.tv_name2);
                // Matching texts mark the row as a direct comment on content rather than a reply.
                // The panel is disabled, so its click listener does not fire. Its label comes from
                // categorytype 2 or 1, and the content title replaces the quoted text.
                if (commentDataMode.getCommenttext().equals(replyMode.getCommenttext())) {
                    layout.setEnabled(false);
                    if (replyMode.getCategorytype() == 2) {
                        view2.setText("评论资讯");
                    } else if (replyMode.getCategorytype() == 1) {
                        view2.setText("评论视频");
                    }
                    vh.setText(R.id.tv_content2, replyMode.getCommenttitle());
                } else {
                    // For a real reply, the panel stays clickable and its label is built from the
                    // quoted author's formatted nickname.
                    layout.setEnabled(true);
                    view2.setText("评论" + Tools.regexName(replyMode.getUsernickname()) + "的评论");
                    vh.setText(R.id.tv_content2, replyMode.getCommenttext());
                }
            }
        } else {
            layout.setVisibility(View.GONE);
            layout1.setVisibility(View.GONE);
        }

        TextView view2 = vh.findViewById(R.id.tv_top1);
        if (commentDataMode.isIstop()) {
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.GONE);
        }

        // The like count view also carries the highlighted or plain look, chosen from islight.
        CommentUtils.setLikeLight(mContext, view1, commentDataMode.isIslight());

        LinearLayout layout2 = vh.findViewById(R.id.ll_delete);
        LinearLayout layout3 = vh.findViewById(R.id.ll_report);
        LinearLayout layout4 = vh.findViewById(R.id.ll_reply);
        LinearLayout layout5 = vh.findViewById(R.id.ll_like);

        //自己发布的评论显示删除，隐藏举报和回复
        if (UserSPF.getInstance().getUserId() == Integer.parseInt(commentDataMode.getUserid())) {
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
            layout4.setVisibility(View.GONE);
        } else {
            layout2.setVisibility(View.GONE);
            layout3.setVisibility(View.VISIBLE);
            layout4.setVisibility(View.VISIBLE);
        }

        //删除
        layout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemDeleteListener(position);
            }
        });

        //回复
        layout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemReplyListener(position, finalName);
            }
        });
        //点赞
        layout5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItemClickListener.onItemLikeListener(position);
            }
        });
        //举报
        layout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the name back from the TextView at tap time; it holds the same regexName
                // result as finalName.
                mItemClickListener.onItemReportListener(position, finalTv_name.getText().toString());
            }
        });
        //被回复的评论
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks isremove at tap time, so a quote marked removed never opens the detail
                // screen.
                if (!replyMode.isIsremove()) {
                    mItemClickListener.onIntoDetailListener(position);
                }
            }
        });
    }

    public interface ItemClickListener {
        void onItemDeleteListener(int position);

        void onItemReplyListener(int position, String name);

        void onItemLikeListener(int position);

        void onItemReportListener(int position, String name);

        void onIntoDetailListener(int position);
    }

    public void setListItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
