/*
 * Lets the user pick a target profession in one of two ways and hands the choice back through the
 * default EventBus. The first way is a two-tab ViewPager of GoalProfessionFragment pages, one for
 * category id 1 and one for category id 2, with a MagicIndicator tab strip above it. The second is
 * a search mode: edits to the search field keep mKeyWords current, the keyboard's search action
 * sends it to the presenter, and onSearchSuccess flattens the reply into header and item rows for
 * the pinned-section list. Choosing a profession in the search list posts the
 * PerfectDataProfessionEntity and finishes this activity.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.pinnedsectionlistview.PinnedSectionListView;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.FragmentAdapter;
import com.cyrevo.kaoyan.ui.adapter.register.SearchProfessionNewAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.SoftKeyBoardListener;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.PinnedSectionBean;
import com.cyrevo.network_mvp.childmvp.model.SearchProfessionEntity;
import com.cyrevo.network_mvp.childmvp.presenter.PerfectDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.IPerfectDataView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ScaleTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;

/**
 * Also serves as the presenter's view, but only onSearchSuccess and onFailure act on their
 * callbacks.
 */
public class GoalProfessionAc extends BaseActivity<PerfectDataPresenter> implements IPerfectDataView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    private FragmentAdapter mFragmentAdapter;
    /**
     * Filled in initData, so the fragment at index 0 holds category 1 and the one at index 1 holds
     * category 2.
     */
    private List<GoalProfessionFragment> mFragmentList=new ArrayList<>();
    /**
     * Tab titles, read by position, so their order must match the order of the fragments in
     * mFragmentList.
     */
    private final static String[] CHANNELS = new String[]{"学术硕士", "专业硕士"};
    /**
     * A fixed-size list view over CHANNELS, so the navigator's getCount sees 2.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);

    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.ed_serach)
    EditText ed_serach;
    /**
     * Search text with every space character removed, rewritten after each edit; for example
     * "computer science" becomes "computerscience". It stays null until the field is edited for
     * the first time.
     */
    private String mKeyWords;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.profession_search_list)
    PinnedSectionListView profession_search_list;
    private SearchProfessionNewAdapter mSearchProfessionNewAdapter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Flat row list for the search results, cleared and refilled on each search reply and shared
     * with mSearchProfessionNewAdapter.
     */
    ArrayList<PinnedSectionBean> realData=new ArrayList<>();

    @Override
    protected PerfectDataPresenter createPresenter() {
        return new PerfectDataPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_goalprofession;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // The trace starts before super.onCreate and the create-end mark comes after it, so the
        // measured span covers the base class's whole create work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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
        // The start is reported before the base class runs, mirroring onStop below.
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press; key handling, including back, stays with the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initView() {
        super.initView();
        // Hands the state view to the base class field that onFailure later uses to show the empty
        // state.
        mStateViewInView = stateView;
        ed_serach.setHint("请输入专业名称");
        tv_title.setText("目标专业");
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.white));
        // Starts in tab mode with the search list hidden. The false branch never touches
        // mSearchProfessionNewAdapter, so it can run before initData creates that adapter.
        setSearchLayout(false);
    }

    @Override
    public void initData() {
        super.initData();
        // The loop runs for i = 1 and i = 2, and GoalProfessionFragment reads i back through the
        // CategoryId key.
        for (int i = 1; i <=2 ; i++) {
            GoalProfessionFragment goalProfessionFragment=new GoalProfessionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(GoalProfessionFragment.CategoryId, i);
            goalProfessionFragment.setArguments(bundle);
            mFragmentList.add(goalProfessionFragment);
        }
        // The adapter has to exist before initMagicIndicator, which attaches it to the pager.
        mFragmentAdapter = new FragmentAdapter<>(getSupportFragmentManager(), mFragmentList);
        initMagicIndicator();

        mSearchProfessionNewAdapter =new SearchProfessionNewAdapter(this,realData);
        profession_search_list.setAdapter(mSearchProfessionNewAdapter);
        // A tap on a search row posts the chosen entity for whatever EventBus subscriber is
        // registered, then closes the screen.
        mSearchProfessionNewAdapter.setOnTryLessonItemClickListener(new SearchProfessionNewAdapter.OnProfessionClickListener() {
            @Override
            public void onProfessionClick(PerfectDataProfessionEntity perfectDataProfessionEntity) {
                EventBus.getDefault().post(perfectDataProfessionEntity);
                getCurrentActivity().finish();
            }
        });

    }

    @Override
    public void initListener() {
        super.initListener();
        ibtn_left.setOnClickListener(this);
        // Keeps mKeyWords in step with the field; the editor action listener on 188 is what
        // actually starts a search.
        ed_serach.addTextChangedListener(new EditChangeListener());
        ed_serach.setOnClickListener(this);
        ed_serach.setOnEditorActionListener(new EditorActionListener());
        tv_cancel.setOnClickListener(this);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
            }
        });
    }


    private void initMagicIndicator() {
        // Looks the pager up again by the same id, so the field ends up holding the same view that
        // was bound to it.
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        mViewPager.setAdapter(mFragmentAdapter);

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 2 because mDataList is built from CHANNELS; the null guard only matters
                // if the list is ever replaced.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(KYUtils.getColor(R.color.grey_666666));
                simplePagerTitleView.setSelectedColor(KYUtils.getColor(R.color.color_5565ff));
                // Tapping a title jumps the pager to that title's index.
                simplePagerTitleView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(KYUtils.getColor(R.color.color_5565ff));
                indicator.setLineHeight(1);
                indicator.setMode(LinePagerIndicator.MODE_NORMAL);
                return indicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Gives every title the same weight; with adjust mode on, the two titles split the
                // strip width in half.
                return 1.0f;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // Draws the splitter drawable only between titles, inset 15dp from the top and bottom
        // edges.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(UIUtil.dip2px(this, 15));
        titleContainer.setDividerDrawable(getResources().getDrawable(R.drawable.simple_splitter));
        // Links the pager and the indicator so that swipes move the indicator and its scroll state
        // follows the pages.
        ViewPagerHelper.BindView(mMagicIndicator, mViewPager);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            // A tap forces focus onto the field and opens the keyboard, then switches to search
            // mode, which shows the list and empties it.
            case R.id.ed_serach:
                ed_serach.setFocusable(true);
                ed_serach.setFocusableInTouchMode(true);
                ed_serach.requestFocus();
                ed_serach.requestFocusFromTouch();
                InputMethodManager inputManager = (InputMethodManager) ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(ed_serach, 0);
                setSearchLayout(true);
                break;
            // Cancel first hides the list and keyboard and clears the text, then closes the whole
            // activity without posting anything.
            case R.id.tv_cancel:
                setSearchLayout(false);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * True shows the result list and removes its old rows; false hides the list, dismisses the
     * keyboard and clears the search text.
     */
    private void setSearchLayout(boolean isPhoneversion) {
        if (isPhoneversion) {
            profession_search_list.setVisibility(View.VISIBLE);
            mSearchProfessionNewAdapter.clear();
        } else {
            profession_search_list.setVisibility(View.GONE);
            cancelInputWindow();
        }
    }

    private void cancelInputWindow() {
        InputMethodManager manager = (InputMethodManager) ed_serach.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only if the input method manager reports itself active.
        if (manager.isActive()){
            manager.hideSoftInputFromWindow(ed_serach.getApplicationWindowToken(), 0);
        }
        // Clearing the text fires afterTextChanged, which sets mKeyWords to an empty string.
        ed_serach.setText("");
    }

    @Override
    public void onGetInfoSuccess(Object result) {

    }

    @Override
    public void onGetUniversitySuccess(Object result) {

    }

    @Override
    public void onGetCategorySuccess(Object result) {

    }

    @Override
    public void onGetProfessionSuccess(Object result) {

    }

    @Override
    public void onSubmitInfoSuccess(Object result) {

    }

    @Override
    public void onLoginSuccess(Object result) {

    }

    @Override
    public void onFailure(BaseModel baseModel) {
        // Every presenter failure shows the same empty-result picture and message in the state
        // view.
        mStateViewInView.showEmpty(R.drawable.lack_search_pic, "抱歉，未找到相关信息！", "");
    }

    @Override
    public void onCategorySuccess(Object result) {

    }

    @Override
    public void onSubjectSuccess(Object result) {

    }

    @Override
    public void onMajorListSuccess(Object result, String id) {

    }

    @Override
    public void onSearchSuccess(Object result) {
        // Serializes the untyped result to JSON and parses it again, to turn it into a typed List
        // of SearchProfessionEntity.
        Gson gson = new Gson();
        String record = NBSGsonInstrumentation.toJson(gson, result);
        Type listType = new TypeToken<List<SearchProfessionEntity>>() {}.getType();
        List<SearchProfessionEntity> data = (List<SearchProfessionEntity>) NBSGsonInstrumentation.fromJson(gson, record, listType);
        if (realData!=null){
            realData.clear();
        }
        // type 1 is a section header, type 0 is a profession item
        for (int i = 0; i <data.size() ; i++) {
            // Example: two groups holding 2 and 3 professions give 7 rows in this order: header,
            // item, item, header, item, item, item. Header rows carry a null profession.
            realData.add(new PinnedSectionBean(1,data.get(i),null));
            for (int j = 0; j <data.get(i).getZhuanye().size() ; j++) {
                realData.add(new PinnedSectionBean(0,data.get(i),data.get(i).getZhuanye().get(j)));
            }
        }
        // The adapter is given the same realData list that it was built with.
        mSearchProfessionNewAdapter.setData(realData);

    }

    private class EditChangeListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Only the space character ' ' is removed; other whitespace is kept as typed.
            mKeyWords = editable.toString().replace(" ", "");
        }
    }

    private class EditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Only the keyboard's search action is consumed (true); any other action returns false
            // and gets the default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(manager.isActive()){
                    manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }
                // Sends mKeyWords exactly as afterTextChanged last set it, so it is null if the
                // field has never been edited.
                mPresenter.getSearchProfession(mKeyWords);
                return true;
            }
            return false;
        }
    }
}
