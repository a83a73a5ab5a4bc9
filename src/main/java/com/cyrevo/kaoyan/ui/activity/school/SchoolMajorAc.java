/*
 * Shows a university's departments in a left list and, once one is tapped, that department's
 * majors in a right list; tapping a major opens a web page with its details. initData reads the
 * university id from the intent extras and asks the presenter for the departments. The answer
 * arrives in onAcadListSuccess, which turns the raw object into typed beans with Gson and installs
 * ProAdapter. A department tap moves the choose flag and requests majors;
 * onUniversityMajorListSuccess then installs CityAdapter. The other ISchoolView callbacks do
 * nothing here.
 */
package com.cyrevo.kaoyan.ui.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.cyrevo.commonlibrary.view.statusbar.Eyes;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.activity.login.PushWebView;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.StatusBarUtils;
import com.cyrevo.network_mvp.childmvp.model.BaseBeanPHP;
import com.cyrevo.network_mvp.childmvp.model.school.AcadListBean;
import com.cyrevo.network_mvp.childmvp.model.school.AcadListData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityMajorListData;
import com.cyrevo.network_mvp.childmvp.model.school.UniversityMajorListDean;
import com.cyrevo.network_mvp.childmvp.presenter.SchoolPresenter;
import com.cyrevo.network_mvp.childmvp.view.ISchoolView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * desc 院校招生专业页面：左侧为院系列表，右侧为所选院系的专业列表
 */
