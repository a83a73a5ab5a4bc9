/*
 * Runs a keyword search over information articles. The keyword can come from the launching intent,
 * the search box, a hot-keyword chip or a history chip, and each of these sets mKeyWords and calls
 * search(). search() hides the suggestion panel, resets paging and asks the presenter for page 1.
 * Pull-to-refresh and load-more change currPage and mPullStatus before their own requests. Results
 * come back in onInformationResultSuccess, where mPullStatus decides whether the shared list is
 * replaced or extended. Clearing the search box shows the suggestion panel again with the history
 * chips rebuilt.
 */
package com.cyrevo.kaoyan.ui.activity.information;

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
import com.cyrevo.kaoyan.ui.adapter.information.InformationAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.childmvp.model.HotKeywordsEntity;
import com.cyrevo.network_mvp.childmvp.model.InformationEntity;
import com.cyrevo.network_mvp.childmvp.presenter.SearchPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISearchView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class InformationSearchAc extends BaseActivity<SearchPresenter> implements ISearchView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.swipe_target)
    ListView mListView;
    @BindView(R.id.refresh_view_search)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private InformationAdapter mInformationAdapter;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.flexbox_hot_layout)
    FlexboxLayout hotSearchLayout;
    @BindView(R.id.flexbox_history_layout)
    FlexboxLayout historySearchLayout;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.ed_serach)
    EditText ed_serach;
    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;
    private List<String> topicSourceIds;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.iv_clear_content)
    ImageView iv_clear_content;

    /**
     * PULL_DOWN and PULL_UP are the two values of mPullStatus: PULL_DOWN makes the next result
     * replace the list, and PULL_UP makes it append.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * One-based page number sent with each request. search() and onRefresh reset it to 1, and
     * onLoadMore adds 1, so after a fresh search and two load-mores it is 3.
     */
    private long currPage = 1;
    /**
     * Page size sent with every request: 10 items per page.
     */
    private long pageNum = 10;
    private int mPullStatus = PULL_DOWN;

    /**
     * Backing list passed to the adapter. Item clicks index into it by position, so it must stay
     * in the order the adapter shows.
     */
    List<InformationEntity> mInformationEntityList = new ArrayList<>();
    /**
     * Current keyword; the text watcher keeps it equal to the box's text with every space removed.
     */
    private String mKeyWords = "";
    /**
     * Category from the "catsid" extra, 0 when the extra is absent; it is sent with every search
     * request.
     */
    private int mCategoryId = 0;

    @Override
    protected SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        mStateViewInView = stateView;
        mSwipeToLoadLayout = mSwipeToLoadLayout;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        mCategoryId = intent.getIntExtra("catsid", 0);
        // The keyword is null when the intent has no "keywords" extra; the check below covers null
        // and "".
        mKeyWords = intent.getStringExtra("keywords");
        mInformationAdapter = new InformationAdapter(InformationSearchAc.this, mInformationEntityList);
        mListView.setAdapter(mInformationAdapter);

        // History chips are built before anything is fetched, so the panel is filled on first
        // display.
        initHistorySearch();

        mPullStatus = PULL_DOWN;
        // Hot keywords are requested on every start; they arrive in onGetHotKeywordSuccess, which
        // builds the hot chips.
        mPresenter.getHotKeyWords();
        // Only a non-empty keyword from the intent starts a search straight away, and it is then
        // added to history.
        if (mKeyWords != null && !mKeyWords.equals("")){
            search();
            saveHistory();
        }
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
                // Looks up the tapped row in the backing list and opens the detail screen with
                // that entity's id and category.
                InformationEntity entity = mInformationEntityList.get(position);
                Intent intent = new Intent(getCurrentActivity(), InformationDetailAc.class);
                Bundle bundle = new Bundle();
                bundle.putString(InformationDetailAc.ArticlesId, entity.getId());
                bundle.putString(InformationDetailAc.CategoryId, entity.getCatsid());
                intent.putExtras(bundle);
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        SoftKeyBoardListener.setListener(InformationSearchAc.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }

    /**
     * Sets the history flexbox to wrapping rows of left-packed, centred chips, then fills it.
     */
    private void initHistorySearch() {
        historySearchLayout.setFlexDirection(FlexDirection.ROW); // 主轴为横向
        historySearchLayout.setFlexWrap(FlexWrap.WRAP); // 溢出换行
        historySearchLayout.setJustifyContent(JustifyContent.FLEX_START); // 收尾相接
        historySearchLayout.setAlignItems(AlignItems.CENTER); // 居中
        historySearchLayout.setAlignContent(AlignContent.CENTER); // 居中
        historySearchLayout.removeAllViews();
        loadHistorySearchData();
    }

    /**
     * Rebuilds the history chips from scratch, one per stored entry, so repeated calls never
     * duplicate chips. Each chip's height comes from the dim94 dimension.
     */
    private void loadHistorySearchData() {
        historySearchLayout.removeAllViews();
        if (UserSPF.getInstance().getSearchHistoryList() != null){
            for (int i =0 ; i< UserSPF.getInstance().getSearchHistoryList().size(); i++){
                View v = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
                TextView text = (TextView) v.findViewById(R.id.tv_keyword);
                text.setText((CharSequence) UserSPF.getInstance().getSearchHistoryList().get(i));
                FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                        FlexboxLayout.LayoutParams.WRAP_CONTENT,
                        (int)getResources().getDimension(R.dimen.dim94)
                );
                historySearchLayout.addView(v, params);

                // The index is copied into a final local for the listener, which reads the stored
                // list again at click time.
                final int finalI = i;
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Unlike a hot chip, a history chip searches without saving the keyword
                        // again.
                        mKeyWords = (String) UserSPF.getInstance().getSearchHistoryList().get(finalI);
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * The order matters: hiding the panel also hides the keyboard, PULL_DOWN makes the answer
     * replace the list, and the page goes back to 1.
     */
    private void search(){
        setSearchLayout(false);
        mPullStatus = PULL_DOWN;
        currPage = 1;
        // setText fires the text watcher at once, so mKeyWords loses its spaces before the request
        // below. For example, a chip reading "a b" is sent as "ab".
        ed_serach.setText(mKeyWords);
        mPresenter.getInformationSearch(mCategoryId, mKeyWords, pageNum, currPage);
    }

    /**
     * Builds one clickable chip per hot keyword, laid out like the history chips; the list must
     * not be null.
     */
    private void initHotSearch(final  List<HotKeywordsEntity> list){
        hotSearchLayout.setFlexDirection(FlexDirection.ROW); // 主轴为横向
        hotSearchLayout.setFlexWrap(FlexWrap.WRAP); // 溢出换行
        hotSearchLayout.setJustifyContent(JustifyContent.FLEX_START); // 收尾相接
        hotSearchLayout.setAlignItems(AlignItems.CENTER); // 居中
        hotSearchLayout.setAlignContent(AlignContent.CENTER); // 居中
        hotSearchLayout.removeAllViews();
        for (int i = 0; i< list.size(); i++){
            View v = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
            TextView text = (TextView) v.findViewById(R.id.tv_keyword);
            text.setText(list.get(i).getName());
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(
                    FlexboxLayout.LayoutParams.WRAP_CONTENT,
                    (int)getResources().getDimension(R.dimen.dim94)
            );
            hotSearchLayout.addView(v, params);

            final int finalI = i;
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // A hot chip searches and then saves, so history stores the keyword after
                    // search() has stripped its spaces.
                    mKeyWords = list.get(finalI).getName();
                    search();
                    saveHistory();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public void onInformationResultSuccess(Object object) {
        // Turns the untyped result back into JSON with Gson and parses it as
        // List<InformationEntity>, giving typed entities whatever form the presenter delivers.
        Gson gson = new Gson();
        String json = NBSGsonInstrumentation.toJson(gson, object);
        Type listEntityType = new TypeToken<List<InformationEntity>>() {}.getType();
        List<InformationEntity> mInformationList = (List<InformationEntity>) NBSGsonInstrumentation.fromJson(gson, json, listEntityType);
        // A non-empty page replaces the list on a refresh or new search, and is appended on
        // load-more. For example, 10 items on page 1 and then 4 on page 2 leave 14 rows.
        if (mInformationList != null && mInformationList.size() > 0){
            if (mPullStatus == PULL_DOWN){
                mInformationEntityList.clear();
            }
            for (InformationEntity entity : mInformationList){
                mInformationEntityList.add(entity);
            }
            mInformationAdapter.setData(mInformationEntityList);
        }else{
            // An empty or null page on a fresh search shows the empty state, and tapping it closes
            // the screen. On load-more it only changes the footer text.
            if (mPullStatus == PULL_DOWN){
                mStateViewInView.showEmpty(R.drawable.lack_search_pic, "抱歉，未找到相关信息！", "看看其他课程")
                        .setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                finish();
                            }
                        });
            }else{
                footerView.setFootView("我是有底线的");
            }
        }
    }

    @Override
    public void onGetSearchCourseSuccess(Object object) {
    }

    @Override
    public void onMicroResultSuccess(Object result) {
    }

    @Override
    public void onGetHotKeywordSuccess(Object object) {
        // Unchecked cast: the presenter must deliver a List<HotKeywordsEntity> here.
        initHotSearch((List<HotKeywordsEntity>)object);
    }

    /**
     * Moves to the next page and sets append mode before asking for the same keyword and category.
     */
    @Override
    public void onLoadMore() {
        super.onLoadMore();
        currPage += 1;
        mPullStatus = PULL_UP;
        mPresenter.getInformationSearch(mCategoryId, mKeyWords, pageNum, currPage);
    }

    /**
     * Starts over at page 1 in replace mode with the current keyword.
     */
    @Override
    public void onRefresh() {
        super.onRefresh();
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getInformationSearch(mCategoryId, mKeyWords, pageNum, currPage);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_clear_content:
                // Emptying the box fires the watcher, which hides this clear icon and shows the
                // suggestion panel again.
                ed_serach.setText("");
                mKeyWords = "";
                break;
            case R.id.tv_cancel:
                // Hides the keyboard before the activity closes.
                setSearchLayout(false);
                finish();
                break;
            case R.id.tv_clear_history:
                // Clears stored history, then rebuilds the history chips, which leaves the flexbox
                // empty.
                UserSPF.getInstance().clearSearchHistory();
                loadHistorySearchData();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * true shows the suggestion panel and refreshes its history chips; false hides the panel and
     * the soft keyboard.
     */
    private void setSearchLayout(boolean isDisplay){
        if (isDisplay == true){
            search_layout.setVisibility(View.VISIBLE);
            loadHistorySearchData();
        }else{
            search_layout.setVisibility(View.GONE);
            cancelInputWindow();
        }
    }


    private void cancelInputWindow() {
        InputMethodManager imm = (InputMethodManager) ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide call is made only while the input method is active.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(ed_serach.getApplicationWindowToken(), 0);
        }
    }

    private void saveHistory() {
        UserSPF.getInstance().putSearchHistory(mKeyWords);
    }

    /**
     * Keeps mKeyWords and the clear icon in step with the search box.
     */
    private class EditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String temp = s.toString();
            // Every space is removed, not just those at the ends: " kao yan " becomes "kaoyan".
            temp = temp.replace(" ", "");
            if (temp == null || temp.equals("")){
                mKeyWords = "";
            }else{
                mKeyWords = temp;
            }

            // Visibility uses the trimmed text, so a box holding only spaces counts as empty. It
            // hides the clear icon and shows the panel, and mKeyWords is "".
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
            // Only the keyboard's search action is handled; returning true consumes it, and any
            // other action returns false so default handling runs.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // A blank keyword shows a short toast asking for input, and no search is made;
                // otherwise the keyword is saved and searched.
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

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_microcourse_search;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Each lifecycle override below forwards to super between the tracing hooks, keeping the
        // activity's own behaviour unchanged.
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
