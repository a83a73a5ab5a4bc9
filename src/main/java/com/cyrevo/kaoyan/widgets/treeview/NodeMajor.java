/*
 * Same tree shape as Node, but the payload is an id, a parent id pId and a name instead of teacher
 * and lesson fields; TreeListViewMajorAdapter keeps its rows as these. Level, root and leaf status
 * come from the parent and children links.
 */
package com.cyrevo.kaoyan.widgets.treeview;

import java.util.ArrayList;
import java.util.List;

public class NodeMajor {

    private int id;
    /**
     * Stored only; nothing in this class uses pId to link nodes, since links are made through
     * setParent and getChildren.
     */
    private int pId;
    private String name;
    private int icon = -1;
    private boolean isExpand;
    private NodeMajor parent;
    private List<NodeMajor> children = new ArrayList<>();

    public NodeMajor(int id, int pId, String name) {
        this.id = id;
        this.pId = pId;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // Collapsing also collapses every descendant, so a later reopen shows only the direct
        // children.
        if (!isExpand) {
            for (NodeMajor child : children) {
                child.setExpand(false);
            }
        }
    }

    public NodeMajor getParent() {
        return parent;
    }

    public void setParent(NodeMajor parent) {
        this.parent = parent;
    }

    public List<NodeMajor> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isParentExpand() {
        return parent != null && parent.isExpand();
    }

    public boolean isLeaf() {
        return children.size() == 0;
    }

    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
