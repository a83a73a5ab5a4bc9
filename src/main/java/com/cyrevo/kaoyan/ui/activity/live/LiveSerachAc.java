/*
 * Runs a keyword search over live courses and shows the paged results in a list, with the user's
 * search history shown as tappable tags above it. A keyword can come from the keywords extra, the
 * edit box or a history tag. search() hides the history panel and keyboard, resets to page 1 and
 * asks LiveDataPresenter for results, which return through onGetLiveSearchSuccess. currPage and
 * mPullStatus are shared by search, onRefresh and onLoadMore, and they decide whether a reply
 * replaces or extends courseInfoList. History is kept in UserSPF and redrawn into the flexbox
 * whenever the panel reopens or is cleared, and every other ILivedataView callback is empty here.
 */
package com.cyrevo.kaoyan.ui.activity.live;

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
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.live.LiveCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.presenter.LiveDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.ILivedataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class LiveSerachAc extends BaseActivity<LiveDataPresenter> implements ILivedataView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.search_layout)
    LinearLayout search_layout;

    @BindView(R.id.ed_serach)
    EditText ed_serach;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;

    @BindView(R.id.flexbox_history_layout)
    FlexboxLayout historySearchLayout;

    @BindView(R.id.flexbox_hot_layout)
    FlexboxLayout hotSearchLayout;

    @BindView(R.id.ll_hot_layout)
    LinearLayout ll_hot_layout;


    @BindView(R.id.iv_clear_content)
    ImageView iv_clear_content;

    @BindView(R.id.refresh_view_search)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.swipe_target)
    ListView mListView;


    /**
     * Marks whether the pending request was a fresh first page (PULL_DOWN) or a next page
     * (PULL_UP); onGetLiveSearchSuccess reads it to choose between replacing and appending.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    private long currPage = 1;
    /**
     * Page size sent with every request; currPage is 1-based and reset to 1 by every new search
     * and refresh.
     */
    private long pageNum = 10;
    private int mPullStatus = PULL_DOWN;
    private String mKeyWords = "";
    private LiveCourseAdapter liveCourseAdapter;

    /**
     * The single list backing the adapter; item clicks index into it, so it must match what the
     * adapter shows.
     */
    private List<CategoryCommendBean.CourseInfo> courseInfoList = new ArrayList<>();

    @Override
    protected LiveDataPresenter createPresenter() {
        return new LiveDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_serach;
    }

    @Override
    protected View injectTarget() {
        return null;

    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the measured span covers the base class's setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        super.initView();
        // Hands this screen's state view and refresh layout to the base class fields;
        // onGetLiveSearchSuccess later shows the empty state through mStateViewInView.
        mStateViewInView = stateView;
        baseSwipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    public void initData() {
        super.initData();
        // The passed keyword is only stored here, and no search runs until the user triggers one.
        // getStringExtra gives null when the extra is missing, which the TextUtils.isEmpty check
        // at search time treats as empty.
        mKeyWords = getIntent().getStringExtra("keywords");//传入的关键字
        initHistorySearch();

        liveCourseAdapter = new LiveCourseAdapter(this, R.layout.item_livecourse_layout);

        mListView.setAdapter(liveCourseAdapter);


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
                // The id is sent as a string under course_id, the key CourseDetailLiveAc is
                // started with.
                String course_id = courseInfoList.get(position).getId() + "";
                Intent intent = new Intent(LiveSerachAc.this, CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", course_id);
                intent.putExtras(bundle);
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });
    }


    private void initHistorySearch() {
        //搜索历史start
        ll_hot_layout.setVisibility(View.GONE);


        // Tags run left to right, wrap onto new lines when a row is full, and are centred
        // vertically within each line.
        historySearchLayout.setFlexDirection(FlexDirection.ROW); // 主轴为水平方向，起点在左端
        historySearchLayout.setFlexWrap(FlexWrap.WRAP); //按正常方向换行
        historySearchLayout.setJustifyContent(JustifyContent.FLEX_START); // 主轴为水平方向，起点在左端
        historySearchLayout.setAlignItems(AlignItems.CENTER); // 侧轴为垂直方向，居中
        historySearchLayout.setAlignContent(AlignContent.CENTER); // 多轴居中

        historySearchLayout.removeAllViews();
        loadHistorySearchData();
    }

    private void loadHistorySearchData() {
        //设置历史搜索标签
        historySearchLayout.removeAllViews();
        // Each pass rebuilds every tag from the stored list. A tag's click reads the list again by
        // its index at tap time, so the views need rebuilding whenever the stored list changes, as
        // tv_clear_history does.
        if (UserSPF.getInstance().getSearchHistoryList() != null) {
            for (int i = 0; i < UserSPF.getInstance().getSearchHistoryList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
                TextView textView = (TextView) view.findViewById(R.id.tv_keyword);
                textView.setText(UserSPF.getInstance().getSearchHistoryList().get(i));
                // Tags size to their text in width and take the dim94 dimension as a fixed height.
                FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dim94));
                historySearchLayout.addView(view, lp);
                final int finalI = i;
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping a tag searches with it but does not call saveHistory; only the
                        // keyboard search action saves.
                        mKeyWords = UserSPF.getInstance().getSearchHistoryList().get(finalI);
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        }
    }

    /**
     * 开始搜索
     */
    private void search() {
        // Besides hiding the history panel, this also dismisses the soft keyboard through
        // cancelInputWindow.
        setSearchLayout(false);//隐藏搜索框
        mPullStatus = PULL_DOWN;
        currPage = 1;//每次执行搜索currPage也要置为1
        // setText fires EditChangeListener synchronously, which rewrites mKeyWords with spaces
        // removed before the request below, so a tag "live math" is sent as "livemath". Its
        // afterTextChanged also shows the clear icon for non-empty text.
        ed_serach.setText(mKeyWords);//更新列表布局搜索框关键字

        mPresenter.getLiveSearch(mKeyWords, currPage, pageNum);

    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_clear_content://输入框叉叉
                // Clearing the text fires afterTextChanged, which hides this icon and reopens the
                // history panel; mKeyWords is then set to empty again.
                ed_serach.setText("");
                mKeyWords = "";
                break;
            case R.id.tv_cancel:
                setSearchLayout(false);//隐藏搜索框
                finish();
                break;
            case R.id.tv_clear_history://清除历史记录
                // The stored history is cleared first and then the tags are rebuilt, which leaves
                // the flexbox empty.
                UserSPF.getInstance().clearSearchHistory();
                loadHistorySearchData();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 是否显示搜索历史
     *
     * @param isDisplay
     */
    private void setSearchLayout(boolean isDisplay) {
        // Showing the panel rebuilds the history tags so they reflect the latest saved keywords,
        // and hiding it also dismisses the keyboard.
        if (isDisplay) {
            search_layout.setVisibility(View.VISIBLE);
            loadHistorySearchData();
        } else {
            search_layout.setVisibility(View.GONE);
            cancelInputWindow();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void cancelInputWindow() {
        InputMethodManager inputManager = (InputMethodManager) ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.isActive()) {
            inputManager.hideSoftInputFromWindow(ed_serach.getApplicationWindowToken(), 0);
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
            // All spaces are stripped, not only leading and trailing ones: typing " a b " sets
            // mKeyWords to "ab".
            String searchString = s.toString().replace(" ", "");//过滤空格
            if (searchString == null || searchString.equals("")) {
                mKeyWords = "";
            } else {
                mKeyWords = searchString;
            }
            // Visibility is judged on the trimmed raw text, so text of only spaces, such as "   ",
            // hides the clear icon and reopens history just as empty text does.
            if (!TextUtils.isEmpty(ed_serach.getText().toString().trim())) {
                iv_clear_content.setVisibility(View.VISIBLE);
            } else {
                iv_clear_content.setVisibility(View.GONE);
                setSearchLayout(true);//显示搜索历史
            }
        }
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is handled and consumed; returning false for any
            // other action leaves it to the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager mInputMethodManager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager.isActive()) {
                    mInputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // An empty or null keyword shows a toast and neither saves history nor searches.
                if (!TextUtils.isEmpty(mKeyWords)) {//有输入关键字
                    saveHistory();
                    search();
                } else {//没有输入关键字
                    MToast.makeTextShort(getCurrentActivity(), "请输入关键字").show();
                }

                return true;
            }
            return false;
        }
    }


    private void saveHistory() {
        // Stores the space-stripped keyword, the same value that search() then sends.
        UserSPF.getInstance().putSearchHistory(mKeyWords);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Asks for the next page with the same keyword and page size. After a first page of 10
        // results this requests page 2, and PULL_UP makes the reply append.
        currPage++;
        mPullStatus = PULL_UP;

        mPresenter.getLiveSearch(mKeyWords, currPage, pageNum);

    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh restarts from page 1 with the current keyword, so its reply replaces the
        // list.
        currPage = 1;
        mPullStatus = PULL_DOWN;

        mPresenter.getLiveSearch(mKeyWords, currPage, pageNum);

    }


    @Override
    public void onGetLiveSearchSuccess(Object data) {
        Gson gson = new Gson();
        // The presenter's data is turned back into JSON and parsed again with a TypeToken,
        // converting it into a typed list of CourseInfo whatever generic form it arrived in.
        String json = NBSGsonInstrumentation.toJson(gson, data);
        Type type = new TypeToken<List<CategoryCommendBean.CourseInfo>>() {
        }.getType();
        List<CategoryCommendBean.CourseInfo> newCourseList = (List<CategoryCommendBean.CourseInfo>) NBSGsonInstrumentation.fromJson(gson, json, type);
        if (newCourseList != null && newCourseList.size() > 0) {
            if (mPullStatus == PULL_DOWN) {
                // A page-1 response replaces the list. An empty page 1 clears it in the branch
                // below.
                courseInfoList.clear();
            }
            for (CategoryCommendBean.CourseInfo item : newCourseList) {
                // Each item is stamped with course type 0 before LiveCourseAdapter receives it.
                item.setCourseType(0);
                courseInfoList.add(item);
            }

            // The same list object is handed to the adapter after each change.
            liveCourseAdapter.setList(courseInfoList);

        } else {
            // An empty first page clears the previous results and shows the empty state. An empty
            // later page leaves the list as it is and puts the loading_more_null text in the
            // footer, and currPage keeps its increased value.
            if (mPullStatus == PULL_DOWN) {
                courseInfoList.clear();
                liveCourseAdapter.setList(courseInfoList);
                mStateViewInView.showEmpty(R.drawable.no_data_two, "一切空空如也", "");

            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
    }

    /**
     * This callback and the rest below are required by ILivedataView and are not used by this
     * screen.
     */
    @Override
    public void onTQServiceSuccess(Object data) {

    }

    @Override
    public void onAddPingjiaSuccess(Boolean data) {

    }

    @Override
    public void onGetPingjiaListSuccess(Object data) {

    }

    @Override
    public void onGetLiveCourseSuccessNet(Object data) {

    }

    @Override
    public void onCollectionSuccess(Object data) {

    }

    @Override
    public void onDeleteCollectionSuccess(Object data) {

    }

    @Override
    public void onGetEvaluateSuccess(Object data) {

    }

    @Override
    public void onGetCourseMemoSuccess(Object data) {

    }

    @Override
    public void onGetCataloguelSuccess(Object data) {

    }

    @Override
    public void onGetCCReplayDataSuccess(Object data) {

    }

    @Override
    public void onGetDetailSuccess(Object data) {

    }

    @Override
    public void onGetLessonSuccess(Object data) {

    }

    @Override
    public void onGetCourseBookListSuccess(Object data) {

    }

    @Override
    public void onbuyCourseNowQuestSuccess(Object data) {

    }

    @Override
    public void onSubjectSuccess(Object data) {

    }

    @Override
    public void onGetDownLoadLiveLessonDetailSuccess(Object data) {

    }

    @Override
    public void onGetLiveLessonCatalogSuccess(Object data) {

    }

    @Override
    public void onGetZeroLessonSuccess(Object data) {

    }

    @Override
    public void onGetLessonDetailSuccess(Object data) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart, resume and start overrides wrap super between instrumentation calls so each
        // phase is timed, while onStop only reports the stop.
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
        // Start and stop are reported to the application state monitor under this class's name.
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
