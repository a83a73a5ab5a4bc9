/*
 * Renders second-level course tree rows and opens or closes them on click. Unlike the first level,
 * a tap collapses only this node and runs without list animation. It passes
 * EXPAND_COLLAPSE_PAYLOAD_CHILD so the rebind reaches this provider's payload convert and spins
 * the arrow. A full bind sets the arrow angle straight from isExpanded.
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
import com.cyrevo.module.course.activity.list.entity.CourseSecondEntity
import com.galverel.R

class CourseTreeSecondProvider : BaseNodeProvider() {

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        if (item is CourseSecondEntity) {
            helper.setText(R.id.tv_name, item.name)
            setArrowSpin(helper, item, false)
        }
    }

    /**
     * Only EXPAND_COLLAPSE_PAYLOAD_CHILD triggers the animated arrow here; the first level's
     * payload value does nothing for these rows.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == CourseTreeAdapter.EXPAND_COLLAPSE_PAYLOAD_CHILD) {
                if (item is CourseSecondEntity) {
                    setArrowSpin(helper, item, true)
                }
            }
        }
    }

    /**
     * Same rule as the first level: 180 degrees when expanded and 0 when collapsed, animated over
     * 200 ms with deceleration only when isAnimate is true.
     */
    private fun setArrowSpin(
        helper: BaseViewHolder,
        data: CourseSecondEntity,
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
     * Branches on the state before toggling. collapse is used here rather than collapseAndChild,
     * and animate = false makes the child rows appear or vanish without item animation. notify =
     * true still refreshes the list and delivers the payload to this row.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        super.onClick(helper, view, data, position)
        if (data is CourseSecondEntity) {
            if (data.isExpanded) {
                (getAdapter() as BaseNodeAdapter?)?.collapse(
                    position,
                    animate = false,
                    notify = true,
                    parentPayload = CourseTreeAdapter.EXPAND_COLLAPSE_PAYLOAD_CHILD
                )
            } else {
                (getAdapter() as BaseNodeAdapter?)?.expand(
                    position,
                    animate = false,
                    notify = true,
                    parentPayload = CourseTreeAdapter.EXPAND_COLLAPSE_PAYLOAD_CHILD
                )
            }
        }
    }

    /**
     * Has to equal the 2 that CourseTreeAdapter assigns to CourseSecondEntity.
     */
    override val itemViewType: Int
        get() = 2

    override val layoutId: Int
        get() = com.cyrevo.kaoyan.R.layout.item_course_tree_b
}
