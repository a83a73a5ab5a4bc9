/*
 * Generic RecyclerView adapter base that keeps its items in a mutable list. It hands holder
 * creation to onCreateDefViewHolder and binding to convert, going through getItem. An optional
 * item click callback is wired into each new holder. setList replaces the contents in place and
 * refreshes the whole list.
 */
package com.cyrevo.kaoyan.feature.player.adapter

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * @desc 基础Adapter
 */
abstract class WdPlayerAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(list: MutableList<T>? = null) : RecyclerView.Adapter<VH>() {

    /** 数据列表 */
    var data: MutableList<T> = list ?: ArrayList()
        /**
         * Outside the module, data can be read and mutated but not reassigned; a list passed to
         * the constructor is used directly, so the caller shares it.
         */
        internal set

    /** 设置数据 */
    fun setList(list: Collection<T>?) {
        // If data itself is passed, clearing first would also empty the source, so the else branch
        // copies it before clearing.
        if (list !== data) {
            data.clear()
            if (list != null && list.isNotEmpty()) {
                data.addAll(list)
            }
        } else {
            // 传入的是当前数据列表本身时，先复制再重置
            if (list != null && list.isNotEmpty()) {
                val newList = ArrayList(list)
                data.clear()
                data.addAll(newList)
            } else {
                data.clear()
            }
        }
        // Every call refreshes the whole list; no per-item change is computed.
        notifyDataSetChanged()
    }

    /** 设置Item的点击回调 */
    fun setOnItemClickListener(listenerWd: ((adapter: WdPlayerAdapter<*, *>, view: View, position: Int) -> Unit)?) {
        mOnWdItemClickListener = listenerWd
    }

    override fun getItemCount(): Int = data.size

    /** 默认创建ViewHolder */
    protected abstract fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = onCreateDefViewHolder(parent, viewType).apply {
        // The listener is read when a holder is created, so holders built before
        // setOnItemClickListener get no click handler.
        mOnWdItemClickListener?.let {
            itemView.setOnClickListener { view ->
                val adapterPosition = adapterPosition
                // NO_POSITION occurs while a holder is being removed or awaiting layout after a
                // data change, so such clicks are dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }
                it.invoke(this@WdPlayerAdapter, view, adapterPosition)
            }
        }
    }

    /** 转换视图的数据 */
    protected abstract fun convert(holder: VH, item: T)

    /** 获取数据 */
    open fun getItem(position: Int): T {
        // A position outside 0 until data.size throws IndexOutOfBoundsException from the list.
        return data[position]
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        convert(holder, getItem(position))
    }

    /** 点击Item的回调 */
    private var mOnWdItemClickListener: ((adapter: WdPlayerAdapter<*, *>, view: View, position: Int) -> Unit)? = null

    /** ViewHolder类 */
    class BaseViewHolder(item: View) : RecyclerView.ViewHolder(item)
}
