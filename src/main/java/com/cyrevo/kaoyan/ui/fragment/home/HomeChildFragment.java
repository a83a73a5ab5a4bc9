/*
 * Builds the home tab: a countdown header, a category grid, recommended news and courses, and the
 * signed-in user's current course list with a QR-code scan flow. Content arrives from two sources.
 * The presenter delivers results through the IHomeView callbacks, which turn untyped objects into
 * model lists by a Gson round trip. A course view model publishes calendar LiveData that feeds the
 * current-course adapter. Scanning runs as a chain: the course adapter asks to scan, camera
 * permission is requested, the scanner result is parsed, the router opens the scan screen, and the
 * calendar is then reloaded.
 */
package com.cyrevo.kaoyan.ui.fragment.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.squareup.moshi.Moshi;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.common.data.repository.State;
import com.cyrevo.kaoyan.common.libraries.utils.Toasty;
import com.cyrevo.kaoyan.common.utils.decoration.HorizontalDividerItemDecoration;
import com.cyrevo.kaoyan.component.CourseRouter;
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse;
import com.cyrevo.kaoyan.course.data.local.scan.ScanResult;
import com.cyrevo.kaoyan.course.data.local.scan.ScanResultJsonAdapter;
import com.cyrevo.kaoyan.course.ui.current.CurrentCourseFooterView;
import com.cyrevo.kaoyan.course.ui.current.CurrentCourseHeaderView;
import com.cyrevo.kaoyan.course.ui.current.adapter.CurrentCourseAdapter;
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener;
import com.cyrevo.kaoyan.course.viewmodel.CourseViewModel;
import com.cyrevo.kaoyan.feature.zxing.ScanCustomActivityResultContract;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.collegelibrary.CollegeLibraryAc;
import com.cyrevo.kaoyan.ui.activity.home.KaoyanCalendarActivity;
import com.cyrevo.kaoyan.ui.activity.hotspecial.HotSpecialAc;
import com.cyrevo.kaoyan.ui.activity.information.InfoDetailsAc;
import com.cyrevo.kaoyan.ui.activity.kaoyanbaike.KaoyanEncyclopediasAc;
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity;
import com.cyrevo.kaoyan.ui.activity.microcourse.MicroCourseNewTwoAc;
import com.cyrevo.kaoyan.ui.activity.todo.exam.ExamListNewAc;
import com.cyrevo.kaoyan.ui.adapter.home.CategoryAdapter;
import com.cyrevo.kaoyan.ui.adapter.home.HomeRecommendAdapter;
import com.cyrevo.kaoyan.ui.adapter.home.HomeRecommendCourseAdapter;
import com.cyrevo.kaoyan.ui.base.BaseFragment;
import com.cyrevo.kaoyan.utils.Tools;
import com.cyrevo.module.course.activity.detail.CourseDetailLiveAc;
import com.cyrevo.network_mvp.childmvp.model.CategoryCommendBean;
import com.cyrevo.network_mvp.childmvp.model.HomeCategoryEntity;
import com.cyrevo.network_mvp.childmvp.model.HomeKaoYanEntity;
import com.cyrevo.network_mvp.childmvp.model.infomation.InfoEntity;
import com.cyrevo.network_mvp.childmvp.presenter.HomePresenter;
import com.cyrevo.network_mvp.childmvp.view.IHomeView;
import com.xiaojinzi.component.impl.BiCallback;
import com.xiaojinzi.component.impl.Router;
import com.xiaojinzi.component.impl.RouterErrorResult;
import com.xiaojinzi.component.impl.RouterResult;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.koin.java.KoinJavaComponent;

/**
 * Setup is split across BaseFragment's overridden hooks initView, initData, initListener and
 * loadData. The fragment serves as HomePresenter's view and as the click listener for its header
 * links.
 */
public class HomeChildFragment extends BaseFragment<HomePresenter> implements IHomeView, View.OnClickListener {

