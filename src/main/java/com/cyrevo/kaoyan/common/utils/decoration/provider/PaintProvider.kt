/*
 * Callback giving the divider Paint for one position in a RecyclerView.
 */
package com.cyrevo.kaoyan.common.utils.decoration.provider

import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView

interface PaintProvider {
    fun dividerPaint(position: Int, parent: RecyclerView): Paint
}
