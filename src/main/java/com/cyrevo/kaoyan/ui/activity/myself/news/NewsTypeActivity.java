package com.cyrevo.kaoyan.ui.activity.myself.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.network_mvp.childmvp.model.AnnouceEntity;
import com.cyrevo.network_mvp.childmvp.model.CourseNewsEntity;
import com.cyrevo.network_mvp.childmvp.model.EveryMsgCountEntity;
import com.cyrevo.network_mvp.childmvp.model.NewsCountEntity;
import com.cyrevo.network_mvp.childmvp.model.NewsEntity;
import com.cyrevo.network_mvp.childmvp.model.NewsNumberEntity;
import com.cyrevo.network_mvp.childmvp.presenter.NewsPresenter;
import com.cyrevo.network_mvp.childmvp.view.INewsView;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @description：消息列表类型页
 */
public class NewsTypeActivity extends BaseActivity<NewsPresenter> implements INewsView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;
    @BindView(R.id.ll_system_news_type)
    LinearLayout ll_system_news_type;
    @BindView(R.id.system_news_red_dot)
    View system_news_red_dot;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.tv_system_news_time)
    TextView tv_system_news_time;
    @BindView(R.id.tv_system_news_content)
    TextView tv_system_news_content;
    @BindView(R.id.ll_system)
    LinearLayout ll_system;
    @BindView(R.id.ll_system_news)
    LinearLayout ll_system_news;
    @BindView(R.id.ll_course_news_type)
    LinearLayout ll_course_news_type;
    @BindView(R.id.course_news_red_dot)
    View course_news_red_dot;
    @BindView(R.id.tv_course_news_time)
    TextView tv_course_news_time;
    @BindView(R.id.tv_course_news_content)
    TextView tv_course_news_content;
    @BindView(R.id.ll_course)
    LinearLayout ll_course;
    @BindView(R.id.ll_scourse_news)
    LinearLayout ll_scourse_news;

    /**
     * Type id sent with getCourseNews. It shares the value "2" with NEWS_TYPE_SYSTEM, but the two
     * belong to different requests.
     */
    public static final String COURSE_NEWS = "2";
    private final String NEWS_TYPE_ALL = "0";
    private final String NEWS_TYPE_NOTICE = "1";
    private final String NEWS_TYPE_SYSTEM = "2";
    /**
     * Pages start at 1. Only the first page is requested here, and only its first item is shown as
     * a preview.
     */
    private int currentPageIndex = 1;
    private final int PAGE_SIZE = 10;

    @Override
    protected NewsPresenter createPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_news_type;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        mStateViewInView = stateView;
        toolBar.setLeftImgClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Result code 110 is set before finish so the calling screen receives it.
                setResult(110);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Both previews load once, here. onResume only refreshes the red-dot counts, so the
        // preview text is not updated on return from a detail screen.
        mPresenter.getNews(NEWS_TYPE_ALL,currentPageIndex,PAGE_SIZE);
        mPresenter.getCourseNews(COURSE_NEWS, currentPageIndex + "", PAGE_SIZE + "", Tools
                .getIMEI(getCurrentActivity()));
    }

    @OnClick({R.id.ll_system_news_type,R.id.ll_course_news_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_system_news_type:
                startActivity(new Intent(getCurrentActivity(), NewsActivity.class));
                break;
            case R.id.ll_course_news_type:
                startActivity(new Intent(getCurrentActivity(), NewsCourseActivity.class));
            break;
        }
    }

    @Override
    public void onGetNewsSuccess(Object result) {
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<NewsEntity>>() {
        }.getType();
        final List<NewsEntity> newsList = (List<NewsEntity>) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), type);
        // A null or empty list hides the whole system block.
        if (newsList != null && newsList.size() > 0) {
            ll_system.setVisibility(View.VISIBLE);
            String articleContent = "";
            if (!TextUtils.isEmpty(newsList.get(0).getContent())) {
                // Image tags are removed before Html.fromHtml so the preview shows text only, e.g.
                // "Hi<img src='a.png'>there" becomes "Hithere".
                articleContent = newsList.get(0).getContent().replaceAll("<img[^\\>]+\\>", "");
            }
            tv_system_news_content.setText(Html.fromHtml(articleContent));
            tv_system_news_time.setText(newsList.get(0).getInputtime());
            // The listener captures this result's list. A later success replaces it, so a tap
            // opens the newest first item.
            ll_system_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(getCurrentActivity(), NewsDetailActivity.class);
                    intent.putExtra("news_id", newsList.get(0).getId());
                    intent.putExtra("news_type_id", newsList.get(0).getTypeid());
                    intent.putExtra("news_position", 0);
                    // The read flag lets the detail screen decide whether to mark the message
                    // read.
                    intent.putExtra("news_is_read", newsList.get(0).getIs_read());
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            ll_system.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetNewsFailure(Object result) {

    }

    @Override
    public void onDeleteNewsSuccess(Object result) {

    }

    @Override
    public void onGetCourseNewsSuccess(Object result) {
        Gson gson = new Gson();
        CourseNewsEntity obj = (CourseNewsEntity) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), CourseNewsEntity.class);
        final List<AnnouceEntity> mList = obj.getMessages();
        // A null or empty message list hides the whole course block.
        if (mList != null && mList.size() > 0) {
            ll_course.setVisibility(View.VISIBLE);
            tv_course_news_time.setText(mList.get(0).getMsgTime());
            String articleContent = "";
            if (!TextUtils.isEmpty(mList.get(0).getContent())) {
                articleContent = mList.get(0).getContent().replaceAll("<img[^\\>]+\\>", "");
            }
            tv_course_news_content.setText(Html.fromHtml(articleContent));

            ll_scourse_news.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Intent intent = new Intent(getCurrentActivity(), NewsCourseDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The detail screen receives the whole message object under
                    // "course_news_object" rather than an id.
                    bundle.putSerializable("course_news_object", (Serializable) mList.get(0));
                    intent.putExtra("news_position", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            ll_course.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(Object result) {
        super.onSuccess(result);
        Gson gson = new Gson();
        Type type = new TypeToken<List<NewsCountEntity>>() {
        }.getType();
        List<NewsCountEntity> list = (List<NewsCountEntity>) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), type);
        if (null != list) {
            // Reads the first two counts. The system red dot is hidden only when both are zero or
            // below, and a null list leaves it unchanged.
            if (list.get(0).getNum() <= 0 && list.get(1).getNum() <= 0) {
                system_news_red_dot.setVisibility(View.GONE);
            } else {
                system_news_red_dot.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onNewCourseNewsNumberSuccess(Object result) {
        Gson gson = new Gson();
        NewsNumberEntity newsEntity = (NewsNumberEntity) NBSGsonInstrumentation.fromJson(gson,
                NBSGsonInstrumentation.toJson(gson, result), NewsNumberEntity.class);
        // When nothing new exists, the course red dot keeps its current state.
        if (newsEntity.isIsExistNew()) {
            setIcon(newsEntity);
        }
    }

    /**
     * Only message type 2 (course messages) affects a dot, and other types are skipped. If type 2
     * appears more than once, the last entry wins.
     */
    private void setIcon(NewsNumberEntity newsEntity) {
        List<EveryMsgCountEntity> mList = newsEntity.getEveryMsgCount();
        for (int i = 0; i < mList.size(); i++) {
            EveryMsgCountEntity bean = mList.get(i);
            switch (bean.getMsgType()) {
                case 2: //课程消息
                    if(bean.getNoReadCount() == 0) {
                        course_news_red_dot.setVisibility(View.GONE);
                    }else{
                        course_news_red_dot.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }
    @Override
    public void onBackPressed() {
        setResult(110);
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Counts are fetched on every resume so the red dots reflect items read on the screens
        // opened from here.
        mPresenter.getUnReadNewsCount();
        mPresenter.getNewCourseNewsNumber();
        NBSAppInstrumentation.activityResumeEndIns();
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
