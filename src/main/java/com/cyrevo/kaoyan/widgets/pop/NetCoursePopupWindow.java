/*
 * A full-screen drop-down popup that lets the user pick an online course by type or by year, with
 * two tabs sharing one ListView. setmDataList must run first: it builds TypeAdapter and
 * YearAdapter over the given lists and shows whichever tab mFlag names. Tapping tv_type or tv_year
 * restyles both tabs, swaps the ListView's adapter and sets mFlag, which callers read through
 * getmFlag. Each row shows an item's value and a tick when its ischeck flag is set; the clear
 * methods reset those flags on the lists held here.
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

import com.cyrevo.commonlibrary.view.pop.BasePopupWindow;
import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.microcourse.CoureseNetSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 网课的下拉列表
 */
public class NetCoursePopupWindow extends BasePopupWindow {


    /**
     * Hold the lists last passed to setmDataList, the same objects the adapters render, so flags
     * cleared here show in the rows on the next refresh.
     */
    private List<CoureseNetSelectBean.TypeIdInfo> microCourseTypeList = new ArrayList<>();
    private List<CoureseNetSelectBean.YearsInfo> microCourseYearList = new ArrayList<>();

    public ListView listView;
    public TypeAdapter typedapter;
    public YearAdapter yeardapter;
    private Context context;
    public LinearLayout year_layout;

    public TextView tv_type_line, tv_year_line;

    public TextView tv_type, tv_year;

    /**
     * Which tab is active: 0 for type, 1 for year; set by the tab clicks and read by setmDataList
     * to choose which list to show.
     */
    private int mFlag = 0;


    public NetCoursePopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetCoursePopupWindow(Context context) {
        this(context, null);
    }


