/*
 * Runs a keyword search over information articles and shows the results as a paged list. A keyword
 * can come from the launching intent, a tapped history tag or the keyboard's search action.
 * search() resets paging and asks the presenter for page one, and onInfoListSuccess() converts the
 * reply and fills the list. Paging state (currPage, mPullStatus) is shared by search,
 * pull-to-refresh and load-more, so the success callback knows whether to replace or append rows.
 * The history panel (search_layout) is shown while the box is empty and hidden once a search
 * starts, and its tags are rebuilt from UserSPF each time it is shown or cleared.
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
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.adapter.information.InfoChildAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.Information2Presenter;
import com.cyrevo.network_mvp.childmvp.view.IInformation2View;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 咨询搜索
 */
public class InfoSearchAc extends BaseActivity<Information2Presenter> implements IInformation2View, View.OnClickListener, OnLoadMoreListener,
        OnRefreshListener {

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
    LinearLayout search_layout;                   //搜索视图

    //刷新和加载布局控件

    @BindView(R.id.refresh_view_search)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;         //底部视图
    @BindView(R.id.iv_clear_content)
    ImageView iv_clear_content;


    private final int PULL_DOWN = 1;               //下拉刷新
    private final int PULL_UP = 2;                 //加载更多

    /**
     * Page index sent to the presenter, starting at 1. search and onRefresh reset it to 1, and
     * onLoadMore increments it before asking, so the third request asks for page 3 with pageNum 10
     * items per page.
     */
    private long currPage = 1;                     //当前页码值
    private long pageNum = 10;                     //每页显示条目数

    /**
     * Category id sent with every search request. It is read from the intent extra top_catid,
     * falling back to UserSPF's parent category id when the extra is absent.
     */
    private int top_catid;

    /**
     * Tells onInfoListSuccess whether to replace the list (PULL_DOWN) or append to it (PULL_UP),
     * and which empty message to show.
     */
    private int mPullStatus = PULL_DOWN;
    /**
     * Current query. EditChangeListener keeps it in step with the edit box, with all spaces
     * removed; history tags and the intent extra overwrite it.
     */
    private String mKeyWords = "";                 //关键词

    InfoChildAdapter mInfoChildAdapter;
    /**
     * Rows accumulated across pages. It is cleared when a PULL_DOWN result has rows, and handed
     * whole to the adapter after each non-empty page.
     */
    List<InfoEntity.InfoChildren> mSearchList = new ArrayList<>();


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_infosearch;
    }

    @Override
    protected Information2Presenter createPresenter() {
        return new Information2Presenter(this);
    }

    /**加载布局渲染*/
    @Override
    public void initView() {
        super.initView();
        // Hands this screen's state view and refresh layout to BaseActivity's fields;
        // onInfoListSuccess shows its empty state through mStateViewInView.
        mStateViewInView = stateView;
        baseSwipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // May be null when the extra is missing; TextUtils.isEmpty below treats that like an empty
        // string, so no search runs.
        mKeyWords = intent.getStringExtra("keywords");
        top_catid = intent.getIntExtra("top_catid", UserSPF.getInstance().getCategoryIdParent());

        initHistorySearch();           //搜索历史
        // The adapter must exist before search() below, because onInfoListSuccess passes rows to
        // it.
        mInfoChildAdapter = new InfoChildAdapter(InfoSearchAc.this,R.layout.layout_info_child_item);
        mListView.setAdapter(mInfoChildAdapter);

        if(!TextUtils.isEmpty(mKeyWords)){
            search();
        }
    }


    @Override
    public void initListener() {
        super.initListener();
        //点击叉号执行事件  焦点处理
        iv_clear_content.setOnClickListener(this);
        //文字改变监听
        ed_serach.addTextChangedListener(new EditChangeListener());
        //输入框搜索事件
        ed_serach.setOnClickListener(this);
        // Handles the keyboard's search key: it hides the keyboard, then saves and runs the query,
        // or shows a toast when the query is empty.
        ed_serach.setOnEditorActionListener(new EditorActionListener());
        //取消
        tv_cancel.setOnClickListener(this);
        //清除历史
        tv_clear_history.setOnClickListener(this);

        //Item点击进入详情
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                Intent intent = new Intent(InfoSearchAc.this, InfoDetailsAc.class);
                Bundle bundle = new Bundle();
                // Opens the detail screen with the tapped row's id and catid as string extras,
                // taken from the adapter at the tapped position.
                bundle.putString("id", mInfoChildAdapter.getItem(position).getId());
                bundle.putString("catid", mInfoChildAdapter.getItem(position).getCatid());
                intent.putExtras(bundle);
                startActivity(intent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // Registers a keyboard show/hide listener whose callbacks do nothing.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }


    /**初始化历史搜索*/
    private void initHistorySearch() {
        //隐藏热词
        ll_hot_layout.setVisibility(View.GONE);
        //设置主轴方向与换行
        historySearchLayout.setFlexDirection(FlexDirection.ROW);   //子项目会沿着主轴显示从左到右
        historySearchLayout.setFlexWrap(FlexWrap.WRAP);       //单行无法容纳时换行显示
        //设置布局
        historySearchLayout.setJustifyContent(JustifyContent.FLEX_START);  //对齐方式
        historySearchLayout.setAlignItems(AlignItems.CENTER);            //子项会继承该值
        historySearchLayout.setAlignContent(AlignContent.CENTER);        //多行整体居中

        historySearchLayout.removeAllViews();
        loadHistorySearchData();
    }

    /**加载历史搜索*/
    private void loadHistorySearchData(){
        // Clearing first lets this run again (after clearing history or reopening the panel)
        // without duplicating tags.
        historySearchLayout.removeAllViews();
        if(UserSPF.getInstance().getSearchHistoryList() != null){
            // The list is fetched from UserSPF again on each pass and on each tap; each entry is
            // cast to CharSequence here and to String on tap, so entries must be strings.
            for (int i = 0; i <UserSPF.getInstance().getSearchHistoryList().size() ; i++) {
                // Inflated without a parent, so the tag's size comes from the
                // FlexboxLayout.LayoutParams given to addView: wrap-content width and a fixed
                // dim94 height.
                View SearchView = LayoutInflater.from(this).inflate(R.layout.layout_keywords_textview, null);
                //获取标签控件往其中添加具体数据
                TextView keywordText = SearchView.findViewById(R.id.tv_keyword);
                keywordText.setText((CharSequence) UserSPF.getInstance().getSearchHistoryList().get(i));
                //设置FlexboxLayout规则 单个标签宽度自适应 高度固定
                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        (int) getResources().getDimension(R.dimen.dim94)
                );
                historySearchLayout.addView(SearchView, layoutParams);
                //搜索处理
                final int index = i;
                keywordText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mKeyWords = (String) UserSPF.getInstance().getSearchHistoryList().get(index);
                        search();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        }
    }


    /**搜索*/
    private void search(){
        // Hides the history panel and the keyboard, then restarts paging at page 1 in PULL_DOWN
        // mode so the result replaces the current list.
        setSearchLayout(false);
        //赋值
        mPullStatus = PULL_DOWN;
        currPage = 1;
        // Setting the text fires EditChangeListener at once, which recomputes mKeyWords with
        // spaces removed before the request below; for example, an intent keyword "a b" is sent as
        // "ab".
        ed_serach.setText(mKeyWords);
        mPresenter.getInfoSearch(mKeyWords,currPage,pageNum,top_catid);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // Asks for the next page; after two loads currPage has gone 1→2→3. PULL_UP makes a
        // non-empty result append, and an empty one shows the no-more footer.
        currPage ++;
        mPullStatus = PULL_UP;
        mPresenter.getInfoSearch(mKeyWords,currPage,pageNum,top_catid);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Pull-to-refresh repeats the current query from page 1 and replaces the rows.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        mPresenter.getInfoSearch(mKeyWords,currPage,pageNum,top_catid);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.tv_cancel:
                setSearchLayout(false);
                finish();
                break;
            case R.id.iv_clear_content:
                // Clearing the text also fires EditChangeListener, which hides this button and
                // reopens the history panel.
                ed_serach.setText("");
                mKeyWords = "";
                break;
            case R.id.tv_clear_history:
                //清除历史搜索
                UserSPF.getInstance().clearSearchHistory();
                // Rebuilds the tags from the now-cleared storage so the panel empties at once.
                loadHistorySearchData();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**文字改变监听*/
    private class EditChangeListener implements  TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Removes every space, not just those at the ends; for example, " k y " becomes "ky".
            // Other whitespace such as tabs is kept.
            String changekeyWord =  s.toString().replace(" ", "");
            if( changekeyWord == null || changekeyWord.equals("")){
                mKeyWords = "";
            } else{
                mKeyWords = changekeyWord;
            }
            //控制删除按钮显示
            if(!TextUtils.isEmpty(ed_serach.getText().toString().trim())){
                // Visibility depends on the raw text after trim, so a box holding only spaces
                // counts as empty and reopens the history panel.
                iv_clear_content.setVisibility(View.VISIBLE);
            } else {
                iv_clear_content.setVisibility(View.GONE);
                //显示历史搜索
                setSearchLayout(true);
            }
        }
    }

    /**
     * 历史搜索
     */
    private void setSearchLayout(boolean isDisplay){
        // true shows the panel and reloads its tags; false hides it and the soft keyboard, as
        // happens when a search starts or the screen is cancelled.
        if(isDisplay){
            search_layout.setVisibility(View.VISIBLE);
            loadHistorySearchData();
        }else {
            search_layout.setVisibility(View.GONE);
            cancelInputWindow();
        }
    }

    /**
     * 隐藏软键盘
     */
    private void cancelInputWindow() {
        InputMethodManager imm = (InputMethodManager)
                ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when the input method reports an active view; flag 0 asks for an
        // unconditional hide.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(ed_serach.getApplicationWindowToken(), 0);
        }
    }

    /**输入框搜索处理**/
    private class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the IME search action is consumed by returning true; other actions return false
            // and get default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                //点击搜索隐藏键盘
                InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // mKeyWords has already had its spaces stripped, so a box holding only spaces gets
                // the toast instead of a search.
                if (!TextUtils.isEmpty(mKeyWords)) {
                    //保存和搜索
                    saveHistory();
                    search();
                } else {
                    MToast.makeTextShort(BaseActivity.getCurrentActivity(),"请输入关键字").show();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * 本地记录
     */
    private void saveHistory() {
        // How duplicates or a size limit are handled is decided inside UserSPF.
        UserSPF.getInstance().putSearchHistory(mKeyWords);
    }

    /**
     * 搜索结果处理
     */
    @Override
    public void onInfoListSuccess(Object result) {
        Gson gson = new Gson();
        // Turns the untyped result into JSON and back into an InfoEntity, whatever concrete type
        // the presenter delivered.
        String json = NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<InfoEntity>() {}.getType();
        InfoEntity infoEntity = (InfoEntity) NBSGsonInstrumentation.fromJson(gson, json, type);
        // A non-empty page appends, or replaces on PULL_DOWN. An empty page shows the no-more
        // footer on load-more or the empty state on a first page, and leaves existing rows in
        // place.
        if(infoEntity != null && infoEntity.getNews_data().size() > 0 ){
            if(mPullStatus == PULL_DOWN){
                mSearchList.clear();
            }
            for (InfoEntity.InfoChildren infoChildren : infoEntity.getNews_data()) {
                mSearchList.add(infoChildren);
            }
            // The same list instance is passed to the adapter on every page.
            mInfoChildAdapter.setList(mSearchList);
        } else {
            //无更多
            if (mPullStatus == PULL_UP) {
                footerView.setFootView(getString(R.string.loading_more_null));
            }
            //空
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_data_two, "一切空空如也", "");
            }
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Left empty: this screen acts only on onInfoListSuccess among the view callbacks.
     */
    @Override
    public void onCategorySuccess(Object result) {

    }

    @Override
    public void onCategoryTypeSuccess(Object result) {

    }

    @Override
    public void onInfoDetailsSuccess(Object result) {

    }

    @Override
    public void onAddPraiseSuccess(Object result, TextView tv_article_like) {

    }

    @Override
    public void onCommentCountSuccess(Integer data) {

    }

    @Override
    public void onSubjectSuccess(Object result) {

    }

    @Override
    public void onCreate(Bundle bundle) {
        // These lifecycle overrides place trace instrumentation calls before and after each
        // superclass call.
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
