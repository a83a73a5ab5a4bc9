/*
 * Turns ModulesBean trees into a flat, expandable list. The constructor walks each tree
 * depth-first into mAllNodes. refreshVisible then copies only the rows that should show into
 * mNodes. A row click toggles that node, rebuilds mNodes and notifies the ListView, and getView
 * hands each visible node to the subclass's getConvertView. Nothing in this class changes
 * mAllNodes after the constructor; only expansion flags, icons and mNodes change.
 */
package com.cyrevo.kaoyan.widgets.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cyrevo.kaoyan.R;
import com.cyrevo.network_mvp.childmvp.model.ModulesBean;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeListViewAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /**
     * Every node in pre-order, so a parent always comes before all of its descendants.
     */
    protected List<Node> mAllNodes = new ArrayList<>();
    /**
     * Visible subset in the same order; ListView positions index into this list.
     */
    protected List<Node> mNodes = new ArrayList<>();
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(Node node, int position);
    }

    /**
     * Nodes whose level is below defaultExpandLevel start expanded: 0 shows only roots, and 1
     * opens the roots so their children show.
     */
    public TreeListViewAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        if (datas != null) {
            for (T t : datas) {
                addNode((ModulesBean) t, null, defaultExpandLevel, 0);
            }
        }
        refreshVisible();
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The toggle runs before the listener, and the listener reads mNodes after the
                // refresh. It still gets the clicked node, because toggling only shows or hides
                // that node's descendants, and those come after it in pre-order.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    private void addNode(ModulesBean bean, Node parent, int defaultExpandLevel, int level) {
        Node node = new Node(bean.getId(), bean.getName(), bean.getTeachers(), bean.getTryLessonId());
        node.setParent(parent);
        if (parent != null) {
            parent.getChildren().add(node);
        }
        // Set before any child is attached, so the collapse cascade has nothing to walk yet. With
        // defaultExpandLevel 2, levels 0 and 1 open and level 2 stays closed.
        node.setExpand(defaultExpandLevel > level);
        mAllNodes.add(node);
        if (bean.getChildren() != null) {
            for (ModulesBean child : bean.getChildren()) {
                addNode(child, node, defaultExpandLevel, level + 1);
            }
        }
    }

    private void refreshVisible() {
        mNodes = new ArrayList<>();
        for (Node n : mAllNodes) {
            // Checking only the direct parent is enough, because collapsing cascades down the
            // subtree. An open parent therefore means all of its ancestors are open too.
            if (n.isRoot() || n.isParentExpand()) {
                if (n.isLeaf()) {
                    n.setIcon(-1);
                } else {
                    // Non-leaf icons follow the current flag, so they are recomputed on every
                    // refresh.
                    n.setIcon(n.isExpand() ? R.drawable.stop_icon : R.drawable.open_icon);
                }
                mNodes.add(n);
            }
        }
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public void expandOrCollapse(int position) {
        Node n = mNodes.get(position);
        // Clicks on leaves change nothing here, although the click listener is still called.
        if (n != null && !n.isLeaf()) {
            n.setExpand(!n.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return mNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever rows above open or close.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(Node node, int position, View convertView, ViewGroup parent);
}
