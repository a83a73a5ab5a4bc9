/*
 * Renders a tree-shaped course catalogue in a ListView on top of TreeListViewAdapter, which hands
 * getConvertView one Node per row. Each row shows the node's label, a root-level dot and an arrow.
 * When the node is expanded, initLessonView rebuilds the nested lesson rows from scratch on every
 * bind. Each lesson row reads its download state from LessonManager and forwards enter-class and
 * download taps to the one OnTryLessonItemClickListener. The isCourse flag fixed at construction
 * hides both buttons on every lesson row.
 */
package com.cyrevo.kaoyan.ui.adapter.live;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.cyrevo.commonlibrary.view.CheckedRelativeLayout;
import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.manager.LessonManager;
import com.cyrevo.kaoyan.utils.FastClick;
import com.cyrevo.kaoyan.utils.Util;
import com.cyrevo.kaoyan.widgets.live.ModulesBean;
import com.cyrevo.kaoyan.widgets.live.treeview.Node;
import com.cyrevo.kaoyan.widgets.live.treeview.TreeListViewAdapter;
import com.cyrevo.network_mvp.childmvp.model.Lesson;

import java.util.Calendar;
import java.util.List;

/**
 * 目录
 */

public class CataloguelAdapter<T> extends TreeListViewAdapter<T> {

    private Context mContext;
    /**
     * When true, lesson rows hide the enter-class and download buttons; when false, the download
     * button is made visible for lessons with status 5.
     */
    private boolean isCourseCatalog;
    /**
     * Queried once per lesson row, by lesson id, each time the lesson rows are rebuilt.
     */
    private LessonManager lessonManager;
    //上次点击时间
    private long lastClickTime = 0;
    //最小每次点击时间
    public static final int MIN_CLICK_DELAY_TIME = 5000;
    /**
     * One receiver for taps from every lesson row; while it is null, taps do nothing.
     */
    public OnTryLessonItemClickListener mOnTryLessonItemClickListener;

