/*
 * Lists course announcements in the same item_news row layout as the message list. The right-hand
 * action column is hidden, so rows offer no delete. getView reuses rows via a tagged ViewHolder
 * and shows an unread dot driven by the entity's status, a tag-stripped text preview and the
 * message time. Tapping a row opens NewsCourseDetailActivity with the whole AnnouceEntity passed
 * as a serializable extra, plus its position. setData swaps the list and redraws, and a null list
 * gives zero rows.
 */
package com.cyrevo.kaoyan.ui.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsCourseDetailActivity;
import com.cyrevo.network_mvp.childmvp.model.AnnouceEntity;

import java.util.List;

public class NewsCourseAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<AnnouceEntity> mNewsList;

    public NewsCourseAdapter(Context context, List<AnnouceEntity> newsEntities) {
        this.mContext = context;
        this.mNewsList = newsEntities;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<AnnouceEntity> newsEntities) {
        this.mNewsList = newsEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can exist before data is loaded.
        return mNewsList == null ? 0 : mNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsList == null ? null : mNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id, or 0 when no list is set.
        return mNewsList == null ? 0 : position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // With no recycled row, inflate once and store the children in the tag so later binds
        // reuse them.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_news, parent, false);
            viewHolder.swipeMenuLayout = (EasySwipeMenuLayout) convertView.findViewById(R.id.swipe_menu_layout);//item
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.content);//内容
            viewHolder.redDot = (TextView) convertView.findViewById(R.id.tv_red_dot);
            viewHolder.newsContent = (TextView) convertView.findViewById(R.id.tv_news_content); // 消息内容
            viewHolder.newsDate = (TextView) convertView.findViewById(R.id.tv_news_date); //消息时间
            viewHolder.deleteBtn = (TextView) convertView.findViewById(R.id.tv_delete);//右侧删除按钮
            // The right column is looked up here so each bind can hide it.
            viewHolder.right = (LinearLayout) convertView.findViewById(R.id.right);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final AnnouceEntity newsEntity = (AnnouceEntity) getItem(position);
        int isRead = newsEntity.getStatus();
        // Status 0 shows the dot and 1 hides it. Any other value leaves the recycled row's
        // previous state.
        if (isRead == 0) {
            viewHolder.redDot.setVisibility(View.VISIBLE);
        } else if (1 == isRead) {
            viewHolder.redDot.setVisibility(View.GONE);
        }

        // Each <img ...> tag is stripped before HTML parsing, e.g. "A<img src=x>B" becomes "AB",
        // and null or empty content becomes an empty string.
        String content = !TextUtils.isEmpty(newsEntity.getContent()) ? newsEntity.getContent().replaceAll("<img[^\\>]+\\>", ""):"";
        // Concatenation turns the parsed HTML into a plain String, shown after the leading spaces.
        viewHolder.newsContent.setText( "       "+Html.fromHtml(content));
        viewHolder.newsDate.setText(newsEntity.getMsgTime());

        //隐藏操作列
        viewHolder.right.setVisibility(View.GONE);

        // Set on every bind so the intent carries this row's entity and position.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(mContext, NewsCourseDetailActivity.class);
                Bundle bundle = new Bundle();
                // putSerializable requires AnnouceEntity to be Serializable, and the detail screen
                // receives the entity through the bundle rather than this list's reference.
                bundle.putSerializable("course_news_object", newsEntity);
                intent.putExtra("news_position", position);
                // putExtras merges the bundle into the intent alongside the position extra set
                // just before.
                intent.putExtras(bundle);
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Holds the children found once per inflated row, including the right column that is hidden on
     * each bind.
     */
    static class ViewHolder {
        EasySwipeMenuLayout swipeMenuLayout;
        LinearLayout container;
        TextView redDot;
        TextView newsContent;
        TextView newsDate;
        TextView deleteBtn;
        LinearLayout right;
    }

}
