/*
 * Says whether a lesson row's status text or its download button was tapped.
 */
package com.cyrevo.module.course.activity.list.adapter

enum class CourseTreeType {
    PLAY, DOWNLOAD
}
