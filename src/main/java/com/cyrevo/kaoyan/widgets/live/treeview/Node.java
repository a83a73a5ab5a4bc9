/*
 * Represents one entry of the expandable tree: a name, the lessons passed in, links to parent and
 * children, an expanded flag and an icon resource. Level and root status come from walking the
 * parent chain, so they stay correct only while setParent and the children lists agree.
 */
package com.cyrevo.kaoyan.widgets.live.treeview;

import com.cyrevo.kaoyan.widgets.live.ModulesBean;

import java.util.ArrayList;
import java.util.List;

public class Node {

    private String name;
    private List<ModulesBean.LessonInfo> lessonInfoList;
    /**
     * -1 means no icon.
     */
    private int icon = -1;
    private boolean isExpand;
    private Node parent;
    private List<Node> children = new ArrayList<>();

    public Node(String name, List<ModulesBean.LessonInfo> lessonInfoList) {
        this.name = name;
        this.lessonInfoList = lessonInfoList;
    }

    public String getName() {
        return name;
    }

    public List<ModulesBean.LessonInfo> getLessonInfoList() {
        return lessonInfoList;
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
        // Collapsing cascades to all descendants, so reopening a node shows its children folded.
        if (!isExpand) {
            for (Node child : children) {
                child.setExpand(false);
            }
        }
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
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
        // Counts ancestors: a root is 0 and its child is 1.
        return parent == null ? 0 : parent.getLevel() + 1;
    }
}
