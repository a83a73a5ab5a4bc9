/*
 * Renders first-level course tree rows and opens or closes them on click. A tap either expands the
 * node or collapses it with all its descendants, through the owning BaseNodeAdapter. The adapter
 * then rebinds the row with EXPAND_COLLAPSE_PAYLOAD. The payload overload of convert catches that
 * payload and animates the arrow. A full bind instead sets the arrow to its final angle at once.
 */
package com.cyrevo.module.course.activity.list.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.ViewCompat
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cyrevo.module.course.activity.list.entity.CourseFirstEntity
import com.galverel.R

class CourseTreeFirstProvider : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CourseFirstEntity) {
            helper.setText(R.id.tv_name, item.name)
            setArrowSpin(helper, item, false)
        }
    }

    /**
     * Only EXPAND_COLLAPSE_PAYLOAD triggers the animated arrow, so partial rebinds with any other
     * payload leave the row as it is.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == CourseTreeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                if (item is CourseFirstEntity) {
                    setArrowSpin(helper, item, true)
                }
            }
        }
    }

    /**
     * Points the arrow at 180 degrees when expanded and at 0 when collapsed; with isAnimate it
     * turns there over 200 ms with deceleration instead of jumping.
     */
    private fun setArrowSpin(
        helper: BaseViewHolder,
        data: CourseFirstEntity,
        isAnimate: Boolean
    ) {

        val imageView = helper.getView<AppCompatImageView>(com.cyrevo.kaoyan.R.id.iv_arrow)
        if (data.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(180f)
                    .start()
            } else {
                imageView.rotation = 180f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView)
                    .setDuration(200)
                    .setInterpolator(DecelerateInterpolator())
                    .rotation(0f)
                    .start()
            } else {
                imageView.rotation = 0f
            }
        }
    }

    /**
     * isExpanded is read before the adapter toggles it. An open node collapses together with all
     * its descendants and a closed one expands, both with list animation, and the row is then
     * notified with the payload that spins its arrow.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is CourseFirstEntity) {
            if (data.isExpanded) {
                (getAdapter() as BaseNodeAdapter?)?.collapseAndChild(
                    position,
                    true,
                    true,
                    CourseTreeAdapter.EXPAND_COLLAPSE_PAYLOAD
                )
            } else {
                (getAdapter() as BaseNodeAdapter?)?.expand(
                    position,
                    true,
                    true,
                    CourseTreeAdapter.EXPAND_COLLAPSE_PAYLOAD
                )
            }
        }
    }

    /**
     * Must match the value CourseTreeAdapter.getItemType returns for CourseFirstEntity.
     */
    override val itemViewType: Int
        get() = 1

    override val layoutId: Int
        get() = com.cyrevo.kaoyan.R.layout.item_course_tree_a
}
