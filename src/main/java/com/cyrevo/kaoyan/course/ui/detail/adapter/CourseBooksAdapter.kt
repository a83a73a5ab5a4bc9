/*
 * Lists course books, each row being a CourseDetailBooksItemView built in code. Because
 * onCreateDefViewHolder is overridden, the layout id 0 given to the base class is never inflated.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsBookEntity
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDetailBooksItemView

class CourseBooksAdapter :
    BaseQuickAdapter<CourseDetailsBookEntity, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(CourseDetailBooksItemView(context))
    }

    /**
     * The safe cast leaves any holder whose item view is another type as it is.
     */
    override fun convert(holder: BaseViewHolder, item: CourseDetailsBookEntity) {
        (holder.itemView as? CourseDetailBooksItemView)?.setBookInfo(item.name)
    }
}
