package com.cyrevo.kaoyan.common.base.state

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Defaults give refresh and load more on, a fixed-size list, no header, no decoration and no empty
 * text. Only the layout manager, adapter and state layouts must be supplied.
 */
interface ListCallback<T, H : BaseViewHolder> : TitleCallback {

    /**
     * 当与[headerWithEmptyEnable]搭配使用时，
     * 需要指定Header View的位置时，[listHeaderView]不为 null, 具体参考setHeaderView() 方法
     */
    fun getListHeaderView(): View? = null

    /**
     * 数据为空时，header 是否仍要展示
     */
    fun getHeaderWithEmptyEnable(): Boolean = false

    /**
     * 是否是固定大小的View
     *
     * 设置此属性，能够提高 RecyclerView 的性能
     * 默认 RecyclerView 拥有固定高度，切 Item 内容决定了 RecyclerView 的宽度
     */
    fun isHasFixedSize(): Boolean = true

    /**
     * 是否支持下拉刷新
     */
    fun openRefresh(): Boolean = true

    /**
     * 是否支持上拉加载更多
     */
    fun openLoadMore(): Boolean = true

    /**
     * 列表数据为空时的文本内容
     */
    fun loadEmptyText(): String? = null

    /**
     * 列表的布局管理器
     */
    fun getListLayoutManager(): RecyclerView.LayoutManager

    /**
     * RecyclerView 的 ItemDecoration 属性
     */
    fun getListItemDecoration(): RecyclerView.ItemDecoration? = null

    /**
     * 列表对应的Adapter
     */
    fun getListAdapter(): BaseQuickAdapter<T, H>

    /**
     * 列表正在加载时的布局
     */
    fun getListLoadingLayout(): ViewBinding

    /**
     * 列表加载异常时的布局
     */
    fun getListErrorLayout(): ViewBinding

    /**
     * 列表数据为空时的布局
     */
    fun getListEmptyLayout(): ViewBinding

    /**
     * 加载状态：加载中
     */
    fun showListLoading()

    /**
     * 加载状态：空数据
     */
    fun showEmptyLayout()

    /**
     * 加载状态：失败
     */
    fun showListError()

    /**
     * 列表加载异常后的重新加载入口
     */
    fun onReloadClicked() {
        // The default only switches to the loading layout. It does not request data, so overrides
        // must start the reload.
        showListLoading()
    }
}
