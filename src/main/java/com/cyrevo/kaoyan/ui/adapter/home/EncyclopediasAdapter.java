/*
 * Lists prep-wiki sections in a ListView-style BaseAdapter: each row shows a section title with
 * its time and a vertical stack of child entries, each with an image and a title. getView reuses
 * rows through a tagged ViewHolder, and initChildView rebuilds the child stack on every bind.
 * Tapping a child opens InformationWebViewAc with that child's url and title, and setData replaces
 * the list and requests a refresh.
 */
package com.cyrevo.kaoyan.ui.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;
import com.cyrevo.network_mvp.childmvp.model.EncyclopediasEntity;

import java.util.List;

/**
 * 备考百科
 */
public class EncyclopediasAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Package-private and shared by reference with the caller; getCount reads its size directly,
     * so it must be non-null before the adapter is attached.
     */
    List<EncyclopediasEntity> encyclopediasEntityList;

    public EncyclopediasAdapter(Context context, List<EncyclopediasEntity> encyclopediasEntitys) {
        this.mContext = context;
        this.encyclopediasEntityList = encyclopediasEntitys;
    }

    @Override
    public int getCount() {
        return encyclopediasEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return encyclopediasEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // The first use of a row inflates the layout and caches its views in the tag; recycled
        // rows pull the cached holder back out instead of looking the views up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_kaoyan_encyclopedias, parent, false);
            holder = new ViewHolder();
            holder.tv_encyclopedias_title = (TextView) convertView.findViewById(R.id.tv_encyclopedias_title);
            holder.encyclopedias_content_layout = (LinearLayout) convertView.findViewById(R.id.encyclopedias_content_layout);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        EncyclopediasEntity encyclopediasEntity = encyclopediasEntityList.get(position);
        // Title and time are joined as title(time), so A and B give A(B).
        holder.tv_encyclopedias_title.setText(encyclopediasEntity.getTitle() + "(" + encyclopediasEntity.getTime() + ")");

        initChildView(holder.encyclopedias_content_layout, encyclopediasEntity.getList());


        return convertView;
    }

    private void initChildView(LinearLayout encyclopedias_content_layout, List<EncyclopediasEntity.EncyclopediasChild> list) {
        // Recycled rows still carry the previous section's children, so they are cleared before
        // this section's children are added.
        encyclopedias_content_layout.removeAllViews();
        for (final EncyclopediasEntity.EncyclopediasChild encyclopediasChild : list) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_kaoyan_encyclopedias_textview, null);
            LinearLayout ll_item_baike_layout = (LinearLayout) inflate.findViewById(R.id.ll_item_baike_layout);
            TextView tv_child_title = (TextView) inflate.findViewById(R.id.tv_child_title);
            ImageView iv_child_img = (ImageView) inflate.findViewById(R.id.iv_child_img);
            // ready_nous serves as both the placeholder and the error image.
            GlideUtils.display(mContext, encyclopediasChild.getImg(), iv_child_img, R.drawable.ready_nous, R.drawable.ready_nous);

            tv_child_title.setText(encyclopediasChild.getTitle());
            encyclopedias_content_layout.addView(inflate);
            ll_item_baike_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the whole handler for the NBS
                    // instrumentation agent.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(mContext, InformationWebViewAc.class);
                    // The web view activity receives the page through the url and title extras.
                    intent.putExtra("url", encyclopediasChild.getUrl());
                    intent.putExtra("title",encyclopediasChild.getTitle());
                    mContext.startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public void setData(List<EncyclopediasEntity> encyclopediasEntitys) {
        this.encyclopediasEntityList = encyclopediasEntitys;
        notifyDataSetChanged();
    }

    class ViewHolder {
        LinearLayout encyclopedias_content_layout;
        TextView tv_encyclopedias_title;
        ImageView iv_child_img;
    }
}
