/*
 * Draws child rows of the catalogue tree (view type 2) with the module name and its teachers. On a
 * tap, it passes the module's name, packageId and id to a callback that CourseCatalogueAdapter
 * installs.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter.catalogue

import android.view.View
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsModuleEntity

/**
 * 课程目录子节点类型
 */
class CatalogueChildProvider : BaseNodeProvider() {

    /**
     * Stays null until setCourseCatalogueCallback runs, so taps before then do nothing.
     */
    private var callback: ((String?, String?, String?) -> Unit)? = null

    fun setCourseCatalogueCallback(callback: (String?, String?, String?) -> Unit) {
        this.callback = callback
    }

    override val layoutId: Int
        get() = R.layout.course_item_catalogue_child

    override val itemViewType: Int
        get() = 2

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (item as? CourseDetailsModuleEntity)?.run {
            // The teachers value is formatted into the course_details_teachers string resource.
            helper.setText(R.id.tv_name, name)
                .setText(R.id.tv_teacher, StringUtils.getString(R.string.course_details_teachers, teachers))
        }
    }

    /**
     * The base handling runs first. Nodes that are not CourseDetailsModuleEntity never reach the
     * callback.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        (data as? CourseDetailsModuleEntity)?.run {
            callback?.invoke(name, packageId, id)
        }
    }
}
