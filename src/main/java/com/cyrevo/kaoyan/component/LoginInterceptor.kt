/*
 * Router interceptor that lets the route go on only for a logged-in user. Otherwise it records the
 * calling activity's class on the app object, opens the login screen with isToLoginAc set, and
 * fails the route, so the requested page is not opened by this call.
 */
package com.cyrevo.kaoyan.component

import android.app.Activity
import android.content.Intent
import com.cyrevo.kaoyan.app.base.MyApp
import com.cyrevo.kaoyan.spf.UserSPF
import com.cyrevo.kaoyan.ui.activity.login.LoginActivity
import com.xiaojinzi.component.impl.interceptor.RouterInterceptor

/**
 * The router's "login" page interceptor (Business.Interceptor.LOGIN): a logged-in user goes on to the
 * page; a logged-out one is sent to LoginActivity, which returns to the calling screen, and the route fails.
 */
class LoginInterceptor : RouterInterceptor {
    override fun intercept(chain: RouterInterceptor.Chain) {
        if (UserSPF.getInstance().isLogin) return chain.proceed(chain.request())
        val context = chain.request().rawContext
        if (context is Activity) MyApp.getInstance().setBackAc(context.javaClass)
        // NEW_TASK is required when the start comes from a context that is not an activity.
        context.startActivity(Intent(context, LoginActivity::class.java).putExtra("isToLoginAc", true)
            .apply { if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) })
        chain.fail(IllegalStateException("login required"))
    }
}
