/*
 * Binds search results in which each entry is a subject with a list of professions. operation
 * fills one row through the holder the base adapter supplies: the subject name goes into a title
 * view, and one clickable text row per profession is added to a child layout under it. Taps on a
 * profession go to the listener set through setOnTryLessonItemClickListener and are ignored while
 * none is set.
 */
package com.cyrevo.kaoyan.ui.adapter.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.SearchProfessionEntity;

import java.util.List;

public class SearchProfessionAdapter extends BaseAdapter<SearchProfessionEntity> {

    /**
     * Both constructors pass the data, context and row layout id on to the base adapter.
     */
    public SearchProfessionAdapter(List<SearchProfessionEntity> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    public SearchProfessionAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }


    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, SearchProfessionEntity searchProfessionEntity, int position) {
        vh.setText(R.id.tv_subject, searchProfessionEntity.getName());
        LinearLayout layout = ((LinearLayout) vh.findViewById(R.id.child_profession_layout));
        // The child views are rebuilt when the entity has at least one profession, else removed.
        if (searchProfessionEntity.getZhuanye() != null && searchProfessionEntity.getZhuanye().size() > 0) {
            initChildView(layout, searchProfessionEntity);
        } else {
            layout.removeAllViews();
        }
    }

    private void initChildView(LinearLayout child_profession_layout, SearchProfessionEntity searchProfessionEntity) {
        // Old children are removed first because rows are recycled, and each bind would otherwise
        // append another full set of profession rows.
        child_profession_layout.removeAllViews();
        for (final PerfectDataProfessionEntity perfectDataProfessionEntity : searchProfessionEntity.getZhuanye()) {
            // Inflating with a null parent drops the item layout's root layout params, so addView
            // gives the view the LinearLayout's default params.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_search_profession, null);
            TextView tv_search_profession = (TextView) view.findViewById(R.id.tv_search_profession);
            tv_search_profession.setText(perfectDataProfessionEntity.getName());
            // Each listener captures its own loop entity, so a tap reports the profession of the
            // row that was tapped.
            tv_search_profession.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (mOnProfessionClickListener != null) {
                        mOnProfessionClickListener.onProfessionClick(perfectDataProfessionEntity);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            child_profession_layout.addView(view);
        }
    }

    /**
     * Public and may stay null. The click handler checks it on every tap, so it can be set after
     * rows are built.
     */
    public OnProfessionClickListener mOnProfessionClickListener;

    public interface OnProfessionClickListener {
        void onProfessionClick(PerfectDataProfessionEntity perfectDataProfessionEntity);
    }

    public void setOnTryLessonItemClickListener(OnProfessionClickListener onProfessionClickListener) {
        mOnProfessionClickListener = onProfessionClickListener;
    }
}
