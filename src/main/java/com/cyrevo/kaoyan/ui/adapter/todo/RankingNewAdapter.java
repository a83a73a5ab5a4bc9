/*
 * Shows question-bank ranking entries in list rows through the project BaseAdapter's operation
 * hook. It follows the same layout and badge logic as RankingAdapter, but reads TikuUserRankEntity
 * fields. Each row gets a badge, then nickname, question count and a round avatar loaded through
 * GlideUtils.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.TikuUserRankEntity;

/**
 * 学习排行适配器
 */
public class RankingNewAdapter extends BaseAdapter<TikuUserRankEntity> {

    /**
     * Stored here for use in the GlideUtils avatar call in operation.
     */
    private Context mContext;

    public RankingNewAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
        this.mContext = mContext;
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, TikuUserRankEntity tikuUserRankEntity, int position) {
        // Positions 0, 1 and 2 get the first, two and three prize images, regardless of the
        // entity's order number.
        if(0 == position){
            vh.setVisibility(R.id.tv_item_ranking_prize,View.GONE);
            vh.setVisibility(R.id.iv_item_ranking_prize,View.VISIBLE);
            vh.setImageResource(R.id.iv_item_ranking_prize,R.drawable.icon_prize_first);
        } else if(1 == position){
            vh.setVisibility(R.id.tv_item_ranking_prize,View.GONE);
            vh.setVisibility(R.id.iv_item_ranking_prize,View.VISIBLE);
            vh.setImageResource(R.id.iv_item_ranking_prize,R.drawable.icon_prize_two);
        } else if(2 == position){
            vh.setVisibility(R.id.tv_item_ranking_prize,View.GONE);
            vh.setVisibility(R.id.iv_item_ranking_prize,View.VISIBLE);
            vh.setImageResource(R.id.iv_item_ranking_prize,R.drawable.icon_prize_three);
        } else{
            // Beyond the top three, the text badge is shown and the image hidden, undoing any
            // image state left on a recycled row.
            vh.setVisibility(R.id.tv_item_ranking_prize,View.VISIBLE);
            vh.setVisibility(R.id.iv_item_ranking_prize,View.GONE);
            // The order number is converted to text by concatenation, e.g. 7 shows "7".
            vh.setText(R.id.tv_item_ranking_prize,tikuUserRankEntity.getOrderno() + "");
        }
        vh.setText(R.id.tv_item_ranking_nickname,tikuUserRankEntity.getUsernick());
        // The count is turned into text so setText does not treat it as a resource id.
        vh.setText(R.id.tv_item_ranking_num,tikuUserRankEntity.getQuestioncount() + "");
        RoundImageView iv_item_ranking_my_avatar = (RoundImageView)vh.findViewById(R.id.iv_item_ranking_my_avatar);
        // The default portrait covers both the loading state and a failed or missing image name.
        GlideUtils.display(mContext,tikuUserRankEntity.getImagename(),iv_item_ranking_my_avatar,R.drawable.my_portrait_small,R.drawable.my_portrait_small);
    }
}
