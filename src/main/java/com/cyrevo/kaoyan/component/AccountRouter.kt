/*
 * Declares navigation calls for the login, profile, settings, phone binding, major and school
 * choice, guide and student card screens; every method takes a Context, all but toSearchSchool
 * accept a callback defaulting to null, and the major and school choosers answer through a
 * BiCallback carrying an Intent.
 */
package com.cyrevo.kaoyan.component

import android.content.Context
import android.content.Intent
import com.xiaojinzi.component.impl.BiCallback
import com.xiaojinzi.component.impl.Callback

interface AccountRouter {

    /**
     * Default arguments declared here apply at call sites; overriding implementations cannot
     * restate them.
     */
    fun toLoginView(context: Context, callback: Callback? = null)

    // ----------- 个人中心 -----------

    /* 【个人中心-Online】编辑 */
    fun toOnlineEdit(context: Context, callback: Callback? = null)

    /* 【个人中心-Offline】编辑 */
    fun toOfflineEdit(context: Context, callback: Callback? = null)

    /**
     * Shows the profile page in its online form; toProfilePageOfflineView below is the offline
     * counterpart, matching the online and offline edit pair above.
     */
    fun toProfilePageOnlineView(context: Context, callback: Callback? = null)

    fun toProfilePageOfflineView(context: Context, callback: Callback? = null)

    // ----------- 设置 -----------

    /* 退出登录 */
    fun toLogoutView(context: Context, callback: Callback? = null)

    /* 退出登录原因 */
    fun toLogoutReasonView(context: Context, callback: Callback? = null)

    /* 设置 */
    fun toSettingsView(context: Context, callback: Callback? = null)

    /* 安全中心 */
    fun toSecurityView(context: Context, callback: Callback? = null)

    /* 关于 */
    fun toAboutView(context: Context, callback: Callback? = null)

    /* 设置密码 */
    fun toPasswordView(context: Context, callback: Callback? = null)

    /* 绑定手机 */
    fun toBindPhoneView(
        context: Context,
        openId: String? = null,
        unionId: String? = null,
        nickname: String? = null,
        userId: Int = -1,
        userToken: String = "",
        bindType: Int,
        callback: Callback? = null
    )

    /* 选择专业 */
    fun toChooseMajor(context: Context, callback: BiCallback<Intent>? = null)

    /* 选择学校 */
    fun toChooseSchool(
        context: Context,
        majorId: String,
        majorName: String,
        redirectAction: Boolean = false,
        callback: BiCallback<Intent>? = null
    )

    /**
     * The only method here without a callback, so callers get no completion or result signal.
     */
    fun toSearchSchool(context: Context)

    /* 新手引导 */
    fun toGuideView(context: Context, callback: Callback? = null)

    fun toStudentCardView(context: Context, callback: Callback? = null)

}
