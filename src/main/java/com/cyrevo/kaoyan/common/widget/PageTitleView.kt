/*
 * Stacks an optional navigation bar above a content view that the TitleCallback builds, and gives
 * the content whatever height the bar leaves. The bar is always created but only added as a child
 * when isNarBar() is true, and onMeasure and onLayout call isNarBar() again, so it should give the
 * same answer for the view's whole life.
 */
package com.cyrevo.kaoyan.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.cyrevo.kaoyan.common.R
import com.cyrevo.kaoyan.common.base.state.TitleCallback

/**
 * 页面标题控件
 */
class PageTitleView(
    context: Context,
    private val titleCallback: TitleCallback,
    attributeSet: AttributeSet? = null,
) : LayoutViewGroup(context, attributeSet) {

    /** 标题栏 */
    val navBarView: NavBarView = NavBarView(context).apply {
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // The bar is added before the content view, so when present it is the first child.
        if (titleCallback.isNarBar()) this@PageTitleView.addView(this)
    }

    /** 正常数据展示时候 */
    val layoutPageContent: View = titleCallback.onCreateContentView().root.apply {
        // Overwrites whatever id the content root got from its own layout with this fixed id.
        id = R.id.layout_page_content
        layoutParams = LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        this@PageTitleView.addView(this)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // 1、计算出内容区布局的高度，高度为 container的高度 - navbar的高度
        val pageContentHeight = if (titleCallback.isNarBar()) {
            // Example: if the container is 1920 px tall and
            // getMeasureHeightWithMargins(navBarView) returns 144, the content is measured at
            // exactly 1776 px.
            measuredHeight - getMeasureHeightWithMargins(navBarView)
        } else {
            // Without a bar the content gets the full container height.
            measuredHeight
        }

        // 测量 navbar
        navBarView.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(navBarView.measuredHeight)
        )


        // 测量 内容
        layoutPageContent.measure(
            toExactlyMeasureSpec(measuredWidth),
            toExactlyMeasureSpec(pageContentHeight)
        )

        setMeasuredDimension(
            toAtMostMeasureSpec(measuredWidth),
            toAtMostMeasureSpec(measuredHeight)
        )
    }



    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var top = 0

        // app bar 不需要 margin 顶塞到顶部
        // 顶部向下偏移标题栏的高度
        if (titleCallback.isNarBar()) {
            layout(navBarView, l = 0, t = 0)
            // The content starts at the bar's bottom edge, so the two never overlap.
            top = navBarView.bottom
        }
        // With no bar, top stays 0 and the content is placed at the container's top edge.
        layout(layoutPageContent, l = 0, t = top)
    }


}
