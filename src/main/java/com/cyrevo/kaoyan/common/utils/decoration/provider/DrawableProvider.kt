/*
 * Callback giving the Drawable used as the divider for one position in a RecyclerView.
 */
package com.cyrevo.kaoyan.common.utils.decoration.provider

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

interface DrawableProvider {
    fun drawableProvider(position: Int, parent: RecyclerView): Drawable
}