    @BindView(R.id.tv_home_top_year)
          TextView           tv_home_top_year;
    @BindView(R.id.tv_home_top_kaoyan_time)
          TextView           tv_home_top_kaoyan_time;
    @BindView(R.id.rl_home_child_root)
          FrameLayout        rl_home_child_root;
    @BindView(R.id.home_coures_recyclerlistview)
          RecyclerView       home_coures_recyclerlistview;
    @BindView(R.id.home_info_recyclerlistview)
          RecyclerView       home_info_recyclerlistview;
    @BindView(R.id.tv_one)
          TextView           tv_one;
    @BindView(R.id.tv_two)
          TextView           tv_two;
    @BindView(R.id.tv_three)
          TextView           tv_three;
    @BindView(R.id.rv_course)
          RecyclerView       rvCourse;
    @BindView(R.id.tv_recommend_more_course)
          TextView           tv_recommend_more_course;
    @BindView(R.id.tv_recommend_more_info)
          TextView           tv_recommend_more_info;
    @BindView(R.id.rv_category)
          RecyclerView       rvCategory;
    @BindView(R.id.btn_calendar)
          AppCompatImageButton btnCalendar;
    /**
     * Outer scroller that chains the inner lists. It must be told through checkLayoutChange
     * whenever the course list changes height.
     */
    @BindView(R.id.layout_scroller)
    ConsecutiveScrollerLayout scrollerLayout;

    private HomeRecommendAdapter       mInfoChildAdapter;
    /**
     * Backing list for the news adapter and the index source for its item clicks.
     * onRecommendSuccess swaps in the newly parsed list and hands that same list to the adapter,
     * so click positions keep matching the displayed rows.
     */
    private List<InfoEntity.InfoChildren> news_data = new ArrayList<>();
    /**
     * Same role as news_data, for the recommended-course adapter. It is replaced only by a
     * non-empty parsed list.
     */
    private List<CategoryCommendBean.CourseInfo>    course_data = new ArrayList<>();
    private HomeRecommendCourseAdapter mHomeRecommendCourseAdapter;
    // 课程列表适配器
    private CurrentCourseAdapter       mCurrentCourseAdapter;
    /**
     * Kept as a field so the calendar observer can show the course count in it.
     */
    private CurrentCourseHeaderView    mCurrentCourseHeaderView;

    /**
     * Resolved from Koin when the fragment is constructed. Its calendar LiveData is observed in
     * startObserver.
     */
    private final CourseViewModel         mViewModel                 = KoinJavaComponent.get(CourseViewModel.class);
    /**
     * Lazy, so Moshi is resolved only when the first scan result is parsed.
     */
    private       Lazy<Moshi> mMoshi = KoinJavaComponent.inject(Moshi.class);
    /**
     * Course row the user chose to scan for. startScan sets it before the camera request, and the
     * scan callback reads it; while it is null, a scan result is ignored.
     */
    private CourseCalendarResponse mCourseCalendarResponse;
    private ActivityResultLauncher<Integer> mStartScanLaunch;

    /**
     * Host activity captured in onAttach, used by the more-news and more-courses links.
     */
    private Callback mCallback;

    /**
     * Implemented by the host activity to switch to the course or information view when the
     * matching link is tapped.
     */
    public interface Callback {
        void showCourseFragment();
        void showInformationFragment();
    }

    public HomeChildFragment() {
        // Required empty public constructor
    }

    public static HomeChildFragment newInstance() {
        return new HomeChildFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement Callback fails here with IllegalArgumentException. That
        // is why onClick can use mCallback without a null check.
        if (activity instanceof Callback) {
            mCallback = (Callback) activity;
        } else throw new IllegalArgumentException();
    }

    @Override
    protected HomePresenter createPresenter() {
        return new HomePresenter(this);
    }

