/*
 * Expandable course tree adapter that registers three node providers and sends each node to one of
 * them by its class. Only the lesson-level provider gets the callback, so taps on a lesson reach
 * the caller as a CourseTreeType plus that lesson.
 */
package com.cyrevo.module.course.activity.list.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyrevo.module.course.activity.list.entity.CourseFirstEntity
import com.cyrevo.module.course.activity.list.entity.CourseSecondEntity
import com.cyrevo.module.course.model.MyLessonList

class CourseTreeAdapter(callback: (CourseTreeType, MyLessonList) -> Unit) : BaseNodeAdapter() {

    companion object {
        const val EXPAND_COLLAPSE_PAYLOAD = 233
        const val EXPAND_COLLAPSE_PAYLOAD_CHILD = 322
        const val EXPAND_COLLAPSE_PAYLOAD_LAST = 3223
    }

    init {
        addNodeProvider(CourseTreeFirstProvider())
        addNodeProvider(CourseTreeSecondProvider())
        addNodeProvider(CourseTreeVideoProvider(callback))
    }

    /**
     * The numbers returned here must equal the providers' itemViewType values: 1 for first level,
     * 2 for second level and 3 for lessons.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position]
        return when (node) {
            is CourseFirstEntity -> 1
            is CourseSecondEntity -> 2
            is MyLessonList -> 3
            else -> 4
        }
    }
}
