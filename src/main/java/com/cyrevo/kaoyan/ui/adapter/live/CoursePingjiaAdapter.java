/*
 * Binds one PingjiaEntity review per row: masked user name, trimmed time, content, star rating,
 * avatar and like state. Report and like taps go, with the row position, to the ItemClickListener
 * set through setListItemClickListener. The report button is hidden on reviews whose user id
 * equals the one stored in UserSPF.
 */
package com.cyrevo.kaoyan.ui.adapter.live;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.evaluate.model.PingjiaEntity;
import com.cyrevo.module.evaluate.view.StarBar;

import java.util.List;

public class CoursePingjiaAdapter extends BaseAdapter<PingjiaEntity> {

    /**
     * Shared by every row; taps do nothing while it is null.
     */
    ItemClickListener mItemClickListener;

    public CoursePingjiaAdapter(List<PingjiaEntity> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    public CoursePingjiaAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder vh, PingjiaEntity data, final int position) {

        String userName = data.getUserName();
        if (Tools.validatePhone(userName)) {
            userName = Tools.getHidePhone(userName);
        } else if (Tools.isEmail(userName)) {
            userName = Tools.getHideEmail(userName);
        }
        final TextView tvName = (TextView) vh.findViewById(R.id.tv_name);
        final TextView tvLikeNum = (TextView) vh.findViewById(R.id.tv_like_num);
        final LinearLayout llLike = (LinearLayout) vh.findViewById(R.id.ll_like);
        final ImageView ivLike = (ImageView) vh.findViewById(R.id.iv_like);
        UIUtils.setTextPaint(tvName, 1);
        tvName.setText(userName);
        // Keeps only the text before the first '.', so "12:30:05.0" becomes "12:30:05". createTime
        // must contain a '.', because indexOf returns -1 otherwise and substring(0, -1) throws.
        vh.setText(R.id.tv_time, data.getCreateTime().substring(0, data.getCreateTime().indexOf(".")));
        vh.setText(R.id.tv_content, data.getContent());
        final LinearLayout ll_report = (LinearLayout) vh.findViewById(R.id.ll_report);
        if (UserSPF.getInstance().getUserId() == data.getUserID()) {
            ll_report.setVisibility(View.GONE);
        } else {
            ll_report.setVisibility(View.VISIBLE);
        }
        StarBar starBar = (StarBar) vh.findViewById(R.id.starbar);
        starBar.setStarMark(data.getStar());

        int praiseCount = data.getPraiseCount();
        // A count of zero or less shows the "点赞" label instead of a number.
        if (praiseCount > 0) {
            tvLikeNum.setText(praiseCount + "");
        } else {
            tvLikeNum.setText("点赞");
        }

        // isPraise picks the highlighted thumb icon; Context.getDrawable needs API level 21.
        boolean isPraise = data.isPraise();
        if (isPraise) {
            ivLike.setImageDrawable(mContext.getDrawable(R.drawable.givethethumbs_up_selected));
        } else {
            ivLike.setImageDrawable(mContext.getDrawable(R.drawable.icon_fabulous));
        }

        RoundImageView ivHeaderPic = (RoundImageView) vh.findViewById(R.id.iv_headerpic);
        GlideUtils.displayLoginTime(mContext, data.getUserImage(), ivHeaderPic, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        // Listeners are reattached on every bind, so a recycled row reports the position it now
        // shows. The name passed is the masked text in tvName, not the raw user name.
        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemReportListener(position, tvName.getText().toString());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mItemClickListener != null) {
                    mItemClickListener.onItemLikeListener(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    /**
     * The adapter never changes the like count or state itself; a row changes only when it is
     * bound again from the entity.
     */
    public interface ItemClickListener {
        void onItemReportListener(int position, String name);

        void onItemLikeListener(int position);
    }


    public void setListItemClickListener(ItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }
}
