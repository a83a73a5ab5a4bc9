/*
 * Renders answer-card cells through the project BaseAdapter, whose operation hook is called per
 * item with a view holder. Each cell shows a one-based question number. Its background and text
 * colour are chosen from the entity's answer flag.
 */
package com.cyrevo.kaoyan.ui.adapter.todo;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.network_mvp.childmvp.model.AnswerCardPracticeEntity;

import java.util.List;

/**
 * 答题卡 适配器
 */
public class AnswerCardPracticeAdatper extends BaseAdapter<AnswerCardPracticeEntity> {

    /**
     * Creates the adapter without initial data, passing the cell layout to BaseAdapter.
     */
    public AnswerCardPracticeAdatper(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    /**
     * Creates the adapter with an initial list of answer-card entries.
     */
    public AnswerCardPracticeAdatper(List<AnswerCardPracticeEntity> answerCardPracticeEntityList, Context mContext,int mViewResLayout) {
        super(answerCardPracticeEntityList, mContext,mViewResLayout);
    }

    @Override
    public void operation(ViewGroup convertView, AnswerCardPracticeAdatper.ViewHolder vh, AnswerCardPracticeEntity answerCardPracticeEntity, int position) {
        // Evaluated left to right, so the index is incremented before string conversion: index 0
        // shows "1", index 9 shows "10".
        vh.setText(R.id.tv_item_answer_card, answerCardPracticeEntity.getAnswerIndex() + 1 + "");
        // Flag 0 gets the grey "no" style and flag 1 the "corret" style with white text. Flag -1
        // gets the "error" style. Any other value leaves the recycled cell's previous background
        // and colour unchanged.
        if(answerCardPracticeEntity.getAnswerFlag() == 0){
            vh.findViewById(R.id.tv_item_answer_card).setBackground(KYUtils.getDrawable(R.drawable.answercard_option_no));
            ((TextView)vh.findViewById(R.id.tv_item_answer_card)).setTextColor(KYUtils.getColor(R.color.grey_999999));
        } else if(answerCardPracticeEntity.getAnswerFlag()  == 1){
            vh.findViewById(R.id.tv_item_answer_card).setBackground(KYUtils.getDrawable(R.drawable.answercard_option_corret));
            ((TextView)vh.findViewById(R.id.tv_item_answer_card)).setTextColor(KYUtils.getColor(R.color.white));
        } else if (answerCardPracticeEntity.getAnswerFlag() == -1){
            vh.findViewById(R.id.tv_item_answer_card).setBackground(KYUtils.getDrawable(R.drawable.answercard_option_error));
            ((TextView)vh.findViewById(R.id.tv_item_answer_card)).setTextColor(KYUtils.getColor(R.color.white));
        }
    }
}
