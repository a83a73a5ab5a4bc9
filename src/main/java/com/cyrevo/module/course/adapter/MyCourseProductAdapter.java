/*
 * RecyclerView adapter for catalog rows built from item_tree_outline. The row count and the bound
 * data both come from mVisibleDatas. Binding sets the row label from the data name and then
 * attaches click handlers, and a tap on the row's top area passes the bound position to
 * expandOrCollapse. A LessonManager is built from the same context when the adapter is created.
 */
package com.cyrevo.module.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.module.course.model.MyClassCatalogData;

import java.util.ArrayList;
import java.util.List;

public class MyCourseProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * Only this list is read by getItemCount, onBindViewHolder and expandOrCollapse; any change to
     * it needs a notify call before the RecyclerView shows it.
     */
    private List<MyClassCatalogData> mVisibleDatas;
    private List<MyClassCatalogData> mAllDatas;
    private LessonManager lessonManager;

    public void setDataList(List<MyClassCatalogData> dataList) {
        // Forces a full rebind of every row from mVisibleDatas.
        notifyDataSetChanged();
    }

    public MyCourseProductAdapter(Context context) {
        mContext = context;
        lessonManager = new LessonManager(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //给RecycleView定制的ViewHolder
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.item_tree_outline, parent, false);

        // The row is inflated against parent with attachToRoot false, because the RecyclerView
        // attaches the view itself; parent is still needed so the layout params resolve.
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never called while mVisibleDatas
        // is null.
        return mVisibleDatas == null ? 0 : mVisibleDatas.size();
    }

    List<MyClassCatalogData> tempVisibleDatas=new ArrayList<>();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Position indexes mVisibleDatas directly, so it must be below its size.
        final MyClassCatalogData data = mVisibleDatas.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        // Data is bound before listeners; both run on every bind because holders are recycled and
        // would otherwise keep another row's text and handlers.
        setDataLogic(viewHolder, data);
        // Each handler closure captures the position from this bind, not the holder's current
        // adapter position.
        addItemListener(viewHolder, position, data);
    }

    /**
     * Splits binding into row attributes first, then row content.
     */
    private void setDataLogic(ViewHolder viewHolder, MyClassCatalogData data) {
        setItemAttr(viewHolder, data);
        setItemData(viewHolder, data);
    }

    private void setItemAttr(ViewHolder viewHolder, MyClassCatalogData data) {
    }

    private void setItemData(ViewHolder viewHolder, MyClassCatalogData data) {
        viewHolder.label.setText(data.getName());
    }

    private void addItemListener(ViewHolder viewHolder, final int position, final MyClassCatalogData data) {
        // Tapping the top area of the row passes the bound position to expandOrCollapse.
        viewHolder.ll_item_tree_list_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler brackets its body with the enter and exit instrumentation calls, so
                // any new logic belongs between the two.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                expandOrCollapse(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewHolder.tv_intoclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        viewHolder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    public void expandOrCollapse(int position) {
        // Looks up the row at position, so a position outside mVisibleDatas throws
        // IndexOutOfBoundsException.
        MyClassCatalogData data = mVisibleDatas.get(position);
    }

    /**
     * Holds the row's child views, found once when the holder is created; any id missing from the
     * inflated layout leaves its field null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView label, tv_live_time;
        public View item_tree_list_line;
        public LinearLayout ll_item_tree_list_top;
        public LinearLayout ll_lesson_logic;
        public TextView tv_audition;

        public TextView teacherName;
        public TextView tv_intoclass;
        public TextView iv_download;

        public ViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.id_treenode_icon);
            label = (TextView) itemView.findViewById(R.id.id_treenode_label);
            tv_audition = (TextView) itemView.findViewById(R.id.tv_audtition);
            teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            tv_live_time = (TextView) itemView.findViewById(R.id.tv_live_time);
            tv_intoclass = itemView.findViewById(R.id.tv_intoclass);
            // This id comes from com.galverel.R, not the app's R. The inflated layout must contain
            // it, otherwise the field is null.
            iv_download = itemView.findViewById(com.galverel.R.id.iv_download);
            item_tree_list_line = (View) itemView.findViewById(R.id.item_tree_list_line);
            ll_item_tree_list_top = (LinearLayout) itemView.findViewById(R.id.ll_item_tree_list_top);
            ll_lesson_logic = (LinearLayout) itemView.findViewById(R.id.ll_lesson_logic);

        }
    }

    private OnItemPlayerClickListener onItemPlayerClickListener;

    public void setOnItemPlayerClickListener(OnItemPlayerClickListener onItemPlayerClickListener) {
        this.onItemPlayerClickListener = onItemPlayerClickListener;
    }

    /**
     * Callback contract for play and download actions, each receiving the row data and its
     * position; an instance is stored by setOnItemPlayerClickListener.
     */
    public interface OnItemPlayerClickListener {
        void onItemPlayerClick(MyClassCatalogData data, int position);

        void onItemDownloadClick(MyClassCatalogData data, int position);
    }
}
