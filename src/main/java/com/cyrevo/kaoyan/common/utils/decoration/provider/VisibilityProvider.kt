/*
 * Callback telling, for one position in a RecyclerView, whether its divider should be hidden.
 */
package com.cyrevo.kaoyan.common.utils.decoration.provider

import androidx.recyclerview.widget.RecyclerView

interface VisibilityProvider {
    fun shouldHideDivider(position: Int, parent: RecyclerView): Boolean
}
