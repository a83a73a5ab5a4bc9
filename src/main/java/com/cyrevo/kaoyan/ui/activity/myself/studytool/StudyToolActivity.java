/*
 * Shows a list of companion study apps fetched from the server each time the screen resumes.
 * onResume asks the presenter for data, and the result arrives in onSuccess. onSuccess turns it
 * back into a typed StudyToolEntity list, filters it by package into mSoftEntityList, and sets a
 * fresh StudyToolAdapter. Each row shows icon, title and introduction, plus a button that either
 * opens the installed app through an explicit component or sends the user to the app market. The
 * lifecycle and key overrides only wrap the super calls with tracing hooks placed before and after
 * them.
 */
package com.cyrevo.kaoyan.ui.activity.myself.studytool;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyrevo.commonlibrary.util.GlideUtils;
import com.cyrevo.commonlibrary.util.Tools;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.kaoyan.utils.LJPLog;
import com.cyrevo.network_mvp.childmvp.model.StudyToolEntity;
import com.cyrevo.network_mvp.childmvp.presenter.StudyToolPresenter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 学习工具页
 */
public class StudyToolActivity extends BaseActivity<StudyToolPresenter> {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.lv_study_tool_list)
    ListView lvStudyToolList;

    /**
     * Shared with StudyToolAdapter, which reads this field directly; onSuccess clears and refills
     * this same list object rather than replacing it.
     */
    private List<StudyToolEntity> mSoftEntityList = new ArrayList<>();

    @Override
    public void initData() {

    }

    @Override
    protected StudyToolPresenter createPresenter() {
        return new StudyToolPresenter(this);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_study_tool;
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onResume() {
        // Requesting on every resume, not once in onCreate, rebuilds the rows when the user comes
        // back from the market, so the open or download label is checked again.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();

        //联网请求学习工具
        mPresenter.getStudyTool();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSuccess(Object data) {
        super.onSuccess(data);

        // The presenter hands over an untyped object; serializing it to JSON and parsing it again
        // with a TypeToken yields a List of StudyToolEntity, which a plain Class argument could
        // not express.
        Gson gson = new Gson();
        String studyToolJsonString = NBSGsonInstrumentation.toJson(gson, data);

        Type studyTooltype = new TypeToken<ArrayList<StudyToolEntity>>(){}.getType();

        List<StudyToolEntity> StudyTooListeEntities = (List<StudyToolEntity>) NBSGsonInstrumentation.fromJson(gson, studyToolJsonString, studyTooltype);
        // Clearing first keeps repeated resumes from stacking duplicate entries.
        mSoftEntityList.clear();
        for(StudyToolEntity studyToolEntity : StudyTooListeEntities){
            // 无包名的条目保留，未知包名的条目过滤掉
            boolean flag = true;
            // Example: an entry whose application is null is kept with its starturl unchanged; an
            // entry with an unrecognized package gets flag false and is dropped.
            String application = studyToolEntity.getApplication();
            if(application != null){
                // For each of the three recognized packages, the launch class is the package name
                // plus a fixed activity path, and it overwrites any starturl sent by the server.
                if(application.equals("com.cyrevo.group")){
                    studyToolEntity.setStarturl(application + ".activity.AgreementActivity");
                }else if(application.equals("com.dm")){
                    studyToolEntity.setStarturl(application + ".activity.SplashTestAc");
                }else if(application.equals("com.cyrevo.wenduyikao")){
                    studyToolEntity.setStarturl(application + ".activity.login.ProjectAgreementActivity");
                }else{
                    flag = false;
                }
            }
            if(flag){
                mSoftEntityList.add(studyToolEntity);
            }
        }

        // When every entry is filtered out, no new adapter is set; the adapter the ListView
        // already has is told that the list changed.
        if(mSoftEntityList != null && mSoftEntityList.size() > 0){
            LJPLog.i("lg", "学习工具数据：" + mSoftEntityList.toString());
            // A new adapter is set on each non-empty result, and it reads the refilled
            // mSoftEntityList.
            lvStudyToolList.setAdapter(new StudyToolAdapter());
        }else if(lvStudyToolList.getAdapter() instanceof BaseAdapter){
            ((BaseAdapter) lvStudyToolList.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    /**
     * Inner, not static, so it can reach the outer list and use the activity as the Context for
     * inflating, image loading and starting activities.
     */
    class StudyToolAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mSoftEntityList == null ? 0 : mSoftEntityList.size();
        }

        @Override
        public Object getItem(int position) {
            return mSoftEntityList == null ? "" : mSoftEntityList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return mSoftEntityList == null ? 0 : position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Standard row recycling: a fresh row is inflated and its child views looked up once,
            // then stored as the tag; a recycled row takes its holder back from the tag.
            ViewHolder mViewHolder = null;
            if(convertView == null){
                mViewHolder = new ViewHolder();
                convertView = LayoutInflater.from(StudyToolActivity.this).inflate(R.layout.item_study_tool, parent, false);
                mViewHolder.toolIcon = convertView.findViewById(R.id.iv_tool_icon);
                mViewHolder.toolName = convertView.findViewById(R.id.tv_tool_name);
                mViewHolder.toolIntroduce = convertView.findViewById(R.id.tv_tool_introduce);
                mViewHolder.status = convertView.findViewById(R.id.tv_status);
                convertView.setTag(mViewHolder);
            }else{
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            final StudyToolEntity toolEntity = (StudyToolEntity) getItem(position);
            GlideUtils.display(StudyToolActivity.this, toolEntity.getThumb(), mViewHolder.toolIcon, R.mipmap.ic_launcher, R.mipmap.ic_launcher);
            mViewHolder.toolName.setText(toolEntity.getTitle());
            mViewHolder.toolIntroduce.setText(toolEntity.getInstruction());
            // The label and the selected state both come from an install check made at bind time:
            // "打开" (open) with selected true when installed, "下载" (download) with selected false
            // otherwise.
            if(Tools.isAppInstalled(StudyToolActivity.this, toolEntity.getApplication())){
                mViewHolder.status.setText("打开");
                mViewHolder.status.setSelected(true);
            }else{
                mViewHolder.status.setText("下载");
                mViewHolder.status.setSelected(false);
            }

            //添加点击事件
            mViewHolder.status.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Installation is checked again at click time instead of trusting the label,
                    // because the app may have been installed or removed since the row was bound.
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    //判断应用是否安装
                    if(Tools.isAppInstalled(StudyToolActivity.this, toolEntity.getApplication())){
                        Intent intent = new Intent();
                        // One specific title replaces the launch class just before the component
                        // is built, whatever starturl the filter in onSuccess assigned.
                        if(toolEntity.getTitle().equals("文都公考")){
                            toolEntity.setStarturl("com.cyrevo.gongkao.activity.login.SplashLoadingAc");
                        }
                        // The explicit component is built from the application package and the
                        // starturl class name.
                        intent.setComponent(new ComponentName(toolEntity.getApplication(), toolEntity.getStarturl()));
                        intent.setAction(Intent.ACTION_VIEW);
                        startActivity(intent);
                    }else{
                        //跳转到应用市场
                        Tools.goToMarket(StudyToolActivity.this, toolEntity.getApplication());
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return convertView;
        }
    }

    /**
     * Static holder that caches the row's four child views, so binding a row skips repeated
     * findViewById calls.
     */
    static class ViewHolder{
        ImageView toolIcon;//图标
        TextView status;//状态
        TextView toolName;//名字
        TextView toolIntroduce;//介绍
    }
}
