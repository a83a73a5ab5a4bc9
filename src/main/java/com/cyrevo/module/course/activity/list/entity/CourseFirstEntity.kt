/*
 * Models a top-level row of an expandable course tree for the node adapter: childNode gives the
 * adapter courseNode when it has items, otherwise the course lesson list, and each new node starts
 * collapsed.
 */
package com.cyrevo.module.course.activity.list.entity

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyrevo.module.course.model.MyLessonList

data class CourseFirstEntity(
    /**
     * 当是一级时 id为 class_id
     * 非一级时候id = lesson_id
     */
    var id: Int = 0,
    var name: String = "",
    var parentId: Int = 0,
    var lessonId: Int = 0,
    var lessonType: Int = 0,
    var lessonStatus: Int = NO_START,
    var courseStart: String? = null,
    var courseEnd: String? = null,
    var course: MutableList<MyLessonList>? = null,
    var courseNode: MutableList<CourseSecondEntity>? = null
) : BaseExpandNode() {
    /**
     * Runs after the constructor properties are set, so every instance, copies included, begins
     * collapsed.
     */
    init {
        isExpanded = false
    }

    // courseNode 为空时使用 course 作为子节点
    override val childNode: MutableList<BaseNode>?
        get() = if (courseNode.isNullOrEmpty()) course as? MutableList<BaseNode> else courseNode as? MutableList<BaseNode>

    companion object {
        const val NO_START = 0
        const val START = 1
    }
}
