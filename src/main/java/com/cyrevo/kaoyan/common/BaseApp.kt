/*
 * Sets up app-wide defaults when the application object is created. The init block runs at
 * construction, before attachBaseContext and onCreate. It registers the login interceptor and the
 * default refresh behaviour, header and footer that SmartRefreshLayout applies to layouts created
 * later. attachBaseContext then installs MultiDex.
 */
package com.cyrevo.kaoyan.common

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class BaseApp : Application() {

    init {
        // Registers a LoginInterceptor under the LOGIN key so it can be found by that name.
        com.xiaojinzi.component.impl.interceptor.InterceptorCenter.registerInterceptor(com.cyrevo.kaoyan.component.Business.Interceptor.LOGIN, com.cyrevo.kaoyan.component.LoginInterceptor())
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            layout.apply {
                setDisableContentWhenRefresh(false)
                setDisableContentWhenLoading(false)
                setEnableScrollContentWhenLoaded(true)
                setHeaderHeight(80f)
                setHeaderMaxDragRate(1.6f)
                setFooterHeight(80f)
                setEnableHeaderTranslationContent(true)
                setEnableAutoLoadMore(true)
                // Auto load-more stays on, but a list too short to fill the screen does not
                // trigger it.
                setEnableLoadMoreWhenContentNotFull(false)
            }
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            ClassicsHeader(context)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            ClassicsFooter(context)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs after super because MultiDex needs the attached base context.
        MultiDex.install(this)
    }
}
