/*
 * Runs a keyword search over course entries and shows the results in a paged list with
 * pull-to-refresh and load-more. On start it shows a keyword panel with stored history chips and
 * hot keyword chips from the presenter. Tapping a chip or pressing the keyboard search key calls
 * search(), which hides the panel, resets to page 1 and asks the presenter. Results arrive in
 * onGetSearchCourseSuccess, which reads mPullStatus to decide whether to replace or append rows,
 * so every request sets mPullStatus and currPage before calling the presenter. Edits to the text
 * field keep mKeyWords in sync with spaces removed, and emptying the field reopens the panel.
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
import com.cyrevo.kaoyan.ui.adapter.microcourse.MicroCourseNewAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;
import com.cyrevo.network_mvp.childmvp.model.HotKeywordsEntity;
import com.cyrevo.network_mvp.childmvp.model.MicroCourseEntity;
import com.cyrevo.network_mvp.childmvp.presenter.SearchPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view callback, the swipe layout's refresh and load-more listener, and
 * the click handler for the cancel, clear-text and clear-history controls.
 */
public class MicoCourseSearchNewAc extends BaseActivity<SearchPresenter> implements ISearchView, OnLoadMoreListener,
        OnRefreshListener, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.swipe_target)
    ListView mListView;

    /**
     * Request modes: after PULL_DOWN the next non-empty result replaces the list, and after
     * PULL_UP it is appended.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;

    @BindView(R.id.state_view_list)
    StateView stateView;

    @BindView(R.id.flexbox_hot_layout)
    FlexboxLayout hotSearchLayout;
    @BindView(R.id.flexbox_history_layout)
    FlexboxLayout historySearchLayout;

    private MicroCourseNewAdapter microCourseAdapter;

    /**
     * Page index sent with each request; it is reset to 1 by search and refresh and incremented by
     * load-more.
     */
    private int currPage = 1;
    /**
     * Page size sent with every request.
     */
    private int pageNum = 10;

    /**
     * Mode of the latest request; onGetSearchCourseSuccess reads it to choose between clearing the
     * list and appending to it.
     */
    private int mPullStatus = PULL_DOWN;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.ed_serach)
    EditText ed_serach;

    @BindView(R.id.refresh_view_search)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;

    @BindView(R.id.search_layout)
    LinearLayout search_layout;

    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;

    @BindView(R.id.iv_clear_content)
    ImageView iv_clear_content;

    /**
     * Backing list shared with the adapter; the item click handler indexes it by list position, so
     * rows and entries stay aligned.
     */
    List<CatCourseData> microCourseEntityList = new ArrayList<>();

    /**
     * Keyword sent with every request; this initial value is only used if a refresh or load-more
     * fires before any search or text edit.
     */
    private String mKeyWords = "2016";

    /**
     * Course type from the starting intent, passed unchanged with every search request.
     */
    private int mMicroCoureseType = 0;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_microcourse_search;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Hands this screen's state view to the base class, whose mStateViewInView field shows the
        // empty-result state.
        mStateViewInView = stateView;
        mSwipeToLoadLayout = mSwipeToLoadLayout;
    }

    @Override
    public void initData() {
        super.initData();
        // Defaults to 0 when the starting intent carries no "microcouresetype" extra.
        mMicroCoureseType = getIntent().getIntExtra("microcouresetype", 0);

        // The adapter gets the same list instance that onGetSearchCourseSuccess fills.
        microCourseAdapter = new MicroCourseNewAdapter(this, microCourseEntityList);
        mListView.setAdapter(microCourseAdapter);
        initHistorySearch();
        mPullStatus = PULL_DOWN;
        // The hot keywords come back asynchronously through onGetHotKeywordSuccess, which builds
        // the hot chips.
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
                // The position indexes microCourseEntityList directly, which relies on the adapter
                // showing that list in the same order.
                CatCourseData microCourseEntity = microCourseEntityList.get(position);
                // The detail screen receives the entry's id, url, title and thumb as extras.
                Intent intent = new Intent(BaseActivity.getCurrentActivity(), MicroCourseDeatilAc.class);
                intent.putExtra("id", microCourseEntity.getId());
                intent.putExtra("url", microCourseEntity.getUrl());
                intent.putExtra("title", microCourseEntity.getTitle());
                intent.putExtra("thumb", microCourseEntity.getThumb());
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        // Keyboard show and hide events are registered, but both callbacks are empty.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }

    /**
     * Sets the history flexbox to wrap chips in rows from the start edge, centred on the cross
     * axis, then fills it.
     */
    private void initHistorySearch() {
        historySearchLayout.setFlexDirection(FlexDirection.ROW);
        historySearchLayout.setFlexWrap(FlexWrap.WRAP);
        historySearchLayout.setJustifyContent(JustifyContent.FLEX_START);
        historySearchLayout.setAlignItems(AlignItems.CENTER);
        historySearchLayout.setAlignContent(AlignContent.CENTER);
        historySearchLayout.removeAllViews();
        loadHistorySearchData();
    }

    private void loadHistorySearchData() {
        // Clearing first lets this run again when the panel reopens or history is wiped without
        // duplicating chips; a null history list leaves the panel empty.
        historySearchLayout.removeAllViews();
        if (UserSPF.getInstance().getSearchHistoryList() != null) {
            for (int i = 0; i < UserSPF.getInstance().getSearchHistoryList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);

                TextView keywordText = (TextView) view.findViewById(R.id.tv_keyword);
                keywordText.setText((CharSequence) UserSPF.getInstance().getSearchHistoryList().get(i));
                // Each chip wraps its text in width and has a fixed height taken from the dim94
                // dimension.
                FlexboxLayout.LayoutParams flexboxParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dim94));
                historySearchLayout.addView(view, flexboxParams);
                // Copied into a final variable so the click listener can read the keyword back
                // from the stored history at this index.
                final int finalI = i;
                keywordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Unlike a hot chip, a history chip searches without calling saveHistory.
                        mKeyWords = (String) UserSPF.getInstance().getSearchHistoryList().get(finalI);
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }

    }

    /**
     * Builds one chip per hot keyword with the same flexbox layout as the history panel; an empty
     * list leaves the panel empty.
     */
    private void initHotSearch(final List<HotKeywordsEntity> list) {
        hotSearchLayout.setFlexDirection(FlexDirection.ROW);
        hotSearchLayout.setFlexWrap(FlexWrap.WRAP);
        hotSearchLayout.setJustifyContent(JustifyContent.FLEX_START);
        hotSearchLayout.setAlignItems(AlignItems.CENTER);
        hotSearchLayout.setAlignContent(AlignContent.CENTER);
        hotSearchLayout.removeAllViews();

        for (int i = 0; i < list.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);

            TextView keywordText = (TextView) view.findViewById(R.id.tv_keyword);
            keywordText.setText(list.get(i).getName());
            FlexboxLayout.LayoutParams flexboxParams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dim94));
            hotSearchLayout.addView(view, flexboxParams);
            final int finalI = i;
            keywordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A hot keyword is searched and then added to the stored history.
                    mKeyWords = list.get(finalI).getName();
                    search();
                    saveHistory();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


    /**
     * Sets PULL_DOWN and page 1 so the result replaces the list. Writing the keyword into the
     * field runs afterTextChanged at once, which strips spaces from mKeyWords before the request
     * is sent: a chip "a b" is sent as "ab".
     */
    private void search() {
        setSearchLayout(false);
        mPullStatus = PULL_DOWN;
        currPage = 1;
        ed_serach.setText(mKeyWords);
        mPresenter.getsearchCourse(mMicroCoureseType, mKeyWords, pageNum, currPage);
    }

    @Override
    public void onInformationResultSuccess(Object object) {

    }

    @Override
    public void onMicroResultSuccess(Object object) {
        Gson gson = new Gson();
        // Converts the payload to JSON and back with Gson to get a typed list of
        // MicroCourseEntity.
        List<MicroCourseEntity> microCourseEntityList = (List<MicroCourseEntity>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, object), new TypeToken<List<MicroCourseEntity>>() {
        }.getType());

    }

    @Override
    public void onGetSearchCourseSuccess(Object object) {
        // The payload is cast unchecked to a list of CatCourseData.
        List<CatCourseData> catCourses = (List<CatCourseData>) object;
        if (catCourses != null && catCourses.size() > 0) {
            if (mPullStatus == PULL_DOWN) {
                // Only a new search or a refresh clears the list: if page 1 returns 10 rows and
                // load-more returns 10 more, 20 rows are shown.
                microCourseEntityList.clear();
            }
            for (CatCourseData catCourseData : catCourses) {
                microCourseEntityList.add(catCourseData);
            }
            // Passes the same, now updated, list back to the adapter.
            microCourseAdapter.setData(microCourseEntityList);
        } else {

            // A null or empty first page shows the empty state; an empty later page only changes
            // the footer text.
            if (mPullStatus == PULL_DOWN) {
                // The empty state shows an image and a "nothing found" message, and tapping it
                // closes this screen.
                mStateViewInView.showEmpty(R.drawable.lack_search_pic, "抱歉，未找到相关信息！", "看看其他课程").setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        finish();
                    }
                });
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
    }


    @Override
    public void onGetHotKeywordSuccess(Object object) {
        initHotSearch((List<HotKeywordsEntity>) object);
    }

    /**
     * Showing the panel also rebuilds the history chips so newly saved keywords appear; hiding it
     * also hides the keyboard.
     */
    private void setSearchLayout(boolean isDisPlay) {
        if (isDisPlay) {
            search_layout.setVisibility(View.VISIBLE);
            loadHistorySearchData();
        } else {
            search_layout.setVisibility(View.GONE);
            cancelInputWindow();
        }
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Incremented before the request: after a search, the first load-more asks for page 2 and
        // appends it.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.getsearchCourse(mMicroCoureseType, mKeyWords, pageNum, currPage);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh repeats the current keyword from page 1 and replaces the list.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getsearchCourse(mMicroCoureseType, mKeyWords, pageNum, currPage);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_clear_content:
                // setText("") already runs afterTextChanged, which empties mKeyWords, hides this
                // icon and reopens the panel.
                ed_serach.setText("");
                mKeyWords = "";
                break;
            case R.id.tv_cancel:
                setSearchLayout(false);
                finish();
                break;
            case R.id.tv_clear_history:
                // Wipes the stored history, then rebuilds the panel, which is now empty.
                UserSPF.getInstance().clearSearchHistory();
                loadHistorySearchData();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard search action is handled and consumed; other actions return false
            // and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // mKeyWords is already synced by afterTextChanged, so text made only of spaces
                // counts as empty and shows a prompt instead of searching.
                if (!TextUtils.isEmpty(mKeyWords)) {
                    saveHistory();
                    search();
                } else {
                    MToast.makeTextShort(getCurrentActivity(), "请输入关键字").show();
                }
                return true;
            }
            return false;
        }
    }

    private class EditChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {

            // Removes every space, not only leading and trailing ones: " a b " becomes "ab".
            String editStr = s.toString().replace(" ", "");

            if (editStr == null || editStr.equals("")) {
                mKeyWords = "";
            } else {
                mKeyWords = editStr;
            }

            // Empty or blank text hides the clear icon and shows the keyword panel again.
            if (!TextUtils.isEmpty(ed_serach.getText().toString().trim())) {
                iv_clear_content.setVisibility(View.VISIBLE);
            } else {
                iv_clear_content.setVisibility(View.GONE);
                setSearchLayout(true);
            }
        }
    }

    /**
     * Hides the soft keyboard for the search field's window, but only while the input method is
     * active.
     */
    private void cancelInputWindow() {
        InputMethodManager imm = (InputMethodManager) ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(ed_serach.getApplicationWindowToken(), 0);
        }
    }

    /**
     * Stores the current keyword through UserSPF, which the history panel reads back.
     */
    private void saveHistory() {
        UserSPF.getInstance().putSearchHistory(mKeyWords);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override wraps the super call with tracing hooks, placed before and after
        // it.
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
}
