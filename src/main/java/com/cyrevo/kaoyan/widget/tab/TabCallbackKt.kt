/*
 * Function types for tab callbacks: one takes the selected tab's id, the other takes nothing.
 */
package com.cyrevo.kaoyan.widget.tab

/**
 * tab选中和未选中的回调接口
 *
 */
typealias onTabSelectedFun = (id: Long) -> Unit
typealias onTabSwitchedFun = () -> Unit
