/*
 * Binds offline course items to MineCourseView rows built in code, not from an inflated layout, so
 * the layout id given to the base adapter is 0. Each bind passes the item to its row view.
 */
package com.cyrevo.kaoyan.course.ui.mine.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.data.local.course.CourseOfflineResponse
import com.cyrevo.kaoyan.course.ui.mine.view.MineCourseView

class MineCourseAdapter :
    BaseQuickAdapter<CourseOfflineResponse, BaseViewHolder>(0) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(MineCourseView(context))
    }

    override fun convert(holder: BaseViewHolder, item: CourseOfflineResponse) {
        (holder.itemView as? MineCourseView)?.setData(item)
    }
}
