/*
 * Callbacks giving each of the four divider margins separately for one position in a RecyclerView,
 * so margins can differ per item.
 */
package com.cyrevo.kaoyan.common.utils.decoration.provider

import androidx.recyclerview.widget.RecyclerView

interface MarginProvider {
    fun dividerBottomMargin(position: Int, parent: RecyclerView): Int
    fun dividerTopMargin(position: Int, parent: RecyclerView): Int
    fun dividerRightMargin(position: Int, parent: RecyclerView): Int
    fun dividerLeftMargin(position: Int, parent: RecyclerView): Int
}
