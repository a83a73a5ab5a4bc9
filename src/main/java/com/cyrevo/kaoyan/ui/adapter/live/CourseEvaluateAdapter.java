/*
 * Binds one CommentInfo per row into the caller-supplied layout, showing comment text, creation
 * time and a masked user name.
 */
package com.cyrevo.kaoyan.ui.adapter.live;

import android.content.Context;
import android.view.ViewGroup;

import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.CommentInfo;

import java.util.List;

public class CourseEvaluateAdapter extends BaseAdapter<CommentInfo> {

    public CourseEvaluateAdapter(List<CommentInfo> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    public CourseEvaluateAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }

    @Override
    public void operation(ViewGroup parent, ViewHolder vh, CommentInfo data, int position) {
        String userName = data.getUserName();
        // A phone number is checked first, then an email; names matching neither are shown
        // unchanged.
        if (Tools.validatePhone(userName)) {
            userName = Tools.getHidePhone(userName);
        } else if (Tools.isEmail(userName)) {
            userName = Tools.getHideEmail(userName);
        }
        vh.setText(R.id.tv_evaluate_content, data.getComment());
        vh.setText(R.id.tv_user_name, userName);
        vh.setText(R.id.tv_start_time, data.getCreateTime());
    }
}
