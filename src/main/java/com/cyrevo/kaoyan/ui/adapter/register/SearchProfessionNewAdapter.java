/*
 * Feeds a pinned-section list view from a flat list of beans. Each bean is either a section header
 * holding a subject entity or a single profession row. The bean's type field picks the row kind: 1
 * is a header, which this adapter reports as pinned, and 0 is a profession. getView inflates and
 * caches a holder per kind, fills a header with the subject name or a profession row with its name
 * and a click handler, and taps go to the listener when one is set. setData and clear change the
 * list and trigger a redraw.
 */
package com.cyrevo.kaoyan.ui.adapter.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.pinnedsectionlistview.PinnedSectionListView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.PinnedSectionBean;
import com.cyrevo.network_mvp.childmvp.model.SearchProfessionEntity;

import java.util.ArrayList;

public class SearchProfessionNewAdapter extends android.widget.BaseAdapter implements PinnedSectionListView.PinnedSectionListAdapter {
    Context mContext;
    private LayoutInflater inflater;
    private ArrayList<PinnedSectionBean> mRealData = new ArrayList<>();

    /**
     * The list is kept by reference, not copied. Later changes the caller makes to it show up
     * after the next notify, and clear empties the caller's own list.
     */
    public SearchProfessionNewAdapter(Context context, ArrayList<PinnedSectionBean> realData) {
        mContext = context;
        mRealData = realData;
    }

    @Override
    public int getCount() {
        return mRealData.size();
    }

    @Override
    public Object getItem(int position) {
        return mRealData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // There are two kinds of row, so every bean's type must be 0 or 1. ListView requires each
        // view type to be below this count.
        return 2;
    }

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        // Only headers (type 1) are pinned; type 0 and any other value are not.
        if (viewType == 0) {
            return false;
        } else if (viewType == 1) {
            return true;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type is read first because it decides both which layout is inflated and which holder
        // class the recycled view's tag is cast to. ListView hands back a convertView made only
        // for the same type.
        int type = getItemViewType(position);
        ViewHolder viewHolder = null;
        ViewHolder2 viewHolder2 = null;
        if (convertView == null) {
            // Example: a bean of type 1 inflates the subject header layout and caches a
            // ViewHolder2. A later type-1 bean at another position reuses that view and just reads
            // its tag.
            if (type == 0) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_item_search_profession, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.tv_search_profession = (TextView) convertView.findViewById(R.id.tv_search_profession);
                convertView.setTag(viewHolder);
            } else if (type == 1) {
                viewHolder2 = new ViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_search_profession, parent, false);
                viewHolder2.tv_subject = (TextView) convertView.findViewById(R.id.tv_subject);
                viewHolder2.child_profession_layout = (LinearLayout) convertView.findViewById(R.id.child_profession_layout);
                convertView.setTag(viewHolder2);
            }
        } else {
            if (type == 0) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else if (type == 1) {
                viewHolder2 = (ViewHolder2) convertView.getTag();
            }
        }
        final PinnedSectionBean pinnedSectionBean = mRealData.get(position);
        switch (type) {
            case 0:
                viewHolder.tv_search_profession.setText(pinnedSectionBean.getZhuanye().getName());
                // A new listener is set on each bind, so a recycled row reports the bean now at
                // this position, not the one it showed before.
                viewHolder.tv_search_profession.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mOnProfessionClickListener != null) {
                            mOnProfessionClickListener.onProfessionClick(pinnedSectionBean.getZhuanye());
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 1:
                // Header beans are read through getSearchProfessionEntity and profession beans
                // through getZhuanye, so each bean's filled getter must match its type.
                viewHolder2.tv_subject.setText(pinnedSectionBean.getSearchProfessionEntity().getName());
                break;
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        PinnedSectionBean item = (PinnedSectionBean) getItem(position);
        // The type comes straight from the bean's field, so a position's row kind can change when
        // setData supplies new beans.
        return item.type;
    }

    public void setData(ArrayList<PinnedSectionBean> realData) {
        this.mRealData = realData;
        notifyDataSetChanged();
    }

    public void clear() {
        this.mRealData.clear();
        notifyDataSetChanged();
    }

    /**
     * Builds one clickable row per profession of a subject into the given layout. Old rows are
     * removed first so repeated calls do not stack them, and each listener captures its own
     * profession.
     */
    private void initChildView(LinearLayout child_profession_layout, SearchProfessionEntity searchProfessionEntity) {
        child_profession_layout.removeAllViews();
        for (final PerfectDataProfessionEntity perfectDataProfessionEntity : searchProfessionEntity.getZhuanye()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_search_profession, null);
            TextView tv_search_profession = (TextView) view.findViewById(R.id.tv_search_profession);
            tv_search_profession.setText(perfectDataProfessionEntity.getName());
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
     * Public and may stay null. Handlers check it at tap time, so it can be set after rows are
     * bound.
     */
    public OnProfessionClickListener mOnProfessionClickListener;

    public interface OnProfessionClickListener {
        void onProfessionClick(PerfectDataProfessionEntity perfectDataProfessionEntity);
    }

    public void setOnTryLessonItemClickListener(OnProfessionClickListener onProfessionClickListener) {
        mOnProfessionClickListener = onProfessionClickListener;
    }

    class ViewHolder {
        LinearLayout child_profession_layout;
        TextView tv_search_profession;
    }

    class ViewHolder2 {
        TextView tv_subject;
        LinearLayout child_profession_layout;

    }


}
