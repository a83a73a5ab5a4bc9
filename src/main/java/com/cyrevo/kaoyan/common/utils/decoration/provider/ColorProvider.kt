/*
 * Callback giving the divider color for one position in a RecyclerView.
 */
package com.cyrevo.kaoyan.common.utils.decoration.provider

import androidx.recyclerview.widget.RecyclerView

interface ColorProvider {
    fun dividerColor(position: Int, parent: RecyclerView): Int
}
