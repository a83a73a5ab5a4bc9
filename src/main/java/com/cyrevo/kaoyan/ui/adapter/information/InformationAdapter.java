/*
 * Backs a ListView with two kinds of rows, chosen per entity by its type string: news rows and
 * banner rows. getView gets the row kind first, then inflates or reuses the matching layout and
 * holder, then binds the entity. Tapping a banner opens a web view screen with its url and title,
 * or shows a toast when there is no url. Tapping a news row's category label posts the category
 * name on the default EventBus. setData and setHideType both change state and then trigger a full
 * redraw.
 */
package com.cyrevo.kaoyan.ui.adapter.information;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.InformationEntity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InformationAdapter extends BaseAdapter {
    /**
     * These values are returned by getItemViewType and must stay within 0 to getViewTypeCount() -
     * 1, as ListView requires.
     */
    public static final int TYPE_NEWS = 0;
    public static final int TYPE_IMAGES = 1;
    List<InformationEntity> informationEntityList;
    private Context mContext;
    /**
     * When set, the category label on news rows becomes INVISIBLE, which keeps its space in the
     * layout.
     */
    private boolean mHideType=false;

    public InformationAdapter(Context mContext, List<InformationEntity> informationEntityList) {
        this.mContext = mContext;
        this.informationEntityList = informationEntityList;
    }

    @Override
    public int getCount() {
        return informationEntityList.size();
    }

    @Override
    public Object getItem(int position) {
        return informationEntityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        InformationEntity informationEntity = informationEntityList.get(position);
        // A null or empty type counts as news, and so does "news". Any other value, for example
        // "pics", counts as a banner row.
        if (informationEntity.getType() == null || informationEntity.getType().equals("")) {
            return TYPE_NEWS;
        }
        if (informationEntity.getType().equals("news")) {
            return TYPE_NEWS;
        } else {
            return TYPE_IMAGES;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder newsItem = null;
        ViewHolder2 picsItem = null;
        // The type is fetched before using convertView. ListView hands back only views of the same
        // type, so the tag cast below matches the holder class.
        final int type = getItemViewType(position);
        if (convertView == null) {
            if (type == TYPE_NEWS) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_headline, parent, false);
                newsItem = new ViewHolder();
                newsItem.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                newsItem.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                // tv_course_type and tv_commend_type both resolve to R.id.tv_commend_type.
                // Visibility, text and the click listener therefore all act on one TextView.
                newsItem.tv_course_type = (TextView) convertView.findViewById(R.id.tv_commend_type);
                newsItem.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                newsItem.tv_comment = (TextView) convertView.findViewById(R.id.tv_comment);
                newsItem.tv_commend_type = (TextView) convertView.findViewById(R.id.tv_commend_type);
                newsItem.view_divider = (View) convertView.findViewById(R.id.view_divider);
                convertView.setTag(newsItem);
            } else if (type == TYPE_IMAGES) {
                picsItem = new ViewHolder2();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.view_information_banner, parent, false);
                picsItem.bannerView = (ImageView) convertView.findViewById(R.id.iv_banner);
                picsItem.titleView = (TextView) convertView.findViewById(R.id.tv_banner_title);
                convertView.setTag(picsItem);
            }
        } else {
            if (type == TYPE_NEWS) {
                newsItem = (ViewHolder) convertView.getTag();
            } else if (type == TYPE_IMAGES) {
                picsItem = (ViewHolder2) convertView.getTag();
            }
        }
        final InformationEntity informationEntity = informationEntityList.get(position);
        switch (type) {
            case TYPE_IMAGES:
                GlideUtils.display(mContext, informationEntity.getThumb(), picsItem.bannerView, R.drawable.news_baner_place, R.drawable.news_baner_place);
                picsItem.titleView.setText(informationEntity.getTitle());
                picsItem.bannerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        String url = informationEntity.getUrl();
                        String title=informationEntity.getTitle();
                        // An empty or null url shows a short "no link yet" toast instead of
                        // starting the activity.
                        if (!TextUtils.isEmpty(url)) {
                            Intent intent = new Intent(mContext, InformationWebViewAc.class);
                            intent.putExtra("url", url);
                            intent.putExtra("title", title);
                            mContext.startActivity(intent);
                        } else {
                            MToast.makeTextShort(mContext, "暂无跳转链接！").show();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case TYPE_NEWS:
                // mHideType is checked on every bind, so toggling it through setHideType updates
                // both fresh and recycled rows.
                if(mHideType) {
                    newsItem.tv_course_type.setVisibility(View.INVISIBLE);
                }else{
                    newsItem.tv_course_type.setVisibility(View.VISIBLE);
                }
                // The divider is hidden when the following row is a banner. For example, news at 0
                // and a banner at 1 gives isNextNews(0) true, so the divider under row 0 is
                // removed.
                if (isNextNews(position)) {
                    newsItem.view_divider.setVisibility(View.GONE);
                }
                newsItem.tv_title.setText(informationEntity.getTitle());
                newsItem.tv_course_type.setText(informationEntity.getCatname());
                // Appending "000" multiplies the numeric string by 1000 as text, so "1700" becomes
                // "1700000" before Util.formatDisplayTime sees it.
                newsItem.tv_time.setText(Util.formatDisplayTime(informationEntity.getInputtime() + "000"));
                GlideUtils.displaySmallPic(mContext, informationEntity.getThumb(), newsItem.iv_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
                newsItem.tv_comment.setText("评论 " + informationEntity.getComment_number());
                newsItem.tv_commend_type.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The category name goes out as a plain String event, so any subscriber to
                        // String events on the default bus receives it.
                        EventBus.getDefault().post(informationEntity.getCatname());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            default:
                break;
        }

        return convertView;
    }

    //下一条新闻的类型
    private boolean isNextNews(int position) {
        // Despite its name, this returns true when the next row is a banner (TYPE_IMAGES). The
        // last row has no successor and always gets false.
        int nextPosition = position + 1;
        if (nextPosition < getCount()) {
            return getItemViewType(nextPosition) == TYPE_IMAGES;
        }
        return false;
    }

    //更新页面数据
    public void setData(List<InformationEntity> mList) {
        // The list reference is replaced, not copied, and the notify call makes the ListView
        // request every row again.
        informationEntityList = mList;
        notifyDataSetChanged();
    }
    public void setHideType(boolean hideType){
        // The flag is stored before notifying so that the redraw reads the new value.
        this.mHideType=hideType;
        notifyDataSetChanged();
    }
    /**
     * Holder for news rows, stored as the tag of the headline layout.
     */
    class ViewHolder {
        ImageView iv_img;
        TextView tv_title;
        TextView tv_course_type;
        TextView tv_time;
        TextView tv_comment;
        TextView tv_commend_type;
        View view_divider;
    }

    /**
     * Holder for banner rows, stored as the tag of the banner layout.
     */
    class ViewHolder2 {
        ImageView bannerView;
        TextView titleView;
    }

}
