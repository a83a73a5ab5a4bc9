/*
 * Lists course materials, each row being a CourseDetailMaterialsItemView built in code. Because
 * onCreateDefViewHolder is overridden, the layout id 0 passed to the base class is never inflated.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsMaterialsEntity
import com.cyrevo.kaoyan.course.ui.detail.view.CourseDetailMaterialsItemView

class CourseMaterialAdapter :
    BaseQuickAdapter<CourseDetailsMaterialsEntity, BaseViewHolder>(0)  {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(CourseDetailMaterialsItemView(context))
    }

    /**
     * Only the material's name is passed on, and a holder of another view type is skipped.
     */
    override fun convert(holder: BaseViewHolder, item: CourseDetailsMaterialsEntity) {
        (holder.itemView as? CourseDetailMaterialsItemView)?.setMaterialInfo(item.name)
    }
}
