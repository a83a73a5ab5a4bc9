/*
 * Collects what is needed to complete a user's profile: an exam year picked from five chips, a
 * target major, and up to two target schools, and submits them through MySelfDataPresenter. The
 * major and the schools are picked in GoalProfessionAc and SchoolListAc. They come back as
 * EventBus events, which the two onEventMainThread overloads turn into text views and id fields
 * that submit later reads. submit validates the picks, merges the two school slots and calls
 * userUpdateInfo. onUserUpdateInfoSuccess parses the reply and, on result 200 with code 1, stores
 * the choices in UserSPF and marks the user logged in. Back presses are caught and must be
 * confirmed before the screen closes.
 */
package com.cyrevo.kaoyan.ui.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.app.base.ActivityStack;
import com.cyrevo.kaoyan.app.base.MyApp;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBeanTwo;
import com.cyrevo.network_mvp.childmvp.presenter.MySelfDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.IMySelfDataView;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PerfectDataActivity extends BaseActivity<MySelfDataPresenter> implements IMySelfDataView, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_bg)
    RelativeLayout rl_bg;

    @BindView(R.id.flexbox_teacher_layout)
    FlexboxLayout flexbox_teacher_layout;//年份
    /**
     * Index of the highlighted year chip. It starts at 0, so the first tap resets chip 0, which is
     * still in its grey default state.
     */
    private int oldId;
    /**
     * Chosen exam year as text. It stays null until a chip is tapped, which is how submit detects
     * a missing year, and submit parses it with Integer.valueOf.
     */
    private String kaoyanDate;

    @BindView(R.id.tv_target_major)
    TextView tvTargetProfessional;
    /**
     * Id of the chosen major as a string, so it can go into the school picker intent. It is set
     * together with tvTargetProfessional's text by the profession event, and submit parses it back
     * to an int.
     */
    private String targetProfessionalId;
    @BindView(R.id.rl_target_school)
    RelativeLayout rl_target_school;

    @BindView(R.id.tv_tips)
    TextView tv_tips;

    @BindView(R.id.rl_target_school_one)
    RelativeLayout rl_target_school_one;
    @BindView(R.id.tv_target_school_one)
    TextView tvTargetSchool;
    /**
     * Ids for school slot one. An empty or null value means the slot is free, which both the
     * school event and the picker guard in onClick test.
     */
    private String targetSchoolId;
    private String targetSchoolMajorId;
    @BindView(R.id.iv_clear_target_school_one)
    ImageView iv_clear_target_school_one;


    @BindView(R.id.rl_target_school_two)
    RelativeLayout rl_target_school_two;
    @BindView(R.id.tv_target_school_two)
    TextView tvTargetSchoolTwo;
    /**
     * Ids for slot two, which is filled only while slot one is taken.
     */
    private String targetSchoolIdTwo;
    private String targetSchoolMajorIdTwo;
    @BindView(R.id.iv_clear_target_school_two)
    ImageView iv_clear_target_school_two;

    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private TwoBtnDialog mExistTipsDialog;
    /**
     * Values that submit sends and that are saved to UserSPF on success. Each submit rebuilds them
     * from the filled slots.
     */
    private String schoolId = "";
    private String schoolName = "";
    private String schoolMajorId = "";
    /**
     * Read from the launching intent in initData; isRegister is false when the extra is absent.
     */
    private boolean isRegister = false;
    private String phone;
    private String pwd;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_perfect_data2;
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    protected MySelfDataPresenter createPresenter() {
        return new MySelfDataPresenter(this);
    }

    /**
     * Tracing starts before super.onCreate and the create-end mark comes after it, so the traced
     * span covers the whole creation.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initView() {
        // The picker screens deliver their choices as events only while this registration lasts;
        // it is undone in onDestroy.
        EventBus.getDefault().register(this);
        Eyes.setStatusBarLightMode(this, 0x00000000);

        // Builds labels from the current calendar year: if the year is Y, the chips read Y年
        // through Y+4年. Each chip's list index equals its child index in the flexbox.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        final List<String> list = Arrays.asList(year + "", (year + 1) + "", (year + 2) + "",
                (year + 3) + "", (year + 4) + "");

        flexbox_teacher_layout.setFlexDirection(FlexDirection.ROW);//主轴为水平方向，起点在左端,即第一行。
        flexbox_teacher_layout.setFlexWrap(FlexWrap.WRAP);//按正常方向换行
        flexbox_teacher_layout.setJustifyContent(JustifyContent.FLEX_START);//设置主轴元素左对齐
        flexbox_teacher_layout.setAlignItems(AlignItems.CENTER);
        flexbox_teacher_layout.setAlignContent(AlignContent.CENTER);
        // Drops any earlier chips so the loop never adds a second set.
        flexbox_teacher_layout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Inflating with ll as parent and attachToRoot false lets the item's layout params
            // resolve, while the view itself goes into the flexbox.
            View childView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.item_year_view, ll, false);
            final TextView tv_teacher_name = (TextView) childView.findViewById(R.id.tv_teacher_name);
            tv_teacher_name.setText(list.get(i) + "年");
            tv_teacher_name.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            tv_teacher_name.setBackgroundResource(R.drawable.shape_grey_round1);
            final int finalI = i;
            tv_teacher_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    // Resets the previously highlighted chip by its child index, then highlights
                    // this one. Because child order matches list order, tapping the third chip
                    // sets kaoyanDate to list.get(2), that is Y+2, and oldId to 2.
                    TextView mView = flexbox_teacher_layout.getFlexItemAt(oldId).findViewById(R.id.tv_teacher_name);
                    mView.setTextColor(getResources().getColor(R.color.grey_6a6d80));
                    mView.setBackgroundResource(R.drawable.shape_grey_round1);
                    tv_teacher_name.setTextColor(getResources().getColor(R.color.black_282a30));
                    tv_teacher_name.setBackgroundResource(R.drawable.shape_grey_round3);
                    kaoyanDate = list.get(finalI);
                    oldId = finalI;
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            flexbox_teacher_layout.addView(childView);
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Reads the intent extras and wires the click listeners. The year chips get their own
     * listeners in initView.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        isRegister = intent.getBooleanExtra("isRegister", false);

        phone = intent.getStringExtra("phone");
        pwd = intent.getStringExtra("pwd");


        tv_submit.setOnClickListener(this);
        tvTargetProfessional.setOnClickListener(this);
        rl_target_school.setOnClickListener(this);
        iv_clear_target_school_one.setOnClickListener(this);
        iv_clear_target_school_two.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        // Each early return below calls onClickEventExit before leaving, so every enter is matched
        // by exactly one exit.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.tv_target_major:
                // The chosen major arrives through the PerfectDataProfessionEntity event, not as
                // an activity result.
                startActivity(new Intent(this, GoalProfessionAc.class));
                break;
            case R.id.rl_target_school:
                // The school picker is launched with the major's id and name, so a major is
                // required first. It is also not opened while both slots hold a school.
                if (TextUtils.isEmpty(tvTargetProfessional.getText().toString().trim())) {
                    showToastShort("请先选择你的目标专业");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (!TextUtils.isEmpty(targetSchoolId) && !TextUtils.isEmpty(targetSchoolIdTwo)) {
                    showToastShort("最多可选两所哟");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                Intent intent = new Intent(mCurrentActivity, SchoolListAc.class);
                intent.putExtra("isMajor", true);
                intent.putExtra("majorId", targetProfessionalId);
                intent.putExtra("majorName", tvTargetProfessional.getText().toString().trim());
                intent.putExtra("isPersonal", true);
                startActivity(intent);
                break;
            case R.id.iv_clear_target_school_one:
                // Clearing a slot empties its ids and its text. The tips and background return to
                // the no-school state only when the other slot is empty too.
                targetSchoolId = "";
                targetSchoolMajorId = "";
                rl_target_school_one.setVisibility(View.GONE);
                tvTargetSchool.setText("");
                if (TextUtils.isEmpty(targetSchoolIdTwo)) {
                    tv_tips.setVisibility(View.VISIBLE);
                    rl_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_perfect_two));
                }
                break;
            case R.id.iv_clear_target_school_two:
                targetSchoolIdTwo = "";
                targetSchoolMajorIdTwo = "";
                rl_target_school_two.setVisibility(View.GONE);
                tvTargetSchoolTwo.setText("");
                if (TextUtils.isEmpty(targetSchoolId)) {
                    tv_tips.setVisibility(View.VISIBLE);
                    rl_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_perfect_two));
                }
                break;
            case R.id.tv_submit:
                submit();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Checks year, then major, then at least one school, and shows a toast and returns at the
     * first missing one. The school values then depend on which texts are filled: with both, ids,
     * names and major ids are joined by a comma, so ids "a" and "b" give "a,b"; with one, that
     * slot's values are used alone. Emptiness is tested on the displayed text, which the clear and
     * event handlers keep in step with the ids.
     */
    private void submit() {
        if (TextUtils.isEmpty(kaoyanDate)) {
            MToast.makeTextShort(getCurrentActivity(), "请选择你的考研年份").show();
            return;
        }
        if (TextUtils.isEmpty(tvTargetProfessional.getText().toString())) {
            MToast.makeTextShort(getCurrentActivity(), "请选择你的目标专业").show();
            return;
        }
        if (TextUtils.isEmpty(tvTargetSchool.getText().toString())
                && TextUtils.isEmpty(tvTargetSchoolTwo.getText().toString())) {
            MToast.makeTextShort(getCurrentActivity(), "请选择你的目标院校").show();
            return;
        }

        if (!TextUtils.isEmpty(tvTargetSchool.getText().toString())
                && !TextUtils.isEmpty(tvTargetSchoolTwo.getText().toString())) {
            schoolId = targetSchoolId + "," + targetSchoolIdTwo;
            schoolName = tvTargetSchool.getText().toString().trim() + ","
                    + tvTargetSchoolTwo.getText().toString().trim();
            schoolMajorId = targetSchoolMajorId + "," + targetSchoolMajorIdTwo;
        }
        if (!TextUtils.isEmpty(tvTargetSchool.getText().toString())
                && TextUtils.isEmpty(tvTargetSchoolTwo.getText().toString())) {
            schoolId = targetSchoolId;
            schoolName = tvTargetSchool.getText().toString().trim();
            schoolMajorId = targetSchoolMajorId;
        }
        if (TextUtils.isEmpty(tvTargetSchool.getText().toString())
                && !TextUtils.isEmpty(tvTargetSchoolTwo.getText().toString())) {
            schoolId = targetSchoolIdTwo;
            schoolName = tvTargetSchoolTwo.getText().toString().trim();
            schoolMajorId = targetSchoolMajorIdTwo;
        }
        // The first argument is 1, the same value onUserUpdateInfoSuccess checks as its code
        // before saving anything.
        mPresenter.userUpdateInfo(1,
                Integer.valueOf(kaoyanDate),
                schoolId,
                schoolName,
                schoolMajorId,
                Integer.valueOf(targetProfessionalId),
                tvTargetProfessional.getText().toString().trim(),
                "",
                0,
                0,
                "",
                0,
                "",
                0,
                0,
                "",
                0,
                0, "");
    }

    /**
     * A new major empties both school slots, their texts and the background. School picks are made
     * under the majorId passed to SchoolListAc, so old picks would not belong to the new major.
     */
    @Subscribe
    public void onEventMainThread(PerfectDataProfessionEntity mPerfectDataProfession) {
        tvTargetProfessional.setText(mPerfectDataProfession.getName());
        targetProfessionalId = mPerfectDataProfession.getId() + "";

        targetSchoolId = "";
        targetSchoolMajorId = "";
        targetSchoolIdTwo = "";
        targetSchoolMajorIdTwo = "";
        rl_target_school_one.setVisibility(View.GONE);
        tvTargetSchool.setText("");
        rl_target_school_two.setVisibility(View.GONE);
        tvTargetSchoolTwo.setText("");
        rl_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_perfect_two));
    }

    /**
     * Fills the first free slot, with slot one preferred. After slot one is cleared, the next pick
     * lands there even while slot two is set. With both full, the only effect is the background
     * change; the guard in onClick normally keeps the picker from opening in that case.
     */
    @Subscribe
    public void onEventMainThread(UniversityBeanTwo mUniversityBeanTwo) {
        rl_bg.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_perfect_three));
        if (TextUtils.isEmpty(targetSchoolId)) {
            rl_target_school_one.setVisibility(View.VISIBLE);
            tvTargetSchool.setText(mUniversityBeanTwo.getName());
            targetSchoolId = mUniversityBeanTwo.getUnvid();
            targetSchoolMajorId = mUniversityBeanTwo.getUmid();
            tv_tips.setVisibility(View.INVISIBLE);
        } else if (TextUtils.isEmpty(targetSchoolIdTwo)) {
            rl_target_school_two.setVisibility(View.VISIBLE);
            tvTargetSchoolTwo.setText(mUniversityBeanTwo.getName());
            targetSchoolIdTwo = mUniversityBeanTwo.getUnvid();
            targetSchoolMajorIdTwo = mUniversityBeanTwo.getUmid();
            tv_tips.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The back key is consumed and a confirmation shown instead; all other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExistDialog();
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

    /**
     * The dialog is built once and reused. Its first listener dismisses the dialog and finishes
     * the activity; the second only dismisses. The isShowing check stops repeated back presses
     * from showing it again.
     */
    private void showExistDialog() {
        if (null == mExistTipsDialog) {
            mExistTipsDialog = new TwoBtnDialog(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mExistTipsDialog.dismiss();
                    finish();
                    NBSActionInstrumentation.onClickEventExit();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mExistTipsDialog.dismiss();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        if (!mExistTipsDialog.isShowing()) {
            String mToday = "您还没有完善资料，确认退出吗？";
            mExistTipsDialog.show(mToday, "取消", "确认");
        }
    }

    /**
     * The lifecycle overrides only wrap the super calls with tracing marks.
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
    protected void onDestroy() {
        super.onDestroy();
        // After this the activity no longer receives picker events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * data arrives as a plain Object, so it is serialized to JSON and parsed back as
     * BaseCenterBean<Boolean>, using a TypeToken to keep the generic type. A result code of 200
     * means success; any other code shows the server's message. On success with code 1, the values
     * sent by submit are saved to UserSPF, the user is marked logged in, and
     * ActivityStack.backActivity is called with MyApp's getBackAc value.
     */
    @Override
    public void onUserUpdateInfoSuccess(int code, Object data) {
        Gson mGson = new Gson();
        String json = NBSGsonInstrumentation.toJson(mGson, data);
        Type type = new TypeToken<BaseCenterBean<Boolean>>() {
        }.getType();
        BaseCenterBean<Boolean> result = (BaseCenterBean<Boolean>) NBSGsonInstrumentation.fromJson(mGson, json, type);
        if (result.getResultcode() == 200) {
            MToast.makeTextShort(mCurrentActivity, "设置成功").show();
            if (code == 1) {//1为注册修改
                UserSPF.getInstance().setUserExamTime(kaoyanDate);
                UserSPF.getInstance().setUserAimProfession(tvTargetProfessional.getText().toString().trim());
                UserSPF.getInstance().setUserAimProfessionID(targetProfessionalId);
                UserSPF.getInstance().setUserAimSchool(schoolName);
                UserSPF.getInstance().setUserAimSchoolID(schoolId);
                UserSPF.getInstance().setUserAimSchoolMajorID(schoolMajorId);
                UserSPF.getInstance().setLogin(true);

                ActivityStack.getInstance().backActivity(MyApp.getInstance().getBackAc());
            }
        } else {
            MToast.makeTextShort(mCurrentActivity, result.getResultmsg()).show();
        }
    }

    /**
     * The remaining IMySelfDataView callbacks have empty bodies here.
     */
    @Override
    public void onUpdateNickSuccess(Object data) {

    }

    @Override
    public void onAvatarLoadSuccess(Object data) {

    }

    @Override
    public void onGetProvincesSuccess(Object data) {

    }

    @Override
    public void onGetCategorySuccess(Object data) {

    }

    @Override
    public void onGetProfessionSuccess(Object data) {

    }

    @Override
    public void onGetUniversitySuccess(Object data) {

    }

    @Override
    public void onSubmitInfoSuccess(Object data) {

    }

    @Override
    public void onSearchSuccess(Object data) {

    }

    @Override
    public void onUserUpdateInfoSuccess(Map data, Object json) {

    }
}
