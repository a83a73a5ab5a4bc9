/*
 * Adapter that fills one row per report type with its name and forwards taps to a listener. The
 * base adapter calls operation for each row. The click handler refreshes the list and then reports
 * the row position and the type's id through ItemClickListener. The listener must be registered
 * with setListItemClickListener before any row is tapped, because the handler calls it with no
 * null check.
 */
package com.cyrevo.module.evaluate.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.module.evaluate.model.PingjiaReportMode;

public class PingjiaReportTypeAdapter extends BaseAdapter<PingjiaReportMode> {
	/**
	 * Kept to reach resources for setTextAttribute.
	 */
	private Activity activity;
	
    public PingjiaReportTypeAdapter(Activity activity, Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
        this.activity = activity;
    }

    @Override
    public void operation(ViewGroup viewGroup, ViewHolder holder, final PingjiaReportMode object, final int position) {
        final TextView tv = (TextView) holder.findViewById(R.id.tv);
        holder.setText(R.id.tv, object.getTypeName());
        tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NBSActionInstrumentation.onClickEventEnter(v, this);
				// Every row is rebound before the listener runs.
				notifyDataSetChanged();
                mItemClickListener.onReportClick(position, object.getId());
				NBSActionInstrumentation.onClickEventExit();
			}
		});
    }
    
    /**
     * TextView设置面板显示属性
     */
    private void setTextAttribute(TextView textView, boolean isSelect) {
    	// Chooses the pressed drawable and colour when isSelect is true, and the normal pair
    	// otherwise.
    	if(isSelect) {
    		textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_report_press_icon));
    		textView.setTextColor(activity.getResources().getColor(com.galverel.R.color.E7E2FF));
    	} else {
    		textView.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.bg_report_normal_icon));
    	    textView.setTextColor(activity.getResources().getColor(com.galverel.R.color.black_333333));
    	}
    	
    }
    
    public void setListItemClickListener(ItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    ItemClickListener mItemClickListener;

    /**
     * reportTypeId is the PingjiaReportMode id, not the row index passed as position.
     */
    public interface ItemClickListener {
        void onReportClick(int position, int reportTypeId);
    }
}
