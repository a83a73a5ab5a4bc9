/*
 * Course search screen. It shows saved keywords as tappable chips, runs a paged search through
 * MicroCoursePresenter, and lists the results; tapping one opens CourseDetailActivity once
 * polyvPermission's check leads to gotoCourseDetailActivity. The keyword lives in mKeyWords, which
 * starts from the launching intent and is then set by the search box (spaces stripped by
 * EditChangeListener) or by a history chip. search() and onRefresh restart at page 1 with
 * PULL_DOWN, while onLoadMore advances the page with PULL_UP. onGetWangxiaoCourseSuccess reads
 * that status to decide whether to replace or append to searchCourses, the list shown by the
 * adapter and indexed by itemPosition. Emptying the box reopens the history panel; starting a
 * search hides it and the keyboard.
 */
package com.cyrevo.kaoyan.ui.activity.microcourse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.microcourse.SearchCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.module.course.activity.detail.CourseDetailActivity;
import com.cyrevo.network_mvp.childmvp.model.CatCourseData;
import com.cyrevo.network_mvp.childmvp.model.CourseDetailBean;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;
import com.cyrevo.network_mvp.childmvp.presenter.MicroCoursePresenter;
import com.cyrevo.network_mvp.childmvp.view.IFreeCourseView;
import com.cyrevo.player.polyvsdk.permission.PolyvPermission;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchAc extends BaseActivity<MicroCoursePresenter> implements IFreeCourseView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.state_view_list)
    StateView stateView;

    @BindView(R.id.ll_hot_layout)
    LinearLayout ll_hot_layout;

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
    @BindView(R.id.tv_clear_history)
    TextView tv_clear_history;
    @BindView(R.id.search_layout)
    LinearLayout search_layout;

    @BindView(R.id.refresh_view_search)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.iv_clear_content)
    ImageView iv_clear_content;

    private SearchCourseAdapter mAdapter;
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * The 1-based page sent to the presenter, with pageNum as the page size. Search and refresh
     * reset it to 1 and each load-more adds one, so two load-mores after a search ask for page 3
     * of 10 rows.
     */
    private long currPage = 1;
    private long pageNum = 10;
    /**
     * Set before each presenter call. It tells the response handler whether this is a first page
     * (replace the list, or show the empty state) or a further page (append, or show the end
     * footer).
     */
    private int mPullStatus = PULL_DOWN;

    private String mKeyWords;
    private String mNetCoureseType;
    private String mNetCourseYear;
    /**
     * The row last tapped. It is stored because the detail screen opens later, from the permission
     * callback or from onRequestPermissionsResult, and neither of those carries the position.
     */
    private int itemPosition = 0;
    /**
     * Accumulated results in list order. The adapter is handed this same list, and itemPosition
     * indexes into it.
     */
    private List<CourseDetailBean> searchCourses = new ArrayList<>();
    private PolyvPermission polyvPermission = null;

    @Override
    protected MicroCoursePresenter createPresenter() {
        return new MicroCoursePresenter(CourseSearchAc.this);
    }

    @Override
    public void initView() {
        super.initView();
        // Gives the base class the bound StateView; onGetWangxiaoCourseSuccess shows the empty
        // state through this field.
        mStateViewInView = stateView;
        mSwipeToLoadLayout = mSwipeToLoadLayout;
        polyvPermission = new PolyvPermission();
        // Whenever polyvPermission invokes this callback, the course at itemPosition is opened,
        // whatever operation type is reported.
        polyvPermission.setResponseCallback(new PolyvPermission.ResponseCallback() {
            @Override
            public void callback(PolyvPermission.OperationType operationType) {
                gotoCourseDetailActivity();
            }
        });

    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // Absent extras stay null and are passed to the presenter as they are. mKeyWords is only
        // the starting keyword; no search runs here.
        mKeyWords = intent.getStringExtra("keywords");
        mNetCoureseType = intent.getStringExtra("microcouresetype");
        mNetCourseYear = intent.getStringExtra("microcoureseyear");

        initHistorySearch();

        mAdapter = new SearchCourseAdapter(CourseSearchAc.this, R.layout.layout_course_package_price_item);
        mListView.setAdapter(mAdapter);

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
                // The enter and exit calls bracket the handler for the tracing instrumentation, as
                // in the other view click handlers here. Between them the row is stored and the
                // permission request is started.
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                itemPosition = position;
                polyvPermission.applyPermission(CourseSearchAc.this, PolyvPermission.OperationType.playAndDownload);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        SoftKeyBoardListener.setListener(CourseSearchAc.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {

            }
        });

    }

    private void gotoCourseDetailActivity() {
        Intent myintent = new Intent(CourseSearchAc.this, CourseDetailActivity.class);
        Bundle bundle = new Bundle();
        // Serializes the bean at the stored row and sets isTryLesson to true for
        // CourseDetailActivity.
        bundle.putSerializable("myCourseBean",searchCourses.get(itemPosition));
        bundle.putBoolean("isTryLesson", true);
        myintent.putExtras(bundle);
        startActivity(myintent);
    }

    private void initHistorySearch() {

        // Only the history panel is used; the hot-search block stays hidden.
        ll_hot_layout.setVisibility(View.GONE);

        // Row direction with wrapping lets the keyword chips flow onto further lines as the
        // history grows.
        historySearchLayout.setFlexDirection(FlexDirection.ROW);
        historySearchLayout.setFlexWrap(FlexWrap.WRAP);
        historySearchLayout.setJustifyContent(JustifyContent.FLEX_START);
        historySearchLayout.setAlignItems(AlignItems.CENTER);
        historySearchLayout.setAlignContent(AlignContent.CENTER);
        historySearchLayout.removeAllViews();

        loadHistorySearchData();

    }

    private void loadHistorySearchData() {

        // Old chips are removed first so that repeated calls, after clearing history or reopening
        // the panel, do not duplicate them.
        historySearchLayout.removeAllViews();

        // A null history list yields no chips. The list is fetched from UserSPF again at each
        // step, and each item is cast to String.
        if (UserSPF.getInstance().getSearchHistoryList() != null)
            for (int i = 0; i < UserSPF.getInstance().getSearchHistoryList().size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
                final TextView keywordsTextView = view.findViewById(R.id.tv_keyword);
                keywordsTextView.setText((String) UserSPF.getInstance().getSearchHistoryList().get(i));
                FlexboxLayout.LayoutParams params = new FlexboxLayout
                        .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.dim94));
                historySearchLayout.addView(view, params);

                // The index is captured and the list is read again at tap time, so a chip searches
                // whatever entry sits at that position then. Such a search does not call
                // saveHistory.
                final int finalI = i;
                keywordsTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mKeyWords = (String) UserSPF.getInstance().getSearchHistoryList().get(finalI);
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
    }

    private void search() {
        // Hides the history panel and keyboard, then restarts paging as a fresh first-page
        // request.
        setSearchLayout(false);
        mPullStatus = PULL_DOWN;
        currPage = 1;
        // setText fires afterTextChanged at once, which overwrites mKeyWords with its spaces
        // removed, so a chip "java core" is searched as "javacore". It also makes the clear icon
        // visible.
        ed_serach.setText(mKeyWords);
        mPresenter.searchWangXiaoCourse(currPage, pageNum, mNetCoureseType, mNetCourseYear, mKeyWords);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Requests the following page, marked PULL_UP so that the response is appended.
        currPage++;
        mPullStatus = PULL_UP;
        mPresenter.searchWangXiaoCourse(currPage, pageNum, mNetCoureseType, mNetCourseYear, mKeyWords);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Reloads from page 1 with the current mKeyWords; the response replaces the list.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.searchWangXiaoCourse(currPage, pageNum, mNetCoureseType, mNetCourseYear, mKeyWords);
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Hides the panel and keyboard before closing the screen.
                setSearchLayout(false);
                finish();
                break;
            case R.id.iv_clear_content:
                // setText("") already runs afterTextChanged, which empties mKeyWords, hides this
                // icon and reopens the history panel.
                ed_serach.setText("");
                mKeyWords = "";
                break;
            case R.id.tv_clear_history:
                // Clears the stored history, then rebuilds the chip area, which is now empty.
                UserSPF.getInstance().clearSearchHistory();
                loadHistorySearchData();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * true shows the history panel with freshly built chips; false hides the panel and the
     * keyboard.
     */
    private void setSearchLayout(boolean isDisplay) {

        if (isDisplay) {
            search_layout.setVisibility(View.VISIBLE);
            loadHistorySearchData();
        } else {
            search_layout.setVisibility(View.GONE);
            cancelInputWindow();
        }

    }

    private void cancelInputWindow() {
        InputMethodManager manager = ((InputMethodManager) ed_serach.getContext().getSystemService(INPUT_METHOD_SERVICE));
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(ed_serach
                    .getApplicationWindowToken(), 0);
        }
    }

    @Override
    public void onGetCatCourseSuccess(List<CatCourseData> object) {

    }

    @Override
    public void onGetWangxiaoCourseSuccess(List<CourseDetailBean> data) {
        if (data != null && data.size() > 0) {
            // A first page replaces earlier rows and later pages append. For example, 10 rows
            // followed by a 4-row load-more give 14, and a refresh returning 10 then leaves 10.
            if (mPullStatus == PULL_DOWN && searchCourses != null) {
                searchCourses.clear();
            }
            for (CourseDetailBean courseBean : data) {
                searchCourses.add(courseBean);
            }
            // The adapter always receives the same list object, now holding every loaded row.
            mAdapter.setList(searchCourses);

        } else {
            // Null or empty data on a first page shows the empty state; on a later page it shows
            // the end-of-list text in the footer.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_my_record, "没有符合条件的试听哦", "");
            } else {
                footerView.setFootView("我是有底线的");
            }
        }
    }

    @Override
    public void onGetWangxiaoCourseSelectSuccess(CoureseNetSelectBean coureseNetSelectBean) {

    }

    private class EditChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

            // Every space is removed, not just those at the ends, so "java core" becomes
            // "javacore", and an all-space entry gives an empty keyword.
            String result = editable.toString().replace(" ", "");

            if (result != null && !result.equals("")) {
                mKeyWords = result;

            } else {
                mKeyWords = "";
            }

            // The icon follows the trimmed raw text. Once that text is empty, the history panel is
            // reopened.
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
            // Only the keyboard's search action is handled and consumed; other actions return
            // false and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager manager = ((InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE));
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v
                            .getApplicationWindowToken(), 0);
                }
                // An empty keyword only shows a toast: no search runs and nothing is saved to
                // history.
                if (!TextUtils.isEmpty(mKeyWords)) {
                    // The keyword is saved before search() runs, so the history entry is the
                    // space-stripped mKeyWords.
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


    private void saveHistory() {
        UserSPF.getInstance().putSearchHistory(mKeyWords);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_course_search;
    }

    @Override
    public void onRequestPermissionsResult(final  int requestCode, String[] permissions, int[] grantResults) {
        // When polyvPermission reports the operation for this request code as permitted, the
        // course at itemPosition opens. Otherwise the denials are inspected.
        if (polyvPermission.operationHasPermission(requestCode)){
            gotoCourseDetailActivity();
        } else {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A denial with no rationale to show means the system will not prompt again,
                    // so the remaining route is the app's settings page.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(this);
                        builder.setTitle("提示");
                        builder.setMessage("需要权限被拒绝，是否跳转到权限设置？");
                        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Toast.makeText(CourseSearchAc.this, "点击权限，并打开全部权限", Toast.LENGTH_LONG).show();
                                // Opens this app's details page in system settings, using a
                                // package URI built from getPackageName().
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivityForResult(intent, requestCode);
                                dialogInterface.dismiss();
                            }
                        });
                        builder.setNegativeButton("取消", null);
                        builder.setCancelable(true);
                        builder.show();
                        // Stops after the first such denial, so at most one dialog appears.
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so that the base class's creation work runs inside
        // the trace. The lifecycle overrides below likewise wrap their super calls.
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
