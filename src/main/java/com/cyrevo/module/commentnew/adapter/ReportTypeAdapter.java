/*
 * Lists report categories as text rows. Tapping a row refreshes the list and hands the row
 * position and the category's reporttype code to the ItemClickListener given through
 * setListItemClickListener.
 */
package com.cyrevo.module.commentnew.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.commentnew.model.ReportTypeMode;

public class ReportTypeAdapter extends BaseAdapter<ReportTypeMode> {
    ItemClickListener mItemClickListener;
    private Activity activity;

    public ReportTypeAdapter(Activity activity, Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
        this.activity = activity;
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, final ReportTypeMode reportTypeMode,
                          final int position) {
        TextView view = vh.findViewById(R.id.tv);
        // The holder sets the same tv view that gets the click listener below.
        vh.setText(R.id.tv, reportTypeMode.getReportname());

        // The listener sits on the TextView itself, so only taps on the text area count.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the list before the callback runs.
                notifyDataSetChanged();
                // mItemClickListener must be set before the first tap, or this call throws
                // NullPointerException.
                mItemClickListener.onReportClick(position, reportTypeMode.getReporttype());
            }
        });
    }

    private void setTextAttribute(TextView textView, boolean isSelect) {
        if (isSelect) {
            textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_report_press_icon));
            textView.setTextColor(activity.getResources().getColor(com.galverel.R.color.E7E2FF));
        } else {
            textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_report_normal_icon));
            textView.setTextColor(activity.getResources().getColor(com.galverel.R.color.black_333333));
        }
    }

    public interface ItemClickListener {
        void onReportClick(int position, int resporttype);
    }

    public void setListItemClickListener(ItemClickListener listener) {
        this.mItemClickListener = listener;
    }
}
