/*
 * Shows course calendar entries as a list that is either collapsed to its first entry or expanded
 * to all entries. Two item providers are registered, and each entry's region picks which one binds
 * it: Hubei entries go to the Hubei provider, and every other region, including a missing one,
 * goes to the Shanxi type. The expand flag is read by both the count and view-type overrides, so
 * flipping it changes what the list shows.
 */
package com.cyrevo.kaoyan.course.ui.current.adapter

import com.blankj.utilcode.util.ThreadUtils
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.cyrevo.kaoyan.course.data.local.course.CourseCalendarResponse
import com.cyrevo.kaoyan.course.data.local.course.Region
import com.cyrevo.kaoyan.course.data.local.course.toRegion
import com.cyrevo.kaoyan.course.ui.listener.OnCourseClickListener

/**
 * 按需要加载最新的课程和所有课程
 */
class CurrentCourseAdapter(listener: OnCourseClickListener) :
    BaseProviderMultiAdapter<CourseCalendarResponse>() {

    init {
        addItemProvider(CurrentCourseHuBeiProvider(listener = listener))
        addItemProvider(CurrentCourseShanxiProvider(listener = listener))
    }

    /**
     * Setting this redraws every row on the UI thread, so it can be assigned from a background
     * thread.
     */
    var expand = false

        set(value) {
            field = value
            ThreadUtils.runOnUiThread {
                notifyDataSetChanged()
            }
        }

    override fun getItemType(data: List<CourseCalendarResponse>, position: Int): Int {
        return when (data[position].region?.toRegion()) {
            Region.HuBei -> Region.HuBei.type
            else -> Region.ShanXi.type
        }
    }

    override fun getDefItemViewType(position: Int): Int {
        if (expand) {
            return super.getDefItemViewType(position)
        } else {
            if (position == 0) {
                return super.getDefItemViewType(position)
            }

            // 收起时只展示第一项，其余位置使用固定的视图类型
            return 268436275
        }
    }

    override fun getDefItemCount(): Int {
        val itemsCount = super.getDefItemCount()
        return if (expand) {
            itemsCount
        } else {
            // When collapsed, an empty list gives 0 rows and any other list gives exactly 1; for
            // example, 5 entries show as 1 row until expand is true.
            if (data.isEmpty()) {
                data.size
            } else {
                1
            }
        }
    }
}