    @Override
    public void initView(View view) {
        // The scan launcher is registered during view setup, because the activity-result API
        // expects registration while the fragment initialises, not at click time.
        super.initView(view);
        // 扫码
        mStartScanLaunch = registerForActivityResult(new ScanCustomActivityResultContract(),
                (String scanContent) -> {
                    // A null result means the scanner returned nothing, so the callback does
                    // nothing.
                    if (scanContent != null) {
                        try {
                            // Parses the scanned text with the generated Moshi adapter. Content
                            // that is not valid JSON for ScanResult throws and ends up in the
                            // catch below.
                            ScanResult scanResult = new ScanResultJsonAdapter(mMoshi.getValue()).fromJson(scanContent);
                            // Needs both the decoded code and the row chosen in startScan. If
                            // either is missing, the scan is dropped without feedback.
                            if (scanResult != null && mCourseCalendarResponse != null) {
                                // Opens course_scan with the chosen row's schedule and classes ids
                                // next to the ids from the scanned code, so the target screen
                                // receives both pairs. The callback fires only when the returned
                                // result code matches RESULT_OK.
                                Router.with(this)
                                        .host("course")
                                        .path("course_scan")
                                        .putInt("type_id", 1)
                                        .putInt("account_id", UserSPF.getInstance().getUserId())
                                        .putString("schedule_id", mCourseCalendarResponse.getScheduleId())
                                        .putString("schedule_id_pre", scanResult.getId())
                                        .putString("course_classes_id", mCourseCalendarResponse.getClassesId())
                                        .putString("course_classes_id_old", scanResult.getClassesId())
                                        .requestCode(456)
                                        .forwardForIntentAndResultCodeMatch(new BiCallback.BiCallbackAdapter<Intent>() {
                                            @Override
                                            public void onSuccess(@NotNull RouterResult result, @Nullable Intent intent) {
                                                super.onSuccess(result, intent);
                                                // Reloads the calendar so the course list reflects
                                                // the state after the scan.
                                                refreshCalendarData();
                                            }

                                            @Override
                                            public void onError(@NotNull RouterErrorResult errorResult) {
                                                super.onError(errorResult);
                                            }
                                        }, Activity.RESULT_OK);
                            }
                        } catch (Exception exception) {
                            // Any parse or routing exception is reported to the user as an
                            // unrecognised QR code.
                            Toasty.INSTANCE.show(requireContext(), "系统无法识别此二维码");
                            exception.printStackTrace();
                        }
                    }
                });

        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvCourse.setLayoutManager(manager);
        // Nested scrolling is turned off so the outer ConsecutiveScrollerLayout drives scrolling
        // for this list.
        rvCourse.setNestedScrollingEnabled(false);
        // The adapter reports back through this listener: resource-id toasts, scan requests for a
        // given row, and reload requests.
        mCurrentCourseAdapter = new CurrentCourseAdapter(new OnCourseClickListener() {
            @Override
            public void showToast(@StringRes int message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void startScan(@Nullable CourseCalendarResponse calendarResponse) {
                // The row must be stored before the camera request, because the scan callback
                // reads it asynchronously once scanning finishes.
                mCourseCalendarResponse = calendarResponse;
                requestCamera();
            }

            @Override
            public void refreshData() {
                // Goes through the login check, so a guest triggers no calendar request.
                requestCalendarData();
            }
        });
        rvCourse.setAdapter(mCurrentCourseAdapter);

        // Transparent 15dp gaps between course items. The builder is told about one header and one
        // footer, matching the two views added below.
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Companion.Builder(requireContext())
                .hasHeaderOrFooter(1, 1)
                .color(Color.TRANSPARENT)
                .size(ConvertUtils.dp2px(15))
                .build();
        mCurrentCourseHeaderView = new CurrentCourseHeaderView(requireContext(), null);
        mCurrentCourseHeaderView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50)));
        CurrentCourseFooterView footerView = new CurrentCourseFooterView(requireContext(), null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtils.dp2px(50)));
        // Expanding or collapsing changes the list height, so the outer scroller must re-check its
        // layout after the adapter updates. The callback expects a return value, so it returns
        // null.
        footerView.setExpandOrCollapseCallback((expand) -> {
            mCurrentCourseAdapter.setExpand(expand);
            scrollerLayout.checkLayoutChange();
            return null;
        });
        // The header and footer are added after the adapter is attached. The header is kept in a
        // field for count updates.
        mCurrentCourseAdapter.addHeaderView(mCurrentCourseHeaderView);
        mCurrentCourseAdapter.addFooterView(footerView);
        rvCourse.addItemDecoration(decoration);

        // The news and recommended-course lists start empty and fill in when the presenter
        // callbacks arrive.
        initHomeInfo();
        initHomeCourse();
    }

    private void requestCamera() {
        // Camera permission is requested on every scan. The scanner launches only on grant; a
        // denial just shows a toast.
        PermissionUtils.permission("CAMERA")
                .callback(new PermissionUtils.SimpleCallback() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onGranted() {
                        // The contract's input is an Integer, and a drawable resource id is passed
                        // as that input.
                        mStartScanLaunch.launch(R.drawable.vector_back_arrow_light);
                    }

                    @Override
                    public void onDenied() {
                        ToastUtils.showShort("没有相机访问权限");
                    }
                }).request();
    }

    @Override
    public void initData() {
        super.initData();
        // The calendar observer is attached once here, not in onResume, so repeated resumes do not
        // add duplicate observers.
        startObserver();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home_child;
    }

    @Override
    protected void loadData() {
        // Starts four presenter requests: countdown info, recommended news, category entrances and
        // live courses. Their results are handled by the IHomeView callbacks below.
        mPresenter.getHomeKaoYanInfo(getContext());
        mPresenter.getRecommendListNew();
        mPresenter.getProjectEntrance();
        mPresenter.getLiveCourseNew(0, 1, 2);
    }

    // 请求日历数据
    private void requestCalendarData() {
        // The calendar is per user, so nothing is requested for a guest.
        if (UserSPF.getInstance().isLogin()) {
            refreshCalendarData();
        }
    }

    public void refreshCalendarData() {
        // The result is not returned here. It arrives through the calendar LiveData observed in
        // startObserver.
        mViewModel.getCalendarCourseList(null);
    }

    /* 订阅 */
    private void startObserver() {
        // The observer is tied to the fragment's lifecycle. Only a Success with a non-empty list
        // updates the UI, so loading, failure or an empty list leaves the previous rows and
        // visibility in place.
        mViewModel.getCalendarCourseLiveData().observe(this, it -> {
            if (it instanceof State.Success) {
                List<CourseCalendarResponse> data = ((State.Success<List<CourseCalendarResponse>>) it).getData();
                if (data != null && !data.isEmpty()) {
                    // The header receives the row count; a list of three courses yields
                    // setTitleInfo(3).
                    mCurrentCourseHeaderView.setTitleInfo(data.size());
                    mCurrentCourseAdapter.setNewInstance(data);
                    // The list only becomes visible once at least one course has arrived.
                    rvCourse.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only these three views get this fragment as click listener; list items use their
        // adapters' listeners.
        tv_recommend_more_info.setOnClickListener(this);
        btnCalendar.setOnClickListener(this);
        tv_recommend_more_course.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the whole dispatch. Ids not listed fall
        // through to the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_calendar:
                toCalendarUi();
                break;
            case R.id.tv_recommend_more_info:
                mCallback.showInformationFragment();
                break;
            case R.id.tv_recommend_more_course:
                mCallback.showCourseFragment();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void toCalendarUi() {
        // Guests are sent to the login screen instead of the calendar.
        if (UserSPF.getInstance().isLogin()) {
            Router.withApi(CourseRouter.class).toCalendar(requireContext(), UserSPF.getInstance().getUserId(), null);
        } else {
            // Records the current activity class before opening login, with isToLoginAc set, so
            // the login flow knows where the user came from.
            MyApp.getInstance().setBackAc(mActivity.getClass());
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("isToLoginAc", true);
            startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Home data reloads on every resume except when isFirstEnterMethod reports the first
        // entry. The calendar request runs on every resume, including the first, if the user is
        // logged in.
        if (!isFirstEnterMethod()) {
            loadData();
        }
        requestCalendarData();
    }


    /**
     * 首页推荐视频
     */
    private void initHomeCourse() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        home_coures_recyclerlistview.setLayoutManager(manager);
        // Nested scrolling is disabled here too, so the outer scroller handles scrolling.
        home_coures_recyclerlistview.setNestedScrollingEnabled(false);
        mHomeRecommendCourseAdapter = new HomeRecommendCourseAdapter(getContext(), course_data);
        home_coures_recyclerlistview.setAdapter(mHomeRecommendCourseAdapter);
        mHomeRecommendCourseAdapter.setOnItemClickListener(new HomeRecommendCourseAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The clicked position indexes course_data, the same list the adapter shows. The
                // numeric id is passed on as a string under course_id.
                String info_id = course_data.get(postion).getId() + "";
                Intent informationIntent = new Intent(getContext(), CourseDetailLiveAc.class);
                Bundle bundle = new Bundle();
                bundle.putString("course_id", info_id);
                informationIntent.putExtras(bundle);
                startActivity(informationIntent);
            }

            @Override
            public void onItemCatidClick(String catid) {

            }
        });
    }

    /**
     * 首页资讯列表
     */
    private void initHomeInfo() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        home_info_recyclerlistview.setLayoutManager(manager);
        // Nested scrolling is disabled for the same reason as the course lists.
        home_info_recyclerlistview.setNestedScrollingEnabled(false);
        mInfoChildAdapter = new HomeRecommendAdapter(getContext(), news_data);
        home_info_recyclerlistview.setAdapter(mInfoChildAdapter);
        mInfoChildAdapter.setOnItemClickListener(new HomeRecommendAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Intent infoDetailsAc = new Intent(getActivity(), InfoDetailsAc.class);
                Bundle bundle = new Bundle();
                // The detail screen receives both the item id and its catid, read from the same
                // news_data entry the adapter displays.
                bundle.putString("id", news_data.get(postion).getId());
                bundle.putString("catid", news_data.get(postion).getCatid());
                infoDetailsAc.putExtras(bundle);
                startActivity(infoDetailsAc);
            }

            @Override
            public void onItemCatidClick(String catid) {

            }
        });
    }


    private void initFlexboxItemLayout(List<HomeCategoryEntity> homeCategoryEntities) {
        // Builds a new list without the entries whose ids are "2", "7" or "8"; for ids 1 to 8 that
        // leaves 1, 3, 4, 5, 6. The incoming list is not modified.
        List<HomeCategoryEntity> nativeList = new ArrayList<>();
        for (HomeCategoryEntity entity : homeCategoryEntities) {
            if (entity.getId().equals("2") || entity.getId().equals("7") || entity.getId().equals("8")) {
                continue;
            } else {
                nativeList.add(entity);
            }
        }
        // A new adapter is created on each call, so repeated project responses replace the whole
        // grid.
        CategoryAdapter categoryAdapter = new CategoryAdapter(R.layout.item_project_child, nativeList);
        rvCategory.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Routing is chosen by the entity's id string. An id with no matching branch does
            // nothing.
            HomeCategoryEntity entity = (HomeCategoryEntity) adapter.getItem(position);
            if ("1".equals(entity.getId())) {
                if (UserSPF.getInstance().isLogin()) {
                    Intent examIntent = new Intent(getActivity(), ExamListNewAc.class);
                    Bundle bundle = new Bundle();
                    // The exam list receives the user's stored subject and an exam type of -1.
                    bundle.putInt("subjectId", UserSPF.getInstance().getTikuSubject());
                    bundle.putInt("examTypeId", -1);
                    examIntent.putExtras(bundle);
                    startActivity(examIntent);
                } else {
                    // A guest tapping id "1" goes to login the same way as in toCalendarUi.
                    MyApp.getInstance().setBackAc(mActivity.getClass());
                    Intent intent = new Intent(mActivity, LoginActivity.class);
                    intent.putExtra("isToLoginAc", true);
                    startActivity(intent);
                }
            } else if ("3".equals(entity.getId())) {
                startActivity(new Intent(getContext(), MicroCourseNewTwoAc.class));
            } else if ("4".equals(entity.getId())) {
                startActivity(new Intent(getActivity(), HotSpecialAc.class));
            } else if ("5".equals(entity.getId())) {
                startActivity(new Intent(getActivity(), KaoyanCalendarActivity.class));
            } else if ("6".equals(entity.getId())) {
                startActivity(new Intent(getActivity(), KaoyanEncyclopediasAc.class));
            } else if ("8".equals(entity.getId())) {
                startActivity(new Intent(getActivity(), CollegeLibraryAc.class));
            }
        });
    }

    private void initKaoYanData(HomeKaoYanEntity homeKaoYanEntity) {
        // The header line embeds the target year from getYtime.
        tv_home_top_year.setText("距离" + homeKaoYanEntity.getYtime() + "考研还有");
        // Values of zero or below take the else branch and show all zeros.
        if (homeKaoYanEntity.getKytime() > 0) {
            String day = homeKaoYanEntity.getKytime() + "";
            // Pads the day count to three digit views; 45 becomes "45", length 2, and is shown as
            // 0, 4, 5. Counts of four or more digits match no branch, so the digit views keep
            // their earlier text.
            if (day.length() == 3) {
                tv_one.setText(String.valueOf(day.charAt(0)));
                tv_two.setText(String.valueOf(day.charAt(1)));
                tv_three.setText(String.valueOf(day.charAt(2)));
            } else if (day.length() == 2) {
                tv_one.setText("0");
                tv_two.setText(String.valueOf(day.charAt(0)));
                tv_three.setText(String.valueOf(day.charAt(1)));
            } else if (day.length() == 1) {
                tv_one.setText("0");
                tv_two.setText("0");
                tv_three.setText(String.valueOf(day.charAt(0)));
            }
            // The second countdown view is formatted by Tools.getKaoYanDay from the same day
            // count.
            tv_home_top_kaoyan_time.setText(Tools.getKaoYanDay(homeKaoYanEntity.getKytime() + ""));
        } else {
            // A non-positive count shows zeros in the digit views and in the text view.
            tv_one.setText("0");
            tv_two.setText("0");
            tv_three.setText("0");
            tv_home_top_kaoyan_time.setText("0  0  0");
        }
    }

    @Override
    public void onExamTypeSuccess(Object o) {

    }

    @Override
    public void onGetRecordDateSuccess(Object o) {

    }

    @Override
    public void onSubjectSuccess(Object o) {

    }

    @Override
    public void onRecommendSuccess(Object recommendSuccess) {
        Gson           gson = new Gson();
        // Serialises the untyped presenter result to JSON, then parses it back with a TypeToken so
        // the result becomes a typed list.
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, recommendSuccess) : gson.toJson(recommendSuccess);
        Type type = new TypeToken<List<InfoEntity.InfoChildren>>(){}.getType();
        List<InfoEntity.InfoChildren> listEntity = (List<InfoEntity.InfoChildren>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
        // A null parse leaves the current news unchanged. An empty list is accepted and clears the
        // display.
        if (null != listEntity) {
            if (null != news_data) {
                news_data.clear();
            }
            // The field is pointed at the new list, and that same object goes to the adapter so
            // click positions match.
            news_data = listEntity;
            mInfoChildAdapter.setData(news_data);
        }
    }

    @Override
    public void onProjectSuccess(Object success) {
        Gson gson = new Gson();
        // Uses the same JSON round trip to turn the result into category entities.
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, success) : gson.toJson(success);
        Type type = new TypeToken<List<HomeCategoryEntity>>(){}.getType();
        List<HomeCategoryEntity> list = (List<HomeCategoryEntity>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
        // The parsed list goes straight to the grid builder, which filters it and installs a new
        // adapter.
        initFlexboxItemLayout(list);
    }

    @Override
    public void onKaoYanInfoSuccess(Object infoSuccess) {
        Gson gson = new Gson();
        // Uses the JSON round trip, here into a single countdown entity.
        String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, infoSuccess) : gson.toJson(infoSuccess);
        Type type = new TypeToken<HomeKaoYanEntity>(){}.getType();
        HomeKaoYanEntity homeKaoYanEntity = (HomeKaoYanEntity) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
        initKaoYanData(homeKaoYanEntity);
    }

    @Override
    public void onGetLiveCourseSuccessNet(Object infoSuccess) {
        // Skips null and an empty-string response before any parsing.
        if (null != infoSuccess && !infoSuccess.equals("")) {
            Gson gson = new Gson();
            String json = gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, infoSuccess) : gson.toJson(infoSuccess);
            Type type = new TypeToken<List<CategoryCommendBean.CourseInfo>>(){}.getType();
            List<CategoryCommendBean.CourseInfo> listEntity = (List<CategoryCommendBean.CourseInfo>) (gson instanceof Gson ? NBSGsonInstrumentation.fromJson(gson, json, type) : gson.fromJson(json, type));
            // Unlike the news list, an empty course list is ignored, so previously shown courses
            // stay visible.
            if (null != listEntity && listEntity.size() > 0) {
                if (null != course_data) {
                    course_data.clear();
                }
                course_data = listEntity;
                mHomeRecommendCourseAdapter.setData(course_data);
            }
        }
    }

    /**
     * Toggles the whole home content between VISIBLE and GONE. GONE also frees its layout space.
     */
    public void showLayoutVisible(boolean isShow) {
        if (isShow) {
            rl_home_child_root.setVisibility(View.VISIBLE);
        } else {
            rl_home_child_root.setVisibility(View.GONE);
        }
    }

    public boolean getLayoutVisible () {
        // Returns true only for VISIBLE; both INVISIBLE and GONE count as hidden.
        if (rl_home_child_root.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

}
