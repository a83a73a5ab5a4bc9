/*
 * Gives grid items even spacing by setting each item's offsets from its column index, the span
 * count and the given sizes. Layouts other than a grid get no offsets.
 */
package com.cyrevo.kaoyan.common.utils.decoration

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 *
 * @Description: 网格间距 Decoration
 */
class GridSpacingItemDecoration(
    private val horizontalSize: Int = 0,
    private val verticalSize: Int = 0,
    private val includeEdge: Boolean = true
) : RecyclerView.ItemDecoration() {


    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        if(parent.layoutManager is GridLayoutManager) {
            val gridLayoutManager = parent.layoutManager as GridLayoutManager
            val spanCount = gridLayoutManager.spanCount // 相当于网格的宽度 列数
            val adapterPosition = parent.getChildAdapterPosition(view) // 当前view 在adapter里的位置
            // This assumes every item spans exactly one column.
            val column = adapterPosition % spanCount //列索引
            if (includeEdge) {
                // The outer edges are included, so horizontalSize is split so that every gap
                // equals horizontalSize. With spanCount 3 and size 30, left/right come out as
                // 30/10, 20/20 and 10/30, giving gaps of 30 and edges of 30. Integer division can
                // round uneven sizes.
                outRect.left = horizontalSize - column * horizontalSize / spanCount
                outRect.right = (column + 1) * horizontalSize / spanCount
                // Only the first row gets top space, and every row gets bottom space.
                if (adapterPosition < spanCount) {
                    outRect.top = verticalSize
                }
                outRect.bottom = verticalSize

            } else {
                // With the edges excluded and spanCount 3, size 30, left/right come out as 0/20,
                // 10/10 and 20/0. The inner gaps are 30 and there is no outer margin.
                outRect.left = column * horizontalSize / spanCount
                outRect.right = horizontalSize - (column + 1) * horizontalSize / spanCount
                if (adapterPosition >= spanCount) {
                    outRect.top = verticalSize
                }
            }

        }

    }
}