public class SchoolMajorAc extends BaseActivity<SchoolPresenter> implements ISchoolView, View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    // 布局
    @BindView(R.id.ibtn_left)
    ImageView ibtn_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.lv_pro)
    ListView lv_pro;
    @BindView(R.id.lv_city_list)
    ListView lv_city_list;
    // 数据
    private List<AcadListBean> mProList = new ArrayList<>();
    private List<UniversityMajorListDean> mCityList = new ArrayList<>();
    /**
     * Index of the department last marked as chosen; it starts at 0, so the first tap clears the
     * choose flag of item 0 before setting the tapped one.
     */
    private int mLastProPosition = 0;
    /**
     * University id from extras key "unvid"; it stays null when the activity starts without
     * extras, and is passed unchanged to both presenter requests and into the detail URL.
     */
    private String unvid;
    private Bundle mBundle;

    /**
     * Paging values sent with both requests: page 1 with a page size of 100. Neither value changes
     * anywhere in this class, so only the first page of departments or majors is requested.
     */
    private long currPage = 1;
    private long pageNum = 100;

    @Override protected void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, so the base class's onCreate work falls inside the
        // traced span; the end hook follows the status bar setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        Eyes.setStatusBarLightMode(this,getResources().getColor(R.color.transparent));
        StatusBarUtils.setStatusBarDarkTheme(this,true);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override protected int provideContentViewId() {
        return R.layout.activity_school_major;
    }

    @Override public void initView() {
        super.initView();
        tv_title.setText("招生专业");
    }

    @Override public void initData() {
        super.initData();
        // Extras are optional; without them the department request still goes out, with a null
        // university id.
        if(getIntent().getExtras()!=null){
            mBundle = getIntent().getExtras();
            unvid = mBundle.getString("unvid");
        }
        // With no presenter, no request is made and both lists stay empty.
        if (mPresenter != null) {
            mPresenter.getAcadList(unvid, currPage, pageNum);
        }
    }

    @Override public void initListener() {
        super.initListener();
        ibtn_left.setOnClickListener(this);
        lv_pro.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The old highlight is cleared before the new one is set; tapping the same row
                // twice clears and then re-sets it, so it stays highlighted.
                mProList.get(mLastProPosition).setChoose(false);
                mProList.get(position).setChoose(true);
                ((ProAdapter)lv_pro.getAdapter()).notifyDataSetChanged();
                // 获取该院系的专业
                if (mPresenter != null) {
                    // The tapped department's ua_id selects which majors are fetched. The right
                    // list changes only when onUniversityMajorListSuccess runs, so until then it
                    // still shows the previous department's majors.
                    mPresenter.getUniversityMajorList(unvid,mProList.get(position).getUa_id(),currPage, pageNum);
                }
                // Recorded after the request so the next tap knows which row to un-highlight.
                mLastProPosition = position;
                NBSActionInstrumentation.onItemClickExit();
            }
        });
        lv_city_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSActionInstrumentation.onItemClickEnter(view, position, this);
                // The detail page receives the tapped major's id, department id, umId, name and
                // code, plus the university id, as query parameters, along with a fixed page
                // title.
                Intent wvIntent = new Intent(mCurrentActivity, PushWebView.class);
                wvIntent.putExtra("url", "https://app.example/html/major/Detail.html?majorId="+mCityList.get(position).getId()+"&unvId="
                        +unvid+"&acadId="+mCityList.get(position).getUaId()+"&umId="+
                        mCityList.get(position).getUmId()+"&titleName="+mCityList.get(position).getName()+"&titleCode="+
                        mCityList.get(position).getCode());
                wvIntent.putExtra("title", "专业详情");
                startActivity(wvIntent);
                NBSActionInstrumentation.onItemClickExit();
            }
        });
    }

    @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v,this);
        // Only the back button uses this listener, and it simply closes the screen.
        switch (v.getId()) {
            case R.id.ibtn_left:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override protected SchoolPresenter createPresenter() {
        return new SchoolPresenter(this);
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onHotSchoolListSuccess(Object obj) {

    }

    @Override public void onAcadListSuccess(Object obj) {
        // The presenter passes back an untyped object, so it is serialized to JSON and parsed
        // again with a TypeToken to recover the generic BaseBeanPHP<AcadListData> shape. A code of
        // 1 means success; any other code leaves the current list and adapter as they were.
        Gson gson = new Gson();
        Type type = new TypeToken<BaseBeanPHP<AcadListData>>() {}.getType();
        BaseBeanPHP<AcadListData> retdata = (BaseBeanPHP<AcadListData>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, obj), type);
        if(retdata.getCode()==1){
            // The field is replaced rather than filled, so the new ProAdapter and the tap handler
            // both work on this same list object.
            mProList = retdata.getData().getList();
            lv_pro.setAdapter(new ProAdapter(mProList));
        }

    }

    @Override public void onSchoolTypeSuccess(Object obj) {

    }

    @Override public void onSchoolLineSuccess(Object obj) {

    }

    @Override public void onMajorSchoolListSuccess(Object obj) {

    }

    @Override public void onSchoolListSuccess(Object obj) {

    }

    @Override public void onSchoolDetailSuccess(Object obj) {

    }

    @Override public void onSchoolProportionSuccess(Object obj) {

    }

    @Override public void onAimSchoolSuccess(Object obj) {

    }

    @Override public void onAimMajorSuccess(Object obj) {

    }

    @Override public void onNonAimMajorSuccess(Object obj) {

    }

    @Override
    public void onUniversityMajorListSuccess(Object obj) {
        Gson gson = new Gson();
        Type type = new TypeToken<BaseBeanPHP<UniversityMajorListData>>() {}.getType();
        BaseBeanPHP<UniversityMajorListData> retdata = (BaseBeanPHP<UniversityMajorListData>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, obj), type);
        if(retdata.getCode()==1){
            // 加载专业数据
            if (mCityList != null)mCityList.clear();
            mCityList = retdata.getData().getList();
            lv_city_list.setAdapter(new CityAdapter(mCityList));
        }
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adapter for the department column. It holds the same list object as mProList, so choose
     * flags changed in the tap handler appear after notifyDataSetChanged.
     */
    class ProAdapter extends BaseAdapter {
        public ProAdapter(List<AcadListBean> list) {
            mList = list;
        }

        private List<AcadListBean> mList;

        /**
         * Swaps the list without notifying the view; nothing in this class calls it.
         */
        public void setData(List<AcadListBean> list) {
            mList = list;
        }

        @Override public int getCount() {
            // A null list is treated as empty.
            return mList == null ? 0 : mList.size();
        }

        @Override public Object getItem(int position) {
            return mList == null ? null : mList.get(position);
        }

        @Override public long getItemId(int position) {
            // The row position doubles as the id, so ids follow positions rather than items.
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Each row is inflated only when no recycled view is offered; the holder in the view's
            // tag saves repeating findViewById on reuse.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.layout_item_city, null);
                holder.text = (TextView) convertView.findViewById(R.id.tv_item_city);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            AcadListBean pros = mList.get(position);
            // The chosen department gets a white background with accent text; every other row gets
            // a light grey background and grey text.
            if (pros.isChoose()) {
                holder.text.setBackgroundResource(R.color.white);
                holder.text.setTextColor(getResources().getColor(R.color.color_5565ff));
            } else {
                holder.text.setBackgroundResource(R.color.white_F6F6FA);
                holder.text.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            holder.text.setText(pros.getName());
            return convertView;
        }
    }

    /**
     * Caches the one text view of a department row; only ProAdapter uses it.
     */
    class ViewHolder {
        private TextView text;
    }

    /**
     * Adapter for the major column; it reuses recycled rows but looks up its two text views on
     * every call.
     */
    class CityAdapter extends BaseAdapter {
        public CityAdapter(List<UniversityMajorListDean> list) {
            this.list = list;
        }

        private List<UniversityMajorListDean> list;

        public void setData(List<UniversityMajorListDean> list) {
            this.list = list;
        }

        @Override public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override public Object getItem(int position) {
            return list == null ? null : list.get(position);
        }

        @Override public long getItemId(int position) {
            return position;
        }

        @Override public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.layout_item_city_two, null);
            }
            TextView name_tv = (TextView) convertView.findViewById(R.id.tv_item_city);
            TextView code_tv = (TextView) convertView.findViewById(R.id.tv_code);
            UniversityMajorListDean bean = list.get(position);
            // Only the name colour follows the choose flag. Nothing in this class sets that flag
            // on majors, so its value comes from the parsed data.
            if(bean.isChoose()){
                name_tv.setTextColor(getResources().getColor(R.color.color_5565ff));
            }else{
                name_tv.setTextColor(getResources().getColor(R.color.grey_6a6d80));
            }
            name_tv.setText(bean.getName());
            code_tv.setText(bean.getCode());
            return convertView;
        }
    }

    /**
     * The lifecycle overrides only wrap the super calls in tracing hooks: begin hooks run before
     * super and end hooks after, so the measured span includes the base class's work.
     */
    @Override public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override public void onStop() {
        // On stop, the activity is reported to the state monitor before super runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
