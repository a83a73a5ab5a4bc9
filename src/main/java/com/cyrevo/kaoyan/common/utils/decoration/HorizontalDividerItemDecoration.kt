/*
 * getItemOffsets reserves size pixels above or below a row, and onDraw paints a rectangle of the
 * paint colour into that gap. Both ask the same above and below rules, so the reserved space and
 * the drawing stay in step. Settings come only from the nested Builder, which the decoration keeps
 * as b.
 */
package com.cyrevo.kaoyan.common.utils.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal divider of a colour and height below each item of a vertical list; optionally above the first
 * and below the last one. The first `header` and last `footer` items get none.
 */
class HorizontalDividerItemDecoration private constructor(private val b: Companion.Builder) : RecyclerView.ItemDecoration() {
    /**
     * The colour is copied once here, so later changes to the builder's color do not reach the
     * paint, while the other settings are read from b on each layout and draw pass.
     */
    private val paint = Paint().apply { color = b.color }

    /**
     * Rows from header to last get a divider below, and the last counted row gets one only with
     * showLast. With 10 items, header 1 and footer 2, last is 7: rows 1 to 6 always get one, row 7
     * only with showLast, and rows 0, 8 and 9 never.
     */
    private fun below(position: Int, count: Int): Boolean {
        val last = count - 1 - b.footer
        return position in b.header..last && (position < last || b.showLast)
    }

    /**
     * A top divider goes only on the first row after the headers.
     */
    private fun above(position: Int) = b.showFirst && position == b.header

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position gets no offset, and onDraw skips it the same way.
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        outRect.set(0, if (above(position)) b.size else 0, 0, if (below(position, count)) b.size else 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // A fully transparent colour skips drawing, but the offsets are still reserved.
        if (paint.alpha == 0) return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            // translationY is added so the dividers move with rows that are being translated.
            val top = child.top + child.translationY
            val bottom = child.bottom + child.translationY
            if (above(position)) c.drawRect(child.left.toFloat(), top - b.size, child.right.toFloat(), top, paint)
            if (below(position, count)) c.drawRect(child.left.toFloat(), bottom, child.right.toFloat(), bottom + b.size, paint)
        }
    }

    companion object {
        class Builder(private val context: Context) {
            internal var color = 0
            internal var size = 1
            internal var showFirst = false
            internal var showLast = false
            internal var header = 0
            internal var footer = 0

            fun color(color: Int) = apply { this.color = color }
            fun colorRes(@ColorRes id: Int) = apply { color = ContextCompat.getColor(context, id) }
            fun size(size: Int) = apply { this.size = size }
            fun showFirstDivider() = apply { showFirst = true }
            fun showLastDivider() = apply { showLast = true }
            fun hasHeaderOrFooter(header: Int, footer: Int) = apply { this.header = header; this.footer = footer }
            fun build() = HorizontalDividerItemDecoration(this)
        }
    }
}