    /**
     * Inflates pop_micro_course, fills the whole window, looks up the tab views and the list, and
     * opens on the type tab with mFlag 0.
     */
    public NetCoursePopupWindow(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_micro_course, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        /**初始化控件*/
        year_layout = (LinearLayout) contentView.findViewById(R.id.year_layout);
        tv_type_line = (TextView) contentView.findViewById(R.id.tv_type_line);
        tv_year_line = (TextView) contentView.findViewById(R.id.tv_year_line);
        tv_type = (TextView) contentView.findViewById(R.id.tv_type);
        tv_year = (TextView) contentView.findViewById(R.id.tv_year);
        listView = (ListView) contentView.findViewById(R.id.lv_list);
        LinearLayout ll_pop_questionbank = (LinearLayout) contentView.findViewById(R.id.ll_pop_questionbank);


        // The year tab row is shown from the start; no code here hides it again.
        year_layout.setVisibility(View.VISIBLE);
        mFlag = 0;

        // Tapping the ll_pop_questionbank container closes the popup.
        ll_pop_questionbank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // selectTypeStatus resets both tabs itself, so this click needs no separate unSelectStatus
        // call.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectTypeStatus();

                mFlag = 0;

            }
        });
        // selectYearStatus does not reset the type tab, so unSelectStatus has to run first or both
        // tabs would stay highlighted.
        tv_year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unSelectStatus();
                selectYearStatus();

                mFlag = 1;
            }
        });

    }

    /**
     * Lets callers tell which list the user is browsing, for example to know whether a tapped row
     * is a type or a year.
     */
    public int getmFlag() {
        return mFlag;
    }

    /**
     * Highlights the year tab and points the shared ListView at yeardapter, which exists only
     * after setmDataList has run.
     */
    private void selectYearStatus() {
        tv_year_line.setVisibility(View.VISIBLE);
        tv_year.setTextColor(context.getResources().getColor(R.color.toolbar_bg));
        tv_year.setBackgroundColor(context.getResources().getColor(R.color.white));
        listView.setAdapter(yeardapter);
        yeardapter.notifyDataSetChanged();
    }

    /**
     * Resets both tabs, then highlights the type tab and shows typedapter in the shared ListView.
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
     * Puts both tabs in the idle look: grey background, dark text and no underline.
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
     * Both adapters are rebuilt on every call, so any adapter fetched through the public fields
     * before this call no longer drives the list.
     */
    public void setmDataList(List<CoureseNetSelectBean.TypeIdInfo> dataList, List<CoureseNetSelectBean.YearsInfo> yeardataList) {
        this.microCourseTypeList = dataList;
        this.microCourseYearList = yeardataList;
        // listView is set in the constructor, so this check holds on every call.
        if (listView != null) {
            typedapter = new TypeAdapter(context, microCourseTypeList);
            yeardapter = new YearAdapter(context, microCourseYearList);

            // Keeps the tab the user last chose, e.g. mFlag 1 reopens on the year list with the
            // new data.
            if (mFlag == 0) {
                selectTypeStatus();
            } else {
                selectYearStatus();
            }
        }
    }

    /**
     * Clears the tick on every type item; nothing here calls notifyDataSetChanged, so visible rows
     * keep their old state until the list refreshes.
     */
    public void clearSubjectChecked() {
        for (int i = 0; i < microCourseTypeList.size(); i++) {
            microCourseTypeList.get(i).setIscheck(false);
        }
    }

    /**
     * Same as clearSubjectChecked, for the year list.
     */
    public void clearYearChecked() {
        for (int i = 0; i < microCourseYearList.size(); i++) {
            microCourseYearList.get(i).setIscheck(false);
        }
    }

    /**类选择*/
    public class TypeAdapter extends BaseAdapter {
        /**
         * Kept from the constructor to inflate row views.
         */
        Context context;
        List<CoureseNetSelectBean.TypeIdInfo> microCourseList;

        public TypeAdapter(Context context, List<CoureseNetSelectBean.TypeIdInfo> microCourseList) {
            this.context = context;
            this.microCourseList = microCourseList;
        }

        @Override
        public int getCount() {
            return microCourseList.size();
        }

        @Override
        public CoureseNetSelectBean.TypeIdInfo getItem(int position) {
            return microCourseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids follow the list order, not the data.
            return position;
        }

        /**
         * Reuses the recycled row and its ViewHolder when one is given, inflating item_micro_pop
         * only for new rows.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_micro_pop, parent, false);
                vh.textView = (TextView) convertView.findViewById(R.id.tv_name);
                vh.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Text and tick are set on every call because a recycled row still shows the item it
            // displayed before.
            CoureseNetSelectBean.TypeIdInfo dataItem = microCourseList.get(position);
            vh.textView.setText(dataItem.getValue());

            // INVISIBLE rather than GONE keeps the row layout the same width whether or not the
            // item is ticked.
            if (dataItem.isIscheck()) {
                vh.iv_selected.setVisibility(View.VISIBLE);
            } else {
                vh.iv_selected.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**设置数据并刷新列表*/
        public void setData(List<CoureseNetSelectBean.TypeIdInfo> microCourseList) {
            // Only the adapter's own reference changes; the popup's list fields keep the lists
            // from setmDataList, which the clear methods iterate.
            this.microCourseList = microCourseList;
            notifyDataSetChanged();
        }

        class ViewHolder {
            private TextView textView;
            private ImageView iv_selected;
        }
    }

    /**
     * Same row logic as TypeAdapter, over the YearsInfo list.
     */
    public class YearAdapter extends BaseAdapter {
        Context context;
        List<CoureseNetSelectBean.YearsInfo> microCourseList;

        public YearAdapter(Context context, List<CoureseNetSelectBean.YearsInfo> microCourseList) {
            this.context = context;
            this.microCourseList = microCourseList;
        }

        @Override
        public int getCount() {
            return microCourseList.size();
        }

        @Override
        public CoureseNetSelectBean.YearsInfo getItem(int position) {
            return microCourseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Builds or reuses a row the same way as TypeAdapter.getView.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_micro_pop, parent, false);
                vh.textView = (TextView) convertView.findViewById(R.id.tv_name);
                vh.iv_selected = (ImageView) convertView.findViewById(R.id.iv_selected);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Every call rebinds text and tick, as the row may be a recycled one.
            CoureseNetSelectBean.YearsInfo dataItem = microCourseList.get(position);
            vh.textView.setText(dataItem.getValue());

            if (dataItem.isIscheck()) {
                vh.iv_selected.setVisibility(View.VISIBLE);
            } else {
                vh.iv_selected.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        /**设置数据并刷新列表*/
        public void setData(List<CoureseNetSelectBean.YearsInfo> microCourseList) {
            // Like TypeAdapter.setData, this replaces only the adapter's list reference and
            // redraws.
            this.microCourseList = microCourseList;
            notifyDataSetChanged();
        }

        class ViewHolder {
            private TextView textView;
            private ImageView iv_selected;
        }
    }

}
