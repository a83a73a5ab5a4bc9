/*
 * Lists message entries with a swipe-to-delete menu on Android's BaseAdapter. getView reuses rows
 * through a tagged ViewHolder and shows an unread dot, a tag-stripped text preview and the time.
 * Tapping the content opens NewsDetailActivity with the message's id, type id, position and read
 * flag. Tapping delete passes the position and id to the registered OnDeleteNewsListener and then
 * resets the swipe menu. setData swaps the list and redraws, and a null list yields an empty view.
 */
package com.cyrevo.kaoyan.ui.adapter.my;

import android.content.Context;
import android.content.Intent;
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
import com.cyrevo.kaoyan.ui.activity.myself.news.NewsDetailActivity;
import com.cyrevo.network_mvp.childmvp.model.NewsEntity;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater layoutInflater;
    private List<NewsEntity> mNewsList;

    public NewsAdapter(Context context, List<NewsEntity> newsEntities) {
        this.mContext = context;
        this.mNewsList = newsEntities;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setData(List<NewsEntity> newsEntities) {
        this.mNewsList = newsEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before data arrives.
        return mNewsList == null ? 0 : mNewsList.size();
    }

    @Override
    public Object getItem(int position) {
        return mNewsList == null ? null : mNewsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position serves as the id. The value is 0 only when no list is set.
        return mNewsList == null ? 0 : position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // With no recycled row, inflate item_news once and keep the found children in the tag for
        // later binds.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = layoutInflater.inflate(R.layout.item_news, parent, false);
            viewHolder.swipeMenuLayout = (EasySwipeMenuLayout) convertView.findViewById(R.id.swipe_menu_layout);//item
            viewHolder.container = (LinearLayout) convertView.findViewById(R.id.content);//内容
            viewHolder.redDot = (TextView) convertView.findViewById(R.id.tv_red_dot);
            viewHolder.newsContent = (TextView) convertView.findViewById(R.id.tv_news_content); // 消息内容
            viewHolder.newsDate = (TextView) convertView.findViewById(R.id.tv_news_date); //消息时间
            viewHolder.deleteBtn = (TextView) convertView.findViewById(R.id.tv_delete);//右侧删除按钮
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final NewsEntity newsEntity = (NewsEntity) getItem(position);
        int isRead = newsEntity.getIs_read();
        // Only 0 and 1 are handled, so any other value leaves the dot as the recycled row last had
        // it.
        if (isRead == 0) {
            viewHolder.redDot.setVisibility(View.VISIBLE);
        } else if (1 == isRead) {
            viewHolder.redDot.setVisibility(View.GONE);
        }

        // The regex removes each <img ...> tag before HTML parsing, and null or empty content
        // becomes an empty string. For example, "Hi<img src=x>there" becomes "Hithere".
        String content = !TextUtils.isEmpty(newsEntity.getContent()) ? newsEntity.getContent().replaceAll("<img[^\\>]+\\>", ""):"";
        // Concatenating the parsed HTML with the leading spaces turns it into a plain String, so
        // only its text is shown, indented by those spaces.
        viewHolder.newsContent.setText( "       "+Html.fromHtml(content));
        viewHolder.newsDate.setText(newsEntity.getInputtime());
        // A final copy is needed because the anonymous delete listener cannot capture the
        // non-final viewHolder local.
        final ViewHolder finalViewHolder = viewHolder;
        // Rebound on each call so the tap uses this row's current entity and position.
        viewHolder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("news_id", newsEntity.getId());
                intent.putExtra("news_type_id", newsEntity.getTypeid());
                intent.putExtra("news_position", position);
                intent.putExtra("news_is_read", newsEntity.getIs_read());
                mContext.startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        viewHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Without a listener the tap does nothing. With one, the delete is reported first
                // and the swipe menu is reset afterwards.
                if(mListener!=null){
                    mListener.delete(position,newsEntity.getId());
                    finalViewHolder.swipeMenuLayout.resetStatus();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        return convertView;
    }

    /**
     * Holds the children found once per inflated row and is stored as that row's tag.
     */
    static class ViewHolder {
        EasySwipeMenuLayout swipeMenuLayout;
        LinearLayout container;
        TextView redDot;
        TextView newsContent;
        TextView newsDate;
        TextView deleteBtn;
    }


    /**
     * Only one listener is kept, and setting another replaces it.
     */
    private OnDeleteNewsListener mListener;

    public void setOnDeleteNewsListener(OnDeleteNewsListener listener){
        this.mListener = listener;
    }

    public interface OnDeleteNewsListener{
        /**
         * position is the row index captured at bind time, and news_id is the entity's id.
         */
        void delete(int position,String news_id);
    }

}
