/*
 * Coil target that reports only a successfully loaded drawable's intrinsic width and height to the
 * listener; start and error events are ignored.
 */
package com.cyrevo.kaoyan.feature.player.view

import android.graphics.drawable.Drawable
import coil.target.Target

internal class LogoSizeTarget(private val sizeListener: (Int, Int) -> Unit) : Target {

    override fun onError(error: Drawable?) {
    }

    override fun onStart(placeholder: Drawable?) {
    }

    override fun onSuccess(result: Drawable) {
        sizeListener(result.intrinsicWidth, result.intrinsicHeight)
    }
}
