/*
 * Screen for comparing schools under the user's target major. On start it asks the presenter for
 * the saved target major and the saved target schools. The schools fill a three-column grid; one
 * add action opens the school list, and each school picked there returns as an EventBus
 * UniversityBeanTwo event that is appended. The compare button joins the chosen schools' ids,
 * umids and names into comma-separated query values and opens a web page. Picking a different
 * major on GoalProfessionAc returns as a PerfectDataProfessionEntity event, which reloads the
 * major and empties the chosen schools. Event registration in initData is paired with
 * unregistration in onDestroy.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.login.GoalProfessionAc;
import com.cyrevo.kaoyan.ui.adapter.school.SchoolBattleAdapter;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.childmvp.model.BaseCenterBean;
import com.cyrevo.network_mvp.childmvp.model.PerfectDataProfessionEntity;
import com.cyrevo.network_mvp.childmvp.model.school.AimMajorData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBean;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityBeanTwo;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SchoolBattleAc extends BaseActivity<SchoolPresenter> implements ISchoolView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    @BindView(R.id.custom_tool_bar)
    CustomToolBar custom_tool_bar;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.tv_change)
    TextView tv_change;
    @BindView(R.id.tv_battle)
    TextView tv_battle;
    @BindView(R.id.tv_my_target_major)
    TextView tv_my_target_major;
    @BindView(R.id.tv_my_target_major_code)
    TextView tv_my_target_major_code;
    @BindView(R.id.tv_my_target_major_code2)
    TextView tv_my_target_major_code2;
    private SchoolBattleAdapter adapter;
    /**
     * Backs the grid. onAimSchoolSuccess replaces the whole list object, while the add and remove
     * handlers change it in place. Each change is followed by adapter.setData(list), so the
     * adapter always holds the current object.
     */
    private List<UniversityBean> list = new ArrayList<>();
    /**
     * Rebuilt from scratch on each compare click.
     */
    private String uid, umIds, schoolName;

    @Override
    protected SchoolPresenter createPresenter() {
        return new SchoolPresenter(this);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_school_battle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);

        // Needs custom_tool_bar to be bound by the time super.onCreate returns.
        custom_tool_bar.setTitleText("院校对比");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void initData() {
        super.initData();
        // The subscription stays active until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The two requests answer through onAimMajorSuccess and onAimSchoolSuccess.
        if (mPresenter != null) {
            mPresenter.getAimMajor();
        }

        if (mPresenter != null) {
            mPresenter.getAimSchool();
        }

        // Three schools per row. Nested scrolling is turned off so the grid does not scroll on its
        // own inside the page.
        GridLayoutManager manager = new GridLayoutManager(SchoolBattleAc.this, 3);
        swipe_target.setLayoutManager(manager);
        swipe_target.setNestedScrollingEnabled(false);

        adapter = new SchoolBattleAdapter(SchoolBattleAc.this, list);
        swipe_target.setAdapter(adapter);

        adapter.setOnItemClickListener(new SchoolBattleAdapter.MyItemClickListener() {
            @Override
            public void onItemAddClick(View view, int postion) {
                // Opens the school list in major mode with the current majorId and majorName,
                // which stay null until a major response arrives. A chosen school comes back
                // through the UniversityBeanTwo event.
                Intent intent = new Intent(mCurrentActivity, SchoolListAc.class);
                intent.putExtra("isMajor", true);
                intent.putExtra("majorId", majorId);
                intent.putExtra("majorName", majorName);
                intent.putExtra("isPersonal", true);
                startActivity(intent);
            }

            @Override
            public void onItemClearClick(View view, int postion) {

                // Removes the entry at the clicked position from the shared list, then hands the
                // list to the adapter again.
                list.remove(postion);
                adapter.setData(list);

            }
        });


    }

    @Override
    public void initListener() {
        super.initListener();
        tv_change.setOnClickListener(this);
        tv_battle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
            case R.id.tv_change:
                // A new major chosen there comes back as a PerfectDataProfessionEntity event.
                Intent intent = new Intent(SchoolBattleAc.this, GoalProfessionAc.class);
                startActivity(intent);
                break;
            case R.id.tv_battle:
                // At least two schools are needed. This early return ends the traced click itself,
                // so the enter and exit hooks stay paired.
                if (list.size() <= 1){
                    showToastShort("最少选择两所院校进行对比");
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                uid = "";
                umIds = "";
                schoolName = "";
                // Joins in list order. Example: schools A (unvid 1, umid 10) and B (unvid 2, umid
                // 20) give uid "1,2", umIds "10,20" and schoolName "A,B".
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        uid = list.get(i).getUnvid();
                        umIds = list.get(i).getUmid();
                        schoolName = list.get(i).getName();
                    } else {
                        uid = uid + "," + list.get(i).getUnvid();
                        umIds = umIds + "," + list.get(i).getUmid();
                        schoolName = schoolName + "," + list.get(i).getName();

                    }
                }
                Intent intentSchoolWeb = new Intent(SchoolBattleAc.this, SchoolWebViewAc.class);
                // The joined values and majorName are concatenated into the query string as they
                // are.
                intentSchoolWeb.putExtra("url", "https://app.edu-portal.example/html/academy/Index.html?uid=" + uid + "&umIds=" + umIds + "&name=" + majorName + "&schoolName=" + schoolName);

                startActivity(intentSchoolWeb);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void saveExceptionToFile(String strings) {
        try {
            String fileName = df.format(new Date()) + ".txt";
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                String path = Environment.getExternalStorageDirectory() + infoPath;
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                FileOutputStream fos = new FileOutputStream(path + fileName);
                byte[] strbyte = strings.getBytes();
                fos.write(strbyte);
                fos.close();
            }

        } catch (Exception ex) {


        }
    }

    private DateFormat df = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    private String infoPath = "/ErrorLogYan/";

    /**
     * Set by both major responses and read by the add click and the compare URL.
     */
    private String majorId;
    private String majorName;

    @Override
    public void onSchoolListSuccess(Object data) {

    }

    @Subscribe
    public void onEventMainThread(UniversityBeanTwo universityBean){
        UniversityBean universityBean1 = new UniversityBean();
        universityBean1.setName(universityBean.getName());
        universityBean1.setImageurl(universityBean.getImageurl());
        universityBean1.setUnvid(universityBean.getUnvid());
        universityBean1.setUmid(universityBean.getUmid());
        list.add(universityBean1);
        adapter.setData(list);
    }

    @Override
    public void onSchoolTypeSuccess(Object data) {

    }

    @Override
    public void onSchoolLineSuccess(Object data) {

    }

    @Override
    public void onSchoolProportionSuccess(Object data) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object data) {

    }

    @Override
    public void onSchoolDetailSuccess(Object data) {

    }

    @Override
    public void onAcadListSuccess(Object data) {

    }

    @Override
    public void onMajorSchoolListSuccess(Object data) {

    }

    @Override
    public void onHotSchoolListSuccess(Object data) {

    }

    @Override
    public void onAimSchoolSuccess(Object data) {
        // Converted to typed data the same way as in the other responses. Here, success is code 1.
        // A null or empty data list leaves the current grid untouched.
        Gson gson = new Gson();
        Type type = new TypeToken<BaseCenterBean<List<UniversityBean>>>() {
        }.getType();
        BaseCenterBean<List<UniversityBean>> universityBeanBaseCenterBean = (BaseCenterBean<List<UniversityBean>>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, data), type);
        if (universityBeanBaseCenterBean.getCode() == 1) {
            if (universityBeanBaseCenterBean.getData() != null && universityBeanBaseCenterBean.getData().size() > 0) {
                // Replaces the list object; later add and remove events change this response list.
                list = universityBeanBaseCenterBean.getData();
                adapter.setData(list);
            }
        }
    }

    @Subscribe
    public void onEventMainThread(PerfectDataProfessionEntity perfectDataProfessionEntity) {
        if (mPresenter != null) {
            mPresenter.getNonAimMajor(perfectDataProfessionEntity.getId());
        }
    }


    @Override
    public void onAimMajorSuccess(Object data) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseCenterBean<AimMajorData>>() {
        }.getType();
        BaseCenterBean<AimMajorData> aimMajorDataBaseCenterBean = (BaseCenterBean<AimMajorData>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, data), type);
        // Here, success is code 200. Both code views get the same "(code)" text, and only their
        // visibility depends on the name length. Example: a 12-character name hides
        // tv_my_target_major_code and shows tv_my_target_major_code2, while a 6-character name
        // does the reverse.
        if (aimMajorDataBaseCenterBean.getCode() == 200) {
            majorId = aimMajorDataBaseCenterBean.getData().getId();
            majorName = aimMajorDataBaseCenterBean.getData().getName();
            String name = aimMajorDataBaseCenterBean.getData().getName();
            String code = aimMajorDataBaseCenterBean.getData().getCode();
            tv_my_target_major.setText(name);
            if (name.length() >= 10) {
                tv_my_target_major_code.setVisibility(View.GONE);
                tv_my_target_major_code2.setVisibility(View.VISIBLE);
            } else {
                tv_my_target_major_code.setVisibility(View.VISIBLE);
                tv_my_target_major_code2.setVisibility(View.GONE);
            }
            tv_my_target_major_code.setText("(" + code + ")");
            tv_my_target_major_code2.setText("(" + code + ")");
        }
    }

    @Override
    public void onNonAimMajorSuccess(Object data) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseCenterBean<AimMajorData>>() {
        }.getType();
        BaseCenterBean<AimMajorData> aimMajorDataBaseCenterBean = (BaseCenterBean<AimMajorData>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, data), type);
        // Updates the major fields the same way as onAimMajorSuccess, then empties the chosen
        // schools so the grid starts over for the new major.
        if (aimMajorDataBaseCenterBean.getCode() == 200) {
            majorId = aimMajorDataBaseCenterBean.getData().getId();
            majorName = aimMajorDataBaseCenterBean.getData().getName();
            String name = aimMajorDataBaseCenterBean.getData().getName();
            String code = aimMajorDataBaseCenterBean.getData().getCode();
            tv_my_target_major.setText(name);
            if (name.length() >= 10) {
                tv_my_target_major_code.setVisibility(View.GONE);
                tv_my_target_major_code2.setVisibility(View.VISIBLE);
            } else {
                tv_my_target_major_code.setVisibility(View.VISIBLE);
                tv_my_target_major_code2.setVisibility(View.GONE);
            }
            tv_my_target_major_code.setText("(" + code + ")");
            tv_my_target_major_code2.setText("(" + code + ")");
            list.clear();
            adapter.setData(list);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected View injectTarget() {
        return null;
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
