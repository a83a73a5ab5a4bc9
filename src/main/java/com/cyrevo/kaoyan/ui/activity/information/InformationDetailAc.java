/*
 * Shows one article's detail screen. initData reads the article and category ids from the
 * launching Intent and asks the presenter for the article and for its collection state; the
 * presenter answers through the IInformationDetailView callbacks. onDetailSuccess turns the reply
 * into an InformationDetailEntity, builds a header with title, time, praise count, keyword chips
 * and an HTML WebView, then appends one row per related article to view_layout. Praise, collection
 * and share actions go back through the presenter or a share dialog, and mIsCollection holds the
 * collection state between the first check and each toggle.
 */
package com.cyrevo.kaoyan.ui.activity.information;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.umeng.socialize.UMShareAPI;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.CheckedRelativeLayout;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.dialog.ShareDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.information.InformationAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.CommentRefresh;
import com.cyrevo.network_mvp.childmvp.model.InformationDetailEntity;
import com.cyrevo.network_mvp.childmvp.model.InformationEntity;
import com.cyrevo.network_mvp.childmvp.presenter.InformationDetailPresenter;
import com.cyrevo.network_mvp.childmvp.view.IInformationDetailView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class InformationDetailAc extends BaseActivity<InformationDetailPresenter> implements IInformationDetailView, OnLoadMoreListener, View.OnClickListener {

    /**
     * Related articles shown under the header; it starts empty and is replaced only when the
     * detail reply carries a non-null list.
     */
    private List<InformationEntity> informationEntityList = new ArrayList<>();

    /**
     * Bundle keys for the article id and category id, used both when this screen is opened and
     * when a related row opens another instance of it.
     */
    public static String ArticlesId = "aid";
    public static String CategoryId = "catsid";

    @BindView(R.id.view_layout)
    LinearLayout view_layout;

    @BindView(R.id.et_title_commentlist_bottom)
    TextView et_title_commentlist_bottom;


    @BindView(R.id.refresh_view)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.iv_title_commentlist_my)
    ImageView iv_title_commentlist_my;

    @BindView(R.id.custom_tool_bar)
    CustomToolBar customToolBar;

    @BindView(R.id.iv_title_collection_my)
    ImageView iv_title_collection_my;

    private ShareDialog mShareDialog;


    private AgentWeb mAgentWeb;
    private String aid;
    private String catsid;
    private String code;

    private int curPageNo = 1;
    private InformationAdapter mInformationAdapter;

    /**
     * True when the article is already collected; set by the collection check callbacks and
     * flipped in onSuccess after each toggle request.
     */
    private boolean mIsCollection = false;

    @Override
    protected InformationDetailPresenter createPresenter() {
        return new InformationDetailPresenter(this);
    }

    private Bundle mBundle;

    InformationDetailEntity informationDetailEntity;//全局对象

    /**
     * Both views live in the header and are assigned only in setHeadView, so they stay null until
     * the detail reply has arrived.
     */
    CheckedRelativeLayout ll_layout_info_dislike;
    WebView wv_article_content;

    //评论数据
    private long mCyTopicId;
    private String mCyTopicSourceId;
    private String mCyopicTitle;
    private Animation animation;

    @Override
    public void initView() {
        super.initView();
        // Registration here is paired with the unregister in onDestroy; without it the @Subscribe
        // method below would receive no events.
        EventBus.getDefault().register(this);

        // Loaded once and reused by every praise success to animate the "+1" label.
        animation = AnimationUtils.loadAnimation(this, R.anim.add_score_anim);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshComment(CommentRefresh commentRefresh) {
        commentRefresh.isRefresh();
    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();

        // Without extras no request is sent, so the screen stays empty and share does nothing.
        if (mBundle != null) {
            aid = mBundle.getString(ArticlesId);
            catsid = mBundle.getString(CategoryId);
            code = UserSPF.getInstance().getCurrentCityCode();
            // The current city code from user preferences is sent with the ids as a third
            // parameter of the detail request.
            mPresenter.getInformationDetail(aid, catsid, code);

            // Starts the collection check; its answer arrives in onCanCollection or
            // onCannotCollection and sets the initial icon state.
            mPresenter.isInformationCollection(aid, "0");
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Load-more is switched off at start, and the listener is only registered.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        iv_title_commentlist_my.setOnClickListener(this);
        iv_title_collection_my.setOnClickListener(this);
        et_title_commentlist_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // The toolbar's right image and the comment-list icon (see onClick) both open the same
        // share dialog.
        customToolBar.setRightImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share();
            }
        });

    }

    /**
     * 分享
     */
    private void share() {

        // Sharing needs the loaded article for its URL, title and thumbnail, so taps before the
        // detail reply do nothing.
        if (informationDetailEntity != null) {
            // The dialog is created on first use and reused afterwards; the show check avoids
            // showing it twice.
            if (mShareDialog == null) {
                mShareDialog = new ShareDialog(this);
            }
            mShareDialog.setShareInfo(informationDetailEntity.getUrl(), informationDetailEntity.getTitle(),
                    informationDetailEntity.getThumb(), " ");
            if (!mShareDialog.isShowing()) {
                mShareDialog.show();
            }
        }
    }

    @Override
    public void onDetailSuccess(Object result) {

        // The presenter hands back an untyped object, so it is written out as JSON and read back
        // as a typed list, the TypeToken keeping the element type.
        Gson gson = new Gson();
        // 先序列化为 JSON，再按列表类型解析
        String json = gson.toJson(result);
        Type listType = new TypeToken<List<InformationDetailEntity>>() {
        }.getType();
        List<InformationDetailEntity> informationDetailEntityList = gson.fromJson(json, listType);
        // Only the first element is used; the reply must hold at least one entry or get(0) throws.
        informationDetailEntity = informationDetailEntityList.get(0);
        setHeadView(informationDetailEntity);
        if (informationDetailEntity.getRelate_articles() != null) {
            informationEntityList = informationDetailEntity.getRelate_articles();
        }

        // Rows are added after the header, so related articles appear below the article body in
        // view_layout.
        initRecommendData(informationEntityList);

        mCyopicTitle = informationDetailEntity.getTitle();
    }

    @Override
    public void onPraiseSuccess(Object result, TextView view, TextView tv_praise_add) {

        // The "+1" label is shown, animated, then hidden again by the delayed task 1000 ms later.
        tv_praise_add.setVisibility(View.VISIBLE);
        tv_praise_add.startAnimation(animation);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时1000ms执行的code
                tv_praise_add.setVisibility(View.GONE);
            }
        }, 1000);

        // The counter shows the stored count plus one, e.g. a stored 41 displays "42"; the stored
        // value itself is not changed, and the selected state makes later taps show the "already
        // liked" toast.
        ll_layout_info_dislike.setChecked(true);
        view.setSelected(true);
        view.setText("" + (informationDetailEntity.getPraise_number() + 1));
        MToast.makeTextShort(this, "点赞成功！").show();
    }

    @Override
    public void onCanCollection(Object result) {
        // The server says the article can still be collected, so it is not collected yet.
        mIsCollection = false;
        iv_title_collection_my.setSelected(false);

    }

    @Override
    public void onCannotCollection(Object result) {
        // The server says it cannot be collected, meaning it already is.
        mIsCollection = true;
        iv_title_collection_my.setSelected(true);

    }

    @Override
    public void onSuccess(Object result) {
        // The same request toggles both ways, so the message and new state depend on the state
        // before the request: true turns into "uncollected", false into "collected".
        if (mIsCollection) {
            MToast.makeTextShort(this, "已取消收藏！").show();
            mIsCollection = false;
            iv_title_collection_my.setSelected(false);

        } else {
            MToast.makeTextShort(this, "收藏成功！").show();
            mIsCollection = true;
            iv_title_collection_my.setSelected(true);

        }
    }

    private void initRecommendData(List<InformationEntity> informationEntityList) {

        // One item_headline view is inflated and filled per related article and appended to
        // view_layout in list order.
        for (int i = 0; i < informationEntityList.size(); i++) {
            // 动态加入布局
            View itemView = getLayoutInflater().inflate(R.layout.item_headline, null);
            LinearLayout item_layout = (LinearLayout) itemView.findViewById(R.id.item_layout);
            ImageView iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            TextView tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            TextView tv_commend_type = (TextView) itemView.findViewById(R.id.tv_commend_type);
            TextView tv_time = (TextView) itemView.findViewById(R.id.tv_time);

            //取得相应位置
            InformationEntity informationEntity = informationEntityList.get(i);

            tv_title.setText(informationEntity.getTitle());
            tv_commend_type.setText(informationEntity.getCatname());
            // Appending "000" multiplies the input time by 1000, e.g. 1600000000 becomes
            // "1600000000000" before formatting.
            tv_time.setText(Util.formatDisplayTime(informationEntity.getInputtime() + "000"));

            GlideUtils.display(this, informationEntity.getThumb(), iv_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);


            view_layout.addView(itemView);

            // The click opens a new instance of this screen for the related article, passing its
            // id and category id under the same keys read in initData.
            item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(InformationDetailAc.this, InformationDetailAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(ArticlesId, informationEntity.getId());
                    bundle.putString(CategoryId, informationEntity.getCatsid());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }


    @Override
    protected void onResume() {
        // This and the other lifecycle overrides at the end wrap the super call with begin and end
        // calls of the performance tracing library.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Inflates the header, fills it from the entity, keeps the praise and WebView references in
     * fields, then appends it to view_layout; it runs before initRecommendData so the header comes
     * first.
     */
    private void setHeadView(InformationDetailEntity informationDetailEntity) {

        // 动态加入布局
        //通过布局文件生成一个view
        View headView = getLayoutInflater().inflate(R.layout.view_information_detail_header, null);

        //找到对应的控件
        LinearLayout recommend_title_layout = headView.findViewById(R.id.recommend_title_layout);
        TextView tv_article_name = headView.findViewById(R.id.tv_article_name);
        TextView tv_info_dislike = headView.findViewById(R.id.tv_info_dislike);
        TextView tv_article_inputtime = headView.findViewById(R.id.tv_article_inputtime);
        TextView tv_recommend_title = headView.findViewById(R.id.tv_recommend_title);
        TextView tv_praise_add = headView.findViewById(R.id.tv_praise_add);
        TextView tv_article_catname = headView.findViewById(R.id.tv_article_catname);
        ll_layout_info_dislike = headView.findViewById(R.id.ll_layout_info_dislike);
        wv_article_content = headView.findViewById(R.id.wv_article_content);

        tv_recommend_title.setText("相关推荐");

        // The "related" heading is shown only when the list is non-null and non-empty.
        if (informationDetailEntity.getRelate_articles() != null && informationDetailEntity.getRelate_articles().size() > 0) {
            recommend_title_layout.setVisibility(View.VISIBLE);
        } else {
            recommend_title_layout.setVisibility(View.GONE);
        }

        // Each "<img" gets an inline style that caps images to the WebView width, e.g. "<img
        // src=a>" becomes "<img style='max-width:100%;height:auto;' src=a>".
        String content = informationDetailEntity.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");

        // Timers are resumed before loading; the HTML is loaded with no base URL, as UTF-8
        // text/html.
        wv_article_content.resumeTimers();
        wv_article_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        tv_article_catname.setText(informationDetailEntity.getCatname());
        // The same "000" suffix is used as for related rows, then formatted with the full
        // date-time pattern.
        tv_article_inputtime.setText(Util.parseTime(informationDetailEntity.getInputtime() + "000", "yyyy-MM-dd HH:mm:ss"));
        tv_info_dislike.setText("" + informationDetailEntity.getPraise_number());
        tv_article_name.setText(informationDetailEntity.getTitle());

        initKeyWords(headView, informationDetailEntity);

        //添加headView视图
        view_layout.addView(headView);

        ll_layout_info_dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected state on the counter marks an earlier successful praise, so a
                // second tap shows a toast instead of sending another request.
                if (tv_info_dislike.isSelected()) {
                    MToast.makeTextShort(getCurrentActivity(), "已赞过！").show();
                } else {
                    mPresenter.requestPraise(aid, "1", tv_info_dislike, tv_praise_add);
                }
            }
        });
    }

    private void initKeyWords(View headView, InformationDetailEntity informationDetailEntity) {

        // The keyword container is set to wrap rows, left-aligned and vertically centred, and
        // cleared before chips are added.
        FlexboxLayout mFlexboxLayout = (FlexboxLayout) headView.findViewById(R.id.flexbox_layout);
        mFlexboxLayout.setFlexDirection(FlexDirection.ROW);
        mFlexboxLayout.setFlexWrap(FlexWrap.WRAP);
        mFlexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        mFlexboxLayout.setAlignItems(AlignItems.CENTER);
        mFlexboxLayout.setAlignContent(AlignContent.CENTER);
        mFlexboxLayout.removeAllViews();

        final String[] keywords = Util.getKeyWords(informationDetailEntity.getKeywords());

        // A keyword text that yields a single empty entry gets no chips.
        if (keywords != null && keywords.length == 1 && keywords[0].isEmpty()) {
            return;
        }

        for (int i = 0; i < keywords.length; i++) {
            View view = LayoutInflater.from(InformationDetailAc.this).inflate(R.layout.layout_keywords_textview, null);
            final TextView textView = (TextView) view.findViewById(R.id.tv_keyword);
            textView.setText(keywords[i].toString());

            // Each chip wraps its text width and has a fixed height from the dim56 resource.
            mFlexboxLayout.addView(view, new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dim56)));

            // The index is copied into a final local so the click listener can read its keyword,
            // which is passed as the "keywords" extra to the search screen.
            final int finalI = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(InformationDetailAc.this, InformationSearchAc.class);
                    mIntent.putExtra("keywords", keywords[finalI].toString());
                    startActivity(mIntent);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_collection_my:

                // The same call toggles collection both ways; onSuccess decides the new state from
                // mIsCollection.
                mPresenter.requestCollection(aid, "0");
                break;
            case R.id.iv_title_commentlist_my:
                share();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are passed to the share library so it can finish its flows; super is not called.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        curPageNo = curPageNo + 1;
    }

    /**
     * Stops whichever of the refresh and load-more indicators is active.
     */
    private void setSwipeToLoadState() {
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_new_informationdetail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from EventBus; the WebView is destroyed only when the header was built,
        // since it stays null otherwise.
        EventBus.getDefault().unregister(this);

        if (wv_article_content!=null){
            wv_article_content.destroy();
        }

    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }


    @Override
    public void onStart() {
        // The state monitor is notified before super in both onStart and onStop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();

    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }


}
