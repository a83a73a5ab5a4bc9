/*
 * Builds the home tab: a collapsing header with the exam countdown, banner and micro-course card,
 * a row of record days, a grid of entry tiles, one live-course card and a list of recommended
 * articles. loadData sends every request through HomePresenter, and each on...Success callback
 * turns the raw object into typed entities by serialising it to JSON with Gson and parsing it
 * back, then fills its own views. onResume and onRefresh request only part of that data again.
 * Scroll and app-bar listeners switch the status bar between colored and translucent and show or
 * hide the return-to-top button and the collapsed toolbar. The host must be a MainActivity that
 * implements Callback, and the EventBus registration made in initView and removed in onDestroy
 * reloads the record row when an update event arrives.
 */
package com.cyrevo.kaoyan.ui.fragment.main;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.cyrevo.commonlibrary.model.PopEntity;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.NestedInnerScrollView;
import com.cyrevo.commonlibrary.view.refresh.ClassicLoadMoreFooterView;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.MainActivity;
import com.cyrevo.kaoyan.ui.activity.collegelibrary.CollegeLibraryAc;
import com.cyrevo.kaoyan.ui.activity.home.KaoyanCalendarActivity;
import com.cyrevo.kaoyan.ui.activity.hotspecial.HotSpecialAc;
import com.cyrevo.kaoyan.ui.activity.information.InfoDetailsAc;
import com.cyrevo.kaoyan.ui.activity.kaoyanbaike.KaoyanEncyclopediasAc;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseDeatilAc;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseNewTwoAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.AddMyRecordAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.MyRecordAc;
import com.cyrevo.kaoyan.ui.activity.myrecord.TodayRecordAc;
import com.cyrevo.kaoyan.ui.activity.todo.exam.ExamListNewAc;
import com.cyrevo.kaoyan.ui.adapter.home.HeadlineAdapter;
import com.cyrevo.kaoyan.ui.adapter.home.HomeRecommendAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.model.HomeCategoryEntity;
import com.cyrevo.network_mvp.childmvp.model.HomeKaoYanEntity;
import com.cyrevo.network_mvp.childmvp.model.HomeRecommendEntity;
import com.cyrevo.network_mvp.childmvp.model.MyRecordTimeEntity;
import com.cyrevo.network_mvp.childmvp.model.RecordUpdateEntity;
import com.cyrevo.network_mvp.childmvp.model.TikuExamTypeEntiity;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.HomePresenter;
import com.cyrevo.network_mvp.childmvp.view.IHomeView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页fragment
 */
