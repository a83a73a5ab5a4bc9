/*
 * Shows one university's paged list of admission-ratio records in a RecyclerView, with two header
 * tabs that open drop-down filters: a two-level department and major list, and a year picker. On
 * start, initData reads "unvid" from the intent and requests the first-level list. It then calls
 * onRefresh, which requests page 1 using the current filter fields. Picking a second-level entry
 * or a year stores it in province_id or type_id and calls onRefresh again. Presenter callbacks
 * turn each untyped response into beans through a Gson JSON round trip, then fill the shared lists
 * that back the popups and the RecyclerView.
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
import com.cyrevo.kaoyan.ui.adapter.school.SchoolProportionAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.StatusBarUtils;
import com.cyrevo.network_mvp.childmvp.model.BaseBeanPHP;
import com.cyrevo.network_mvp.childmvp.model.school.AcadListBean;
import com.cyrevo.network_mvp.childmvp.model.school.AcadListData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityMajorListData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityMajorListDean;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityProportionData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityProportionList;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class SchoolProportionAc extends BaseActivity<SchoolPresenter> implements ISchoolView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Trace handle for the NBS instrumentation calls that wrap the lifecycle, click and key
     * methods below.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;

    @BindView(R.id.tv_areal)
    TextView tv_areal;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_areal)
    LinearLayout ll_areal;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;

    /**
     * Views of the year popup. They are inflated once on first opening and reused afterwards.
     */
    private LinearLayout ll;
    private FlexboxLayout flexbox_teacher_layout;
    private View typeContainer;
    private PopupWindow typePopupWindow;
    private LayoutInflater typeInflater;

    /**
     * Views of the two-list department popup. Like the year popup, they are inflated once and
     * reused; lv_city_list only gets an adapter when a second-level response arrives.
     */
    private View arealContainer;
    private PopupWindow arealPopupWindow;
    private LayoutInflater arealInflater;
    private ListView lv_pro;
    private ListView lv_city_list;

    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private Bundle mBundle;

    @BindView(R.id.fl_container)
    FrameLayout flContainer;

    @BindView(R.id.state_view_list)
    StateView stateView;
    /**
     * Returning null leaves BaseActivity with no separate target view; the list's StateView is
     * handed over in initView instead.
     */
    @Override
    protected View injectTarget() {
        return null;
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_proportion_list;
    }
    /**
     * First-level entries from onAcadListSuccess. The reference is replaced on each successful
     * response, and the department popup wraps whatever list it holds at opening time.
     */
    private List<AcadListBean> mProList = new ArrayList<>();
    /**
     * Second-level entries for the currently chosen first-level entry, replaced by each
     * onUniversityMajorListSuccess.
     */
    private List<UniversityMajorListDean> mCityList = new ArrayList<>();
    /**
     * Filter values sent with every ratio request. Both start empty, so the first load asks with
     * no filter until the user picks a second-level entry or a year.
     */
    private String province_id = "";
    private String type_id = "";
    /**
     * Stays null when the intent has no extras, and is then passed as null to every presenter
     * request.
     */
    private String unvid;
    /**
     * The one list the adapter was built with; it is cleared and appended in place rather than
     * replaced, so the adapter keeps seeing the same object.
     */
    private List<UniversityProportionList> universityBeanListTwo = new ArrayList<>();
    SchoolProportionAdapter schoolChildTwoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the BaseActivity setup is included in the
        // measured create time.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with dark icons, so it sits over the light header.
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarDarkTheme(this, true);
        NBSAppInstrumentation.activityCreateEndIns();
    }
    @Override
    protected SchoolPresenter createPresenter() {
        return new SchoolPresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Points the base class's state handling at this screen's StateView, which
        // onSchoolProportionSuccess uses for the empty screen.
        mStateViewInView = stateView;
        typeInflater = LayoutInflater.from(this);
        arealInflater = LayoutInflater.from(this);
        initSchool();
    }

    public void initSchool() {
        tv_title.setText("报录比");
        // Nested scrolling is turned off so the SwipeToLoadLayout wrapper handles the pull
        // gestures instead of the RecyclerView.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        swipe_target.setLayoutManager(manager);
        swipe_target.setNestedScrollingEnabled(false);
        schoolChildTwoAdapter = new SchoolProportionAdapter(this, universityBeanListTwo);
        swipe_target.setAdapter(schoolChildTwoAdapter);
    }

    @Override
    public void initListener() {
        // Both swipe indicators are reset to idle here; the first load is started from initData,
        // not by a swipe.
        ibtn_left.setOnClickListener(this);
        ll_areal.setOnClickListener(this);
        ll_type.setOnClickListener(this);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnLoadMoreListener(this);
        mSwipeToLoadLayout.setRefreshing(false);
        mSwipeToLoadLayout.setLoadingMore(false);
    }
    @Override
    public void initData() {
        super.initData();
        // The "unvid" extra keys every presenter request on this screen, so it must be read before
        // the requests below.
        mBundle = getIntent().getExtras();
        if(mBundle != null){
            unvid = mBundle.getString("unvid");
        }
        // The years are kept as plain digit strings. That same string is compared with typeName
        // and sent unchanged as type_id; the "年" suffix is only added where it is shown.
        int year = Calendar.getInstance().get(Calendar.YEAR);

        // 当前年份及前四年
        type = Arrays.asList("" + year, "" + (year - 1), "" + (year - 2), "" + (year - 3), "" + (year - 4));
        // Up to 100 first-level entries are fetched in one page. The result only fills mProList
        // and is not shown until the department popup opens.
        if (mPresenter != null){
            mPresenter.getAcadList(unvid, 1L, 100L);
        }
        // Loads page 1 of the ratio list right away, with empty filters.
        onRefresh();
    }
    private List<String> type;
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_left:
                SchoolProportionAc.this.finish();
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
     * Caches the row TextView for ProAdapter, so recycled rows skip findViewById.
     */
    class ViewHolder {
        private TextView text;
    }

    /**
     * 院系
     */
    class ProAdapter extends BaseAdapter {
        private List<AcadListBean> list;

        public ProAdapter(List<AcadListBean> list) {
            this.list = list;
        }

        /**
         * Only swaps the reference; callers must call notifyDataSetChanged themselves.
         */
        public void setData(List<AcadListBean> list) {
            this.list = list;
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
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflates through mCurrentActivity with a null parent, so the row layout's own
                // root layout parameters are not applied.
                convertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.layout_item_city, null);
                holder.text = (TextView) convertView.findViewById(R.id.tv_item_city);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AcadListBean bean = list.get(position);
            // The chosen entry gets a white background and an accent color, while the others keep
            // a grey background. This makes the chosen row stand apart from the panel.
            if (bean.isChoose()) {
                holder.text.setBackgroundResource(R.color.white);
                holder.text.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                holder.text.setBackgroundResource(R.color.white_F6F6FA);
                holder.text.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            holder.text.setText(bean.getName());
            return convertView;
        }
    }

    /**
     * Right list of the department popup. Each row shows the entry's name and its code, and the
     * chosen entry is marked by text color only.
     */
    class CityAdapter extends BaseAdapter {
        private List<UniversityMajorListDean> list;

        public CityAdapter(List<UniversityMajorListDean> list) {
            this.list = list;
        }

        public void setData(List<UniversityMajorListDean> list) {
            this.list = list;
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
            // Unlike ProAdapter, no holder is kept, so both TextViews are looked up again on every
            // bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.layout_item_city_two, null);
            }
            TextView tvCity = (TextView) convertView.findViewById(R.id.tv_item_city);
            TextView tvCode = (TextView) convertView.findViewById(R.id.tv_code);
            UniversityMajorListDean bean = list.get(position);
            if (bean.isChoose()) {
                tvCity.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                tvCity.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            tvCity.setText(bean.getName());
            tvCode.setText(bean.getCode());
            return convertView;
        }
    }

    /**
     * 院系与专业
     */
    private void showArealPopupWindow(final View parent, final TextView tv) {
        if (arealContainer == null) {
            arealContainer = arealInflater.inflate(R.layout.school_areal_popup_two, null, false);
            lv_pro = (ListView) arealContainer.findViewById(R.id.lv_pro);
            lv_city_list = (ListView) arealContainer.findViewById(R.id.lv_city_list);
        }
        // Rebuilding the adapter here makes the list show mProList as it is now, since
        // onAcadListSuccess may have replaced it after the last opening.
        lv_pro.setAdapter(new ProAdapter(mProList));
        lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                for (AcadListBean bean : mProList) {
                    bean.setChoose(false);
                }
                mProList.get(position).setChoose(true);
                ((ProAdapter) lv_pro.getAdapter()).notifyDataSetChanged();
                if (mPresenter != null){
                    mPresenter.getUniversityMajorList(unvid, mProList.get(position).getUa_id(), 1L, 100L);
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        lv_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                for (UniversityMajorListDean bean : mCityList) {
                    bean.setChoose(false);
                }
                mCityList.get(position).setChoose(true);
                ((CityAdapter) lv_city_list.getAdapter()).notifyDataSetChanged();
                tv.setText(mCityList.get(position).getName());
                tv.setSelected(false);
                province_id = mCityList.get(position).getUmId();
                onRefresh();
                if (arealPopupWindow != null) {
                    arealPopupWindow.dismiss();
                }
                NBSActionInstrumentation.onItemClickExit();
            }
        });

        // The dismiss listener is attached only once, so it keeps the TextView from the first
        // call; every call passes tv_areal, so the reference stays correct.
        if (arealPopupWindow == null) {
            // The height is fixed to the dim884 dimension rather than wrapping content, so the two
            // lists scroll inside it.
            arealPopupWindow = new PopupWindow(arealContainer, ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dim884));
            arealPopupWindow.setOutsideTouchable(true);
            // Focusable together with outside touch lets a tap outside, or the back key, dismiss
            // the popup, which runs the listener that clears the tab's selected state.
            arealPopupWindow.setFocusable(true);
            arealPopupWindow.setAnimationStyle(R.style.PopupWindowAnimation);
            arealPopupWindow.setBackgroundDrawable(getDrawable(R.drawable.bg_pop));
            arealPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.transparent)));
                    tv.setSelected(false);
                }
            });
        } else {
            arealPopupWindow.setContentView(arealContainer);
        }
        arealPopupWindow.showAsDropDown(parent, 0, 0);
        // Dims the list area while the popup is open; the dismiss listener resets the foreground
        // to transparent.
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }

    /**
     * Holds the last year picked, so that year's chip is highlighted whenever the popup is
     * rebuilt.
     */
    private String typeName = "";

    /**
     * 年份
     */
    private void showTypePopupWindow(final View parent, final TextView tv) {
        if (typeContainer == null) {
            typeContainer = typeInflater.inflate(R.layout.school_type_popup, null, false);
            ll = (LinearLayout) typeContainer.findViewById(R.id.ll);
            flexbox_teacher_layout = (FlexboxLayout) typeContainer.findViewById(R.id.flexbox_teacher_layout);
        }
        flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);
        flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);
        flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);
        flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);
        flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);
        flexbox_teacher_layout.removeAllViews();
        // One chip per entry of the year list; the chip that equals typeName gets the yellow
        // style, and the rest get the grey style.
        for (int i = 0; i < type.size(); i++) {
            View teacherCertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.item_school_type_teacher_view,
                    ll, false);
            TextView textView = teacherCertView.findViewById(R.id.tv_teacher_name);
            // A final copy of the index is needed because the anonymous listener can only capture
            // final locals.
            final int finalI = i;
            textView.setText(type.get(i) + "年");
            if (TextUtils.equals(typeName, type.get(i))) {
                textView.setTextColor(getResources().getColor(R.color.yellow_ffab74));
                textView.setBackgroundResource(R.drawable.shape_yellow_round);
            } else {
                textView.setTextColor(getResources().getColor(R.color.grey_6a6d80));
                textView.setBackgroundResource(R.drawable.shape_grey_round);
            }

            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    tv.setText(type.get(finalI) + "年");
                    tv.setSelected(false);
                    typeName = type.get(finalI);
                    type_id = type.get(finalI);
                    onRefresh();
                    if (typePopupWindow != null) {
                        typePopupWindow.dismiss();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

            });
            flexbox_teacher_layout.addView(teacherCertView);
        }
        if (typePopupWindow == null) {
            // Sized to wrap the chips, unlike the fixed-height department popup.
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
        typePopupWindow.showAsDropDown(parent, 0, 0);
        flContainer.setForeground(new ColorDrawable(getResources().getColor(R.color.trans_black_20)));
    }
    private final int PULL_DOWN = 1;//状态为下拉刷新
    private final int PULL_UP = 2;//状态为上拉加载
    /**
     * Page counter sent with each ratio request, at 10 rows per page. A refresh sets it back to 1,
     * and each load-more adds one first, so two load-mores after a refresh ask for page 3.
     */
    private long currPage = 1;
    private long pageNum = 10;
    /**
     * Tells onSchoolProportionSuccess whether to replace the list (PULL_DOWN) or append to it
     * (PULL_UP). It is set just before each request, so a response is read with the mode of the
     * most recent request.
     */
    public int mPullStatus = 1;
    @Override
    public void onLoadMore() {
        currPage++;
        mPullStatus = PULL_UP;
        getMajorSchoolList();
    }
    @Override
    public void onRefresh() {
        currPage = 1;
        mPullStatus = PULL_DOWN;
        getMajorSchoolList();
    }
    @Override
    public void onAcadListSuccess(Object s) {
        // The presenter passes an untyped object, so it is written out as JSON and read back as
        // the typed wrapper through the NBS Gson wrappers.
        Gson gson = new Gson();
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(s);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, s);
        }
        Type type = new TypeToken<BaseBeanPHP<AcadListData>>() {
        }.getType();
        BaseBeanPHP<AcadListData> response;
        if (!(gson instanceof Gson)) {
            response = gson.fromJson(json, type);
        } else {
            response = NBSGsonInstrumentation.fromJson(gson, json, type);
        }
        // Only a code of 1 counts as success here; any other code leaves mProList as it was.
        if (response.getCode() == 1) {
            mProList = response.getData().getList();
        }
    }

    @Override
    public void onMajorSchoolListSuccess(Object s) {

    }

    /**
     * Only reached after a first-level item click in the department popup, so lv_city_list has
     * already been inflated when the adapter is set.
     */
    @Override
    public void onUniversityMajorListSuccess(Object s) {
        Gson gson = new Gson();
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(s);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, s);
        }
        Type type = new TypeToken<BaseBeanPHP<UniversityMajorListData>>() {
        }.getType();
        BaseBeanPHP<UniversityMajorListData> response;
        if (!(gson instanceof Gson)) {
            response = gson.fromJson(json, type);
        } else {
            response = NBSGsonInstrumentation.fromJson(gson, json, type);
        }
        // Success here is code 1. The old list is cleared before being dropped, which also empties
        // anything still holding that list, and the new list gets a new adapter.
        if (response.getCode() == 1) {
            if(mCityList != null){
                mCityList.clear();
            }
            mCityList = response.getData().getList();
            lv_city_list.setAdapter(new CityAdapter(mCityList));
        }
    }

    @Override
    public void onSchoolProportionSuccess(Object s) {
        Gson gson = new Gson();
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(s);
        } else {
            json = NBSGsonInstrumentation.toJson(gson, s);
        }
        Type type = new TypeToken<BaseBeanPHP<UniversityProportionData>>() {
        }.getType();
        BaseBeanPHP<UniversityProportionData> response;
        if (!(gson instanceof Gson)) {
            response = gson.fromJson(json, type);
        } else {
            response = NBSGsonInstrumentation.fromJson(gson, json, type);
        }
        if (response.getCode() == 200) {
            List<UniversityProportionList> mBaseBean = response.getData().getList();
            List<UniversityProportionList> beanList = mBaseBean;
            // A non-empty page is appended to universityBeanListTwo, after clearing it first on a
            // refresh. For example, a refresh that returns 10 rows leaves 10, and a following
            // load-more that returns 10 leaves 20.
            if (beanList != null && beanList.size() > 0) {
                //正常显示界面
                if (mPullStatus == PULL_DOWN) {
                    //如果当前处于下拉状态
                    universityBeanListTwo.clear();
                }
                for (int i = 0; i < beanList.size(); i++) {
                    UniversityProportionList bean = beanList.get(i);
                    universityBeanListTwo.add(bean);
                }
                // Hands the adapter the same shared list so it redraws with the added rows.
                schoolChildTwoAdapter.setData(universityBeanListTwo);
            } else { //返回列表为空
                // An empty page shows the empty-state view on a refresh, but on a load-more it
                // only changes the footer text, so the rows already loaded stay visible.
                if (mPullStatus == PULL_DOWN) {
                    mStateViewInView.showEmpty(R.drawable.no_data, "数据持续更新中......", "");
                } else {
                    footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
                }
            }
        } else { //数据获取异常
            // A failed response is treated the same way as an empty page.
            if (mPullStatus == PULL_DOWN) {
                mStateViewInView.showEmpty(R.drawable.no_data, "数据持续更新中......", "");
            } else {
                footerView.setFootView(KYUtils.getString(R.string.loading_more_null));
            }
        }
        // Both indicators are stopped on every path, so a failed or empty response does not leave
        // a spinner running.
        mSwipeToLoadLayout.setLoadingMore(false);
        mSwipeToLoadLayout.setRefreshing(false);
    }
    /**
     * 获取报录比列表
     */
    private void getMajorSchoolList() {
        if (mPresenter != null) {
            mPresenter.getSchoolProportion(unvid, type_id, province_id, currPage, pageNum);
        }
    }
    @Override
    public void onAimSchoolSuccess(Object s) {

    }

    @Override
    public void onHotSchoolListSuccess(Object s) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNonAimMajorSuccess(Object s) {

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
    public void onSchoolListSuccess(Object s) {

    }

    @Override
    public void onAimMajorSuccess(Object s) {

    }

    @Override
    public void onSchoolDetailSuccess(Object s) {

    }

    @Override
    public void onSchoolLineSuccess(Object s) {

    }

    @Override
    public void onSchoolTypeSuccess(Object s) {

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
