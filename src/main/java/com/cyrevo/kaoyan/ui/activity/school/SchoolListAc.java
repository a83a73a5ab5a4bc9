/*
 * Shows a paged list of universities in one of two modes, chosen by intent extras: all schools
 * with a keyword search, or the schools tied to one major. Three drop-down popups (region, type
 * and category) are built from data that getSchoolType loads once, and they write the filter
 * fields. Every filter choice, search Enter and pull-down goes through onRefresh, which restarts
 * at page 1 and asks the presenter for the matching list; load-more advances currPage instead. The
 * result callbacks re-parse the presenter's Object result with Gson, replace or append to the
 * shared backing list depending on mPullStatus, and stop both swipe spinners. Popup views and
 * windows are created lazily on first open and reused afterwards.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.school.PopupCategoryAdapter;
import com.cyrevo.kaoyan.ui.adapter.school.SchoolChildAdapter;
import com.cyrevo.kaoyan.ui.adapter.school.SchoolChildTwoAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.SoftInputUtil;
import com.cyrevo.network_mvp.childmvp.model.BaseBeanPHP;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBean;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBeanTwo;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityTypeAreal;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityTypeArealChildren;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityTypeCategory;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityTypeData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityTypeType;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 院校列表（全部院校或某专业相关院校）
 */