public class HomeFragment extends BaseFragment<HomePresenter> implements IHomeView, View.OnClickListener, OnRefreshListener, AppBarLayout.OnOffsetChangedListener {
    private static final String TAG = "HomeFragment";
    @BindView(R.id.swipe_target)
    NestedInnerScrollView home_scrollview;
    @BindView(R.id.iv_return_top)
    ImageView home_iv_return_top;
    private HeadlineAdapter mHeadlineAdapter;
    //recycler数据
    private HomeRecommendAdapter mInfoChildAdapter;
    @BindView(R.id.home_recyclerlistview)
    RecyclerView home_recyclerlistview;
    @BindView(R.id.tv_home_top_title)
    TextView tv_home_top_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tv_home_top_year)
    TextView tv_home_top_year;
    @BindView(R.id.tv_home_top_kaoyan_time)
    TextView tv_home_top_kaoyan_time;
    @BindView(R.id.tv_home_top_sign_time)
    TextView tv_home_top_sign_time;
    @BindView(R.id.iv_banner)
    ImageView iv_banner;
    @BindView(R.id.iv_microcourse_img)
    ImageView iv_microcourse_img;
    @BindView(R.id.tv_micro_views_number)
    TextView tv_micro_views_number;
    @BindView(R.id.tv_mocro_title)
    TextView tv_mocro_title;
    @BindView(R.id.tv_duration)
    TextView tv_duration;
    @BindView(R.id.tv_recommend_more)
    TextView tv_recommend_more;
    @BindView(R.id.flexbox_layout)
    FlexboxLayout flexboxLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView footerView;
    @BindView(R.id.tl_collapse)
    RelativeLayout tl_collapse;
    @BindView(R.id.tv_good_number)
    TextView tv_good_number;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    private Animation scaleUp;
    private List<String> topicSourceIds;
    /**
     * Not read anywhere else in this class; kept alongside the other list fields.
     */
    private List<HomeRecommendEntity> mHomeRecommendEntity = new ArrayList<>();
    /**
     * Subject list from onSubjectSuccess; it is replaced on each response, and only its first
     * entry is used as the default subject.
     */
    List<PopEntity> mDataList = new ArrayList<>();
    List<TikuExamTypeEntiity> mExamTypeEntiities = new ArrayList<>();

    /**
     * Product id of the first subject from the last subject response; stays 0 until a non-empty
     * list arrives.
     */
    private int mSubjectId = 0;

    @BindView(R.id.tv_micro_course_more)
    TextView tv_micro_course_more;
    @BindView(R.id.item_microcourse_layout)
    LinearLayout item_microcourse_layout;

    @BindView(R.id.fl_sign_layout)
    FrameLayout fl_sign_layout;
    @BindView(R.id.iv_livecourse_img)
    ImageView iv_livecourse_img;
    @BindView(R.id.tv_livecourse_title)
    TextView tv_livecourse_title;
    @BindView(R.id.tv_livecourse_number)
    TextView tv_livecourse_number;
    @BindView(R.id.tv_livecourse_time)
    TextView tv_livecourse_time;
    @BindView(R.id.tv_livecourse_money)
    TextView tv_livecourse_money;
    @BindView(R.id.iv_add_record)
    ImageView iv_add_record;
    @BindView(R.id.ll_sing_layout)
    LinearLayout ll_sing_layout;
    @BindView(R.id.flexbox_myrecord_layout)
    FlexboxLayout myrecordLayout;

    /**
     * Day entries for the record row; replaced whole by onGetRecordDateSuccess and read both when
     * the row is built and later when a day is tapped.
     */
    private List<MyRecordTimeEntity> myRecordTimeEntityList = new ArrayList<>();
    /**
     * Backing list for the recommend adapter. The item-click handler reads this field at click
     * time, so it must always point at the list the adapter is currently showing.
     */
    private List<InfoEntity.InfoChildren> news_data = new ArrayList<>();
    /**
     * Implemented by the host activity so that the "more" links can switch to other tabs without
     * this fragment knowing how those tabs are built.
     */
    public interface Callback {
        //显示直播课程
        void showLiveCourseFragment();
        //显示资讯
        void showInformationFragment();
    }

    /**
     * Set in onAttach and never null afterwards, because attaching to a host that does not
     * implement Callback throws.
     */
    private Callback mCallback;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails fast at attach time instead of with a ClassCastException on the first "more"
        // click.
        if (!(activity instanceof Callback)) {
            throw new IllegalArgumentException();
        }
        mCallback = (Callback) activity;
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    /**
     * Delivered on the main thread, so the presenter call and the view rebuild that follows can
     * touch views directly. Events whose update flag is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordUpdateEntity recordUpdateEntity) {
        if (recordUpdateEntity != null && recordUpdateEntity.isUdapte()) {
            // Only the record dates are fetched again; the reply reaches onGetRecordDateSuccess,
            // which rebuilds the day row.
            mPresenter.getMyRecordDate();
        }
    }

    @Override
    public void initView(View rootView) {
        // Paired with the unregister call in onDestroy; registering twice without it would make
        // EventBus throw.
        EventBus.getDefault().register(this);
        home_scrollview.getView();
        // The listener only changes status-bar colour and button visibility. onTop forces both to
        // the "hidden" state and onBottom to the "shown" state, while onScroll and
        // onScrollShowUpBtn change each one on its own.
        home_scrollview.setOnScrollListener(new NestedInnerScrollView.OnScrollListener() {
            @Override
            public void onTop() {
                setShowStatusAndBtn(false);
            }

            @Override
            public void onScroll(boolean isShowStatusbar) {
                if (isShowStatusbar) {
                    Eyes.setStatusBarColor(getActivity(), KYUtils.getColor(R.color.toolbar_bg));
                } else {
                    Eyes.translucentStatusBar(getActivity(), true);
                }
            }

            @Override
            public void onScrollShowUpBtn(boolean isShowBtn) {
                if (isShowBtn) {
                    home_iv_return_top.setVisibility(View.VISIBLE);
                } else {
                    home_iv_return_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onBottom() {
                setShowStatusAndBtn(true);
            }
        });
        scaleUp = AnimationUtils.loadAnimation(getContext(), R.anim.scale);
        // Text shown by the load-more footer once the end of the content is reached.
        footerView.setFootView("亲，我是有底线的哦~");
        footerView.setFootViewColor(getResources().getColor(R.color.black_999999));
    }
    @Override
    public void initListener() {
        // The add-record icon is not wired here; its click listener is set each time record dates
        // arrive in onGetRecordDateSuccess.
        appBar.addOnOffsetChangedListener(this);
        home_iv_return_top.setOnClickListener(this);
        tv_micro_course_more.setOnClickListener(this);
        tv_recommend_more.setOnClickListener(this);
        ll_sing_layout.setOnClickListener(this);
    }
    /**
     * 设置显示状态栏的颜色和显示返回顶部按钮
     *
     * @param show true显示状态栏，false隐藏
     */
    private void setShowStatusAndBtn(boolean show) {
        // Shared by onTop, onBottom and the return-to-top click, so the status bar and the button
        // always change together on those paths.
        if (show) {
            Eyes.setStatusBarColor(getActivity(), KYUtils.getColor(R.color.toolbar_bg));
            home_iv_return_top.setVisibility(View.VISIBLE);
        } else {
            Eyes.translucentStatusBar(getActivity(), true);
            home_iv_return_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests are sent only while the home page (index 0) is the current pager page, so
        // resuming the activity on another tab does not reload the home data. The host must be a
        // MainActivity or this cast throws.
        if (((MainActivity) getActivity()).getViewpager().getCurrentItem() == 0) {
            // Exam info needs the phone-state and storage permissions; without them the request is
            // skipped and the header keeps its previous or default content.
            if (((MainActivity) getActivity()).checkPermissions(mPermissionList)) {
                mPresenter.getHomeKaoYanInfo(getContext());
            }
            mPresenter.getRecommendListNew();
        }
    }

    /**
     * When the tab becomes visible again, the status bar is restored to match the current scroll
     * position, because other tabs may have changed it.
     */
    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        if (isVisible){
            // A fixed pixel threshold: for example, a scrollY of 500 gives the colored bar and a
            // scrollY of 200 gives the translucent one.
            if(home_scrollview.getScrollY()>346){
                Eyes.setStatusBarColor(getActivity(), KYUtils.getColor(R.color.toolbar_bg));
            }else{
                Eyes.translucentStatusBar(getActivity(), true);
            }
        }
    }

    /**
     * 权限认证
     */
    String[] mPermissionList = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Runs the first load: it wires the recommend list and then sends all six presenter requests.
     * Each reply arrives in its own callback, so the order of replies is not fixed.
     */
    @Override
    protected void loadData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        home_recyclerlistview.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off so the list scrolls together with the outer
        // NestedInnerScrollView instead of on its own.
        home_recyclerlistview.setNestedScrollingEnabled(false);
        mInfoChildAdapter = new HomeRecommendAdapter(getContext(), news_data);
        home_recyclerlistview.setAdapter(mInfoChildAdapter);
        // Only plain item clicks open something; the catid callback is left empty.
        mInfoChildAdapter.setOnItemClickListener(new HomeRecommendAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent intent = new Intent(getActivity(), InfoDetailsAc.class);
                Bundle bundle = new Bundle();
                // Reads news_data rather than a captured list, so after a refresh it resolves
                // against the newest data at the same position.
                bundle.putString("id", news_data.get(postion).getId());
                bundle.putString("catid", news_data.get(postion).getCatid());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onItemCatidClick(String catid) {
            }
        });

        // The first load also fetches record dates, subjects and the live course. These three are
        // not requested again by onResume or onRefresh.
        mPresenter.getMyRecordDate();
        mPresenter.getRecommendListNew();
        mPresenter.getProjectEntrance();
        //考研情况
        if (((MainActivity) getActivity()).checkPermissions(mPermissionList))
            mPresenter.getHomeKaoYanInfo(getContext());
        //科目
        mPresenter.getSubjects();
        //获取直播课
        mPresenter.getLiveCourseNew(0,1L,1L);
    }

    /**
     * Parses the response into article entries. A null parse result leaves the list as it was.
     */
    @Override
    public void onRecommendSuccess(Object object) {
        Gson gson = new Gson();
        // gson is always a Gson here, so the NBSGsonInstrumentation branch is the one that runs,
        // both for serialising and for parsing back.
        String json = !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<List<InfoEntity.InfoChildren>>() {
        }.getType();
        List<InfoEntity.InfoChildren> bean = (List<InfoEntity.InfoChildren>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
        if (bean != null) {
            // Clearing first empties the list the adapter was built with before the field is
            // pointed at the new list.
            if (news_data != null) {
                news_data.clear();
            }
            // The field and the adapter are set to the same list so that click positions match the
            // rows on screen.
            news_data = bean;
            mInfoChildAdapter.setData(bean);

        }
    }
    /**
     * Parses the entry tiles and rebuilds the grid from them; called on first load and on every
     * refresh.
     */
    @Override
    public void onProjectSuccess(Object object) {
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<List<HomeCategoryEntity>>() {
        }.getType();
        List<HomeCategoryEntity> bean = (List<HomeCategoryEntity>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));

        initFlexboxItemLayout(bean);
    }
    /**
     * Parses the exam-countdown header data and hands it to initKaoYanData, which fills the header
     * and micro-course card.
     */
    @Override
    public void onKaoYanInfoSuccess(Object object) {
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<HomeKaoYanEntity>() {
        }.getType();
        HomeKaoYanEntity bean = (HomeKaoYanEntity) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));

        initKaoYanData(bean);
    }
    /**
     * Replaces the subject list and stores the first subject as the current question-bank subject
     * in UserSPF.
     */
    @Override
    public void onSubjectSuccess(Object object) {
        Gson gson = new Gson();
        // The old list is cleared before being replaced; if parsing gives null, mDataList stays
        // null until the next response.
        if (mDataList != null) {
            mDataList.clear();
        }
        String json = !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<List<PopEntity>>() {
        }.getType();
        mDataList = (List<PopEntity>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
        // On an empty or null result the stored subject in UserSPF is left unchanged.
        if (mDataList == null || mDataList.isEmpty()) {
            return;
        }
        //  初始化学科信息
        mSubjectId = mDataList.get(0).getProductid();
        // The "1" tile reads this stored subject back through getTikuSubject when it opens the
        // exam list.
        UserSPF.getInstance().setTikuSubject(mSubjectId);
        UserSPF.getInstance().setTikuSubjectName(mDataList.get(0).getShortname());
    }

    @Override
    public void onExamTypeSuccess(Object object) {}
    /**
     * Parses the record days, wires the two record entry points, widens the header label and
     * rebuilds the day row.
     */
    @Override
    public void onGetRecordDateSuccess(Object object) {
        Gson gson = new Gson();
        if (myRecordTimeEntityList != null) {
            myRecordTimeEntityList.clear();
        }
        String json = !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<List<MyRecordTimeEntity>>() {
        }.getType();
        // The list is replaced, not filled, so the day-click handlers built afterwards read this
        // new list through the field.
        myRecordTimeEntityList = (List<MyRecordTimeEntity>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));

        // The listener is set again on every response; each new listener replaces the previous
        // one.
        iv_add_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startAcCheckLogin(AddMyRecordAc.class);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The label is set here, so until record dates arrive the label keeps its layout text and
        // its click handler is not yet set.
        tv_home_top_sign_time.setText("我的记录");
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_home_top_sign_time.getLayoutParams();
        // The label is given the width of four dim46 units, and the frame below is given the same
        // width so the two line up.
        params.width = (int) (4 * getResources().getDimension(R.dimen.dim46));
        tv_home_top_sign_time.setLayoutParams(params);
        LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) fl_sign_layout.getLayoutParams();
        flParams.width = params.width;
        fl_sign_layout.setLayoutParams(flParams);
        tv_home_top_sign_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                startAcCheckLogin(MyRecordAc.class);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Must run after the list is assigned, because the builder reads myRecordTimeEntityList
        // directly.
        initMyRecordDateLayout();
    }

    /**
     * Fills the live-course card from the first course in the response; the rest of the list is
     * ignored.
     */
    @Override
    public void onGetLiveCourseSuccessNet(Object object) {
        // An empty-string response is treated like a missing one, and the card keeps its layout
        // defaults.
        if(object==null||object.equals("")){
            return;
        }
        Gson gson = new Gson();
        String json = !(gson instanceof Gson) ? gson.toJson(object) : NBSGsonInstrumentation.toJson(gson, object);
        Type type = new TypeToken<List<CategoryCommendBean.CourseInfo>>() {
        }.getType();
        List<CategoryCommendBean.CourseInfo> bean2 = (List<CategoryCommendBean.CourseInfo>) (!(gson instanceof Gson) ? gson.fromJson(json, type) : NBSGsonInstrumentation.fromJson(gson, json, type));
        // With an empty list nothing is changed, so the card keeps its earlier content and click
        // handler.
        if (bean2 != null && bean2.size() > 0) {
            GlideUtils.display(mActivity, bean2.get(0).getCourseImage(), iv_livecourse_img, R.drawable.middle_live_pic, R.drawable.middle_live_pic);
            iv_livecourse_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The course id is read when the card is clicked and is passed on as a string
                    // extra.
                    String courseId = bean2.get(0).getId() + "";
                    Intent intent = new Intent(getContext(), CourseDetailLiveAc.class);
                    Bundle buidle = new Bundle();
                    buidle.putString("course_id", courseId);
                    intent.putExtras(buidle);
                    startActivity(intent);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            tv_livecourse_title.setText(bean2.get(0).getName());
            // Live courses show a count: a free price string gives the "claimed" suffix and any
            // other price the "bought" suffix. Other types show the show string as it is.
            if (bean2.get(0).getShowStr().contains("直播")) {
                //直播,人领取
                if (bean2.get(0).getRealPriceStr().equals("免费")) {
                    // The count is turned into text and parsed back to an int; a value that is not
                    // plain integer text throws NumberFormatException here.
                    tv_livecourse_number.setText(Integer.parseInt(bean2.get(0).getCurBuyCount()+"")+"人领取");
                } else {//直播，人购买
                    tv_livecourse_number.setText(Integer.parseInt(bean2.get(0).getCurBuyCount()+"")+"人购买");
                }

            } else {//录播，其他商品Type

                tv_livecourse_number.setText(bean2.get(0).getShowStr());
            }

            // Util.reacherListTimeDisplay builds the displayed time from the course start and end
            // dates.
            tv_livecourse_time.setText(Util.reacherListTimeDisplay(bean2.get(0).getStartDate(), bean2.get(0).getEndDate()));
            tv_livecourse_money.setText(bean2.get(0).getRealPriceStr());
        }
    }

    /**
     * Fills the countdown header, the banner and the micro-course card, and wires the click that
     * opens the micro-course detail.
     */
    private void initKaoYanData(HomeKaoYanEntity bean) {
        tv_home_top_year.setText(bean.getYtime() + "考研倒计时");
        tv_home_top_kaoyan_time.setText(bean.getKytime() + "");
        // Only the banner content is null-checked; when it is missing the title and banner image
        // keep their earlier values.
        if (bean.getContent() != null) {
            tv_home_top_title.setText(bean.getContent().getTitle());
            GlideUtils.display(this, bean.getContent().getImg(), iv_banner, R.drawable.home_banner, R.drawable.home_banner);
        }
        // The micro-course block is read without checks, so the weike object and its data must be
        // present in every response.
        tv_good_number.setText(bean.getWeike().getData().getGood() + "");
        tv_mocro_title.setText(bean.getWeike().getData().getTitle());
        tv_micro_views_number.setText("播放" + bean.getWeike().getData().getPlayer() + "次");
        tv_duration.setText(bean.getWeike().getData().getDuration());
        GlideUtils.display(this, bean.getWeike().getData().getThumb(), iv_microcourse_img, R.drawable.big_tiny_course_cover, R.drawable.big_tiny_course_cover);
        // The click copies id, url, thumb, title and inputtime from the bean captured when the
        // header was filled, so a later refresh only changes what this opens once the listener is
        // set again.
        iv_microcourse_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent(getContext(), MicroCourseDeatilAc.class);
                intent.putExtra("id",bean.getWeike().getId());
                intent.putExtra("url" , bean.getWeike().getData().getUrl());
                intent.putExtra("thumb" , bean.getWeike().getData().getThumb());
                intent.putExtra("title" , bean.getWeike().getData().getTitle());
                intent.putExtra("inputtime" , bean.getWeike().getData().getInputtime());
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Rebuilds the row of record days as wrapped flex children, one per entry, with today drawn
     * specially.
     */
    private void initMyRecordDateLayout() {
        myrecordLayout.setFlexDirection(FlexDirection.ROW);
        myrecordLayout.setFlexWrap(FlexWrap.WRAP);
        myrecordLayout.setJustifyContent(JustifyContent.FLEX_START);
        myrecordLayout.setAlignItems(AlignItems.CENTER);
        myrecordLayout.setAlignContent(AlignItems.CENTER);

        // Old day views are removed first, so repeated responses replace the row instead of adding
        // to it.
        myrecordLayout.removeAllViews();
        for (int i = 0; i < myRecordTimeEntityList.size(); i++) {
            // Each cell is about a seventh of the width. For example, mWidth 1080 gives 1080 / 7.1
            // = 152 px, and seven cells use 1064 px, so a week fits on one row before wrapping.
            // The value is turned into dp here and back into pixels below.
            int itemWidth = Util.pixelToDp(getContext(), (int) (this.mWidth / 7.1));
            View fxView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_myrecord_child, null);
            LinearLayout ll_record_time = (LinearLayout) fxView.findViewById(R.id.ll_record_time);
            TextView tv_week = (TextView) fxView.findViewById(R.id.tv_week);
            TextView tv_date = (TextView) fxView.findViewById(R.id.tv_date);
            ImageView iv_dot = (ImageView) fxView.findViewById(R.id.iv_dot);
            tv_week.setText(myRecordTimeEntityList.get(i).getWeek());
            tv_date.setText(myRecordTimeEntityList.get(i).getData());
            // Today's date gets the round background, white text, no dot and no top margin. Other
            // days hide the dot, while keeping its space, when they have no record.
            if(Tools.isToday(myRecordTimeEntityList.get(i).getData())){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_date.getLayoutParams();
                params.topMargin = 0;
                tv_date.setLayoutParams(params);
                iv_dot.setVisibility(View.GONE);
                tv_date.setBackgroundResource(R.drawable.yuan);
                tv_date.setTextColor(getResources().getColor(R.color.white));
                tv_week.setTextColor(getResources().getColor(R.color.red_ff9372));
            }else{
                if (myRecordTimeEntityList.get(i).getRecord() == 0) {
                    iv_dot.setVisibility(View.INVISIBLE);
                }
                tv_week.setTextColor(getResources().getColor(R.color.toolbar_bg));
            }

            // The index is copied into an effectively final local so the anonymous listener can
            // capture it.
            int finalI = i;
            ll_record_time.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Logged-out users are sent to login with this activity stored as the return
                    // target, before any record check is made.
                    if (UserSPF.getInstance().isLogin()) {
                        // For logged-in users a day with no records only shows a toast; today
                        // opens the today screen; any other day opens MyRecordAc with that entry's
                        // day value.
                        if (myRecordTimeEntityList.get(finalI).getRecord() == 0) {
                            MToast.makeTextShort(mActivity, "没有记录哦").show();
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        if(Tools.isToday(myRecordTimeEntityList.get(finalI).getData())){
                            startAcCheckLogin(TodayRecordAc.class);
                        } else {
                            Intent intent = new Intent(getContext(), MyRecordAc.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("day", myRecordTimeEntityList.get(finalI).getDay());
                            intent.putExtras(bundle);
                            startAcCheckLogin(intent);
                        }
                    } else {
                        MyApp.getInstance().setBackAc(mActivity.getClass());
                        Intent intent = new Intent(mActivity, LoginActivity.class);
                        intent.putExtra("isToLoginAc", true);
                        startActivity(intent);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // The dp width from above is turned back into pixels for the flex child, and the
            // height wraps its content.
            FlexboxLayout.LayoutParams params1 = new FlexboxLayout.LayoutParams(Util.dpToPixel(getContext(), itemWidth),
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            myrecordLayout.addView(fxView, params1);
        }
    }
    /**
     * Rebuilds the entry-tile grid with three tiles per row, setting each tile's icon and click
     * target from its id.
     */
    private void initFlexboxItemLayout(List<HomeCategoryEntity> bean) {
        flexboxLayout.setFlexDirection(FlexDirection.ROW);
        flexboxLayout.setFlexWrap(FlexWrap.WRAP);
        flexboxLayout.setJustifyContent(JustifyContent.FLEX_START);
        flexboxLayout.setAlignItems(AlignItems.CENTER);
        flexboxLayout.setAlignContent(AlignItems.CENTER);

        flexboxLayout.removeAllViews();
        // The loop index is used both to read the entity and for the title, so skipped ids leave
        // no gap in the grid.
        for (int i = 0; i < bean.size(); i++) {
            HomeCategoryEntity homeCategoryEntity = bean.get(i);
            // Ids "2" and "7" are skipped with continue and get no tile. Ids with no branch here
            // keep whatever drawable their entity already holds.
            if ("1".equals(homeCategoryEntity.getId())) {
                homeCategoryEntity.setDrawable(R.drawable.home_zhenti);
            } else if ("2".equals(homeCategoryEntity.getId())) {
                continue;
            } else if ("3".equals(homeCategoryEntity.getId())) {
                homeCategoryEntity.setDrawable(R.drawable.home_class);
            } else if ("4".equals(homeCategoryEntity.getId())) {
                homeCategoryEntity.setDrawable(R.drawable.home_special);
            } else if ("5".equals(homeCategoryEntity.getId())) {
                homeCategoryEntity.setDrawable(R.drawable.home_calendar);
            } else if ("6".equals(homeCategoryEntity.getId())) {
                homeCategoryEntity.setDrawable(R.drawable.home_wiki);
            } else if ("7".equals(homeCategoryEntity.getId())) {
                continue;
            } else if ("8".equals(homeCategoryEntity.getId())) {
                homeCategoryEntity.setDrawable(R.drawable.home_academy);
            }
            // Tile width is a third of the width less one pixel. For example, mWidth 1080 gives
            // 359 px, so three tiles take 1077 px and fit on one row.
            int itemWidth = Util.pixelToDp(getContext(), (int) (this.mWidth / 3.0f)-1);
            View fxView = LayoutInflater.from(getContext()).inflate(R.layout.item_home_project_child, null);
            TextView mTextView = (TextView) fxView.findViewById(R.id.tv_project);
            mTextView.setText(bean.get(i).getTitle());
            Drawable drawable = getResources().getDrawable(homeCategoryEntity.getDrawable());
            //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            // Only the top drawable is set, so the icon sits above the title text.
            mTextView.setCompoundDrawables(null, drawable, null, null);
            if ("7".equals(homeCategoryEntity.getId())) {
                mTextView.setAlpha(0.4f);
            }
            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(Util.dpToPixel(getContext(), itemWidth),
                    FlexboxLayout.LayoutParams.WRAP_CONTENT);
            flexboxLayout.addView(fxView, params);

            // The listener captures the entity for this iteration, so each tile keeps its own id
            // check.
            mTextView .setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The exam-list tile needs a login and opens with the stored subject and an
                    // exam type of -1. Without a login it goes to login with this activity as the
                    // return target.
                    if ("1".equals(homeCategoryEntity.getId())) {
                        if (UserSPF.getInstance().isLogin()) {
                            Intent intent = new Intent(getActivity(), ExamListNewAc.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("subjectId", UserSPF.getInstance().getTikuSubject());
                            bundle.putInt("examTypeId", -1);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            MyApp.getInstance().setBackAc(mActivity.getClass());
                            Intent intent = new Intent(mActivity, LoginActivity.class);
                            intent.putExtra("isToLoginAc", true);
                            startActivity(intent);
                        }
                    } else if ("2".equals(homeCategoryEntity.getId())) {
                        ((MainActivity)getActivity()).setCurrentFragment(2);
                    } else if ("3".equals(homeCategoryEntity.getId())) {
                        startActivity(new Intent(getContext(), MicroCourseNewTwoAc.class));
                    } else if ("4".equals(homeCategoryEntity.getId())) {
                        startActivity(new Intent(getActivity(), HotSpecialAc.class));
                    } else if ("5".equals(homeCategoryEntity.getId())) {
                        startActivity(new Intent(getActivity(), KaoyanCalendarActivity.class));
                    } else if ("6".equals(homeCategoryEntity.getId())) {
                        startActivity(new Intent(getActivity(), KaoyanEncyclopediasAc.class));
                    } else if ("7".equals(homeCategoryEntity.getId())) {
                        MToast.makeTextShort(getContext(), "敬请期待").show();
                    } else if ("8".equals(homeCategoryEntity.getId())) {
                        startActivity(new Intent(getActivity(), CollegeLibraryAc.class));
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        }
    }

    /**
     * Handles the four views wired in initListener; the micro-course and recommend "more" links
     * are passed to the host through Callback.
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_return_top:
                // Posted so the full scroll runs after any pending layout pass instead of during
                // the click.
                home_scrollview.post(new Runnable() {
                    @Override
                    public void run() {
                        home_scrollview.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                // The status bar and button are reset at once, without waiting for onTop from the
                // scroll listener.
                setShowStatusAndBtn(false);
                break;
            // Unlike a day cell, this opens the record list through startAcCheckLogin without a
            // day extra.
            case R.id.ll_sing_layout:
                startAcCheckLogin(MyRecordAc.class);
                break;
            case R.id.tv_micro_course_more:
                //直播和微课
                mCallback.showLiveCourseFragment();
                break;
            case R.id.tv_recommend_more:
                mCallback.showInformationFragment();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Pull-to-refresh reloads the articles, the entry tiles and, if permissions are granted, the
     * exam header. Record days, subjects and the live course are not reloaded. Nothing is sent
     * before the presenter exists.
     */
    @Override
    public void onRefresh() {
        if (mPresenter != null) {
            mPresenter.getRecommendListNew();
            mPresenter.getProjectEntrance();
            if (((MainActivity) getActivity()).checkPermissions(mPermissionList)) {
                mPresenter.getHomeKaoYanInfo(getContext());
            }
        }
    }

    /**
     * Shows the compact toolbar only once the app bar has collapsed past half its scroll range.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // For example, with a total range of 400, an offset of -150 gives 150 ≤ 200 and keeps both
        // views hidden, and an offset of -250 shows them.
        if (Math.abs(verticalOffset) <= appBarLayout.getTotalScrollRange() / 2 ) {
            toolbar.setVisibility(View.GONE);
            tl_collapse.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
            tl_collapse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only this one request and result code pair is handled; any other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // On a match, the host is switched to the fragment at index 2.
        if (requestCode == 1206 && resultCode == 1207) {
            ((MainActivity) getActivity()).setCurrentFragment(2);
        }
    }
    /**
     * Unregistering here matches the registration in initView, so events stop reaching this
     * fragment after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }
}
