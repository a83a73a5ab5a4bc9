/*
 * Lists course teachers, each row being a CourseDetailTeacherItemView built in code. Because view
 * creation is overridden, the layout id 0 is never inflated.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsTeacherEntity
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDetailTeacherItemView

class CourseTeacherAdapter : BaseQuickAdapter<CourseDetailsTeacherEntity, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(CourseDetailTeacherItemView(context))
    }

    /**
     * Avatar, name and description go to the row view in that order.
     */
    override fun convert(holder: BaseViewHolder, item: CourseDetailsTeacherEntity) {
        (holder.itemView as? CourseDetailTeacherItemView)?.setTeacherInfo(item.avatar, item.name, item.desc)
    }

}
