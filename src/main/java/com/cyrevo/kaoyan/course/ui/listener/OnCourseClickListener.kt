/*
 * Callback contract through which course list items ask their host to start a scan, refresh data,
 * or show a toast from a string resource.
 */
package com.cyrevo.kaoyan.course.ui.listener

import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse

interface OnCourseClickListener {
    fun startScan(item: CourseCalendarResponse)
    fun refreshData()
    fun showToast(resId: Int)
}
