/*
 * Shows a paged list of score lines for one university, whose id arrives as the "unvid" intent
 * extra, and lets the user filter the list by year and by a department-then-major choice made in
 * two drop-down popups. Every filter change, and every pull-to-refresh, goes through onRefresh.
 * onRefresh resets paging and asks SchoolPresenter for score lines using the current type_id
 * (year), province_id (major id), page and page size. Results come back through the ISchoolView
 * callbacks, and each one converts the raw model through Gson into a typed BaseBeanPHP before
 * reading it. The department list is fetched once in initData and kept in mProList, and picking a
 * department fetches its majors into mCityList for the second column.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.adapter.school.SchoolLineAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.StatusBarUtils;
import com.cyrevo.network_mvp.childmvp.model.BaseBeanPHP;
import com.cyrevo.network_mvp.childmvp.model.school.AcadListBean;
import com.cyrevo.network_mvp.childmvp.model.school.AcadListData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityLineData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityLineList;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityMajorListData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityMajorListDean;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 院校分数线
 */

public class SchoolLineAc extends BaseActivity<SchoolPresenter> implements ISchoolView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    public NBSTraceUnit _nbs_trace;

    /**
     * Created on first use and then reused; its dismiss listener clears the dimmed foreground and
     * deselects the header label.
     */
    private PopupWindow arealPopupWindow;
    private PopupWindow typePopupWindow;
    private ListView lv_pro;//院系
    private ListView lv_city_list;//专业
    /**
     * Departments from onAcadListSuccess; the choose flag on each item decides which row is
     * highlighted.
     */
    private List<AcadListBean> mProList = new ArrayList<AcadListBean>();//院系
    /**
     * Majors of the chosen department; the whole list is replaced by each
     * onUniversityMajorListSuccess.
     */
    private List<UniversityMajorListDean> mCityList = new ArrayList<>();//专业
    private LayoutInflater arealInflater;
    private LayoutInflater typeInflater;
    private View arealContainer;
    private View typeContainer;
    private LinearLayout ll;
    private FlexboxLayout flexbox_teacher_layout;

    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;
    @BindView(R.id.tv_areal)
    TextView tv_areal;
    @BindView(R.id.ll_areal)
    LinearLayout ll_areal;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.state_view_list)
    StateView stateView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;


    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;

    /**
     * Holds the chosen major's umId, sent to getSchoolLine as the third filter argument; stays
     * empty until a major is picked.
     */
    private String province_id = "";
    /**
     * Chosen year string sent to getSchoolLine; stays empty until a year chip is clicked.
     */
    private String type_id = "";
    SchoolLineAdapter schoolChildTwoAdapter;

    /**
     * Backing list shared with schoolChildTwoAdapter; a refresh result clears it and a load-more
     * result appends to it.
     */
    private List<UniversityLineList> universityBeanListTwo = new ArrayList<>();//分数线列表

    private Bundle mBundle;
    private String unvid;

    /**
     * Pull-state flags that onSchoolLineSuccess compares to choose between replacing and appending
     * rows.
     */
    private final int PULL_DOWN = 0X01;
    private final int PULL_UP = 0X02;
    /**
     * One-based page index: onRefresh resets it to 1 and each onLoadMore adds one, so the first
     * load-more asks for page 2 of 10 rows.
     */
    private long currPage = 1;
    private long pageNum = 10;
    public int mPullStatus = PULL_DOWN;
    /**
     * Five year strings built in initData, newest first; each one becomes a chip in the year
     * popup.
     */
    private List<String> type;
    /**
     * Last chosen year; each chip is compared with it to highlight the current choice.
     */
    private String typeName = "";

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_proportion_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the base-class setup is measured, and it ends
        // after the status bar styling.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected SchoolPresenter createPresenter() {
        return new SchoolPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Lets the base class show empty and loading states in this screen's StateView, which
        // onSchoolLineSuccess uses.
        mStateViewInView = stateView;
        typeInflater = LayoutInflater.from(this);
        arealInflater = LayoutInflater.from(this);
        initSchool();
    }

    /**
     * 初始化分数线列表
     */
    public void initSchool() {
        tv_title.setText("分数线");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        swipe_target.setLayoutManager(linearLayoutManager); //创建布局管理
        swipe_target.setNestedScrollingEnabled(false);
        // The adapter gets the same list instance that onSchoolLineSuccess later fills.
        schoolChildTwoAdapter = new SchoolLineAdapter(this, universityBeanListTwo);
        swipe_target.setAdapter(schoolChildTwoAdapter);
    }

    @Override
    public void initListener() {
        ibtn_left.setOnClickListener(this);
        ll_areal.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        // Both indicators start idle; onSchoolLineSuccess resets them again after every response.
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras, unvid stays null and is passed as it is to every presenter request.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            unvid = mBundle.getString("unvid");
        }

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);

        // A calendar year Y gives the list Y, Y-1, Y-2, Y-3, Y-4, as strings.
        type = Arrays.asList(year + "", (year - 1) + "", (year - 2) + "", (year - 3) + "", (year - 4) + "");
        if (mPresenter != null) {
            // Asks for up to 100 departments in one page; the answer fills mProList for the first
            // popup column.
            mPresenter.getAcadList(unvid, 1, 100);
        }

        // The first score-line request runs with empty year and major filters.
        onRefresh();
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Opening one filter popup deselects the other header label, and clicking the same header
        // again closes its popup.
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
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
                break;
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
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }


    /**
     * Inflates the two-column popup only once. On every call it rebinds the department adapter to
     * the current mProList and reinstalls both item listeners, which capture tv for this call.
     */
    private void showArealPopupWindow(View parent, final TextView tv) {
        if (arealContainer == null) {
            arealContainer = arealInflater.inflate(R.layout.school_areal_popup_two, null, false);
            lv_pro = arealContainer.findViewById(R.id.lv_pro);
            lv_city_list = arealContainer.findViewById(R.id.lv_city_list);
        }
        //院系列表
        lv_pro.setAdapter(new ProAdapter(mProList));
        // Choosing a department clears every choose flag, marks this row, redraws the column and
        // requests that department's majors; the second column fills only when
        // onUniversityMajorListSuccess arrives.
        lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // 标记选中项，并加载该院系的专业
                for (AcadListBean city : mProList) {
                    city.setChoose(false);
                }
                mProList.get(position).setChoose(true);
                ((ProAdapter) lv_pro.getAdapter()).notifyDataSetChanged();
                if (mPresenter != null) {
                    mPresenter.getUniversityMajorList(unvid, mProList.get(position).getUa_id(), 1, 100);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        //专业列表
        lv_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // 标记选中项，并按该专业刷新
                for (UniversityMajorListDean city : mCityList) {
                    city.setChoose(false);
                }
                mCityList.get(position).setChoose(true);
                ((CityAdapter) lv_city_list.getAdapter()).notifyDataSetChanged();
                tv.setText(mCityList.get(position).getName());
                tv.setSelected(false);
                // The major's umId becomes the province_id filter, and onRefresh reloads from page
                // 1 with it before the popup closes.
                province_id = mCityList.get(position).getUmId();
                onRefresh();
                if (arealPopupWindow != null) {
                    arealPopupWindow.dismiss();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        if (arealPopupWindow == null) {
            // A width of -1 is MATCH_PARENT, and the height is fixed by the dim884 dimension.
            arealPopupWindow = new PopupWindow(arealContainer, -1, getResources().getDimensionPixelSize(R.dimen.dim884));//宽高
            // With outside touch and focus enabled, a tap elsewhere or the back key dismisses the
            // popup, which runs the listener below.
            arealPopupWindow.setOutsideTouchable(true);
            arealPopupWindow.setFocusable(true);
            //设置PopupWindow弹出窗体的动画效果
            arealPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            arealPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.bg_pop));
            // This listener captures tv from the first call only; later calls reuse the window and
            // this same listener.
            arealPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    tv.setSelected(false);
                }
            });
        } else {
            // When the window is reused, only its content view is set again.
            arealPopupWindow.setContentView(arealContainer);
        }
        // Shown directly under the header row passed in as parent, with no offset.
        arealPopupWindow.showAsDropDown(parent, 0, 0);
        // Dims the content behind the popup; the dismiss listener sets it back to transparent.
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }

    /**
     * Rebuilds the year chips from type each time it opens, so the highlight follows the current
     * typeName.
     */
    private void showTypePopupWindow(View parent, final TextView tv) {
        if (typeContainer == null) {
            typeContainer = typeInflater.inflate(R.layout.school_type_popup, null, false);
            ll = typeContainer.findViewById(R.id.ll);
            flexbox_teacher_layout = typeContainer.findViewById(R.id.flexbox_teacher_layout);
        }
        flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);// 设置主轴排列方式.ROW 行显示
        flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);//如果一行放不下，是否换行.选择换行
        flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);// item从主轴起点依次排列
        flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);//设置侧轴内item的对齐方式。.CENTER 整体向中间靠拢
        flexbox_teacher_layout.setAlignContent(AlignContent.CENTER); //多个轴对齐方式
        // Removing the old chips first keeps repeated opens from stacking duplicate chips.
        flexbox_teacher_layout.removeAllViews();
        for (int j = 0; j < type.size(); j++) {
            // A copy of the loop index that the click listener can capture.
            final int finalI = j;
            View inflate = LayoutInflater.from(mCurrentActivity).inflate(R.layout.item_school_type_teacher_view, ll, false);
            TextView tv_teacher_name = inflate.findViewById(R.id.tv_teacher_name);
            tv_teacher_name.setText(type.get(j) + "年");
            // Only the chip equal to typeName is drawn yellow; while typeName is empty, none is.
            if (TextUtils.equals(typeName, type.get(j))) {
                tv_teacher_name.setTextColor(getResources().getColor(R.color.yellow_ffab74));
                tv_teacher_name.setBackgroundResource(R.drawable.shape_yellow_round);
            } else {
                tv_teacher_name.setTextColor(getResources().getColor(R.color.grey_6a6d80));
                tv_teacher_name.setBackgroundResource(R.drawable.shape_grey_round);
            }
            tv_teacher_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    tv.setText(type.get(finalI) + "年");
                    tv.setSelected(false);
                    // The year is used both as the highlight key and as the type_id filter for the
                    // request.
                    typeName = type.get(finalI);
                    type_id = type.get(finalI);
                    onRefresh();
                    if (typePopupWindow != null) {
                        typePopupWindow.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
            flexbox_teacher_layout.addView(inflate);


        }
        if (typePopupWindow == null) {

            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup is as tall as its chips.
            typePopupWindow = new PopupWindow(typeContainer, -1, -2);//宽高
            typePopupWindow.setOutsideTouchable(true);
            typePopupWindow.setFocusable(true);
            //设置PopupWindow弹出窗体的动画效果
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
        typePopupWindow.showAsDropDown(parent, 0, 0);
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so page N+1 is fetched, and PULL_UP makes the
        // result append.
        currPage++;
        mPullStatus = PULL_UP;
        getMajorSchoolList();
    }

    @Override
    public void onRefresh() {
        // Every filter change also arrives here, so results always restart at page 1 and replace
        // the list.
        currPage = 1;
        mPullStatus = PULL_DOWN;
        getMajorSchoolList();
    }

    /**
     * 获取分数线数据
     */
    private void getMajorSchoolList() {
        // The filters and paging values are read when this is called, so they must be set before
        // onRefresh or onLoadMore runs.
        if (mPresenter != null) {
            mPresenter.getSchoolLine(unvid, type_id, province_id, currPage, pageNum);
        }
    }

    @Override
    public void onAcadListSuccess(Object model) {
        // The model is turned into JSON and read back with a TypeToken, so its untyped payload
        // becomes a BaseBeanPHP of AcadListData.
        Gson gson = new Gson();
        String json = "";

        if (gson instanceof Gson) {
            json = NBSGsonInstrumentation.toJson(gson, model);
        } else {
            json = gson.toJson(model);
        }
        Type type = new TypeToken<BaseBeanPHP<AcadListData>>() {
        }.getType();
        BaseBeanPHP baseObjectBean;
        if (gson instanceof Gson) {
            baseObjectBean = (BaseBeanPHP) NBSGsonInstrumentation.fromJson(gson, json, type);
        } else {
            baseObjectBean = gson.fromJson(json, type);
        }
        // Success for this call is code 1; any other code leaves mProList unchanged.
        if (baseObjectBean.getCode() == 1) {
            // Replaces the list reference; a popup that is already open keeps the adapter built on
            // the old list until it is opened again.
            mProList = ((AcadListData) baseObjectBean.getData()).getList();
        }
    }

    @Override
    public void onHotSchoolListSuccess(Object model) {

    }

    @Override
    public void onAimSchoolSuccess(Object model) {

    }


    @Override
    public void onSchoolTypeSuccess(Object model) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object model) {
        // Same JSON round trip as onAcadListSuccess, typed here as UniversityMajorListData.
        Gson gson = new Gson();
        String json = "";

        if (gson instanceof Gson) {
            json = NBSGsonInstrumentation.toJson(gson, model);
        } else {
            json = gson.toJson(model);
        }
        Type type = new TypeToken<BaseBeanPHP<UniversityMajorListData>>() {
        }.getType();
        BaseBeanPHP baseObjectBean;
        if (gson instanceof Gson) {
            baseObjectBean = (BaseBeanPHP) NBSGsonInstrumentation.fromJson(gson, json, type);
        } else {
            baseObjectBean = gson.fromJson(json, type);
        }
        if (baseObjectBean.getCode() == 1) {
            if (mCityList != null) {
                // The old list is emptied before the reference is replaced with the new one.
                mCityList.clear();
            }
            mCityList = ((UniversityMajorListData) baseObjectBean.getData()).getList();
            // A new CityAdapter is set each time, so the second column shows only this
            // department's majors.
            lv_city_list.setAdapter(new CityAdapter(mCityList));
        }
    }

    @Override
    public void onSchoolListSuccess(Object model) {

    }

    @Override
    public void onNonAimMajorSuccess(Object model) {

    }

    @Override
    public void onAimMajorSuccess(Object model) {

    }

    @Override
    public void onMajorSchoolListSuccess(Object model) {

    }

    @Override
    public void onSchoolProportionSuccess(Object model) {

    }

    @Override
    public void onSchoolDetailSuccess(Object object) {

    }

    @Override
    public void onSchoolLineSuccess(Object object) {
        // Same JSON round trip, typed as UniversityLineData; for this call, success is code 200.
        Gson gson = new Gson();
        String json = "";

        if (gson instanceof Gson) {
            json = NBSGsonInstrumentation.toJson(gson, object);
        } else {
            json = gson.toJson(object);
        }
        Type type = new TypeToken<BaseBeanPHP<UniversityLineData>>() {
        }.getType();
        BaseBeanPHP baseObjectBean;
        if (gson instanceof Gson) {
            baseObjectBean = (BaseBeanPHP) NBSGsonInstrumentation.fromJson(gson, json, type);
        } else {
            baseObjectBean = gson.fromJson(json, type);
        }
        if (baseObjectBean.getCode() == 200) {

            List<UniversityLineList> list = ((UniversityLineData) baseObjectBean.getData()).getList();
            if (list != null && list.size() > 0) {

                // A refresh replaces the rows, while a load-more appends them after the rows
                // already shown.
                if (mPullStatus == PULL_DOWN) {
                    universityBeanListTwo.clear();
                }

                for (UniversityLineList universityBeans : list) {
                    universityBeanListTwo.add(universityBeans);
                }
                // Hands the same, now updated list back to the adapter.
                schoolChildTwoAdapter.setData(universityBeanListTwo);
            } else {
                // An empty page shows the empty state on refresh but only the no-more footer on
                // load-more, so rows already shown stay visible.
                if (mPullStatus == PULL_DOWN) {
                    mStateViewInView.showEmpty(R.drawable.no_data, "数据持续更新中......", "");
                } else {
                    footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                }
            }
        } else {
            // A code other than 200 is handled the same way as an empty page.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_data, "数据持续更新中......", "");
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
        // Both indicators are stopped on every path, so the swipe layout stops spinning after each
        // response.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Adapter for the department column; the selection comes from each bean's choose flag, not
     * from ListView state.
     */
    class ProAdapter extends BaseAdapter {

        private List<AcadListBean> list;

        public ProAdapter(List<AcadListBean> aimQueryList) {
            list = aimQueryList;
        }

        public void setData(List<AcadListBean> data) {
            list = data;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Rows are recycled through the ViewHolder stored as the view's tag.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.layout_item_city, null);
                holder.text = convertView.findViewById(R.id.tv_item_city);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AcadListBean model = list.get(position);
            // The chosen department gets a white background and accent text, and the others get a
            // grey background.
            if (model.isChoose()) {
                holder.text.setBackgroundResource(R.color.white);
                holder.text.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                holder.text.setBackgroundResource(R.color.white_F6F6FA);
                holder.text.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            holder.text.setText(model.getName());
            return convertView;
        }
    }

    /**
     * Adapter for the major column, showing each major's name and code; only the text colour marks
     * the chosen one.
     */
    class CityAdapter extends BaseAdapter {

        private List<UniversityMajorListDean> list;

        public CityAdapter(List<UniversityMajorListDean> aimQueryList) {
            list = aimQueryList;
        }

        public void setData(List<UniversityMajorListDean> data) {
            list = data;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                convertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.layout_item_city_two, null);
            }
            // Views are looked up on every bind because no holder is kept.
            TextView itemCity = convertView.findViewById(R.id.tv_item_city);
            TextView tv_code = convertView.findViewById(R.id.tv_code);
            UniversityMajorListDean entity = list.get(position);
            if (entity.isChoose()) {
                itemCity.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                itemCity.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            itemCity.setText(entity.getName());
            tv_code.setText(entity.getCode());
            return convertView;
        }
    }


    /**
     * Holds the single label of a ProAdapter row.
     */
    class ViewHolder {
        private TextView text;
    }

    /**
     * These lifecycle overrides only wrap the super calls with NBS monitoring hooks.
     */
    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Key events are reported to NBS and then handled as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
