/*
 * Binds question entries into list rows through the project BaseAdapter's operation hook. Each row
 * shows the asker's name and avatar, the question text, a formatted creation time and a replied or
 * unreplied status. It also shows an optional reply block. Rows belonging to the logged-in user
 * take name and avatar from UserSPF; others use the entity's nickname and head image.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.DateUtils;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.network_mvp.childmvp.model.ProblemEntity;

import java.util.List;

/**
 * 我的提问
 */
public class ProblemAdapter extends BaseAdapter<ProblemEntity> {

    /**
     * Builds the adapter without initial data for the given row layout.
     */
    public ProblemAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    /**
     * Builds the adapter with an initial list of question entries.
     */
    public ProblemAdapter(List<ProblemEntity> problemEntityList, Context mContext, int mViewResLayout) {
        super(problemEntityList, mContext, mViewResLayout);
    }


    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, ProblemEntity problemEntity, int position) {
        ImageView iv_pic = (ImageView) vh.findViewById(R.id.iv_pic);
        // The stored user id is turned into a string before comparing, so it matches only when
        // getUserID holds the same digits as text; a null getUserID would throw here.
        if (problemEntity.getUserID().equals(String.valueOf(UserSPF.getInstance().getUserId()))) {
            vh.setText(R.id.tv_item_problem_user, UserSPF.getInstance().getUserName());
            // Both placeholder and error images are my_portrait_small, so a missing or failing
            // avatar URL shows the default portrait.
            GlideUtils.display(mContext, UserSPF.getInstance().getAvatarUrl(), iv_pic, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        } else {
            // An empty nickname is shown as "匿名用户"; a null nickname would throw on isEmpty.
            if (problemEntity.getUserNick().isEmpty()) {
                vh.setText(R.id.tv_item_problem_user, "匿名用户");
            } else {
                vh.setText(R.id.tv_item_problem_user, problemEntity.getUserNick());
            }

            GlideUtils.display(mContext, problemEntity.getUserHead(), iv_pic, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        }

        vh.setText(R.id.tv_item_problem_content, problemEntity.getContent());
        // The creation value is formatted by DateUtils before display.
        vh.setText(R.id.tv_item_problem_time, DateUtils.getInstance().getDate(problemEntity.getCreateDate()));
        TextView tv_item_problem_status = (TextView) vh.findViewById(R.id.tv_item_problem_status);
        // Status 0 shows "未回复" in light grey; any other status shows "已回复" in the toolbar colour.
        tv_item_problem_status.setText(problemEntity.getStatus() == 0 ? "未回复" : "已回复");
        tv_item_problem_status.setTextColor(KYUtils.getColor(problemEntity.getStatus() == 0 ? R.color.grey_aaaaaa : R.color.toolbar_bg));
        LinearLayout linearLayoutReply = (LinearLayout) vh.findViewById(R.id.ll_item_problem_reply);
        // Visibility follows isReplied, which is separate from the status code, so the reply block
        // and status text can disagree.
        linearLayoutReply.setVisibility(problemEntity.isReplied() ? View.VISIBLE : View.GONE);
        if (problemEntity.isReplied()) {
            // Recycled rows may already hold a reply view, so it is cleared first; without this
            // each rebind would stack another reply.
            linearLayoutReply.removeAllViews();
            // Inflating with a null parent drops the layout's root params, so addView gives it the
            // container's default layout params.
            View replyView = LayoutInflater.from(mContext).inflate(R.layout.item_reply, null);
            TextView tv_item_problem_replay_nickname = (TextView) replyView.findViewById(R.id.tv_item_problem_replay_nickname);
            TextView tv_item_problem_replay_content = (TextView) replyView.findViewById(R.id.tv_item_problem_replay_content);
            //数据适配
            tv_item_problem_replay_nickname.setText(problemEntity.getReplyTeacherName());//回复人
            tv_item_problem_replay_content.setText(problemEntity.getReplyContent());//回复内容
            linearLayoutReply.addView(replyView);
        }
    }

}
