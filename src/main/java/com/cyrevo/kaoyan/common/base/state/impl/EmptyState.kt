/*
 * Page state that shows or hides the empty-page layout R.id.layout_page_empty through the
 * AbstractShowState view helpers, passing anim along.
 */
package com.cyrevo.kaoyan.common.base.state.impl

import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.state.AbstractShowState

/**
 * 空页面
 */
class EmptyState : AbstractShowState() {
    override fun show(anim: Boolean) {
        showViewById(R.id.layout_page_empty, anim)
    }

    override fun dismiss(anim: Boolean) {
        dismissViewById(R.id.layout_page_empty, anim)
    }
}
