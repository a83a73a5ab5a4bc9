/*
 * Draws group rows of the catalogue tree (view type 1) and toggles their expansion when tapped. A
 * full bind sets the arrow angle at once from isExpanded. Expand and collapse calls carry
 * EXPAND_COLLAPSE_PAYLOAD, which returns through the payload convert and animates the arrow
 * instead. Both paths keep one rule: 180 degrees when expanded, 0 when collapsed.
 */
package com.cyrevo.kaoyan.course.ui.detail.adapter.catalogue

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.kaoyan.course.R
import com.cyrevo.kaoyan.course.data.local.course.CourseDetailsModuleEntity

/**
 * 课程目录父节点类型
 */
class CatalogueParentProvider : BaseNodeProvider() {

    override val layoutId: Int
        get() = R.layout.course_item_catalogue_parent

    override val itemViewType: Int
        get() = 1

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        (item as? CourseDetailsModuleEntity)?.run {
            helper.setText(R.id.tv_name, name)
            // No animation here, because a recycled or fresh row must show the correct angle
            // immediately.
            setArrowSpin(helper, this, false)
        }
    }

    /**
     * Only EXPAND_COLLAPSE_PAYLOAD is acted on, and other payloads are ignored. By this point
     * isExpanded already holds the new state, so the arrow turns toward it.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            when (payload) {
                CourseCatalogueAdapter.EXPAND_COLLAPSE_PAYLOAD -> {
                    (item as? CourseDetailsModuleEntity)?.run {
                        setArrowSpin(helper, this, true)
                    }
                }
            }
        }
    }

    /**
     * 设置箭头展开、折叠动画
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: CourseDetailsModuleEntity, isAnimate: Boolean) {
        // Rotation is set on every bind, since a reused view may still hold another group's angle.
        val ivArrow = helper.getView<AppCompatImageView>(R.id.iv_arrow)
        if (data.isExpanded) {
            if (isAnimate) {
                // Animates over 200 ms with deceleration, from the current angle to the target
                // angle.
                ViewCompat.animate(ivArrow)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(180f)
                    .start()
            } else {
                ivArrow.rotation = 180f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(ivArrow)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                ivArrow.rotation = 0f
            }
        }
    }

    /**
     * isExpanded is read before the adapter flips it, so an expanded group collapses and a
     * collapsed one expands. Passing the payload makes the adapter rebind this row through the
     * payload convert.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        (data as? CourseDetailsModuleEntity)?.run {
            if (isExpanded) {
                getAdapter()?.collapse(position, animate = true, notify = true, CourseCatalogueAdapter.EXPAND_COLLAPSE_PAYLOAD)
            } else {
                getAdapter()?.expand(position, animate = true, notify = true, CourseCatalogueAdapter.EXPAND_COLLAPSE_PAYLOAD)
            }
        }
    }
}
