/*
 * Profile-editing screen that fills its fields from the cached user profile in UserSPF and lets
 * the student change avatar, name, undergraduate school and major, sex, location, study state,
 * grade, exam year, target major and up to two target schools. Picker and dialog choices, and the
 * target major and school events received through EventBus, are stored as pending entries in
 * mEditParams, while the three text fields are compared with the cache only when the user leaves.
 * Leaving through the toolbar arrow or the back key runs exit(), which offers a save dialog when
 * anything differs. Saving validates, adds the text fields and sends the map through the
 * presenter, and onUserUpdateInfoSuccess then copies the accepted keys into UserSPF and closes the
 * screen. The avatar does not use the pending map: it uploads at once and broadcasts the new URL.
 */
package com.cyrevo.kaoyan.ui.activity.myself;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.MToast;
import com.cyrevo.commonlibrary.util.UIUtils;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.RoundImageView;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.common.helper.GalleryHelper;
import com.cyrevo.kaoyan.common.helper.PermissionHelper;
import com.cyrevo.kaoyan.dialog.TwoBtnDialog;
import com.cyrevo.kaoyan.spf.UserSPF;
import com.cyrevo.kaoyan.ui.activity.login.GoalProfessionAc;
import com.cyrevo.kaoyan.ui.activity.myself.myselfdata.UpdatePasswordActivity;
import com.cyrevo.kaoyan.ui.activity.school.SchoolListAc;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.Des3Utils;
import com.cyrevo.kaoyan.utils.DialogUtil;
import com.cyrevo.kaoyan.utils.KYUtils;
import com.cyrevo.kaoyan.utils.PermissionUtils;
import com.cyrevo.network_mvp.childmvp.model.BaseBean;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.CitiesBean;
import com.cyrevo.network_mvp.childmvp.model.Data;
import com.cyrevo.network_mvp.childmvp.model.EBNotifyMyselfData;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.PersonImageBean;
import com.cyrevo.network_mvp.childmvp.model.Province;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBeanTwo;
import com.cyrevo.network_mvp.childmvp.presenter.MySelfDataPresenter;
import com.cyrevo.network_mvp.childmvp.view.IMySelfDataView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 修改个人资料
 */
