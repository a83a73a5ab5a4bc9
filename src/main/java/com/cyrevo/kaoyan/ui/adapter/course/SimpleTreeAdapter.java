/*
 * Renders each visible node of a collapsible course tree as one row, building on
 * TreeListViewAdapter, which supplies the node, position and mInflater. getConvertView reuses rows
 * through a ViewHolder tag, indents each row by its node level, and styles branches by level while
 * leaves get grey text, no divider and a teacher line. A leaf with a positive trial lesson id also
 * shows a trial button when the course is not purchased, and tapping it asks the hosting
 * CourseDetailWangXiaoAc to load that lesson. A node's icon id of -1 hides its icon.
 */
package com.cyrevo.kaoyan.ui.adapter.course;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.widgets.treeview.Node;
import com.cyrevo.kaoyan.widgets.treeview.TreeListViewAdapter;
import com.cyrevo.module.course.activity.detail.CourseDetailWangXiaoAc;

import java.util.List;

public class SimpleTreeAdapter<T> extends TreeListViewAdapter<T> {

    private Context mContext;
    /**
     * Fixed at construction; when true no row shows the trial button.
     */
    private boolean mIsPurchased;

    /**
     * The checked exceptions come from the superclass constructor, which receives the tree view,
     * data list and default expand level.
     */
    public SimpleTreeAdapter(ListView mTree, Context context, List<T> datas,
                             int defaultExpandLevel, boolean _mIsPurchased) throws IllegalArgumentException,
            IllegalAccessException {
        super(mTree, context, datas, defaultExpandLevel);
        mContext = context;
        mIsPurchased = _mIsPurchased;
    }

    @Override
    public View getConvertView(Node node, int position, View convertView,
                               ViewGroup parent) {

        // Read up front and made final so the trial click listener below can capture it.
        final int trylessonid = node.getTrylessonId();

        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_tree_list, parent,
                    false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView
                    .findViewById(R.id.id_treenode_icon);
            viewHolder.label = (TextView) convertView
                    .findViewById(R.id.id_treenode_label);
            viewHolder.tryid = (TextView) convertView
                    .findViewById(R.id.id_try);
            viewHolder.teacherName = convertView.findViewById(R.id.tv_teacher_name);
            viewHolder.item_tree_list_line = convertView.findViewById(R.id.item_tree_list_line);
            viewHolder.ll_item_tree_list_top = convertView.findViewById(R.id.ll_item_tree_list_top);

            // Hidden when the row is first built; the bind step below sets the real visibility for
            // every row anyway.
            viewHolder.tryid.setVisibility(View.INVISIBLE);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // -1 means the node has no icon; INVISIBLE rather than GONE keeps its space, so labels
        // line up across rows.
        if (node.getIcon() == -1) {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.VISIBLE);
            viewHolder.icon.setImageResource(node.getIcon());
        }


        // The trial button needs all three: a leaf, a trial lesson id above 0, and an unpurchased
        // course. A leaf with id 12 shows it before purchase and hides it after; a leaf with id 0
        // never shows it.
        if (node.isLeaf() && trylessonid > 0 && !mIsPurchased) {
            viewHolder.tryid.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tryid.setVisibility(View.INVISIBLE);
        }

        int paddingLeft = 0;
        int paddingTop = 0;
        int paddingRight = 0;
        int paddingBottom = 0;
        int convertText2Size = mContext.getResources().getDimensionPixelSize(R.dimen.dim16);
        // Indentation grows linearly with depth: level 0 gets none, level 2 gets twice the dim16
        // pixel size.
        paddingLeft = node.getLevel() * convertText2Size;
        paddingTop = mContext.getResources().getDimensionPixelSize(R.dimen.dim10);
        paddingRight = 0;
        paddingBottom = mContext.getResources().getDimensionPixelSize(R.dimen.dim10);

        viewHolder.ll_item_tree_list_top.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        if (node.isLeaf()) {
            viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
            viewHolder.item_tree_list_line.setVisibility(View.GONE);
        } else {
            viewHolder.item_tree_list_line.setVisibility(View.VISIBLE);
            if (node.getLevel() == 0) {
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.black_333333));
                // setTextSize with a plain number uses sp units, so branch labels shrink one step
                // per level from 15 to 13.
                viewHolder.label.setTextSize(15);
            } else if (1 == node.getLevel()) {
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.grey_666666));
                viewHolder.label.setTextSize(14);
            } else if (2 == node.getLevel()) {
                viewHolder.label.setTextColor(mContext.getResources().getColor(R.color.grey_999999));
                viewHolder.label.setTextSize(13);
            }
        }


        // Reassigned on every bind so a recycled row starts the lesson of its current node; ids of
        // 0 or less are ignored. The host context must be a CourseDetailWangXiaoAc, or the cast
        // throws.
        viewHolder.tryid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (trylessonid > 0) {
                    ((CourseDetailWangXiaoAc) mContext).GetTyrLesson(trylessonid);
                }
            }
        });
        viewHolder.label.setText(node.getName());
        viewHolder.tryid.setText("试听");


        if (node.isLeaf()) {
            viewHolder.teacherName.setVisibility(View.VISIBLE);

            // With several comma-separated teachers only the first is shown, so "A,B" becomes
            // "A..."; a null or empty value falls back to a fixed default name.
            if (node.getTeachers() != null && !node.getTeachers().isEmpty()) {
                String teachers = node.getTeachers();
                if (teachers.contains(",")) {
                    int i = node.getTeachers().indexOf(",");
                    String str = node.getTeachers().substring(0, i);
                    viewHolder.teacherName.setText(str + "...");
                } else {
                    viewHolder.teacherName.setText(teachers);
                }

            } else {
                viewHolder.teacherName.setText("文都名师");
            }

        } else {
            viewHolder.teacherName.setVisibility(View.GONE);

        }


        return convertView;
    }

    private final class ViewHolder {
        ImageView icon;
        TextView label;

        TextView tryid;

        TextView teacherName;
        View item_tree_list_line;
        LinearLayout ll_item_tree_list_top;
    }
}
