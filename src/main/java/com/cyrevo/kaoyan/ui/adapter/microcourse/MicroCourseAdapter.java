/*
 * Binds a list of MicroCourseEntity items into item_microcourse rows for a list view. getView
 * inflates a row only when no recycled one is offered and caches its child views in a ViewHolder
 * stored as the row's tag. Every call then refills those views from the item at the given
 * position. setData swaps in a new list and asks the list view to redraw. getCount, getItem and
 * getView all read that same list, so a list must be present before the adapter is shown.
 */
package com.cyrevo.kaoyan.ui.adapter.microcourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.MicroCourseEntity;

import java.util.List;

/**
 * 微课的Adapter
 */

public class MicroCourseAdapter extends BaseAdapter {
    private Context context;
    /**
     * Read by every getter and replaced wholesale by setData rather than merged or copied.
     */
    List<MicroCourseEntity> microCourseEntityList;
    public MicroCourseAdapter(Context context, List<MicroCourseEntity> microCourseEntityList) {
        this.context=context;
        this.microCourseEntityList=microCourseEntityList;
    }
    /**
     * Leaves the list unset, so setData has to supply one before getCount or getView is called.
     */
    public MicroCourseAdapter(Context context) {
        this.context=context;
    }

    @Override
    public int getCount() {
        return microCourseEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return microCourseEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setData changes the order or size
        // of the list.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // A null convertView means there is no recycled row: inflate one, look up its children
        // once and keep them in the tag so later binds skip findViewById.
        if(convertView==null){
            vh=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_microcourse, parent, false);
            vh.ivPlay=(ImageView)convertView.findViewById(R.id.iv_item_microcourse_play);
            vh.iv_microcourse_img=(ImageView)convertView.findViewById(R.id.iv_microcourse_img);
            vh.tv_title=(TextView)convertView.findViewById(R.id.tv_mocro_title);
            vh.tv_views_number=(TextView)convertView.findViewById(R.id.tv_micro_views_number);
            vh.tv_good_number=(TextView)convertView.findViewById(R.id.tv_good_number);
            vh.tv_comment=(TextView)convertView.findViewById(R.id.tv_comment);
            vh.tv_duration=(TextView)convertView.findViewById(R.id.tv_duration);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        MicroCourseEntity microCourseEntity= microCourseEntityList.get(position);
        // The play icon is hidden on every bind, whatever the layout declares.
        vh.ivPlay.setVisibility(View.GONE);
        // The play count is wrapped in text, e.g. a views value of 120 shows "播放120次".
        vh.tv_views_number.setText("播放"+microCourseEntity.getViews()+"次");
        vh.tv_title.setText(microCourseEntity.getTitle());
        // Prefixing an empty string turns the like count into a String before it is shown.
        vh.tv_good_number.setText(""+microCourseEntity.getGood());
        // The same cover drawable is passed for both drawable arguments of GlideUtils.display.
        GlideUtils.display(context,microCourseEntity.getThumb(), vh.iv_microcourse_img,
                R.drawable.big_tiny_course_cover, R.drawable.big_tiny_course_cover);
        vh.tv_comment.setText("评论 "+microCourseEntity.getComment_number());
        vh.tv_duration.setText(microCourseEntity.getDuration());
        return convertView;

    }
    public void setData(List<MicroCourseEntity> microCourseEntityList){
        this.microCourseEntityList=microCourseEntityList;
        notifyDataSetChanged();
    }
    class ViewHolder{
        private ImageView ivPlay,iv_microcourse_img;
        private TextView tv_title,tv_views_number,tv_good_number,tv_comment,tv_duration;
    }
}
