/*
 * Shows a list of category entities as single-text rows, each labelled with the entity's name and
 * marked selected when the entity says it is selected. Rows are recycled through a view holder
 * stored as the row's tag. setData swaps in a new list and asks the list view to redraw. Selection
 * is read from the entities only at bind time, so a change to an entity's flag appears only after
 * a refresh.
 */
package com.cyrevo.kaoyan.ui.adapter.register;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataCategoryEntity;

import java.util.List;

public class PerfectCategoryAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    List<PerfectDataCategoryEntity> perfectDataCategoryEntityList;

    public PerfectCategoryAdapter(Context mContext, List<PerfectDataCategoryEntity> perfectDataCategoryEntityList) {
        this.mContext = mContext;
        this.perfectDataCategoryEntityList = perfectDataCategoryEntityList;
    }

    @Override
    public int getCount() {
        return perfectDataCategoryEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return perfectDataCategoryEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids follow list order and change when items move.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_perfectdata_catgroy, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tv_perfectdata_category = (TextView) convertView.findViewById(R.id.tv_perfectdata_category);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PerfectDataCategoryEntity perfectDataCategoryEntity = perfectDataCategoryEntityList.get(position);
        viewHolder.tv_perfectdata_category.setText(perfectDataCategoryEntity.getName());
        // Selected state is reapplied on every bind, so a recycled row does not keep the previous
        // item's state.
        viewHolder.tv_perfectdata_category.setSelected(perfectDataCategoryEntity.isSelect());
        return convertView;
    }

    /**
     * Keeps the given list by reference. It must not be null, since getCount calls size on it.
     */
    public void setData(List<PerfectDataCategoryEntity> perfectDataCategoryEntityList) {
        this.perfectDataCategoryEntityList = perfectDataCategoryEntityList;
        notifyDataSetChanged();
    }


    class ViewHolder {
        TextView tv_perfectdata_category;
    }
}
