/*
 * Binds study ranking entries into list rows through the project BaseAdapter's operation hook.
 * Each row shows a rank badge, the user's nickname, a question count and a round avatar loaded by
 * GlideUtils. The first three positions show prize images. Later positions show the entry's order
 * number as text.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.RankItemInfo;

/**
 * 学习排行适配器
 */
public class RankingAdapter extends BaseAdapter<RankItemInfo> {

    /**
     * Kept locally so operation can pass it to GlideUtils for avatar loading.
     */
    private Context mContext;

    public RankingAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
        this.mContext = mContext;
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, RankItemInfo itemInfo, int position) {
        // The badge follows list position, not getOrderNo, so the list must already be sorted by
        // rank for the top three images to match.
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
            // Each branch sets both views' visibility, so a recycled row never shows an image and
            // a number together.
            vh.setVisibility(R.id.tv_item_ranking_prize,View.VISIBLE);
            vh.setVisibility(R.id.iv_item_ranking_prize,View.GONE);
            // Appending an empty string makes the order number text, e.g. order 4 shows "4".
            vh.setText(R.id.tv_item_ranking_prize,itemInfo.getOrderNo() + "");
        }
        vh.setText(R.id.tv_item_ranking_nickname,itemInfo.getUserNick());
        // Concatenation keeps the text overload of setText in use for the count.
        vh.setText(R.id.tv_item_ranking_num,itemInfo.getQuestionCount() + "");
        RoundImageView iv_item_ranking_my_avatar = (RoundImageView)vh.findViewById(R.id.iv_item_ranking_my_avatar);
        // Falls back to my_portrait_small while loading and on failure.
        GlideUtils.display(mContext,itemInfo.getImageName(),iv_item_ranking_my_avatar,R.drawable.my_portrait_small,R.drawable.my_portrait_small);
    }
}
