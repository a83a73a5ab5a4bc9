/*
 * Shows one course message passed in the Intent, with its HTML body in a WebView and its title and
 * time in text views. If the message's status is 0, the presenter is asked to mark it read. When
 * that call succeeds, an EBNewsCourseIsRead event carrying the list position from the Intent is
 * posted, and NewsCourseActivity uses it to update the row's status. The remaining lifecycle
 * overrides wrap the default behaviour with tracing-agent calls, and onResume also resumes WebView
 * timers.
 */
package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.AnnouceEntity;
import com.cyrevo.network_mvp.childmvp.model.EBNewsCourseIsRead;
import com.cyrevo.network_mvp.childmvp.presenter.NewsDetailPresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsDetailView;

import org.greenrobot.eventbus.EventBus;

/**
 * 课堂消息详情
 */

public class NewsCourseDetailActivity extends BaseActivity<NewsDetailPresenter> implements INewsDetailView {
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
    @BindView(R.id.rl_article_without_ad)
    LinearLayout rlArticleWithoutAd;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    /**
     * 消息对象
     */
    private AnnouceEntity mAnnouceEntity;

    /**
     * 消息对象在列表中的位置
     */
    private int position;

    @Override
    protected NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    protected View injectTarget() {
        // No view is given to the base class as an inject target for this screen.
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_detail;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            mAnnouceEntity = (AnnouceEntity) getIntent().getSerializableExtra("course_news_object");
            // A missing "news_position" extra falls back to 0, so a read event would then update
            // the first row of the list.
            position = intent.getIntExtra("news_position", 0);
            // Only unread messages (status 0) trigger the server update, so opening a message that
            // is already read posts no event.
            if (mAnnouceEntity.getStatus() == 0) {
                mPresenter.updateCourseNews(mAnnouceEntity.getMsgId() + "");
            }
        }
        // Adds an inline style to every "<img" tag so images shrink to the WebView's width. For
        // example, "<img src=a>" becomes "<img style='max-width:100%;height:auto;' src=a>".
        String content = mAnnouceEntity.getContent().replace("<img", "<img style='max-width:100%;height:auto;'");
        // The HTML is loaded from a string with a null base URL, so relative links in the content
        // have no site to resolve against.
        wvArticleContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        title.setTitleText(mAnnouceEntity.getTitle());
        tvArticleName.setText(mAnnouceEntity.getTitle());
        // The category label is fixed because this screen shows only course messages.
        tvArticleCatname.setText("【课堂消息】");
        tvArticleInputtime.setText(mAnnouceEntity.getMsgTime());
    }

    @Override
    public void newsIsReadSuccess(Object object) {

    }

    @Override
    public void newsCourseIsReadSuccess(Object object) {
        // The stored position ties this event to the row the user opened in the list.
        EventBus.getDefault().post(new EBNewsCourseIsRead(position, true));
    }

    @Override
    public void getNewsDetailSuccess(Object object) {
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // WebView timers apply to the whole process, so they are resumed whenever this screen
        // comes back to the foreground.
        wvArticleContent.resumeTimers();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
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
