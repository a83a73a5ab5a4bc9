package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.network_mvp.childmvp.model.EBNewsIsRead;
import com.cyrevo.network_mvp.childmvp.model.NewsDetailEntity;
import com.cyrevo.network_mvp.childmvp.presenter.NewsDetailPresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsDetailView;

import org.greenrobot.eventbus.EventBus;

/**
 * @description：消息详情
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.title)
    CustomToolBar title;
    @BindView(R.id.tv_article_name)
    TextView tvArticleName;
    @BindView(R.id.tv_article_catname)
    TextView tvArticleCatname;
    @BindView(R.id.tv_article_inputtime)
    TextView tvArticleInputtime;
    @BindView(R.id.wv_article_content)
    WebView wvArticleContent;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.rl_article_without_ad)
    LinearLayout rlArticleWithoutAd;

    private String newsId;         //新闻id
    private String newsTypeId;     //新闻类型id
    private int position;
    private int newsIsRead;       //新闻是否已读

    @Override
    public void initData() {
        super.initData();
        //接收传递过来的数据
        Intent intent = getIntent();
        // Without an intent no request is made and the views stay empty.
        if (null != intent) {
            newsId = intent.getStringExtra("news_id");
            newsTypeId = intent.getStringExtra("news_type_id");
            // Defaults to 0; it is sent back in EBNewsIsRead so the list can update that row.
            position = intent.getIntExtra("news_position", 0);
            newsIsRead = intent.getIntExtra("news_is_read", 0);
            // A missing "news_is_read" extra reads as 0, so the message is treated as unread and
            // marked read on the server.
            if (0 == newsIsRead) {
                mPresenter.newsIsRead(newsId, newsTypeId);
            }
            // The detail is fetched whether or not the read call was made.
            mPresenter.getNewsDetail(newsId);
        }
    }

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void getNewsDetailSuccess(Object result) {
        // The presenter hands back an untyped object; serialising it to JSON and parsing it again
        // turns it into a NewsDetailEntity.
        Gson gson = new Gson();
        NewsDetailEntity newsEntity = (NewsDetailEntity) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), NewsDetailEntity.class);
        LJPLog.i("lg", "消息详情：" + newsEntity);
        if (null != newsEntity) {
            setNewsDetailContent(newsEntity);
        }
    }

    @Override
    public void newsIsReadSuccess(Object result) {
        // Tells listeners which list position is now read; the position comes from the intent
        // extra.
        EventBus.getDefault().post(new EBNewsIsRead(position, true));
    }

    @Override
    public void newsCourseIsReadSuccess(Object result) {

    }

    /**
     * 显示消息详情内容
     *
     * @param newsDetailEntity
     */
    private void setNewsDetailContent(NewsDetailEntity newsDetailEntity) {
        String content = newsDetailEntity.getContent();
        // Caps every image at the WebView's width and keeps its aspect ratio. Only the lowercase
        // "<img" is matched.
        content = content.replace("<img", "<img style='max-width:100%;height:auto;'");
        // With a null base URL, relative resource paths in the content have nothing to resolve
        // against.
        wvArticleContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        title.setTitleText(newsDetailEntity.getTitle());
        tvArticleName.setText(newsDetailEntity.getTitle());
        // The category label is fixed text, not taken from the entity.
        tvArticleCatname.setText("【系统消息】");
        // Appending "000" turns the seconds value into milliseconds text, e.g. "1234" becomes
        // "1234000".
        tvArticleInputtime.setText(Util.parseTime(newsDetailEntity.getInputtime() + "000",
                "yyyy-MM-dd HH:mm:ss"));
        initKeyWords(newsDetailEntity);
    }

    private void initKeyWords(NewsDetailEntity newsDetailEntity) {
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayout.setAlignItems(AlignItems.CENTER);
        flexboxLayout.setAlignContent(AlignContent.CENTER);
        // Clears chips from an earlier call so keywords are not shown twice.
        flexboxLayout.removeAllViews();
        String[] keyWords = Util.getKeyWords(newsDetailEntity.getKeywords());
        for (int i = 0; i < keyWords.length; i++) {
            // Inflated without a parent, so the layout params given to addView decide the chip
            // size: content width, dim56 height.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview,
                    null);
            TextView tvKeyWords = (TextView) view.findViewById(R.id.tv_keyword);
            tvKeyWords.setText(keyWords[i].toString());
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout
                    .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources()
                    .getDimension(R.dimen.dim56));
            flexboxLayout.addView(view, layoutParams);
        }
    }

    @Override
    protected void onResume() {
        // Begin is logged before super and End after, so the trace spans the superclass work. The
        // other lifecycle overrides follow the same pattern.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // resumeTimers acts on every WebView in the process, not only this one.
        wvArticleContent.resumeTimers();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