public class MyselfDataActivity extends BaseActivity<MySelfDataPresenter> implements IMySelfDataView {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.tool_bar)
    CustomToolBar toolBar;
    @BindView(R.id.iv_avatar)
    RoundImageView ivAvatar;
    @BindView(R.id.ll_update_avatar)
    LinearLayout llUpdateAvatar;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_major)
    EditText et_major;
    @BindView(R.id.et_school)
    EditText et_school;
    @BindView(R.id.ll_update_sex)
    LinearLayout ll_update_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.activity_myself_data)
    LinearLayout activityMyselfData;
    @BindView(R.id.ll_target_professional)
    LinearLayout llTargetProfessional;
    @BindView(R.id.tv_target_professional)
    TextView tvTargetProfessional;
    @BindView(R.id.ll_target_school)
    LinearLayout llTargetSchool;
    @BindView(R.id.tv_target_school)
    TextView tvTargetSchool;
    @BindView(R.id.ll_kaoyan_data)
    LinearLayout llKaoyanData;
    @BindView(R.id.tv_kaoyan_data)
    TextView tvKaoyanData;
    @BindView(R.id.ll_update_password)
    LinearLayout llUpdatePassword;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.ll_current_state)
    LinearLayout ll_current_state;
    @BindView(R.id.tv_current_state)
    TextView tv_current_state;
    @BindView(R.id.ll_undergraduate_grade)
    LinearLayout ll_undergraduate_grade;
    @BindView(R.id.tv_undergraduate_grade)
    TextView tv_undergraduate_grade;
    /**
     * 省列表集合
     */
    private List<Province> mProvinceList = new ArrayList<>();
    /**
     * Province chosen in the location picker, or null until the picker reports a selection; the
     * success callbacks read it when writing the location back to the cache.
     */
    private Province mSelectProvince;
    /**
     * 市集合
     */
    private ArrayList<ArrayList<CitiesBean>> mCityList = new ArrayList<>();
    /**
     * City chosen with mSelectProvince; it is always set together with it in the picker callback.
     */
    private CitiesBean mSelectCity;

    /**
     * 申请相机/相册权限
     */
    private static final int REQUEST_CAMERA = 111;
    /**
     * onRequestPermissionsResult compares against this code to pick the storage wording; any other
     * request code gets the camera wording.
     */
    private static final int REQUEST_STORAGE = 110;


    /**
     * Province/city picker, built in initView and given its data by getOptionDataTwo once the
     * province list arrives.
     */
    private OptionsPickerView pvUniversityOptionstwo;
    /**
     * Year-only picker for the exam year, built in initTimePicker.
     */
    private TimePickerView pvTime;
    /**
     * Grade id from the grade dialog, "1" to "4" parsed to int; it stays 0 unless the dialog is
     * used and is written to the cache only after a successful save.
     */
    private int gadeId;
    /**
     * Sex id from the sex dialog: 0 for 男, 1 for 女.
     */
    private int sexId;
    /**
     * Study state id from the state dialog: 1 在学, 2 在职, 3 脱产.
     */
    private int stateId;

    /**
     * 记录学员输入的学员姓名、毕业院校和专业，退出时判断是否修改过
     */
    private String mNick;
    /**
     * These three are refreshed from the edit texts by isChangeParams and commitLogic, and the
     * success callbacks write those last-read values into the cache.
     */
    private String mSchool;
    private String mMajor;

    /**
     * 保存学员编辑内容
     */
    private Map<String, Object> mEditParams = new HashMap<>();
    /**
     * 提示dialog
     */
    private TwoBtnDialog mExistTipsDialog;
    /**
     * 目标院校和专业
     */
    private String targetProfessionalId;
    /**
     * Comma-joined ids parallel to targetSchoolName and targetSchoolMajorId, one entry per school
     * in mUniversityBeanTwo, for example two schools give "id1,id2".
     */
    private String targetSchoolId;
    private String targetSchoolName;
    private String targetSchoolMajorId;
    /**
     * Chosen target schools in selection order, seeded from the cache in initData and kept at two
     * or fewer by the school event handler.
     */
    private List<UniversityBeanTwo> mUniversityBeanTwo = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myself_data;
    }

    @Override
    protected MySelfDataPresenter createPresenter() {
        // The presenter is given this activity as its view, so its results come back through the
        // IMySelfDataView callbacks below.
        return new MySelfDataPresenter(this);
    }

    /**
     * Callbacks from the shared view interface that this screen leaves empty.
     */
    @Override
    public void onSearchSuccess(Object data) {

    }

    @Override
    public void onGetCategorySuccess(Object data) {
    }


    @Override
    public void onGetProvincesSuccess(Object data) {
        // The response arrives as a plain Object, so it is serialized to JSON and parsed back with
        // a TypeToken to get a typed province list; a statusCode other than 1 is ignored and the
        // picker stays empty.
        Gson gson = new Gson();
        BaseBean<List<Province>> result = (BaseBean<List<Province>>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, data), new TypeToken<BaseBean<List<Province>>>() {
        }.getType());
        if (result.getStatusCode() == 1) {
            getOptionDataTwo(result.getResult());
        }
    }

    @Override
    public void onGetUniversitySuccess(Object data) {

    }

    @Override
    public void onGetProfessionSuccess(Object data) {

    }

    @Override
    public void onSubmitInfoSuccess(Object data) {

    }

    @Override
    public void onUpdateNickSuccess(Object data) {

    }

    @Override
    public void onUserUpdateInfoSuccess(Map result, Object data) {
        Gson gson = new Gson();
        // Result of the save started by commitLogic: resultcode 200 means success, so the cache is
        // updated from the keys in the sent map and the screen closes; any other code shows the
        // server message and leaves the screen open for another try.
        BaseCenterBean bean = (BaseCenterBean) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, data), new TypeToken<BaseCenterBean<Boolean>>() {
        }.getType());
        if (bean.getResultcode() == 200) {
            MToast.makeTextShort(this, "修改成功").show();
            updateLocalData(result);
            finish();
        } else {
            MToast.makeTextShort(this, bean.getResultmsg()).show();
        }
    }

    @Override
    public void onAvatarLoadSuccess(Object result) {
        Gson gson = new Gson();
        // Unlike the other fields, the avatar takes effect immediately: the uploaded URL is shown,
        // cached and broadcast without passing through mEditParams or the exit dialog.
        PersonImageBean bean = (PersonImageBean) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, result), new TypeToken<PersonImageBean>() {
        }.getType());
        MToast.makeTextShort(this, "修改头像成功").show();
        // The login time is stamped before the image is displayed with displayLoginTime.
        UserSPF.getInstance().setUserLoginTime(String.valueOf(System.currentTimeMillis()));
        GlideUtils.displayLoginTime(this, bean.getUrl(), ivAvatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        UserSPF.getInstance().setAvatarUrl(bean.getUrl());
        //需要刷新
        EventBus.getDefault().post(new EBNotifyMyselfData(bean.getUrl(), null));

    }

    @Override
    public void onUserUpdateInfoSuccess(int result, Object data) {
        Gson gson = new Gson();
        // Variant keyed by an int code rather than the sent map: 1 stores target school, target
        // major and exam year and closes; 4 stores name, school and major, broadcasts the name and
        // closes; 5, 6, 7 and 9 store sex, location, state and grade without closing; any other
        // code only shows the toast.
        BaseCenterBean bean = (BaseCenterBean) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, data), new TypeToken<BaseCenterBean<Boolean>>() {
        }.getType());
        if (bean.getResultcode() == 200) {
            MToast.makeTextShort(this, "修改成功").show();
            if (result == 1) {//更新目标院校专业
                UserSPF.getInstance().setUserExamTime(tvKaoyanData.getText().toString().trim());
                UserSPF.getInstance().setUserAimProfession(tvTargetProfessional.getText().toString().trim());
                UserSPF.getInstance().setUserAimProfessionID(targetProfessionalId);
                UserSPF.getInstance().setUserAimSchool(tvTargetSchool.getText().toString().trim());
                UserSPF.getInstance().setUserAimSchoolID(targetSchoolId);
                UserSPF.getInstance().setUserAimSchoolMajorID(targetSchoolMajorId);
                finish();
            }
            if (result == 4) {
                UserSPF.getInstance().setUserName(mNick);
                UserSPF.getInstance().setUserUndergraduateSchool(mSchool);
                UserSPF.getInstance().setUserUndergraduateProfession(mMajor);
                EventBus.getDefault().post(new EBNotifyMyselfData(null, mNick));
                finish();
            }
            if (result == 5) {
                UserSPF.getInstance().setUserSex(sexId);
            }
            if (result == 6) {
                // This branch reads the picker selection, so it expects mSelectProvince and
                // mSelectCity to have been set by the location picker beforehand.
                UserSPF.getInstance().setCurrentProvinceCode(mSelectProvince.getID() + "");
                UserSPF.getInstance().setCurrentProvinceName(mSelectProvince.getPickerViewText());
                UserSPF.getInstance().setCurrentCityCode(mSelectCity.getID() + "");
                UserSPF.getInstance().setCurrentCityName(mSelectCity.getName());
            }
            if (result == 7) {
                UserSPF.getInstance().setUserStatus(stateId);
            }
            if (result == 9) {
                UserSPF.getInstance().setUserGrade(gadeId);
            }
        } else {
            MToast.makeTextShort(this, bean.getResultmsg()).show();
        }
    }

    /**
     * 根据实际修改的字段，更新本地缓存信息
     *
     * @param result
     */
    private void updateLocalData(Map result) {
        // Each key that was sent causes the matching field's current selection or screen text to
        // be copied into UserSPF, and fields whose keys are absent keep their cached values.
        // Location is tested only through cityId, because the picker always puts provinceId,
        // provinceName, cityId and cityName into the map together.
        if (result.containsKey("cityId")) {
            UserSPF.getInstance().setCurrentProvinceCode(mSelectProvince.getID() + "");
            UserSPF.getInstance().setCurrentProvinceName(mSelectProvince.getPickerViewText());
            UserSPF.getInstance().setCurrentCityCode(mSelectCity.getID() + "");
            UserSPF.getInstance().setCurrentCityName(mSelectCity.getName());
        }
        if (result.containsKey("status")) {
            UserSPF.getInstance().setUserStatus(stateId);
        }
        if (result.containsKey("grade")) {
            UserSPF.getInstance().setUserGrade(gadeId);
        }
        if (result.containsKey("gender")) {
            UserSPF.getInstance().setUserSex(sexId);
        }
        if (result.containsKey("name")) {
            // The map holds the encrypted name, but the cache and the broadcast receive the plain
            // mNick.
            UserSPF.getInstance().setUserName(mNick);
            EventBus.getDefault().post(new EBNotifyMyselfData(null, mNick));
        }
        if (result.containsKey("schoolName")) {
            UserSPF.getInstance().setUserUndergraduateSchool(mSchool);
        }
        if (result.containsKey("majorName")) {
            UserSPF.getInstance().setUserUndergraduateProfession(mMajor);
        }
        if (result.containsKey("examYear")) {
            // The cache takes the displayed year text, such as a four-digit year chosen in pvTime.
            UserSPF.getInstance().setUserExamTime(tvKaoyanData.getText().toString().trim());
        }
        if (result.containsKey("aimMajorId")) {
            UserSPF.getInstance().setUserAimProfession(tvTargetProfessional.getText().toString().trim());
        }
        if (result.containsKey("aimMajorName")) {
            UserSPF.getInstance().setUserAimProfessionID(targetProfessionalId);
        }
        if (result.containsKey("aimSchoolName")) {
            UserSPF.getInstance().setUserAimSchool(tvTargetSchool.getText().toString().trim());
        }
        if (result.containsKey("aimSchoolId")) {
            UserSPF.getInstance().setUserAimSchoolID(targetSchoolId);
        }
        if (result.containsKey("aimSchoolMajorId")) {
            UserSPF.getInstance().setUserAimSchoolMajorID(targetSchoolMajorId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Subscribing here lets the target major and target school screens report their choices
        // back through the two onEventMainThread handlers; onDestroy removes the subscription.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        NBSAppInstrumentation.activityCreateEndIns();
    }


    @Override
    public void initView() {
        super.initView();
        // getOptionDataTwo calls setPicker on pvUniversityOptionstwo, so the option picker has to
        // exist before province data arrives.
        initTimePicker();
        initOptionPickerTwo();
    }

    @Override
    public void initData() {
        super.initData();

        //从缓存中取数据
        GlideUtils.displayLoginTime(this, UserSPF.getInstance().getAvatarUrl(), ivAvatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
        // Line breaks are stripped from the cached strings, matching the stripping done in
        // isChangeParams and commitLogic.
        etNick.setText(UserSPF.getInstance().getUserName().replace("\n", ""));
        et_school.setText(UserSPF.getInstance().getUserUndergraduateSchool().replace("\n", ""));
        et_major.setText(UserSPF.getInstance().getUserUndergraduateProfession().replace("\n", ""));
        // An exam time of "0" counts as unset, and the field is left empty.
        if (!UserSPF.getInstance().getUserExamTime().equals("0")) {
            tvKaoyanData.setText(UserSPF.getInstance().getUserExamTime());
        }
        tvTargetSchool.setText(UserSPF.getInstance().getUserAimSchool());
        targetSchoolName = UserSPF.getInstance().getUserAimSchool();
        targetSchoolId = UserSPF.getInstance().getUserAimSchoolID();
        targetSchoolMajorId=UserSPF.getInstance().getUserAimSchoolMajorID();
        // The cached target schools are stored as parallel comma-joined strings and split back
        // into beans; split_id must hold at least as many entries as split_name. An empty cached
        // name still splits into one empty entry, so one bean with an empty name is created.
        String[] split_name = targetSchoolName.split(",");
        String[] split_id = targetSchoolId.split(",");
        String[] split_id_m = targetSchoolMajorId.split(",");
        for (int i = 0; i < split_name.length; i++) {
            UniversityBeanTwo universityBeanTwo = new UniversityBeanTwo();
            universityBeanTwo.setName(split_name[i]);
            universityBeanTwo.setUnvid(split_id[i]);
            // Major ids are used only when their count matches the names; for example two names
            // and one major id leave both beans with an empty umid.
            if (split_id_m.length==split_name.length){
                universityBeanTwo.setUmid(split_id_m[i]);
            }else {
                universityBeanTwo.setUmid("");
            }

            mUniversityBeanTwo.add(universityBeanTwo);
        }
        tvTargetProfessional.setText(UserSPF.getInstance().getUserAimProfession());
        targetProfessionalId = UserSPF.getInstance().getUserAimProfessionID();
        tv_number.setText(UserSPF.getInstance().getStudentNo());
        tv_phone.setText(UserSPF.getInstance().getUserMobile());

        if (!TextUtils.isEmpty(UserSPF.getInstance().getCurrentProvinceName())) {
            tv_address.setText(UserSPF.getInstance().getCurrentProvinceName() + "  " + UserSPF.getInstance().getCurrentCityName());

        }
        tv_sex.setText(UserSPF.getInstance().getUserSex());

        tv_current_state.setText(UserSPF.getInstance().getUserStatus());
        et_school.setText(UserSPF.getInstance().getUserUndergraduateSchool());
        // The grade row appears only when the state is empty or 在学; any other cached state hides
        // it together with its divider.
        if (!TextUtils.isEmpty(UserSPF.getInstance().getUserStatus()) && !UserSPF.getInstance().getUserStatus().equals("在学")) {
            ll_undergraduate_grade.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            ll_undergraduate_grade.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        tv_undergraduate_grade.setText(UserSPF.getInstance().getUserGrade());


        et_major.setText(UserSPF.getInstance().getUserUndergraduateProfession());

        //请求省市列表数据
        mPresenter.getProvinces();

    }

    @Override
    public void initListener() {
        super.initListener();
        // The toolbar arrow goes through the same unsaved-changes check as the hardware back key.
        toolBar.setLeftImgClick(view -> exit());
    }

    @Override
    protected View injectTarget() {
        return null;
    }


    @OnClick({R.id.ll_update_avatar, R.id.ll_target_professional, R.id.ll_target_school, R.id.ll_kaoyan_data, R.id.ll_update_password, R.id.ll_address, R.id.ll_current_state, R.id.ll_undergraduate_grade, R.id.ll_update_sex})
    public void onViewClicked(View view) {
        // The choice dialogs only update the label and record the chosen id string in mEditParams;
        // nothing is sent until the user saves on exit.
        switch (view.getId()) {
            case R.id.ll_undergraduate_grade://年级
                List<Data> listb = new ArrayList<Data>();
                Data data11 = new Data();
                data11.setId("1");
                data11.setName("大一");
                Data data12 = new Data();
                data12.setId("2");
                data12.setName("大二");
                Data data13 = new Data();
                data13.setId("3");
                data13.setName("大三");
                Data data14 = new Data();
                data14.setId("4");
                data14.setName("大四");
                listb.add(data11);
                listb.add(data12);
                listb.add(data13);
                listb.add(data14);
                // The current label text is passed with the four fixed choices; the listener
                // receives the chosen id and title.
                DialogUtil customDialog1 = new DialogUtil(this, R.style.loading_charge_dialog, listb, tv_undergraduate_grade.getText().toString(), "");
                customDialog1.setSelect(new DialogUtil.OnselectListener() {
                    @Override
                    public void setListener(String labelid, String labeltitle) {
                        tv_undergraduate_grade.setText(labeltitle);
                        // The ids come from the fixed list above ("1" to "4"), so parseInt always
                        // receives a digit.
                        gadeId = Integer.parseInt(labelid);
                        mEditParams.put("grade", labelid);
                    }
                });
                customDialog1.show();

                break;
            case R.id.ll_update_avatar://更换头像
                // The storage permission is obtained first and the gallery opens only after it is
                // granted; the lambdas return null to satisfy their callback return type.
                PermissionHelper.INSTANCE.getStoragePermission(this, () -> {
                    GalleryHelper.INSTANCE.chooseAvatar(this, localMedias -> {
                        // Only a result with exactly one item is used. Its compressed path is
                        // shown locally at once and then uploaded with the user id, and
                        // onAvatarLoadSuccess handles the reply.
                        if (!localMedias.isEmpty() && localMedias.size() == 1) {
                            String path = localMedias.get(0).getCompressPath();
                            GlideUtils.displayLoginTime(this, path, ivAvatar, R.drawable.my_portrait_small, R.drawable.my_portrait_small);
                            mPresenter.uploadAvatar(new File(path), String.valueOf(UserSPF.getInstance().getUserId()));
                        }
                        return null;
                    });
                    return null;
                });
                break;
            case R.id.ll_target_professional://目标专业
                // The chosen major comes back as a PerfectDataProfessionEntity event rather than
                // an activity result.
                startActivity(new Intent(this, GoalProfessionAc.class));
                break;

            case R.id.ll_target_school://目标院校
                // The school list is filtered by the target major, so a major must be chosen
                // first; the chosen school returns as a UniversityBeanTwo event.
                if (TextUtils.isEmpty(tvTargetProfessional.getText().toString().trim())) {
                    showToastShort("请先选择目标专业");
                    return;
                }
                //根据 name 和专业id 跳转
                Intent intent = new Intent(mCurrentActivity, SchoolListAc.class);
                intent.putExtra("isMajor", true);
                intent.putExtra("majorId", targetProfessionalId);
                intent.putExtra("majorName", tvTargetProfessional.getText().toString().trim());
                intent.putExtra("isPersonal", true);
                startActivity(intent);
                break;
            case R.id.ll_kaoyan_data://考研时间

                // The soft keyboard is hidden before the picker opens, as the existing note
                // explains for the DecorView highlight.
                UIUtils.hideInputMethod(llKaoyanData, this);//隐藏输入法，防止给DecorView设置最外层高亮色值时产生跳动

                if (pvTime != null) {
                    pvTime.show(view);

                }
                break;
            case R.id.ll_update_password://修改密码
                startActivity(new Intent(this, UpdatePasswordActivity.class));
                break;
            case R.id.ll_address:// 地址选择
                // The keyboard is hidden through llTargetSchool's window before the location
                // picker opens.
                UIUtils.hideInputMethod(llTargetSchool, this);
                if (pvUniversityOptionstwo != null) {
                    pvUniversityOptionstwo.show(view);
                }
                break;
            case R.id.ll_current_state:
                // Choosing any state other than 在学 hides the grade row, but a grade already placed
                // in mEditParams remains and is still sent.
                List<Data> list = new ArrayList<Data>();
                Data data1 = new Data();
                data1.setId("1");
                data1.setName("在学");
                Data data2 = new Data();
                data2.setId("2");
                data2.setName("在职");
                Data data3 = new Data();
                data3.setId("3");
                data3.setName("脱产");

                list.add(data1);
                list.add(data2);
                list.add(data3);
                DialogUtil customDialog = new DialogUtil(this, R.style.loading_charge_dialog, list, tv_current_state.getText().toString(), "");
                customDialog.setSelect(new DialogUtil.OnselectListener() {
                    @Override
                    public void setListener(String labelid, String labeltitle) {
                        tv_current_state.setText(labeltitle);
                        stateId = Integer.parseInt(labelid);
                        if (labeltitle.equals("在学")) {
                            ll_undergraduate_grade.setVisibility(View.VISIBLE);
                            line.setVisibility(View.VISIBLE);
                        } else {
                            ll_undergraduate_grade.setVisibility(View.GONE);
                            line.setVisibility(View.GONE);
                        }
                        mEditParams.put("status", labelid);
                    }
                });
                customDialog.show();


                break;
            case R.id.ll_update_sex://性别
                List<Data> list1 = new ArrayList<Data>();
                Data data4 = new Data();
                // Sex ids start at 0, unlike the grade and state ids, which start at 1.
                data4.setId("0");
                data4.setName("男");
                Data data5 = new Data();
                data5.setId("1");
                data5.setName("女");
                list1.add(data4);
                list1.add(data5);
                DialogUtil customDialog4 = new DialogUtil(this, R.style.loading_charge_dialog, list1, tv_sex.getText().toString(), "");
                customDialog4.setSelect(new DialogUtil.OnselectListener() {
                    @Override
                    public void setListener(String labelid, String labeltitle) {
                        tv_sex.setText(labeltitle);
                        sexId = Integer.parseInt(labelid);
                        mEditParams.put("gender", labelid);
                    }
                });
                customDialog4.show();
                break;
        }
    }

    /**
     * 考试时间选择器
     */
    private void initTimePicker() {
        // The selectable range runs from January 23 of the current year to December 28 of four
        // years later, since Calendar months are zero-based (0 is January, 11 is December); for a
        // current year Y the choices are Y to Y+4.
        int year = Calendar.getInstance().get(Calendar.YEAR);//当前年份
        Calendar selectedDate = Calendar.getInstance();
        //起始可选日期
        Calendar startDate = Calendar.getInstance();
        startDate.set(year, 0, 23);
        //截至可选日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(year + 4, 11, 28);
        //时间选择器
        pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                String time = getTime(date);
                // The selected date is reduced to its four-digit year string, which is sent as
                // examYear and shown in the field.
                mEditParams.put("examYear", time);
                tvKaoyanData.setText(time);
            }
        })

                .setType(new boolean[]{true, false, false, false, false, false})
                .setLabel("", "", "", "", "", "")
                .isCenterLabel(false)
                .setContentSize(24)
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();
        // Closing the picker resets the status bar to the toolbar colour.
        pvTime.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                Eyes.setStatusBarColor(MyselfDataActivity.this, KYUtils.getColor(R.color.toolbar_bg));
            }
        });
    }


    private String getTime(Date date) {//只取年份
        // Only the year pattern is used, so month and day from the picker are discarded.
        SimpleDateFormat format = new SimpleDateFormat("yyyy");
        return format.format(date);
    }

    /**
     * 省市二级选择器
     */
    private void initOptionPickerTwo() {
        pvUniversityOptionstwo = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // options1 indexes mProvinceList and options2 indexes that province's city list in
            // mCityList; getOptionDataTwo fills both lists in the same order, so the indices line
            // up.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是各级别的选中位置
                mSelectProvince = mProvinceList.get(options1);
                mSelectCity = mCityList.get(options1).get(options2);
                String city =
                        mProvinceList.get(options1).getPickerViewText() + "  " + mCityList.get(options1).get(options2).getName();
                tv_address.setText(city);
                mEditParams.put("provinceId", mSelectProvince.getID());
                mEditParams.put("provinceName", mSelectProvince.getPickerViewText());
                mEditParams.put("cityId", mSelectCity.getID());
                mEditParams.put("cityName", mSelectCity.getName());

            }
        }).setContentTextSize(16)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(0, 0)
                .isCenterLabel(false)
                .build();
        // As with the year picker, dismissing resets the status bar colour.
        pvUniversityOptionstwo.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(Object o) {
                Eyes.setStatusBarColor(MyselfDataActivity.this, KYUtils.getColor(R.color.toolbar_bg));
            }
        });

    }

    @Subscribe
    public void onEventMainThread(PerfectDataProfessionEntity entity) {
        // A new target major invalidates the chosen schools, because the school list depends on
        // the major. Pending school keys are removed and the local school state is cleared, and
        // commitLogic refuses to save while the school field is empty, so a school must be picked
        // again before saving.
        tvTargetProfessional.setText(entity.getName());
        targetProfessionalId = entity.getId() + "";
        mEditParams.put("aimMajorId", targetProfessionalId);
        mEditParams.put("aimMajorName", entity.getName());
        mEditParams.remove("aimSchoolId");
        mEditParams.remove("aimSchoolName");
        mEditParams.remove("aimSchoolMajorId");
        //目标院校 清空
        mUniversityBeanTwo.clear();
        tvTargetSchool.setText("");
        targetSchoolId = "";
        targetSchoolMajorId = "";
        targetSchoolName = "";
    }

    @Subscribe
    public void onEventMainThread(UniversityBeanTwo entity) {
        // 最多保留两个目标院校，超出时替换最早选择的
        if (mUniversityBeanTwo.size() < 2) {
            mUniversityBeanTwo.add(entity);
        } else if (mUniversityBeanTwo.size() == 2) {
            mUniversityBeanTwo.remove(0);
            mUniversityBeanTwo.add(entity);
        }
        // The joined strings are rebuilt from scratch so their entries stay in the same order as
        // mUniversityBeanTwo.
        targetSchoolId = "";
        targetSchoolMajorId = "";
        targetSchoolName = "";
        for (int i = 0; i < mUniversityBeanTwo.size(); i++) {
            if (i == 0) {
                targetSchoolId = mUniversityBeanTwo.get(i).getUnvid();
                targetSchoolMajorId = mUniversityBeanTwo.get(i).getUmid();
                targetSchoolName = mUniversityBeanTwo.get(i).getName();
            } else {
                targetSchoolId = targetSchoolId + "," + mUniversityBeanTwo.get(i).getUnvid();
                targetSchoolMajorId = targetSchoolMajorId + "," + mUniversityBeanTwo.get(i).getUmid();
                targetSchoolName = targetSchoolName + "," + mUniversityBeanTwo.get(i).getName();
            }
        }
        tvTargetSchool.setText(targetSchoolName);
        mEditParams.put("aimSchoolId", targetSchoolId);
        // Only the joined name is trimmed; the id strings are sent as built.
        mEditParams.put("aimSchoolName", targetSchoolName.trim());
        mEditParams.put("aimSchoolMajorId", targetSchoolMajorId);
    }


    /**
     * 解析省市二级数据
     *
     * @param professionBean
     */
    private void getOptionDataTwo(List<Province> professionBean) {
        if (mProvinceList != null) {
            // The lists are cleared before refilling so a repeated province response does not add
            // duplicates.
            mProvinceList.clear();
        }
        if (mCityList != null) {
            mCityList.clear();
        }
        for (int i = 0; i < professionBean.size(); i++) {//遍历省份
            Province cityBean = professionBean.get(i);
            mProvinceList.add(cityBean);
            // Each province's city list is added at the province's index, which is the pairing the
            // picker callback relies on; the cast expects getCities to return an ArrayList.
            mCityList.add((ArrayList<CitiesBean>) cityBean.getCities());
        }
        /**
         * 添加选项数据
         */
        pvUniversityOptionstwo.setPicker(mProvinceList, mCityList);//二级选择器
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }




    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a denial is handled here. When the system will no longer ask again (no rationale to
        // show), a dialog offers a way to open this app's settings page.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            if (permissions.length == 0) {
                return;
            }
            // 拒绝权限，并且选择了不再询问
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                permissionHintDialog = new TwoBtnDialog(this, twoBtnDialoglister);
                if (requestCode == REQUEST_STORAGE) {
                    // Storage wording for REQUEST_STORAGE and camera wording for every other code.
                    permissionHintDialog.show(PermissionUtils.setHintLanguage("存储"), "取消", "去设置");
                } else {
                    permissionHintDialog.show(PermissionUtils.setHintLanguage("相机"), "取消", "去设置");
                }

            }
        }
    }


    /**
     * A new dialog is created for each permanent denial, and the listener below acts on the latest
     * one.
     */
    private TwoBtnDialog permissionHintDialog;

    private View.OnClickListener twoBtnDialoglister = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            permissionHintDialog.dismiss();
            // The confirm button opens the system details page for this package, where the
            // permission can be granted by hand.
            if (view.getId() == R.id.dg_confirm) {//设置 权限
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            } else {//取消

                permissionHintDialog.dismiss();

            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * 监听物理回退键，防止用户误删编辑信息，显示保存提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the activity closes only through exit().
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 退出条件判断
     */
    private void exit() {

        // With no change the screen closes at once; otherwise the save dialog decides.
        if (isChangeParams()) {
            displayFinishDialog();
        } else {
            finish();
        }

    }

    /**
     * 判断输入内容是否有变化
     */
    private boolean isChangeParams() {
        // Besides answering the question, this refreshes mNick, mSchool and mMajor, which the
        // success callbacks later write to the cache.
        mNick = etNick.getText().toString().trim().replace("\n", "");        //学员昵称
        mSchool = et_school.getText().toString().trim().replace("\n", "");    //毕业院校
        mMajor = et_major.getText().toString().trim().replace("\n", "");        //所修专业

        // The edits count as unchanged only when no pending picker edits exist and all three
        // trimmed texts equal the cached values; a cached value with surrounding spaces therefore
        // always counts as changed.
        if (mEditParams.isEmpty() && mNick.equals(UserSPF.getInstance().getUserName()) && mSchool.equals(UserSPF.getInstance().getUserUndergraduateSchool()) && mMajor.equals(UserSPF.getInstance().getUserUndergraduateProfession())) {
            return false;
        } else {
            return true;
        }


    }

    /**
     * 显示保存编辑内容提示Dialog
     */
    private void displayFinishDialog() {
        // The dialog is built once and reused. The first listener saves and the second discards
        // and closes; saving does not close the screen itself, because closing happens in the
        // success callback.
        if (mExistTipsDialog == null) {
            mExistTipsDialog = new TwoBtnDialog(this, view -> {
                //保存
                commitLogic();
                mExistTipsDialog.dismiss();
            }, view -> {
                //不保存 ，直接退出
                mExistTipsDialog.dismiss();
                finish();
            });

        }
        // Guards against stacking a second copy when exit is triggered while the dialog is already
        // open.
        if (!mExistTipsDialog.isShowing()) {
            mExistTipsDialog.show("是否保存已修改信息", "取消", "确认");
        }
    }

    private void commitLogic() {
        mNick = etNick.getText().toString().trim().replace("\n", "");        //学员昵称
        mSchool = et_school.getText().toString().trim().replace("\n", "");    //毕业院校
        mMajor = et_major.getText().toString().trim().replace("\n", "");        //所修专业
        // An empty name or an empty target school stops the save with a toast, and nothing is
        // sent; the dialog still closes, leaving the user on the screen.
        if (TextUtils.isEmpty(mNick)) {
            showToastShort("学员姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(tvTargetSchool.getText().toString().trim())) {
            showToastShort("目标院校不能为空");
            return;
        }
        //比较字段 昵称，毕业院校，和所修专业 是否变化
        if (!mNick.equals(UserSPF.getInstance().getUserName()) || !mSchool.equals(UserSPF.getInstance().getUserUndergraduateSchool()) || !mMajor.equals(UserSPF.getInstance().getUserUndergraduateProfession())) {
            // If any of the three texts differs, all three are sent together, with the name
            // encrypted by Des3Utils while the cache later keeps it in plain text.
            mEditParams.put("name", Des3Utils.desEncryption(mNick));
            mEditParams.put("schoolName", mSchool);
            mEditParams.put("majorName", mMajor);
        }
        // The whole pending map is sent in one request, and onUserUpdateInfoSuccess receives it
        // back to know which cached fields to update.
        if (!mEditParams.isEmpty()) {
            mPresenter.userUpdateInfo(mEditParams);
        }
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only wrap the super calls with the tracing instrumentation's
        // begin and end hooks.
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
