/*
 * Feeds a ListView-style widget with one thumbnail and name per hot-special entity. It uses the
 * convertView/ViewHolder tag pattern so that recycled rows skip the view lookups. setData swaps
 * the backing list and asks the widget to redraw.
 */
package com.cyrevo.kaoyan.ui.adapter.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.HotSpecialEntity;

import java.util.List;

public class HotSpecialAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept by reference. getCount and getView read it directly, so it must be non-null
     * and must not shrink without a call to setData.
     */
    List<HotSpecialEntity> mHotSpecialEntityList;

    public HotSpecialAdapter(Context mContext, List<HotSpecialEntity> mHotSpecialEntitys) {
        this.mContext = mContext;
        this.mHotSpecialEntityList = mHotSpecialEntitys;
    }

    @Override
    public int getCount() {
        return mHotSpecialEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return mHotSpecialEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position is used as the id. Ids are therefore not stable when the list contents
        // change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Only a fresh row is inflated and has its views looked up. The holder is then stored as
        // the view's tag, so that a recycled row can fetch it cheaply in the else branch.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hotspecial, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_hotspecial_img = (ImageView) convertView.findViewById(R.id.iv_hotspecial_img);
            viewHolder.tv_hotspecial_title = (TextView) convertView.findViewById(R.id.tv_hotspecial_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        HotSpecialEntity hotSpecialEntity = mHotSpecialEntityList.get(position);
        // Binding runs on both fresh and recycled rows, so every row is overwritten with the
        // current entity's image and name.
        GlideUtils.display(mContext, hotSpecialEntity.getThumb(), viewHolder.iv_hotspecial_img, R.drawable.big_hot_special_place, R.drawable.big_hot_special_place);
        viewHolder.tv_hotspecial_title.setText(hotSpecialEntity.getName());
        return convertView;
    }

    class ViewHolder {
        ImageView iv_hotspecial_img;
        TextView tv_hotspecial_title;
    }

    /**
     * This replaces the reference and notifies observers, so the widget asks for the count and
     * rows again.
     */
    public void setData(List<HotSpecialEntity> hotSpecialEntityList) {
        mHotSpecialEntityList = hotSpecialEntityList;
        notifyDataSetChanged();
    }

}
