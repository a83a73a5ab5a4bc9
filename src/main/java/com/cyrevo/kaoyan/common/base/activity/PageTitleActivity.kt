/*
 * Base activity that wraps each page's content in a PageTitleView. The nav bar is handed to the
 * subclass's setNarBar only when isNarBar is true. The inflated binding is stored in
 * mContentBinding for later use.
 */
package com.cyrevo.kaoyan.common.base.activity

import android.view.View
import androidx.viewbinding.ViewBinding
import com.cyrevo.kaoyan.common.base.state.TitleCallback
import com.cyrevo.kaoyan.common.widget.NavBarView
import com.cyrevo.kaoyan.common.widget.PageTitleView

/**
 * 管理页面的标题布局
 */
abstract class PageTitleActivity<T: ViewBinding> : BaseActivity<T>(), TitleCallback {

    override fun getContentView(): View {
        val validateView = PageTitleView(this,this)
        if (isNarBar()) {
            setNarBar(validateView.navBarView)
        }
        return validateView
    }

    override fun onCreateContentView(): ViewBinding {
        return initContentView().also { mContentBinding = it }
    }

    abstract fun setNarBar(navBarView: NavBarView)
}
