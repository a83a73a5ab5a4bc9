/*
 * Shows a short toast, always built on the application context of the one passed in.
 */
package com.cyrevo.kaoyan.common.libraries.utils

import android.content.Context
import android.widget.Toast

object Toasty {
    fun show(context: Context, message: CharSequence?) {
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
    }
}
