/*
 * Callback giving the divider size for one position in a RecyclerView.
 */
package com.cyrevo.kaoyan.common.utils.decoration.provider

import androidx.recyclerview.widget.RecyclerView

interface SizeProvider {
    fun dividerSize(position: Int, parent: RecyclerView): Int
}
