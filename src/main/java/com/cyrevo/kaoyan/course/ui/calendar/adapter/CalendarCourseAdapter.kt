/*
 * Picks, for each course calendar entry, which of two registered row providers draws it, based on
 * the entry's region, and holds the status codes those providers compare against.
 */
package com.cyrevo.kaoyan.course.ui.calendar.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.Region
import com.cyrevo.kaoyan.course.data.local.course.toRegion
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener

/**
 * 课表列表适配器，按地区使用不同的 provider 显示条目
 */
class CalendarCourseAdapter(listener: OnCourseClickListener) :
    BaseProviderMultiAdapter<CourseCalendarResponse>() {

    /**
     * Both providers share one click listener; each claims the type its itemViewType returns, and
     * getItemType must only return those types.
     */
    init {
        addItemProvider(CalendarCourseHuBeiProvider(listener))
        addItemProvider(CalendarCourseShanXiProvider(listener))
    }

    override fun getItemType(data: List<CourseCalendarResponse>, position: Int): Int {
        // A null region, or any region other than HuBei, falls to the ShanXi type, so every row
        // gets a registered provider.
        return when (data[position].region?.toRegion()) {
            Region.HuBei -> Region.HuBei.type
            Region.ShanXi -> Region.ShanXi.type
            else -> Region.ShanXi.type
        }
    }

    /**
     * Values repeat across groups: 1, 2 and 3 each appear at least three times, so status 3
     * matches both COURSE_SIGN_COMPLETE and COURSE_EFFECTIVE.
     */
    companion object {

        const val COURSE_NOT_START = 0
        const val COURSE_START = 1
        const val COURSE_SIGN = 2
        const val COURSE_SIGN_COMPLETE = 3
        const val COURSE_SIGN_COMPENSATE = 8
        const val COURSE_EVALUATE = 1
        const val COURSE_EVALUATE_NOT = 2
        const val COURSE_EVALUATE_COMPLETE = 3
        const val COURSE_COMPENSATE = 4
        const val COURSE_FINISH = 2
        const val COURSE_FINISH_30 = 6
        const val COURSE_EFFECTIVE = 3
        const val COURSE_SIGN_STATUS_NOT = 0
        const val COURSE_SIGN_STATUS_COMPLETE = 1
        const val COURSE_NOT_IN_SIGN_TIME = 1
    }
}
