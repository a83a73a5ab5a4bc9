/*
 * Same expandable-list adapter as TreeListViewAdapter but for NodeMajor, with building and
 * filtering handed to TreeHelperMajor. getSortedNodes fills mAllNodes once, and filterVisibleNode
 * rebuilds mNodes at start-up and after every toggle. A row click toggles the node, refreshes the
 * list, notifies the ListView and then calls the optional listener.
 */
package com.cyrevo.kaoyan.widgets.treeview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.List;

public abstract class TreeListViewMajorAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<NodeMajor> mAllNodes;
    protected List<NodeMajor> mNodes;
    private OnTreeNodeClickListener onTreeNodeClickListener;

    public interface OnTreeNodeClickListener {
        void onClick(NodeMajor node, int position);
    }

    public TreeListViewMajorAdapter(ListView mTree, Context context, List<T> datas, int defaultExpandLevel)
            throws IllegalArgumentException, IllegalAccessException {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mAllNodes = TreeHelperMajor.getSortedNodes(datas, defaultExpandLevel);
        // Must be set before the ListView first asks getCount, which reads mNodes.
        mNodes = TreeHelperMajor.filterVisibleNode(mAllNodes);
        mTree.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener reads mNodes after expandOrCollapse has replaced it, so it gets
                // whatever row now sits at that position.
                expandOrCollapse(position);
                if (onTreeNodeClickListener != null) {
                    onTreeNodeClickListener.onClick(mNodes.get(position), position);
                }
            }
        });
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener onTreeNodeClickListener) {
        this.onTreeNodeClickListener = onTreeNodeClickListener;
    }

    public void expandOrCollapse(int position) {
        NodeMajor n = mNodes.get(position);
        // Leaves are skipped with no refresh; the listener still fires.
        if (n != null && !n.isLeaf()) {
            n.setExpand(!n.isExpand());
            mNodes = TreeHelperMajor.filterVisibleNode(mAllNodes);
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
        // Ids are positions, so they are not stable across expanding and collapsing.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getConvertView(mNodes.get(position), position, convertView, parent);
    }

    public abstract View getConvertView(NodeMajor node, int position, View convertView, ViewGroup parent);
}
