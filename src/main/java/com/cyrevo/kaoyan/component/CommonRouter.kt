/*
 * Declares navigation to the main screen, a browser with optional url and title, and a titled
 * tools page.
 */
package com.cyrevo.kaoyan.component

import android.content.Context
import com.xiaojinzi.component.impl.Callback

interface CommonRouter {

    fun toMainView(context: Context, callback: Callback? = null)

    fun toBrowserView(context: Context, url: String? = null, title: String? = null, callback: Callback? = null)

    fun toToolsView(context: Context, title: String, callback: Callback? = null)


}
