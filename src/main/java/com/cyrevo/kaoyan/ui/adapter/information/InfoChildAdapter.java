/*
 * Fills a generic project adapter's rows with info items. The base class holds the data and the
 * row layout, and this subclass only supplies operation. For each row, operation writes the
 * formatted read count, the input time and the title through the holder's text helper, then loads
 * the thumbnail into the image view.
 */
package com.cyrevo.kaoyan.ui.adapter.information;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseAdapter;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;

import java.util.List;

public class InfoChildAdapter extends BaseAdapter<InfoEntity.InfoChildren> {

    public InfoChildAdapter(Context mContext, int mViewResLayout) {
        super(mContext, mViewResLayout);
    }
    public InfoChildAdapter(List<InfoEntity.InfoChildren> mData, Context mContext, int mViewResLayout) {
        super(mData, mContext, mViewResLayout);
    }

    @Override
    public InfoEntity.InfoChildren getItem(int position) {
        // This narrows the base class's return value to the element type so callers need no cast.
        return (InfoEntity.InfoChildren) super.getItem(position);
    }

    @Override
    public void operation(ViewGroup convertView, ViewHolder vh, InfoEntity.InfoChildren infoDetailEntity, int position) {
        vh.setText(R.id.tv_read, Tools.displayReadCount(infoDetailEntity.getClick_nums()));
        vh.setText(R.id.tv_time, infoDetailEntity.getInputtime());
        vh.setText(R.id.tv_title, infoDetailEntity.getTitle());

        // The view found under this id is cast to ImageView, so the layout passed to the
        // constructor must hold an ImageView with that id.
        GlideUtils.display(mContext, infoDetailEntity.getThumb(), (ImageView) vh.findViewById(R.id.iv_infofragment_listitem_img), R.drawable.middle_live_pic, R.drawable.middle_live_pic);
    }
}
