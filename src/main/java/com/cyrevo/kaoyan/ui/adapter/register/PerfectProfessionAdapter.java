/*
 * Draws each row of an expandable major tree, using the node, inflater and context the tree base
 * class provides; this class only styles the row. A node's icon is shown when it has an icon
 * resource and hidden otherwise, and the divider stays hidden in both cases. Nodes with children
 * get the dim24 label indent and one grey background. Leaf nodes get the dim54 indent and a
 * different grey, so the two levels look distinct.
 */
package com.cyrevo.kaoyan.ui.adapter.register;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.kaoyan.widgets.treeview.NodeMajor;
import com.cyrevo.kaoyan.widgets.treeview.TreeListViewMajorAdapter;

import java.util.List;

public class PerfectProfessionAdapter<T> extends TreeListViewMajorAdapter<T> {
    public PerfectProfessionAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel, boolean flag) throws IllegalArgumentException, IllegalAccessException {
        // The data and default expand level go straight to the tree base class.
        super(mTree, context, datas, defaultExpandLevel);
    }

    @Override
    public View getConvertView(NodeMajor node, int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_perfectdata_profession, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.id_treenode_label = (TextView) convertView
                    .findViewById(R.id.id_treenode_label);
            viewHolder.id_treenode_icon = (ImageView) convertView.findViewById(R.id.id_treenode_icon);
            viewHolder.item_profession_layout = (RelativeLayout) convertView.findViewById(R.id.item_profession_layout);
            viewHolder.view_divider = convertView.findViewById(R.id.view_divider);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // An icon value of -1 means no icon. INVISIBLE rather than GONE keeps the icon's space in
        // the layout.
        if (node.getIcon() == -1) {
            viewHolder.id_treenode_icon.setVisibility(View.INVISIBLE);
            viewHolder.view_divider.setVisibility(View.GONE);
        } else {
            viewHolder.id_treenode_icon.setVisibility(View.VISIBLE);
            viewHolder.id_treenode_icon.setImageResource(node.getIcon());
            viewHolder.view_divider.setVisibility(View.GONE);
        }

        // The label's current layout params are edited in place, and the margin is reset to dim24
        // first. A recycled row may still carry the leaf margin from an earlier bind.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.id_treenode_label.getLayoutParams();
        layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dim24);
        // A node with a non-empty child list gets the parent style. A null or empty list falls
        // through to the leaf style with the dim54 indent.
        if (node.getChildren() != null && node.getChildren().size() > 0) {
            viewHolder.item_profession_layout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_f6f6fa));
        } else {
            layoutParams.leftMargin = (int) mContext.getResources().getDimension(R.dimen.dim54);
            viewHolder.item_profession_layout.setBackgroundColor(mContext.getResources().getColor(R.color.grey_ececf3));
        }
        // Setting the params back makes the label lay out again with the new margin.
        viewHolder.id_treenode_label.setLayoutParams(layoutParams);
        viewHolder.id_treenode_label.setText(node.getName());

        return convertView;
    }

    private final class ViewHolder {
        TextView id_treenode_label;
        ImageView id_treenode_icon;
        RelativeLayout item_profession_layout;
        View view_divider;
    }

}
