/*
 * Page state that shows or hides the content layout R.id.layout_page_content through the
 * AbstractShowState view helpers, passing anim along.
 */
package com.cyrevo.kaoyan.common.base.state.impl

import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.state.AbstractShowState

/**
 * 内容
 */
class ContentState : AbstractShowState() {
    override fun show(anim: Boolean) {
        showViewById(R.id.layout_page_content, anim)
    }

    override fun dismiss(anim: Boolean) {
        dismissViewById(R.id.layout_page_content, anim)
    }
}
