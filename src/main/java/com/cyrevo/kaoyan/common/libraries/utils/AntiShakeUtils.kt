/*
 * Rejects a click on the same view id within the interval since the previous call, and every call
 * records its own id and time. With an 800 ms interval, taps at 0, 500 and 1000 ms give valid,
 * invalid, invalid.
 */
package com.cyrevo.kaoyan.common.libraries.utils

import android.view.View

/** Drops repeated clicks on the same view within the given interval. */
object AntiShakeUtils {
    private var lastId = View.NO_ID
    private var lastTime = 0L

    @JvmStatic
    @JvmOverloads
    fun isInvalidClick(view: View?, interval: Long = 800L): Boolean {
        val now = System.currentTimeMillis()
        val id = view?.id ?: View.NO_ID
        val invalid = id == lastId && now - lastTime < interval
        lastId = id
        lastTime = now
        return invalid
    }
}
