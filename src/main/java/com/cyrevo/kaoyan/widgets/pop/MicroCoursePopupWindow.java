/*
 * Full-screen filter popup for micro courses with two tabs, type and year, that share one
 * ListView. setmDataList stores both lists, builds one MicroAdapter for each and shows the tab
 * mFlag points to. Tapping a tab restyles both headers, swaps the ListView's adapter and records
 * the tab in mFlag, which callers read through getmFlag. Each row shows a name and a check icon
 * driven by isIscheck, and the two clear methods reset those flags on the stored lists.
 * setmDataList must run before a tab is tapped, because the adapters exist only after it.
 */
package com.cyrevo.kaoyan.widgets.pop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.pop.BasePopupWindow;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.microcourse.MicroCourseType;

import java.util.ArrayList;
import java.util.List;

/**
 * 微课  筛选 PopupWindow
 */

public class MicroCoursePopupWindow extends BasePopupWindow {
    /**
     * Used to read colors and inflate rows.
     */
    private Context context;

    public TextView tv_type, tv_year, tv_type_line, tv_year_line;
    public ListView listView;
    /**
     * Both lists start empty, so the clear methods can run safely before setmDataList supplies
     * real data.
     */
    private List<MicroCourseType> microCourseTypeList = new ArrayList<>();
    private List<MicroCourseType> microCourseYearList = new ArrayList<>();

    /**
     * Null until setmDataList builds them; each call replaces both adapters.
     */
    public MicroAdapter typedapter, yeardapter;

    private int mFlag = 0;//0为type选中，1为year选中

    public MicroCoursePopupWindow(Context context) {
        this(context, null);
    }

    public MicroCoursePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroCoursePopupWindow(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;

        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_micro_course, null);
        //设置View
        setContentView(contentView);

        //设置宽高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        tv_type_line = (TextView) contentView.findViewById(R.id.tv_type_line);
        tv_year_line = (TextView) contentView.findViewById(R.id.tv_year_line);
        tv_type = (TextView) contentView.findViewById(R.id.tv_type);
        tv_year = (TextView) contentView.findViewById(R.id.tv_year);
        listView = (ListView) contentView.findViewById(R.id.lv_list);
        LinearLayout ll_pop_questionbank = (LinearLayout) contentView.findViewById(R.id.ll_pop_questionbank);
        mFlag = 0;

        ll_pop_questionbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // selectTypeStatus resets both tabs itself, so no separate unSelectStatus call is needed
        // here.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                //切换状态
                selectTypeStatus();
                mFlag = 0;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Unlike selectTypeStatus, selectYearStatus does not reset the type tab, so the
                // reset has to come first.
                unSelectStatus();
                //切换状态
                selectYearStatus();
                mFlag = 1;
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public int getmFlag() {
        return mFlag;
    }

    /**
     * 年份选中状态
     */
    private void selectYearStatus() {
        tv_year_line.setVisibility(View.VISIBLE);
        tv_year.setTextColor(context.getResources().getColor(R.color.toolbar_bg));
        tv_year.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Swapping the adapter replaces the list on screen, and the notify then redraws it from
        // the current data.
        listView.setAdapter(yeardapter);
        yeardapter.notifyDataSetChanged();
    }

    /**
     * 选中状态
     */
    public void selectTypeStatus() {
        unSelectStatus();
        tv_type_line.setVisibility(View.VISIBLE);
        tv_type.setTextColor(context.getResources().getColor(R.color.toolbar_bg));
        tv_type.setBackgroundColor(context.getResources().getColor(R.color.white));
        listView.setAdapter(typedapter);
        typedapter.notifyDataSetChanged();
    }

    /**
     * 刷新状态
     */
    public void unSelectStatus() {
        tv_type.setBackgroundColor(context.getResources().getColor(R.color.grey_f4f4f4));
        tv_year.setBackgroundColor(context.getResources().getColor(R.color.grey_f4f4f4));
        tv_type.setTextColor(context.getResources().getColor(R.color.black_333333));
        tv_year.setTextColor(context.getResources().getColor(R.color.black_333333));
        tv_type_line.setVisibility(View.GONE);
        tv_year_line.setVisibility(View.GONE);
    }

    /**
     * PopWindow  消息数据来源
     */
    public void setmDataList(List<MicroCourseType> list, List<MicroCourseType> mDataList) {
        this.microCourseTypeList = list;
        this.microCourseYearList = mDataList;

        if (listView != null) {
            typedapter = new MicroAdapter(context, microCourseTypeList);
            yeardapter = new MicroAdapter(context, microCourseYearList);
            // mFlag keeps the tab the user last chose, so new data keeps showing that tab, e.g.
            // year after a tap on tv_year.
            if (mFlag == 0) {
                //切换状态
                selectTypeStatus();
            } else {
                //切换状态
                selectYearStatus();
            }
        }

    }

    /**
     * Each row's id is simply its position.
     */
    public class MicroAdapter extends BaseAdapter {
        Context context;
        List<MicroCourseType> microCourseList;

        public MicroAdapter(Context context, List<MicroCourseType> microCourseList) {
            this.context = context;
            this.microCourseList = microCourseList;
        }

        @Override
        public int getCount() {
            return microCourseList.size();
        }

        @Override
        public MicroCourseType getItem(int position) {
            return microCourseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Row views are inflated only when none is recycled; recycled rows reuse the
            // ViewHolder stored in their tag instead of looking up the views again.
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_micro_pop, parent, false);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final MicroCourseType followModel = microCourseList.get(position);
            holder.textView.setText(followModel.getName());

            if (followModel.isIscheck()) {
                holder.iv_selected.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so a row keeps the same layout whether it is
                // checked or not.
                holder.iv_selected.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }

        /**
         * Replaces only this adapter's list; the popup's own list fields stay the same, so the
         * clear methods keep acting on the lists given to setmDataList.
         */
        public void setData(List<MicroCourseType> mDataList) {
            this.microCourseList = mDataList;
            notifyDataSetChanged();
        }

        class ViewHolder {

            private TextView textView;
            private ImageView iv_selected;
        }
    }

    /**
     * 清除科目状态
     */
    public void clearSubjectChecked() {
        for (int i = 0; i < microCourseTypeList.size(); i++) {
            microCourseTypeList.get(i).setIscheck(false);
        }
    }

    /**
     * 清除年份状态
     */
    public void clearYearChecked() {
        for (int i = 0; i < microCourseYearList.size(); i++) {
            microCourseYearList.get(i).setIscheck(false);
        }
    }

}