public class SchoolListAc extends BaseActivity<SchoolPresenter> implements ISchoolView,
        View.OnClickListener, OnLoadMoreListener, OnRefreshListener {
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;
    @BindView(R.id.ibtn_right)
    ImageView ibtn_right;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.ll_areal)
    LinearLayout ll_areal;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.ll_category)
    LinearLayout ll_category;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.ed_school_serach)
    EditText etSearch;
    @BindView(R.id.iv_clear)
    ImageView ivClear;
    @BindView(R.id.tv_areal)
    TextView tv_areal;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rl_school_search)
    RelativeLayout rl_school_search;

    /**
     * Picks which adapter, backing list, request and parser are used; read once from the "isMajor"
     * extra in initView.
     */
    private boolean isMajor;
    private String majorId;
    private String majorName;
    /**
     * Only consulted in major mode: when true, tapping a school returns it through EventBus
     * instead of opening the detail screen.
     */
    private boolean isPersonal;
    /**
     * Backs SchoolChildAdapter in all-schools mode; onSchoolListSuccess clears it on a refresh and
     * appends to it on load-more.
     */
    private List<UniversityBean> universityBeanList = new ArrayList<>();
    /**
     * Backs SchoolChildTwoAdapter in major mode, filled by onMajorSchoolListSuccess under the same
     * clear-or-append rule.
     */
    private List<UniversityBeanTwo> universityBeanListTwo = new ArrayList<>();
    /**
     * The two values mPullStatus can hold: PULL_DOWN means the next result replaces the list,
     * PULL_UP means it is appended.
     */
    private final int PULL_DOWN = 1;
    private final int PULL_UP = 2;
    /**
     * One-based page number sent with each request; onRefresh resets it to 1 and onLoadMore
     * increments it before requesting, so the second load-more asks for page 3.
     */
    private long currPage = 1;
    /**
     * Page size sent with every list request.
     */
    private long pageNum = 10;
    /**
     * Set just before each request and read by the success callbacks to choose between replacing
     * and appending, and between the empty view and the footer message.
     */
    public int mPullStatus = PULL_DOWN;
    /**
     * Bundle key under which the school id is passed to SchoolDetailAc.
     */
    public static final String SCHOOL_ID = "school_id";

    SchoolChildAdapter schoolChildAdapter;
    SchoolChildTwoAdapter schoolChildTwoAdapter;

    /**
     * Filter values sent with every list request. They keep these initial values until a popup
     * choice overwrites them; keys is sent only by the all-schools request.
     */
    private String province_id = "";
    private String type_id = "0";
    private String category_id = "0";
    private String keys = "";

    /**
     * Stays null until onSchoolTypeSuccess receives code 1; while it is null the type and category
     * popups return without showing.
     */
    private UniversityTypeData typeData;
    private LayoutInflater typeInflater;
    private LayoutInflater categoryInflater;
    private PopupWindow typePopupWindow;
    private View typeContainer;

    private List<UniversityTypeType> type;

    private LinearLayout ll;
    private List<UniversityTypeCategory> category;
    private FlexboxLayout flexbox_teacher_layout;
    private PopupWindow categoryPopupWindow;
    private View categoryContainer;
    private ListView mListView;
    private PopupCategoryAdapter adapter;
    private LayoutInflater arealInflater;
    /**
     * Region tree taken from typeData with its first entry removed; each entry carries its own
     * child list and a chosen flag.
     */
    private List<UniversityTypeAreal> areal;
    private PopupWindow arealPopupWindow;
    private View arealContainer;

    /**
     * Province and child position of the last committed region choice, re-marked every time the
     * region popup opens; both start at 0.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    private ListView lv_pro;
    private ListView lv_city_list;

    /**
     * Name of the current type and category choice, compared by text to highlight the matching
     * option when a popup is rebuilt.
     */
    private String typeName = "全部";
    private String categoryName = "全部";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and activityCreateEndIns runs after the bar setup,
        // so the whole creation is measured.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // On API 23 and above the bars are white with dark status text; below that they are black.
        // Either way the layout fits the system windows.
        ImmersionBar immersionBar = ImmersionBar.with(this).fitsSystemWindows(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionBar.statusBarColor(android.R.color.white)
                    .navigationBarColor(android.R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false);
        } else {
            // API 23 以下使用黑色状态栏和导航栏
            immersionBar.statusBarColor(android.R.color.black)
                    .navigationBarColor(android.R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false);
        }
        immersionBar.init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected SchoolPresenter createPresenter() {
        return new SchoolPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Hands the list's StateView to the base class field that the success callbacks use to
        // show the empty state.
        mStateViewInView = stateView;
        typeInflater = LayoutInflater.from(this);
        categoryInflater = LayoutInflater.from(this);
        arealInflater = LayoutInflater.from(this);

        // The extras must be read before initSchool, because it branches on isMajor; majorId and
        // majorName are null when the caller leaves them out.
        Intent intent = getIntent();
        isMajor = intent.getBooleanExtra("isMajor", false);
        majorId = intent.getStringExtra("majorId");
        majorName = intent.getStringExtra("majorName");
        isPersonal = intent.getBooleanExtra("isPersonal", false);

        initSchool();
    }

    /**
     * 初始化院校列表
     */
    public void initSchool() {
        // Major mode hides the search bar and shows the major's name as the title; all-schools
        // mode shows the search bar and leaves the title empty.
        if (isMajor) {
            rl_school_search.setVisibility(View.GONE);
            tv_title.setText(majorName);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            swipe_target.setLayoutManager(manager);
            swipe_target.setNestedScrollingEnabled(false);
            schoolChildTwoAdapter = new SchoolChildTwoAdapter(SchoolListAc.this, universityBeanListTwo);
            swipe_target.setAdapter(schoolChildTwoAdapter);
            schoolChildTwoAdapter.setOnItemClickListener(new SchoolChildTwoAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The four fields are copied into a new bean, posted on the default EventBus
                    // and the screen closes, so a subscriber receives the picked school.
                    if (isPersonal) {
                        UniversityBeanTwo bean = new UniversityBeanTwo();
                        bean.setUnvid(universityBeanListTwo.get(postion).getUnvid());
                        bean.setName(universityBeanListTwo.get(postion).getName());
                        bean.setImageurl(universityBeanListTwo.get(postion).getImageurl());
                        bean.setUmid(universityBeanListTwo.get(postion).getUmid());
                        EventBus.getDefault().post(bean);
                        finish();
                    } else {
                        //院校专业详情页
                        String schoolIds = universityBeanListTwo.get(postion).getUnvid() + "";
                        Intent intent = new Intent(mCurrentActivity, SchoolDetailAc.class);
                        Bundle bundle = new Bundle();
                        bundle.putString(SCHOOL_ID, schoolIds);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }

                @Override
                public void onItemCatidClick(String catid) {

                }
            });

        } else {
            rl_school_search.setVisibility(View.VISIBLE);
            tv_title.setText("");
            LinearLayoutManager manager = new LinearLayoutManager(this);
            swipe_target.setLayoutManager(manager);
            swipe_target.setNestedScrollingEnabled(false);
            schoolChildAdapter = new SchoolChildAdapter(SchoolListAc.this, universityBeanList);
            swipe_target.setAdapter(schoolChildAdapter);
            schoolChildAdapter.setOnItemClickListener(new SchoolChildAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    //院校专业详情页
                    String schoolIds = universityBeanList.get(postion).getId() + "";
                    Intent intent = new Intent(mCurrentActivity, SchoolDetailAc.class);
                    Bundle bundle = new Bundle();
                    bundle.putString(SCHOOL_ID, schoolIds);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

                @Override
                public void onItemCatidClick(String catid) {
                }
            });
        }
    }

    @Override
    public void initListener() {
        ibtn_left.setOnClickListener(this);
        ibtn_right.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        ll_areal.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        ll_category.setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both spinners start off; they are stopped again at the end of every list callback.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN of Enter is handled, so one key press starts one search rather
                // than one on key down and another on key up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (SoftInputUtil.isSoftShowing(SchoolListAc.this)) {
                        SoftInputUtil.toggleSoftInput(SchoolListAc.this);
                    }
                    // keys is stored before the empty check, so an empty entry shows the toast but
                    // also clears the keyword for later refreshes started by a filter or
                    // pull-down.
                    keys = etSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(keys)) {
                        showToastShort("请输入搜索内容");
                    } else {
                        onRefresh();
                    }
                }
                // Returning false leaves the key event to the EditText's own handling.
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while there is text. The clear button empties the
                // field, which fires this again and hides it, but it does not refresh the list.
                if (TextUtils.isEmpty(s)) {
                    ivClear.setVisibility(View.GONE);
                } else {
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first page loads with the default filters, and then the filter data is requested;
        // until that answer arrives the three popups have nothing to show.
        onRefresh();
        if (mPresenter != null) {
            mPresenter.getSchoolType();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.iv_clear:
                etSearch.setText("");
                break;

            // Each filter header toggles its popup by its TextView's selected state. Opening one
            // header also deselects the other two, and each popup's dismiss listener unselects its
            // header when it closes by any route.
            case R.id.ll_type:
                if (!tv_type.isSelected()) {
                    tv_type.setSelected(true);
                    showTypePopupWindow(ll_type, tv_type);
                } else {
                    tv_type.setSelected(false);
                    if (typePopupWindow != null) {
                        typePopupWindow.dismiss();
                    }
                }

                tv_areal.setSelected(false);
                tv_category.setSelected(false);

                break;
            case R.id.ll_category:
                if (!tv_category.isSelected()) {
                    tv_category.setSelected(true);
                    showCategoryPopupWindow(ll_category, tv_category);
                } else {
                    tv_category.setSelected(false);
                    if (categoryPopupWindow != null) {
                        categoryPopupWindow.dismiss();
                    }
                }

                tv_areal.setSelected(false);
                tv_type.setSelected(false);

                break;
            case R.id.ll_areal:
                if (!tv_areal.isSelected()) {
                    tv_areal.setSelected(true);
                    showArealPopupWindow(ll_areal, tv_areal);
                } else {
                    tv_areal.setSelected(false);
                    if (arealPopupWindow != null) {
                        arealPopupWindow.dismiss();
                    }
                }
                tv_type.setSelected(false);
                tv_category.setSelected(false);
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 获取地区选择器
     *
     * @param view
     */
    private void showArealPopupWindow(View view, TextView tv) {
        // The popup layout and its two lists are inflated once and reused on later opens.
        if (arealContainer == null) {
            arealContainer = arealInflater.inflate(R.layout.school_areal_popup, null, false);
            lv_pro = (ListView) arealContainer.findViewById(R.id.lv_pro);
            lv_city_list = (ListView) arealContainer.findViewById(R.id.lv_city_list);
        }
        // Returns before anything is shown while the region data has not arrived.
        if (areal == null || areal.get(provinceIndex) == null) {
            return;
        }
        // Province flags are reset and the committed province and child are marked, so the popup
        // reopens on the last choice even if the user had browsed another province without
        // picking. With the defaults, the first remaining province and its first child are
        // highlighted.
        for (UniversityTypeAreal a : areal) {
            a.setChoose(false);
        }
        areal.get(provinceIndex).setChoose(true);
        areal.get(provinceIndex).getChildren().get(cityIndex).setChoose(true);
        // New adapters are set on every open, so rows reflect the chosen flags just set.
        lv_pro.setAdapter(new ProAdapter(areal));
        lv_city_list.setAdapter(new CityAdapter(areal.get(provinceIndex).getChildren()));
        lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                for (UniversityTypeAreal city : areal) {
                    city.setChoose(false);
                }
                // Only the chosen flag moves to the tapped province, which decides both its
                // highlight and which province a later child tap commits to.
                areal.get(position).setChoose(true);
                ((ProAdapter) lv_pro.getAdapter()).notifyDataSetChanged();
                // The child list is rebuilt from the tapped province, but provinceIndex and
                // cityIndex are not changed until a child is tapped.
                lv_city_list.setAdapter(new CityAdapter(areal.get(position).getChildren()));
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        lv_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // Every child flag in every province is cleared, and the choice is committed in
                // the province whose chosen flag is set, which is the one last tapped in the left
                // list. For example, after browsing the fourth province, tapping the third child
                // sets provinceIndex 3 and cityIndex 2 and sends that child's id as province_id.
                for (int i = 0; i < areal.size(); i++) {
                    for (UniversityTypeArealChildren c : areal.get(i).getChildren()) {
                        c.setChoose(false);
                    }
                    if (areal.get(i).isChoose()) {
                        areal.get(i).getChildren().get(position).setChoose(true);
                        ((CityAdapter) lv_city_list.getAdapter()).notifyDataSetChanged();
                        cityIndex = position;
                        provinceIndex = i;

                        tv.setText(areal.get(i).getChildren().get(position).getProvincename());
                        tv.setSelected(false);
                        province_id = areal.get(i).getChildren().get(position).getId();
                        // The list refreshes with the new region before the popup closes.
                        onRefresh();
                        if (arealPopupWindow != null) {
                            arealPopupWindow.dismiss();
                        }
                    }
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // The window is created only once, at the fixed dim884 height. Later opens only re-set the
        // content view, so the first dismiss listener and its captured header stay in use.
        if (arealPopupWindow == null) {
            arealPopupWindow = new PopupWindow(arealContainer, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dim884));
            arealPopupWindow.setOutsideTouchable(true);
            arealPopupWindow.setFocusable(true);
            arealPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            arealPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.bg_pop));
            arealPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Removes the dimming overlay and unselects the header however the popup
                    // closes.
                    flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    tv.setSelected(false);
                }
            });
        } else {
            arealPopupWindow.setContentView(arealContainer);
        }
        arealPopupWindow.showAsDropDown(view, 0, 0);
        // Dims the list container with the trans_black_20 colour while the popup is open.
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }

    /**
     * 获取学校类型选择器
     *
     * @param view
     */
    private void showTypePopupWindow(View view, TextView tv) {
        if (typeContainer == null) {
            typeContainer = typeInflater.inflate(R.layout.school_type_popup, null, false);
            ll = (LinearLayout) typeContainer.findViewById(R.id.ll);
            flexbox_teacher_layout = (FlexboxLayout) typeContainer
                    .findViewById(R.id.flexbox_teacher_layout);
        }

        // Chips flow left to right and wrap into centred rows; these settings are applied again on
        // every open.
        flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);
        flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);
        flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);
        flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);
        flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);

        // Old chips are removed before the null check, so every open rebuilds the chips from the
        // current type list.
        flexbox_teacher_layout.removeAllViews();

        if (typeData == null || typeData.getType() == null) {
            return;
        }
        type = typeData.getType();
        // One chip per type entry. Each chip is inflated against ll for its layout params but is
        // not attached to it; it is added to the flexbox below.
        for (int i = 0; i < type.size(); i++) {
            View typeItem = LayoutInflater.from(mCurrentActivity).inflate(
                    R.layout.item_school_type_teacher_view, ll, false);
            TextView tvTeacherName = (TextView) typeItem.findViewById(R.id.tv_teacher_name);
            tvTeacherName.setText(type.get(i).getName());
            // The chip whose name equals typeName is shown in the yellow style and the others in
            // grey; at first that is "全部".
            if (TextUtils.equals(typeName, type.get(i).getName())) {
                tvTeacherName.setTextColor(getResources().getColor(R.color.yellow_ffab74));
                tvTeacherName.setBackgroundResource(R.drawable.shape_yellow_round);
            } else {
                tvTeacherName.setTextColor(getResources().getColor(R.color.grey_6a6d80));
                tvTeacherName.setBackgroundResource(R.drawable.shape_grey_round);
            }
            // Copied to a final local so the click listener can capture the index.
            final int finalI = i;
            tvTeacherName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    tv.setText(type.get(finalI).getName());
                    tv.setSelected(false);
                    typeName = type.get(finalI).getName();

                    // The type id becomes the filter and the list reloads from page 1 before the
                    // popup closes.
                    type_id = type.get(finalI).getId();
                    onRefresh();
                    if (typePopupWindow != null) {
                        typePopupWindow.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            flexbox_teacher_layout.addView(typeItem);
        }

        if (typePopupWindow == null) {
            // Unlike the other two popups, this one wraps its content height.
            typePopupWindow = new PopupWindow(typeContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            typePopupWindow.setOutsideTouchable(true);
            typePopupWindow.setFocusable(true);
            typePopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            typePopupWindow.setBackgroundDrawable(getDrawable(R.drawable.bg_pop));
            typePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    tv.setSelected(false);
                }
            });
        } else {
            typePopupWindow.setContentView(typeContainer);
        }

        typePopupWindow.showAsDropDown(view, 0, 0);
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }

    /**
     * 获取学校类别选择器
     *
     * @param view
     */
    private void showCategoryPopupWindow(View view, TextView tv) {
        if (categoryContainer == null) {
            categoryContainer = categoryInflater.inflate(R.layout.school_category_popup, null, false);
            mListView = (ListView) categoryContainer
                    .findViewById(R.id.list_view);
        }
        if (typeData == null || typeData.getCategory() == null) {
            return;
        }

        // A new adapter is built on each open and told the current categoryName, which it is given
        // so the chosen row can be marked.
        category = typeData.getCategory();
        adapter = new PopupCategoryAdapter(category,
                this, R.layout.popup_list_item);
        adapter.setSelectedText(categoryName);

        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                tv.setText(category.get(position).getName());
                tv.setSelected(false);
                categoryName = category.get(position).getName();
                // The chosen category id becomes the filter, and onRefresh reloads from page 1.
                category_id = category.get(position).getId();
                onRefresh();
                if (categoryPopupWindow != null) {
                    categoryPopupWindow.dismiss();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        if (categoryPopupWindow == null) {
            categoryPopupWindow = new PopupWindow(categoryContainer, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dim884));
            categoryPopupWindow.setOutsideTouchable(true);
            categoryPopupWindow.setFocusable(true);
            categoryPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            categoryPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.bg_pop));
            categoryPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    tv.setSelected(false);
                }
            });
        } else {
            categoryPopupWindow.setContentView(categoryContainer);
        }

        categoryPopupWindow.showAsDropDown(view, 0, 0);
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the callback appends whatever that page
        // returns.
        currPage++;
        mPullStatus = PULL_UP;
        if (isMajor) {
            getMajorSchoolList();
        } else {
            getSchoolList();
        }
    }

    @Override
    public void onRefresh() {
        // Every filter change, search and pull-down ends here. For example, picking a type sets
        // type_id, resets currPage to 1 and marks PULL_DOWN, so the next non-empty result replaces
        // the list.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        if (isMajor) {
            getMajorSchoolList();
        } else {
            getSchoolList();
        }
    }

    /**
     * 获取全部院校列表
     */
    private void getSchoolList() {
        // Sends the keyword together with the three filters and the paging values.
        if (null != mPresenter) {
            mPresenter.getSchoolList(keys, province_id, type_id, category_id, currPage, pageNum);
        }
    }

    /**
     * 获取专业相关院校列表
     */
    private void getMajorSchoolList() {
        if (null != mPresenter) {
            // Sends majorId in place of the keyword, so the search text plays no part in major
            // mode.
            mPresenter.getMajorSchoolList(majorId, province_id, type_id, category_id, currPage, pageNum);
        }
    }

    /**
     * 学校类型成功
     */
    @Override
    public void onSchoolTypeSuccess(Object result) {
        // The presenter hands back an untyped Object, so it is serialised to JSON and parsed again
        // into the typed envelope.
        Gson gson = new Gson();
        // A freshly built Gson is always an instance of Gson, so both conversions go through
        // NBSGsonInstrumentation.
        boolean isGson = gson instanceof Gson;
        String json = !isGson ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<BaseBeanPHP<UniversityTypeData>>() {
        }.getType();
        BaseBeanPHP<UniversityTypeData> basePHPBean = (BaseBeanPHP<UniversityTypeData>) (!isGson
                ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
        // Code 1 marks success for this envelope; on any other code typeData and areal keep their
        // previous values.
        if (basePHPBean.getCode() == 1) {
            typeData = basePHPBean.getData();
            areal = typeData.getArea1();
            // The first region entry is dropped, so provinceIndex 0 refers to the second entry the
            // server returned.
            areal.remove(0);
        }
    }

    /**
     * 获取全部院校列表成功
     */
    @Override
    public void onSchoolListSuccess(Object result) {
        Gson gson = new Gson();
        boolean isGson = gson instanceof Gson;
        String json = !isGson ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<BaseBeanPHP<UniversityData>>() {
        }.getType();
        BaseBeanPHP<UniversityData> basePHPBean = (BaseBeanPHP<UniversityData>) (!isGson
                ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
        // All-schools results use code 1 and read the rows from getData().getList().
        if (basePHPBean.getCode() == 1) {
            List<UniversityBean> universityBeanTempList = basePHPBean.getData().getList();
            if (null != universityBeanTempList && universityBeanTempList.size() > 0) {
                // The list is cleared only after a refresh returns rows, so an empty refresh
                // leaves the old rows in the list while the empty view is shown.
                if (mPullStatus == PULL_DOWN) {
                    universityBeanList.clear();
                }
                for (UniversityBean bean : universityBeanTempList) {
                    universityBeanList.add(bean);
                }
                // Passes the same accumulated list back to the adapter so it redraws with the new
                // rows.
                schoolChildAdapter.setData(universityBeanList);
            } else {
                // An empty refresh shows the empty state; an empty load-more only changes the
                // footer text.
                if (mPullStatus == PULL_DOWN) {
                    mStateViewInView.showEmpty(R.drawable.no_data_two, "一切空空如也", "");
                } else {
                    footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                }
            }
        } else {
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_data_two, "一切空空如也", "");
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
        // Both spinners are stopped on every path, whichever gesture started the request.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * 获取专业相关全部院校列表成功
     */
    @Override
    public void onMajorSchoolListSuccess(Object result) {
        Gson gson = new Gson();
        boolean isGson = gson instanceof Gson;
        String json = !isGson ? gson.toJson(result) : NBSGsonInstrumentation.toJson(gson, result);
        Type type = new TypeToken<BaseBeanPHP<UniversityData>>() {
        }.getType();
        BaseBeanPHP<UniversityData> basePHPBean = (BaseBeanPHP<UniversityData>) (!isGson
                ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
        // The major-list envelope differs: success is code 200 and the rows come from
        // getResult().getUniversityList() rather than getData().
        if (basePHPBean.getCode() == 200) {
            List<UniversityBeanTwo> universityBeanTempList = basePHPBean.getResult().getUniversityList();
            if (null != universityBeanTempList && universityBeanTempList.size() > 0) {
                if (mPullStatus == PULL_DOWN) {
                    universityBeanListTwo.clear();
                }
                for (UniversityBeanTwo bean : universityBeanTempList) {
                    universityBeanListTwo.add(bean);
                }
                // Redraws the major adapter with the accumulated list, which may now hold several
                // pages.
                schoolChildTwoAdapter.setData(universityBeanListTwo);
            } else {
                if (mPullStatus == PULL_DOWN) {
                    mStateViewInView.showEmpty(R.drawable.no_data_two, "一切空空如也", "");
                } else {
                    footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                }
            }
        } else {
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_data_two, "一切空空如也", "");
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Left empty; among the shown calls this screen only requests the filter data and the two
     * school lists.
     */
    @Override
    public void onNonAimMajorSuccess(Object result) {

    }

    @Override
    public void onHotSchoolListSuccess(Object result) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object result) {

    }

    @Override
    public void onAcadListSuccess(Object result) {

    }

    @Override
    public void onAimSchoolSuccess(Object result) {

    }

    @Override
    public void onAimMajorSuccess(Object result) {

    }

    @Override
    public void onSchoolDetailSuccess(Object result) {

    }

    @Override
    public void onSchoolProportionSuccess(Object result) {

    }

    @Override
    public void onSchoolLineSuccess(Object result) {

    }

    /**
     * Key presses are reported to NBSActionInstrumentation before default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each lifecycle override wraps the super call in NBS begin and end calls, keeping super in
     * between.
     */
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
    protected int provideContentViewId() {
        return R.layout.activity_school_list;
    }

    /**
     * Caches the row TextView for ProAdapter, stored in the row's tag.
     */
    class ViewHolder {
        private TextView text;
    }

    /**
     * Adapter for the left province column; each row is styled from its own chosen flag.
     */
    class ProAdapter extends BaseAdapter {
        private List<UniversityTypeAreal> list;

        public ProAdapter(List<UniversityTypeAreal> list) {
            super();
            this.list = list;
        }

        /**
         * Replaces the list without notifying, so the caller must call notifyDataSetChanged
         * afterwards.
         */
        public void setData(List<UniversityTypeAreal> lt) {
            this.list = lt;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no view to recycle; otherwise the holder
            // comes back from the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                LayoutInflater inflater = LayoutInflater.from(mCurrentActivity);
                convertView = inflater.inflate(R.layout.layout_item_city, null);
                holder.text = (TextView) convertView.findViewById(R.id.tv_item_city);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            UniversityTypeAreal city = list.get(position);

            // The chosen province gets a white background and the accent text colour; the others
            // get the light grey background and grey text.
            if (city.isChoose()) {
                holder.text.setBackgroundResource(R.color.white);
                holder.text.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                holder.text.setBackgroundResource(R.color.white_F6F6FA);
                holder.text.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            holder.text.setText(city.getAreaname());
            return convertView;
        }

    }

    /**
     * Adapter for the child column of the region popup; its rows are looked up again on every bind
     * because it keeps no holder.
     */
    class CityAdapter extends BaseAdapter {
        private List<UniversityTypeArealChildren> list;

        public CityAdapter(List<UniversityTypeArealChildren> list) {
            super();
            this.list = list;
        }

        /**
         * Like ProAdapter.setData, this swaps the list without notifying.
         */
        public void setData(List<UniversityTypeArealChildren> lt) {
            this.list = lt;
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(mCurrentActivity);
                convertView = inflater.inflate(R.layout.layout_item_city, null);
            }

            TextView text = (TextView) convertView.findViewById(R.id.tv_item_city);
            UniversityTypeArealChildren city = list.get(position);

            // Only the text colour marks the chosen child, and the background is always white.
            if (city.isChoose()) {
                text.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                text.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            text.setBackgroundResource(R.color.white);
            // The label comes from getProvincename, the same field that is copied to the region
            // header after a child is tapped.
            text.setText(city.getProvincename());
            return convertView;
        }

    }

}
