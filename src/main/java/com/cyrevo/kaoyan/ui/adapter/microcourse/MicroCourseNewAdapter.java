/*
 * Binds CatCourseData items into the same item_microcourse rows as the other micro-course adapter.
 * getView inflates a row only when none is recycled and caches its children in a ViewHolder tag.
 * It then fills the title, play count, likes, comment count and thumbnail from the item at the
 * position. setData replaces the whole list and triggers a redraw. getCount, getItem and getView
 * all read that one list.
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
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;

import java.util.List;

/**
 * 微课的Adapter
 */

public class MicroCourseNewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Shared by all getters and replaced, not merged, by setData.
     */
    List<CatCourseData> microCourseEntityList;
    public MicroCourseNewAdapter(Context context, List<CatCourseData> microCourseEntityList) {
        this.context=context;
        this.microCourseEntityList=microCourseEntityList;
    }
    /**
     * Leaves the list unset, so setData must supply one before getCount or getView runs.
     */
    public MicroCourseNewAdapter(Context context) {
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
        // Position is used as the id, so ids are only valid for the current list order.
        return position;
    }



    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // Without a recycled row, inflate once and store the looked-up children as the tag for
        // reuse.
        if(convertView==null){
            vh=new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_microcourse, parent, false);
            vh.ivPlay=(ImageView)convertView.findViewById(R.id.iv_item_microcourse_play);
            vh.iv_microcourse_img=(ImageView)convertView.findViewById(R.id.iv_microcourse_img);
            vh.tv_title=(TextView)convertView.findViewById(R.id.tv_mocro_title);
            vh.tv_views_number=(TextView)convertView.findViewById(R.id.tv_micro_views_number);
            vh.tv_good_number=(TextView)convertView.findViewById(R.id.tv_good_number);
            // The comment count is bound to tv_comment_count, a different view id from the
            // tv_comment used by the other micro-course adapter.
            vh.tv_comment_count =(TextView)convertView.findViewById(R.id.tv_comment_count);
            vh.tv_duration=(TextView)convertView.findViewById(R.id.tv_duration);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        CatCourseData microCourseEntity= microCourseEntityList.get(position);
        // The play icon is hidden on every bind regardless of the layout default.
        vh.ivPlay.setVisibility(View.GONE);
        vh.tv_views_number.setText("播放"+microCourseEntity.getViews()+"次");
        vh.tv_title.setText(microCourseEntity.getTitle());
        vh.tv_good_number.setText(""+microCourseEntity.getGood());
        // Empty-string concatenation turns the count into text, e.g. a comment count of 7 shows
        // "7".
        vh.tv_comment_count.setText(""+microCourseEntity.getCommentcount());
        GlideUtils.display(context,microCourseEntity.getThumb(), vh.iv_microcourse_img,
                R.drawable.big_tiny_course_cover, R.drawable.big_tiny_course_cover);
        return convertView;

    }
    public void setData(List<CatCourseData> microCourseEntityList){
        this.microCourseEntityList=microCourseEntityList;
        notifyDataSetChanged();
    }
    class ViewHolder{
        private ImageView ivPlay,iv_microcourse_img;
        private TextView tv_title,tv_views_number,tv_good_number,tv_comment_count,tv_duration;
    }
}
