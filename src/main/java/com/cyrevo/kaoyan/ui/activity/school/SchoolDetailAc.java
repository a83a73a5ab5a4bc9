/*
 * Shows the detail page for one university and routes the user to its sub-pages. initData reads
 * the university id from the intent extras and asks SchoolPresenter for the detail. The result
 * comes back through onSchoolDetailSuccess, which converts the raw object to
 * BaseBeanPHP<UniversityDetailBean> with Gson, fills in the name, code, property tags and
 * rankings, and keeps the bean. onClick reads that stored bean's id to open web pages or native
 * list screens, so the navigation buttons stay inert until a successful detail response arrives.
 * The lifecycle overrides wrap each super call with NBS tracing and state-monitor calls.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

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
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.information.InformationWebViewAc;
import com.cyrevo.kaoyan.ui.activity.login.PushWebView;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.BaseBeanPHP;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityDetailBean;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityProperty;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;

//院校详情
public class SchoolDetailAc extends BaseActivity<SchoolPresenter> implements ISchoolView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_school_name)
    TextView tv_school_name;
    @BindView(R.id.tv_school_code)
    TextView tv_school_code;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.flexbox_teacher_layout)
    FlexboxLayout flexbox_teacher_layout;
    @BindView(R.id.tv_comprehensive_ranking)
    TextView tv_comprehensive_ranking;
    @BindView(R.id.tv_regional_ranking)
    TextView tv_regional_ranking;
    @BindView(R.id.tv_school_profile)
    TextView tv_school_profile;
    @BindView(R.id.tv_school_general_rules)
    TextView tv_school_general_rules;
    @BindView(R.id.tv_school_major)
    TextView tv_school_major;
    @BindView(R.id.tv_school_proportion)
    TextView tv_school_proportion;
    @BindView(R.id.tv_school_fractional_line)
    TextView tv_school_fractional_line;
    @BindView(R.id.tv_school_retest_information)
    TextView tv_school_retest_information;
    @BindView(R.id.tv_school_employment_direction)
    TextView tv_school_employment_direction;
    @BindView(R.id.tv_school_reward_policy)
    TextView tv_school_reward_policy;
    @BindView(R.id.tv_school_info)
    TextView tv_school_info;
    @BindView(R.id.tv_school_teacher)
    TextView tv_school_teacher;
    @BindView(R.id.tv_school_phone)
    TextView tv_school_phone;


    private Bundle mBundle;
    /**
     * Extra key under which callers pass the university id; initData reads it back from the
     * intent.
     */
    public static final String SCHOOL_ID = "school_id";
    /**
     * Starts empty and is replaced by the extra in initData; Bundle.getString returns null when
     * the key is missing, so it can end up null.
     */
    private String schoolId = "";
    /**
     * Null until onSchoolDetailSuccess receives a response with code 1; onClick checks it, and its
     * id, before building any sub-page intent.
     */
    private UniversityDetailBean mUniversityDetailBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation, including the base class
        // setup, is measured up to activityCreateEndIns at the end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // fitsSystemWindows(true) keeps the content below the status bar instead of drawing under
        // it.
        ImmersionBar immersionBar = ImmersionBar.with(this).fitsSystemWindows(true);
        // Dark status-bar icons need API 23 (M), so newer devices get white bars with dark icons,
        // while older ones get black bars where the platform's light icons stay readable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            immersionBar.statusBarColor(android.R.color.white)
                    .navigationBarColor(android.R.color.white)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false);
        } else {
            immersionBar.statusBarColor(android.R.color.black)
                    .navigationBarColor(android.R.color.black)
                    .statusBarDarkFont(true)
                    .navigationBarDarkIcon(false);
        }
        // The colour settings take effect only once init() applies them to the window.
        immersionBar.init();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_school_detail;
    }

    @Override
    protected View injectTarget() {
        return null;
    }


    @Override
    public void initData() {
        super.initData();
        // Extras can be null when the activity is started without any, so the id is read only
        // inside the check.
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            schoolId = mBundle.getString(SCHOOL_ID);
        }
        // If mPresenter is null, no request goes out and the page keeps its layout defaults with
        // every sub-page button inert.
        if (mPresenter != null) {
            mPresenter.getSchoolDetail(schoolId);
        }
    }

    @Override
    public void initView() {
        super.initView();
        tv_title.setText("院校详情");
    }

    @Override
    public void initListener() {
        super.initListener();
        // Every listener is this activity, so all these views share one onClick that switches on
        // the view id.
        ibtn_left.setOnClickListener(this);
        tv_school_profile.setOnClickListener(this);
        tv_school_general_rules.setOnClickListener(this);
        tv_school_major.setOnClickListener(this);
        tv_school_proportion.setOnClickListener(this);
        tv_school_fractional_line.setOnClickListener(this);
        tv_school_retest_information.setOnClickListener(this);
        tv_school_employment_direction.setOnClickListener(this);
        tv_school_reward_policy.setOnClickListener(this);
        tv_school_info.setOnClickListener(this);
        tv_school_teacher.setOnClickListener(this);
        tv_school_phone.setOnClickListener(this);
    }

    @Override
    protected SchoolPresenter createPresenter() {
        // The presenter gets this activity as its ISchoolView and reports results through the
        // callbacks below.
        return new SchoolPresenter(this);
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the switch, and each case ends with
        // break rather than return, so onClickEventExit is reached after every case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent;
        switch (v.getId()) {
            // The back button closes the screen without the fast-click or data checks.
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_school_profile://学校概况
                // Each case that opens a sub-page first skips when Tools.isFastClick() reports
                // true, then skips while no detail has loaded or its id is empty, so an intent is
                // built only from a loaded university id.
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, PushWebView.class);
                // PushWebView receives the page URL with the university id appended as a query
                // parameter, plus the title to show. The parameter name differs per page (uid
                // here, un_id, unId or uni_id below), so copy it from the matching case.
                intent.putExtra("url", "https://portal.example/html/SchoolProfile.html?uid=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "学校概况");
                startActivity(intent);
                break;
            case R.id.tv_school_general_rules://招生简章
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, PushWebView.class);
                intent.putExtra("url", "https://portal.example/html/regulations/List.html?un_id=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "招生简章");
                startActivity(intent);
                break;
            case R.id.tv_school_major://专业
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                // Native screens take the id under the extra key unvid instead of a URL;
                // SchoolProportionAc and SchoolLineAc below use the same key.
                intent = new Intent(SchoolDetailAc.this, SchoolMajorAc.class);
                intent.putExtra("unvid", mUniversityDetailBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_school_proportion://招生比例
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, SchoolProportionAc.class);
                intent.putExtra("unvid", mUniversityDetailBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_school_fractional_line://分数线
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, SchoolLineAc.class);
                intent.putExtra("unvid", mUniversityDetailBean.getId());
                startActivity(intent);
                break;
            case R.id.tv_school_retest_information://复试信息
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                // Retest information opens in InformationWebViewAc rather than PushWebView, with
                // the same url and title extras.
                intent = new Intent(SchoolDetailAc.this, InformationWebViewAc.class);
                intent.putExtra("url", "https://portal.example/html/Reexamine.html?unId=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "复试信息");
                startActivity(intent);
                break;
            case R.id.tv_school_employment_direction://就业方向
                break;
            case R.id.tv_school_reward_policy://奖励政策
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, PushWebView.class);
                intent.putExtra("url", "https://portal.example/html/policy/List.html?un_id=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "奖励政策");
                startActivity(intent);
                break;
            case R.id.tv_school_info://资讯
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, PushWebView.class);
                intent.putExtra("url", "https://portal.example/html/information/List.html?un_id=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "院校资讯");
                startActivity(intent);
                break;
            case R.id.tv_school_teacher://导师
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, PushWebView.class);
                intent.putExtra("url", "https://portal.example/html/tutor/List.html?uni_id=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "查导师");
                startActivity(intent);
                break;
            case R.id.tv_school_phone://联系方式
                if (Tools.isFastClick()) break;
                if (mUniversityDetailBean == null || TextUtils.isEmpty(mUniversityDetailBean.getId())) break;
                intent = new Intent(SchoolDetailAc.this, PushWebView.class);
                intent.putExtra("url", "https://portal.example/html/contact.html?uni_id=" + mUniversityDetailBean.getId());
                intent.putExtra("title", "联系方式");
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Only getSchoolDetail is requested from this class, and the remaining ISchoolView results are
     * left without handling.
     */
    @Override
    public void onSchoolListSuccess(Object object) {

    }

    @Override
    public void onAimSchoolSuccess(Object object) {

    }

    @Override
    public void onSchoolTypeSuccess(Object object) {

    }

    @Override
    public void onMajorSchoolListSuccess(Object object) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object object) {

    }

    @Override
    public void onAcadListSuccess(Object object) {

    }

    @Override
    public void onHotSchoolListSuccess(Object object) {

    }

    @Override
    public void onSchoolLineSuccess(Object object) {

    }

    @Override
    public void onSchoolProportionSuccess(Object object) {

    }

    @Override
    public void onAimMajorSuccess(Object object) {

    }

    @Override
    public void onNonAimMajorSuccess(Object object) {

    }

    @Override
    public void onSchoolDetailSuccess(Object object) {
        // The presenter hands over an untyped object, so it is written back to JSON and parsed
        // again with a TypeToken to get the generic BaseBeanPHP<UniversityDetailBean>; the
        // NBSGsonInstrumentation wrappers perform these Gson calls.
        Gson gson = new Gson();
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(object);
        } else {
           json = NBSGsonInstrumentation.toJson(gson,object);
        }
        // The anonymous TypeToken subclass keeps the generic argument, which a plain class literal
        // would lose to erasure.
        Type type = new TypeToken<BaseBeanPHP<UniversityDetailBean>>() {
        }.getType();
        BaseBeanPHP<UniversityDetailBean> data;
        if (!(gson instanceof Gson)) {
            data = gson.fromJson(json, type);
        } else {
            data = (BaseBeanPHP<UniversityDetailBean>) NBSGsonInstrumentation.fromJson(gson,json,type);
        }
           // Only code 1 updates the screen and stores the bean; any other code leaves the
           // previous content and mUniversityDetailBean as they were.
           if (data.getCode() == 1) {
            mUniversityDetailBean = data.getData();
            tv_school_name.setText(data.getData().getName());
            // The university code is shown in brackets, so for example a code of 10001 appears as
            // (10001).
            tv_school_code.setText("(" + data.getData().getUnvcode() + ")");
            // Tags flow left to right and wrap onto new lines, starting at the left edge and
            // centred vertically within each line and across lines.
            flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);
            flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);
            flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);
            flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);
            flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);
            // Clearing first keeps a repeated successful response from stacking a second copy of
            // the tags.
            flexbox_teacher_layout.removeAllViews();
            for (int i = 0; i < data.getData().getUniversity_property().size(); i++) {
                // One tag is inflated per university property, so with three properties the
                // flexbox ends up holding three item views in list order. ll is passed only so the
                // inflater can build layout parameters; attachToRoot false keeps the item out of
                // ll, and it is added to the flexbox instead.
                View school_detail_teacher_view = LayoutInflater.from(mCurrentActivity).inflate(R.layout.item_school_detail_teacher_view, ll, false);
                TextView tv_teacher_name = (TextView) school_detail_teacher_view.findViewById(R.id.tv_teacher_name);
                // Each element is cast to UniversityProperty, and its name becomes the tag text.
                tv_teacher_name.setText(((UniversityProperty) data.getData().getUniversity_property().get(i)).getName());
                flexbox_teacher_layout.addView(school_detail_teacher_view);
            }
            tv_comprehensive_ranking.setText(data.getData().getRank());
            tv_regional_ranking.setText(data.getData().getRegionrank());
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key press to NBS before the normal handling, whose result is returned
        // unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
         return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        // The state monitor is told before super.onStart and the start measurement ends after it,
        // so the base class work is timed.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
         NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        // Resume and restart follow the same pattern: the begin call is recorded with the class
        // name before the super call, and the end call after it.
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
        // The stop is reported to the state monitor before the base class handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
     }

}
