/*
 * Declares how other code opens the school screens. toBrowserView takes an optional url and title,
 * while the favorites, comparison and detail screens take all their arguments in a single Bundle.
 */
package com.cyrevo.kaoyan.component

import android.content.Context
import android.os.Bundle
import com.xiaojinzi.component.impl.Callback

/**
 * Every callback here is a plain Callback that defaults to null, so no school screen declares an
 * Intent result.
 */
interface SchoolsRouter {

    /**
     * 跳转到考研院校列表页面
     */
    fun toBrowserView(context: Context, url: String? = null, title:String? = null, callback: Callback? = null)

    /**
     * 跳转到考研院校收藏列表页面
     */
    fun toSchoolBrowser(context: Context, bundle: Bundle, callback: Callback? = null)

    /**
     * 跳转到考研院校PK列表页面
     */
    fun toSchoolContrast(context: Context, bundle: Bundle, callback: Callback? = null)

    /**
     * 跳转到考研院校详情页面
     */
    fun toSchoolDetail(context: Context, bundle: Bundle, callback: Callback? = null)
}
