/*
 * Holds one course module parsed from JSON with capitalized keys, and also serves as an expandable
 * tree node whose child nodes come from the nested Children list. Moshi generates its JSON
 * adapter.
 */
package com.cyrevo.kaoyan.course.data.local.course

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CourseDetailsModuleEntity(
    @Json(name = "Id") val id: String,
    @Json(name = "PackageId") val packageId: String,
    @Json(name = "ParentId") val parentId: String,
    @Json(name = "Name") val name: String,
    @Json(name = "LessonCount") val lessonCount: String,
    @Json(name = "TryLessonId") val auditionLessonId: String,
    @Json(name = "IsLeaf") val isLeaf: Boolean,
    @Json(name = "Teachers") val teachers: String,
    @Json(name = "Children") val children: List<CourseDetailsModuleEntity>?
) : BaseExpandNode() {
    /**
     * Every module starts collapsed, so its children stay hidden until it is expanded.
     */
    init {
        isExpanded = false
    }

    // Only a mutable children list is exposed as child nodes; otherwise null.
    override val childNode: MutableList<BaseNode>?
        get() = children as? MutableList<BaseNode>
}
