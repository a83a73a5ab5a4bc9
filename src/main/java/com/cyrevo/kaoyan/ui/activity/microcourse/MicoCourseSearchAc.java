/*
 * Runs a course search screen with a search box, a panel of hot and history keyword chips, and a
 * paged result list filled by the presenter. initData reads the type and year extras, binds the
 * adapter to microCourseEntityList, draws the history chips from UserSPF and asks the presenter
 * for hot keywords, whose callback builds the hot chips. A search starts from the keyboard's
 * search action or from a chip: search() hides the keyword panel, goes back to page 1 and sends a
 * request, while onRefresh and onLoadMore request page 1 or the next page. mPullStatus is set
 * before each request and tells onMicroResultSuccess whether to replace the list, append to it, or
 * which empty state to show. The lifecycle, key and click overrides wrap their normal work in
 * tracing instrumentation calls.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.android.flexbox.AlignContent;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.microcourse.MicroCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.childmvp.model.HotKeywordsEntity;
import com.cyrevo.network_mvp.childmvp.model.MicroCourseEntity;
import com.cyrevo.network_mvp.childmvp.presenter.SearchPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISearchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：微课搜索
 */
public class MicoCourseSearchAc extends BaseActivity<SearchPresenter> implements ISearchView, OnLoadMoreListener, OnRefreshListener,
        View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.swipe_target)
    ListView mListView;

    @BindView(R.id.flexbox_hot_layout)
    FlexboxLayout hotSearchLayout;

    @BindView(R.id.flexbox_history_layout)
    FlexboxLayout historySearchLayout;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.ed_serach)
    EditText ed_serach;

    /**
     * Modes stored in mPullStatus: with PULL_DOWN the next result replaces the list, with PULL_UP
     * it is appended.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;

    /**
     * currPage starts at 1. search and refresh reset it to 1 and load-more adds 1; pageNum stays
     * 10 and is sent with it on every request.
     */
    private long currPage = 1L;
    private long pageNum = 10L;
    private int mPullStatus = PULL_DOWN;

    @BindView(R.id.refresh_view_search)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;

    @BindView(R.id.search_layout)
    LinearLayout search_layout;

    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;

    /**
     * Backing list shared with the adapter. onMicroResultSuccess changes it in place, and item
     * clicks index into it by position, so it must stay in the order the adapter shows.
     */
    List<MicroCourseEntity> microCourseEntityList = new ArrayList<>();
    private MicroCourseAdapter microCourseAdapter;

    /**
     * Keyword sent with every request. The text watcher updates it on each edit, chip clicks set
     * it, and the clear icon empties it.
     */
    private String mKeyWords = "2016";

    /**
     * Both filters are passed unchanged to every search request; initData overwrites them from
     * intent extras.
     */
    private int mMicroCoureseType=10;
    private int mMicroCourseYear;

    @BindView(R.id.state_view_list)
    StateView stateView;

    @BindView(R.id.iv_clear_content)
    ImageView iv_clear_content;

    /**
     * 创建一个P层
     *
     * @return
     */
    @Override
    protected SearchPresenter createPresenter() {
        // The presenter gets this activity as its ISearchView, so its results come back through
        // the success callbacks below.
        return new SearchPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the list's StateView to the base class as mStateViewInView, which
        // onMicroResultSuccess later uses to show the empty state.
        mStateViewInView=stateView;
        mSwipeToLoadLayout=mSwipeToLoadLayout;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_microcourse_search;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent=getIntent();
        // A missing extra gives 0, which replaces the field's starting value of 10.
        mMicroCoureseType=intent.getIntExtra("microcouresetype",0);
        mMicroCourseYear=intent.getIntExtra("microcoureseyear",0);

        microCourseAdapter=new MicroCourseAdapter(this,microCourseEntityList);
        mListView.setAdapter(microCourseAdapter);
        // History chips come from local storage, so they appear before any network reply.
        initHistorySearch();
        mPullStatus = PULL_DOWN;
        // The reply arrives later through onGetHotKeywordSuccess, which builds the hot chips.
        mPresenter.getHotKeyWords();
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_clear_content.setOnClickListener(this);
        ed_serach.addTextChangedListener(new EditChangeListener());
        ed_serach.setOnClickListener(this);
        ed_serach.setOnEditorActionListener(new EditorActionListener());
        tv_cancel.setOnClickListener(this);
        tv_clear_history.setOnClickListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The position indexes the shared list directly, which relies on the adapter
                // showing microCourseEntityList in the same order.
                MicroCourseEntity mData=microCourseEntityList.get(position);
                // The chosen course's fields travel as extras, so the detail screen can show it
                // without another lookup here.
                Intent intent=new Intent(BaseActivity.getCurrentActivity(),MicroCourseDeatilAc.class);
                intent.putExtra("id",mData.getId());
                intent.putExtra("url",mData.getUrl());
                intent.putExtra("title",mData.getTitle());
                intent.putExtra("description",mData.getDescription());
                intent.putExtra("thumb",mData.getThumb());
                intent.putExtra("inputtime",mData.getInputtime());
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // 软键盘显示
        SoftKeyBoardListener.setListener(this , new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }
            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    private void initHistorySearch() {
        // Chips run left to right, wrap onto new lines and are centred on the cross axis.
        historySearchLayout.setFlexDirection(FlexDirection.ROW);
        historySearchLayout.setFlexWrap(FlexWrap.WRAP);
        historySearchLayout.setJustifyContent(JustifyContent.FLEX_START);
        historySearchLayout.setAlignItems(AlignItems.CENTER);
        historySearchLayout.setAlignContent(AlignContent.CENTER);

        historySearchLayout.removeAllViews();
        loadHistorySearchData();
    }

    /**
     * Rebuilds the history chips from UserSPF each time it runs: at start, when the keyword panel
     * reopens and after the history is cleared. A null history list leaves the panel empty. Each
     * chip's listener reads the stored list again by index when it is clicked, and it searches
     * without saving the keyword again.
     */
    private void loadHistorySearchData() {
        historySearchLayout.removeAllViews();
        if (UserSPF.getInstance().getSearchHistoryList() != null) {
            for (int i = 0; i < UserSPF.getInstance().getSearchHistoryList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
                TextView keywordView = (TextView) view.findViewById(R.id.tv_keyword);
                keywordView.setText(UserSPF.getInstance().getSearchHistoryList().get(i));
                // Every chip is as wide as its text and as tall as dim94.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) getResources().getDimension(R.dimen.dim94));
                historySearchLayout.addView(view, lp);
                // A final copy of the loop index, so each click listener keeps its own position.
                final int  finalI=i;
                keywordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mKeyWords = UserSPF.getInstance().getSearchHistoryList().get(finalI);
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * Builds one chip per hot keyword, in list order. Clicking a chip searches for its name and
     * then adds that name to the search history.
     */
    private void initHotSearch(final List<HotKeywordsEntity> list) {
        hotSearchLayout.setFlexDirection(FlexDirection.ROW);                   //设置主轴排列方式
        hotSearchLayout.setFlexWrap(FlexWrap.WRAP);                         //设置是否换行
        hotSearchLayout.setJustifyContent(JustifyContent.FLEX_START);        //设置项目在主轴上的对齐方式
        hotSearchLayout.setAlignItems(AlignItems.CENTER);                     //设置在辅轴上的排列方式
        hotSearchLayout.setAlignContent(AlignContent.CENTER);             // 多条轴线的对齐方式

        hotSearchLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
            TextView keywordView = (TextView) view.findViewById(R.id.tv_keyword);
            keywordView.setText(list.get(i).getName());
            FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (int) getResources().getDimension(R.dimen.dim94));
            hotSearchLayout.addView(view, lp);
            final int  finalI=i;
            keywordView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mKeyWords = list.get(finalI).getName();
                    search();
                    // The save comes after search() has hidden the panel, so the new entry shows
                    // only when setSearchLayout(true) reloads the history later.
                    saveHistory();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * 搜索
     */
    private void search() {
        setSearchLayout(false);
        // A new query always starts at page 1 in replace mode, so older results are cleared when
        // it returns.
        mPullStatus = PULL_DOWN;
        currPage = 1;
        // setText fires EditChangeListener synchronously, before the request on the next line. It
        // strips spaces from mKeyWords, so a chip reading "a b" is actually sent as "ab".
        ed_serach.setText(mKeyWords);
        mPresenter.getMicroCourseSearch(mMicroCoureseType,mKeyWords,pageNum,currPage,mMicroCourseYear);
    }

    @Override
    public void onGetHotKeywordSuccess(Object object) {
        // The presenter hands back an untyped object, which is cast without a check to the hot
        // keyword list.
        List<HotKeywordsEntity> list = (List<HotKeywordsEntity>) object;
        initHotSearch(list);
    }

    /**
     * Showing the keyword panel also reloads the history chips; hiding it also closes the soft
     * keyboard.
     */
    private void setSearchLayout(boolean show) {
        if (show) {
            search_layout.setVisibility(View.VISIBLE);
            loadHistorySearchData();
        } else {
            search_layout.setVisibility(View.GONE);
            cancelInputWindow();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate, so the measured span includes the base class
        // setup.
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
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

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Advances the page and sets append mode. For example, after page 1 the first pull up asks
        // for page 2 with the same keyword, type and year.
        currPage += 1;
        mPullStatus = PULL_UP;
        mPresenter.getMicroCourseSearch(mMicroCoureseType,mKeyWords,pageNum,currPage,mMicroCourseYear);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Refresh reloads the first page of the current keyword in replace mode.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getMicroCourseSearch(mMicroCoureseType,mKeyWords,pageNum,currPage,mMicroCourseYear);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onInformationResultSuccess(Object object) {

    }

    /**
     * 视频列表返回结果
     * @param object
     */
    @Override
    public void onMicroResultSuccess(Object object) {
        // Turns the untyped result into JSON and parses it back with a TypeToken, which yields a
        // List of MicroCourseEntity whatever object type the presenter delivered.
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, object);
        Type listType = new TypeToken<List<MicroCourseEntity>>() {
        }.getType();
        List<MicroCourseEntity> result = (List<MicroCourseEntity>) NBSGsonInstrumentation.fromJson(gson, json, listType);
        // A non-empty page clears the list first on PULL_DOWN, or appends on PULL_UP, then the
        // whole list goes to the adapter.
        if (result != null && result.size()>0) {
            if (mPullStatus == PULL_DOWN) {
                microCourseEntityList.clear();
            }
            for(MicroCourseEntity mData:result){
                microCourseEntityList.add(mData);
            }
            microCourseAdapter.setData(microCourseEntityList);
        }else {
            // An empty first page shows the empty state, and tapping it closes the screen; an
            // empty later page only puts an end-of-list message in the footer.
            if (mPullStatus == PULL_DOWN){
                mStateViewInView.showEmpty(R.drawable.lack_search_pic,"抱歉，未找到相关信息！","看看其他课程")
                        .setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                finish();
                            }
                        });
            }else {
                footerView.setFootView("我是有底线的");
            }
        }
    }

    @Override
    public void onGetSearchCourseSuccess(Object object) {

    }

    //-----------内部类-------
    private class EditChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
        @Override
        public void afterTextChanged(Editable s) {
            // Removes every space, not just the ones at the ends, so "  a b " becomes "ab". Both
            // branches below leave mKeyWords equal to this space-free text.
            String keywords = s.toString().replace(" ", "");
            if (keywords == null || keywords.equals("")) {
                mKeyWords = "";
            } else {
                mKeyWords = keywords;
            }
            // The clear icon follows the trimmed box text. When the box becomes empty, the keyword
            // panel reopens with fresh history.
            if (!TextUtils.isEmpty(ed_serach.getText().toString().trim())) {
                iv_clear_content.setVisibility(View.VISIBLE);
            } else {
                iv_clear_content.setVisibility(View.GONE);
                setSearchLayout(true);
            }
        }
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                // Only the keyboard's search action is handled and returns true; other actions
                // return false and keep their default handling.
                case EditorInfo.IME_ACTION_SEARCH:
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // mKeyWords is already space-free from the watcher, so input made only of
                    // spaces counts as empty and just shows a toast.
                    if (!TextUtils.isEmpty(mKeyWords)) {
                        // Here the keyword is saved before searching, unlike hot chip clicks,
                        // which save after.
                        saveHistory();
                        search();
                    } else {
                        MToast.makeTextShort(BaseActivity.getCurrentActivity(), "请输入关键字").show();
                    }
                    return true;
            }
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                //取消搜索
                setSearchLayout(false);
                finish();
                break;
            case R.id.tv_clear_history:
                //清空搜索历史
                UserSPF.getInstance().clearSearchHistory();
                loadHistorySearchData();
                break;
            case R.id.iv_clear_content:
                // Emptying the box also fires the watcher, which hides this icon and reopens the
                // keyword panel.
                ed_serach.setText("");
                mKeyWords = "";
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    //取消关闭输入法窗口
    private void cancelInputWindow() {
        // Uses the search box's window token, so the keyboard opened for that box is the one
        // closed.
        InputMethodManager imm = (InputMethodManager) ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(ed_serach.getApplicationWindowToken(), 0);
        }
    }

    private void saveHistory() {
        UserSPF.getInstance().putSearchHistory(mKeyWords);

    }
}
