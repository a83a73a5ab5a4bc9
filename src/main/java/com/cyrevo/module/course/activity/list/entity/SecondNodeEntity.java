/*
 * Tree node that pairs a CourseFirstEntity, which supplies the title, with the child nodes given
 * at construction, so it can sit between a parent level and its children in a node-based list.
 */
package com.cyrevo.module.course.activity.list.entity;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class SecondNodeEntity extends BaseNode {
    private List<BaseNode> childNode;
    private CourseFirstEntity item;

    public SecondNodeEntity(CourseFirstEntity item, List<BaseNode> childNode) {
        this.childNode = childNode;
        this.item = item;
    }


    public String getTitle() {
        // The title comes from the wrapped item's name, so item must not be null.
        return item.getName();
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returns the list passed to the constructor as is; this is what the node adapter uses to
        // expand the node.
        return childNode;
    }
}