    public CataloguelAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean isCourse) throws IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        mContext = context;
        isCourseCatalog = isCourse;
        lessonManager = new LessonManager(context);
    }

    @Override
    public View getConvertView(final Node node, int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycled rows reuse the ViewHolder kept in the tag, so every state below is set on both
        // branches; otherwise a previous node's state would show through.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_catalog_group, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView.findViewById(R.id.id_treenode_label);
            viewHolder.lessonLayout = (LinearLayout) convertView.findViewById(R.id.lesson_layout);
            viewHolder.item_layout = (CheckedRelativeLayout) convertView.findViewById(R.id.item_layout);
            viewHolder.iv_green_point = (ImageView) convertView.findViewById(R.id.iv_green_point);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // -1 marks a node without an icon; INVISIBLE keeps the icon's space, unlike GONE.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }

        //最根层有绿色小圆点
        if (node.getLevel() > 0) {
            viewHolder.iv_green_point.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.iv_green_point.setVisibility(View.VISIBLE);
        }

        viewHolder.label.setText(node.getName());
        //若该节点展开
        if (node.isExpand()) {
            //若该节点是叶子节点并且包含课程，动态展示其下的所有课程
            if (node.isLeaf() && node.getLessonInfoList() != null && node.getLessonInfoList().size() > 0) {
                initLessonView(viewHolder.lessonLayout, node);
                viewHolder.lessonLayout.setVisibility(View.VISIBLE);
            } else {
                // An expanded node without lessons still clears the container, because a recycled
                // row may hold another node's lesson views.
                viewHolder.lessonLayout.removeAllViews();
                viewHolder.lessonLayout.setVisibility(View.VISIBLE);
            }
        }
        //若该节点折叠
        else {
            // GONE only hides the lesson views; they are rebuilt when the node is next bound
            // expanded.
            viewHolder.lessonLayout.setVisibility(View.GONE);
        }
        //叶子节点包含课程时显示小箭头
        if (node.isLeaf() && node.getLessonInfoList() != null && node.getLessonInfoList().size() > 0) {
            // Forces the arrow visible even when node.getIcon() was -1 above.
            viewHolder.icon.setVisibility(View.VISIBLE);
        }

        // The image set from node.getIcon() is always replaced here: classlist_recycle while
        // lessons are shown, classlist_pulldown when collapsed. For example, a collapsed leaf with
        // two lessons shows the pulldown drawable.
        if (viewHolder.lessonLayout.getVisibility() == View.VISIBLE) {
            viewHolder.icon.setImageResource(R.drawable.classlist_recycle);
        } else {
            viewHolder.icon.setImageResource(R.drawable.classlist_pulldown);
        }
        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;
        LinearLayout lessonLayout;
        CheckedRelativeLayout item_layout;
        ImageView iv_green_point;
    }

    /**
     * 初始化节点中的课程列表
     *
     * @param lessonLayout 课程列表
     * @param node         节点
     */
    private void initLessonView(LinearLayout lessonLayout, final Node node) {
        // Clearing first stops a rebind of the same row from appending duplicates; each lesson
        // view and its listeners are re-inflated on every call.
        lessonLayout.removeAllViews();
        for (final ModulesBean.LessonInfo lessonInfo : node.getLessonInfoList()) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_catalog_child, null);
            TextView tvLessonName = (TextView) itemView.findViewById(R.id.tv_lesson_name);
            TextView tvTeacher = (TextView) itemView.findViewById(R.id.tv_teacher);
            TextView tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            TextView tvIntoClass = (TextView) itemView.findViewById(R.id.tv_intoclass);
            final TextView iv_download = (TextView) itemView.findViewById(R.id.iv_download);
            if (isCourseCatalog) {
                tvIntoClass.setVisibility(View.GONE);
                iv_download.setVisibility(View.GONE);
            } else {
                // Only status 5 makes the button visible; for other statuses it keeps the
                // visibility declared in the layout.
                if (lessonInfo.getStatus() == 5) {
                    iv_download.setVisibility(View.VISIBLE);
                }
            }
            tvLessonName.setText(lessonInfo.getLessonName());
            tvTeacher.setText("主讲人： " + lessonInfo.getTeacherName());
            tvTime.setText(Util.courseListTimeDisplay(lessonInfo.getStartTime(), lessonInfo.getEndTime()));
            String status = lessonInfo.getStatusStr();
            // Null or empty status text skips renaming and resizing. "进入直播" is shown as "进入教室".
            // Text longer than four characters gets the smaller txt20 size; "进入教室" has exactly
            // four characters, so it gets txt28.
            if (status != null && !status.equals("")) {
                if (status.equals("进入直播")) {
                    status = "进入教室";
                }
                if (status.length() > 4) {
                    tvIntoClass.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.txt20));
                } else {
                    tvIntoClass.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.txt28));
                }
            }
            tvIntoClass.setText(status);
            // Status 4 disables the enter button; any other status enables it.
            if (lessonInfo.getStatus() == 4) {
                tvIntoClass.setEnabled(false);
            } else {
                tvIntoClass.setEnabled(true);
            }

            Lesson downloads = lessonManager.getDownloads(lessonInfo.getId());
            // With a record, the button starts disabled and only state 0 re-enables it with the
            // download icon. States 2 and 3 both read "下载中", state 1 reads "暂停中" and state 4 shows
            // the complete icon. Any other value leaves it disabled with the layout's defaults.
            if (downloads != null) {
                iv_download.setEnabled(false);
                int mDownloadStatus = downloads.getStatus();
                switch (mDownloadStatus) {
                    case 0:
                        iv_download.setBackgroundResource(R.drawable.classlist_download);
                        iv_download.setText("");
                        iv_download.setEnabled(true);
                        break;
                    case 1:
                        iv_download.setBackgroundResource(0);
                        iv_download.setText("暂停中");
                        break;
                    case 2:
                        iv_download.setBackgroundResource(0);
                        iv_download.setText("下载中");
                        break;
                    case 4:
                        iv_download.setBackgroundResource(R.drawable.classlist_complete);
                        iv_download.setText("");
                        break;
                    case 3:
                        iv_download.setBackgroundResource(0);
                        iv_download.setText("下载中");
                        break;
                }
            } else {
                // Without a record, the button looks and behaves as in state 0.
                iv_download.setBackgroundResource(R.drawable.classlist_download);
                iv_download.setText("");
                iv_download.setEnabled(true);
            }

            tvIntoClass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    //点击跳入教室
                    if (mOnTryLessonItemClickListener != null) {
                        // The tap is dropped when FastClick reports a rapid repeat; lessonInfo is
                        // captured per row, so each button reports its own lesson.
                        if (!FastClick.isFastDoubleClickTwo()) {
                            mOnTryLessonItemClickListener.onLessonItemClick(lessonInfo);
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // lastClickTime is one field shared by all download buttons. Resetting it for every
            // row built means the first download tap after any rebind passes the five-second
            // check.
            lastClickTime = 0;
            iv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    //限制5秒内只能点击一次
                    long curClickTime = Calendar.getInstance().getTimeInMillis();
                    // Example: with lastClickTime 10000, a tap at 13000 gives 3000 and is ignored.
                    // A tap at 15000 gives exactly 5000 and is also ignored, because the test is
                    // strict; 15001 passes and becomes the new lastClickTime.
                    long tempTime = curClickTime - lastClickTime;
                    if (tempTime > MIN_CLICK_DELAY_TIME) {
                        // 大于5秒算成功
                        lastClickTime = curClickTime;
                        if (mOnTryLessonItemClickListener != null) {
                            if (!FastClick.isFastDoubleClickTwo()) {
                                // The button view is passed along so the receiver can change its
                                // text or state.
                                mOnTryLessonItemClickListener.onDownLoadItemClick(lessonInfo, iv_download);
                            }
                        }
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            lessonLayout.addView(itemView);
        }
    }

    public void setOnTryLessonItemClickListener(OnTryLessonItemClickListener listener) {
        mOnTryLessonItemClickListener = listener;
    }

    /**
     * onLessonItemClick fires from the enter-class button and onDownLoadItemClick from the
     * download button, each only after its throttle lets the tap through.
     */
    public interface OnTryLessonItemClickListener {

        void onLessonItemClick(ModulesBean.LessonInfo data);

        void onDownLoadItemClick(ModulesBean.LessonInfo data, TextView iv_download);
    }
}
