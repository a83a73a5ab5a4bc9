/*
 * Holds description strings, but each row is a bare View created in code, and convert leaves it
 * unchanged, so no item text reaches the screen.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class CourseDescAdapter:
    BaseQuickAdapter<String, BaseViewHolder>(0) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(View(context))
    }

    override fun convert(holder: BaseViewHolder, item: String) {

    }
}
