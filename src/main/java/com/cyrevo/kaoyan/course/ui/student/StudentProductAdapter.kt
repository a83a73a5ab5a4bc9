/*
 * Binds each StudentProductListResponse to a StudentProductView built in code, which is why layout
 * id 0 is passed: nothing is inflated.
 */
package com.cyrevo.kaoyan.course.ui.student

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.data.local.card.StudentProductListResponse

class StudentProductAdapter : BaseQuickAdapter<StudentProductListResponse, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(StudentProductView(context))
    }

    /**
     * If the item view is not a StudentProductView, the cast gives null and binding is skipped.
     */
    override fun convert(holder: BaseViewHolder, item: StudentProductListResponse) {
        (holder.itemView as? StudentProductView)?.setData(item)
    }
}
