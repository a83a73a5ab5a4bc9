/*
 * Shows the user's records as an expandable list grouped by month, where each month holds day
 * entries whose notes can be opened or closed. The presenter's getMyRecord answers through
 * onGetRecordListSuccess, which parses the reply into MyRecordEntity objects, replaces
 * myRecordtityList, picks which day to open and refreshes the inner Adapter. The Adapter reads
 * myRecordtityList directly, so that field is the state shared between the load callback and every
 * row the list draws. An EventBus RecordUpdateEntity with its update flag set triggers a reload;
 * the subscription is made in initView and removed in onDestroy. A failed load or an empty result
 * shows an empty state whose button opens AddMyRecordAc.
 */
package com.cyrevo.kaoyan.ui.activity.myrecord;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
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
import com.cyrevo.commonlibrary.util.NoDoubleClickListener;
import com.cyrevo.commonlibrary.view.CustomToolBar;
import com.cyrevo.commonlibrary.view.loading.StateView;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.ui.base.BaseActivity;
import com.cyrevo.network_mvp.base.mvp.BaseModel;
import com.cyrevo.network_mvp.childmvp.model.MyRecordEntity;
import com.cyrevo.network_mvp.childmvp.model.RecordUpdateEntity;
import com.cyrevo.network_mvp.childmvp.presenter.RecordPresenter;
import com.cyrevo.network_mvp.childmvp.view.IRecordView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyRecordAc extends BaseActivity<RecordPresenter> implements IRecordView, View.OnClickListener {


    /**
     * Data behind the adapter: one entry per month, each with day children. Every successful load
     * replaces the whole list.
     */
    private List<MyRecordEntity> myRecordtityList = new ArrayList<>();

    private Adapter adapter;
    private Bundle mBundle;
    /**
     * Optional "day" extra from the launching intent. When it is set, the load opens the day whose
     * day string equals it instead of the first day.
     */
    private String mDay;

    @BindView(R.id.customtool_bar)
    CustomToolBar customToolBar;
    @BindView(R.id.expandableRecordListView)
    ExpandableListView expandableRecordListView;
    @BindView(R.id.state_view_list)
    StateView stateView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_myrecord;
    }

    @Override
    protected RecordPresenter createPresenter() {
        return new RecordPresenter(this);
    }


    /**
     * Delivered on the main thread because it may start a reload that ends in view updates. Null
     * events and events whose isUdapte is false are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RecordUpdateEntity recordUpdateEntity) {
        if (recordUpdateEntity != null && recordUpdateEntity.isUdapte()) {
            mPresenter.getMyRecord();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister call in onDestroy, so events reach this screen only while it
        // exists.
        EventBus.getDefault().register(this);
        // Gives the bound StateView to the base class field that showNoRecord draws into.
        mStateViewInView = stateView;

    }

    @Override
    public void initData() {
        super.initData();
        mBundle = getIntent().getExtras();
        if (mBundle != null) {
            mDay = mBundle.getString("day");
        }
        // The adapter is set before the first request, so the success callback always has an
        // adapter to call notifyDataSetChanged on.
        adapter = new Adapter();
        expandableRecordListView.setAdapter(adapter);
        mPresenter.getMyRecord();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        // Only reports the click's enter and exit to the NBS hooks; no view is handled here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected View injectTarget() {
        return null;
    }

    @Override
    public void onFailure(BaseModel data) {
        // Any failure is shown the same way as an empty list.
        showNoRecord();
    }

    private void showNoRecord() {
        // showEmpty returns the empty view. Its bottom hint opens the add-record screen, and
        // NoDoubleClickListener filters out repeated taps.
        mStateViewInView.showEmpty(R.drawable.no_my_record, "在这里记录关于考研的一切，碎碎念、计划......", "去记录").findViewById(R.id.tv_base_empty_hint_bottom).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(MyRecordAc.this, AddMyRecordAc.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onAddRecordSuccess(Object o) {

    }

    @Override
    public void onGetRecordListSuccess(Object o) {

        Gson gson = new Gson();
        // Empties the previous list before the field points at the newly parsed one.
        if (myRecordtityList != null) {
            myRecordtityList.clear();
        }
        Type listType = new TypeToken<List<MyRecordEntity>>() {
        }.getType();
        // Turns the untyped response into JSON and back through a TypeToken, so the reply becomes
        // a typed List of MyRecordEntity. A null parse falls back to an empty list, so the checks
        // below never see null.
        List<MyRecordEntity> myRecordtityResult = (List<MyRecordEntity>) NBSGsonInstrumentation.fromJson(gson, NBSGsonInstrumentation.toJson(gson, o), listType);
        myRecordtityList = myRecordtityResult != null ? myRecordtityResult : new ArrayList<MyRecordEntity>();

        if (myRecordtityList != null && myRecordtityList.size() > 0) {
            // The result counts as empty when the first month is null or has no days, even if
            // later months hold entries.
            if (myRecordtityList.get(0) == null || myRecordtityList.get(0).getChildren().size() <= 0) {
                showNoRecord();
            } else {
                // With a requested day, the first month whose text occurs inside mDay is chosen.
                // Within it, the first child whose day equals mDay exactly is flagged, its month
                // is flagged and its group is expanded. The outer break stops the search after
                // that first matching month, even when none of its days matched.
                if (!TextUtils.isEmpty(mDay)) {
                    for (int i = 0; i < myRecordtityList.size(); i++) {
                        String monthString = myRecordtityList.get(i).getMonth();
                        if (mDay.contains(monthString)) {
                            for (int j = 0; j < myRecordtityList.get(i).getChildren().size(); j++) {
                                if (mDay.equals(myRecordtityList.get(i).getChildren().get(j).getDay())) {
                                    myRecordtityList.get(i).getChildren().get(j).setCheckDisplay(true);
                                    myRecordtityList.get(i).setCheckDisplay(true);
                                    expandableRecordListView.expandGroup(i);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } else {
                    // With no requested day, the first day of the first month is shown open and
                    // its group is expanded.
                    myRecordtityList.get(0).getChildren().get(0).setCheckDisplay(true);
                    expandableRecordListView.expandGroup(0);
                }

            }
        } else {
            showNoRecord();
        }
        // Runs on every path, including the empty ones, so the list always matches the current
        // myRecordtityList.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetTodayRecordSuccess(Object o) {

    }

    /**
     * Groups are months and children are their days, both read from myRecordtityList each time a
     * method is called. Ids are plain positions and are reported as not stable.
     */
    private class Adapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return myRecordtityList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Guards the lookup when the list is empty.
            if (myRecordtityList.size() != 0) {
                return myRecordtityList.get(groupPosition).getChildren().size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return myRecordtityList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return myRecordtityList.get(groupPosition).getChildren().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder = null;
            // Inflates and caches the holder in the view's tag only for a new view. Recycled views
            // reuse their cached holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.item_myrecord_group, null);
                groupHolder = new GroupHolder();
                groupHolder.tv_month = (TextView) convertView.findViewById(R.id.tv_month);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            groupHolder.tv_month.setText(myRecordtityList.get(groupPosition).getMonth());
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ChildHolder childHolder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(getCurrentActivity()).inflate(R.layout.item_myrecord_child, null);
                childHolder = new ChildHolder();
                childHolder.ll_record_content = (LinearLayout) convertView.findViewById(R.id.ll_record_content);
                childHolder.ll_date = (LinearLayout) convertView.findViewById(R.id.ll_date);
                childHolder.tv_line = (TextView) convertView.findViewById(R.id.tv_line);
                childHolder.tv_day = (TextView) convertView.findViewById(R.id.tv_day);
                convertView.setTag(childHolder);
            } else {
                childHolder = (ChildHolder) convertView.getTag();
            }
            // Binds the date, rebuilds the notes and then sets visibility from the child's
            // checkDisplay flag. A recycled view therefore shows this child's state, not the state
            // left by its last use.
            childHolder.tv_day.setText(myRecordtityList.get(groupPosition).getChildren().get(childPosition).getDate());
            initLessonView(childHolder.ll_record_content, groupPosition, childPosition);
            final MyRecordEntity.RrcordChildren rrcordChildren = myRecordtityList.get(groupPosition).getChildren().get(childPosition);
            if (rrcordChildren.isCheckDisplay()) {
                childHolder.ll_record_content.setVisibility(View.VISIBLE);
                childHolder.tv_line.setVisibility(View.VISIBLE);
            } else {
                childHolder.ll_record_content.setVisibility(View.GONE);
                childHolder.tv_line.setVisibility(View.GONE);
            }

            final ChildHolder finalChildHolder1 = childHolder;
            // Tapping the date row toggles the notes and the line, writes the new state back to
            // the child and refreshes the adapter, so later rebinds keep it. The listener is set
            // again on every bind and refers to the child bound last.
            childHolder.ll_date.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (finalChildHolder1.ll_record_content.getVisibility() == View.VISIBLE) {
                        finalChildHolder1.ll_record_content.setVisibility(View.GONE);
                        finalChildHolder1.tv_line.setVisibility(View.GONE);
                        rrcordChildren.setCheckDisplay(false);

                    } else {
                        finalChildHolder1.ll_record_content.setVisibility(View.VISIBLE);
                        finalChildHolder1.tv_line.setVisibility(View.VISIBLE);
                        rrcordChildren.setCheckDisplay(true);
                    }
                    notifyDataSetChanged();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Children are not selectable; taps are handled by the listeners set in getChildView
            // and initLessonView.
            return false;
        }

        class GroupHolder {
            TextView tv_month;

        }

        class ChildHolder {
            LinearLayout ll_record_content, ll_date;
            TextView tv_line, tv_day;
        }

        /**
         * Clears the layout and inflates one row per info entry on every bind, so recycled rows
         * never keep old notes. A note is cut to two lines with an ellipsis unless its
         * checkDisplay flag is set. Tapping a note flips that flag and changes the text in place,
         * without refreshing the adapter.
         */
        private void initLessonView(LinearLayout lessonLayout, final int groupPosition, final int childPosition) {
            lessonLayout.removeAllViews();
            for (int i = 0; i < myRecordtityList.get(groupPosition).getChildren().get(childPosition).getInfo().size(); i++) {
                View itemView = LayoutInflater.from(mCurrentActivity).inflate(R.layout.item_record_content, null);
                final TextView tv_record_content = (TextView) itemView.findViewById(R.id.tv_record_content);
                final MyRecordEntity.RrcordChildren.RecordChildrenInfo recordChildrenInfo = myRecordtityList.get(groupPosition).getChildren().get(childPosition).getInfo().get(i);
                tv_record_content.setText(recordChildrenInfo.getRecord());
                if (recordChildrenInfo.isCheckDisplay()) {
                    tv_record_content.setEllipsize(null);
                    tv_record_content.setSingleLine(false);
                } else {
                    tv_record_content.setEllipsize(TextUtils.TruncateAt.END);
                    tv_record_content.setMaxLines(2);
                }
               tv_record_content.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       NBSActionInstrumentation.onClickEventEnter(v, this);
                       if (recordChildrenInfo.isCheckDisplay()) {
                           recordChildrenInfo.setCheckDisplay(false);
                           tv_record_content.setEllipsize(TextUtils.TruncateAt.END);
                           tv_record_content.setMaxLines(2);
                       } else {
                           recordChildrenInfo.setCheckDisplay(true);
                           tv_record_content.setEllipsize(null);
                           tv_record_content.setSingleLine(false);
                       }
                       NBSActionInstrumentation.onClickEventExit();
                    }
                });
                lessonLayout.addView(itemView);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and the end call comes after it, so the base
        // class's creation work falls inside the traced span.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override below only brackets the super call with NBS reports and passes
        // the result through unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode,getClass().getName());
        return super.onKeyDown(keyCode,event);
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
