/*
 * Shows the course catalogue as a two-level tree. The parent provider handles type 1 and the child
 * provider handles type 2, and getItemType routes each module to one of them by its parentId.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter.catalogue

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsModuleEntity

/**
 * 课程目录
 */
class CourseCatalogueAdapter : BaseNodeAdapter() {

    companion object {
        /**
         * Sent with expand and collapse calls and matched in CatalogueParentProvider to animate
         * only the arrow.
         */
        const val EXPAND_COLLAPSE_PAYLOAD = 2333
    }

    /**
     * Kept as a field so the click callback can be handed to it after construction.
     */
    private val mCatalogueChildProvider = CatalogueChildProvider()

    init {
        addNodeProvider(CatalogueParentProvider())
        addNodeProvider(mCatalogueChildProvider)
    }

    /**
     * Forwards the callback to the child provider, the only provider that calls it.
     */
    fun setCourseCatalogueCallback(callback: (String?, String?, String?) -> Unit) {
        mCatalogueChildProvider.setCourseCatalogueCallback(callback)
    }

    /**
     * A parentId of "0" gives type 1 and any other value gives 2. A node that is not a module
     * gives -1, which neither provider registered here handles.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val any = data[position]
        return if (any is CourseDetailsModuleEntity) {
            if (any.parentId == "0") 1 else 2
        } else -1
    }
}
