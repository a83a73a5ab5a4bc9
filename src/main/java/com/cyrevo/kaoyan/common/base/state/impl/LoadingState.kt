/*
 * Page state that shows or hides the loading layout R.id.layout_page_loading through the
 * AbstractShowState view helpers, passing anim along.
 */
package com.cyrevo.kaoyan.common.base.state.impl

import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.state.AbstractShowState

/**
 * 加载页面
 */
class LoadingState : AbstractShowState() {
    override fun show(anim: Boolean) {
        showViewById(R.id.layout_page_loading, anim)
    }

    override fun dismiss(anim: Boolean) {
        dismissViewById(R.id.layout_page_loading, anim)
    }
}
